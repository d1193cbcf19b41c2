/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.io;

import java.io.FileNotFoundException;

import quicktime.QTException;

/** A movie file opened for reading. */
public class OpenMovieFile {
	public static OpenMovieFile asRead(QTFile file) throws FileNotFoundException, QTException {
		if (!file.isFile()) throw new FileNotFoundException(file.getPath());
		return new OpenMovieFile();
	}

	/** The stand-in holds no file handle, so there is nothing to release. */
	public void close() throws QTException {
	}
}
