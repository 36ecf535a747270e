package ec.bcointernacional.cs0103;

import java.math.BigDecimal;

/**
 * Header block sent as VALSECBAS.VALCABINP. Invoke sends all five fields, replacing any null with
 * "" or zero and storing the replacement here.
 */
public class CABINPDATA {

	private static final long serialVersionUID = -4886897443190500716L;
	private String VALIPADRINP = ""; // Dirección IP del Canal.
	private String VALCANALINP = ""; // Código de Canal.
	/**
	 * Numeric element, so zero is what goes out when unset.
	 */
	private BigDecimal VALCUSIDINP = BigDecimal.ZERO; // Código de SUSCRIPCION
	private String VALIDENCINP = ""; // Indicador de Encabezado 0: Mensaje sin Encabezado
										// 1: Mensaje con Encabezado
	private String VALUSRIDINP = ""; // Código de Usuario Canal(Opcional)

	public void setVALIPADRINP(String value) {
		VALIPADRINP = value;
	}

	public String getVALIPADRINP() {
		return VALIPADRINP;
	}

	public void setVALCANALINP(String value) {
		VALCANALINP = value;
	}

	public String getVALCANALINP() {
		return VALCANALINP;
	}

	public void setVALCUSIDINP(BigDecimal value) {
		VALCUSIDINP = value;
	}

	public BigDecimal getVALCUSIDINP() {
		return VALCUSIDINP;
	}

	public void setVALIDENCINP(String value) {
		VALIDENCINP = value;
	}

	public String getVALIDENCINP() {
		return VALIDENCINP;
	}

	public void setVALUSRIDINP(String value) {
		VALUSRIDINP = value;
	}

	public String getVALUSRIDINP() {
		return VALUSRIDINP;
	}

}
