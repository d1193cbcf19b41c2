/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.players;

import java.awt.Image;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.std.movies.Movie;

/** A movie as a member of a compositor. */
public class MoviePresenter implements QTDrawable {
	private final Movie movie;

	public MoviePresenter(Movie movie) throws QTException {
		this.movie = movie;
	}

	public void setRate(float rate) throws QTException {
		movie.setRate(rate);
	}

	public Image getImage() {
		return null;
	}
}
