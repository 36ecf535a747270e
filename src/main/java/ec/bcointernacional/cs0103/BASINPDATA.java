/*
 * Holds the client basic-data input that VALSECBAS.invoke copies, field by field, into the PCML
 * elements under "VALSECBAS.VALBASINP" before it runs the program. Every field has a non-null
 * default, and the setters store whatever they are given, null included. invoke later puts the
 * default back for any null and writes it into this same object, so after a call the caller may
 * find "" or zero where it had left null.
 */
package ec.bcointernacional.cs0103;

import java.math.BigDecimal;

public class BASINPDATA {

	private static final long serialVersionUID = -3667573961161161740L;
	/**
	 * Each String field starts as "" so that a freshly built object can be sent without setting
	 * every value. The empty string is also what invoke substitutes for a null.
	 */
	private String VALPRELCOINP = ""; // Prelacion Cliente
	private String VALPSERVIINP = ""; // Persona que Paga por el servicio
	private String VALPRINOMINP = ""; // Primer Nombre Persona Natural
	private String VALSEGNOMINP = ""; // Segundo Nombre Persona Natural
	private String VALPRIAPEINP = ""; // Primer Apellido Persona Natural
	private String VALSEGAPEINP = ""; // Segundo Apellido Persona Natural
	private String VALNOMCOMINP = ""; // Nombre Completo Persona Natural
	private String VALPAISNAINP = ""; // Pais de Nacionalidad
	private String VALCANNACINP = ""; // Ciudad de Nacimiento
	private String VALPRONACINP = ""; // Provincia de Nacimiento
	/**
	 * This is the only numeric field. It starts at BigDecimal.ZERO and goes to its PCML element as
	 * a BigDecimal, and invoke restores ZERO if it was set to null.
	 */
	private BigDecimal VALFECNACINP = BigDecimal.ZERO; // Fecha de Nacimiento
	private String VALNACIO1INP = ""; // Código de Nacionalidad
	/**
	 * Nothing in this class ties this flag to VALNACIO2INP. invoke sends both values
	 * independently, whatever combination the caller sets.
	 */
	private String VALFLAG2NINP = ""; // Flag Indicador de segunda nacionalidad
	private String VALNACIO2INP = ""; // Código de Segunda Nacionalidad
	private String VALESTCIVINP = ""; // Estado Civil
	private String VALSEXOCLINP = ""; // Código de Sexo
	private String VALNIVEDUINP = ""; // Código de Nivel de Educacion
	private String VALPEPCLIINP = ""; // Flag Cliente PEP
	private String VALPROFCLINP = ""; // Profesion Cliente
	private String VALCLACLIINP = ""; // Clase de Cliente

	/**
	 * Like every setter here, this stores the reference it is given with no check on null, length
	 * or content.
	 */
	public void setVALPRELCOINP(String value) {
		VALPRELCOINP = value;
	}

	public String getVALPRELCOINP() {
		return VALPRELCOINP;
	}

	public void setVALPSERVIINP(String value) {
		VALPSERVIINP = value;
	}

	public String getVALPSERVIINP() {
		return VALPSERVIINP;
	}

	public void setVALPRINOMINP(String value) {
		VALPRINOMINP = value;
	}

	public String getVALPRINOMINP() {
		return VALPRINOMINP;
	}

	public void setVALSEGNOMINP(String value) {
		VALSEGNOMINP = value;
	}

	public String getVALSEGNOMINP() {
		return VALSEGNOMINP;
	}

	public void setVALPRIAPEINP(String value) {
		VALPRIAPEINP = value;
	}

	public String getVALPRIAPEINP() {
		return VALPRIAPEINP;
	}

	public void setVALSEGAPEINP(String value) {
		VALSEGAPEINP = value;
	}

	public String getVALSEGAPEINP() {
		return VALSEGAPEINP;
	}

	public void setVALNOMCOMINP(String value) {
		VALNOMCOMINP = value;
	}

	public String getVALNOMCOMINP() {
		return VALNOMCOMINP;
	}

	public void setVALPAISNAINP(String value) {
		VALPAISNAINP = value;
	}

	public String getVALPAISNAINP() {
		return VALPAISNAINP;
	}

	public void setVALCANNACINP(String value) {
		VALCANNACINP = value;
	}

	public String getVALCANNACINP() {
		return VALCANNACINP;
	}

	public void setVALPRONACINP(String value) {
		VALPRONACINP = value;
	}

	public String getVALPRONACINP() {
		return VALPRONACINP;
	}

	/**
	 * This setter accepts any BigDecimal, including null or a value with a fraction. invoke passes
	 * it to setValue as it is, except that a null becomes zero.
	 */
	public void setVALFECNACINP(BigDecimal value) {
		VALFECNACINP = value;
	}

	public BigDecimal getVALFECNACINP() {
		return VALFECNACINP;
	}

	public void setVALNACIO1INP(String value) {
		VALNACIO1INP = value;
	}

	public String getVALNACIO1INP() {
		return VALNACIO1INP;
	}

	public void setVALFLAG2NINP(String value) {
		VALFLAG2NINP = value;
	}

	public String getVALFLAG2NINP() {
		return VALFLAG2NINP;
	}

	public void setVALNACIO2INP(String value) {
		VALNACIO2INP = value;
	}

	public String getVALNACIO2INP() {
		return VALNACIO2INP;
	}

	public void setVALESTCIVINP(String value) {
		VALESTCIVINP = value;
	}

	public String getVALESTCIVINP() {
		return VALESTCIVINP;
	}

	public void setVALSEXOCLINP(String value) {
		VALSEXOCLINP = value;
	}

	public String getVALSEXOCLINP() {
		return VALSEXOCLINP;
	}

	public void setVALNIVEDUINP(String value) {
		VALNIVEDUINP = value;
	}

	public String getVALNIVEDUINP() {
		return VALNIVEDUINP;
	}

	public void setVALPEPCLIINP(String value) {
		VALPEPCLIINP = value;
	}

	public String getVALPEPCLIINP() {
		return VALPEPCLIINP;
	}

	public void setVALPROFCLINP(String value) {
		VALPROFCLINP = value;
	}

	public String getVALPROFCLINP() {
		return VALPROFCLINP;
	}

	public void setVALCLACLIINP(String value) {
		VALCLACLIINP = value;
	}

	public String getVALCLACLIINP() {
		return VALCLACLIINP;
	}

}
