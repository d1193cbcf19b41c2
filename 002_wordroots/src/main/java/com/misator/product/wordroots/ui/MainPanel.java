/*
 * Builds the main menu screen as an 800x505 absolutely positioned panel. It layers a city scene
 * (background, the session controller's building map, trees and bushes) beneath a menu cluster
 * that holds three navigation buttons and three on/off switches. The constructor calls initialize,
 * which creates the session controller and assembles the components through lazily cached getters.
 * It then registers one shared listener and loads each switch's state from the user config. Switch
 * clicks write the matching property and save the config at once, navigation buttons hand
 * activity-change events to the inherited fire method, and the score button opens a popup that
 * shares the controller.
 */
package com.misator.product.wordroots.ui;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.ui.event.MainFrameActionListenerEvent;
import com.misator.product.wordroots.ui.event.WRActivityEvent;
import com.misator.product.wordroots.ui.exercise.ScorePopup;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class MainPanel extends BaseActivityPanel
{
	private JLabel ivjJLabel2 = null;
	/**
	 * One listener instance, registered on all six controls in initConnections, routes each event
	 * by comparing its source with the cached getter results.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel3 = null;
	private JPanel ivjJPanel2 = null;

	/**
	 * Session controller whose building map fills the city layer and which the score popup
	 * receives; initialize assigns it before anything reads it.
	 */
	private ExerciseSessionController controller;

	/**
	 * Transparent panel holding only the controller's building map, stacked between the tree layer
	 * and the background inside JPanel2.
	 */
	private JPanel ivjCityLayerJPanel = null;
	private FlowLayout ivjCityLayerJPanelFlowLayout = null;
	private JCheckBox ivjAutogradingJCheckBox = null;
	private JButton ivjScoreJButton = null;
	private JButton ivjIntroductionJButton = null;
	private JLabel ivjJLabel4 = null;
	private JLabel ivjJLabel5 = null;
	private JLabel ivjJLabel6 = null;
	private JPanel ivjJPanel1 = null;
	private GridLayout ivjJPanel1GridLayout = null;
	private JPanel ivjJPanel3 = null;
	private JLabel ivjJLabel7 = null;
	private GridLayout ivjJPanel3GridLayout = null;
	private JLabel ivjJLabel9 = null;
	private JPanel ivjJPanel4 = null;
	private JLabel ivjJLabel10 = null;
	private JLabel ivjJLabel11 = null;
	private JPanel ivjJPanel5 = null;
	private JPanel ivjJPanel6 = null;
	
	/**
	 * Most recently opened score popup, kept so that a click while it is still visible does not
	 * open a second one.
	 */
	private ScorePopup aScorePopup;
	private JLabel ivjJLabel8 = null;
	private JPanel ivjJPanel7 = null;
	private JButton ivjWorkoutJButton = null;
	private JCheckBox ivjSoundsJCheckBox = null;
	private JCheckBox ivjUserPromptsJCheckBox = null;
	
/**
 * Identity comparisons work because every getter caches its component, so each getter returns the
 * very instance the listener was registered on; the checks are separate ifs, but a given source
 * matches only one of them.
 */
class IvjEventHandler implements java.awt.event.ActionListener
{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == MainPanel.this.getIntroductionJButton())
				connEtoC2(e);
			if (e.getSource() == MainPanel.this.getAutogradingJCheckBox())
				connEtoC3(e);
			if (e.getSource() == MainPanel.this.getScoreJButton())
				connEtoC6(e);
			if (e.getSource() == MainPanel.this.getWorkoutJButton())
				connEtoC7(e);
			if (e.getSource() == MainPanel.this.getUserPromptsJCheckBox())
				connEtoC1(e);
			if (e.getSource() == MainPanel.this.getSoundsJCheckBox())
				connEtoC4(e);
		}
	};
	
public MainPanel()
{
	super();
	initialize();
}
/**
 * Stores "true" or "false" under user.autograding from the box's state after the click and saves
 * immediately, so every toggle persists; initialize reads the same key back on the next
 * construction.
 */
public void autogradingJCheckBox_ActionPerformed(java.awt.event.ActionEvent actionEvent)
{
	if (ivjAutogradingJCheckBox.isSelected()) {
		WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.autograding", "true");
	}
	else {
		WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.autograding", "false");
	}
	WRAppController.getInstance().getSimpleUserConfigManager().saveConfig();
}
/**
 * Each connEtoC wrapper runs one handler and sends any Throwable, errors included, to
 * handleException, so a failing handler prints a stack trace instead of propagating out of the
 * Swing event dispatch.
 */
private void connEtoC1(ActionEvent event)
{
	try {
		userPromptsJCheckBox_ActionPerformed(event);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent event)
{
	try {
		introductionJButton_ActionPerformed(event);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ActionEvent event)
{
	try {
		autogradingJCheckBox_ActionPerformed(event);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(ActionEvent event)
{
	try {
		soundsJCheckBox_ActionPerformed(event);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(ActionEvent event)
{
	try {
		scoreJButton_ActionPerformed(event);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(ActionEvent event)
{
	try {
		workoutJButton_ActionPerformed(event);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Built on first call and cached, so the listener, JPanel1 and initialize all see the same box.
 * The two GIF icons make it an on/off switch, with text, border, focus paint and content area
 * cleared so only the image shows. If any step throws, the failure is printed and the field keeps
 * whatever was assigned before it.
 */
private javax.swing.JCheckBox getAutogradingJCheckBox()
{
	if (ivjAutogradingJCheckBox == null) {
		try {
			ivjAutogradingJCheckBox = new javax.swing.JCheckBox();
			ivjAutogradingJCheckBox.setName("AutogradingJCheckBox");
			ivjAutogradingJCheckBox.setOpaque(false);
			ivjAutogradingJCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/images/menu/switch_on.gif")));
			ivjAutogradingJCheckBox.setText("");
			ivjAutogradingJCheckBox.setFocusPainted(false);
			ivjAutogradingJCheckBox.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjAutogradingJCheckBox.setBorderPainted(false);
			ivjAutogradingJCheckBox.setIcon(new ImageIcon(getClass().getResource("/images/menu/switch_off.gif")));
			ivjAutogradingJCheckBox.setContentAreaFilled(false);
			ivjAutogradingJCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjAutogradingJCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAutogradingJCheckBox;
}
/**
 * Uses the full 800x450 scene bounds so the building map lines up with the image layers around it.
 */
private javax.swing.JPanel getCityLayerJPanel()
{
	if (ivjCityLayerJPanel == null) {
		try {
			ivjCityLayerJPanel = new javax.swing.JPanel();
			ivjCityLayerJPanel.setName("CityLayerJPanel");
			ivjCityLayerJPanel.setOpaque(false);
			ivjCityLayerJPanel.setLayout(getCityLayerJPanelFlowLayout());
			ivjCityLayerJPanel.setBounds(0, 0, 800, 450);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCityLayerJPanel;
}
/**
 * Returns a new FlowLayout on each call with both gaps at 0, so the building map sits flush with
 * the top of the city layer, centred horizontally.
 */
private FlowLayout getCityLayerJPanelFlowLayout()
{
	FlowLayout ivjCityLayerJPanelFlowLayout = null;
	try {
		ivjCityLayerJPanelFlowLayout = new FlowLayout();
		ivjCityLayerJPanelFlowLayout.setVgap(0);
		ivjCityLayerJPanelFlowLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjCityLayerJPanelFlowLayout;
}
/**
 * Creates a controller only if none exists; because initialize assigns one first, this normally
 * returns that same instance.
 */
public ExerciseSessionController getController()
{
	if(controller == null)
	{
		controller = new ExerciseSessionController();	
	}
	return controller;
}
private JButton getIntroductionJButton()
{
	if (ivjIntroductionJButton == null) {
		try {
			ivjIntroductionJButton = new JButton();
			ivjIntroductionJButton.setName("IntroductionJButton");
			ivjIntroductionJButton.setAlignmentX(0.5f);
			ivjIntroductionJButton.setText("Introduction");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIntroductionJButton;
}
/**
 * Tree layer, given the full 800x450 scene bounds so it aligns with the background and bush
 * layers.
 */
private javax.swing.JLabel getJLabel1()
{
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setIcon(new ImageIcon(getClass().getResource("/images/city/tree_layer3.gif")));
			ivjJLabel1.setAlignmentX(0.5f);
			ivjJLabel1.setText("");
			ivjJLabel1.setBounds(0, 0, 800, 450);
			ivjJLabel1.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
private JLabel getJLabel10()
{
	if (ivjJLabel10 == null) {
		try {
			ivjJLabel10 = new JLabel();
			ivjJLabel10.setName("JLabel10");
			ivjJLabel10.setIcon(new ImageIcon(getClass().getResource("/images/menu/bullet.gif")));
			ivjJLabel10.setText("");
			ivjJLabel10.setMaximumSize(new Dimension(14, 9));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel10;
}
private JLabel getJLabel11()
{
	if (ivjJLabel11 == null) {
		try {
			ivjJLabel11 = new JLabel();
			ivjJLabel11.setName("JLabel11");
			ivjJLabel11.setIcon(new ImageIcon(getClass().getResource("/images/menu/bullet.gif")));
			ivjJLabel11.setText("");
			ivjJLabel11.setMaximumSize(new Dimension(14, 9));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel11;
}
/**
 * Background layer, the lowest child of JPanel2; its preferred size matches its 800x450 bounds.
 */
private javax.swing.JLabel getJLabel2()
{
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new javax.swing.JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setText("");
			ivjJLabel2.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJLabel2.setHorizontalTextPosition(SwingConstants.LEFT);
			ivjJLabel2.setIcon(new ImageIcon(getClass().getResource("/images/city/background_layer1.jpg")));
			ivjJLabel2.setPreferredSize(new java.awt.Dimension(800, 450));
			ivjJLabel2.setAlignmentX(0.5f);
			ivjJLabel2.setBounds(0, 0, 800, 450);
			ivjJLabel2.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjJLabel2.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}
/**
 * Sign image sized 310x199, the same as the fixed JPanel7 bounds. It is added last there, so it
 * paints beneath the logo, buttons and switches.
 */
private javax.swing.JLabel getJLabel3()
{
	if (ivjJLabel3 == null) {
		try {
			ivjJLabel3 = new javax.swing.JLabel();
			ivjJLabel3.setName("JLabel3");
			ivjJLabel3.setIcon(new ImageIcon(getClass().getResource("/images/city/sign2_layer4.gif")));
			ivjJLabel3.setOpaque(false);
			ivjJLabel3.setText("");
			ivjJLabel3.setBounds(0, 0, 310, 199);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel3;
}
private JLabel getJLabel4()
{
	if (ivjJLabel4 == null) {
		try {
			ivjJLabel4 = new JLabel();
			ivjJLabel4.setName("JLabel4");
			ivjJLabel4.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjJLabel4.setText("Auto-Grading");
			ivjJLabel4.setForeground(Color.black);
			ivjJLabel4.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel4;
}
private JLabel getJLabel5()
{
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new JLabel();
			ivjJLabel5.setName("JLabel5");
			ivjJLabel5.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjJLabel5.setText("User Prompts");
			ivjJLabel5.setForeground(Color.black);
			ivjJLabel5.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}
private JLabel getJLabel6()
{
	if (ivjJLabel6 == null) {
		try {
			ivjJLabel6 = new JLabel();
			ivjJLabel6.setName("JLabel6");
			ivjJLabel6.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			ivjJLabel6.setText("Sounds");
			ivjJLabel6.setForeground(Color.black);
			ivjJLabel6.setHorizontalAlignment(SwingConstants.LEFT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel6;
}
private javax.swing.JLabel getJLabel7()
{
	if (ivjJLabel7 == null) {
		try {
			ivjJLabel7 = new javax.swing.JLabel();
			ivjJLabel7.setName("JLabel7");
			ivjJLabel7.setIcon(new ImageIcon(getClass().getResource("/images/menu/wr_logo.gif")));
			ivjJLabel7.setText("");
			// Placed at x 204, y 5 inside JPanel7; with the 101x89 image it reaches x 305 and y
			// 94, within the 310x199 panel.
			ivjJLabel7.setBounds(204, 5, 101, 89);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel7;
}

/**
 * The bush icon is set only when getEditionName returns 7829 or 0. For any other value the label
 * keeps a null icon and, though still added to JPanel2, paints nothing. The edition lookup is
 * repeated for each comparison.
 */
private javax.swing.JLabel getJLabel8()
{
	if (ivjJLabel8 == null) {
		try {
			ivjJLabel8 = new javax.swing.JLabel();
			ivjJLabel8.setName("JLabel8");
			ivjJLabel8.setIcon(null);
			ivjJLabel8.setText("");
			ivjJLabel8.setBounds(0, 0, 800, 450);
			if (WRAppController.getInstance().getEditionConfigManager().getEditionName() == 7829 ||
				WRAppController.getInstance().getEditionConfigManager().getEditionName() == 0)
			{
				ivjJLabel8.setIcon(new ImageIcon(getClass().getResource("/images/city/bush_layer5.gif")));
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel8;
}
/**
 * One of three matching bullet labels; the 14x9 maximum size keeps the bullet narrow in its
 * BoxLayout row, and only this one also gets a 9x9 preferred size.
 */
private JLabel getJLabel9()
{
	if (ivjJLabel9 == null) {
		try {
			ivjJLabel9 = new JLabel();
			ivjJLabel9.setName("JLabel9");
			ivjJLabel9.setIcon(new ImageIcon(getClass().getResource("/images/menu/bullet.gif")));
			ivjJLabel9.setPreferredSize(new java.awt.Dimension(9, 9));
			ivjJLabel9.setText("");
			ivjJLabel9.setMaximumSize(new Dimension(14, 9));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel9;
}
/**
 * Assigning the field before the add calls lets getJPanel1() inside return this same panel rather
 * than recurse. The six components fill GridLayout(0, 2) row by row: three rows, each a
 * bullet-and-caption panel on the left and its switch on the right. At 216x98, each cell is 108
 * wide and about 32 high.
 */
private javax.swing.JPanel getJPanel1()
{
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setOpaque(false);
			ivjJPanel1.setLayout(getJPanel1GridLayout());
			ivjJPanel1.setBounds(90, 100, 216, 98);
			getJPanel1().add(getJPanel4(), getJPanel4().getName());
			getJPanel1().add(getAutogradingJCheckBox(), getAutogradingJCheckBox().getName());
			getJPanel1().add(getJPanel5(), getJPanel5().getName());
			getJPanel1().add(getUserPromptsJCheckBox(), getUserPromptsJCheckBox().getName());
			getJPanel1().add(getJPanel6(), getJPanel6().getName());
			getJPanel1().add(getSoundsJCheckBox(), getSoundsJCheckBox().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Zero rows lets the row count grow with the components while the column count stays fixed at two.
 */
private GridLayout getJPanel1GridLayout()
{
	GridLayout ivjJPanel1GridLayout = null;
	try {
		ivjJPanel1GridLayout = new GridLayout(0, 2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjJPanel1GridLayout;
}
/**
 * Null layout, so every child keeps its own bounds. Swing paints index 0 on top, so the add order
 * sets depth: bushes over trees, over the building map, over the background. Placing it at y 27
 * leaves 27 pixels above the scene in the 505-high panel, and 27 + 450 = 477 leaves 28 below.
 */
private javax.swing.JPanel getJPanel2()
{
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setOpaque(false);
			ivjJPanel2.setLayout(null);
			ivjJPanel2.setAlignmentY(0.5f);
			ivjJPanel2.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(800, 450));
			ivjJPanel2.setAlignmentX(0.5f);
			ivjJPanel2.setBounds(0, 27, 800, 450);
			ivjJPanel2.setMinimumSize(new java.awt.Dimension(0, 0));
			getJPanel2().add(getJLabel8(), getJLabel8().getName());
			getJPanel2().add(getJLabel1(), getJLabel1().getName());
			getJPanel2().add(getCityLayerJPanel(), getCityLayerJPanel().getName());
			getJPanel2().add(getJLabel2(), getJLabel2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
/**
 * Three buttons stacked in one column. With a height of 93 and two 5-pixel gaps, each button gets
 * (93 - 10) / 3 = 27 pixels, truncated. GridLayout ignores the size hints set on WorkoutJButton.
 */
private JPanel getJPanel3()
{
	if (ivjJPanel3 == null) {
		try {
			ivjJPanel3 = new JPanel();
			ivjJPanel3.setName("JPanel3");
			ivjJPanel3.setOpaque(false);
			ivjJPanel3.setLayout(getJPanel3GridLayout());
			ivjJPanel3.setBounds(15, 10, 173, 93);
			getJPanel3().add(getWorkoutJButton(), getWorkoutJButton().getName());
			getJPanel3().add(getScoreJButton(), getScoreJButton().getName());
			getJPanel3().add(getIntroductionJButton(), getIntroductionJButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel3;
}
private GridLayout getJPanel3GridLayout()
{
	GridLayout ivjJPanel3GridLayout = null;
	try {
		ivjJPanel3GridLayout = new GridLayout(0, 1);
		// Vertical gap between the stacked buttons; changing it changes the per-button height
		// computed from the fixed 93-pixel panel.
		ivjJPanel3GridLayout.setVgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjJPanel3GridLayout;
}
/**
 * BoxLayout must be given the container it lays out, and getJPanel4() returns this panel because
 * the field is already set. The bullet and caption run left to right.
 */
private JPanel getJPanel4()
{
	if (ivjJPanel4 == null) {
		try {
			ivjJPanel4 = new JPanel();
			ivjJPanel4.setName("JPanel4");
			ivjJPanel4.setOpaque(false);
			ivjJPanel4.setLayout(new BoxLayout(getJPanel4(), BoxLayout.X_AXIS));
			getJPanel4().add(getJLabel9(), getJLabel9().getName());
			getJPanel4().add(getJLabel4(), getJLabel4().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel4;
}
private JPanel getJPanel5()
{
	if (ivjJPanel5 == null) {
		try {
			ivjJPanel5 = new JPanel();
			ivjJPanel5.setName("JPanel5");
			ivjJPanel5.setOpaque(false);
			ivjJPanel5.setLayout(new BoxLayout(getJPanel5(), BoxLayout.X_AXIS));
			getJPanel5().add(getJLabel10(), getJLabel10().getName());
			getJPanel5().add(getJLabel5(), getJLabel5().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel5;
}
private JPanel getJPanel6()
{
	if (ivjJPanel6 == null) {
		try {
			ivjJPanel6 = new JPanel();
			ivjJPanel6.setName("JPanel6");
			ivjJPanel6.setOpaque(false);
			ivjJPanel6.setLayout(new BoxLayout(getJPanel6(), BoxLayout.X_AXIS));
			getJPanel6().add(getJLabel11(), getJLabel11().getName());
			getJPanel6().add(getJLabel6(), getJLabel6().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel6;
}
/**
 * Menu cluster with null layout. The add order puts the logo on top and the sign at the bottom.
 */
private JPanel getJPanel7()
{
	if (ivjJPanel7 == null) {
		try {
			ivjJPanel7 = new JPanel();
			ivjJPanel7.setName("JPanel7");
			ivjJPanel7.setOpaque(false);
			ivjJPanel7.setLayout(null);
			ivjJPanel7.setBounds(490, 27, 310, 199);
			getJPanel7().add(getJLabel7(), getJLabel7().getName());
			getJPanel7().add(getJPanel3(), getJPanel3().getName());
			getJPanel7().add(getJPanel1(), getJPanel1().getName());
			getJPanel7().add(getJLabel3(), getJLabel3().getName());
			// the edition configuration decides where the menu panel goes
			ivjJPanel7.setBounds(WRAppController.getInstance().getEditionConfigManager().getMenuPanelBounds());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel7;
}
private JButton getScoreJButton()
{
	if (ivjScoreJButton == null) {
		try {
			ivjScoreJButton = new JButton();
			ivjScoreJButton.setName("ScoreJButton");
			ivjScoreJButton.setAlignmentX(0.5f);
			ivjScoreJButton.setText("View Scores");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScoreJButton;
}
/**
 * Same switch setup as the autograding box, but left opaque here with a dark gray background;
 * initialize makes it transparent after loading its state.
 */
private JCheckBox getSoundsJCheckBox()
{
	if (ivjSoundsJCheckBox == null) {
		try {
			ivjSoundsJCheckBox = new JCheckBox();
			ivjSoundsJCheckBox.setName("SoundsJCheckBox");
			ivjSoundsJCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/images/menu/switch_on.gif")));
			ivjSoundsJCheckBox.setText("");
			ivjSoundsJCheckBox.setBackground(Color.darkGray);
			ivjSoundsJCheckBox.setFocusPainted(false);
			ivjSoundsJCheckBox.setActionCommand("");
			ivjSoundsJCheckBox.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjSoundsJCheckBox.setIcon(new ImageIcon(getClass().getResource("/images/menu/switch_off.gif")));
			ivjSoundsJCheckBox.setContentAreaFilled(false);
			ivjSoundsJCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjSoundsJCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSoundsJCheckBox;
}
/**
 * Same switch setup again, also left opaque until initialize. The explicit null pressed icon means
 * no separate image is shown while the box is held down.
 */
private JCheckBox getUserPromptsJCheckBox()
{
	if (ivjUserPromptsJCheckBox == null) {
		try {
			ivjUserPromptsJCheckBox = new JCheckBox();
			ivjUserPromptsJCheckBox.setName("UserPromptsJCheckBox");
			ivjUserPromptsJCheckBox.setSelectedIcon(new ImageIcon(getClass().getResource("/images/menu/switch_on.gif")));
			ivjUserPromptsJCheckBox.setFocusPainted(false);
			ivjUserPromptsJCheckBox.setActionCommand("");
			ivjUserPromptsJCheckBox.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjUserPromptsJCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjUserPromptsJCheckBox.setPressedIcon(null);
			ivjUserPromptsJCheckBox.setText("");
			ivjUserPromptsJCheckBox.setBackground(Color.darkGray);
			ivjUserPromptsJCheckBox.setIcon(new ImageIcon(getClass().getResource("/images/menu/switch_off.gif")));
			ivjUserPromptsJCheckBox.setContentAreaFilled(false);
			ivjUserPromptsJCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUserPromptsJCheckBox;
}
/**
 * Min, preferred and max are all 115x25, which pins its size under size-respecting layouts; its
 * action command matches its label.
 */
private JButton getWorkoutJButton()
{
	if (ivjWorkoutJButton == null) {
		try {
			ivjWorkoutJButton = new JButton();
			ivjWorkoutJButton.setName("WorkoutJButton");
			ivjWorkoutJButton.setText("Select Activity");
			ivjWorkoutJButton.setMaximumSize(new Dimension(115, 25));
			ivjWorkoutJButton.setActionCommand("Select Activity");
			ivjWorkoutJButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjWorkoutJButton.setPreferredSize(new Dimension(115, 25));
			ivjWorkoutJButton.setAlignmentX(0.5f);
			ivjWorkoutJButton.setMinimumSize(new Dimension(115, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWorkoutJButton;
}
/**
 * Prints a banner and stack trace to standard output and returns. Callers then continue, so a
 * getter failure leaves its field null or partly configured, and later calls return that field as
 * it is.
 */
private void handleException(Throwable exception)
{
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Must run after the getters have created the controls. It registers the shared handler once per
 * control, so a second call would make each handler run twice per click.
 */
private void initConnections() throws Exception
{
	getIntroductionJButton().addActionListener(ivjEventHandler);
	getAutogradingJCheckBox().addActionListener(ivjEventHandler);
	getScoreJButton().addActionListener(ivjEventHandler);
	getWorkoutJButton().addActionListener(ivjEventHandler);
	getUserPromptsJCheckBox().addActionListener(ivjEventHandler);
	getSoundsJCheckBox().addActionListener(ivjEventHandler);
}
/**
 * Order matters here. The controller is created and reset first, and the panel is fixed at 800x505
 * with null layout. The menu cluster is added before the scene so it paints above it, and
 * listeners are attached last. Code after the try runs even if the try failed.
 */
private void initialize()
{
	try {
		controller = new ExerciseSessionController();      
		
		getController().reset();
		
		setName("MainPanel");
		setLayout(null);
		setAlignmentY(0.5f);
		setBackground(java.awt.Color.black);
		setMaximumSize(new java.awt.Dimension(800, 505));
		setPreferredSize(new java.awt.Dimension(800, 505));
		setAlignmentX(0.5f);
		setSize(800, 505);
		setMinimumSize(new java.awt.Dimension(800, 505));
		add(getJPanel7(), getJPanel7().getName());
		add(getJPanel2(), getJPanel2().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// The building map is added outside the try, so this step depends on the city layer having
	// been created during the assembly above.
	ivjCityLayerJPanel.add(getController().getUserBuildingMap());

    // setSelected fires no ActionEvent, so loading the saved state neither calls the handlers nor
    // re-saves the config, even though listeners are already registered. Any stored value other
    // than "true" shows the switch off.
    if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.autograding").equals("true"))
        ivjAutogradingJCheckBox.setSelected(true);
    else
        ivjAutogradingJCheckBox.setSelected(false);
	
	if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.prompting").equals("true"))
		ivjUserPromptsJCheckBox.setSelected(true);
	else
		ivjUserPromptsJCheckBox.setSelected(false);
	
	if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
		ivjSoundsJCheckBox.setSelected(true);
	else
		ivjSoundsJCheckBox.setSelected(false);


	// Made transparent only now, so the dark gray background set in their getters does not paint
	// behind the switch icons.
	ivjUserPromptsJCheckBox.setOpaque(false);
	ivjSoundsJCheckBox.setOpaque(false);
	
}
/**
 * The navigation handlers all build the same event shape: this panel as source, EVENT_CHANGE_TYPE
 * and the value 2. They differ only in the activity type passed to the inherited
 * fireActivityTypeChanged.
 */
public void introductionJButton_ActionPerformed(java.awt.event.ActionEvent actionEvent)
{
	// ask the parent to switch to the introduction activity
	fireActivityTypeChanged(
		new WRActivityEvent(
			this,
			WRActivityEvent.EVENT_CHANGE_TYPE,
			2,
			WRActivityEvent.ACTIVITY_TYPE_INTRODUCTION));
}
public void logoutJButton_ActionPerformed(java.awt.event.ActionEvent actionEvent)
{
	// ask the parent to log out
	fireActivityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 2, WRActivityEvent.ACTIVITY_TYPE_WELCOME));
}
	public static void main(String[] args) {
	}
	
	public void onExit(MainFrameActionListenerEvent event)
	{
					
	}
/**
 * A hidden popup is discarded and a fresh one is built, so the score data is loaded anew on each
 * opening.
 */
public void scoreJButton_ActionPerformed(ActionEvent event) {
	// Only display the popup if it
	// is not already visible.
	if(aScorePopup == null || !aScorePopup.isVisible())
	{
		try
		{
			aScorePopup = null;
			aScorePopup = new ScorePopup();
			// The popup is made visible first, then given the shared controller and asked to load
			// its data before being resized.
			aScorePopup.show();
			aScorePopup.setController(getController());
			aScorePopup.loadData();
			// Widens the window by its insets so borders do not eat into the content area. For
			// example, 400x300 with insets top 30 and 5 elsewhere becomes 410x335.
			Insets insets=aScorePopup.getInsets();
			aScorePopup.setSize(aScorePopup.getWidth() + insets.left + insets.right,
				aScorePopup.getHeight() + insets.top + insets.bottom);
	
			aScorePopup.setVisible(true);			
		}
		catch(Throwable e)
		{
			// Failures are logged to the "wr" log4j logger. aScorePopup may still reference the
			// partly built popup, and the null-or-hidden test on the next click decides whether it
			// gets rebuilt.
			Logger.getLogger("wr").error("Exception occurred in ScorePopup.", e);
		}
	}
	
}
/**
 * Same write-then-save pattern as the autograding handler, using the user.sounds key that
 * initialize reads.
 */
public void soundsJCheckBox_ActionPerformed(java.awt.event.ActionEvent actionEvent)
{
	if (ivjSoundsJCheckBox.isSelected()) {
		WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.sounds", "true");
	}
	else {
		WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.sounds", "false");
	}
	WRAppController.getInstance().getSimpleUserConfigManager().saveConfig();
}
/**
 * The key is user.prompting, not a name derived from the checkbox. It must match the key read in
 * initialize, or the switch will not restore its state.
 */
public void userPromptsJCheckBox_ActionPerformed(java.awt.event.ActionEvent actionEvent)
{
	if (ivjUserPromptsJCheckBox.isSelected()) {
			WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.prompting", "true");
	}
	else {
		WRAppController.getInstance().getSimpleUserConfigManager().setProperty("user.prompting", "false");
	}
	WRAppController.getInstance().getSimpleUserConfigManager().saveConfig();
}
/**
 * Like the introduction handler, but with the exercise activity type; this is the handler for the
 * Select Activity button.
 */
public void workoutJButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	
	// ask the parent to switch to the activity menu
	fireActivityTypeChanged(new WRActivityEvent(this, WRActivityEvent.EVENT_CHANGE_TYPE, 2, WRActivityEvent.ACTIVITY_TYPE_EXERCISE));
}
}
