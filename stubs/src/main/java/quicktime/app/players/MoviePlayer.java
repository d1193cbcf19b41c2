/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.players;

import java.awt.Image;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.std.movies.Movie;

public class MoviePlayer implements QTDrawable {
	public MoviePlayer(Movie movie) throws QTException {
	}

	public Image getImage() {
		return null;
	}
}
