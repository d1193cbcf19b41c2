/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.players;

import java.awt.Image;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.app.time.Tasking;
import quicktime.std.movies.Movie;

/** Plays a movie (or a sound) with no picture. */
public class QTPlayer extends Tasking implements QTDrawable {
	private final Movie movie;

	public QTPlayer(Movie movie) {
		this.movie = movie;
	}

	public void setTime(int time) throws QTException {
		movie.setTime(time);
	}

	public void setRate(float rate) throws QTException {
		movie.setRate(rate);
	}

	public Image getImage() {
		return null;
	}
}
