/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.qd;

public class QDRect {
	private final int width;
	private final int height;

	public QDRect(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
