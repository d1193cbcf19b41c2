/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.qd;

import java.awt.Color;

public class QDColor {
	public static final QDColor white = new QDColor(Color.white);
	public static final QDColor black = new QDColor(Color.black);
	private final Color color;

	private QDColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
