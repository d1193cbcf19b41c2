/*
 * Shows the results screen for a finished exercise activity in a fixed 800x505 area. The
 * constructor builds stacked labels and panels over the city map, which it takes from the session
 * controller. It then computes the activity's score from the controller's counts, fills a totals
 * box with it and calls activityEnd on the controller. A later call to play animates the finished
 * activity's building on a background thread and, when every city building is complete, shows the
 * ending. The two buttons share one listener that either returns to exercise selection or restarts
 * the last finished activity.
 */
package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.framework.SoundResourceManager;
import com.misator.product.wordroots.score.AutoGradingScoringSystem;
import com.misator.product.wordroots.score.BaseScoringSystem;
import com.misator.product.wordroots.score.CityBuildingScore;
import com.misator.product.wordroots.score.NonAutoGradingScoringSystem;
import com.misator.product.wordroots.session.SectionScoreDescriptor;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.ui.event.WRActivityEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Uses a null layout, so each child is placed by its own bounds, and depth follows the order in
 * which initialize adds the children.
 */
public class ActivityResultsJPanel extends JPanel {
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private ExerciseSessionController esc;
	private JLabel ivjJLabel4 = null;
	private JPanel ivjTotalsJPanel = null;
	private JPanel ivjCityLayerJPanel = null;
	private FlowLayout ivjCityLayerJPanelFlowLayout = null;
	private JButton ivjSelectActivityJButton = null;

	/**
	 * A single listener instance is registered on both buttons and tells them apart by event
	 * source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private GridLayout ivjTotalsJPanelGridLayout = null;
	private JLabel ivjEndingTopJLabel = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjJLabel5 = null;
	private JLabel ivjJLabel6 = null;
	private JPanel ivjJPanel1 = null;
	private JLabel ivjJLabel7 = null;
	private FlowLayout ivjJPanel1FlowLayout = null;
	/**
	 * Set at the end of initialize to the map's label for the activity just scored; the animation
	 * thread reads and swaps its icon, so play must not run before construction finishes.
	 */
	private JLabel currentJLabel;
	private JLabel ivjJLabel8 = null;
	private JButton ivjTryAgainJButton = null;
	private JLabel ivjCityProgressJLabel = null;
	/**
	 * HTML text drawn over the summary sign. It is chosen by the building status in initialize:
	 * the low and medium statuses use this one, and the complete status uses the next.
	 */
	public static final transient String INCOMPLETE_TEXT = "<html><font size=4 color=#FFFFFF><center><p>You're on your way! Try again to complete this part of your city.";
	public static final transient String COMPLETE_TEXT = "<html><font size=4 color=#FFFFFF><center><p>Expert job! You have deciphered the documents and completed the building!";

	private JPanel ivjJPanel2 = null;

	private JPanel ivjTotalsHolderJPanel = null;

	private JLabel ivjDemoEndingTextJLabel = null;

	public ActivityResultsJPanel() {
		initialize();
	}

	public ActivityResultsJPanel(ExerciseSessionController esc) {
		this.esc = esc;
		initialize();
	}

	public void activitySelectJButton_ActionPerformed(ActionEvent e) {
		Logger.getLogger("wr").debug("activity select event: go back to activitySelection");
		esc.getUI().fireActivityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, -1, WRActivityEvent.ACTIVITY_TYPE_EXERCISE));
	}

	/**
	 * Starts the animation thread and returns at once. The sound plays only when the user property
	 * equals the exact string "true".
	 */
	private void boing() {
		boingThread bt = new boingThread(this);
		bt.start();
		if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
			SoundResourceManager.getInstance().playSound("boing");
	}

	/**
	 * Wraps the handler so that any Throwable is printed through handleException rather than
	 * reaching the AWT event thread.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			this.activitySelectJButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Same wrapping as connEtoC1, for the Try Again handler.
	 */
	private void connEtoC2(ActionEvent arg1) {
		try {
			this.tryAgainJButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Runs the ending only when all buildings of the city are complete. An empty building array
	 * also leaves the flag true, so it counts as complete.
	 */
	private void gameover() {
		int editionName = WRAppController.getInstance().getEditionConfigManager()
				.getEditionName();
		boolean fullCityCompleted = true;
		// The first building that is not STATUS_COMPLETE clears the flag and ends the scan.
		for (int i = 0; i < esc.getCityBuildings().length; i++) {
			if (esc.getCityBuildings()[i].getStatus() != CityBuildingScore.STATUS_COMPLETE) {
				fullCityCompleted = false;
				break;
			}
		}

		if (fullCityCompleted) {
			// For any edition value other than 7829 and 2563, show the demo text with a mouse
			// listener attached. For those two values, flush the cached ending image instead.
			if (editionName != 7829
					&& editionName != 2563) {
				getDemoEndingTextJLabel()
						.setText(
								"<html><center><font color=#FFFFFF><b><p>Congratulations, you're on your way!</p><p><u>Rebuild the entire city with the complete version of the software!</p></center></b></html>");
				getDemoEndingTextJLabel()
						.addMouseListener(new LabelLinkMouseListener(getDemoEndingTextJLabel()));
			} else {
				// Image.flush drops the image's reconstructable pixel data, so the next paint
				// loads it again.
				ImageResourceManager.getInstance().getImageIcon("ending").getImage()
						.flush();
			}
			// The ending icon is shown for every edition once the city is complete. Only the music
			// depends on the sound setting and on the two edition values.
			getEndingTopJLabel().setIcon(
					ImageResourceManager.getInstance().getImageIcon("ending"));
			getEndingTopJLabel().setVisible(true);
			if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds")
					.equals("true")
					&& ( editionName == 7829 
					|| editionName == 2563)) {
				SoundResourceManager.getInstance().playSound(
						"victory_music");
			}
		}
	}

	/**
	 * Lazily builds the panel that holds the controller's city map component. Later calls return
	 * the same instance.
	 */
	private JPanel getCityLayerJPanel() {
		if (ivjCityLayerJPanel == null) {
			try {
				ivjCityLayerJPanel = new JPanel();
				ivjCityLayerJPanel.setName("CityLayerJPanel");
				ivjCityLayerJPanel.setOpaque(false);
				ivjCityLayerJPanel.setLayout(getCityLayerJPanelFlowLayout());
				ivjCityLayerJPanel.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjCityLayerJPanel.setPreferredSize(new java.awt.Dimension(800, 450));
				// These bounds match the background, tree and bush labels, so all four layers
				// cover the same 0,27,800,450 rectangle.
				ivjCityLayerJPanel.setBounds(0, 27, 800, 450);
				ivjCityLayerJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
				// The map comes from the controller, and boingThread later animates one of this
				// map's building labels.
				ivjCityLayerJPanel.add(esc.getUserBuildingMap());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCityLayerJPanel;
	}

	/**
	 * Builds a new layout on every call. The local variable shadows the field of the same name,
	 * which this method leaves untouched.
	 */
	private java.awt.FlowLayout getCityLayerJPanelFlowLayout() {
		java.awt.FlowLayout ivjCityLayerJPanelFlowLayout = null;
		try {
			ivjCityLayerJPanelFlowLayout = new java.awt.FlowLayout();
			// Zero gaps put the map against the top edge of the panel. FlowLayout still centers it
			// horizontally.
			ivjCityLayerJPanelFlowLayout.setVgap(0);
			ivjCityLayerJPanelFlowLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjCityLayerJPanelFlowLayout;
	}

	private JLabel getCityProgressJLabel() {
		if (ivjCityProgressJLabel == null) {
			try {
				ivjCityProgressJLabel = new JLabel();
				ivjCityProgressJLabel.setName("CityProgressJLabel");
				ivjCityProgressJLabel.setOpaque(false);
				ivjCityProgressJLabel.setText("");
				ivjCityProgressJLabel.setBackground(Color.gray);
				ivjCityProgressJLabel.setForeground(Color.black);
				ivjCityProgressJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
				// With CENTER text position, the progress text set in initialize is drawn over the
				// sign image instead of beside it.
				ivjCityProgressJLabel.setIcon(new ImageIcon(getClass().getResource(
						"/images/city/summary_sign.gif")));
				ivjCityProgressJLabel.setBounds(15, 32, 339, 71);
				ivjCityProgressJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCityProgressJLabel;
	}

	/**
	 * Starts with empty text. gameover fills it only for editions other than 7829 and 2563.
	 */
	private JLabel getDemoEndingTextJLabel() {
		if (ivjDemoEndingTextJLabel == null) {
			try {
				ivjDemoEndingTextJLabel = new JLabel();
				ivjDemoEndingTextJLabel.setName("DemoEndingTextJLabel");
				ivjDemoEndingTextJLabel.setText("");
				ivjDemoEndingTextJLabel.setBounds(0, 27, 800, 75);
				ivjDemoEndingTextJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjDemoEndingTextJLabel
						.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjDemoEndingTextJLabel
						.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDemoEndingTextJLabel;
	}

	private JLabel getEndingTopJLabel() {
		if (ivjEndingTopJLabel == null) {
			try {
				ivjEndingTopJLabel = new JLabel();
				ivjEndingTopJLabel.setName("EndingTopJLabel");
				ivjEndingTopJLabel.setOpaque(false);
				ivjEndingTopJLabel.setText("");
				ivjEndingTopJLabel.setBackground(Color.black);
				// Hidden until gameover finds the city complete and gives it an icon.
				ivjEndingTopJLabel.setVisible(false);
				ivjEndingTopJLabel.setForeground(Color.white);
				ivjEndingTopJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjEndingTopJLabel.setIcon(null);
				ivjEndingTopJLabel.setAlignmentX(0.5f);
				ivjEndingTopJLabel.setVerticalAlignment(SwingConstants.TOP);
				ivjEndingTopJLabel.setBounds(0, 27, 800, 124);
				ivjEndingTopJLabel.setHorizontalAlignment(SwingConstants.CENTER);
				// The edition config's bounds replace the fixed bounds set two lines above.
				ivjEndingTopJLabel.setBounds(WRAppController.getInstance()
						.getEditionConfigManager().getResultsTopBounds());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEndingTopJLabel;
	}

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("Score Summary");
				ivjJLabel1.setMaximumSize(new java.awt.Dimension(92, 20));
				ivjJLabel1.setForeground(Color.white);
				ivjJLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjJLabel1.setPreferredSize(new java.awt.Dimension(92, 20));
				ivjJLabel1.setAlignmentX(0.5f);
				ivjJLabel1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
				ivjJLabel1.setBounds(0, 0, 800, 20);
				ivjJLabel1.setMinimumSize(new java.awt.Dimension(92, 20));
				ivjJLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	private JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setIcon(new ImageIcon(getClass().getResource(
						"/images/city/background_layer1.jpg")));
				ivjJLabel2.setOpaque(true);
				ivjJLabel2.setText("");
				ivjJLabel2.setBounds(0, 27, 800, 450);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	private JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setName("JLabel3");
				// A 2-pixel white matte on the right edge only acts as a separator between the
				// legend entries in the flow row.
				ivjJLabel3.setBorder(new MatteBorder(0, 0, 0, 2, Color.white));
				ivjJLabel3.setText("90% and Above = Complete Building ");
				ivjJLabel3.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	private JLabel getJLabel4() {
		if (ivjJLabel4 == null) {
			try {
				ivjJLabel4 = new JLabel();
				ivjJLabel4.setName("JLabel4");
				ivjJLabel4.setIcon(new ImageIcon(getClass().getResource(
						"/images/city/tree_layer3.gif")));
				ivjJLabel4.setText("");
				ivjJLabel4.setBounds(0, 27, 800, 450);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}

	private JLabel getJLabel5() {
		if (ivjJLabel5 == null) {
			try {
				ivjJLabel5 = new JLabel();
				ivjJLabel5.setName("JLabel5");
				ivjJLabel5.setBorder(new MatteBorder(0, 0, 0, 2, Color.white));
				ivjJLabel5.setText("85% and Above = Grayed-Out Building ");
				ivjJLabel5.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel5;
	}

	private JLabel getJLabel6() {
		if (ivjJLabel6 == null) {
			try {
				ivjJLabel6 = new JLabel();
				ivjJLabel6.setName("JLabel6");
				ivjJLabel6.setText("Below 85% = Pile of Rocks");
				ivjJLabel6.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel6;
	}

	private JLabel getJLabel7() {
		if (ivjJLabel7 == null) {
			try {
				ivjJLabel7 = new JLabel();
				ivjJLabel7.setName("JLabel7");
				ivjJLabel7.setText("Score Breakdown:");
				ivjJLabel7.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel7;
	}

	private JLabel getJLabel8() {
		if (ivjJLabel8 == null) {
			try {
				ivjJLabel8 = new JLabel();
				ivjJLabel8.setName("JLabel8");
				ivjJLabel8.setIcon(null);
				ivjJLabel8.setText("");
				ivjJLabel8.setBounds(0, 27, 800, 450);
				// The bush overlay is given an icon only for edition values 7829 and 0. Otherwise
				// the label stays empty and draws nothing.
				if ( WRAppController.getInstance()
						.getEditionConfigManager().getEditionName() == 7829
						|| WRAppController.getInstance()
						.getEditionConfigManager().getEditionName() == 0	)
					ivjJLabel8.setIcon(new ImageIcon(getClass().getResource(
							"/images/city/bush_layer5.gif")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel8;
	}

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setOpaque(false);
				ivjJPanel1.setBorder(null);
				ivjJPanel1.setLayout(getJPanel1FlowLayout());
				ivjJPanel1.setBounds(0, 475, 800, 30);
				// The nested getJPanel1 calls return the panel itself, because the field is
				// assigned before these lines run and so the lazy check does not recurse.
				getJPanel1().add(getJLabel7(), getJLabel7().getName());
				getJPanel1().add(getJLabel3(), getJLabel3().getName());
				getJPanel1().add(getJLabel5(), getJLabel5().getName());
				getJPanel1().add(getJLabel6(), getJLabel6().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private java.awt.FlowLayout getJPanel1FlowLayout() {
		java.awt.FlowLayout ivjJPanel1FlowLayout = null;
		try {
			ivjJPanel1FlowLayout = new java.awt.FlowLayout();
			ivjJPanel1FlowLayout.setHgap(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjJPanel1FlowLayout;
	}

	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new JPanel();
				ivjJPanel2.setName("JPanel2");
				ivjJPanel2.setOpaque(false);
				ivjJPanel2.setLayout(new FlowLayout());
				ivjJPanel2.setBackground(Color.darkGray);
				ivjJPanel2.setPreferredSize(new java.awt.Dimension(260, 30));
				ivjJPanel2.setMinimumSize(new java.awt.Dimension(260, 30));
				// As in getJPanel1, the field is already set, so getJPanel2 returns this same
				// panel.
				getJPanel2().add(getTryAgainJButton(), getTryAgainJButton().getName());
				getJPanel2().add(getSelectActivityJButton(),
						getSelectActivityJButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel2;
	}

	private JButton getSelectActivityJButton() {
		if (ivjSelectActivityJButton == null) {
			try {
				ivjSelectActivityJButton = new JButton();
				ivjSelectActivityJButton.setName("SelectActivityJButton");
				ivjSelectActivityJButton.setText("Select New Activity");
				ivjSelectActivityJButton.setMaximumSize(new java.awt.Dimension(170, 20));
				ivjSelectActivityJButton.setPreferredSize(new java.awt.Dimension(170, 20));
				ivjSelectActivityJButton.setAlignmentX(0.5f);
				ivjSelectActivityJButton.setMinimumSize(new java.awt.Dimension(170, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectActivityJButton;
	}

	private JPanel getTotalsHolderJPanel() {
		if (ivjTotalsHolderJPanel == null) {
			try {
				ivjTotalsHolderJPanel = new JPanel();
				ivjTotalsHolderJPanel.setName("TotalsHolderJPanel");
				ivjTotalsHolderJPanel.setOpaque(false);
				ivjTotalsHolderJPanel.setBorder(new EtchedBorder());
				ivjTotalsHolderJPanel.setLayout(new BorderLayout());
				ivjTotalsHolderJPanel.setBounds(402, 82, 305, 135);
				getTotalsHolderJPanel().add(getTotalsJPanel(), BorderLayout.CENTER);
				getTotalsHolderJPanel().add(getJPanel2(), BorderLayout.SOUTH);
				// The edition's score summary bounds replace the fixed bounds set above.
				ivjTotalsHolderJPanel.setBounds(WRAppController.getInstance()
						.getEditionConfigManager().getResultsScoreSummaryBounds());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalsHolderJPanel;
	}

	private JPanel getTotalsJPanel() {
		if (ivjTotalsJPanel == null) {
			try {
				ivjTotalsJPanel = new JPanel();
				ivjTotalsJPanel.setName("TotalsJPanel");
				ivjTotalsJPanel.setOpaque(false);
				// The title shows the controller's zero-based activity index plus one, so index 0
				// reads "Activity 1 Results".
				ivjTotalsJPanel.setBorder(new TitledBorder(null, "Activity "
						+ (esc.getActivityIdx() + 1) + " Results",
						TitledBorder.LEFT,
						TitledBorder.TOP, new java.awt.Font("dialog", java.awt.Font.BOLD, 14),
						Color.white));
				ivjTotalsJPanel.setLayout(getTotalsJPanelGridLayout());
				ivjTotalsJPanel.setBackground(Color.gray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTotalsJPanel;
	}

	private java.awt.GridLayout getTotalsJPanelGridLayout() {
		java.awt.GridLayout ivjTotalsJPanelGridLayout = null;
		try {
			// Zero rows and one column: each row that initialize adds stacks below the previous
			// one, and all rows get equal height.
			ivjTotalsJPanelGridLayout = new java.awt.GridLayout(0, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjTotalsJPanelGridLayout;
	}

	private JButton getTryAgainJButton() {
		if (ivjTryAgainJButton == null) {
			try {
				ivjTryAgainJButton = new JButton();
				ivjTryAgainJButton.setName("TryAgainJButton");
				ivjTryAgainJButton.setText("Try Again");
				ivjTryAgainJButton.setMaximumSize(new java.awt.Dimension(120, 20));
				ivjTryAgainJButton.setPreferredSize(new java.awt.Dimension(120, 20));
				ivjTryAgainJButton.setAlignmentX(0.5f);
				ivjTryAgainJButton.setMinimumSize(new java.awt.Dimension(120, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTryAgainJButton;
	}

	/**
	 * Prints the stack trace and returns. Callers go on with whatever was built, so a getter whose
	 * setup failed can return null or a half-configured component.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Runs after all components are added; the getters return the same button instances that sit
	 * in JPanel2.
	 */
	private void initConnections() throws java.lang.Exception {
		getSelectActivityJButton().addActionListener(ivjEventHandler);
		getTryAgainJButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Builds the layout, then reads the scores from the controller and ends the activity. The
	 * score part runs outside the try block, so its exceptions propagate to the constructor's
	 * caller.
	 */
	private void initialize() {
		try {

			setName("ActivityResultsJPanel");
			setLayout(null);
			setAlignmentY(0.5f);
			setBackground(Color.black);
			setMaximumSize(new java.awt.Dimension(800, 505));
			setPreferredSize(new java.awt.Dimension(800, 505));
			setAlignmentX(0.5f);
			setSize(800, 505);
			setMinimumSize(new java.awt.Dimension(800, 505));
			// In Swing the child added first is painted on top. The resulting order from top down
			// is: totals box, legend row, demo text, ending image, progress sign, bush, title,
			// tree, city map, and the opaque background last. Reordering these calls changes which
			// layers hide which.
			add(getTotalsHolderJPanel(), getTotalsHolderJPanel().getName());
			add(getJPanel1(), getJPanel1().getName());
			add(getDemoEndingTextJLabel(), getDemoEndingTextJLabel().getName());
			add(getEndingTopJLabel(), getEndingTopJLabel().getName());
			add(getCityProgressJLabel(), getCityProgressJLabel().getName());
			add(getJLabel8(), getJLabel8().getName());
			add(getJLabel1(), getJLabel1().getName());
			add(getJLabel4(), getJLabel4().getName());
			add(getCityLayerJPanel(), getCityLayerJPanel().getName());
			add(getJLabel2(), getJLabel2().getName());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// number of retries per section
		SectionScoreDescriptor[] scores = new SectionScoreDescriptor[3];
		// The fixed order is matching, assembly, filling; the retry sums below depend on these
		// positions.
		scores[0] = esc.getFieldMatchingSectionAnswerDescriptor();
		scores[1] = esc.getFieldAssemblySectionAnswerDescriptor();
		scores[2] = esc.getFieldFillingSectionAnswerDescriptor();
		
		int finalScore = 0;
	
		//grading system applied
		if (esc.isAutoGrading()) {
			
			// Auto grading passes the incorrect count as its penalty input and does not read any
			// section retries.
			finalScore = AutoGradingScoringSystem.calculateScore(esc.getFieldActivityScore().getCorrect_count(),
					esc.getFieldActivityScore().getQuestion_total(), esc.getFieldActivityScore().getHints_count(), esc.getFieldActivityScore().getIncorrect_count());
		} else {
			
			// Matching and assembly retries are summed, and negative values are skipped as absent.
			// For example, retries of 2, -1 and 3 across the three sections give 2 + 0 here and 3
			// below, so 5 is passed as the retry total.
			int sectionOneRetries = 0;
			if(scores[0].getRetries() >= 0) {
				sectionOneRetries += scores[0].getRetries();
			}
			if(scores[1].getRetries() >= 0) {
				sectionOneRetries += scores[1].getRetries();
			}
			
			int sectionTwoRetries = scores[2].getRetries()>=0?scores[2].getRetries():0;
			
			finalScore = NonAutoGradingScoringSystem.calculateScore(esc.getFieldActivityScore().getCorrect_count(),
					esc.getFieldActivityScore().getQuestion_total(), esc.getFieldActivityScore().getHints_count(), sectionOneRetries + sectionTwoRetries);
		}

		// Adding .5 before the int cast rounds a non-negative product half up. For example, a
		// product of 44.6 becomes 45.1 and is cut to 45.
		int goal = (int) (BaseScoringSystem.A_PERCENTAGE * (BaseScoringSystem.CORRECT_VALUE * esc.getFieldActivityScore().getQuestion_total()) + .5);
		// The maximum shown is question_total times CORRECT_VALUE, the same value later passed to
		// getBuildingStatus.
		JLabel label = new JLabel("Points: " + finalScore + "/"
				+ (esc.getFieldActivityScore().getQuestion_total() * BaseScoringSystem.CORRECT_VALUE) + " (Goal: " + goal
				+ "+)");
		label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
		label.setForeground(Color.white);
		getTotalsJPanel().add(label);

		
		// Divides by ten points per question and truncates. For example, 55 points on 6 questions
		// gives 55/60 = 0.9166, so 91.66 is cut to 91%.
		label = new JLabel("Score: "
				+ (int) (finalScore / (double) (10 * esc.getFieldActivityScore().getQuestion_total()) * 100) + '%');
		label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
		label.setForeground(Color.white);
		getTotalsJPanel().add(label);
		
		// A horizontal box lets two counts share one grid row, with a 10-pixel fixed gap between
		// them.
		JPanel totalsJPanelBottomLine = new JPanel();
		totalsJPanelBottomLine.setLayout(new BoxLayout(totalsJPanelBottomLine,
				BoxLayout.X_AXIS));
		totalsJPanelBottomLine.setOpaque(false);
		label = new JLabel("Hints: " + esc.getFieldActivityScore().getHints_count());
		label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
		label.setForeground(Color.white);
		totalsJPanelBottomLine.add(label);
		totalsJPanelBottomLine.add(Box.createRigidArea(new Dimension(10, 0)));
		
		//grading system applied
		if (esc.isAutoGrading()) {
			// Under auto grading the second count is the incorrect total, which is the penalty its
			// score formula used.
			label = new JLabel("Incorrect: " + esc.getFieldActivityScore().getIncorrect_count());
			label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			label.setForeground(Color.white);
		} else {
			// Otherwise it shows the sum of all three sections' retries, with negatives counted as
			// zero. This matches the total passed to the non-auto score above.
			label = new JLabel("Retries: " + 
					((scores[0].getRetries()>=0?scores[0].getRetries(): 0) + (scores[1].getRetries()>=0? scores[1].getRetries():0)  + (scores[2].getRetries()>=0?scores[2].getRetries():0)));
			label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			label.setForeground(Color.white);
		}
		
		totalsJPanelBottomLine.add(label);

		getTotalsJPanel().add(totalsJPanelBottomLine);

		
		// The status is derived from the points against the maximum points. Low and medium both
		// show the incomplete text; only complete shows the success text.
		switch (com.misator.product.wordroots.score.BaseScoringSystem.getBuildingStatus(
				finalScore, esc.getFieldActivityScore().getQuestion_total() * BaseScoringSystem.CORRECT_VALUE)) {
		case CityBuildingScore.STATUS_LOW:
			label = new JLabel("Construction Status: Rock Pile");
			getCityProgressJLabel().setText(INCOMPLETE_TEXT);
			break;
		case CityBuildingScore.STATUS_MEDIUM:
			label = new JLabel("Construction Status: In Progress");
			getCityProgressJLabel().setText(INCOMPLETE_TEXT);
			break;
		case CityBuildingScore.STATUS_COMPLETE:
			label = new JLabel("Construction Status: Complete!");
			getCityProgressJLabel().setText(COMPLETE_TEXT);
			break;
		}
		label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
		label.setForeground(Color.white);
		getTotalsJPanel().add(label);
		
		
		// The index is read before activityEnd so that the animated building label belongs to the
		// activity whose scores were just shown.
		final int activityIdx = esc.getActivityIdx();
		esc.activityEnd();
		currentJLabel = esc.getUserBuildingMap().getBuildingJLabels()[activityIdx];
	}

	/**
	 * Standalone launcher that shows the panel in a frame for the controller's first activity.
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new javax.swing.JFrame();
			// Logs in the first user, Guest, as the login screen does.
			WRAppController.getInstance().setSimpleUser(WRAppController.getInstance().getUserManager().getUserForIdx(1));
			// initialize ends the started activity, here the first one.
			ExerciseSessionController controller = new ExerciseSessionController();
			controller.sessionStart();
			controller.setActivity(0);
			ActivityResultsJPanel aActivityResultsJPanel = new ActivityResultsJPanel(
					controller);
			frame.setContentPane(aActivityResultsJPanel);
			frame.setSize(aActivityResultsJPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are known only once the frame is displayed. The frame is then enlarged by
			// them so the content area keeps the panel's full 800x505.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Call only after construction. The animation runs on its own thread, so gameover proceeds
	 * while the building is still bouncing.
	 */
	public void play() {
		boing();
		gameover();
	}

	/**
	 * Restarts the last finished activity. lastActivityDone supplies the index, which is reused
	 * for the status check and for setActivityIdx.
	 */
	public void tryAgainJButton_ActionPerformed(ActionEvent e) {
		final int startActivityIdx = esc.lastActivityDone();
		System.out.println("ActivitySelection:startActivity -- " + startActivityIdx);
		// Confirmation is needed only when the building is past STATUS_LOW. Only an explicit No
		// cancels. Closing the dialog goes on with the restart.
		if (esc.getCityBuildings(startActivityIdx).getStatus() > CityBuildingScore.STATUS_LOW) {
			if (javax.swing.JOptionPane
					.showConfirmDialog(
							this,
							"<html><p>Entering again will erase your earlier work in this activity.<p>Are you sure you want to continue?",
							"Prompt", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
				return;
			}
		}

		// The event with index -1 first switches the UI to exercise selection, as the Select New
		// Activity button does.
		esc.getUI()
				.fireActivityTypeChanged(
						new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, -1, WRActivityEvent.ACTIVITY_TYPE_EXERCISE));
		// As a start from the selection panel does, put up the activity header.
		esc.getUI().fireActivityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 2, WRActivityEvent.ACTIVITY_TYPE_ACTIVITY));
		// The index is set after both events have fired and before the matching section is shown,
		// so that section opens on the restarted activity.
		esc.setActivityIdx(startActivityIdx);
		esc.getUI().showMatchingSection();
	}

	/**
	 * The two source checks are independent, and an event from any other source is ignored.
	 */
	class IvjEventHandler implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == ActivityResultsJPanel.this.getSelectActivityJButton()) {
				connEtoC1(e);
			}
			if (e.getSource() == ActivityResultsJPanel.this.getTryAgainJButton()) {
				connEtoC2(e);
			}
		}
	}

	/**
	 * Holds its owning panel explicitly because it is a static nested class and has no implicit
	 * outer reference.
	 */
	static class boingThread extends Thread {

		private final ActivityResultsJPanel owner;

		boingThread(ActivityResultsJPanel o) {
			owner = o;
		}

		public void run() {
			// The cast requires the building label's icon to be an ImageIcon. That icon's image is
			// already loaded, so its width and height are valid below.
			final ImageIcon currentIcon = (ImageIcon) owner.currentJLabel.getIcon();
			Image i = currentIcon.getImage();
			// Ten frames of 150 ms each last about 1.5 seconds. The factors alternate above and
			// below 1 and settle toward 1.
			double[] scales = new double[] { 2.0, 3.0, .5, .25, 1.5, .7, 1.25, .9,
					1.1, .95 };
			for (int k = 0; k < scales.length; k++) {
				// Each frame gets a fresh transparent buffer the size of the original image.
				BufferedImage bi = new BufferedImage(i.getWidth(null), i.getHeight(null),
						BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = bi.createGraphics();
				// The scale is applied about the top-left origin with width unchanged. For
				// example, 2.0 stretches the image so only its upper half fits the buffer, while
				// 0.5 draws it at half height with the lower half left transparent.
				g.drawImage(i, AffineTransform.getScaleInstance(1, scales[k]),
						owner.esc.getUserBuildingMap());
				// The labels are changed on the event thread, which also paints them.
				final ImageIcon frameIcon = new ImageIcon(bi);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						owner.currentJLabel.setIcon(frameIcon);
					}
				});
				// An interrupt only shortens the current pause; the loop still runs through every
				// frame.
				try {
					Thread.sleep(150);
				} catch (InterruptedException e) {
				}
				g.dispose();
			}
			// After the last frame, the original icon goes back on the building label and the tree
			// layer icon is loaded again, both on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					owner.currentJLabel.setIcon(currentIcon);
					owner.getJLabel4().setIcon(
							new ImageIcon(getClass().getResource("/images/city/tree_layer3.gif")));
				}
			});
		}
	}

}
