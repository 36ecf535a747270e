/*
 * Holds a block of 30 error records, each created by the constructor, so indexed reads return an
 * object until a caller replaces the array or one of its entries.
 */
package ec.bcointernacional.cs0103;

public class ER2OUTDATA {

	private static final long serialVersionUID = -1491110106281580671L;
	private ER2REGISTRO[] ER2ERRORES = new ER2REGISTRO[30]; // REGISTRO DE ERRORES

	public ER2OUTDATA() {
		for (int i = 0; i < 30; i++) {
			ER2ERRORES[i] = new ER2REGISTRO();
		}
	}

	public void setER2ERRORES(ER2REGISTRO[] value) {
		ER2ERRORES = value;
	}

	/**
	 * The index must be within the current array's bounds, otherwise Java throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setER2ERRORES(int ind, ER2REGISTRO value) {
		ER2ERRORES[ind] = value;
	}

	public ER2REGISTRO[] getER2ERRORES() {
		return ER2ERRORES;
	}

	public ER2REGISTRO getER2ERRORES(int ind) {
		return ER2ERRORES[ind];
	}

}
