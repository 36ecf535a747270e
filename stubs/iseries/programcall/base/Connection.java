/*
 * Replaces IBM's program call bean runtime (package iseries.programcall.base), which no registry serves.
 * Written from its callers in VALSECBAS, with only the members that they use.
 */
package iseries.programcall.base;

import java.beans.PropertyVetoException;

import com.ibm.as400.access.AS400;

/** Hands out one jt400 AS400 for the configured system and user until it is released. */
public class Connection {

	private final String systemName;
	private final String userProfile;
	private final String password;
	private boolean threadSafe;
	private AS400 as400;

	Connection(String systemName, String userProfile, String password) {
		this.systemName = systemName;
		this.userProfile = userProfile;
		this.password = password;
	}

	/** false: jt400 talks to the IBM i on the caller's thread, with no threads of its own. */
	public void setThreadSafe(boolean threadSafe) {
		this.threadSafe = threadSafe;
	}

	public synchronized AS400 getAS400() throws PropertyVetoException {
		if (as400 == null) {
			as400 = new AS400(systemName, userProfile, password.toCharArray());
			as400.setGuiAvailable(false); // runs inside a server: never prompt
			as400.setThreadUsed(threadSafe);
		}
		return as400;
	}

	/** Disconnects the AS400 handed out, if any: releasing twice does no harm. */
	public synchronized void releaseAS400() {
		if (as400 != null) {
			as400.disconnectAllServices();
			as400 = null;
		}
	}

}
