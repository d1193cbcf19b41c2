/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.qd;

import quicktime.QTException;

public interface QDDrawer {
	void draw(QDGraphics graphics) throws QTException;
}
