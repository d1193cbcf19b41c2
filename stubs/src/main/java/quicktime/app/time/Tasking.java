/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.time;

import quicktime.QTException;

/** Something that is given time to run once tasking starts; the stand-in's clocks need none. */
public abstract class Tasking {
	public void startTasking() throws QTException {
	}

	public void stopTasking() throws QTException {
	}
}
