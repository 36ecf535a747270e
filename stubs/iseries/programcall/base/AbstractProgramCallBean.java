/*
 * Replaces IBM's program call bean runtime (package iseries.programcall.base), which no registry serves.
 * Written from its callers in VALSECBAS, with only the members that they use.
 */
package iseries.programcall.base;

/** A bean that calls one IBM i program through the connection that its configuration names. */
public abstract class AbstractProgramCallBean {

	protected String programPath;
	protected Connection connection;
	protected Exception programException;

	/** Makes the connection from the context's system, user profile and password; none without a system. */
	protected AbstractProgramCallBean(RuntimeContext context) {
		if (context != null && !context.getSetting("systemName").isEmpty()) {
			connection = new Connection(context.getSetting("systemName"), context.getSetting("userProfile"),
					context.getSetting("password"));
		}
	}

	public abstract boolean invoke();

}
