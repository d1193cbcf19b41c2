/*
 * A borderless 800x505 splash window that appears centered with a "Now loading..." label as soon
 * as it is built, with both animation players prepared in the constructor. Calling play() then
 * runs the intro animation and the newspaper animation in turn in the black 800x450 upper panel,
 * waiting on each player's thread, and afterwards shows a story image with a looping sound. It
 * waits until the lower button is pressed; the button calls skipIntro(), which sets the shared
 * volatile flag and stops both players. Because play() blocks until that flag is set, it has to
 * run on a thread other than the Swing event thread, or the button click could never be handled.
 */
package com.misator.product.wordroots.ui;

import com.misator.product.wordroots.animator.MyAnimationPlayerJPanel;
import com.misator.product.wordroots.animator.MyAnimationTiming;
import com.misator.product.wordroots.animator.MyFilmstrip;
import com.misator.product.wordroots.animator.MyImageAnimator;
import com.misator.product.wordroots.animator.MySound;
import com.misator.product.wordroots.framework.SoundResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import org.apache.log4j.Logger;

public class MainFrameSplashScreen extends JWindow 
{


	/**
	 * Written on the event thread by skipIntro() and polled by play() on another thread; volatile
	 * makes that write visible to the polling loop.
	 */
	private volatile boolean skipped;

	/**
	 * Both players are built in initialize(), added to the upper panel one at a time by play(),
	 * and set to null at the end of play().
	 */
	private MyAnimationPlayerJPanel introPlayer;
	private MyAnimationPlayerJPanel newspaperPlayer;


	private Frame parentFrame;
	private Window parentWindow;

	/**
	 * Each component field starts null and is built on first call to its getter, so the getters
	 * can be called repeatedly.
	 */
	private JPanel ivjJWindowContentPane = null;
	private JLabel ivjJLabel1 = null;
	private JButton ivjSkipIntroJButton = null;

	private JPanel ivjJPanel1 = null;
	private JPanel ivjJPanel2 = null;

	/**
	 * A single listener serves both the window and the button; only windowClosing and
	 * actionPerformed act, and each first checks the event source.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.WindowListener 
	{
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == MainFrameSplashScreen.this.getSkipIntroJButton()) 
				connEtoC2(e);
		}
		public void windowActivated(java.awt.event.WindowEvent e) {}
		public void windowClosed(java.awt.event.WindowEvent e) {}


		public void windowClosing(java.awt.event.WindowEvent e) {
		
			if (e.getSource() == MainFrameSplashScreen.this) 
				connEtoC1(e);
		}
		
		public void windowDeactivated(java.awt.event.WindowEvent e) {}
		public void windowDeiconified(java.awt.event.WindowEvent e) {}
		public void windowIconified(java.awt.event.WindowEvent e) {}
		public void windowOpened(java.awt.event.WindowEvent e) {}
	};

	/**
	 * This one instance is registered with both the window and the button in initConnections().
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

public MainFrameSplashScreen() 
{
	super();
	initialize();
}

public MainFrameSplashScreen(Frame aFrame) 
{
	super();
	parentFrame = aFrame;
	initialize();
}

//skip the splash screen

private void connEtoC1(WindowEvent arg1) 
{	
	// Closing the window disposes it; any Throwable is only printed by handleException, never
	// passed on.
	try 
	{
		this.dispose();	
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}

//skip intro

private void connEtoC2(ActionEvent arg1) 
{
	// The button's click goes through here, so an exception in skipIntro() is printed rather than
	// thrown into the event thread.
	try 
	{
		skipIntro();
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}

private javax.swing.JLabel getJLabel1() 
{
	if (ivjJLabel1 == null) 
	{
		try 
		{
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("Now loading...");
			ivjJLabel1.setMaximumSize(new Dimension(0, 0));
			ivjJLabel1.setForeground(java.awt.Color.white);
			ivjJLabel1.setHorizontalTextPosition(JLabel.CENTER);
			ivjJLabel1.setIcon(null);
			ivjJLabel1.setPreferredSize(new Dimension(0, 0));
			ivjJLabel1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 36));
			ivjJLabel1.setAlignmentX(0.5F);
			// The upper panel has a null layout, so these bounds, not the size hints, place the
			// label over its whole 800x450 area.
			ivjJLabel1.setBounds(0, 0, 800, 450);
			ivjJLabel1.setMinimumSize(new Dimension(0, 0));
			ivjJLabel1.setHorizontalAlignment(JLabel.CENTER);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}

private JPanel getJPanel1() 
{
	if (ivjJPanel1 == null) 
	{
		try 
		{
			ivjJPanel1 = new JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setLayout(new java.awt.FlowLayout());
			ivjJPanel1.setBackground(java.awt.Color.darkGray);
			ivjJPanel1.setMaximumSize(new Dimension(800, 35));
			ivjJPanel1.setPreferredSize(new Dimension(800, 35));
			ivjJPanel1.setMinimumSize(new Dimension(800, 35));
			// Calling the getter inside itself is harmless because the field is already assigned,
			// so it returns at once.
			getJPanel1().add(getSkipIntroJButton(), getSkipIntroJButton().getName());
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}

private JPanel getJPanel2() 
{
	if (ivjJPanel2 == null) 
	{
		try 
		{
			ivjJPanel2 = new JPanel();
			ivjJPanel2.setName("JPanel2");
			// With no layout manager, each child shows only where its own setBounds places it; the
			// label and both players all use 0,0,800,450.
			ivjJPanel2.setLayout(null);
			ivjJPanel2.setAlignmentY(0.5F);
			ivjJPanel2.setBackground(Color.black);
			ivjJPanel2.setMaximumSize(new Dimension(0, 0));
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(800, 450));
			ivjJPanel2.setAlignmentX(0.5F);
			ivjJPanel2.setMinimumSize(new Dimension(0, 0));
			getJPanel2().add(getJLabel1(), getJLabel1().getName());
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}

private javax.swing.JPanel getJWindowContentPane() 
{
	if (ivjJWindowContentPane == null) 
	{
		try 
		{
			ivjJWindowContentPane = new javax.swing.JPanel();
			ivjJWindowContentPane.setName("JWindowContentPane");
			ivjJWindowContentPane.setBorder(new javax.swing.border.EtchedBorder());
			ivjJWindowContentPane.setLayout(new BorderLayout());
			ivjJWindowContentPane.setBackground(java.awt.Color.gray);
			ivjJWindowContentPane.setMaximumSize(new Dimension(800, 505));
			ivjJWindowContentPane.setPreferredSize(new Dimension(800, 505));
			ivjJWindowContentPane.setMinimumSize(new Dimension(800, 505));
			// The 450-high animation panel sits at the top and the 35-high button strip at the
			// bottom.
			getJWindowContentPane().add(getJPanel2(), BorderLayout.NORTH);
			getJWindowContentPane().add(getJPanel1(), BorderLayout.SOUTH);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}		
	}
	return ivjJWindowContentPane;
}

private JButton getSkipIntroJButton() 
{
	if (ivjSkipIntroJButton == null)
	{
		try 
		{
			ivjSkipIntroJButton = new javax.swing.JButton();
			ivjSkipIntroJButton.setName("SkipIntroJButton");
			ivjSkipIntroJButton.setText("Skip >>");
			// The button stays disabled until play() enables it.
			ivjSkipIntroJButton.setEnabled(false);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjSkipIntroJButton;
}

/**
 * Errors are only printed to standard output; the caller carries on with whatever was built.
 */
private void handleException(java.lang.Throwable exception) 
{	
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

private void initConnections() 

	throws java.lang.Exception 
{
	this.addWindowListener(ivjEventHandler);
	getSkipIntroJButton().addActionListener(ivjEventHandler);
}

private void initialize() 
{
	try 
	{
		setName("MainFrameSplashScreen");
		setBackground(java.awt.Color.gray);
		// Matches the content pane's fixed 800x505 size.
		setSize(800, 505);
		setContentPane(getJWindowContentPane());
		initConnections();
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
	
	// center the window on the screen
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// The size is clamped to the screen before centering; on a 1024x768 screen, 800x505 gives a
	// location of (112, 131), the odd half-pixel dropped by integer division.
	Dimension size = getSize();
	if (size.height > screenSize.height)
		size.height = screenSize.height;
	if (size.width > screenSize.width)
		size.width = screenSize.width;
	setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
	
	ivjJLabel1.setText("Now loading...");	
	// The window is shown before the players and sounds are loaded, so the loading text is on
	// screen while that work runs.
	this.setVisible(true);
	this.show();
	this.toFront();

	introPlayer = new MyAnimationPlayerJPanel(800, 450);
	introPlayer.setBounds(0, 0, 800, 450);
	introPlayer.setOpaque(true);
	introPlayer.setBackground(Color.black);
	
	MySound introSound = new MySound(
					this.getClass().getResource("/sounds/ct_intro_sound1.wav"),
					0,
					-1);
	MyAnimationTiming introTiming = new MyAnimationTiming("0:100, 1-3:80, 4:1000, 5-11:80, 12:1200, 13-15:80, 16:2000");
	MyFilmstrip introFilmstrip = 
		new MyFilmstrip(
			new ImageIcon(this.getClass().getResource(
				"/images/intro/intro_filmstrip.gif")),
			428, 192, 1, 17, 17,
			introPlayer);
	MyImageAnimator introAnimator = new MyImageAnimator(introFilmstrip, introTiming);
	introPlayer.addAnimationLayer(introAnimator, "intro", 0, 0, true, Color.black);
	introPlayer.addSound(introSound);
	
	
	
	newspaperPlayer = new MyAnimationPlayerJPanel(800, 450);
	MySound newspaperSound = new MySound(
					this.getClass().getResource("/sounds/newspaper.WAV"),
					0,
					-1);
	MyAnimationTiming newspaperTiming = new MyAnimationTiming("0:300, 1-8:70, 9:4000");
	MyFilmstrip newspaperFilmstrip = 
		new MyFilmstrip(
			new ImageIcon(this.getClass().getResource(
				"/images/intro/newspaper_filmstrip.gif")),
			800, 450, 1, 10, 10,
			newspaperPlayer);
	MyImageAnimator newspaperAnimator = new MyImageAnimator(newspaperFilmstrip, newspaperTiming);
	newspaperPlayer.addAnimationLayer(newspaperAnimator, "newspaper");
	newspaperPlayer.addStaticImageLayer(this.getClass().getResource(
				"/images/intro/newspaper_background.jpg"), "newspaperbg");
	newspaperPlayer.addSound(newspaperSound);
	newspaperPlayer.setBounds(0, 0, 800, 450);
	newspaperPlayer.setBackground(Color.gray);
	
}

//test function

public static void main(String[] args) 
{
	try 
	{
		// The constructor already shows the window; play() is never called here, so only the
		// loading text appears.
		MainFrameSplashScreen splash = new MainFrameSplashScreen();
		splash.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		splash.show();
		java.awt.Insets insets = splash.getInsets();
		splash.setSize(splash.getWidth() + insets.left + insets.right, splash.getHeight() + insets.top + insets.bottom);
		splash.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of javax.swing.JWindow");
		exception.printStackTrace(System.out);
	}
}

//play animation
public void play()
{
	Logger logger = Logger.getLogger("wr");
	logger.debug("loading movie.......");

	// The label is hidden while the players use the panel and reused later for the story image.
	ivjJLabel1.setText(null);
	ivjJLabel1.setVisible(false);
	
	// From here on a click reaches skipIntro() and can cut either animation short.
	ivjSkipIntroJButton.setEnabled(true);
	
	// Each stage checks the flag, so a skip during the intro also bypasses the newspaper
	// animation.
	if(!skipped)
	{
		ivjJPanel2.add(introPlayer);
	
		introPlayer.start();
		try
		{
			// Blocks until the player's thread ends, either by finishing or because skipIntro()
			// stopped it; an interrupt only ends the wait early.
			introPlayer.getPlayerThread().join();
		}
		catch(InterruptedException e)
		{
			
		}
		// The player is removed so the next one can take the same area of the panel.
		ivjJPanel2.remove(introPlayer);
	}

	if(!skipped)
	{
		ivjJPanel2.add(newspaperPlayer);
		newspaperPlayer.start();
		try
		{
			newspaperPlayer.getPlayerThread().join();
		}
		catch(InterruptedException e)
		{
			
		}
		ivjJPanel2.remove(newspaperPlayer);
	}

	// A skip during either animation returns here, before the story image or sound is set up.
	if(skipped) return;
	
	
	// the story....
	
	ImageIcon storyIcon = new ImageIcon(this.getClass().getResource("/images/intro/story_intro.gif"));
	ivjJLabel1.setIcon(storyIcon);

	ivjJLabel1.setVisible(true);
			
	// The same button now moves past the story; its click still runs skipIntro(), which sets the
	// flag this loop waits for.
	ivjSkipIntroJButton.setText("Enter >>");

	SoundResourceManager.getInstance().loopSound("story");
	
	// Polling every 500 ms means the loop ends up to half a second after the click.
	while(!skipped)
	{
		try
		{
			Thread.sleep(500);
		}	
		catch(InterruptedException e)
		{
		}
	}
	// The looping story sound is stopped and the image data flushed before play() returns.
	SoundResourceManager.getInstance().stopSound("story");
	storyIcon.getImage().flush();

	// skipIntro() tests these for null, so a click after this point only sets the flag.
	introPlayer = null;
	newspaperPlayer = null;
	
}

//skip intro

private void skipIntro()
{
	// skipped is set before both players get quick exit and are stopped, so a thread waiting on
	// either player's thread is released and then sees it. The null checks cover the time after
	// play() has cleared them.
	skipped = true;
	if (introPlayer != null) 
	{
		introPlayer.setQuickExitMode(true);
		introPlayer.setPlaying(false);
	}
	if (newspaperPlayer != null) 
	{
		newspaperPlayer.setQuickExitMode(true);
		newspaperPlayer.setPlaying(false);
	}
}
}
