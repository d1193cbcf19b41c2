/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime;

/** Keeps whether the session is open; QuickTime objects need no native setup here. */
public class QTSession {
	private static boolean open;

	public static void open() throws QTException {
		open = true;
	}

	public static void close() {
		open = false;
	}
}
