/*
 * Replaces IBM's program call bean runtime (package iseries.programcall.base), which no registry serves.
 * Written from its callers in VALSECBAS, with only the members that they use.
 */
package iseries.programcall.base;

import java.util.Map;

/** The texts of the runtime's messages, by key. */
public class Messages {

	private static final Map<String, String> TEXTS = Map.of(
			"NoConnection", "No connection to the IBM i: the configuration names no system.",
			"InvocationFail", "The call of the IBM i program failed. Its messages:");

	public static String getMsgText(String key) {
		return TEXTS.getOrDefault(key, key);
	}

}
