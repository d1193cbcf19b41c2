/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.image;

import java.awt.Image;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.qd.QDGraphics;
import quicktime.std.image.GraphicsMode;
import quicktime.std.image.Matrix;

/** Presents the image of a graphics world, placed by a matrix. */
public class ImagePresenter implements QTDrawable {
	private final Image image;
	private Matrix matrix = new Matrix();

	private ImagePresenter(Image image) {
		this.image = image;
	}

	public static ImagePresenter fromGWorld(QDGraphics graphics) throws QTException {
		return new ImagePresenter(graphics.getImage());
	}

	public Image getImage() {
		return image;
	}

	/** Every mode is drawn as a plain copy. */
	public void setGraphicsMode(GraphicsMode mode) {
	}

	public void setMatrix(Matrix matrix) throws QTException {
		this.matrix = matrix;
	}

	public Matrix getMatrix() {
		return matrix;
	}
}
