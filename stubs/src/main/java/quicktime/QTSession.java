/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime;

/** QuickTime objects need no native setup here, so opening and closing the session do nothing. */
public class QTSession {
	public static void open() throws QTException {
	}

	public static void close() {
	}
}
