/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.display;

/** Something a QTCanvas can show; an image it draws, or null. */
public interface QTDrawable {
	java.awt.Image getImage();
}
