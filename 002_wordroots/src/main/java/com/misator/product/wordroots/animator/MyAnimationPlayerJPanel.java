package com.misator.product.wordroots.animator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An animation player is the main composite object in Wordroots.  It holds the various
 * layers involved in a given exercise, manages their alignment on the canvas,
 * but most important, it manages the synchronization of the layers internally,
 * including the sounds registered for given frames.
 */
public class MyAnimationPlayerJPanel extends JPanel implements Runnable {
	/**
	 * Each value is the layer's child index in this panel, equal to how many layers were added
	 * before it. Container.remove(int) shifts later children down.
	 */
	private HashMap layers; // holds the layer name and its layer index
	private boolean quickExitMode = false; // behaviour flag (behavioural not state).  If set to true, will allow interrupting of current threads.
	private HashMap registeredAnimations; // storing the registered animations by name
	private HashMap registeredSounds; // storing the sounds in a hashmap so we can refer them back easily
	private HashMap registeredStaticImages; // statics in a separate hash as they are ALWAYS in every frame
	/**
	 * This is the count of layers on the panel, which is also the child index the next layer will
	 * get.
	 */
	private int layerCount; // keeps track of how many layers have been registered so far
	private Thread consumerThread; // our animation loop, so to speak
	private volatile boolean playing; // has the animator-consumer started running?
	private MyAnimationTiming timing;

	public MyAnimationPlayerJPanel(int widthPixels, int heightPixels) {
		super();
		this.setPreferredSize(new Dimension(widthPixels, heightPixels));
		init();
	} // constructor

	/**
	 * Creates a container label, places it on the canvas, and fits the animator to it, then
	 * stores it into our internal data containers.
	 *
	 * Note to self: "Beware of the null layout!"
	 *
	 * WARNING: For now, the image is centered on both dimensions.  If you need to adjust
	 * the relative position of the image on the canvas, use the other overloaded method
	 */
	public void addAnimationLayer(MyImageAnimator animator, String animatorName) {
		JLabel newLabel = new JLabel();

		int frameWidth  = animator.getFilmstrip().getCellWidth();
		int frameHeight = animator.getFilmstrip().getCellHeight();

		// default to dead center (for now) -- to center an animation on a frame, do the math!
		newLabel.setBounds((this.getPreferredSize().width - frameWidth)/2, (this.getPreferredSize().height - frameHeight)/2, frameWidth, frameHeight);
		newLabel.setHorizontalAlignment(JLabel.CENTER);
		newLabel.setVerticalAlignment(JLabel.CENTER);
		// In Swing, a lower child index paints on top, so the first layer added covers the layers
		// added after it.
		this.add(newLabel);

		// ensure that the animator knows what label to paint to
		animator.setPaintTo(newLabel);

		// store it
		layers.put(animatorName, new Integer(layerCount));
		// Reusing a name replaces the map entry, but the older label stays on the panel and
		// layerCount still advances.
		registeredAnimations.put(animatorName, animator);
		layerCount++;
	} // addAnimationLayer(MyImageAnimator, String)

	/**
	 * Creates a container label, places it on the canvas, and fits the animator to it, then
	 * stores it into our internal data containers.
	 *
	 * Note to self: "Beware of the null layout!"
	 *
	 * If you don't want to specify alignments, just use the simpler version of addAnimationLayer() without
	 * horizontal and vertical alignment
	 */
	public void addAnimationLayer(
		MyImageAnimator animator,
		String animatorName,
		int horizontalPlacement,
		int verticalPlacement
		) {
		JLabel newLabel = new JLabel();

		int frameWidth  = animator.getFilmstrip().getCellWidth();
		int frameHeight = animator.getFilmstrip().getCellHeight();


		// default to dead center (for now) -- to center an animation on a frame, do the math!
		newLabel.setBounds((this.getPreferredSize().width - frameWidth)/2, (this.getPreferredSize().height - frameHeight)/2, frameWidth, frameHeight);
		newLabel.setHorizontalAlignment(horizontalPlacement);
		newLabel.setVerticalAlignment(verticalPlacement);
		this.add(newLabel);

		// ensure that the animator knows what label to paint to
		animator.setPaintTo(newLabel);

		// store it
		layers.put(animatorName, new Integer(layerCount));
		registeredAnimations.put(animatorName, animator);
		layerCount++;
	} // addAnimationLayer(MyImageAnimator, String, int, int)

	/**
	 * Sometimes, just the horizontalPlacement/verticalPlacement won't suffice to give a good layout
	 * so this also allows setting the opacity and background color of the animation's label.
	 */
	public void addAnimationLayer(
		MyImageAnimator animator,
		String animatorName,
		int horizontalPlacement,
		int verticalPlacement,
		boolean isOpaque,
		Color backgroundColor
		) {
		JLabel newLabel = new JLabel();

		int frameWidth  = animator.getFilmstrip().getCellWidth();
		int frameHeight = animator.getFilmstrip().getCellHeight();


		// default to dead center (for now) -- to center an animation on a frame, do the math!
		newLabel.setBounds((this.getPreferredSize().width - frameWidth)/2, (this.getPreferredSize().height - frameHeight)/2, frameWidth, frameHeight);

		newLabel.setHorizontalAlignment(horizontalPlacement);
		newLabel.setVerticalAlignment(verticalPlacement);
		newLabel.setOpaque(isOpaque);
		newLabel.setBackground(backgroundColor);
		this.add(newLabel);

		// ensure that the animator knows what label to paint to
		animator.setPaintTo(newLabel);

		// store it
		layers.put(animatorName, new Integer(layerCount));
		registeredAnimations.put(animatorName, animator);
		layerCount++;
	} // addAnimationLayer(MyImageAnimator, String, int, int, boolean, Color)

	/**
	 * Registers a sound under both its play frame and its stop frame.
	 */
	public void addSound(MySound sound) {
		// The sound goes under both frame keys. If play and stop are the same frame, that list
		// holds it twice.
		Integer playFrameKey = new Integer(sound.getPlayFrame());
		Integer stopFrameKey = new Integer(sound.getStopFrame());

		// guard multiple sounds played at the same frame... allow more than one
		if (!registeredSounds.containsKey(playFrameKey)) {
			registeredSounds.put(playFrameKey, new ArrayList());
		}

		((ArrayList)registeredSounds.get(playFrameKey)).add(sound);

		// guard multiple sounds stopped at the same frame... allow more than one
		if (!registeredSounds.containsKey(stopFrameKey)) {
			registeredSounds.put(stopFrameKey, new ArrayList());
		}

		((ArrayList)registeredSounds.get(stopFrameKey)).add(sound);

	} // addSound(MySound)


	public void addStaticImageLayer(URL imageURL, String animatorName) {
		JLabel newLabel = new JLabel();
	        ImageIcon imageCell;

   		 imageCell = new ImageIcon(imageURL);
		int frameWidth  = imageCell.getIconWidth();
		int frameHeight = imageCell.getIconHeight();

		// default to dead center (for now)
		newLabel.setBounds((this.getPreferredSize().width - frameWidth)/2, (this.getPreferredSize().height - frameHeight)/2, frameWidth, frameHeight);
		newLabel.setIcon(imageCell);
		newLabel.setHorizontalAlignment(JLabel.CENTER);
		newLabel.setVerticalAlignment(JLabel.CENTER);
		this.add(newLabel);

		// store it
		layers.put(animatorName, new Integer(layerCount));
		// Static layers have no animator, so run() and reset() never touch them.
		registeredStaticImages.put(animatorName, imageCell);
		layerCount++;
	} // addStaticImageLayer(URL, String)


	/**
	 * Returns the animator associated by its name
	 */
	public MyImageAnimator getLayer(String layerName) {
		// Returns null for a static layer name or an unknown name.
		return (MyImageAnimator)registeredAnimations.get(layerName);
	} // getLayer()

	public Thread getPlayerThread() {
		return consumerThread;
	} // getPlayerThread()

	private void init() {
		try {
			// layers are positioned absolutely
			this.setLayout(null);

			// reset our layer count
			layerCount              = 0;

			// init collections
			layers                  = new HashMap();
			registeredSounds        = new HashMap();
			registeredAnimations    = new HashMap();
			registeredStaticImages  = new HashMap();

		} // try
		catch (Throwable t) {
			t.printStackTrace(System.err);
		} // catch
	} // init()

	public boolean isPlaying() { return(playing); } // isPlaying()
	public boolean isQuickExitMode() { return quickExitMode; } // isQuickExitMode()

	public static void main(String[] args) {
		try {
			JFrame testFrame = new JFrame();
			testFrame.setSize(800, 600);

			// quick and dirty
			testFrame.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent event){System.exit(0);}
				}
			); // addWindowListener()

			MyAnimationPlayerJPanel player = new MyAnimationPlayerJPanel(800,600);
                        Object o = new Object();
                        
			// The leading slash resolves the path against the classpath root.
			URL soundURL = o.getClass().getResource("/sounds/ct_intro_sound1.wav");
			MySound sound = new MySound(soundURL, 0, -1);
			// The ranges cover frames 0 to 16, which matches the 17 cells of the filmstrip below.
			MyAnimationTiming timing = new MyAnimationTiming("0:100, 1-3:80, 4:1000, 5-11:80, 12:1200, 13-15:80, 16:2000");
			ImageIcon intro_combine = new ImageIcon(o.getClass().getResource("/images/intro/intro_filmstrip_b1.gif"));
			// One row of 17 cells, each 428x192, so the image must be 7276x192 or the filmstrip
			// reports a failed load.
			MyFilmstrip filmstrip = new MyFilmstrip(intro_combine, 428, 192, 1, 17, 17, player);
			MyImageAnimator dummy = new MyImageAnimator(filmstrip, timing);

			player.addAnimationLayer(dummy, "intro");
			player.addSound(sound);
			testFrame.getContentPane().add(player, BorderLayout.CENTER);

			testFrame.setVisible(true);

			// give the gui signal to run
			player.start();

			// wait for the player thread to finish before reusing the player
			 player.getPlayerThread().join();

			// Example of reusability
			player.reset();
			player.start();

		} // try
		catch (Throwable t) {
			t.printStackTrace(System.err);
		} // catch
	} // main()

	public void removeLayer(String layerName) {

		// we need to remove the layer from the screen, but we'll keep its animator or image for a subsequent
		// redrawing. The layers after it move down one child index.
		if (layers.containsKey(layerName)) {
			int index = ((Integer)layers.remove(layerName)).intValue();
			remove(index);
			for (Iterator i = layers.entrySet().iterator(); i.hasNext();) {
				Map.Entry layer = (Map.Entry)i.next();
				if (((Integer)layer.getValue()).intValue() > index) layer.setValue(new Integer(((Integer)layer.getValue()).intValue() - 1));
			}
			layerCount--;
		}
	} // removeLayer()

	/**
	 * rudimentary reset method -- now we can truly reuse an instance!!!
	 */
	public void reset() {
		boolean oldExitMode = quickExitMode;
		// Forcing quick exit makes run() interrupt the animator threads instead of waiting for
		// them to play out. The caller's setting is restored at the end.
		quickExitMode       = true;
		// playing is cleared before the interrupt so that run()'s loop ends once the interrupt
		// wakes it from getFrame().
		playing             = false;

		if (consumerThread != null) {
			consumerThread.interrupt();

			// The interrupt is swallowed here, so reset() never returns while the player thread is
			// still alive.
			while (consumerThread.isAlive()) {
				try {
					// allow it to die
					Thread.sleep(100);
				} // try
				catch (InterruptedException ie) {
					// quash
				} // catch
			} // while thread is not dead

			// Clearing the reference lets start() create a fresh thread.
			consumerThread = null;
		} // thread not null

		// signal the image animators to do the same...
		for (Iterator i = registeredAnimations.values().iterator(); i.hasNext();) {
			MyImageAnimator imageAnimator = (MyImageAnimator)i.next();
			imageAnimator.reset();
		} // for each animator


		// restore the previous exit mode
		quickExitMode = oldExitMode;
	} // reset()

	public void run() {
		// isPlaying() stays false until this thread actually runs.
		playing = true;

		// set up the order in which the images are stacked
		Collection imageAnimations          = registeredAnimations.values();
		Collection soundCollection          = registeredSounds.values();
		// The count is taken once. Layers added during playback are neither started nor counted.
		int animatorCount                   = imageAnimations.size();

		for (Iterator i = imageAnimations.iterator(); i.hasNext();) {
			((MyImageAnimator)i.next()).start();
		}

		// now, sync our events with the animators
		while (playing) {
			// count the animations that have played through completely
			int allAnimationsComplete = 0;

			for (Iterator i = imageAnimations.iterator(); i.hasNext();) {
				MyImageAnimator animator = (MyImageAnimator)i.next();

				// finished, or its thread has died
				if (!animator.imageAnimatorThread.isAlive() || (animator.lastCompletedFrame() + 1) >= animator.getFilmstrip().getFrameCount()) {
					// don't play any more
					allAnimationsComplete++;
				} // if animation complete
				else {
					// This blocks until the animator posts a frame, and each frame is taken only
					// once. Because animators are polled in turn, a slow one holds up the others.
					int currentFrame = animator.getFrame();
					Integer currentFrameKey = new Integer(currentFrame);

					//
					// Play or stop the sounds registered for the current frame, if any!
					//
					if (registeredSounds.containsKey(currentFrameKey)) {
						for (int s = 0; s < ((ArrayList)registeredSounds.get(currentFrameKey)).size(); s++) {
							MySound sound = (MySound)((ArrayList)registeredSounds.get(currentFrameKey)).get(s);
							if (sound.getPlayFrame() == currentFrame) sound.playSound(); else sound.stopSound();
						} // play or stop all the sounds for this frame
					} // sound exists for this frame
				} // animation still playing
			} // for each animation

			// With no animators registered, 0 == 0 and the loop ends on its first pass.
			if (allAnimationsComplete == animatorCount) {
				playing = false;
			}

		} // while (playing)

		// now finish it off by allowing the threads to die
		for (Iterator i = imageAnimations.iterator(); i.hasNext(); ) {
			MyImageAnimator animator = (MyImageAnimator)i.next();
			// Without quick exit, the animator stops only after its current frame hold ends.
			animator.setPlaying(false);

			if (this.isQuickExitMode())
				animator.imageAnimatorThread.interrupt();

			while (animator.imageAnimatorThread.isAlive()) {
				try {
					// sleep and allow it to die
					Thread.sleep(100);
				} // try
				catch (InterruptedException ie) {
					// quash
				} // catch
			} // while animation in question is alive



		} // for each animation

		// now, stop all the sounds
		for (Iterator i = soundCollection.iterator(); i.hasNext();) {
			// Every registered sound is stopped, whether or not it reached its stop frame.
			for (Iterator s = ((ArrayList)i.next()).iterator(); s.hasNext();) {
				MySound sound = (MySound)s.next();
				sound.stopSound();
			} // for each sound
		} // for each set of sounds

		playing = false;
	} // run()

	public void setLayerVisible(String layerName, boolean makeVisible) {
		if (layers.containsKey(layerName)) {
			// This uses the child index recorded when the layer was added.
			this.getComponent(((Integer)layers.get(layerName)).intValue()).setVisible(makeVisible);
		}
	} // setLayerVisible()

	public void setPlaying(boolean isPlaying) { playing = isPlaying; } // setPlaying()

	public void setQuickExitMode(boolean newQuickExitMode) { quickExitMode = newQuickExitMode; } // setQuickExitMode()

	public void start() {
		// The thread is kept after run() ends, so replaying requires reset() first.
		if (consumerThread == null) {
			consumerThread = new Thread(this, "CTBS Animation Player");
			consumerThread.start();
		} // thread not running
	} // start()
} // MyAnimationPlayerJPanel.java
