/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.time;

import quicktime.QTException;

/** The clock of a space; nothing in the stand-in is timed by it. */
public class Timer {
	public void setRate(float rate) throws QTException {
	}
}
