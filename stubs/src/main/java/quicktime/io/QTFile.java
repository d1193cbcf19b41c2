/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.io;

import java.io.File;

public class QTFile extends File {
	public QTFile(File file) {
		super(file.getPath());
	}
}
