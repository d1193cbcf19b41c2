/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.std.image;

import quicktime.qd.QDColor;

/** A transfer mode and its operation colour; the stand-in draws every mode as a plain copy. */
public class GraphicsMode {
	public GraphicsMode(int mode, QDColor color) {
	}
}
