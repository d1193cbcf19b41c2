/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.net.URL;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.app.players.QTPlayer;
import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;

public class QTFactory {
	/** Finds the file relative to the working directory, else on the classpath. */
	public static File findAbsolutePath(String path) throws FileNotFoundException {
		File file = new File(path);
		if (file.exists()) return file.getAbsoluteFile();
		URL url = QTFactory.class.getClassLoader().getResource(path.replace(File.separatorChar, '/'));
		try {
			if (url != null && "file".equals(url.getProtocol())) return new File(url.toURI());
		} catch (URISyntaxException e) {
			// not a file on disk
		}
		throw new FileNotFoundException(path);
	}

	/** Opens the media at the URL as a player. */
	public static QTDrawable makeDrawable(String url) throws QTException {
		return new QTPlayer(Movie.fromDataRef(new DataRef(url), 0));
	}
}
