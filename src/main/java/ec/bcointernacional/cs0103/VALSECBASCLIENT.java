package ec.bcointernacional.cs0103;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Does the part of the web-service host that publishes VALSECBAS: fills the bean from NAME=VALUE arguments named
 * after the fields of CABINPDATA and BASINPDATA, invokes it and prints the status, the return value and the
 * error records that came back.
 */
public class VALSECBASCLIENT {

	/**
	 * An argument without '=' makes indexOf give -1, so substring throws. Only the first '='
	 * splits: "A=B=C" sets A to "B=C".
	 */
	public static void main(String[] args) throws Exception {
		VALSECBAS bean = new VALSECBAS();
		for (String arg : args) {
			String name = arg.substring(0, arg.indexOf('='));
			String value = arg.substring(arg.indexOf('=') + 1);
			// The VALCABINP data is tried first, so a name that both hold is set only there.
			if (!set(bean.getVALCABINP(), name, value) && !set(bean.getVALBASINP(), name, value)) {
				throw new IllegalArgumentException("No field " + name + " in CABINPDATA or BASINPDATA");
			}
		}
		System.out.println(bean.invokeReturnStatus());
		System.out.println("Return value: " + bean.getReturnValue());
		for (ER2REGISTRO error : bean.getDESERROUT().getER2ERRORES()) {
			// Skips records with code 0 and no field name, which report no error.
			if (error.getER2CODERRO() != 0 || !error.getER2CAMPERR().isEmpty()) {
				System.out.printf("%4d %-12s %s %s%n", error.getER2CODERRO(), error.getER2CAMPERR(),
						error.getER2TIPERRO(), error.getER2DETERRO());
			}
		}
	}

	private static boolean set(Object data, String name, String value) throws Exception {
		for (Method setter : data.getClass().getMethods()) {
			// Matches by exact, case-sensitive name; the first setter of that name wins.
			if (setter.getName().equals("set" + name)) {
				// A non-numeric value for a BigDecimal setter throws NumberFormatException.
				setter.invoke(data, setter.getParameterTypes()[0] == BigDecimal.class ? new BigDecimal(value) : value);
				return true;
			}
		}
		return false;
	}

}
