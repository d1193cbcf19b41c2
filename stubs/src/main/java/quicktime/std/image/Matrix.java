/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.std.image;

import java.awt.geom.AffineTransform;

public class Matrix {
	private final AffineTransform transform = new AffineTransform();

	public void translate(float x, float y) {
		transform.translate(x, y);
	}

	public AffineTransform getTransform() {
		return transform;
	}
}
