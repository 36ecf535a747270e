package ec.bcointernacional.cs0103;

/**
 * One row of DESERROUT.ER2ERRORES. The defaults 0 and "" hold until invoke overwrites every field
 * with what the call returned.
 */
public class ER2REGISTRO {

	private static final long serialVersionUID = -9184964682803736944L;
	/**
	 * invoke casts the document value directly to Integer. Any other numeric type there throws
	 * ClassCastException, and the call is reported as a failure.
	 */
	private Integer ER2CODERRO = 0; // Codigo de Error
	private String ER2CAMPERR = ""; // Campo en el que tiene el error
	private String ER2TIPERRO = ""; // Indicador de Tipo de Error
	private String ER2DETERRO = ""; // Descripcion del Error

	public void setER2CODERRO(Integer value) {
		ER2CODERRO = value;
	}

	public Integer getER2CODERRO() {
		return ER2CODERRO;
	}

	public void setER2CAMPERR(String value) {
		ER2CAMPERR = value;
	}

	public String getER2CAMPERR() {
		return ER2CAMPERR;
	}

	public void setER2TIPERRO(String value) {
		ER2TIPERRO = value;
	}

	public String getER2TIPERRO() {
		return ER2TIPERRO;
	}

	public void setER2DETERRO(String value) {
		ER2DETERRO = value;
	}

	public String getER2DETERRO() {
		return ER2DETERRO;
	}

}
