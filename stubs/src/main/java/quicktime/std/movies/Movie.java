/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.std.movies;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.std.movies.media.DataRef;

/**
 * A movie that plays no frames: its clock runs at the set rate for DURATION milliseconds of movie
 * time, then it is done.
 */
public class Movie {
	public static final int DURATION = 2000;
	private float rate;
	private long time;
	private long since = System.currentTimeMillis();

	public static Movie fromFile(OpenMovieFile file) throws QTException {
		return new Movie();
	}

	public static Movie fromDataRef(DataRef ref, int flags) throws QTException {
		return new Movie();
	}

	public synchronized int getTime() {
		long now = System.currentTimeMillis();
		time = Math.min(DURATION, time + (long) ((now - since) * rate));
		since = now;
		return (int) time;
	}

	public synchronized void setTime(int newTime) {
		getTime();
		time = newTime;
	}

	public synchronized float getRate() {
		return rate;
	}

	public synchronized void setRate(float newRate) throws QTException {
		getTime();
		rate = newRate;
	}

	public boolean isDone() throws QTException {
		return getTime() >= DURATION;
	}
}
