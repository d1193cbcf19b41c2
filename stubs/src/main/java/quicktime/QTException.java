/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime;

public class QTException extends Exception {
	public QTException(String message) {
		super(message);
	}
}
