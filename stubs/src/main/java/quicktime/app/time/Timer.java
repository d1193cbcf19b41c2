/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.time;

import quicktime.QTException;

/** The clock of a space. */
public class Timer {
	private float rate;

	public void setRate(float rate) throws QTException {
		this.rate = rate;
	}
}
