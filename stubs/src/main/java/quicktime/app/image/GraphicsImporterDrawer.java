/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.image;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.io.QTFile;

/** Reads an image file and draws it. */
public class GraphicsImporterDrawer implements QTDrawable {
	private final Image image;

	public GraphicsImporterDrawer(QTFile file) throws QTException {
		try {
			image = ImageIO.read(file);
		} catch (IOException e) {
			throw new QTException(e.getMessage());
		}
		if (image == null) throw new QTException("Not an image: " + file);
	}

	public Image getImage() {
		return image;
	}
}
