/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.display;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import quicktime.QTException;

/** An AWT canvas that paints the image of its client. */
public class QTCanvas extends Canvas {
	private QTDrawable client;

	public QTCanvas() {
	}

	public QTCanvas(int resizeFlag, float xAlignment, float yAlignment) {
	}

	public void setClient(QTDrawable client, boolean layout) throws QTException {
		this.client = client;
		repaint();
	}

	public QTDrawable getClient() {
		return client;
	}

	public void setMaximumSize(int width, int height) {
		setMaximumSize(new Dimension(width, height));
	}

	public void setMinimumSize(int width, int height) {
		setMinimumSize(new Dimension(width, height));
	}

	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	public void paint(Graphics g) {
		Image image = client == null ? null : client.getImage();
		if (image != null) g.drawImage(image, 0, 0, this);
	}
}
