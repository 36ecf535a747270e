/*
 * Replaces IBM's program call bean runtime (package iseries.programcall.base), which no registry serves.
 * Written from its callers in VALSECBAS, with only the members that they use.
 */
package iseries.programcall.base;

import java.io.InputStream;
import java.util.Properties;

/** The settings of a program call bean, read as properties from a file on the class path. */
public class RuntimeContext {

	private final Properties settings = new Properties();

	/** Loads the configuration at that class path; null when it cannot be read. */
	public static RuntimeContext getContext(String configPath) {
		RuntimeContext context = new RuntimeContext();
		try (InputStream in = RuntimeContext.class.getResourceAsStream(configPath)) {
			context.settings.load(in);
			return context;
		} catch (Exception e) {
			return null;
		}
	}

	String getSetting(String name) {
		return settings.getProperty(name, "").trim();
	}

	public boolean throwExceptionOnError() {
		return Boolean.parseBoolean(getSetting("throwExceptionOnError"));
	}

}
