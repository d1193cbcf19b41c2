/*
 * Builds and runs a Swing exercise screen where the learner matches word-part rocks from a pile to
 * wheelbarrow slots, each slot labeled with a definition, beneath a scrolling list of example
 * words. initialize() pulls roots and words from the ExerciseSessionController, sizes the per-root
 * arrays and seeds the shuffle from the clock, then assembles the title, left and right panels
 * through lazy getters that read those arrays, so the arrays must exist before any panel is built.
 * Clicking a rock stores its index in the static selectedField, and a later click on a wheelbarrow
 * field consumes that selection: in auto-grading mode the placement is graded at once, otherwise
 * the rock is parked until checkAnswers(). Grading writes into the controller's
 * SectionScoreDescriptor, refreshes the score label, redraws the static wheelbarrow through
 * wheelBarrowDrawing() and may play a filmstrip through displayWheelbarrowAnimation().
 */
package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.animator.MyAnimationPlayerJPanel;
import com.misator.product.wordroots.framework.AnimationResourceManager;
import com.misator.product.wordroots.framework.FontResourceManager;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.framework.SoundResourceManager;
import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.SectionScoreDescriptor;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.session.exercise.util.ListShuffler;
import com.misator.product.wordroots.session.exercise.util.RandomNumberSet;
import com.misator.product.wordroots.session.exercise.util.RootModelUtilities;
import com.misator.product.wordroots.session.exercise.util.WordModelUtilities;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/**
 * Screen state lives in instance fields except selectedField, which is static and therefore shared
 * by every instance; init() resets it each time a panel is built, so a new section never inherits
 * a selection from an old one.
 */
public class MatchingJPanel2 extends JPanel {

    private ExerciseSessionController fieldController;
    /**
     * One field per root, built in getWheelBarrowJPanel in shuffled root order; index i here
     * matches wheelBarrowJPanels[i] and hintJButtons[i], and every per-field loop in this class
     * relies on that alignment.
     */
    private WheelBarrowField[] blankFields;
    /**
     * Words kept by init(); the list on screen is built from a shuffled array returned by
     * ListShuffler, and that array, not this one, feeds the list.
     */
    private WordModel[] words;
    /**
     * Roots kept by init(); its length sets the sizes of blankFields, hintJButtons and
     * wheelBarrowJPanels, and it is also the number correct needed to finish the section.
     */
    private RootModel[] roots;
    private JPanel ivjHintJPanel = null;
    private JLabel ivjTitleJLabel = null;
    private JPanel ivjAnimationJPanel = null;
    private JPanel ivjWheelBarrowJPanel = null;
    private BoxLayout ivjWheelBarrowJPanelBoxLayout = null;

    // The currently selected rock
    private static int selectedField = -1;
    /**
     * Ten slots for the rock grid; slot i holds the button built from roots[i], while slots from
     * roots.length up stay null because those grid cells receive plain labels instead, so loops
     * over rocks must stop at roots.length.
     */
    private RootRockJButton[] rootRocks;
    private JButton ivjNextSectionJButton = null;
    private JPanel ivjTitleJPanel = null;
    private FlowLayout ivjTitleJPanelFlowLayout = null;
    private JPanel ivjRockPileJPanel = null;
    private GridLayout ivjRockPileJPanelGridLayout = null;
    private JLabel ivjRootPileBackgroundJLabel = null;

    // The seed used for shuffling the rocks and word list
    private long seed;
    // Set true if this panel has been loaded for auto grading
    private boolean autoGrading;
    /**
     * Filled from the shared seed in getWheelBarrowJPanel and handed, one entry per field, to each
     * WheelBarrowField constructor.
     */
    private int[] indexTranslation;
    private JPanel ivjBodyJPanel = null;
    private JButton ivjCheckAnswersJButton = null;
    /**
     * One panel per blank field, showing its definition and feedback icon; checkAnswersNeeded()
     * reads that icon to tell fields graded since their last change from those not yet graded.
     */
    private WheelBarrowJPanel[] wheelBarrowJPanels;
    private JPanel ivjDirectionsJPanel = null;
    private JPanel ivjLeftJPanel = null;
    private JPanel ivjRightJPanel = null;
    private JLabel ivjScoreJLabel = null;
    private FlowLayout ivjDirectionsJPanelFlowLayout = null;
    private JToggleButton ivjDirectionsJToggleButton = null;
    private JLabel ivjDirectionsJLabel = null;
    /**
     * Routes directions toggle events to connEtoC1; it is registered on the toggle by
     * initConnections() once the panels are built.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Seven rock placements set in initialize() and used in order by wheelBarrowDrawing(): the
     * first rock drawn uses entry 0, the second entry 1, and so on, regardless of which field the
     * rock came from.
     */
    private WheelbarrowConfiguration[] wheelbarrowConfigurations;
    /**
     * Cap on rocks drawn in the wheelbarrow and the length of wheelbarrowConfigurations; the draw
     * loops stop at the smaller of this and the piece count, so each index up to it needs a
     * configuration entry.
     */
    public final static int MAX_PARTS = 7;
    /**
     * The coloured rock marks a correct part; wheelbarrowRockGray marks a filled but not correct
     * part in check-answers mode, and wheelbarrowStatic is the empty wheelbarrow drawn beneath
     * both.
     */
    private ImageIcon wheelbarrowRock;
    private ImageIcon wheelbarrowRockGray;
    private ImageIcon wheelbarrowStatic;
    private JTextArea ivjFeedbackJTextArea = null;
    private JPanel ivjHintButtonJPanel = null;
    /**
     * One button per blank field, labeled 1 to n, created at the end of initialize() because the
     * panel that holds them only exists after the left panel is built.
     */
    private HintJButton[] hintJButtons;
    private JLabel ivjBGJLabel = null;
    private JLabel ivjHintTitleJLabel = null;
    private JLabel ivjAnimationBGJLabel = null;
    private JLabel ivjBGSkyJLabel = null;
    private FlowLayout ivjHintButtonJPanelFlowLayout = null;
    private boolean warning = true;
    /**
     * Put in the feedback area when there are fewer than four roots, and shown in a dialog when a
     * first hint is asked for with three or fewer rocks still visible.
     */
    static public final transient String noHintText = "No hints are available when fewer than four word parts " +
            "appear in the rock pile.";
    private JScrollPane ivjWordListJScrollpane = null;
    private JPanel ivjScrollHolderJPanel = null;
    private JPanel ivjWordListHolderJPanel = null;
    /**
     * The filmstrip currently in the animation panel, or null; displayWheelbarrowAnimation()
     * replaces it and wheelBarrowDrawing() removes it and sets it back to null.
     */
    private MyAnimationPlayerJPanel wheelbarrow_animation;
    
    public MatchingJPanel2() {
        super();
        initialize();
    }

    /**
     * The controller must be set before initialize(), since init(), the score label, the
     * auto-grading flag and the activity title all read it.
     */
    public MatchingJPanel2(ExerciseSessionController ctrl) {
        super();
        setController(ctrl);
        initialize();
    }

    /**
     * Checks the user's answers compared to the answer key
     */
    private void checkAnswers() {
    // Counts fields newly scored by this press only; any positive count starts the filmstrip after
    // the redraw.
    int correctNow = 0;
        SectionScoreDescriptor sd =
                getController().getFieldMatchingSectionAnswerDescriptor();
        // Every press counts as a retry, even when no field holds a rock.
        sd.setRetries(sd.getRetries() + 1);
        // Drops the rock cursor that a rock selection put on the body panel.
        ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Unselect the selected rock
        if (selectedField != -1) {
            rootRocks[selectedField].setUnselectedState();
            selectedField = -1;
        }

        // Hide the directions
        if (ivjDirectionsJToggleButton.isSelected()) {
            // doClick() fires the toggle's listeners, so the directions label is hidden through
            // the normal handler path rather than set directly.
            ivjDirectionsJToggleButton.doClick();
        }

        // blankFields and rootRocks use different indices: the rock sitting in field i is
        // rootRocks[blankFields[i].getIndex()], and an index of -1 there means the field holds no
        // rock.
        for (int i = 0; i < blankFields.length; i++) {

            // Answers are compared as strings, so any rock whose label equals the field's answer
            // is accepted, not only the rock built from that field's root.
            if (blankFields[i].getUserAnswer().equals(blankFields[i].getAnswer())) {
                // A matching field that fails isOn() is skipped entirely here: it is neither
                // scored again nor reset.
                if (blankFields[i].isOn()) {
                    sd.setNumberCorrect(sd.getNumberCorrect() + 1);
                    rootRocks[blankFields[i].getIndex()].setCorrectState();
                    blankFields[i].setCorrectState();
                    // Once a field is scored its hint button is disabled, so no further hints can
                    // be asked for it.
                    hintJButtons[i].setEnabled(false);
                    wheelBarrowJPanels[i].setCorrectState();
                    correctNow++;
                }
            } else {                
                // A wrong rock goes back to the pile in its unselected and incorrect states before
                // the field itself takes its incorrect state.
                if (blankFields[i].getIndex() != -1) {
                    rootRocks[blankFields[i].getIndex()].setUnselectedState();
                    rootRocks[blankFields[i].getIndex()].setIncorrectState();                    
                }                
                // An empty field turns neutral and costs nothing, while a filled wrong one adds
                // one incorrect attempt; for example three fields, one right, one wrong and one
                // empty, add one correct and one incorrect.
                if (blankFields[i].getUserAnswer().equals("")) {
                    wheelBarrowJPanels[i].setNeutralState();                    
                } else {
                    sd.setIncorrectAttempts(sd.getIncorrectAttempts() + 1);
                    wheelBarrowJPanels[i].setIncorrectState();                                       
                }                
                blankFields[i].setIncorrectState();
            }
            // Re-enables rock i by position, not the rock placed in field i; since both arrays are
            // walked up to roots.length, every real rock is reached.
            rootRocks[i].setEnabled(true);
        }

        // Refreshes the score text from the descriptor updated above.
        fieldController.updateScore(
                fieldController.getFieldMatchingSectionAnswerDescriptor(),
                ivjScoreJLabel);
        
        // The redraw must come before the animation: wheelBarrowDrawing() removes any current
        // filmstrip and shows the static label, so calling it afterwards would drop the new
        // animation straight away.
        wheelBarrowDrawing();                
        
        if (correctNow > 0) {
            displayWheelbarrowAnimation();
        }
        
        // Completion uses the descriptor's running total, so fields scored by earlier presses
        // count toward reaching roots.length.
        if (fieldController.getFieldMatchingSectionAnswerDescriptor().getNumberCorrect() == roots.length) {
            // Disable the check answers button
            ivjCheckAnswersJButton.setEnabled(false);
            // Sounds play only when the user.sounds property equals the string true.
            if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")) { 
                SoundResourceManager.getInstance().playSound("check_answers_correct");
            }
            // Animate the next section button
            ivjNextSectionJButton.setIcon(ImageResourceManager.getInstance().getImageIcon("next_animated"));
        } else if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")) { 
            SoundResourceManager.getInstance().playSound("check_answers_incorrect");
        }
    }

    /**
     * A helper method to determine if "Check Answers" still needs to be accessed.
     */
    private boolean checkAnswersNeeded() {
        // Returns true at the first field that holds a rock but whose panel has no feedback icon,
        // meaning it was filled after the last grading; with no such field, or no fields at all,
        // it returns false.
        for (int i = 0; i < blankFields.length; i++) {
            // The question has not been answered correctly yet AND some text is there.
            if (blankFields[i].isFull() && wheelBarrowJPanels[i].getFeedbackIcon() == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps the toggle handler so any Throwable is printed by handleException instead of
     * propagating into the event dispatch.
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            directionsJToggleButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Mirrors the toggle's selected state onto the directions label; the toggle starts selected,
     * so directions show when the screen opens.
     */
    public void directionsJToggleButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        if (ivjDirectionsJToggleButton.isSelected()) {
            ivjDirectionsJLabel.setVisible(true);
        } else {
            ivjDirectionsJLabel.setVisible(false);
        }
    }

    /**
     * displays a short animation of a wheelbarrow
     * carrying rocks.
     */
    private void displayWheelbarrowAnimation() {
        // The filmstrip is chosen by the total correct so far, so with 3 correct the lookup name
        // is wheelbarrow_filmstrip_3 and the name changes with each count.
        int correct = getController().getFieldMatchingSectionAnswerDescriptor().getNumberCorrect();
        if (wheelbarrow_animation != null) {
            // The previous animation is reset and taken out of the panel, so the new one is not
            // painted under it.
            wheelbarrow_animation.reset();
            ivjAnimationJPanel.remove(wheelbarrow_animation);
        }
        wheelbarrow_animation = AnimationResourceManager.getInstance().getAnimation("wheelbarrow_filmstrip_" + correct);
        // Added after the directions and background labels, the animation sits beneath them in
        // this null-layout panel, so it shows only while they are hidden.
        ivjAnimationJPanel.add(wheelbarrow_animation);
        wheelbarrow_animation.start();
        try {
            // Sleeps 50 ms on the calling thread, which for the button and field listeners is the
            // event thread, before hiding the static background; an interruption is ignored.
            Thread.sleep(50);
        } catch (InterruptedException e) {
        }
        // Hiding the static label uncovers the animation underneath it; wheelBarrowDrawing() later
        // shows the label again.
        ivjAnimationBGJLabel.setVisible(false);
    } // End displayWheelbarrowAnimation()

    /**
     * Gives the user a hint for eliminating a root part from the matching field
     * @param intFieldNumber Field number to generate the hint for
     */
    public void eliminationHint(int intFieldNumber) {
        // Holds indices into rootRocks of rocks whose definition differs from this field's root,
        // so a rock sharing the field's meaning is never named as wrong.
        Vector hintPieces = new Vector();
        int visCount = 0;

        // Every rock's icon is reset first, clearing hint icons from an earlier hint even when
        // this call returns early below.
        for (int i = 0; i < roots.length; i++) {
            rootRocks[i].setIcon(RootRockJButton.rockIcon);
            if (!blankFields[intFieldNumber].root.getDefinition().equals(rootRocks[i].getRoot().getDefinition())) {
                hintPieces.add(new Integer(i));
            }
            // Counts rocks still shown in the pile; in check-answers mode a placed rock is hidden,
            // so this count falls as fields fill.
            if (rootRocks[i].isVisible()) {
                visCount++;
            }
        }
        
        // Only a field's first hint is refused when three or fewer rocks remain; a field whose
        // hint was already used may show it again.
        if (visCount <= 3 && !hintJButtons[intFieldNumber].isUsed()) {
            JOptionPane.showMessageDialog(this, noHintText, "Hint Unavailable!", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        // A set of random numbers used as indices for the hintPieces list
        RandomNumberSet rns = new RandomNumberSet(hintPieces.size(), seed + intFieldNumber);
        // About a third of the wrong rocks, rounded
        int pieces = (int) (hintPieces.size() / 3.0 + 0.5);
        // An integer to determine what grammar should be used for the hint
        int remaining = pieces;
        // Indicates whether the Rock at the index selected was the first rock selected
        boolean first = true;
        // The string to display as the hint
        String hintRockString = "Number " + (intFieldNumber + 1) + " is not ";
        // Worked counts: 9 wrong rocks give pieces (int)(3.0 + 0.5) = 3 and text like Number 2 is
        // not X, Y, or Z; 7 give (int)2.83 = 2 and X or Y; 2 give 1 and just X; 1 or 0 give 0, so
        // the loop is skipped and only the prefix text shows.
        while (pieces > 0) {// Prepare the text for display in the feedback box
            String wrongRock = "";
            // The number to look for among the wrong rock models
            int indexID = ((Integer) hintPieces.elementAt(
                    rns.next())).intValue();

            // An icon for the hint
            rootRocks[indexID].setIcon(RootRockJButton.hintRockIcon);

            // Depending on the type of root part, it should be given the correct format
            if (rootRocks[indexID].getRoot().getType() == RootModel.PREFIX) {
                // A prefix gets a trailing hyphen and a suffix a leading one. Any other type shows the
                // root with its alternate forms joined by slashes; a null list adds nothing.
                wrongRock = rootRocks[
                        indexID].getRoot().getRoot() + "-";
            } else if (rootRocks[
                        indexID].getRoot().getType() == RootModel.SUFFIX) {
                wrongRock = "-" +
                        rootRocks[indexID].getRoot().getRoot();
            } else {
                wrongRock = rootRocks[indexID].getRoot().getRoot();
                // Alternate forms follow the base form, so a root with two alternates reads
                // root/alt1/alt2.
                String[] extras = RootModelUtilities.getAlternateForms(rootRocks[
                            indexID].getRoot());

                if (null != extras) {
                    for (int subIdx = 0; subIdx < extras.length; subIdx++) {
                        wrongRock += "/" + extras[subIdx];
                    }
                }
            }
            // The first name follows is not directly; when three or more are named the rest are
            // joined by commas with , or before the last, and when only two are named the second
            // follows or.
            if (first) {
                hintRockString += wrongRock;
                first = false;
            } else if (remaining > 2) {
                if (pieces == 1) {
                    hintRockString += ", or " + wrongRock;
                } else {
                    hintRockString += ", " + wrongRock;
                }
            } else {
                hintRockString += " or " + wrongRock;
            }

            pieces--;
        }

        // Hints used rises once per field, on its first hint, however often that field's hint is
        // repeated.
        if (!hintJButtons[intFieldNumber].isUsed()) {
            hintJButtons[intFieldNumber].setUsedState();
            getController().getFieldMatchingSectionAnswerDescriptor().setHintsUsed(getController().getFieldMatchingSectionAnswerDescriptor().getHintsUsed()+
                    1);
        }

        // The hint replaces whatever the feedback area held.
        ivjFeedbackJTextArea.setText(hintRockString);
    }

    /**
     * Holds the static wheelbarrow image set at the end of initialize() and redrawn by
     * wheelBarrowDrawing(); its 246 by 280 bounds also size that redraw's canvas.
     */
    private javax.swing.JLabel getAnimationBGJLabel() {
        if (ivjAnimationBGJLabel == null) {
            try {
                ivjAnimationBGJLabel = new javax.swing.JLabel();
                ivjAnimationBGJLabel.setName("AnimationBGJLabel");
                ivjAnimationBGJLabel.setIcon(null);
                ivjAnimationBGJLabel.setText("");
                ivjAnimationBGJLabel.setBounds(0, 0, 246, 280);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAnimationBGJLabel;
    }

    /**
     * Return the AnimationJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getAnimationJPanel() {
        // Null layout: children are placed by their own bounds, and components added first paint
        // on top, so the directions label covers the background label while it is visible.
        if (ivjAnimationJPanel == null) {
            try {
                ivjAnimationJPanel = new javax.swing.JPanel();
                ivjAnimationJPanel.setName("AnimationJPanel");
                ivjAnimationJPanel.setBorder(null);
                ivjAnimationJPanel.setLayout(null);
                ivjAnimationJPanel.setBackground(java.awt.Color.white);
                ivjAnimationJPanel.setMaximumSize(new java.awt.Dimension(0, 0));
                ivjAnimationJPanel.setPreferredSize(new java.awt.Dimension(0, 0));
                ivjAnimationJPanel.setBounds(2, 27, 246, 280);
                ivjAnimationJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
                getAnimationJPanel().add(getDirectionsJLabel(), getDirectionsJLabel().getName());
                getAnimationJPanel().add(getAnimationBGJLabel(), getAnimationBGJLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAnimationJPanel;
    }

    private javax.swing.JLabel getBGJLabel() {
        if (ivjBGJLabel == null) {
            try {
                ivjBGJLabel = new javax.swing.JLabel();
                ivjBGJLabel.setName("BGJLabel");
                ivjBGJLabel.setOpaque(false);
                ivjBGJLabel.setText("");
                ivjBGJLabel.setBackground(java.awt.Color.white);
                ivjBGJLabel.setMaximumSize(new java.awt.Dimension(0, 0));
                ivjBGJLabel.setVisible(true);
                ivjBGJLabel.setIcon(new ImageIcon(getClass().getResource("/images/section1/mountain_bg2.gif")));
                ivjBGJLabel.setPreferredSize(new java.awt.Dimension(0, 0));
                ivjBGJLabel.setVerticalAlignment(javax.swing.JLabel.TOP);
                ivjBGJLabel.setBounds(0, 143, 548, 330);
                ivjBGJLabel.setMinimumSize(new java.awt.Dimension(0, 0));
                ivjBGJLabel.setHorizontalAlignment(javax.swing.JLabel.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBGJLabel;
    }

    private javax.swing.JLabel getBGSkyJLabel() {
        if (ivjBGSkyJLabel == null) {
            try {
                ivjBGSkyJLabel = new javax.swing.JLabel();
                ivjBGSkyJLabel.setName("BGSkyJLabel");
                ivjBGSkyJLabel.setIcon(new ImageIcon(getClass().getResource("/images/section1/sky.gif")));
                ivjBGSkyJLabel.setText("");
                ivjBGSkyJLabel.setBounds(0, 2, 548, 350);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBGSkyJLabel;
    }

    public WheelBarrowField[] getBlankFields() {
        return blankFields;
    }

    /**
     * Return the BodyJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getBodyJPanel() {
        if (ivjBodyJPanel == null) {
            try {
                ivjBodyJPanel = new javax.swing.JPanel();
                ivjBodyJPanel.setName("BodyJPanel");
                ivjBodyJPanel.setOpaque(false);
                ivjBodyJPanel.setBorder(null);
                ivjBodyJPanel.setLayout(null);
                ivjBodyJPanel.setAlignmentY(0.5F);
                ivjBodyJPanel.setBackground(new java.awt.Color(255, 255, 255));
                ivjBodyJPanel.setAlignmentX(0.5F);
                ivjBodyJPanel.setBounds(0, 160, 550, 315);
                // Rock pile and wheelbarrows are added before the pile background so they paint
                // above it; their getters read roots, rootRocks, blankFields and seed, which
                // initialize() sets before this runs.
                getBodyJPanel().add(getRockPileJPanel(), getRockPileJPanel().getName());
                getBodyJPanel().add(getWheelBarrowJPanel(), getWheelBarrowJPanel().getName());
                getBodyJPanel().add(getRootPileBackgroundJLabel(), getRootPileBackgroundJLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBodyJPanel;
    }

    /**
     * Return the CheckAnswersJButton property value.
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getCheckAnswersJButton() {
        if (ivjCheckAnswersJButton == null) {
            try {
                ivjCheckAnswersJButton = new javax.swing.JButton();
                ivjCheckAnswersJButton.setName("CheckAnswersJButton");
                ivjCheckAnswersJButton.setRolloverIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_check_answers_on.gif")));
                ivjCheckAnswersJButton.setFocusPainted(false);
                ivjCheckAnswersJButton.setHorizontalTextPosition(
                        javax.swing.AbstractButton.CENTER);
                ivjCheckAnswersJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                ivjCheckAnswersJButton.setMinimumSize(
                        new java.awt.Dimension(0, 0));
                ivjCheckAnswersJButton.setPressedIcon(null);
                ivjCheckAnswersJButton.setOpaque(false);
                ivjCheckAnswersJButton.setText("");
                ivjCheckAnswersJButton.setMaximumSize(new java.awt.Dimension(0, 0));
                ivjCheckAnswersJButton.setDisabledIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_check_answers_disabled.gif")));
                ivjCheckAnswersJButton.setIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_check_answers_off.gif")));
                ivjCheckAnswersJButton.setPreferredSize(
                        new java.awt.Dimension(131, 32));
                ivjCheckAnswersJButton.setAlignmentX(
                        java.awt.Component.CENTER_ALIGNMENT);
                ivjCheckAnswersJButton.setBorderPainted(false);
                ivjCheckAnswersJButton.setContentAreaFilled(false);
                ivjCheckAnswersJButton.setRolloverEnabled(true);
                // In auto-grading mode each placement is graded on the spot, so the button stays
                // disabled and never gets a listener.
                if (!autoGrading) {
                    ivjCheckAnswersJButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            checkAnswers();
                        }
                    });
                } else {
                    ivjCheckAnswersJButton.setEnabled(false);
                }
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCheckAnswersJButton;
    }

    /**
     * Gets the ExerciseSessionController connected with this view.
     * @return The session controller being used by this class.
     */
    public ExerciseSessionController getController() {
        return fieldController;
    }

    /**
     * Returns JLabel that holds the directions
     */
    private javax.swing.JLabel getDirectionsJLabel() {
        if (ivjDirectionsJLabel == null) {
            try {
                ivjDirectionsJLabel = new javax.swing.JLabel();
                ivjDirectionsJLabel.setName("DirectionsJLabel");
                ivjDirectionsJLabel.setOpaque(true);
                ivjDirectionsJLabel.setText("");
                ivjDirectionsJLabel.setMaximumSize(new java.awt.Dimension(250, 280));
                ivjDirectionsJLabel.setVisible(true);
                ivjDirectionsJLabel.setIcon(new ImageIcon(getClass().getResource("/images/section1/section1_directions.gif")));
                ivjDirectionsJLabel.setPreferredSize(new java.awt.Dimension(250, 280));
                ivjDirectionsJLabel.setAlignmentX(0.5F);
                // Same bounds as the animation background, so when visible the directions cover
                // the whole animation area.
                ivjDirectionsJLabel.setBounds(0, 0, 246, 280);
                ivjDirectionsJLabel.setMinimumSize(new java.awt.Dimension(250, 280));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDirectionsJLabel;
    }

    /**
     * Return the DirectionsJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getDirectionsJPanel() {
        if (ivjDirectionsJPanel == null) {
            try {
                ivjDirectionsJPanel = new javax.swing.JPanel();
                ivjDirectionsJPanel.setName("DirectionsJPanel");
                ivjDirectionsJPanel.setAlignmentX(0.5F);
                ivjDirectionsJPanel.setLayout(getDirectionsJPanelFlowLayout());
                ivjDirectionsJPanel.setAlignmentY(0.5F);
                ivjDirectionsJPanel.setBackground(java.awt.Color.darkGray);
                ivjDirectionsJPanel.setBounds(2, 2, 246, 25);
                getDirectionsJPanel().add(getDirectionsJToggleButton(),
                        getDirectionsJToggleButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDirectionsJPanel;
    }

    /**
     * Return the DirectionsJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getDirectionsJPanelFlowLayout() {
        java.awt.FlowLayout ivjDirectionsJPanelFlowLayout = null;
        try {
            ivjDirectionsJPanelFlowLayout = new java.awt.FlowLayout();
            ivjDirectionsJPanelFlowLayout.setAlignment(
                    java.awt.FlowLayout.LEFT);
            ivjDirectionsJPanelFlowLayout.setVgap(0);
            ivjDirectionsJPanelFlowLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjDirectionsJPanelFlowLayout;
    }

    /**
     * Return the DirectionsJToggleButton property value.
     * @return javax.swing.JToggleButton
     */
    private javax.swing.JToggleButton getDirectionsJToggleButton() {
        if (ivjDirectionsJToggleButton == null) {
            try {
                ivjDirectionsJToggleButton = new javax.swing.JToggleButton();
                ivjDirectionsJToggleButton.setName("DirectionsJToggleButton");
                ivjDirectionsJToggleButton.setSelectedIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_directions_on.gif")));
                ivjDirectionsJToggleButton.setFocusPainted(false);
                ivjDirectionsJToggleButton.setHorizontalTextPosition(
                        javax.swing.AbstractButton.CENTER);
                // Starts selected, so directions show when the panel opens; rock clicks, Check
                // Answers and Next Section hide them through doClick().
                ivjDirectionsJToggleButton.setSelected(true);
                ivjDirectionsJToggleButton.setMinimumSize(
                        new java.awt.Dimension(0, 0));
                ivjDirectionsJToggleButton.setMargin(
                        new java.awt.Insets(0, 0, 0, 0));
                ivjDirectionsJToggleButton.setOpaque(false);
                ivjDirectionsJToggleButton.setText("");
                ivjDirectionsJToggleButton.setMaximumSize(
                        new java.awt.Dimension(0, 0));
                ivjDirectionsJToggleButton.setBorderPainted(false);
                ivjDirectionsJToggleButton.setIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_directions_off.gif")));
                ivjDirectionsJToggleButton.setAlignmentX(
                        0.5F);
                ivjDirectionsJToggleButton.setPreferredSize(
                        new java.awt.Dimension(142, 28));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDirectionsJToggleButton;
    }

    /**
     * Return the FeedbackJTextArea property value.
     * @return javax.swing.JTextArea
     */
    private javax.swing.JTextArea getFeedbackJTextArea() {
        if (ivjFeedbackJTextArea == null) {
            try {
                ivjFeedbackJTextArea = new javax.swing.JTextArea();
                ivjFeedbackJTextArea.setName("FeedbackJTextArea");
                // Without a highlighter, selecting text in this read-only area shows no highlight.
                ivjFeedbackJTextArea.setHighlighter(null);
                ivjFeedbackJTextArea.setWrapStyleWord(true);
                ivjFeedbackJTextArea.setAlignmentY(0.0F);
                ivjFeedbackJTextArea.setBounds(3, 60, 240, 100);
                ivjFeedbackJTextArea.setEditable(false);
                ivjFeedbackJTextArea.setMargin(new java.awt.Insets(5, 5, 5, 5));
                ivjFeedbackJTextArea.setLineWrap(true);
                ivjFeedbackJTextArea.setBackground(
                        new java.awt.Color(190, 190, 190));
                ivjFeedbackJTextArea.setForeground(java.awt.Color.black);
                ivjFeedbackJTextArea.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
                ivjFeedbackJTextArea.setAlignmentX(0.0F);
                ivjFeedbackJTextArea.setEnabled(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFeedbackJTextArea;
    }

    /**
     * Returns Panel that holds the Hint buttons
     */
    private javax.swing.JPanel getHintButtonJPanel() {
        if (ivjHintButtonJPanel == null) {
            try {
                ivjHintButtonJPanel = new javax.swing.JPanel();
                ivjHintButtonJPanel.setName("HintButtonJPanel");
                ivjHintButtonJPanel.setLayout(getHintButtonJPanelFlowLayout());
                ivjHintButtonJPanel.setAlignmentY(0.5F);
                ivjHintButtonJPanel.setBackground(
                        new java.awt.Color(190, 190, 190));
                ivjHintButtonJPanel.setMaximumSize(
                        new java.awt.Dimension(250, 40));
                ivjHintButtonJPanel.setForeground(java.awt.Color.white);
                ivjHintButtonJPanel.setPreferredSize(
                        new java.awt.Dimension(250, 40));
                ivjHintButtonJPanel.setAlignmentX(0.5F);
                ivjHintButtonJPanel.setBounds(3, 20, 240, 40);
                ivjHintButtonJPanel.setMinimumSize(
                        new java.awt.Dimension(250, 40));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHintButtonJPanel;
    }

    private java.awt.FlowLayout getHintButtonJPanelFlowLayout() {
        java.awt.FlowLayout ivjHintButtonJPanelFlowLayout = null;
        try {
            ivjHintButtonJPanelFlowLayout = new java.awt.FlowLayout();
            ivjHintButtonJPanelFlowLayout.setHgap(1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjHintButtonJPanelFlowLayout;
    }

    /**
     * Returns Panel that holds the hints
     */
    private javax.swing.JPanel getHintJPanel() {
        if (ivjHintJPanel == null) {
            try {
                ivjHintJPanel = new javax.swing.JPanel();
                ivjHintJPanel.setName("HintJPanel");
                // Sits below the animation area; its children use absolute bounds, with the title
                // at the top, the hint buttons from y 20 and the feedback text from y 60.
                ivjHintJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 0, 0, java.awt.Color.black));
                ivjHintJPanel.setLayout(null);
                ivjHintJPanel.setBackground(java.awt.Color.darkGray);
                ivjHintJPanel.setMaximumSize(new java.awt.Dimension(300, 50));
                ivjHintJPanel.setForeground(java.awt.Color.white);
                ivjHintJPanel.setPreferredSize(new java.awt.Dimension(300, 50));
                ivjHintJPanel.setBounds(2, 307, 246, 166);
                ivjHintJPanel.setMinimumSize(new java.awt.Dimension(300, 50));
                getHintJPanel().add(getHintTitleJLabel(), getHintTitleJLabel().getName());
                getHintJPanel().add(getHintButtonJPanel(), getHintButtonJPanel().getName());
                getHintJPanel().add(getFeedbackJTextArea(), getFeedbackJTextArea().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHintJPanel;
    }

    /**
     * Returns JLabel that holds the hint title
     */
    private javax.swing.JLabel getHintTitleJLabel() {
        if (ivjHintTitleJLabel == null) {
            try {
                ivjHintTitleJLabel = new javax.swing.JLabel();
                ivjHintTitleJLabel.setName("HintTitleJLabel");
                ivjHintTitleJLabel.setText("Hints");
                ivjHintTitleJLabel.setBounds(10, 5, 230, 14);
                ivjHintTitleJLabel.setForeground(java.awt.Color.white);
                ivjHintTitleJLabel.setHorizontalAlignment(
                        javax.swing.JLabel.LEFT);
                ivjHintTitleJLabel.setHorizontalTextPosition(
                        javax.swing.JLabel.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHintTitleJLabel;
    }

    /**
     * Return the LeftJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getLeftJPanel() {
        if (ivjLeftJPanel == null) {
            try {
                ivjLeftJPanel = new javax.swing.JPanel();
                ivjLeftJPanel.setName("LeftJPanel");
                // Three stacked sections at fixed positions: the directions bar from y 2 to 27,
                // the animation area from 27 to 307 and the hints from 307 to 473.
                ivjLeftJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 2, 2, 2, java.awt.Color.black));
                ivjLeftJPanel.setLayout(null);
                ivjLeftJPanel.setAlignmentY(0.5F);
                ivjLeftJPanel.setBackground(new java.awt.Color(255, 255, 255));
                ivjLeftJPanel.setPreferredSize(new java.awt.Dimension(250, 475));
                ivjLeftJPanel.setAlignmentX(0.5F);
                getLeftJPanel().add(getDirectionsJPanel(),
                        getDirectionsJPanel().getName());
                getLeftJPanel().add(getAnimationJPanel(),
                        getAnimationJPanel().getName());
                getLeftJPanel().add(getHintJPanel(), getHintJPanel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLeftJPanel;
    }

    /**
     * Return the NavigationJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getNavigationJPanelFlowLayout() {
        java.awt.FlowLayout ivjNavigationJPanelFlowLayout = null;
        try {
            ivjNavigationJPanelFlowLayout = new java.awt.FlowLayout();
            ivjNavigationJPanelFlowLayout.setVgap(0);
            ivjNavigationJPanelFlowLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjNavigationJPanelFlowLayout;
    }

    /**
     * Return the NextSectionJButton property value.
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getNextSectionJButton() {
        if (ivjNextSectionJButton == null) {
            try {
                ivjNextSectionJButton = new javax.swing.JButton();
                ivjNextSectionJButton.setName("NextSectionJButton");
                ivjNextSectionJButton.setRolloverIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_next_section_on.gif")));
                ivjNextSectionJButton.setFocusPainted(false);
                ivjNextSectionJButton.setHorizontalTextPosition(
                        javax.swing.AbstractButton.CENTER);
                ivjNextSectionJButton.setMinimumSize(
                        new java.awt.Dimension(0, 0));
                ivjNextSectionJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
                ivjNextSectionJButton.setPressedIcon(null);
                ivjNextSectionJButton.setText("");
                ivjNextSectionJButton.setMaximumSize(new java.awt.Dimension(0, 0));
                ivjNextSectionJButton.setBorderPainted(false);
                ivjNextSectionJButton.setPreferredSize(
                        new java.awt.Dimension(134, 32));
                ivjNextSectionJButton.setAlignmentX(
                        java.awt.Component.CENTER_ALIGNMENT);
                ivjNextSectionJButton.setIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/common/button_next_section_off.gif")));
                ivjNextSectionJButton.setContentAreaFilled(false);
                ivjNextSectionJButton.setRolloverEnabled(true);
                ivjNextSectionJButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Hide the directions
                        if (ivjDirectionsJToggleButton.isSelected()) {
                            ivjDirectionsJToggleButton.doClick();
                        }
                        // Exit the section
                        SectionScoreDescriptor sd = getController().getFieldMatchingSectionAnswerDescriptor();
                        // For example 4 of 6 correct yields You have 4/6 correct.
                        String pMessage =
                            "You have " + sd.getNumberCorrect() + "/" + sd.getCount() + " correct.";
                        String readyMessage = "Are you ready to move to the next section?";
                        String nextPrompt = "You must check answers to earn points.";
                        // Defaults to yes, so with prompting off or every answer correct the
                        // section changes with no dialog.
                        int answer = JOptionPane.YES_OPTION;
                        
                        if (getController().isSectionPrompting()) {
                            if (sd.getNumberCorrect() < sd.getCount()) {
                                // When some filled field is still ungraded, the prompt adds the
                                // reminder that checking answers earns points.
                                if (checkAnswersNeeded()) {
                                    answer = JOptionPane.showConfirmDialog(
                                            ivjBodyJPanel,
                                            pMessage + "\n" +
                                                    nextPrompt + "\n" + readyMessage,
                                            "Prompt",
                                            JOptionPane.YES_NO_OPTION);
                                } else {
                                    answer = JOptionPane.showConfirmDialog(
                                            ivjBodyJPanel,
                                            pMessage + "\n" +
                                                    readyMessage,
                                            "Prompt",
                                            JOptionPane.YES_NO_OPTION);
                                }
                            }
                        }

                        // A no answer or a closed dialog leaves the learner on this section.
                        if (answer == JOptionPane.YES_OPTION) {
                            MatchingJPanel2.this.getController().getUI().showAssemblySection();
                        }
                    }
                });
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNextSectionJButton;
    }

    /**
     * Return the RightJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getRightJPanel() {
        if (ivjRightJPanel == null) {
            try {
                ivjRightJPanel = new javax.swing.JPanel();
                ivjRightJPanel.setName("RightJPanel");
                ivjRightJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 2, 2, java.awt.Color.black));
                ivjRightJPanel.setLayout(null);
                ivjRightJPanel.setAlignmentY(0.5F);
                ivjRightJPanel.setBackground(java.awt.Color.white);
                ivjRightJPanel.setPreferredSize(new java.awt.Dimension(550, 475));
                ivjRightJPanel.setAlignmentX(0.5F);
                // The word list and body are added before the mountain and sky backdrops so they
                // paint above them in this null-layout panel.
                getRightJPanel().add(getScrollHolderJPanel(), getScrollHolderJPanel().getName());
                getRightJPanel().add(getBodyJPanel(), getBodyJPanel().getName());
                getRightJPanel().add(getBGJLabel(), getBGJLabel().getName());
                getRightJPanel().add(getBGSkyJLabel(), getBGSkyJLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRightJPanel;
    }

    /**
     * Return the RockPileJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getRockPileJPanel() {
        if (ivjRockPileJPanel == null) {
            try {
                ivjRockPileJPanel = new javax.swing.JPanel();
                ivjRockPileJPanel.setName("RockPileJPanel");
                ivjRockPileJPanel.setOpaque(false);
                ivjRockPileJPanel.setLayout(getRockPileJPanelGridLayout());
                ivjRockPileJPanel.setAlignmentY(0.5F);
                ivjRockPileJPanel.setAlignmentX(0.5F);
                ivjRockPileJPanel.setBounds(324, 110, 170, 190);

                // A final copy of the root count for the listeners below, which loop only over
                // real rocks.
                final int length = roots.length;

                // Ten cells in a two-column grid give five rows; cells from roots.length up get a
                // plain rock label that cannot be clicked, so 7 roots leave three such labels.
                for (int i = 0; i < rootRocks.length; i++) {
                    // If there are blank fields without anything displayed there: put an inactive
                    // "rock" there
                    if (i >= roots.length) {
                        ivjRockPileJPanel.add(new JLabel(RootRockJButton.rockIcon));
                    } else {
                        // Rock i wraps roots[i] in the controller's order, not the shuffled field
                        // order, and carries i as its index.
                        rootRocks[i] = new RootRockJButton(roots[i], i);                        

                        final int rockIndex = i;
                        rootRocks[i].addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                               // Hide the directions
                                if (ivjDirectionsJToggleButton.isSelected()) {
                                    ivjDirectionsJToggleButton.doClick();
                                }

                                // The body panel shows the selected rock's cursor until a field
                                // click, Check Answers or a second click on the same rock resets
                                // it.
                                ivjBodyJPanel.setCursor(rootRocks[rockIndex].getRockCursor());

                                // Unselect all fields
                                for (int i = 0; i < length; i++) {
                                    // Clears hint icons from every real rock before the selection
                                    // is shown.
                                    rootRocks[i].setIcon(RootRockJButton.rockIcon);
                                }

                                // Select the chosen one
                                rootRocks[rockIndex].setSelectedState();

                                // Unselect the last rock selected if one has been selected
                                if (selectedField != -1 && selectedField != rockIndex) {
                                    rootRocks[selectedField].setUnselectedState();
                                } else if (selectedField == rockIndex) {
                                    rootRocks[selectedField].setUnselectedState();
                                    selectedField = -1;
                                    ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                   
                                    return;
                                }

                                selectedField = rockIndex;
                            } // End actionPerformed(ActionEvent)
                        });
                        ivjRockPileJPanel.add(rootRocks[i]);
                    }
                }
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRockPileJPanel;
    }

    /**
     * Return the RockPileJPanelGridLayout property value.
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getRockPileJPanelGridLayout() {
        java.awt.GridLayout ivjRockPileJPanelGridLayout = null;
        try {
            // Zero rows with two columns lets the grid add a row for every two components.
            ivjRockPileJPanelGridLayout = new java.awt.GridLayout(0, 2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjRockPileJPanelGridLayout;
    }

    /**
     * Return the RootPileBackgroundJLabel property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getRootPileBackgroundJLabel() {
        if (ivjRootPileBackgroundJLabel == null) {
            try {
                ivjRootPileBackgroundJLabel = new javax.swing.JLabel();
                ivjRootPileBackgroundJLabel.setName("RootPileBackgroundJLabel");
                ivjRootPileBackgroundJLabel.setHorizontalTextPosition(
                        javax.swing.SwingConstants.CENTER);
                ivjRootPileBackgroundJLabel.setVerticalAlignment(
                        javax.swing.JLabel.BOTTOM);
                ivjRootPileBackgroundJLabel.setBounds(300, 15, 245, 295);
                ivjRootPileBackgroundJLabel.setMinimumSize(
                        new java.awt.Dimension(250, 315));
                ivjRootPileBackgroundJLabel.setOpaque(false);
                ivjRootPileBackgroundJLabel.setText("");
                ivjRootPileBackgroundJLabel.setBackground(
                        new java.awt.Color(255, 255, 255));
                ivjRootPileBackgroundJLabel.setMaximumSize(
                        new java.awt.Dimension(250, 315));
                ivjRootPileBackgroundJLabel.setIcon(
                        new javax.swing.ImageIcon(getClass().getResource(
                                "/images/section1/rock_pile.gif")));
                ivjRootPileBackgroundJLabel.setPreferredSize(
                        new java.awt.Dimension(250, 315));
                ivjRootPileBackgroundJLabel.setAlignmentX(0.5F);
                ivjRootPileBackgroundJLabel.setHorizontalAlignment(
                        javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }

        }
        return ivjRootPileBackgroundJLabel;

    }

    public RootRockJButton[] getRootRocks() {
        return rootRocks;

    }

    public RootModel[] getRoots() {
        return roots;

    }

    /**
     * Return the ScoreJLabel property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getScoreJLabel() {
        if (ivjScoreJLabel == null) {
            try {
                ivjScoreJLabel = new javax.swing.JLabel();
                ivjScoreJLabel.setName("ScoreJLabel");
                ivjScoreJLabel.setBorder(new javax.swing.border.EtchedBorder(java.awt.Color.gray, java.awt.Color.black));
                ivjScoreJLabel.setText("Score: 0/0 Incorrect: 0 Hints: 0");
                ivjScoreJLabel.setHorizontalTextPosition(
                        javax.swing.SwingConstants.CENTER);
                ivjScoreJLabel.setAlignmentX(0.5F);
                ivjScoreJLabel.setHorizontalAlignment(
                        javax.swing.SwingConstants.CENTER);
                ivjScoreJLabel.setFont(
                        FontResourceManager.getInstance().getFont("button"));
                // The placeholder text is replaced at once with the descriptor's current score.
                fieldController.updateScore(fieldController.getFieldMatchingSectionAnswerDescriptor(), ivjScoreJLabel);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjScoreJLabel;
    }

    /**
     * Return the ScrollHolderJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getScrollHolderJPanel() {
        if (ivjScrollHolderJPanel == null) {
            try {
                ivjScrollHolderJPanel = new javax.swing.JPanel();
                ivjScrollHolderJPanel.setName("ScrollHolderJPanel");
                ivjScrollHolderJPanel.setOpaque(false);
                // The field is assigned before setLayout, so the nested getter returns this panel
                // instead of building another.
                ivjScrollHolderJPanel.setLayout(new javax.swing.BoxLayout(getScrollHolderJPanel(), javax.swing.BoxLayout.X_AXIS));
                ivjScrollHolderJPanel.setMaximumSize(new java.awt.Dimension(0, 0));
                ivjScrollHolderJPanel.setPreferredSize(new java.awt.Dimension(0, 0));
                ivjScrollHolderJPanel.setBounds(0, 2, 550, 150);
                ivjScrollHolderJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
                getScrollHolderJPanel().add(getWordListJScrollpane(), getWordListJScrollpane().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjScrollHolderJPanel;
    }

    /**
     * Static because selectedField is shared by all instances; -1 means no rock is selected,
     * otherwise it indexes rootRocks.
     */
    public static int getSelectedField() {
        return selectedField;

    }

    /**
     * Return the TitleJLabel property value.
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getTitleJLabel() {
        if (ivjTitleJLabel == null) {
            try {
                ivjTitleJLabel = new javax.swing.JLabel();
                ivjTitleJLabel.setName("TitleJLabel");
                // Placeholder text; initialize() replaces it with the activity number from the
                // controller.
                ivjTitleJLabel.setText("Activity 1: Learning Word Parts");
                ivjTitleJLabel.setHorizontalTextPosition(
                        javax.swing.SwingConstants.CENTER);
                ivjTitleJLabel.setAlignmentX(0.5F);
                ivjTitleJLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjTitleJLabel.setHorizontalAlignment(
                        javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitleJLabel;
    }

    /**
     * Return the TitleJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getTitleJPanel() {
        if (ivjTitleJPanel == null) {
            try {
                ivjTitleJPanel = new javax.swing.JPanel();
                ivjTitleJPanel.setName("TitleJPanel");
                ivjTitleJPanel.setLayout(getTitleJPanelFlowLayout());
                ivjTitleJPanel.setBackground(new java.awt.Color(190, 190, 190));
                ivjTitleJPanel.setMaximumSize(new java.awt.Dimension(800, 30));
                ivjTitleJPanel.setPreferredSize(new java.awt.Dimension(800, 30));
                ivjTitleJPanel.setMinimumSize(new java.awt.Dimension(800, 30));
                getTitleJPanel().add(getTitleJLabel(), getTitleJLabel().getName());
                // The score label reads the controller while being built, so the controller must
                // be set before this panel is.
                getTitleJPanel().add(getScoreJLabel(), getScoreJLabel().getName());
                getTitleJPanel().add(getCheckAnswersJButton(),
                        getCheckAnswersJButton().getName());
                getTitleJPanel().add(getNextSectionJButton(),
                        getNextSectionJButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitleJPanel;
    }

    /**
     * Return the TitleJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getTitleJPanelFlowLayout() {
        java.awt.FlowLayout ivjTitleJPanelFlowLayout = null;
        try {
            ivjTitleJPanelFlowLayout = new java.awt.FlowLayout();
            ivjTitleJPanelFlowLayout.setVgap(0);
            ivjTitleJPanelFlowLayout.setHgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjTitleJPanelFlowLayout;
    }

    /**
     * Return the WheelBarrowJPanel property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getWheelBarrowJPanel() {
        if (ivjWheelBarrowJPanel == null) {
            try {
                ivjWheelBarrowJPanel = new javax.swing.JPanel();
                ivjWheelBarrowJPanel.setName("WheelBarrowJPanel");
                ivjWheelBarrowJPanel.setOpaque(false);
                ivjWheelBarrowJPanel.setLayout(getWheelBarrowJPanelBoxLayout());
                ivjWheelBarrowJPanel.setBackground(new java.awt.Color(255, 255, 255));
                ivjWheelBarrowJPanel.setAlignmentX(0.5F);
                ivjWheelBarrowJPanel.setBounds(5, 0, 300, 313);

                // The descriptor is captured once here and the field listeners below update it in
                // place.
                final SectionScoreDescriptor sd = getController().getFieldMatchingSectionAnswerDescriptor();
                // Create a randomized list of root models
                final RootModel[] roots = ListShuffler.shuffleList(MatchingJPanel2.this.roots, seed);
                // The local roots shadows the field: fields take the shuffled order while rocks
                // keep the original order, so field i and rock i generally hold different roots.
                indexTranslation = ListShuffler.shuffleListIndexTranslation(roots.length, seed);

                for (int i = 0; i < roots.length; i++) {
                    final int index = i;
                    // Each field keeps its shuffled root, whose definition eliminationHint
                    // compares, plus the matching indexTranslation entry.
                    blankFields[i] = new WheelBarrowField(roots[i], indexTranslation[i]);
                    blankFields[i].setActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // Insert the selected rock into the wheeelbarrow or, if
                            // a wheelbarrow is selected, remove the rock if there is one
                            // in the wheelbarrow
                            if (MatchingJPanel2.selectedField > -1) {
                                // Any click on a field while a rock is selected consumes the
                                // selection, whatever the outcome.
                                ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                // Auto-grading compares the selected rock's formatted label with
                                // the field's answer; a match is scored only when the field's
                                // isOn() holds, and the completion check below runs either way.
                                if (autoGrading && RootModelUtilities.simpleRootModelLabelFormatter(rootRocks[selectedField].getRoot()).equals(blankFields[index].getAnswer())) {
                                    if (blankFields[index].isOn()) {
                                        sd.setNumberCorrect(sd.getNumberCorrect() + 1);
                                        blankFields[index].setCorrectState();
                                        hintJButtons[index].setEnabled(false);
                                        rootRocks[selectedField].setCorrectState();
                                        wheelBarrowJPanels[index].setCorrectState();
                                        if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")) {
                                            SoundResourceManager.getInstance().playSound("correct");
                                        }
                                        displayWheelbarrowAnimation();
                                    }
                                    // Compares against the shuffled local array, whose length is
                                    // the same as the field array's.
                                    if (fieldController.getFieldMatchingSectionAnswerDescriptor().getNumberCorrect() == roots.length) {
                                        // Animate the "next" button
                                        ivjNextSectionJButton.setIcon(ImageResourceManager.getInstance().getImageIcon("next_animated"));
                                    }
                                } else if (autoGrading) {
                                    // Incorrect so unselect this model and give feedback
                                    rootRocks[selectedField].setUnselectedState();                                    
                                    rootRocks[selectedField].setIncorrectState(); 
                                    wheelBarrowJPanels[index].setIncorrectState();
                                    // Each wrong placement adds one incorrect attempt; the rock
                                    // stays in the pile and can be tried again.
                                    sd.setIncorrectAttempts(sd.getIncorrectAttempts() + 1);
                                    if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")) {
                                        SoundResourceManager.getInstance().playSound("incorrect");
                                    }
                                } else if (!autoGrading) {
                                    // The rock is unselected because it has been used
                                    if (blankFields[index].getIndex() != -1) {
                                        rootRocks[blankFields[index].getIndex()].setIncorrectState();
                                        rootRocks[blankFields[index].getIndex()].setUnselectedState();
                                    }
                                    wheelBarrowJPanels[index].setNeutralState();
                                    // The placed rock is hidden from the pile and recorded in the
                                    // field with its rootRocks index, which later lets grading or
                                    // removal find it again.
                                    rootRocks[selectedField].setVisible(false);
                                    blankFields[index].setFullState(RootModelUtilities.simpleRootModelLabelFormatter(rootRocks[selectedField].getRoot()), selectedField);
                                    if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")) {
                                        SoundResourceManager.getInstance().playSound("fill_sound");
                                    }
                                    wheelBarrowDrawing();
                                }

                                // Clears the selection and re-enables every real rock for the next
                                // pick.
                                selectedField = -1;
                                for (int i = 0; i < roots.length; i++) {
                                    rootRocks[i].setEnabled(true);
                                }
                            } else {
                                // Remove an incorrect rock if allowed
                                if (!autoGrading && blankFields[index].getIndex() != -1) {
                                    rootRocks[blankFields[index].getIndex()].setUnselectedState();
                                    rootRocks[blankFields[index].getIndex()].setIncorrectState();
                                    wheelBarrowJPanels[index].setNeutralState();
                                    blankFields[index].setIncorrectState();
                                    if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")) {
                                        SoundResourceManager.getInstance().playSound("remove");
                                    }
                                }
                                wheelBarrowDrawing();                                
                            }
                            // The score label is refreshed after every field click, whichever
                            // branch ran.
                            fieldController.updateScore(fieldController.getFieldMatchingSectionAnswerDescriptor(), ivjScoreJLabel);
                        }
                    });
                    // Panel i shows field i together with the definition of the shuffled root at
                    // i.
                    wheelBarrowJPanels[i] = new WheelBarrowJPanel(
                            i, 
                            blankFields[i], 
                            roots[i].getDefinition());
                    ivjWheelBarrowJPanel.add(wheelBarrowJPanels[i]);
                }
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWheelBarrowJPanel;
    }

    /**
     * Return the WheelBarrowJPanelBoxLayout property value.
     * @return javax.swing.BoxLayout
     */
    private javax.swing.BoxLayout getWheelBarrowJPanelBoxLayout() {
        javax.swing.BoxLayout ivjWheelBarrowJPanelBoxLayout = null;
        try {
            // getWheelBarrowJPanel assigns its field before asking for this layout, so the nested
            // call returns the panel being built instead of recursing.
            ivjWheelBarrowJPanelBoxLayout =
                    new javax.swing.BoxLayout(
                            getWheelBarrowJPanel(), javax.swing.BoxLayout.Y_AXIS);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjWheelBarrowJPanelBoxLayout;
    }

    private JPanel getWordListHolderJPanel() {
        if (ivjWordListHolderJPanel == null) {
            try {
                ivjWordListHolderJPanel = new javax.swing.JPanel();
                ivjWordListHolderJPanel.setName("WordListHolderJPanel");
                ivjWordListHolderJPanel.setOpaque(false);
                // The field is assigned before setLayout, so the nested getter returns this panel
                // rather than building a second one.
                ivjWordListHolderJPanel.setLayout(new javax.swing.BoxLayout(getWordListHolderJPanel(), javax.swing.BoxLayout.X_AXIS));
                ivjWordListHolderJPanel.setMaximumSize(new java.awt.Dimension(520, 32767));
                ivjWordListHolderJPanel.setBounds(0, 0, 0, 0);
                ivjWordListHolderJPanel.setMinimumSize(new java.awt.Dimension(520, 150));
            
            // Create a randomized list of the set of words
                    final WordModel[] wordsCopy = ListShuffler.shuffleList(words, seed);
            
                    // The word list shows the shuffled array, built with the same seed as the
                    // field order.
                    ivjWordListHolderJPanel.add(new WordListJTextPane(wordsCopy));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWordListHolderJPanel;
    }

    /**
     * Return the WordListJScrollpane property value.
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getWordListJScrollpane() {
        if (ivjWordListJScrollpane == null) {
            try {
                ivjWordListJScrollpane = new javax.swing.JScrollPane();
                ivjWordListJScrollpane.setName("WordListJScrollpane");
                ivjWordListJScrollpane.setBorder(null);
                ivjWordListJScrollpane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                ivjWordListJScrollpane.setMaximumSize(new java.awt.Dimension(548, 150));
                ivjWordListJScrollpane.setPreferredSize(new java.awt.Dimension(548, 150));
                ivjWordListJScrollpane.setMinimumSize(new java.awt.Dimension(548, 150));
            
                    getWordListJScrollpane().setViewportView(getWordListHolderJPanel());
                    ivjWordListJScrollpane.getViewport().setOpaque(false);
                    ivjWordListJScrollpane.setOpaque(false);
                    ivjWordListJScrollpane.getVerticalScrollBar().getComponents();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjWordListJScrollpane;

    }

    public WordModel[] getWords() {
        return words;

    }

    /**
     * Exception handling method
     */
    private void handleException(java.lang.Throwable exception) {
        // Prints the failure to standard output and carries on, so a builder that fails partway
        // returns whatever its field held at that point.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Initializes this view with the roots and words from the session
     * controller.
     */
    private void init() {
        // A new section starts with no rock selected, whatever was selected in the last one.
        selectedField = -1;
        // Only what getPrefixesAndRootsFromList returns becomes a rock, a field and a hint button.
        roots = RootModelUtilities.getPrefixesAndRootsFromList(
                getController().getRootModels());        
        // Words are filtered separately, so the list's length is independent of the number of
        // roots.
        words = WordModelUtilities.filterWordDecoys(getController().getWordModels());
    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
        // Connects the toggle to ivjEventHandler; it runs after the panels exist, so the toggle is
        // already built.
        getDirectionsJToggleButton().addActionListener(ivjEventHandler);
    }

    /**
     * Initializes class
     */
    private void initialize() {
        try {
            // init() must run first, because every array size below comes from roots.
            init();
            // There is a blank field for every root (prefix, suffix, raw root, etc.)
            blankFields = new WheelBarrowField[roots.length];
            // There is a rock button for every root, plus a few blank buttons to even out
            // the rock pile display
            rootRocks = new RootRockJButton[10];
            // A hint button for every root
            hintJButtons = new HintJButton[roots.length];
            wheelBarrowJPanels = new WheelBarrowJPanel[roots.length];
            // One clock-based seed is shared by the field shuffle, the index translation, the word
            // shuffle and the hint draws.
            seed = System.currentTimeMillis();
            // Read before the panels are built, because the Check Answers button and the field
            // listeners branch on it.
            autoGrading = getController().isAutoGrading();

            setName("MatchingJPanel2");
            setLayout(new java.awt.BorderLayout());
            setBackground(new java.awt.Color(255, 255, 255));
            setMaximumSize(new java.awt.Dimension(800, 505));
            setPreferredSize(new java.awt.Dimension(800, 505));
            setSize(800, 505);
            setMinimumSize(new java.awt.Dimension(800, 505));
            // Adding the title, left and right panels runs every lazy getter, including the rock
            // pile and the wheelbarrows.
            add(getTitleJPanel(), "North");
            add(getLeftJPanel(), "West");
            add(getRightJPanel(), "East");
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs after the try and uses the label built inside it; an activity index of 0 shows
        // Activity 1.
        ivjTitleJLabel.setText("Activity " + (getController().getActivityIdx() + 1) +
                ": Learning Word Parts");

        // Hint buttons are added here because ivjHintButtonJPanel only exists once getLeftJPanel
        // has run inside the try.
        for (int i = 0; i < hintJButtons.length; i++) {
            hintJButtons[i] = new HintJButton((i + 1) + "");
            final int hintIndex = i;
            hintJButtons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The hint runs before the score refresh, so a newly counted hint shows in the
                    // score label at once.
                    eliminationHint(hintIndex);
                    fieldController.updateScore(
                            fieldController.getFieldMatchingSectionAnswerDescriptor(),
                            ivjScoreJLabel);
                }
            });
            // With fewer than four roots the buttons exist but stay hidden, and the feedback area
            // explains why.
            if (roots.length < 4) {
                hintJButtons[i].setVisible(false);
            }
            ivjHintButtonJPanel.add(hintJButtons[i]);
        }
        if (roots.length < 4) {
            ivjFeedbackJTextArea.setText(noHintText + "\n");
        }
        
        System.out.println("Hint buttons loaded.");
        wheelbarrowConfigurations = new WheelbarrowConfiguration[MAX_PARTS];
        // Each entry gives the point where a rock is drawn and its rotation in radians; entry 0
        // puts a rock at (70, 190) turned by -41 degrees.
        wheelbarrowConfigurations[0] =
                new WheelbarrowConfiguration(70, 190, Math.toRadians( -41));
        wheelbarrowConfigurations[1] =
                new WheelbarrowConfiguration(35, 175, Math.toRadians(15));
        wheelbarrowConfigurations[2] =
                new WheelbarrowConfiguration(57, 173, Math.toRadians(0));
        wheelbarrowConfigurations[3] =
                new WheelbarrowConfiguration(31, 168, Math.toRadians( -14));
        wheelbarrowConfigurations[4] =
                new WheelbarrowConfiguration(66, 161, Math.toRadians(0));
        wheelbarrowConfigurations[5] =
                new WheelbarrowConfiguration(31, 156, Math.toRadians( -15));
        wheelbarrowConfigurations[6] =
                new WheelbarrowConfiguration(51, 145, Math.toRadians(0));

        wheelbarrowRock =
                new ImageIcon(getClass().getResource("/images/section1/wheelbarrow_rock.gif"));
        wheelbarrowRockGray =
                new ImageIcon(getClass().getResource("/images/section1/wheelbarrow_rock_gray.gif"));
        wheelbarrowStatic =
                new ImageIcon(getClass().getResource("/images/section1/wheelbarrow_static.gif"));
        // Shows the empty wheelbarrow until the first redraw.
        ivjAnimationBGJLabel.setIcon(wheelbarrowStatic);
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            MatchingJPanel2 aMatchingJPanel;
            aMatchingJPanel = new MatchingJPanel2();
            frame.setContentPane(aMatchingJPanel);
            frame.setSize(aMatchingJPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing (WindowEvent e) {
                    System.exit(0);

                }
            });

            frame.show();

            // After show(), the frame grows by its insets so the content area keeps the panel's
            // 800 by 505 size.
            java.awt.Insets insets = frame.getInsets();

            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);

            frame.setVisible(true);

        } catch (java.lang.Throwable ivjExc) {
            System.err.println(
                    "Exception occurred in main() of javax.swing.JPanel");

            ivjExc.printStackTrace(System.out);

        }
    } // End main()

    /**
     * @param blankFields The blankFields to set.
     */
    public void setBlankFields(WheelBarrowField[] blankFields) {
        // Listeners read this field at click time, so a replacement must line up index for index
        // with wheelBarrowJPanels and hintJButtons.
        this.blankFields = blankFields;
    }

    /**
     * Sets the ExerciseSessionController to be used by this class.
     * @param newCtrl The session controller to use.
     */
    public void setController(ExerciseSessionController newCtrl) {
        fieldController = newCtrl;
    }

    /**
     * @param rootRocks The rootRocks to set.
     */
    public void setRootRocks(RootRockJButton[] rootRocks) {
        // Grading and the rock listeners read this array at click time; the buttons already placed
        // in the pile stay as they are.
        this.rootRocks = rootRocks;
    }

    /**
     * @param roots The roots to set.
     */
    public void setRoots(RootModel[] roots) {
        // Only the array is replaced: fields, rocks and panels built from the old one remain,
        // while checks against roots.length use the new length.
        this.roots = roots;
    }

    /**
     * @param words The words to set.
     */
    public void setWords(WordModel[] words) {
        this.words = words;
    }

    /**
     * Shows the feedback, based on the status of the wheelbarrow.
     */
    private void wheelBarrowDrawing() {
        // Auto-grading counts only correct fields; check-answers mode also counts filled ones so
        // that wrong rocks can be drawn in gray.
        int intCorrectPieces = 0;
        int intPieces = 0;
        for (int i = 0; i < blankFields.length; i++) {
            // When autografing, count up only the number of correct pieces
            if (autoGrading) {
                if (blankFields[i].isCorrect()) {
                    intCorrectPieces++;
                }
            } else {
                // When using "Check Answers", count up the total number of pieces as well as the
                // number of correct ones
                if (blankFields[i].isCorrect()) {
                    intCorrectPieces++;
                }
                if (blankFields[i].isFull()) {
                    intPieces++;
                }
            }
        }
        // Draw each rock in the wheelbarrow using the appropriate graphic as
        // defined by the configuration specified in wheelbarrowConfigurations
        BufferedImage bi = new BufferedImage(ivjAnimationBGJLabel.getWidth(),
                ivjAnimationBGJLabel.getHeight(), BufferedImage.TYPE_INT_ARGB);

        // The canvas takes the background label's size, 246 by 280, with an alpha channel, and the
        // empty wheelbarrow is drawn at its origin before any rock.
        Graphics2D g = bi.createGraphics();

        g.drawImage(wheelbarrowStatic.getImage(), null, null);

        if (autoGrading) {
            // Automatic Grading
            for (int index = 0; index < Math.min(intCorrectPieces, MAX_PARTS); index++) {
                // The loop index picks where rock number index lands; counts beyond MAX_PARTS draw
                // no more rocks, so 9 correct still draws 7.
                AffineTransform at = new AffineTransform();

                at.translate(wheelbarrowConfigurations[index].getX_Pos(),
                        wheelbarrowConfigurations[index].getY_Pos());

                // Translating and then rotating turns the rock about its own top-left corner,
                // placed at the configured point.
                at.rotate(wheelbarrowConfigurations[index].getRotation());

                g.drawImage(wheelbarrowRock.getImage(), at, null);
            }
        } else {
            // Check Answers method of grading
            for (int index = 0; index < Math.min(intPieces, MAX_PARTS); index++) {
                AffineTransform at = new AffineTransform();

                at.translate(wheelbarrowConfigurations[index].getX_Pos(),
                        wheelbarrowConfigurations[index].getY_Pos());

                at.rotate(wheelbarrowConfigurations[index].getRotation());

                // With 5 filled fields of which 3 are correct, entries 0 to 2 get coloured rocks
                // and 3 to 4 gray ones, whichever fields are the correct ones.
                if (index < intCorrectPieces) {
                    g.drawImage(wheelbarrowRock.getImage(), at, null);
                } else {
                    g.drawImage(wheelbarrowRockGray.getImage(), at, null);
                }
            }
        }

        // Wrapping the image in a new icon makes the label repaint with the fresh drawing.
        ivjAnimationBGJLabel.setIcon(new ImageIcon(bi));

        // Make sure that the correct background is drawn on top when the new image
        // is created.
        ivjAnimationBGJLabel.setVisible(true);
       
        // Drops any running filmstrip so the static drawing is what shows; checkAnswers relies on
        // this running before it starts a new animation.
        if (wheelbarrow_animation != null) {
            ivjAnimationJPanel.remove(wheelbarrow_animation);
            wheelbarrow_animation = null;
        }
       
        bi.flush();
        g.dispose();
    } // End wheelBarrowDrawing()

    /**
     * Passes ActionEvents from the directions toggle to connEtoC1; events from any other source
     * are ignored.
     */
    class IvjEventHandler implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == MatchingJPanel2.this.getDirectionsJToggleButton()) {
                connEtoC1(e);
            }
        };
    }
}
