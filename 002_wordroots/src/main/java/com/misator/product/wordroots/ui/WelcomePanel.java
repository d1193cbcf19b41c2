/*
 * Shows the welcome screen, where a user picks or creates a profile before starting, as a fixed
 * 800x505 panel with absolute positions. The panel holds a gray animation label, a version label
 * and a login sub-panel with the user list and four buttons. Getters build each component lazily,
 * and initialize puts them together after first swapping the list's placeholder model for one
 * filled from the user manager's list. Button clicks pass through actionPerformed to connEtoC
 * wrappers, which print any Throwable instead of letting it reach Swing. The list model is read by
 * index alongside the manager's list, index 0 is kept as the guest, and replaying the intro needs
 * setMyOwner to have been called.
 */
package com.misator.product.wordroots.ui;

import com.misator.product.common.user.simple.CTBSSimpleUser;
import com.misator.product.common.user.simple.DefaultCTBSSimpleUser;
import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerEvent;
import com.misator.product.wordroots.ui.event.WRActivityEvent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * A base activity panel that is also the single action listener for its own buttons; it tells the
 * application about a login by firing an activity change.
 */
public class WelcomePanel extends BaseActivityPanel implements ActionListener {

	private JLabel ivjJLabel1 = null;;
	private JScrollPane ivjJScrollPane1 = null;
	private javax.swing.JButton ivjStartButton = null;

	/**
	 * The user list model.
	 */
	private DefaultListModel fieldUserListModel;

	private javax.swing.JButton ivjNewJButton = null;
	private javax.swing.JButton ivjDeleteJButton = null;
	/**
	 * The visible user list; it starts with a three-slot placeholder model that initialize
	 * replaces with getUserListModel.
	 */
	private javax.swing.JList ivjUserJList = null;

	/**
	 * Main frame reference. Hidden while the splash screen is replayed.
	 */
	private JFrame myOwner;

	private JLabel ivjEntryAnimationJLabel = null;
	private JPanel ivjLoginJPanel = null;

	private javax.swing.JButton ivjReplayIntroJButton = null;
	private javax.swing.JLabel ivjVersionJLabel = null;

	/**
	 * The whole component tree is built and wired here, so every getter returns a ready instance
	 * once construction returns.
	 */
	public WelcomePanel() {
		super();
		initialize();
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {

		// The source is compared by identity with the lazily cached buttons; because each getter
		// returns the same instance it registered in initConnections, at most one branch matches.
		if (e.getSource() == getStartButton())
			connEtoC1(e);
		if (e.getSource() == getNewJButton())
			connEtoC2(e);
		if (e.getSource() == getDeleteJButton())
			connEtoC3(e);
		if (e.getSource() == getReplayIntroJButton())
			connEtoC4(e);
	};

	/**
	 * Each connEtoC wrapper sends any Throwable from its handler to handleException, so a failing
	 * handler only prints a trace and the event thread goes on.
	 */
	private void connEtoC1(java.awt.event.ActionEvent event) {
		try {
			startButton_ActionPerformed(event);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent event) {
		try {
			newJButton_ActionPerformed(event);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	private void connEtoC3(java.awt.event.ActionEvent event) {
		try {
			deleteJButton_ActionPerformed(event);
		} catch (Throwable t) {
			this.handleException(t);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent event) {
		try {
			replayIntroJButton_ActionPerformed(event);
		} catch (Throwable t) {

			this.handleException(t);
		}
	}

	public void deleteJButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		int iSelectedIndex = getUserJList().getSelectedIndex();

		// A selected index of -1 means nothing is selected, so the method does nothing.
		if (iSelectedIndex == -1) {
			return;
		} else if (iSelectedIndex == 0) {
			JOptionPane.showMessageDialog(this, "The 'Guest' user cannot be deleted.");
			return;
		} else if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this user?") == JOptionPane.YES_OPTION) {
			try {

				// The model entry is removed first, and the manager's list is read at the same
				// index before deleteUser runs, so with aligned lists both refer to the same user;
				// for example, deleting index 2 drops model element 2 and then passes manager
				// element 2 to deleteUser.
				getUserListModel().remove(iSelectedIndex);

				WRAppController.getInstance().getUserManager().deleteUser(
					(DefaultCTBSSimpleUser) WRAppController.getInstance().getUserManager().getUserList().get(iSelectedIndex));

				Logger.getLogger("wr").info("User deleted successfully.");

				// The model held at least two entries before the removal, because index 0 cannot
				// be deleted, so at least one remains and the last index is valid to select.
				ivjUserJList.setSelectedIndex(getUserListModel().size() - 1);
				ivjUserJList.ensureIndexIsVisible(getUserListModel().size() - 1);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private JButton getDeleteJButton() {
		if (ivjDeleteJButton == null) {
			try {
				ivjDeleteJButton = new javax.swing.JButton();
				ivjDeleteJButton.setName("DeleteJButton");
				ivjDeleteJButton.setText("Delete");

				// Bounds are relative to the login sub-panel, whose null layout puts New, Delete
				// and Replay Intro in a row at y 100 (x 10, 100 and 190).
				ivjDeleteJButton.setBounds(100, 100, 85, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjDeleteJButton;
	}

	private JLabel getEntryAnimationJLabel() {
		if (ivjEntryAnimationJLabel == null) {
			try {
				ivjEntryAnimationJLabel = new JLabel();
				ivjEntryAnimationJLabel.setName("EntryAnimationJLabel");
				ivjEntryAnimationJLabel.setOpaque(true);
				ivjEntryAnimationJLabel.setText("");
				ivjEntryAnimationJLabel.setBackground(java.awt.Color.gray);
				ivjEntryAnimationJLabel.setMaximumSize(new java.awt.Dimension(800, 475));
				// The image is loaded as a classpath resource, so the gif has to be packaged under
				// that path.
				ivjEntryAnimationJLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/intro/login.gif")));

				ivjEntryAnimationJLabel.setPreferredSize(new java.awt.Dimension(800, 475));
				ivjEntryAnimationJLabel.setAlignmentX(0.5F);
				ivjEntryAnimationJLabel.setVerticalAlignment(JLabel.TOP);
				ivjEntryAnimationJLabel.setBounds(0, 0, 800, 475);
				ivjEntryAnimationJLabel.setMinimumSize(new java.awt.Dimension(800, 475));

			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjEntryAnimationJLabel;
	}

	private javax.swing.JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new javax.swing.JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjJLabel1.setText("Select/Create a User:");
				;
				ivjJLabel1.setBounds(10, 10, 167, 15);
				ivjJLabel1.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	private javax.swing.JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setBounds(10, 30, 160, 60);

				// The field is already assigned at this point, so calling the getter again returns
				// this same pane rather than recursing.
				getJScrollPane1().setViewportView(getUserJList());
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	private JPanel getLoginJPanel() {
		if (ivjLoginJPanel == null) {
			try {
				ivjLoginJPanel = new JPanel();
				ivjLoginJPanel.setName("LoginJPanel");
				// Transparent, so the animation label behind it shows through around the controls.
				ivjLoginJPanel.setOpaque(false);
				ivjLoginJPanel.setAlignmentX(0.5F);
				ivjLoginJPanel.setLayout(null);
				ivjLoginJPanel.setAlignmentY(0.5F);

				// Sits at the right side of the 800-wide panel; its children use absolute bounds
				// inside this 300x140 area.
				ivjLoginJPanel.setBounds(440, 170, 300, 140);

				// Adding children through the getters also creates them, and the list and its
				// scroll pane are built here if they do not exist yet.
				getLoginJPanel().add(getJLabel1(), getJLabel1().getName());
				getLoginJPanel().add(getJScrollPane1(), getJScrollPane1().getName());
				getLoginJPanel().add(getNewJButton(), getNewJButton().getName());
				getLoginJPanel().add(getDeleteJButton(), getDeleteJButton().getName());
				getLoginJPanel().add(getStartButton(), getStartButton().getName());
				getLoginJPanel().add(getReplayIntroJButton(), getReplayIntroJButton().getName());
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjLoginJPanel;
	}

	public JFrame getMyOwner() {
		return myOwner;
	}

	private javax.swing.JButton getNewJButton() {
		if (ivjNewJButton == null) {
			try {
				ivjNewJButton = new javax.swing.JButton();
				ivjNewJButton.setName("NewJButton");
				ivjNewJButton.setText("New");

				ivjNewJButton.setBounds(10, 100, 85, 25);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjNewJButton;
	}

	private javax.swing.JButton getReplayIntroJButton() {
		if (ivjReplayIntroJButton == null) {
			try {
				ivjReplayIntroJButton = new javax.swing.JButton();
				ivjReplayIntroJButton.setName("ReplayIntroJButton");
				ivjReplayIntroJButton.setText("Replay Intro");

				ivjReplayIntroJButton.setBounds(190, 100, 101, 25);

				// The button is created hidden, and no code in this class shows it, so its handler
				// runs only after something else makes it visible.
				ivjReplayIntroJButton.setVisible(false);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjReplayIntroJButton;
	}

	/**
	 * Return the StartButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getStartButton() {
		if (ivjStartButton == null) {
			try {
				ivjStartButton = new javax.swing.JButton();
				ivjStartButton.setName("StartButton");
				ivjStartButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
				ivjStartButton.setText("Start !");
				// Start is placed to the right of the list in a larger bold font.
				ivjStartButton.setBounds(180, 40, 85, 40);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjStartButton;
	}

	private javax.swing.JList getUserJList() {
		if (ivjUserJList == null) {
			try {
				// setSize(3) fills the placeholder model with three null entries; initialize
				// replaces this model before the panel is shown.
				DefaultListModel jlist = new DefaultListModel();
				jlist.setSize(3);
				ivjUserJList = new javax.swing.JList();
				ivjUserJList.setName("UserJList");
				ivjUserJList.setModel(jlist);
				ivjUserJList.setToolTipText("Select User");
				// This selection applies to the placeholder; because setModel clears the
				// selection, initialize selects index 0 again after the swap.
				ivjUserJList.setSelectedIndex(0);
				ivjUserJList.setAlignmentX(0.0F);
				ivjUserJList.setVisibleRowCount(4);
				ivjUserJList.setBounds(0, 0, 160, 45);
				ivjUserJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			} catch (Throwable ivjExc) {
				this.handleException(ivjExc);
			}
		}
		return ivjUserJList;
	}

	public DefaultListModel getUserListModel() {

		// The model is copied from the manager's list once, on first call; after that, new and
		// delete update the model by hand and it is not rebuilt.
		if (fieldUserListModel == null) {

			fieldUserListModel = new DefaultListModel();

			ArrayList userList = WRAppController.getInstance().getUserManager().getUserList();

			for (int i = 0; i < userList.size(); i++) {
				// Users are added in the manager's order, which keeps model indexes equal to list
				// indexes, and index 0 is the guest.
				fieldUserListModel.addElement(userList.get(i));
			}
		}

		return fieldUserListModel;
	}

	/**
	 * Return the VersionJLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getVersionJLabel() {
		if (ivjVersionJLabel == null) {
			try {
				ivjVersionJLabel = new JLabel();
				ivjVersionJLabel.setName("VersionJLabel");
				ivjVersionJLabel.setText("Version 1.4");
				ivjVersionJLabel.setBounds(675, 445, 125, 30);
				ivjVersionJLabel.setForeground(java.awt.Color.white);
				ivjVersionJLabel.setHorizontalAlignment(JLabel.CENTER);
				// The edition version replaces the fixed text set above; if that lookup throws,
				// the fixed text stays and the exception is only printed.
				ivjVersionJLabel.setText(WRAppController.getInstance().getEditionConfigManager().getEditionVersion());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVersionJLabel;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Errors are printed to standard output rather than the logger, and the caller carries on,
		// so a getter that fails can return null or a partly set-up component.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception The exception description.
	 */

	private void initConnections() throws java.lang.Exception {
		// Adding the listener again would register it twice and run each handler twice per click,
		// so this must run only once.
		getStartButton().addActionListener(this);
		getNewJButton().addActionListener(this);
		getDeleteJButton().addActionListener(this);
		getReplayIntroJButton().addActionListener(this);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// The real model goes in before the components are added, so the list shows stored users
		// from the first paint.
		try {

			// Populate user name list.
			getUserJList().setModel(getUserListModel());

			setLayout(null);
			setName("WelcomePanel");
			setLayout(null);
			setBackground(Color.darkGray);
			// The panel uses a null layout and a fixed size, and every child has absolute bounds
			// inside 800x505.
			setMaximumSize(new java.awt.Dimension(800, 505));
			setPreferredSize(new java.awt.Dimension(800, 505));
			setSize(800, 505);
			setMinimumSize(new java.awt.Dimension(800, 505));
			add(getLoginJPanel(), getLoginJPanel().getName());
			add(getVersionJLabel(), getVersionJLabel().getName());
			// Added last, the animation label has the highest child index, so Swing paints it
			// behind the login panel and the version label.
			add(getEntryAnimationJLabel(), getEntryAnimationJLabel().getName());

			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This runs after the model swap, which cleared the selection, so the first entry (the
		// guest) is selected by default.
		ivjUserJList.setSelectedIndex(0);
	}

	/**
	 * Main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Runs the panel alone in a frame that exits the JVM when it closes.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			WelcomePanel aWelcomePanel;
			aWelcomePanel = new WelcomePanel();
			frame.setContentPane(aWelcomePanel);
			frame.setSize(aWelcomePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are known only once the frame is displayable, so the size is grown by the
			// border widths to keep the content area at 800x505; for example, insets of 8 on left
			// and right make the frame 816 wide.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * new user creation button pressed.
	 * 
	 * @param actionEvent java.awt.event.ActionEvent
	 */

	public void newJButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		Logger.getLogger("wr").debug("WelcomePanel: new user ...");

		// showInputDialog returns null when the dialog is cancelled.
		String sNewUserName = JOptionPane.showInputDialog("Please enter name:");

		// A cancelled or empty name is only logged as an error, and nothing is created or added.
		if (sNewUserName != null && !sNewUserName.equals("")) {
			try {

				CTBSSimpleUser newUser = WRAppController.getInstance().getUserManager().createNewUser(sNewUserName,
					"new user");

				// The model changes only after createNewUser returns, so a failed creation leaves
				// the list as it was.
				getUserListModel().addElement(newUser);

				// The new user, appended last, becomes the selection and is scrolled into view.
				ivjUserJList.setSelectedIndex(getUserListModel().size() - 1);
				ivjUserJList.ensureIndexIsVisible(getUserListModel().size() - 1);

				Logger.getLogger("wr").info("New User creation successful");

			} catch (Exception e) {

				Logger.getLogger("wr").error("Error creating new user - " + sNewUserName);
			}
		} else {
			Logger.getLogger("wr").error("Error creating new user - " + sNewUserName);
		}
	}

	/**
	 * Nothing to do on exit.
	 */
	public void onExit(MainFrameActionListenerEvent event) {
	}

	/**
	 * Nothing to do on finish.
	 */
	public void onFinish(MainFrameActionListenerEvent event) {

	}

	/**
	 * replay splash screen.
	 * 
	 * @param actionEvent java.awt.event.ActionEvent
	 */

	public void replayIntroJButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		// If setMyOwner was never called, this throws a NullPointerException, which connEtoC4
		// catches and prints.
		getMyOwner().setVisible(false);

		// The owner frame stays hidden while the splash plays, and it is shown again only after
		// play and dispose return.
		MainFrameSplashScreen splashScreen = new MainFrameSplashScreen();

		splashScreen.play();

		splashScreen.dispose();

		Logger.getLogger("wr").debug("splash screen disposed successful");

		splashScreen = null;

		getMyOwner().setVisible(true);
	}

	/**
	 * Sets the owning frame.
	 * 
	 * @param newMyOwner javax.swing.JFrame
	 */
	public void setMyOwner(JFrame newMyOwner) {
		myOwner = newMyOwner;
	}

	/**
	 * Logs in the selected user and switches to the next activity.
	 */
	public void startButton_ActionPerformed(ActionEvent actionEvent) {

		// Nothing selected means no login; the method only logs a debug line and returns.
		if (getUserJList().getSelectedIndex() == -1) {
			Logger.getLogger("wr").debug("error login - user selection is null");
			return;
		}

		try {

			// The selected model element becomes the application's current user; a cast failure
			// lands in the catch below and no activity change is fired.
			WRAppController.getInstance().setSimpleUser(
				(CTBSSimpleUser) getUserListModel().getElementAt(getUserJList().getSelectedIndex()));

			Logger.getLogger("wr").debug(
				"user " + WRAppController.getInstance().getSimpleUser().getName() + " login  successful");

			// A value of exactly "true" sends the user to the introduction activity, and any other
			// value goes to the main activity; a missing property makes equals throw, so the error
			// is logged and no switch happens.
			if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.newuser").equals("true"))
				fireActivityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 2, WRActivityEvent.ACTIVITY_TYPE_INTRODUCTION));
			else
				fireActivityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 2, WRActivityEvent.ACTIVITY_TYPE_MAIN));

		} catch (Exception e) {
			Logger.getLogger("wr").error("error login ", e);
		}
	}
}
