/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.time;

import quicktime.QTException;

/** Something that is given time to run once tasking starts. */
public abstract class Tasking {
	private boolean tasking;

	public void startTasking() throws QTException {
		tasking = true;
	}
}
