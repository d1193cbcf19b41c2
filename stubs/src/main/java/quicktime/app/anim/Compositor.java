/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.anim;

import quicktime.QTException;
import quicktime.qd.QDColor;
import quicktime.qd.QDGraphics;

public class Compositor extends SWCompositor {
	public Compositor(QDGraphics graphics, QDColor background, int scale, int subspaceRate) throws QTException {
		super(new quicktime.qd.QDRect(graphics.getImage().getWidth(), graphics.getImage().getHeight()));
	}
}
