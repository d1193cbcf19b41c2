/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.std.image;

import quicktime.qd.QDColor;

/** A transfer mode and its operation colour (mode 36, transparent, leaves that colour out). */
public class GraphicsMode {
	private final int mode;
	private final QDColor color;

	public GraphicsMode(int mode, QDColor color) {
		this.mode = mode;
		this.color = color;
	}
}
