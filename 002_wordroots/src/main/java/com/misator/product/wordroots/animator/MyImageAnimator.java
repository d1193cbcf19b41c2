package com.misator.product.wordroots.animator;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * This class ties a filmstrip with a duration timing, preparing it for easy
 * unleashing on the animation player
 */
public class MyImageAnimator implements Runnable {
	private MyFilmstrip filmstrip;
	private CubbyHole cubbyHole; // threadsafe class to harness the animation sequence
	/**
	 * Package-visible so the player can check isAlive() and interrupt it.
	 */
	Thread imageAnimatorThread; // reference to the thread, so we can set it

	private MyAnimationTiming timing; // reference to a timing
	private boolean loadSuccessful;
	private JLabel paintTo; // where to paint to (normally set from the animation player)
	private volatile boolean playing; // is this animation playing?

	public MyImageAnimator(MyFilmstrip fs, MyAnimationTiming timing) {
		filmstrip       = fs;
		this.timing     = timing;

		// initialize
		init();
	} // MyImageAnimator()


	public MyFilmstrip getFilmstrip() { return(filmstrip); } // getFilmstrip()

	/**
	 * Waits for the next frame that was painted and returns it
	 */
	public int getFrame() { return(cubbyHole.getFrame()); } // getFrame()
	public JLabel getPaintTo() { return(paintTo); } // getPaintTo()

	private void init() {
		try {
			// assume success!
			boolean backToOurField = true;

			if (!filmstrip.isLoadSuccessful()) {
				backToOurField = false;
				System.err.println("Error loading filmstrip!");
			} // if

			if (!timing.isLoadSuccessful()) {
				backToOurField = false;
				System.err.println("Error parsing timing!");
			} // if

			loadSuccessful = backToOurField;
			// The hole is created even when loading failed, so the frame accessors still work.
			cubbyHole = new CubbyHole();

		} // try
		catch (Throwable t) {
			loadSuccessful = false;
			t.printStackTrace(System.err);
		} // catch
	} // init()

	public boolean isLoadSuccessful() { return(loadSuccessful); } // isLoadSuccessful

	public boolean isPlaying() { return(playing); } // isPlaying()


	public int lastCompletedFrame() { return(cubbyHole.lastCompletedFrame()); } // lastCompletedFrame()

	public void paintFrame(int frameNumber) {
		if (frameNumber >= filmstrip.getFrameCount())  {
			System.err.println("Frame " + frameNumber + " is out of range!");
			return;
		} // if


		// setPaintTo() must be called first.
		paintTo.setIcon(new ImageIcon(filmstrip.getFrame(frameNumber)));
	} // paintFrame()

	/**
	 * rudimentary attempt to kill and regenerate all the components
	 */
	public void reset() {
		playing     = false;

		// kill it
		if (imageAnimatorThread != null) {
			imageAnimatorThread.interrupt();

			while (imageAnimatorThread.isAlive()) {
				// allow its death
				try {
					// sleep a bit while the thread dies
					Thread.sleep(100);
				} // try
				catch (InterruptedException ie) {
					// quash
				} // catch
			} // while still got a pulse

			// drop the reference so start() can create a new thread
			imageAnimatorThread = null;
		} // thread not null

		// The next run starts with an empty hole and lastCompletedFrame() at -1. It is made once
		// the old thread is dead, so no frame of the old run reaches it.
		cubbyHole   = new CubbyHole();
	} // reset()

	public void run() {
		playing = true;


		// playing is checked before each frame, so setPlaying(false) ends playback after the
		// current frame's hold.
		for (int frameNumber = 0; playing && frameNumber < filmstrip.getFrameCount(); frameNumber++) {
			int delay = timing.getDuration(frameNumber);
			Image frame = filmstrip.getFrame(frameNumber);

			paintTo.setIcon(new ImageIcon(frame));
			// This blocks until the player has taken the previous frame, so the animator never
			// runs more than one frame ahead of it.
			cubbyHole.setFrame(frameNumber);

			// hold the frame for its duration
			try {
				// An undefined frame has duration 0 and is not held.
				if (delay > 0)
				{
					// An interrupt only cuts this hold short. The loop ends only once playing is
					// false.
					Thread.sleep(delay);
				}
			} // try
			catch (InterruptedException ie) {
				// quash
			} // catch
		} // for

		playing = false;
	} // run()

	public void setPaintTo(JLabel imageLabel) { paintTo = imageLabel; } // setPaintTo()
	public void setPlaying(boolean isPlaying) { playing = isPlaying; } // setPlaying()

	public void start() {
		// The thread reference is kept after run() ends, so reset() is needed before this can
		// start again.
		if (imageAnimatorThread == null) {
			imageAnimatorThread = new Thread(this, "CTBS Filmstrip Image Animator");
			imageAnimatorThread.start();
		} // thread not running... that's better
	} // start()
} // MyImageAnimator.java
