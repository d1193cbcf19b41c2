/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.spaces;

import quicktime.app.time.Timer;

public interface SimpleSpace {
	Timer getTimer();
}
