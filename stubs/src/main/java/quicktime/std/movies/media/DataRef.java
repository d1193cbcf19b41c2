/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.std.movies.media;

import quicktime.QTException;

/** A reference to media by URL. */
public class DataRef {
	public DataRef(String url) throws QTException {
		if (url == null) throw new QTException("No URL");
	}
}
