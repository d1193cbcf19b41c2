package com.misator.product.wordroots.ui;

import com.misator.common.util.BrowserLauncher;
import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.session.AbstractSessionController;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerEvent;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerEventMulticaster;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerListener;
import com.misator.product.wordroots.ui.event.WRActivityEvent;
import com.misator.product.wordroots.ui.event.WRActivityListener;
import com.misator.product.wordroots.ui.exercise.ExerciseJPanel;
import com.misator.product.wordroots.ui.exercise.IntroductionJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;

import org.apache.log4j.Logger;

/*
 * The main window
 * The frame can be considered to contain an activity object which is either a log-in screen or descendent of BaseActivityPanel 
 */
public class MainActivityFrame extends JFrame implements WRActivityListener, ActionListener  {
	private JPanel ivjJFrameContentPane = null;
	protected transient MainFrameActionListenerListener aMainFrameActionListenerListener = null;
	private StatusMessage fieldStatusMessage = new StatusMessage();
	private JPanel ivjActivityPanel = null;
	private MenuHeaderPanel  menuHeaderPanel= null;
	private AbstractSessionController fieldCurrentSessionController = null;
	private BaseActivityPanel fieldCurrentActivityPanel = null;
	private IndexHeaderPanel indexHeaderPanel;
	private ActivityHeaderPanel activityHeaderPanel;
	private ActivityMenuHeaderPanel activityMenuHeaderPanel;
	private AbstractHeaderPanel headerPanel;
	private ExerciseSessionController sessionController;
/**
 * MainFrame constructor comment.
 */
public MainActivityFrame() {
	super();
	initialize();
}
/**
 * MainFrame constructor comment.
 * @param title java.lang.String
 */
public MainActivityFrame(String title) {
	super(title);
	initialize();
	setTitle(title);
}

public void actionPerformed(ActionEvent e){
	// Commands are matched without regard to case, and an unknown command is ignored. Header
	// panels send their button commands here.
	if ("Exit".equalsIgnoreCase(e.getActionCommand())) {
		try {
			onExit(e);	
        } catch (Exception ex) {
        	Logger.getLogger("wr").info(ex.getMessage());       	
        }
	} else if ("MainMenu".equalsIgnoreCase(e.getActionCommand())){
        
		try {
            // The current panel is told to exit before it is replaced. If its onExit throws, the
            // navigation below is skipped and the error is only logged.
            getCurrentActivityPanel().onExit(new MainFrameActionListenerEvent(this,ActionEvent.ACTION_PERFORMED,"Main Menu"));
            activityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 0, WRActivityEvent.ACTIVITY_TYPE_MAIN));
        } catch (Exception ex) {
        	Logger.getLogger("wr").info(ex.getMessage());
        }         
    } else if ("ActivityMenu".equalsIgnoreCase(e.getActionCommand())){
    	Logger.getLogger("wr").debug("*******************************************");
    Logger.getLogger("wr").debug("Activity Menu button pressed.");
        try {
        	
    		getCurrentActivityPanel().onExit(new MainFrameActionListenerEvent(this,ActionEvent.ACTION_PERFORMED,"Activity Menu"));
            
	         activityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 0, WRActivityEvent.ACTIVITY_TYPE_ACTIVITYMENU));
	        } catch (Exception ex) {
	        	Logger.getLogger("wr").info(ex.getMessage());
	        }   

    	
    } else if ("Demo".equalsIgnoreCase(e.getActionCommand())) {	    
		
		 try {
	    	
	    	// The path is built from user.dir, so the demo folder must sit in the directory the
	    	// application was started from.
	    	BrowserLauncher.openURL("file://" + System.getProperty("user.dir")  + System.getProperty("file.separator") + "demo" + System.getProperty("file.separator") + "index.html");
        } catch (IOException ex) {
        Logger.getLogger("wr").error("Could not open demo page!", ex);
        }
    } else if ("Help".equalsIgnoreCase(e.getActionCommand())) {	    
		
		 showHelp();
    } else if ("Instructions".equalsIgnoreCase(e.getActionCommand())) {	    
		
		 try {
	    	
	    	BrowserLauncher.openURL("file://" + System.getProperty("user.dir")  + System.getProperty("file.separator")  + "WebHelp" +  System.getProperty("file.separator") + "Introduction.html");
     } catch (IOException ex) {
     Logger.getLogger("wr").error("Could not open instructions page!", ex);
     }
    } else if ("Homepage".equalsIgnoreCase(e.getActionCommand())) {	    
		
		 try {
	    	
	    	BrowserLauncher.openURL("http://www.vendor.example");
     } catch (IOException ex) {
     Logger.getLogger("wr").error("Could not open homepage!", ex);
     }
    } else if ("Logout".equalsIgnoreCase(e.getActionCommand())) {	  
    	Logger.getLogger("wr").debug("Logging out...");
		 
		 try {
	         getCurrentActivityPanel().onExit(new MainFrameActionListenerEvent(this,ActionEvent.ACTION_PERFORMED,"Log Out"));	         
	         activityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 0, WRActivityEvent.ACTIVITY_TYPE_WELCOME));
	        } catch (Exception ex) {
	        	Logger.getLogger("wr").info(ex.getMessage());
	        }   
	 }
		
}

/*
 * Those activities that are "owned" by a frame implement WRActivityListener...
 */
public void activityIdxChanged(WRActivityEvent aWRActivityEvent) {
	//The frame is not interested in whether the activity index has changed
	return;
}

/*
 * An activity has initiated some navigation to another activity by firing an WRActivityEvent.
 * In turn the MainFrame needs to instantiate the new activity and swap the header panel.
 */

public void activityTypeChanged(WRActivityEvent aWRActivityEvent) {
	Logger.getLogger("wr").debug("Activity changed");
	
	
	/*
	 * Call this here in case OWNER edit/exit was clicked by user 
	 * since dispose will not be called on the welcome panel
	 */
	if (aWRActivityEvent.getCurrent() == WRActivityEvent.ACTIVITY_TYPE_INTRODUCTION) {
	    try {
	    	getCurrentActivityPanel().onExit(null);
        } catch (Exception ex) {
        	Logger.getLogger("wr").info(ex.getMessage());
        }
	}
	
	// This is a separate if, not part of the chain below, so ACTIVITY_TYPE_EXERCISE is handled
	// only here. A value matching no branch changes nothing.
	if (aWRActivityEvent.getChangeTo() == WRActivityEvent.ACTIVITY_TYPE_EXERCISE) {
		 // The old header is removed first so it doesn't stay a child of the content pane next to
		 // the new NORTH component.
		 getContentPane().remove(headerPanel);
		 
		 headerPanel = getActivityMenuHeaderPanel();
		 ((ActivityMenuHeaderPanel)headerPanel).setUsername(WRAppController.getInstance().getSimpleUser().getName());
		    getContentPane().add(headerPanel,BorderLayout.NORTH); 
		    // This uses the controller captured when the MainPanel was last shown (ACTIVITY_TYPE_MAIN) or
		    // set through setSessionController. Before either, it is null.
		    setCurrentActivityPanel(new ExerciseJPanel(sessionController));  
	}
	 if (aWRActivityEvent.getChangeTo() == WRActivityEvent.ACTIVITY_TYPE_ACTIVITYMENU) {
	    getContentPane().remove(headerPanel);
	    headerPanel = getActivityMenuHeaderPanel();
	    ((ActivityMenuHeaderPanel)headerPanel).setUsername(WRAppController.getInstance().getSimpleUser().getName());
	    getContentPane().add(headerPanel,BorderLayout.NORTH); 
	    setCurrentActivityPanel(new ExerciseJPanel(sessionController));
	 } else if (aWRActivityEvent.getChangeTo() == WRActivityEvent.ACTIVITY_TYPE_ACTIVITY) {
		 
		 getContentPane().remove(headerPanel);
		 // Only the header is swapped here; the current activity panel stays in place.
		 headerPanel = getActivityHeaderPanel();
		 ((ActivityHeaderPanel)headerPanel).setUsername(WRAppController.getInstance().getSimpleUser().getName());
		    getContentPane().add(headerPanel,BorderLayout.NORTH); 
		    
	}else if (aWRActivityEvent.getChangeTo() == WRActivityEvent.ACTIVITY_TYPE_INTRODUCTION) {
		
		getContentPane().remove(headerPanel);
		headerPanel = getMenuHeaderPanel();
		((MenuHeaderPanel)headerPanel).setUsername(WRAppController.getInstance().getSimpleUser().getName());
	    getContentPane().add(headerPanel,BorderLayout.NORTH);  
	    setCurrentActivityPanel(new IntroductionJPanel());
	   
	} else if (aWRActivityEvent.getChangeTo() == WRActivityEvent.ACTIVITY_TYPE_MAIN) {
		getContentPane().remove(headerPanel);
		headerPanel = getMenuHeaderPanel();
		((MenuHeaderPanel)headerPanel).setUsername(WRAppController.getInstance().getSimpleUser().getName());
	    getContentPane().add(headerPanel,BorderLayout.NORTH);  
	    setCurrentActivityPanel(new MainPanel());	  
	    // The cast holds only because setCurrentActivityPanel has just made the field the new
	    // MainPanel, so this must stay after it.
	    sessionController =((MainPanel)fieldCurrentActivityPanel).getController();
	} else if (aWRActivityEvent.getChangeTo() == WRActivityEvent.ACTIVITY_TYPE_WELCOME) {
		getContentPane().remove(headerPanel);
		// The index header is cached, so every logout reuses the same instance and no username is
		// set on it.
		headerPanel = getIndexHeaderPanel();
	    getContentPane().add(headerPanel,BorderLayout.NORTH); 
	    WelcomePanel panel = new WelcomePanel();
	    panel.setMyOwner(this);
	    setCurrentActivityPanel(panel);
	} 
}

/**
 * addMainFrameActionListenerListener method comment.
 * Registers a listener whose onExit the Main Frame calls
 * @param newListener com.misator.product.wordroots.ui.event.MainFrameActionListenerListener
 */
public void addMainFrameActionListenerListener(MainFrameActionListenerListener newListener) {
	/*
	 * This is a multi-cast event firing: the new listener is combined with those already registered
	 * (if null then just add)
	 */
	aMainFrameActionListenerListener = MainFrameActionListenerEventMulticaster.add(aMainFrameActionListenerListener, newListener);
	return;
}

/**
 * internal method to fire wr exit events
 */
protected void fireOnExit(MainFrameActionListenerEvent mainFrameActionListenerEvent) throws Exception{

	if (aMainFrameActionListenerListener == null) {
		return;
	};
	// Exceptions from a listener propagate to the caller; with no listener registered this does
	// nothing.
	aMainFrameActionListenerListener.onExit(mainFrameActionListenerEvent);
		return;
}

protected void fireOnFinish(MainFrameActionListenerEvent mainFrameActionListenerEvent) {

	if (aMainFrameActionListenerListener == null) {
		return;
	};
	aMainFrameActionListenerListener.onFinish(mainFrameActionListenerEvent);
		return;
}
/**
 * Return a new ActivityHeaderPanel.
 * @return com.misator.product.wordroots.ui.ActivityHeaderPanel
 */
private ActivityHeaderPanel getActivityHeaderPanel(){
    // Each call builds a new header that registers this frame as its action listener. If
    // construction throws, the error is logged and null is returned.
    activityHeaderPanel=null;
           try {
              activityHeaderPanel= new com.misator.product.wordroots.ui.ActivityHeaderPanel();
              activityHeaderPanel.setName("ActivityHeaderPanel");
              activityHeaderPanel.addActionListener(this);
              
           } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
           }
        return activityHeaderPanel;
    }
private ActivityMenuHeaderPanel getActivityMenuHeaderPanel(){
	activityMenuHeaderPanel=null;
       try {
    	   activityMenuHeaderPanel= new com.misator.product.wordroots.ui.ActivityMenuHeaderPanel();
    	   activityMenuHeaderPanel.setName("ActivityHeaderPanel");
    	   activityMenuHeaderPanel.addActionListener(this);
          
       } catch (java.lang.Throwable ivjExc) {
          handleException(ivjExc);
       }
    return activityMenuHeaderPanel;
}
/**
 * Return the ActivityPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getActivityPanel() {
	if (ivjActivityPanel == null) {
		try {
			ivjActivityPanel = new JPanel();
			ivjActivityPanel.setName("ActivityPanel");
			ivjActivityPanel.setBorder(new CompoundBorder());
			ivjActivityPanel.setLayout(null);
			ivjActivityPanel.setAlignmentY(0.5F);
			ivjActivityPanel.setBackground(new Color(190,190,190));
			// Minimum, preferred and maximum sizes are equal, and with a null layout children need
			// explicit bounds.
			ivjActivityPanel.setMaximumSize(new java.awt.Dimension(800, 550));
			ivjActivityPanel.setPreferredSize(new java.awt.Dimension(800, 550));
			ivjActivityPanel.setAlignmentX(0.5F);
			ivjActivityPanel.setMinimumSize(new java.awt.Dimension(800, 550));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	return ivjActivityPanel;
}
/**
 * Return the CurrentActivityPanel property value.
 * @return com.misator.product.wordroots.ui.BaseActivityPanel
 */
public BaseActivityPanel getCurrentActivityPanel() {
	// The panel is created lazily, so callers such as actionPerformed and showHelp never receive
	// null.
	if (fieldCurrentActivityPanel == null) {
		fieldCurrentActivityPanel = new  WelcomePanel() ;
		fieldCurrentActivityPanel.addWRActivityListener(this);
		((WelcomePanel)fieldCurrentActivityPanel).setMyOwner(this);
		
	}
	return fieldCurrentActivityPanel;
}
/**
 * Accessor for CurrentSessionController property, set by setCurrentSessionController.
 * @return com.misator.product.wordroots.session.AbstractSessionController
 */
public AbstractSessionController getCurrentSessionController() {
	return fieldCurrentSessionController;
}
/**
 * Return the IndexHeaderPanel property value.
 * @return com.misator.product.wordroots.ui.IndexHeaderPanel
 */
private IndexHeaderPanel getIndexHeaderPanel() {
	if (indexHeaderPanel == null) {
		try {
			indexHeaderPanel = new IndexHeaderPanel();
			indexHeaderPanel.setName("IndexHeaderPanel");
			indexHeaderPanel.addActionListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return indexHeaderPanel;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			ivjJFrameContentPane.setMinimumSize(new java.awt.Dimension(750, 625));
			// The recursive call is safe because the field was assigned above and the getter now
			// returns it.
			getJFrameContentPane().add(getActivityPanel(), "Center");
        
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return a new MenuHeaderPanel.
 * @return com.misator.product.wordroots.ui.MenuHeaderPanel
 */
private MenuHeaderPanel getMenuHeaderPanel(){
    menuHeaderPanel=null;
           try {
              menuHeaderPanel= new MenuHeaderPanel();
              menuHeaderPanel.setName("MenuHeaderPanel");
              menuHeaderPanel.addActionListener(this);
           } catch (java.lang.Throwable ivjExc) {
              handleException(ivjExc);
           }
        return menuHeaderPanel;
    }
/**
 * Return the SessionController property value.
 * @return com.misator.product.wordroots.session.exercise.ExerciseSessionController
 */
public ExerciseSessionController getSessionController() {
	return sessionController;
}
/**
 * Return the StatusMessage property value.
 * @return StatusMessage
 */
public StatusMessage getStatusMessage() {
	
	return fieldStatusMessage;
}
/**
 * Logs an uncaught exception and prints its stack trace.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// The error is logged and printed, and the caller carries on with whatever the failed getter
	// left in its field.
	Logger.getLogger("wr").error("--------- UNCAUGHT EXCEPTION ---------", exception);
	 exception.printStackTrace(System.out);
	
}
/**
 * Initialization of the class.
 */
private void initialize() {
	
	
	try {
		setName("MainFrame");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setSize(800, 600);
		setTitle("Word Roots A1  - by Sample Publishing House");
		setContentPane(getJFrameContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// This later call overrides the DISPOSE_ON_CLOSE set above, so closing the window only ends
	// the application through processWindowEvent calling onExit.
	setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	setTitle(WRAppController.getInstance().getEditionConfigManager().getEditionTitle());
	// The placeholder ActivityPanel is already in "Center", and BorderLayout lays out only the
	// component added last. Calling the getter here also creates the WelcomePanel that the first
	// setCurrentActivityPanel unregisters.
	getJFrameContentPane().add(getCurrentActivityPanel(),"Center");
	
	headerPanel = getIndexHeaderPanel();
	getJFrameContentPane().add(headerPanel,BorderLayout.NORTH);
	
	// Other dialogs shown by e.g. exercise objects are parented by the main frame
	JOptionPane.setRootFrame(this);
	//Explicitly stated icon
	this.setIconImage(new ImageIcon(this.getClass().getResource("/images/common/wr_small_icon2.gif")).getImage());
	
	
}
/**
 * Creates a new MainFrame and immediately displays it on the screen.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
		 
		MainActivityFrame aMainFrame;
		aMainFrame = new com.misator.product.wordroots.ui.MainActivityFrame();
		
		/* Center the splash screen */
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		MainFrameSplashScreen splashScreen = new MainFrameSplashScreen();
		splashScreen.pack();
		Dimension frameSize = splashScreen.getSize();
		// The size is clamped to the screen so the offsets below never go negative. For example, a
		// 1024x768 screen and a 800x600 window give a location of (112, 84).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		splashScreen.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		splashScreen.setVisible(true);
		
		try{
		// This blocks the calling thread while the splash shows. An interrupt is ignored and only
		// shortens the wait.
		Thread.sleep(3000);
		}
		catch(InterruptedException ex){
			
		}
		splashScreen.dispose();
		
		/* Center the main frame */
		aMainFrame.pack();
		frameSize = aMainFrame.getSize();
		if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		aMainFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		
		
		
		
		aMainFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of MainFrame");
		Logger.getLogger("wr").error("error running MainActivity Frame", exception);
	}
}
/**
 * Notifies the registered listeners of the exit and then terminates the application.
 * It is also called from processWindowEvent when the window is closing
 * @param e java.awt.event.ActionEvent
 */
public void onExit(ActionEvent e) throws Exception 
{
	
	Logger.getLogger("wr").debug("MainFrame:onExit - Windows is closing; call on exit()");
	
	//Listener in practice is the current activity panel
	MainFrameActionListenerEvent mainFrameActionListenerEvent = new MainFrameActionListenerEvent(this,0,"Exit");
	try{
		
	// Listeners, in practice the current activity panel, get the exit event before the process
	// ends. If one throws, the catch below only logs it and the exit call is never reached.
	fireOnExit(mainFrameActionListenerEvent);
	// The JVM ends with status 0 as soon as the listeners have returned.
	System.exit(0);
      		
	} catch (Exception ex) {
	   	Logger.getLogger("wr").info(ex.getMessage());
	   }
}
/**
 * Asks the user to confirm and exits the application if confirmed.
 */

public void onNext(ActionEvent e) {
        String message =  "Do you want exit?";
        
        JOptionPane.setRootFrame(this);
        
       // No, Cancel or closing the dialog leaves the application running.
       if(javax.swing.JOptionPane.showConfirmDialog (this, message) == JOptionPane.YES_OPTION){
    	   System.exit(0);
   }
 
return;
} 
/**
 * Called when the Main Window is closing
 */
protected void processWindowEvent (WindowEvent event){
	// super runs first so any registered WindowListeners see the event before the application
	// exits.
	super.processWindowEvent(event);
	if( event.getID() == WindowEvent.WINDOW_CLOSING){
 	try {
 		Logger.getLogger("wr").info("Windows closing; all on exit() " + event.getSource());

 		// With DO_NOTHING_ON_CLOSE this is the only path from the close box to onExit. The null
 		// event is not read there.
 		onExit(null); //called when frame is closing	
 		
		}
	catch (Exception ec){
		ec.printStackTrace();
	} //TODO  move all critical close down code into onExit
		
	}

}
/**
 * removeMainFrameActionListenerListener method comment.
 * @param newListener com.misator.product.wordroots.ui.event.MainFrameActionListenerListener
 */
public void removeMainFrameActionListenerListener(MainFrameActionListenerListener newListener) {
	
	aMainFrameActionListenerListener = MainFrameActionListenerEventMulticaster.remove(aMainFrameActionListenerListener, newListener);
	return;
}

/**
* Set the CurrentActivityPanel property value.
* @param newCurrentActivityPanel com.misator.product.wordroots.ui.BaseActivityPanel
*/
public void setCurrentActivityPanel(BaseActivityPanel newCurrentActivityPanel) {
	// This dereferences the field directly rather than through the getter, so a current panel must
	// already exist; initialize creates one when it adds getCurrentActivityPanel.
	fieldCurrentActivityPanel.removeWRActivityListener(this);
	/*
	 * Unregister close activity event
	 */
	removeMainFrameActionListenerListener(fieldCurrentActivityPanel);	
	/*
	 * remove previous activity panel out of the frame
	 * without this activities just accumulate 
	 */
	getJFrameContentPane().remove(fieldCurrentActivityPanel);
	
	// ivjActivityPanel is repointed too, so after the first swap getActivityPanel returns the
	// current activity rather than the 800x550 placeholder.
	this.fieldCurrentActivityPanel = newCurrentActivityPanel;
	ivjActivityPanel = newCurrentActivityPanel;
	//listen to the new activity panel for activity change events
	fieldCurrentActivityPanel.addWRActivityListener(this);
	/*
	 * Register close activity event
	 */
	addMainFrameActionListenerListener(fieldCurrentActivityPanel);	
	getJFrameContentPane().add(fieldCurrentActivityPanel,BorderLayout.CENTER); 
	// pack and show re-lay out the frame around the new panel and make sure it is visible.
	pack();
	show();
}
/**
 * Set the CurrentSessionController property value.
 * @param newCurrentSessionController com.misator.product.wordroots.session.AbstractSessionController
 */
public void setCurrentSessionController(AbstractSessionController newCurrentSessionController) {
	this.fieldCurrentSessionController = newCurrentSessionController;
	
}
/**
 * Set the SessionController property value.
 * @see #getSessionController()
 * @param newSessionController com.misator.product.wordroots.session.exercise.ExerciseSessionController
 */
public void setSessionController(ExerciseSessionController newSessionController) {
		sessionController = newSessionController;
	}
/**
 * Set the StatusMessage property value.
 */
public void setStatusMessage(int statusMessageType, String statusMessageLabel, String statusMessageText) {
	// This mutates the existing object, so anyone holding the result of getStatusMessage sees the
	// change. The other setter replaces the reference instead.
	fieldStatusMessage.setType(statusMessageType);
	fieldStatusMessage.setLabel(statusMessageLabel);
	fieldStatusMessage.setText(statusMessageText);
}
/**
 * Set the StatusMessage property value.
 * @param newStatusMessage StatusMessage
 */
public void setStatusMessage(StatusMessage newStatusMessage) {
		fieldStatusMessage = newStatusMessage;
	}

public void showHelp() {
		
			
	Logger.getLogger("wr").debug("Help key pressed");
	Logger.getLogger("wr").debug("Help context:" + getCurrentActivityPanel().getHelpContext());
	
	
	
	 try {
		 String helpUrl;
		 String startUrl = "file://" + System.getProperty("user.dir")  + System.getProperty("file.separator")  
       	 												 + "WebHelp" + System.getProperty("file.separator");
       	 		
			// A context starting with "#" falls back to the general help page. Otherwise it names
			// a page, e.g. "Intro" gives WebHelp/Intro.htm under the working directory.
			if (getCurrentActivityPanel().getHelpContext().startsWith("#")) {
				 helpUrl = startUrl + "Word_Roots_Software.htm";		  
			} else{
			      helpUrl = startUrl  + getCurrentActivityPanel().getHelpContext() + ".htm";
			}
		BrowserLauncher.openURL(helpUrl);	    	
   
		
	    } catch (IOException ex) {
	    Logger.getLogger("wr").error("Could not open help pages!", ex);
	    }
			
	
	
	 } 
	 
}
