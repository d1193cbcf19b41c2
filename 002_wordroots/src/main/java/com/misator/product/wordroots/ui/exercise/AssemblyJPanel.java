/*
 * Runs the word-assembly exercise, in which the learner picks word-part rocks from two piles,
 * places them into per-word fields one question at a time, and then reviews all answers in a
 * summary where they can be checked. initialize reads roots, words, the activity index and the
 * grading mode from the ExerciseSessionController, splits the parts into a left and a right rock
 * pile, and builds the component tree through lazy getters. The order of those getter calls
 * matters, because later getters read fields that earlier ones set. The arrow buttons, the
 * numbered links and the summary link share currentQuestion, the selected rock indices and the
 * per-question rock visibility arrays: each move first clears the selection, then restores which
 * rocks are shown for the new question. A long-lived Graphics2D paints a building that rises with
 * correct answers (and, without auto grading, with filled ones), and that image goes to the
 * controller when the learner moves to the next section.
 */
package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.animator.MyAnimationPlayerJPanel;
import com.misator.product.wordroots.framework.AnimationResourceManager;
import com.misator.product.wordroots.framework.FontResourceManager;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.framework.SoundResourceManager;
import com.misator.product.wordroots.graphics.GraphicsEffects;
import com.misator.product.wordroots.model.ActivityModel;
import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.SectionScoreDescriptor;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.session.exercise.util.ListShuffler;
import com.misator.product.wordroots.session.exercise.util.RootModelUtilities;
import com.misator.product.wordroots.session.exercise.util.WordModelUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

/**
 * Handles its own ActionEvents only for the directions toggle; every other button gets an
 * anonymous listener in its getter, and those listeners read and write the shared selection and
 * question fields below.
 */
public class AssemblyJPanel extends JPanel implements ActionListener {
    
    private SectionScoreDescriptor fieldAssemblySectionAnswerDescriptor = null;
    private ExerciseSessionController fieldExerciseSessionController = null;
    private JPanel ivjAnimationJPanel = null;
    private JPanel ivjBodyJPanel = null;
    private JPanel ivjRootPilesJPanel = null;
    /**
     * Roots from the controller after lumpRootsWithSameDefinitions; initRockPiles splits them into
     * prefixes, roots and suffixes to fill the piles.
     */
    private RootModel roots[];
    /**
     * Words left after filterWordDecoys. Their count sizes the field array, the hint flags, the
     * link array and the first dimension of both rock state arrays.
     */
    private WordModel words[];
    private ActivityModel activity;
    private JButton ivjNextJButton = null;
    private JPanel ivjTitleJPanel = null;
    private JLabel ivjTitleJLabel = null;
    private FlowLayout ivjTitleJPanelFlowLayout = null;
    private JPanel ivjBlankFieldJPanel = null;
    private JButton ivjNextQuestionJButton = null;
    private JButton ivjPreviousQuestionJButton = null;
    private JPanel ivjQuestionNavigationJPanel = null;
    private FlowLayout ivjQuestionNavigationJPanelFlowLayout = null;
    private JLabel ivjTempJLabel = null;
    /**
     * One field per word, filled in the clock-seeded shuffled order; a field's slot index is also
     * its question number, its hintsUsed entry and its questionLinks entry.
     */
    private AssemblyFieldJPanel assemblyFieldJPanels[];
    private JLabel ivjBodyBackgroundJLabel = null;
    private JPanel ivjLeftPileJPanel = null;
    private JPanel ivjRightPileJPanel = null;
    /**
     * Index of the shown question, from 0 to words.length - 1. The summary is tracked by panel
     * visibility rather than by this value, which keeps its last question while the summary is
     * open.
     */
    private int currentQuestion = 0;
    /**
     * Root of the rock picked last, or null when no rock is selected; the pile listeners set it,
     * and navigation and resetStates clear it.
     */
    private RootModel selectedRootRock;
    /**
     * RootRockJButton objects in id order; a rock's position here is the column index into
     * leftRootRockStates.
     */
    private Vector leftRockPile;
    private Vector rightRockPile;
    private JPanel ivjButtonJPanel = null;
    private JButton ivjHintJButton = null;
    /**
     * One flag per question; once a flag is set, the hint button refuses a second hint for that
     * question.
     */
    private boolean hintsUsed[];
    private JPanel ivjResultsJPanel = null;
    private BoxLayout ivjResultsJPanelBoxLayout = null;
    /**
     * Indexed [question][rock position]. restoreRockStates hides every rock whose entry is true
     * for the current question, and deselecting or navigating away from a rock sets its entry back
     * to false.
     */
    private boolean leftRootRockStates[][];
    private boolean rightRootRockStates[][];
    private ExerciseSessionController fieldController;
    /**
     * Copied from the controller in initialize. It decides which building branch is drawn and
     * whether check answers starts disabled.
     */
    private boolean autoGrading;
    /**
     * Position of the selected rock in the left pile, or -1. Selecting a rock in one pile clears
     * the other pile's index, so at most one of leftIndex and rightIndex is not -1.
     */
    private int leftIndex = -1;
    private int rightIndex = -1;
    private JPanel ivjDirectionsJPanel = null;
    private FlowLayout ivjDirectionsJPanelFlowLayout = null;
    private JToggleButton ivjDirectionsJToggleButton = null;
    private JPanel ivjFeedbackJPanel = null;
    private JPanel ivjLeftMarginJPanel = null;
    private JLabel ivjScoreJLabel = null;
    private JLabel ivjDirectionsJLabel = null;
    private JTextArea ivjFeedbackJTextArea = null;
    private JScrollPane ivjJScrollPane1 = null;
    
    /**
     * Read once, at class load, from the edition configuration; it sets how many rows the left
     * pile shows and how many parts go on the left before the rest spill to the right.
     */
    private static final int MAX_LEFT_PILE_PARTS = 
        WRAppController.getInstance().getEditionConfigManager().getSection2MaxLeftParts();
    private static final int MAX_RIGHT_PILE_PARTS = 
        WRAppController.getInstance().getEditionConfigManager().getSection2MaxRightParts();
    
    /**
     * Upper bound on the parts placed in both piles together; initRockPiles logs an error when the
     * three part lists together exceed it and places no part past it.
     */
    private static final int MAX_PARTS = MAX_LEFT_PILE_PARTS + MAX_RIGHT_PILE_PARTS;
    private int numPrefixes;
    private int numRoots;
    private int numSuffixes;
    private BoxLayout ivjRightPileJPanelBoxLayout = null;
    private BoxLayout ivjLeftPileJPanelBoxLayout = null;
    /**
     * Indexed by SKY_LAYER, BUILDING_LAYER and GRASS_LAYER; initialize replaces this array and
     * loads all three images before any drawing.
     */
    private Image[] buildingLayers = new Image[3];
    private MediaTracker tracker;
    /**
     * Drawing context on buildingImage, created in getAnimationJPanel and kept for every redraw;
     * the Next section handler disposes it.
     */
    private Graphics2D g2d;
    private BufferedImage buildingImage;
    /**
     * Clip of g2d when it was created, covering the whole image; buildingDrawing restores it
     * because clipRect only narrows the current clip.
     */
    private Shape clipShape;
    /**
     * Stays null until the non-auto-graded branch of buildingDrawing runs, then refers to the same
     * object as buildingImage; the Next button uses it when set and buildingImage otherwise.
     */
    private BufferedImage buildingImage2 = null;
    private JPanel ivjTopBodyJPanel = null;
    private BoxLayout ivjTopBodyJPanelBoxLayout = null;
    private JPanel ivjQuestionLinksJPanel = null;
    private FlowLayout ivjQuestionLinksJPanelFlowLayout = null;
    /**
     * Sized words.length + 1: links 0 to words.length - 1 open questions, and the last link opens
     * the summary.
     */
    private LinkJLabel questionLinks[];
    /**
     * getResultsJPanel replaces this instance with one that uses a centred FlowLayout; all summary
     * code works on the replacement.
     */
    private JPanel summaryNavigationJPanel = new JPanel();
    private JButton checkAnswersJButton;
    private JLabel ivjPilesJLabel = null;
    private JPanel ivjDumpJPanel = null;
    private JLabel ivjHintTitleJLabel = null;
    private JLabel ivjBGSkyJLabel = null;
    private JLabel ivjTopWallRowJLabel = null;
    private JPanel ivjSummaryHolderJPanel = null;
    private JLabel ivjResultsBGJLabel = null;
    private JPanel ivjSummaryJPanel = null;
    private BoxLayout ivjSummaryJPanelBoxLayout = null;
    private JLabel ivjResultsBGSkyJLabel = null;
    /**
     * Outline of the house image, traced once in initialize and drawn for the
     * filled-but-not-correct band of the building.
     */
    private BufferedImage outlineImage;
    /**
     * Horizontal shift that centres the house in the animation panel; initialize computes it and
     * buildingDrawing applies it to every building draw.
     */
    private int offsetX;
    
    /**
     * Shown on entry and restored on each question change; checkAnswers and the summary back arrow
     * clear the area instead.
     */
    public static final String defaultFeedbackText = "A clue to the meaning of the suffix is often found at the beginning of the Definition.";
    
    private FlowLayout ivjButtonJPanelFlowLayout = null;
    private boolean warning = true;
    private JScrollPane ivjJScrollPane2 = null;
    private FlowLayout ivjDumpJPanelFlowLayout = null;
    private int SKY_LAYER = 0;
    /**
     * Slot of the house image in buildingLayers; initialize sets it to 1 or 2 by edition, and
     * GRASS_LAYER takes the other slot.
     */
    private int BUILDING_LAYER;
    private int GRASS_LAYER;
    
    public AssemblyJPanel() {
	super();
	initialize();
    }
    
    
    /**
     * The controller must be set before initialize, which reads roots, words, the activity index
     * and the grading mode from it, and before the score label, which asks it for the score.
     */
    public AssemblyJPanel(ExerciseSessionController c) {
	super();
	setController(c);
	initialize();
    }
    
    
    /**
     * Only the directions toggle is registered with this listener in initConnections; events from
     * any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == AssemblyJPanel.this.getDirectionsJToggleButton())
	    connEtoC1(e);
    }
    
    
    /*
     * Draws the building for the current level of completion into the
     * building image and shows it in the animation panel.
     */
    public void buildingDrawing() {
	
	// The edition value decides when the grass is drawn. For 2563 or 1 it is drawn before the
	// building, so the building covers it; for any other value it is drawn after, over the
	// building's lower part.
	int editionName =
	    WRAppController.getInstance().getEditionConfigManager().getEditionName();
	
	int correct = 0;
	int filled = 0;
	int width = ivjAnimationJPanel.getWidth();
	int height = ivjAnimationJPanel.getHeight();
	
	// calculate number of correct, and full assembly fields
	for (int i = 0; i < assemblyFieldJPanels.length; i++) {
	    // With auto grading only correct fields are counted and filled stays 0. Without it, both
	    // counts feed the two bands drawn further down.
	    if (autoGrading) {
		if (assemblyFieldJPanels[i].isCorrect()) {
		    correct++;
		}
	    } else {
		if (assemblyFieldJPanels[i].isCorrect()) {
		    correct++;
		}
		if (assemblyFieldJPanels[i].isFull()) {
		    filled++;
		}
	    }
	} // for i
	
	// Reset the clip
	g2d.setClip(clipShape);
	
	// Place the sky layer
	g2d.drawImage(buildingLayers[SKY_LAYER], null, null);
	
	// Calculate the heights of the "correct" and "full" buildings
	Double correctHeight =
	    new Double(((double)buildingLayers[BUILDING_LAYER].getHeight(this) /
	    (double)words.length) * (double)correct);
	Double fullHeight =
	    new Double(((double)buildingLayers[BUILDING_LAYER].getHeight(this) /
	    (double)words.length) * (double)filled);
	
	// Every word owns an equal band of the building's height. Example with a 200-pixel house and 5
	// words: 2 correct and 3 filled give 80 and 120 pixels, because 200 / 5 = 40 per word, and
	// adding 0.5 before the int cast rounds to the nearest pixel.
	int partFilledHeight =
	    (int)((((double)buildingLayers[BUILDING_LAYER].getHeight(this) /
	    (double)words.length) * (double)filled) + 0.5);
	
	int correctBuildingHeight;
	int fullBuildingHeight;
	// When every answer counts, the exact image height is used rather than the rounded product, so
	// a complete building is never a pixel short or over.
	if (correct == words.length) {
	    correctBuildingHeight = buildingLayers[BUILDING_LAYER].getHeight(this);
	} else {
	    correctBuildingHeight = (int)(correctHeight.doubleValue() + 0.5);
	}
	if (filled == words.length) {
	    fullBuildingHeight = buildingLayers[BUILDING_LAYER].getHeight(this);
	} else {
	    fullBuildingHeight = (int)(fullHeight.doubleValue() + 0.5);
	}
	
	/*
	 * Buildings are drawn from the bottom up: the correct part is
	 * correct/words.length of the building height, drawn at
	 * buildingHeight - correctBuildingHeight below the top of the building.
	 */
	int offsetY = height - buildingLayers[BUILDING_LAYER].getHeight(this) - 72;
	// offsetY puts the bottom of the house 72 pixels above the panel's bottom. With a 280-pixel
	// panel and a 200-pixel house it is 8, so in the example the 80-pixel correct band is clipped
	// to rows 128 to 208, the lowest rows of the house.
	if (autoGrading) {
	    // draw a clipped bottom half of a building as "correct" at the y
	    // value
	
	    // draw the grass
	    if ((editionName == 2563) ||
		(editionName == 1)) {
		g2d.setClip(clipShape);
		g2d.drawImage(buildingLayers[GRASS_LAYER], null, null);
	    }
	    
	    // then draw building
	    g2d.clipRect(0, offsetY + (buildingLayers[BUILDING_LAYER].getHeight(this) - correctBuildingHeight),
		    width, correctBuildingHeight);
	    // The house is drawn at its full size; only the clip band lets the correct part show, and
	    // offsetX centres it.
	    g2d.drawImage(buildingLayers[BUILDING_LAYER], AffineTransform.getTranslateInstance(offsetX, offsetY), null);
	    
	    // draw the grass
	    if ((editionName != 2563) &&
		(editionName != 1)) {
		// The band clip is dropped first, so the grass covers the full image width and height.
		g2d.setClip(clipShape);
		g2d.drawImage(buildingLayers[GRASS_LAYER], null, null);
	    }
	    
	} else {
	
	    // draw the grass
	    if ((editionName == 2563) ||
		(editionName == 1)) {
		g2d.setClip(clipShape);
		g2d.drawImage(buildingLayers[GRASS_LAYER], null, null);
	    }
	    
	    // Set up the buffered Images
	    BufferedImage outlineBuffer =
		new BufferedImage(outlineImage.getWidth(), height, BufferedImage.TYPE_INT_ARGB);
	    // The outline and the colour house are composed in separate transparent buffers so each
	    // can be copied through its own clip band onto the building image.
	    BufferedImage buildingBuffer =
		new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D outlineG2D = outlineBuffer.createGraphics();
	    Graphics2D buildingG2D = buildingBuffer.createGraphics();
	    
	    
	    // Draw in the outline of the building
	    outlineG2D.drawImage(outlineImage,
		    AffineTransform.getTranslateInstance(0.0, offsetY), null);
	    
	    // Draw in the modified top segment of the current level of construction
	    if ((filled < words.length) && (filled > 0)) {
		// Only a building that is partly filled gets the modified top segment, placed at the top
		// edge of the filled band; with no fields filled, or all of them, this step is skipped.
		GraphicsEffects.drawTopSegment(outlineBuffer, offsetY +
			buildingLayers[BUILDING_LAYER].getHeight(this) - fullBuildingHeight);
	    }
	    
	    // Draw in the full color building
	    buildingG2D.drawImage(buildingLayers[BUILDING_LAYER],
		    AffineTransform.getTranslateInstance(offsetX, offsetY), null);
	    
	    // draw the partially complete building
	    g2d.clipRect(0, offsetY + buildingLayers[BUILDING_LAYER].getHeight(this) -
		    partFilledHeight, width, fullBuildingHeight - correctBuildingHeight);
	    // The outline shows only between the filled top and the correct top. In the example the
	    // clip starts at 8 + 200 - 120 = 88 and is 120 - 80 = 40 rows tall, ending at 128 where
	    // the correct band begins. The outline buffer already holds offsetY, so only offsetX is
	    // applied.
	    g2d.drawImage(outlineBuffer,
		    AffineTransform.getTranslateInstance(offsetX, 0.0), null);
	    
	    // Draw in those areas which can be shown in full color (already known)
	    g2d.setClip(clipShape);
	    // The correct band goes on last, so full colour covers any outline pixels that share those
	    // rows.
	    g2d.clipRect(0, offsetY + (buildingLayers[BUILDING_LAYER].getHeight(this) -
		    correctBuildingHeight), width, correctBuildingHeight);
	    g2d.drawImage(buildingBuffer, null, null);
	    
	    // draw the grass
	    if ((editionName != 2563) &&
		(editionName != 1)) {
		g2d.setClip(clipShape);
		g2d.drawImage(buildingLayers[GRASS_LAYER], null, null);
	    }
	    
	    // cleanup
	    buildingImage2 = buildingImage;
	    // Only the temporary contexts are disposed; g2d stays open for the next redraw.
	    outlineG2D.dispose();
	    buildingG2D.dispose();
	} // else (auto grading)
	
	// A new ImageIcon wraps the redrawn image, so the label repaints with the current building.
	ivjTempJLabel.setIcon(new ImageIcon(buildingImage));
	
    } //buildingDrawing()
    
    
    /**
     * Grades every field into the shared feedback area, counts one retry, refreshes the score
     * label and redraws the building. A correct count equal to the number of words gives the Next
     * section button its animated icon and disables check answers. A sound plays only when the
     * user property user.sounds is the string true.
     */
    private void checkAnswers() {
	// Emptied before the fields are handed the area, so only this round of feedback remains.
	ivjFeedbackJTextArea.setText("");
	for (int i = 0; i < assemblyFieldJPanels.length; i++) {
	    assemblyFieldJPanels[i].checkAnswers(ivjFeedbackJTextArea);
	}
	// A retry is counted on every click, whether or not any answer changed since the last check.
	getController().getFieldAssemblySectionAnswerDescriptor().setRetries(
		getController().getFieldAssemblySectionAnswerDescriptor().getRetries() + 1);
	fieldController.updateScore(
		fieldController.getFieldAssemblySectionAnswerDescriptor(),
		ivjScoreJLabel);
	
	// create a new building image to reflect the answer status
	buildingDrawing();
	
	// Only a full score ends checking: check answers is disabled, so no further retries can be
	// counted. A partial score leaves both buttons as they were and plays the other sound.
	if (fieldController.getFieldAssemblySectionAnswerDescriptor().getNumberCorrect() ==
	    words.length) {
	   ImageIcon i = ImageResourceManager.getInstance().getImageIcon(
		"next_animated");
	   getNextSectionJButton().setIcon(i);
	   
	   checkAnswersJButton.setEnabled(false);
	   if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty(
		    "user.sounds").equals("true")) {
		SoundResourceManager.getInstance().playSound("check_answers_correct");
	   }
	} else {
	   if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty(
		    "user.sounds").equals("true")) {
		SoundResourceManager.getInstance().playSound("check_answers_incorrect");
	   }
	}
    }
    
    
    /**
     * Returns true at the first field that is full while its feedback label still reads exactly
     * one space, and false when no field matches or there are no fields. The Next button uses it
     * to add the check-answers reminder to its prompt.
     */
    public boolean checkAnswersNeeded() {
	for (int i = 0; i < assemblyFieldJPanels.length; i++) {
	    if (assemblyFieldJPanels[i].isFull() && assemblyFieldJPanels[i]
		    .getFeedback().getText().equals(" ")) {
		return true;
	    }
	}
	return false;
    }
    
    
    /**
     * Any Throwable from the toggle handler is printed by handleException and not rethrown, so
     * event dispatch carries on.
     */
    private void connEtoC1(ActionEvent arg1) {
	try {
	    directionsJToggleButton_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    
    
    /**
     * The overlay's visibility follows the toggle state. The rock listeners close the overlay by
     * calling doClick, which flips the selection and runs this handler through the same listener.
     */
    public void directionsJToggleButton_ActionPerformed(ActionEvent actionEvent) {
	if (ivjDirectionsJToggleButton.isSelected()) {
	    ivjDirectionsJLabel.setVisible(true);
	} else {
	    ivjDirectionsJLabel.setVisible(false);
	}
	
    }

    
    /**
     * Return the AnimationJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getAnimationJPanel() {
	// Null layout, so children keep their absolute bounds. The directions label is added before
	// the image label; Swing paints the earlier child on top, so the directions cover the building
	// while visible.
	if (ivjAnimationJPanel == null) {
	    try {
		ivjAnimationJPanel = new JPanel();
		ivjAnimationJPanel.setName("AnimationJPanel");
		ivjAnimationJPanel.setLayout(null);
		ivjAnimationJPanel.setBackground(Color.white);
		ivjAnimationJPanel.setMaximumSize(new Dimension(0, 0));
		ivjAnimationJPanel.setPreferredSize(new java.awt.Dimension(0, 0));
		ivjAnimationJPanel.setBounds(2, 27, 246, 280);
		ivjAnimationJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
		ivjAnimationJPanel.add(getDirectionsJLabel(), getDirectionsJLabel().getName());
		ivjAnimationJPanel.add(getTempJLabel(), getTempJLabel().getName());

		// create the building image and draw the initial sky and grass
		buildingImage = new BufferedImage(ivjAnimationJPanel.getWidth(),
			ivjAnimationJPanel.getHeight(),
			BufferedImage.TYPE_INT_RGB);
		// buildingImage takes its size from the bounds set above (246 by 280); BufferedImage
		// rejects a zero width or height, so setBounds must come first.
		g2d = buildingImage.createGraphics();
		// The context's initial clip is saved for buildingDrawing, which restores it each time
		// after narrowing it with clipRect.
		clipShape = g2d.getClip();
		
		// Only sky and grass are drawn at first because no answer has been counted yet.
		// buildingLayers must already be loaded, which initialize does before it builds the left
		// margin.
		g2d.drawImage(buildingLayers[SKY_LAYER], null, null);
		g2d.drawImage(buildingLayers[GRASS_LAYER], null, null);
		
		// ivjTempJLabel is set at this point because getTempJLabel ran when the label was added
		// above.
		ivjTempJLabel.setIcon(new ImageIcon(buildingImage));

	    } catch (Throwable ivjExc) {
		handleException(ivjExc);
	    }
	}
	return ivjAnimationJPanel;
    }
    
    
    /**
     * Return the BGSkyJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getBGSkyJLabel() {
	if (ivjBGSkyJLabel == null) {
		try {
			ivjBGSkyJLabel = new JLabel();
			ivjBGSkyJLabel.setName("BGSkyJLabel");
			ivjBGSkyJLabel.setText("");
			ivjBGSkyJLabel.setMaximumSize(new Dimension(0, 0));
			// Loaded from the classpath through getResource; the label only serves as the body's
			// sky backdrop and is added last in getBodyJPanel, so it sits behind everything else.
			ivjBGSkyJLabel.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/sky.gif")));
			ivjBGSkyJLabel.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjBGSkyJLabel.setVerticalAlignment(SwingConstants.CENTER);
			ivjBGSkyJLabel.setBounds(0, 2, 548, 200);
			ivjBGSkyJLabel.setMinimumSize(new java.awt.Dimension(0, 0));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBGSkyJLabel;
    }


    /**
     * Return the BlankFieldJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getBlankFieldJPanel() {
	// Holds the visible question field and, at its top, the question navigation bar. Fields leave
	// this panel while the summary is open and come back when a question is opened again.
	if (ivjBlankFieldJPanel == null) {
		try {
			ivjBlankFieldJPanel = new JPanel();
			ivjBlankFieldJPanel.setName("BlankFieldJPanel");
			ivjBlankFieldJPanel.setOpaque(false);
			ivjBlankFieldJPanel.setLayout(null);
			ivjBlankFieldJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			ivjBlankFieldJPanel.setMaximumSize(new Dimension(0, 0));
			ivjBlankFieldJPanel.setPreferredSize(new Dimension(500, 180));
			ivjBlankFieldJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjBlankFieldJPanel.setBounds(0, 0, 550, 200);
			ivjBlankFieldJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjBlankFieldJPanel.add(getTopBodyJPanel(), getTopBodyJPanel().getName());
	    
	    
	    // shuffle the list of words once before building the individual word fields
	    WordModel[] shuffledWords =
		ListShuffler.shuffleList(words, System.currentTimeMillis());
	    // The shuffle seed is the clock, so question order changes between runs. words and
	    // assemblyFieldJPanels must already exist (initialize creates them), and each slot i reads
	    // shuffledWords[i].
	    for (int i = 0; i < assemblyFieldJPanels.length; i++) {
		assemblyFieldJPanels[i] = new AssemblyFieldJPanel(this,
		    shuffledWords[i], roots, i);
		// Runs right after field i is created, because it reads that field's labels and root
		// models.
		wordPartHint(i);
		ivjBlankFieldJPanel.add(assemblyFieldJPanels[i]);
	    }
	    // currentQuestion is 0 here, so the first shuffled word is the question shown on entry.
	    assemblyFieldJPanels[currentQuestion].setVisible(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBlankFieldJPanel;
    } 


    /**
     * Return the BodyBackgroundJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getBodyBackgroundJLabel() {
	// Its icon is aligned to the bottom of the label, and the label is added near the end of
	// getBodyJPanel, so the wall shows behind the fields and piles.
	if (ivjBodyBackgroundJLabel == null) {
		try {
			ivjBodyBackgroundJLabel = new JLabel();
			ivjBodyBackgroundJLabel.setName("BodyBackgroundJLabel");
			ivjBodyBackgroundJLabel.setOpaque(true);
			ivjBodyBackgroundJLabel.setText("");
			ivjBodyBackgroundJLabel.setMaximumSize(new Dimension(500, 430));
			ivjBodyBackgroundJLabel.setVisible(true);
			ivjBodyBackgroundJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjBodyBackgroundJLabel.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/rock_wall.gif")));
			ivjBodyBackgroundJLabel.setPreferredSize(new Dimension(500, 430));
			ivjBodyBackgroundJLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			ivjBodyBackgroundJLabel.setBounds(0, 131, 548, 340);
			ivjBodyBackgroundJLabel.setMinimumSize(new java.awt.Dimension(500, 430));
			ivjBodyBackgroundJLabel.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBodyBackgroundJLabel;
    } 


    /**
     * Return the BodyJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getBodyJPanel() {
	// Null layout with overlapping children. Swing paints the first-added child on top, so the
	// dump animation and the summary lie above the fields, piles and wall row, with the rock wall
	// and the sky at the back. Building this panel also creates the assembly fields, which
	// getFeedbackJTextArea needs later.
	if (ivjBodyJPanel == null) {
		try {
			ivjBodyJPanel = new JPanel();
			ivjBodyJPanel.setName("BodyJPanel");
			ivjBodyJPanel.setBorder(BorderFactory.createMatteBorder(2, 0, 2, 2, Color.black));
			ivjBodyJPanel.setLayout(null);
			ivjBodyJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			ivjBodyJPanel.setPreferredSize(new Dimension(550, 475));
			ivjBodyJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjBodyJPanel.add(getDumpJPanel(), getDumpJPanel().getName());
			ivjBodyJPanel.add(getSummaryHolderJPanel(),
					getSummaryHolderJPanel().getName());
			ivjBodyJPanel.add(getBlankFieldJPanel(), getBlankFieldJPanel().getName());
			ivjBodyJPanel.add(getRootPilesJPanel(), getRootPilesJPanel().getName());
			ivjBodyJPanel.add(getPilesJLabel(), getPilesJLabel().getName());
			ivjBodyJPanel.add(getTopWallRowJLabel(), getTopWallRowJLabel().getName());
			ivjBodyJPanel.add(getBodyBackgroundJLabel(), getBodyBackgroundJLabel().getName());
			ivjBodyJPanel.add(getBGSkyJLabel(), getBGSkyJLabel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBodyJPanel;
    } 


    /**
     * Return the ButtonJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getButtonJPanel() {
	if (ivjButtonJPanel == null) {
		try {
			// Holds only the hint button; the feedback panel places it above the hint title and
			// the scrolling feedback text.
			ivjButtonJPanel = new JPanel();
			ivjButtonJPanel.setName("ButtonJPanel");
			ivjButtonJPanel.setOpaque(true);
			ivjButtonJPanel.setLayout(getButtonJPanelFlowLayout());
			ivjButtonJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			ivjButtonJPanel.setBackground(new Color(190, 190, 190));
			ivjButtonJPanel.setMaximumSize(new Dimension(500, 25));
			ivjButtonJPanel.setPreferredSize(new java.awt.Dimension(500, 25));
			ivjButtonJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjButtonJPanel.setBounds(3, 20, 240, 40);
			ivjButtonJPanel.setMinimumSize(new java.awt.Dimension(500, 25));
			ivjButtonJPanel.add(getHintJButton(), getHintJButton().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonJPanel;
    }


    /**
     * Return the ButtonJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getButtonJPanelFlowLayout() {
	// Builds a new FlowLayout on every call; getButtonJPanel is the only caller, so the panel gets
	// one such layout.
	java.awt.FlowLayout ivjButtonJPanelFlowLayout = null;
	try {
		/* Create part */
		ivjButtonJPanelFlowLayout = new java.awt.FlowLayout();
		ivjButtonJPanelFlowLayout.setVgap(0);
		ivjButtonJPanelFlowLayout.setHgap(25);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjButtonJPanelFlowLayout;
    }


    public ExerciseSessionController getController() {
	return fieldController;
    }


    public int getCurrentQuestion() {
	return currentQuestion;
    }


    /**
     * Return the DirectionsJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getDirectionsJLabel() {
	// Sized exactly like the animation panel, so while visible it covers the building image.
	if (ivjDirectionsJLabel == null) {
		try {
			ivjDirectionsJLabel = new JLabel();
			ivjDirectionsJLabel.setName("DirectionsJLabel");
			ivjDirectionsJLabel.setIcon(
				new ImageIcon(getClass().getResource(
						"/images/section2/section2_directions.gif")));
			ivjDirectionsJLabel.setOpaque(true);
			ivjDirectionsJLabel.setText("");
			ivjDirectionsJLabel.setBounds(0, 0, 246, 280);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDirectionsJLabel;
    }


    /**
     * Return the DirectionsJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getDirectionsJPanel() {
    
	// The dark strip above the animation panel; its left-aligned, gap-free FlowLayout puts the
	// toggle button at the strip's corner.
	if (ivjDirectionsJPanel == null) {
		try {
			ivjDirectionsJPanel = new JPanel();
			ivjDirectionsJPanel.setName("DirectionsJPanel");
			ivjDirectionsJPanel.setLayout(getDirectionsJPanelFlowLayout());
			ivjDirectionsJPanel.setBackground(Color.darkGray);
			ivjDirectionsJPanel.setBounds(2, 2, 246, 25);
			ivjDirectionsJPanel.add(getDirectionsJToggleButton(),
				getDirectionsJToggleButton().getName());
		} catch (Throwable ivjExc) {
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
		/* Create part */
		ivjDirectionsJPanelFlowLayout = new java.awt.FlowLayout();
		ivjDirectionsJPanelFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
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
    private JToggleButton getDirectionsJToggleButton() {
	if (ivjDirectionsJToggleButton == null) {
		try {
			ivjDirectionsJToggleButton = new JToggleButton();
			ivjDirectionsJToggleButton.setName("DirectionsJToggleButton");
			ivjDirectionsJToggleButton.setSelectedIcon(new ImageIcon(
				getClass().getResource("/images/common/button_directions_on.gif")));
			ivjDirectionsJToggleButton.setFocusPainted(false);
			// Starts selected, so the directions overlay shows on entry; the first rock click from
			// either pile turns it off through doClick.
			ivjDirectionsJToggleButton.setSelected(true);
			ivjDirectionsJToggleButton.setVerticalAlignment(SwingConstants.CENTER);
			ivjDirectionsJToggleButton.setMargin(new Insets(0, 0, 0, 0));
			ivjDirectionsJToggleButton.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjDirectionsJToggleButton.setText("");
			ivjDirectionsJToggleButton.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjDirectionsJToggleButton.setBorderPainted(false);
			ivjDirectionsJToggleButton.setIcon(new ImageIcon(
				getClass().getResource("/images/common/button_directions_off.gif")));
			ivjDirectionsJToggleButton.setPreferredSize(new Dimension(142, 28));
			ivjDirectionsJToggleButton.setContentAreaFilled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDirectionsJToggleButton;
    }


    /**
     * Return the DumpJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getDumpJPanel() {
	// Spans the whole body and is not opaque, so only the filmstrip that initialize adds to it
	// shows; the right-aligned layout sets that animation at the right edge.
	if (ivjDumpJPanel == null) {
		try {
			ivjDumpJPanel = new JPanel();
			ivjDumpJPanel.setName("DumpJPanel");
			ivjDumpJPanel.setOpaque(false);
			ivjDumpJPanel.setLayout(getDumpJPanelFlowLayout());
			ivjDumpJPanel.setBounds(0, 0, 550, 475);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDumpJPanel;
    } 


    /**
     * Return the DumpJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getDumpJPanelFlowLayout() {
	java.awt.FlowLayout ivjDumpJPanelFlowLayout = null;
	try {
		/* Create part */
		ivjDumpJPanelFlowLayout = new java.awt.FlowLayout();
		ivjDumpJPanelFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		ivjDumpJPanelFlowLayout.setVgap(0);
		ivjDumpJPanelFlowLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjDumpJPanelFlowLayout;
    }


    /**
     * Return the FeedbackJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getFeedbackJPanel() {
	// Null layout: the hint button panel, the "Hints" title and the scrolling feedback area each
	// sit at fixed bounds inside the 246-pixel-wide panel.
	if (ivjFeedbackJPanel == null) {
		try {
			ivjFeedbackJPanel = new JPanel();
			ivjFeedbackJPanel.setName("FeedbackJPanel");
			ivjFeedbackJPanel.setPreferredSize(new Dimension(250, 0));
			ivjFeedbackJPanel.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, Color.black));
			ivjFeedbackJPanel.setLayout(null);
			ivjFeedbackJPanel.setBackground(Color.darkGray);
			ivjFeedbackJPanel.setBounds(2, 307, 246, 166);
			ivjFeedbackJPanel.add(getButtonJPanel(), getButtonJPanel().getName());
			ivjFeedbackJPanel.add(getHintTitleJLabel(), getHintTitleJLabel().getName());
			ivjFeedbackJPanel.add(getJScrollPane1(), getJScrollPane1().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedbackJPanel;
    }


    /**
     * Return the FeedbackJTextArea property value.
     * @return javax.swing.JTextArea
     */
    private JTextArea getFeedbackJTextArea() {
	// Created when the feedback scroll pane is built, which happens in getLeftMarginJPanel, after
	// getBodyJPanel has already filled assemblyFieldJPanels.
	if (ivjFeedbackJTextArea == null) {
		try {
			ivjFeedbackJTextArea = new JTextArea();
			ivjFeedbackJTextArea.setName("FeedbackJTextArea");
			ivjFeedbackJTextArea.setLineWrap(true);
			ivjFeedbackJTextArea.setOpaque(true);
			ivjFeedbackJTextArea.setAutoscrolls(false);
			ivjFeedbackJTextArea.setWrapStyleWord(true);
			ivjFeedbackJTextArea.setBackground(new Color(190, 190, 190));
			ivjFeedbackJTextArea.setFont(new Font("dialog", Font.PLAIN, 18));
			ivjFeedbackJTextArea.setBounds(0, 0, 220, 140);
			ivjFeedbackJTextArea.setEditable(false);
	    
	    // pass feedback text area to each assembly field
			for (int i = 0; i < assemblyFieldJPanels.length; i++) {
				assemblyFieldJPanels[i].setFeedbackArea(ivjFeedbackJTextArea);
				ivjFeedbackJTextArea.setText(defaultFeedbackText);
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedbackJTextArea;
    }


    /**
     * Return the HintJButton property value.
     * @return javax.swing.JButton
     */
    private JButton getHintJButton() {
	if (ivjHintJButton == null) {
		try {
			ivjHintJButton = new JButton();
			ivjHintJButton.setName("HintJButton");
			ivjHintJButton.setRolloverIcon(new ImageIcon(
				getClass().getResource("/images/section2/hint_button_on.gif")));
			ivjHintJButton.setFocusPainted(false);
			ivjHintJButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjHintJButton.setMinimumSize(new java.awt.Dimension(100, 20));
			ivjHintJButton.setMargin(new Insets(0, 0, 0, 0));
			ivjHintJButton.setPressedIcon(null);
			ivjHintJButton.setText("");
			ivjHintJButton.setMaximumSize(new java.awt.Dimension(100, 20));
			ivjHintJButton.setDisabledIcon(new ImageIcon(
				getClass().getResource("/images/section2/hint_button_disabled.gif")));
			ivjHintJButton.setBorderPainted(false);
			ivjHintJButton.setPreferredSize(new Dimension(100, 35));
			ivjHintJButton.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjHintJButton.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/hint_button_off.gif")));
			ivjHintJButton.setContentAreaFilled(false);
			ivjHintJButton.setRolloverEnabled(true);
			ivjHintJButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A hint is given once per question, and only while that question's field is
					// not correct. hintsUsed is indexed by question position, not by word, so it
					// follows the shuffled order.
					if (!hintsUsed[currentQuestion] &&
							!assemblyFieldJPanels[currentQuestion].isCorrect()) {
						boolean rootHintUsed =
							assemblyFieldJPanels[currentQuestion].fillRootHint();
						hintsUsed[currentQuestion] = true;
						// The descriptor's hint count grows before updateScore runs, so the score
						// label shows the effect of the hint right away.
						getController().getFieldAssemblySectionAnswerDescriptor()
							.setHintsUsed(getController().
									getFieldAssemblySectionAnswerDescriptor().
									getHintsUsed() + 1);
						fieldController.updateScore(
								fieldController.getFieldAssemblySectionAnswerDescriptor(),
								ivjScoreJLabel);
						if (rootHintUsed) {
							ivjFeedbackJTextArea.setText(
								"A word part has been placed into the wall.\n");
						} else {
							ivjFeedbackJTextArea.setText(
								"You've got the right answer!\n");
						}
					} else {
						// A refused request still explains itself: a correct answer is reported
						// first, and otherwise the hint for this question is said to be spent.
						if (assemblyFieldJPanels[currentQuestion].isCorrect()) {
							ivjFeedbackJTextArea.setText(
								"You already have the correct answer, hint not available.\n");
						} else {
							ivjFeedbackJTextArea.setText(
								"The hint for this question has already been taken.\n");
						}
					}
				}
	    });
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHintJButton;
    }


    /**
     * Return the HintTitleJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getHintTitleJLabel() {
	if (ivjHintTitleJLabel == null) {
		try {
			ivjHintTitleJLabel = new JLabel();
			ivjHintTitleJLabel.setName("HintTitleJLabel");
			ivjHintTitleJLabel.setText("Hints");
			ivjHintTitleJLabel.setBounds(10, 5, 230, 14);
			ivjHintTitleJLabel.setForeground(Color.white);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHintTitleJLabel;
    }
    
    
    public JPanel getIvjBodyJPanel() {
	return ivjBodyJPanel;
    }
    
    
    public JTextArea getIvjFeedbackJTextArea() {
	return ivjFeedbackJTextArea;
    }
    
    
    public JLabel getIvjScoreJLabel() {
	return ivjScoreJLabel;
    }
    
    
    /**
     * Return the JScrollPane1 property value.
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane1() {
	// Vertical scrolling appears only as needed and horizontal scrolling never does, because the
	// wrapped text area always fits the width.
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane1.setBorder(null);
			ivjJScrollPane1.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			ivjJScrollPane1.setBounds(3, 60, 240, 100);
			ivjJScrollPane1.getViewport().add(getFeedbackJTextArea());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
    }


    /**
     * Return the JScrollPane2 property value.
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane2() {
	// Scrolls the results panel that holds every field in summary view; the scroll pane and its
	// viewport are non-opaque so the summary backgrounds show through.
	if (ivjJScrollPane2 == null) {
		try {
			ivjJScrollPane2 = new JScrollPane();
			ivjJScrollPane2.setName("JScrollPane2");
			ivjJScrollPane2.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			ivjJScrollPane2.setBorder(null);
			ivjJScrollPane2.getViewport().add(getResultsJPanel());
			ivjJScrollPane2.setOpaque(false);
			ivjJScrollPane2.getViewport().setOpaque(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane2;
    }


    public int getLeftIndex() {
	return leftIndex;
    }


    /**
     * Return the LeftMarginJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getLeftMarginJPanel() {
	// Bordered, fixed 250 by 455 column on the west side, stacking directions, building animation
	// and feedback at absolute bounds.
	if (ivjLeftMarginJPanel == null) {
		try {
			ivjLeftMarginJPanel = new JPanel();
			ivjLeftMarginJPanel.setName("LeftMarginJPanel");
			ivjLeftMarginJPanel.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.black));
			ivjLeftMarginJPanel.setLayout(null);
			ivjLeftMarginJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			ivjLeftMarginJPanel.setMaximumSize(new Dimension(250, 455));
			ivjLeftMarginJPanel.setPreferredSize(new Dimension(250, 455));
			ivjLeftMarginJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjLeftMarginJPanel.setMinimumSize(new java.awt.Dimension(250, 455));
			ivjLeftMarginJPanel.add(getDirectionsJPanel(), getDirectionsJPanel().getName());
			ivjLeftMarginJPanel.add(getAnimationJPanel(), getAnimationJPanel().getName());
			ivjLeftMarginJPanel.add(getFeedbackJPanel(), getFeedbackJPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLeftMarginJPanel;
    } 


    /**
     * Return the LeftPileJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getLeftPileJPanel() {
    	// Each row that holds a rock gets its listener here, once, when the panel is first built;
    	// the listener reads currentQuestion when clicked, so one listener serves every question.
    	if (ivjLeftPileJPanel == null) {
		try {
			ivjLeftPileJPanel = new JPanel();
			ivjLeftPileJPanel.setName("LeftPileJPanel");
			ivjLeftPileJPanel.setOpaque(false);
			ivjLeftPileJPanel.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjLeftPileJPanel.setLayout(getLeftPileJPanelBoxLayout());
			ivjLeftPileJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjLeftPileJPanel.setBounds(60, 0, 170, 266);
			JPanel p;
			// Every one of the MAX_LEFT_PILE_PARTS rows is created. Rows past the pile size get two
			// plain rock images, so the pile always shows the same number of rows.
			for (int j = 0; j < MAX_LEFT_PILE_PARTS; j++) {
				if (j < leftRockPile.size()) {
					p = new JPanel();
					p.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
					p.setOpaque(false);
					// k holds this row's position for the listener, since j changes as the loop
					// goes on.
					final int k = j;
					((RootRockJButton)leftRockPile.elementAt(j)).
						addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								// The cursor switches to the picked rock's cursor first, even when
								// the click turns out to deselect, in which case it is reset to
								// the default below.
								ivjBodyJPanel.setCursor(((RootRockJButton)
									leftRockPile.elementAt(k)).getRockCursor());
								if (ivjDirectionsJToggleButton.isSelected()) {
									// Picking a rock closes the directions overlay if it is open,
									// by running the toggle's own handler.
									ivjDirectionsJToggleButton.doClick();
								}
								// Three cases. Another left rock selected (say 2 while k is 4):
								// rock 2 is unselected and its state cleared, then 4 is selected.
								// The same rock clicked again: it is deselected, the cursor reset,
								// and the handler returns. Nothing selected on the left: it falls
								// through to selection.
								if (leftIndex != -1 && leftIndex != k) {
									((RootRockJButton)
										leftRockPile.elementAt(leftIndex)).
										setUnselectedState();
									leftRootRockStates[currentQuestion][leftIndex] = false;
								} else {
									if (leftIndex == k) {
										((RootRockJButton)
											leftRockPile.elementAt(leftIndex)).
											setUnselectedState();
										selectedRootRock = null;
										leftRootRockStates[currentQuestion][leftIndex] = false;
										leftIndex = -1;
										ivjBodyJPanel.setCursor(
											Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
										return;
									}
								}
								// Choosing a left rock drops any right-hand selection, so only one
								// rock across both piles is ever selected.
								if (rightIndex != -1) {
									((RootRockJButton)
									rightRockPile.elementAt(rightIndex)).
										setUnselectedState();
									rightRootRockStates[currentQuestion][rightIndex] = false;
									rightIndex = -1;
								}
									// selectedRootRock carries the chosen part; it is read through
									// getSelectedRootRock.
									selectedRootRock = ((RootRockJButton)
										leftRockPile.elementAt(k)).getRoot();
									leftIndex = k;
									((RootRockJButton)leftRockPile.elementAt(k)).
										setSelectedState();
							}
						});
					// The rock and then its definition label share a right-aligned row, so
					// definitions line up at the pile's right edge.
					p.add((RootRockJButton)leftRockPile.elementAt(j));
					p.add(((RootRockJButton)leftRockPile.elementAt(j)).getDefinitionLabel());
					ivjLeftPileJPanel.add(p);
				} else {
					// Filler rows past the pile size use two plain rock icons with no listener.
					JPanel p2 = new JPanel();
					p2.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
					p2.setOpaque(false);
					p2.add(new JLabel(RootRockJButton.rockIcon));
					p2.add(new JLabel(RootRockJButton.rockIcon));
					ivjLeftPileJPanel.add(p2);
				}
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLeftPileJPanel;
    }


    /**
     * Return the LeftPileJPanelBoxLayout property value.
     * @return javax.swing.BoxLayout
     */
    private javax.swing.BoxLayout getLeftPileJPanelBoxLayout() {
	// getLeftPileJPanel is called again here, but ivjLeftPileJPanel is already assigned, so the
	// same panel comes back instead of a second one being built. The field must be set before
	// setLayout runs.
	javax.swing.BoxLayout ivjLeftPileJPanelBoxLayout = null;
	try {
		/* Create part */
		ivjLeftPileJPanelBoxLayout = new javax.swing.BoxLayout(getLeftPileJPanel(),
				javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjLeftPileJPanelBoxLayout;
    }


    public Vector getLeftRockPile() {
	return leftRockPile;
    }


    public boolean[][] getLeftRootRockStates() {
	return leftRootRockStates;
    }


    /**
     * Return the NextJButton property value.
     * @return javax.swing.JButton
     */
    private JButton getNextJButton() {
	// Sits in the title bar; checkAnswers swaps its icon for the animated one when every answer is
	// correct.
	if (ivjNextJButton == null) {
		try {
			ivjNextJButton = new JButton();
			ivjNextJButton.setName("NextJButton");
			ivjNextJButton.setRolloverIcon(new ImageIcon(
				getClass().getResource("/images/common/button_next_section_on.gif")));
			ivjNextJButton.setFocusPainted(false);
			ivjNextJButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjNextJButton.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjNextJButton.setMargin(new Insets(0, 0, 0, 0));
			ivjNextJButton.setPressedIcon(null);
			ivjNextJButton.setText("");
			ivjNextJButton.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjNextJButton.setBorderPainted(false);
			ivjNextJButton.setPreferredSize(new Dimension(134, 32));
			ivjNextJButton.setIcon(
				new ImageIcon(getClass().getResource(
						"/images/common/button_next_section_off.gif")));
			ivjNextJButton.setContentAreaFilled(false);
			ivjNextJButton.setRolloverEnabled(true);
			ivjNextJButton.addActionListener(new ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
		    SectionScoreDescriptor ssd =
			getController().getFieldAssemblySectionAnswerDescriptor();
		    String scoreMessage = "You have " + ssd.getNumberCorrect() + "/" +
			ssd.getCount() + " correct.";
		    String readyMessage = "Are you ready to move to the next section?";
		    String checkAnswersMessage =
			"You must check answers in the summary section to earn points.";
		    int confirm = JOptionPane.YES_OPTION;
		    // The prompt only appears when the controller asks for prompting and not every answer
		    // is correct. Otherwise confirm keeps YES_OPTION, so the section is left without
		    // asking.
		    if (getController().isSectionPrompting() &&
			    ssd.getNumberCorrect() < ssd.getCount()) {
			// When a full field has not been checked, the prompt adds the reminder that points
			// come only from checking in the summary.
			if (checkAnswersNeeded()) {
			    confirm = JOptionPane.showConfirmDialog(
					ivjBodyJPanel,
					scoreMessage + "\n" + checkAnswersMessage + "\n" +
					readyMessage, "Prompt", JOptionPane.YES_NO_OPTION);
			} else {
			    confirm = JOptionPane.showConfirmDialog(
					ivjBodyJPanel,
					scoreMessage + "\n" + readyMessage, "Prompt",
					JOptionPane.YES_NO_OPTION);
			}
			
		    }
		    // Only a yes, or the no-prompt default, leaves the section: the controller gets the
		    // last drawn building image, the UI shows the filling section, and g2d is disposed, so
		    // buildingDrawing must not run on this panel afterwards.
		    if (confirm == JOptionPane.YES_OPTION) {
			getController().setImage(buildingImage2 == null ?
				buildingImage : buildingImage2);
			getController().getUI().showFillingSection();
			g2d.dispose();
		    }
				}
	    });
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNextJButton;
    }
    
    
    /**
     * Return the NextQuestionJButton property value.
     * @return javax.swing.JButton
     */
    private JButton getNextQuestionJButton() {
	// Moves forward one question, or opens the summary from the last question.
	if (ivjNextQuestionJButton == null) {
		try {
			ivjNextQuestionJButton = new JButton();
			ivjNextQuestionJButton.setName("NextQuestionJButton");
			ivjNextQuestionJButton.setText("");
			ivjNextQuestionJButton.setMaximumSize(new Dimension(45, 35));
			ivjNextQuestionJButton.setFocusPainted(false);
			ivjNextQuestionJButton.setBorderPainted(false);
			ivjNextQuestionJButton.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/nav_rightarrow_active.gif")));
			ivjNextQuestionJButton.setFont(new Font("Arial", Font.BOLD, 10));
			ivjNextQuestionJButton.setPreferredSize(new Dimension(45, 35));
			ivjNextQuestionJButton.setContentAreaFilled(false);
			ivjNextQuestionJButton.setMargin(new Insets(0, 0, 0, 0));
			ivjNextQuestionJButton.setMinimumSize(new Dimension(45, 35));
			ivjNextQuestionJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The current selection is undone first: a selected rock is shown again and
					// unselected, and its state for the question being left is cleared, then
					// resetStates clears both indices and the selected root.
					ivjFeedbackJTextArea.setText(defaultFeedbackText);
					ivjBodyJPanel.setCursor(
							Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					selectedRootRock = null;
					if (leftIndex != -1) {
						((RootRockJButton)leftRockPile.elementAt(leftIndex)).
							setVisible(true);
						((RootRockJButton)leftRockPile.elementAt(leftIndex)).
							setUnselectedState();
						leftRootRockStates[currentQuestion][leftIndex] = false;
					}
					if (rightIndex != -1) {
						((RootRockJButton)rightRockPile.elementAt(rightIndex)).
							setVisible(true);
						((RootRockJButton)rightRockPile.elementAt(rightIndex)).
							setUnselectedState();
						rightRootRockStates[currentQuestion][rightIndex] = false;
					}
					resetStates();
					// Moves one question forward; from the last question, index words.length - 1,
					// it opens the summary instead, as the summary link does.
					if (currentQuestion < words.length - 1) {
						assemblyFieldJPanels[currentQuestion].setVisible(false);
						questionLinks[currentQuestion].setUnselectedState();
						currentQuestion++;
						int count =
							assemblyFieldJPanels[currentQuestion].getCount();
						// The wall-row image is named after the new field's count; a count of 3
						// loads top_wall_row3.
						ivjTopWallRowJLabel.setIcon(ImageResourceManager.getInstance().
							    getImageIcon("top_wall_row" + count));
						questionLinks[currentQuestion].setSelectedState();
						// Runs after currentQuestion has changed, so the rocks shown are those of
						// the new question.
						restoreRockStates();
						assemblyFieldJPanels[currentQuestion].setVisible(true);
						// Going from question 0 to 1 is the only forward step that needs to
						// re-enable the previous arrow.
						if (currentQuestion == 1) {
							 ivjPreviousQuestionJButton.setEnabled(
									true);
						}
					} else {
						questionLinks[currentQuestion].setUnselectedState();
						questionLinks[questionLinks.length - 1].
							setSelectedState();
						// Every field is shown and moved into the results panel; adding a
						// component to another container removes it from the blank field panel.
						// Fields that are not correct have their inputs deactivated for the
						// summary view.
						for (int i = 0; i < assemblyFieldJPanels.length; i++) {
							assemblyFieldJPanels[i].setVisible(true);
							if (!assemblyFieldJPanels[i].isCorrect()) {
								assemblyFieldJPanels[i].deactivateFields();
							}
							ivjResultsJPanel.add(assemblyFieldJPanels[i]);
						}
						ivjBlankFieldJPanel.setVisible(false);
						ivjQuestionNavigationJPanel.setVisible(false);
						ivjRootPilesJPanel.setVisible(false);
						// Check answers is removed and added again after the links panel, so the
						// links sit between the back arrow and that button; adding the links panel
						// takes it out of the question navigation bar.
						summaryNavigationJPanel.remove(checkAnswersJButton);
						summaryNavigationJPanel.add(
								ivjQuestionLinksJPanel);
						summaryNavigationJPanel.add(checkAnswersJButton);
						ivjSummaryHolderJPanel.setVisible(true);
						ivjHintJButton.setEnabled(false);
					}
				}
	    });
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNextQuestionJButton;
    }
    
    
    public final JButton getNextSectionJButton() {
	return ivjNextJButton;
    }
    
    
    /**
     * Return the PilesJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getPilesJLabel() {
	// Backdrop image for the two rock piles, added after the pile panels in getBodyJPanel so it is
	// painted beneath them.
	if (ivjPilesJLabel == null) {
		try {
			ivjPilesJLabel = new JLabel();
			ivjPilesJLabel.setName("PilesJLabel");
			ivjPilesJLabel.setIcon(new ImageIcon(getClass().getResource("/images/section2/rock_piles.gif")));
			ivjPilesJLabel.setText("");
			ivjPilesJLabel.setBounds(2, 200, 546, 271);
			ivjPilesJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			ivjPilesJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPilesJLabel;
    }


    /**
     * Return the PreviousQuestionJButton property value.
     * @return javax.swing.JButton
     */
    private JButton getPreviousQuestionJButton() {
	// Moves back one question. It starts disabled because question 0 is shown first, and every
	// handler that lands on question 0 disables it again.
	if (ivjPreviousQuestionJButton == null) {
		try {
			ivjPreviousQuestionJButton = new JButton();
			ivjPreviousQuestionJButton.setName("PreviousQuestionJButton");
			ivjPreviousQuestionJButton.setRolloverIcon(null);
			ivjPreviousQuestionJButton.setFocusPainted(false);
			ivjPreviousQuestionJButton.setDisabledSelectedIcon(null);
			ivjPreviousQuestionJButton.setMargin(new Insets(0, 0, 0, 0));
			ivjPreviousQuestionJButton.setMinimumSize(new Dimension(51, 35));
			ivjPreviousQuestionJButton.setText("");
			ivjPreviousQuestionJButton.setMaximumSize(new Dimension(51, 35));
			ivjPreviousQuestionJButton.setDisabledIcon(new ImageIcon(
				getClass().getResource("/images/section2/nav_leftarrow_disabled.gif")));
			ivjPreviousQuestionJButton.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/nav_leftarrow_active.gif")));
			ivjPreviousQuestionJButton.setBorderPainted(false);
			ivjPreviousQuestionJButton.setFont(new Font("Arial", Font.BOLD, 10));
			ivjPreviousQuestionJButton.setPreferredSize(new Dimension(51, 35));
			ivjPreviousQuestionJButton.setContentAreaFilled(false);
			ivjPreviousQuestionJButton.setRolloverEnabled(false);
			ivjPreviousQuestionJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ivjFeedbackJTextArea.setText(defaultFeedbackText);
					ivjBodyJPanel.setCursor(
							Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					selectedRootRock = null;
					if (leftIndex != -1) {
					    ((RootRockJButton)leftRockPile.elementAt(leftIndex)).
					    	setVisible(true);
					    ((RootRockJButton)leftRockPile.elementAt(leftIndex)).
					    	setUnselectedState();
					    leftRootRockStates[currentQuestion][leftIndex] = false;
					}
					if (rightIndex != -1) {
					    ((RootRockJButton)rightRockPile.elementAt(rightIndex)).
					    	setVisible(true);
					    ((RootRockJButton)rightRockPile.elementAt(rightIndex)).
					    	setUnselectedState();
					    rightRootRockStates[currentQuestion][rightIndex] = false;
					}
					resetStates();
					// At question 0 nothing moves, though the selection was still cleared above.
					if (currentQuestion > 0) {
					    assemblyFieldJPanels[currentQuestion].setVisible(false);
					    questionLinks[currentQuestion].setUnselectedState();
					    currentQuestion--;
					    int count =
						assemblyFieldJPanels[currentQuestion].getCount();
				            ivjTopWallRowJLabel.setIcon(ImageResourceManager.getInstance().
				        	        getImageIcon("top_wall_row" + count));
					    questionLinks[currentQuestion].setSelectedState();
					    restoreRockStates();
					    // Disabled on reaching question 0; forward moves and links re-enable it.
					    if (currentQuestion == 0) {
			        			ivjPreviousQuestionJButton.setEnabled(false);
					    }
					    assemblyFieldJPanels[currentQuestion].setVisible(true);
					}
				}
	    });
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPreviousQuestionJButton;
    }
    
    
    /**
     * Return the QuestionLinksJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getQuestionLinksJPanel() {
	// Moves between the question navigation bar and the summary navigation row, since a component
	// has one parent at a time.
	if (ivjQuestionLinksJPanel == null) {
		try {
			ivjQuestionLinksJPanel = new JPanel();
			ivjQuestionLinksJPanel.setName("QuestionLinksJPanel");
			ivjQuestionLinksJPanel.setOpaque(false);
			ivjQuestionLinksJPanel.setLayout(getQuestionLinksJPanelFlowLayout());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuestionLinksJPanel;
    }


    /**
     * Return the QuestionLinksJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getQuestionLinksJPanelFlowLayout() {
	java.awt.FlowLayout ivjQuestionLinksJPanelFlowLayout = null;
	try {
		/* Create part */
		ivjQuestionLinksJPanelFlowLayout = new java.awt.FlowLayout();
		ivjQuestionLinksJPanelFlowLayout.setVgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjQuestionLinksJPanelFlowLayout;
    }


    /**
     * Return the QuestionNavigationJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getQuestionNavigationJPanel() {
	// Order matters: previous arrow, links, next arrow. Handlers that bring the links back remove
	// and re-add the next arrow to restore this order.
	if (ivjQuestionNavigationJPanel == null) {
		try {
			ivjQuestionNavigationJPanel = new JPanel();
			ivjQuestionNavigationJPanel.setName("QuestionNavigationJPanel");
			ivjQuestionNavigationJPanel.setOpaque(false);
			ivjQuestionNavigationJPanel.setLayout(getQuestionNavigationJPanelFlowLayout());
			ivjQuestionNavigationJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			ivjQuestionNavigationJPanel.setMaximumSize(new Dimension(550, 35));
			ivjQuestionNavigationJPanel.setPreferredSize(new Dimension(550, 35));
			ivjQuestionNavigationJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjQuestionNavigationJPanel.setMinimumSize(new java.awt.Dimension(550, 35));
			ivjQuestionNavigationJPanel.add(getPreviousQuestionJButton(),
					getPreviousQuestionJButton().getName());
			ivjQuestionNavigationJPanel.add(getQuestionLinksJPanel(),
					getQuestionLinksJPanel().getName());
			ivjQuestionNavigationJPanel.add(getNextQuestionJButton(),
					getNextQuestionJButton().getName());
			// Starts disabled because question 0 is the first question shown.
			ivjPreviousQuestionJButton.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuestionNavigationJPanel;
    }


    /**
     * Return the QuestionNavigationJPanelFlowLayout property value.
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getQuestionNavigationJPanelFlowLayout() {
	java.awt.FlowLayout ivjQuestionNavigationJPanelFlowLayout = null;
	try {
		/* Create part */
		ivjQuestionNavigationJPanelFlowLayout = new java.awt.FlowLayout();
		ivjQuestionNavigationJPanelFlowLayout.setVgap(0);
		ivjQuestionNavigationJPanelFlowLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjQuestionNavigationJPanelFlowLayout;
    } 


    /**
     * Return the ResultsBGJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getResultsBGJLabel() {
	if (ivjResultsBGJLabel == null) {
		try {
			ivjResultsBGJLabel = new JLabel();
			ivjResultsBGJLabel.setName("ResultsBGJLabel");
			// Non-opaque wall image behind the results, added to the summary holder after the
			// summary panel so the list is painted over it.
			ivjResultsBGJLabel.setOpaque(false);
			ivjResultsBGJLabel.setText("");
			ivjResultsBGJLabel.setMaximumSize(new Dimension(0, 0));
			ivjResultsBGJLabel.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/wall.gif")));
			ivjResultsBGJLabel.setPreferredSize(new Dimension(0, 0));
			ivjResultsBGJLabel.setVerticalAlignment(SwingConstants.BOTTOM);
			ivjResultsBGJLabel.setBounds(0, 34, 548, 437);
			ivjResultsBGJLabel.setMinimumSize(new java.awt.Dimension(0, 0));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjResultsBGJLabel;
    }
    
    
    /**
     * Return the ResultsBGSkyJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getResultsBGSkyJLabel() {
	// Opaque sky strip across the summary holder's top 40 pixels, painted beneath the summary
	// panel.
	if (ivjResultsBGSkyJLabel == null) {
		try {
			ivjResultsBGSkyJLabel = new JLabel();
			ivjResultsBGSkyJLabel.setName("ResultsBGSkyJLabel");
			ivjResultsBGSkyJLabel.setOpaque(true);
			ivjResultsBGSkyJLabel.setText("");
			ivjResultsBGSkyJLabel.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjResultsBGSkyJLabel.setIcon(new ImageIcon(
				getClass().getResource("/images/section2/sky.gif")));
			ivjResultsBGSkyJLabel.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjResultsBGSkyJLabel.setVerticalAlignment(SwingConstants.CENTER);
			ivjResultsBGSkyJLabel.setBounds(0, 2, 548, 40);
			ivjResultsBGSkyJLabel.setMinimumSize(new java.awt.Dimension(0, 0));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjResultsBGSkyJLabel;
    }


    /**
     * Return the ResultsJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getResultsJPanel() {
	if (ivjResultsJPanel == null) {
		try {
			ivjResultsJPanel = new JPanel();
			ivjResultsJPanel.setName("ResultsJPanel");
			ivjResultsJPanel.setOpaque(false);
			// getResultsJPanelBoxLayout calls back into this getter; because the field was
			// assigned just above, it gets the same panel.
			ivjResultsJPanel.setLayout(getResultsJPanelBoxLayout());
			ivjResultsJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			ivjResultsJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjResultsJPanel.setBounds(0, 0, 0, 0);
			// Replaces the panel made at field declaration; the summary code adds to and removes
			// from this new instance.
			summaryNavigationJPanel = new JPanel(
					new FlowLayout(FlowLayout.CENTER, 5, 0));
			summaryNavigationJPanel.setOpaque(false);
			JButton tempbutton = new JButton();
			LinkJLabel.initLink(tempbutton);
			ImageIcon i =
				ImageResourceManager.getInstance().getImageIcon("nav_leftarrow");
			tempbutton.setPreferredSize(new Dimension(
					i.getIconWidth(), i.getIconHeight()));
			tempbutton.setIcon(i);
			// The back arrow leaves the summary for the last question.
			tempbutton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					ivjFeedbackJTextArea.setText("");
					// Feedback is cleared and every field goes back into the blank field panel at
					// its standard bounds, hidden; fields not yet correct get their inputs back.
					for (int i = 0; i < assemblyFieldJPanels.length; i++) {
						assemblyFieldJPanels[i].setVisible(false);
						assemblyFieldJPanels[i].setBounds(AssemblyFieldJPanel.DIMENSION);
						if (!assemblyFieldJPanels[i].isCorrect()) {
							assemblyFieldJPanels[i].reactivateFields();
						}
						ivjBlankFieldJPanel.add(assemblyFieldJPanels[i]);
					}
					// Returning from the summary always opens the last question, whichever
					// question was shown before.
					currentQuestion = assemblyFieldJPanels.length - 1;
					int count = assemblyFieldJPanels[currentQuestion].getCount();
					ivjTopWallRowJLabel.setIcon(ImageResourceManager.getInstance().
						    getImageIcon("top_wall_row" + count));
					assemblyFieldJPanels[currentQuestion].setVisible(true);
					questionLinks[questionLinks.length - 1].setUnselectedState();
					questionLinks[currentQuestion].setSelectedState();
					// The next arrow is removed and re-added after the links, so the links return
					// between the two arrows.
					ivjQuestionNavigationJPanel.remove(ivjNextQuestionJButton);
					ivjQuestionNavigationJPanel.add(ivjQuestionLinksJPanel);
					ivjQuestionNavigationJPanel.add(ivjNextQuestionJButton);
					ivjSummaryHolderJPanel.setVisible(false);
					ivjBlankFieldJPanel.setVisible(true);
					ivjQuestionNavigationJPanel.setVisible(true);
					restoreRockStates();
					ivjRootPilesJPanel.setVisible(true);
					ivjHintJButton.setEnabled(true);
				}
			});
			summaryNavigationJPanel.add(tempbutton);
			checkAnswersJButton = new JButton();
			LinkJLabel.initLink(checkAnswersJButton);
			i = ImageResourceManager.getInstance().getImageIcon("check_answers_on2");
			checkAnswersJButton.setIcon(i);
			checkAnswersJButton.setPreferredSize(new Dimension(
					i.getIconWidth(), i.getIconHeight()));
			checkAnswersJButton.setRolloverEnabled(true);
			checkAnswersJButton.setRolloverIcon(
				ImageResourceManager.getInstance().getImageIcon("check_answers_off2"));
			checkAnswersJButton.setDisabledIcon(
				new ImageIcon(
					getClass().getResource("/images/common/button_check_answers_disabled.gif")));
			checkAnswersJButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					checkAnswers();
				}
			});
			// With auto grading, check answers starts disabled.
			if (autoGrading) {
				checkAnswersJButton.setEnabled(false);
			}
			summaryNavigationJPanel.add(checkAnswersJButton);
			// ivjSummaryJPanel is already set because getSummaryJPanel assigns it before calling
			// getJScrollPane2, which reaches this getter.
			ivjSummaryJPanel.add(summaryNavigationJPanel);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjResultsJPanel;
    }


    /**
     * Return the ResultsJPanelBoxLayout property value.
     * @return javax.swing.BoxLayout
     */
    private javax.swing.BoxLayout getResultsJPanelBoxLayout() {
	javax.swing.BoxLayout ivjResultsJPanelBoxLayout = null;
	try {
		/* Create part */
		ivjResultsJPanelBoxLayout = new javax.swing.BoxLayout(getResultsJPanel(),
				javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjResultsJPanelBoxLayout;
    }


    public int getRightIndex() {
	return rightIndex;
    }


    /**
     * Return the RightPileJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getRightPileJPanel() {
	if (ivjRightPileJPanel == null) {
		try {
			ivjRightPileJPanel = new JPanel();
			ivjRightPileJPanel.setName("RightPileJPanel");
			ivjRightPileJPanel.setOpaque(false);
			ivjRightPileJPanel.setPreferredSize(new Dimension(225, 0));
			ivjRightPileJPanel.setLayout(getRightPileJPanelBoxLayout());
			ivjRightPileJPanel.setBounds(280, 38, 170, 228);
			JPanel p;
			// Mirrors the left pile with the right pile's rocks, indices and state arrays;
			// selecting here clears any left selection.
			for (int j = 0; j < MAX_RIGHT_PILE_PARTS; j++) {
				if (j < rightRockPile.size()) {
					p = new JPanel();
					p.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
					p.setOpaque(false);
					final int k = j;
					((RootRockJButton)rightRockPile.elementAt(j)).
						addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent evt) {
								ivjBodyJPanel.setCursor(((RootRockJButton)
									rightRockPile.elementAt(k)).getRockCursor());
								if (ivjDirectionsJToggleButton.isSelected()) {
									ivjDirectionsJToggleButton.doClick();
								}
								// Same three cases as the left pile: switch from another right
								// rock, deselect on a second click of this rock, or select when
								// nothing on the right is chosen.
								if (rightIndex != -1 && rightIndex != k) {
									((RootRockJButton)rightRockPile.elementAt(
										rightIndex)).setUnselectedState();
									rightRootRockStates[currentQuestion][rightIndex] = false;
								} else {
									if (rightIndex == k) {
										((RootRockJButton)rightRockPile.
											elementAt(rightIndex)).
											setUnselectedState();
										selectedRootRock = null;
										rightRootRockStates[currentQuestion][rightIndex] = false;
										rightIndex = -1;
										ivjBodyJPanel.setCursor(
												Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
										return;
									}
								}
								// Choosing a right rock drops any left-hand selection, keeping a
								// single selection across both piles.
								if (leftIndex != -1) {
									((RootRockJButton)
										leftRockPile.elementAt(leftIndex)).
										setUnselectedState();
									leftRootRockStates[currentQuestion][leftIndex] = false;
									leftIndex = -1;
								}
									selectedRootRock = ((RootRockJButton)
										rightRockPile.elementAt(k)).getRoot();
									rightIndex = k;
									((RootRockJButton)rightRockPile.elementAt(k)).
										setSelectedState();
							}
						});
					p.add(((RootRockJButton)rightRockPile.elementAt(j)));
					p.add(((RootRockJButton)rightRockPile.elementAt(j)).
							getDefinitionLabel());
					ivjRightPileJPanel.add(p);
					} else {
					JPanel p2 = new JPanel();
					p2.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
					p2.setOpaque(false);
					p2.add(new JLabel(RootRockJButton.rockIcon));
					p2.add(new JLabel(RootRockJButton.rockIcon));
					ivjRightPileJPanel.add(p2);
				}
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRightPileJPanel;
    }


    /**
     * Return the RightPileJPanelBoxLayout property value.
     * @return javax.swing.BoxLayout
     */
    private javax.swing.BoxLayout getRightPileJPanelBoxLayout() {
	// The field is assigned before setLayout, so this call to getRightPileJPanel returns the panel
	// under construction.
	javax.swing.BoxLayout ivjRightPileJPanelBoxLayout = null;
	try {
		/* Create part */
		ivjRightPileJPanelBoxLayout = new javax.swing.BoxLayout(getRightPileJPanel(),
				javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjRightPileJPanelBoxLayout;
    }


    public Vector getRightRockPile() {
	return rightRockPile;
    }


    public boolean[][] getRightRootRockStates() {
	return rightRootRockStates;
    }


    /**
     * Return the RootPilesJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getRootPilesJPanel() {
	// Null layout; the left pile sits at x 60 and the right at x 280, and both are built from
	// leftRockPile and rightRockPile, which initRockPiles fills first.
	if (ivjRootPilesJPanel == null) {
		try {
			ivjRootPilesJPanel = new JPanel();
			ivjRootPilesJPanel.setName("RootPilesJPanel");
			ivjRootPilesJPanel.setPreferredSize(new Dimension(500, 0));
			ivjRootPilesJPanel.setOpaque(false);
			ivjRootPilesJPanel.setLayout(null);
			ivjRootPilesJPanel.setBorder((javax.swing.border.Border)null);
			ivjRootPilesJPanel.setBounds(0, 200, 550, 275);
			ivjRootPilesJPanel.add(getLeftPileJPanel(), getLeftPileJPanel().getName());
			ivjRootPilesJPanel.add(getRightPileJPanel(), getRightPileJPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRootPilesJPanel;
    } 


    /**
     * Return the ScoreJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getScoreJLabel() {
	if (ivjScoreJLabel == null) {
		try {
			ivjScoreJLabel = new JLabel();
			ivjScoreJLabel.setName("ScoreJLabel");
			ivjScoreJLabel.setBorder(new EtchedBorder(Color.gray, Color.black));
			ivjScoreJLabel.setText("");
			ivjScoreJLabel.setFont(
				FontResourceManager.getInstance(
					).getFont("button"));
	    // Filled in as soon as the label exists, so the controller must be set before the title
	    // panel is built.
	    fieldController.updateScore(
		fieldController.getFieldAssemblySectionAnswerDescriptor(), ivjScoreJLabel);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScoreJLabel;
    }


    public RootModel getSelectedRootRock() {
	return selectedRootRock;
    }


    /**
     * Return the SummaryHolderJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getSummaryHolderJPanel() {
	if (ivjSummaryHolderJPanel == null) {
		try {
			ivjSummaryHolderJPanel = new JPanel();
			ivjSummaryHolderJPanel.setName("SummaryHolderJPanel");
			ivjSummaryHolderJPanel.setOpaque(false);
			ivjSummaryHolderJPanel.setLayout(null);
			ivjSummaryHolderJPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
			// Hidden until the summary opens; it covers the whole body and is added before the
			// fields, so it paints above them when shown.
			ivjSummaryHolderJPanel.setVisible(false);
			ivjSummaryHolderJPanel.setMaximumSize(new Dimension(0, 0));
			ivjSummaryHolderJPanel.setPreferredSize(new Dimension(0, 0));
			ivjSummaryHolderJPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjSummaryHolderJPanel.setBounds(0, 0, 550, 475);
			ivjSummaryHolderJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjSummaryHolderJPanel.add(getSummaryJPanel(),
					getSummaryJPanel().getName());
			ivjSummaryHolderJPanel.add(getResultsBGJLabel(),
					getResultsBGJLabel().getName());
			ivjSummaryHolderJPanel.add(getResultsBGSkyJLabel(),
					getResultsBGSkyJLabel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSummaryHolderJPanel;
    }


    /**
     * Return the SummaryJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getSummaryJPanel() {
	if (ivjSummaryJPanel == null) {
		try {
			ivjSummaryJPanel = new JPanel();
			ivjSummaryJPanel.setName("SummaryJPanel");
			ivjSummaryJPanel.setOpaque(false);
			ivjSummaryJPanel.setPreferredSize(new Dimension(0, 0));
			ivjSummaryJPanel.setLayout(getSummaryJPanelBoxLayout());
			// Fills the holder except a 2-pixel margin; its vertical box holds the results scroll
			// pane and, below it, the summary navigation row.
			ivjSummaryJPanel.setBounds(2, 2, 546, 471);
			ivjSummaryJPanel.setVisible(true);
			ivjSummaryJPanel.add(getJScrollPane2(), getJScrollPane2().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSummaryJPanel;
    } 


    /**
     * Return the SummaryJPanelBoxLayout property value.
     * @return javax.swing.BoxLayout
     */
    private javax.swing.BoxLayout getSummaryJPanelBoxLayout() {
	javax.swing.BoxLayout ivjSummaryJPanelBoxLayout = null;
	try {
		/* Create part */
		ivjSummaryJPanelBoxLayout = new javax.swing.BoxLayout(getSummaryJPanel(),
				javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjSummaryJPanelBoxLayout;
     }


    /**
     * Return the TempJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getTempJLabel() {
	// Shows the building image, set in getAnimationJPanel and replaced on each redraw.
	if (ivjTempJLabel == null) {
		try {
			ivjTempJLabel = new JLabel();
			ivjTempJLabel.setName("TempJLabel");
			ivjTempJLabel.setText("");
			ivjTempJLabel.setBackground(new Color(200, 200, 200));
			ivjTempJLabel.setForeground(Color.white);
			ivjTempJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjTempJLabel.setVerticalTextPosition(SwingConstants.TOP);
			ivjTempJLabel.setIcon(null);
			ivjTempJLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjTempJLabel.setBounds(0, 0, 246, 280);
			ivjTempJLabel.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	return ivjTempJLabel;
	
    }


    /**
     * Return the TitleJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getTitleJLabel() {
	if (ivjTitleJLabel == null) {
		try {
			ivjTitleJLabel = new JLabel();
			ivjTitleJLabel.setName("TitleJLabel");
			// initialize overwrites this text with the activity number.
			ivjTitleJLabel.setText("Section 2: Building Words with Parts");
			ivjTitleJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjTitleJLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
			ivjTitleJLabel.setFont(new Font("Arial", Font.BOLD, 12));
			ivjTitleJLabel.setHorizontalAlignment(SwingConstants.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTitleJLabel;
    } 


    /**
     * Return the TitleJPanel property value.
     * @return javax.swing.JPanel
     */
    private JPanel getTitleJPanel() {
	// Its FlowLayout lines up the title, the score and the Next section button across the top.
	if (ivjTitleJPanel == null) {
		try {
			ivjTitleJPanel = new JPanel();
			ivjTitleJPanel.setName("TitleJPanel");
			ivjTitleJPanel.setBorder(null);
			ivjTitleJPanel.setLayout(getTitleJPanelFlowLayout());
			ivjTitleJPanel.setBackground(new Color(190, 190, 190));
			ivjTitleJPanel.setMaximumSize(new Dimension(800, 30));
			ivjTitleJPanel.setPreferredSize(new java.awt.Dimension(800, 30));
			ivjTitleJPanel.setMinimumSize(new java.awt.Dimension(800, 30));
			ivjTitleJPanel.add(getTitleJLabel(), getTitleJLabel().getName());
			ivjTitleJPanel.add(getScoreJLabel(), getScoreJLabel().getName());
			ivjTitleJPanel.add(getNextJButton(), getNextJButton().getName());
		} catch (Throwable ivjExc) {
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
		/* Create part */
		ivjTitleJPanelFlowLayout = new java.awt.FlowLayout();
		ivjTitleJPanelFlowLayout.setVgap(0);
		ivjTitleJPanelFlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjTitleJPanelFlowLayout;
    }


    private JPanel getTopBodyJPanel() {
	if (ivjTopBodyJPanel == null) {
		try {
			ivjTopBodyJPanel = new JPanel();
			ivjTopBodyJPanel.setName("TopBodyJPanel");
			ivjTopBodyJPanel.setOpaque(false);
			// The box layout getter reads getTopBodyJPanel again; the field is assigned just
			// above, so it returns this panel.
			ivjTopBodyJPanel.setLayout(getTopBodyJPanelBoxLayout());
			ivjTopBodyJPanel.setBounds(0, 10, 550, 35);
			ivjTopBodyJPanel.setMaximumSize(new Dimension(546, 35));
			ivjTopBodyJPanel.add(getQuestionNavigationJPanel(),
					getQuestionNavigationJPanel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTopBodyJPanel;
    }


    /**
     * Return the TopBodyJPanelBoxLayout property value.
     * @return javax.swing.BoxLayout
     */
    private javax.swing.BoxLayout getTopBodyJPanelBoxLayout() {
	javax.swing.BoxLayout ivjTopBodyJPanelBoxLayout = null;
	try {
		/* Create part */
		ivjTopBodyJPanelBoxLayout = new javax.swing.BoxLayout(getTopBodyJPanel(),
				javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjTopBodyJPanelBoxLayout;
    } 


    /**
     * Return the TopWallRowJLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getTopWallRowJLabel() {
	if (ivjTopWallRowJLabel == null) {
		try {
			ivjTopWallRowJLabel = new JLabel();
			ivjTopWallRowJLabel.setName("TopWallRowJLabel");
			// No icon at first; initialize and every question change load the image named after
			// the current field's count.
			ivjTopWallRowJLabel.setIcon(null);
			ivjTopWallRowJLabel.setText("");
			ivjTopWallRowJLabel.setBounds(0, 101, 548, 30);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTopWallRowJLabel;
    }
    
    
    public WordModel[] getWords() {
	return words;
    }
    
    
    /**
     * Prints the stack trace to standard output and does not rethrow, so a getter whose setup
     * failed still returns its component, configured only up to the failing call.
     */
    private void handleException(Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
    }
    
    
    private void initConnections() throws Exception {
	getDirectionsJToggleButton().addActionListener(this);
    }
    
    
    private void initialize() {
	try {
	    
	    // Roots and words are read first, because the rock piles, the field array, the hint flags
	    // and the link array are all sized from them.
	    roots = RootModelUtilities.lumpRootsWithSameDefinitions(getController().getRootModels());
	    words = WordModelUtilities.filterWordDecoys(getController().getWordModels());
	    assemblyFieldJPanels = new AssemblyFieldJPanel[words.length];
	    hintsUsed = new boolean[words.length];
	    // One extra slot for the summary link, which sits after the question links.
	    questionLinks = new LinkJLabel[words.length + 1];
	    // The piles must exist before getBodyJPanel builds the pile panels, which read their sizes
	    // and rocks.
	    initRockPiles();
	    // Paths use the activity index plus one; index 0 gives the folder plot1 and the name
	    // prefix building_1_.
	    String filePrefix = "/images/city/house_layer2/plot" +
		(getController().getActivityIdx() + 1) +
		"/building_" + (getController().getActivityIdx() + 1) + "_";
	    SKY_LAYER = 0;
	    // Only the array slots swap by edition; each slot still loads its named file, and the
	    // drawing order is set separately in buildingDrawing.
	    if ((WRAppController.getInstance().getEditionConfigManager().getEditionName() ==
		2563) ||
		(WRAppController.getInstance().getEditionConfigManager().getEditionName() ==
		1)) {
		BUILDING_LAYER = 2;
		GRASS_LAYER = 1;
	    } else {
		BUILDING_LAYER = 1;
		GRASS_LAYER = 2;
	    }
	    
	    // All three layers must be loaded before getLeftMarginJPanel, whose animation panel draws
	    // sky and grass right away.
	    buildingLayers = new Image[3];
	    buildingLayers[SKY_LAYER] = new ImageIcon(
		getClass().getResource(filePrefix + "sky.gif")).getImage();
	    buildingLayers[BUILDING_LAYER] = new ImageIcon(getClass().getResource(
		filePrefix + "house.gif")).getImage();
	    buildingLayers[GRASS_LAYER] = new ImageIcon(getClass().getResource(
		filePrefix + "grass.gif")).getImage();
	    // Read before the panels are built, because getResultsJPanel decides from it whether check
	    // answers starts disabled.
	    autoGrading = getController().isAutoGrading();
	    setName("AssemblyJPanel");
	    setLayout(new java.awt.BorderLayout());
	    setBackground(java.awt.Color.white);
	    setMaximumSize(new java.awt.Dimension(800, 505));
	    setPreferredSize(new java.awt.Dimension(800, 505));
	    setSize(800, 505);
	    setMinimumSize(new java.awt.Dimension(800, 505));
	    // The body goes first because it creates the assembly fields, which the feedback text area
	    // in the left margin then loops over.
	    add(getBodyJPanel(), "East");
	    add(getLeftMarginJPanel(), "West");
	    // The title panel builds the score label, which asks the controller for the score, so it
	    // comes after the controller is set.
	    add(getTitleJPanel(), "North");
	    initConnections();
	} catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}

	// Runs after the try block, relying on the labels and panels built inside it.
	ivjTitleJLabel.setText("Activity " + (getController().getActivityIdx() + 1) +
	": Building Words with Parts");
	// Question links are labelled from 1 and carry their index, which the listener passes to
	// link_ActionPerformed.
	for (int i = 0; i < questionLinks.length - 1; i++) {
	    questionLinks[i] = new LinkJLabel(Integer.toString(i + 1), i);
	    final int n = i;
	    questionLinks[i].addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    link_ActionPerformed(n);
		}
	    });
	    ivjQuestionLinksJPanel.add(questionLinks[i]);
	}
	// The summary link's index is words.length, which link_ActionPerformed treats as the summary.
	questionLinks[questionLinks.length - 1] = new LinkJLabel(questionLinks.length - 1);
	questionLinks[questionLinks.length - 1].addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		link_ActionPerformed(questionLinks.length - 1);
	    }
	});
	ivjQuestionLinksJPanel.add(questionLinks[questionLinks.length - 1]);
	questionLinks[0].setSelectedState();
	
	// currentQuestion is 0 here, so the wall-row image matches the first shuffled word.
	int count = assemblyFieldJPanels[currentQuestion].getCount();

	ivjTopWallRowJLabel.setIcon(ImageResourceManager.getInstance().
		    getImageIcon("top_wall_row" + count));
	
	MyAnimationPlayerJPanel mapJPanel =
	    AnimationResourceManager.getInstance().
		    getAnimation("dump_filmstrip");
	mapJPanel.setOpaque(false);
	ivjDumpJPanel.add(mapJPanel);
	ImageIcon houseIcon = new ImageIcon(getClass().getResource(
	    "/images/city/house_layer2/plot" + (getController().getActivityIdx() + 1) +
	    "/building_" + (getController().getActivityIdx() + 1) + "_house.gif"));
	// Centres the house in the animation panel: a 246-pixel panel and a 200-pixel house give (46 /
	// 2) + 0.5 = 23.5, truncated to 23. A house as wide as the panel or wider gets 0.
	if (ivjAnimationJPanel.getWidth() - houseIcon.getIconWidth() > 0) {
		offsetX = (int)((ivjAnimationJPanel.getWidth() -
			houseIcon.getIconWidth()) / 2.0D + 0.5D);
	} else {
		offsetX = 0;
	}
	// The house is drawn into a transparent buffer of its own size, and the Moore-neighbour trace
	// of that buffer becomes outlineImage.
	BufferedImage outlineBuffer =
	    new BufferedImage(houseIcon.getIconWidth(), houseIcon.getIconHeight(),
			      BufferedImage.TYPE_INT_ARGB);
	Graphics2D outlineG2D = outlineBuffer.createGraphics();
	outlineG2D.drawImage(houseIcon.getImage(), null, null);
	outlineImage = GraphicsEffects.mooreNeighborTrace(outlineBuffer);
	outlineG2D.dispose();
	// The dump filmstrip starts last, once it is in the dump panel.
	mapJPanel.start();
    }
    
    
    private void initRockPiles() {
	// Parts go out in order: prefixes, then roots, then suffixes. id numbers them across both
	// piles. Each kind fills the left pile until MAX_LEFT_PILE_PARTS ids are used, and what is
	// left goes right until MAX_PARTS.
	leftRockPile = new Vector();
	rightRockPile = new Vector();
	RootModel[] prefixes = RootModelUtilities.getPrefixesFromList(roots);
	RootModel[] rootm = RootModelUtilities.getRootsFromList(roots);
	RootModel[] suffixes = RootModelUtilities.getSuffixesFromList(roots);
	int index = -1;
	numPrefixes = prefixes.length;
	numRoots = rootm.length;
	numSuffixes = suffixes.length;
	
	int missingRockPileCategoryCount = 0;
	int id = 0;
	// Only logged: the loops below stop at MAX_PARTS, and any parts past that get no rock.
	if (prefixes.length + rootm.length + suffixes.length > MAX_PARTS) {
	    Logger.getLogger("wr.exercise").error("WARNING: Not all word parts will fit!!");
	}
	
	// fill the left pile first, then put the rest on the right pile
	for (index = 0, id = 0; 
	    (id < MAX_LEFT_PILE_PARTS) && (index < prefixes.length);
	     index++, id++) {
	    
	    // Prefixes take the left pile from id 0.
	    leftRockPile.add(new RootRockJButton(prefixes[index], id));
	    
	}
	
	// Example with 6 left slots: 4 prefixes use ids 0 to 3 and leave none over. Then 5 roots put
	// ids 4 and 5 on the left and ids 6 to 8 on the right. With the left pile full, 2 suffixes go
	// straight to the right as ids 9 and 10.
	if (index < prefixes.length) {
	    
	    for (; (id < MAX_PARTS) && (index < prefixes.length); index++, id++) {
		rightRockPile.add(new RootRockJButton(prefixes[index], id));
	    }
	    
	} else {
	    missingRockPileCategoryCount++;
	}
	
	// index restarts for each kind but id keeps counting, so once the left pile is full this loop
	// adds nothing and the next one sends every part of this kind right.
	for (index = 0; 
	     (id < MAX_LEFT_PILE_PARTS) && (index < rootm.length);
	     index++, id++) {
	    
	    leftRockPile.add(new RootRockJButton(rootm[index], id));
	    
	}
	
	// Any roots left over after the left pile is full go on the right pile.
	if (index < rootm.length) {
	    
	    for (; (id < MAX_PARTS) && (index < rootm.length); index++, id++) {
		rightRockPile.add(new RootRockJButton(rootm[index], id));
	    }
	    
	} else {
	    missingRockPileCategoryCount++;
	}
	
	for (index = 0; 
	     (id < MAX_LEFT_PILE_PARTS) && (index < suffixes.length);
	     index++, id++) {
	    
	    leftRockPile.add(new RootRockJButton(suffixes[index], id));
	    
	}
	
	// Any suffixes left over after the left pile is full go on the right pile, within MAX_PARTS.
	if (index < suffixes.length) {
	    
	    for (; (id < MAX_PARTS) && (index < suffixes.length); index++, id++) {
		rightRockPile.add(new RootRockJButton(suffixes[index], id));
	    }
	    
	}
	
	// One row per question and one column per rock, all false, so every rock starts visible for
	// every question.
	leftRootRockStates = new boolean[words.length][leftRockPile.size()];
	rightRootRockStates = new boolean[words.length][rightRockPile.size()];
    }
    
    
     public boolean isAutoGrading() {
	return autoGrading;
    }
    
    /**
     * Switches to the given question, or to the summary when k is past the last question.
     * @param k the question index
     */
    public final void link_ActionPerformed(int k) {
	// Re-clicking the current question's link does nothing unless the summary is showing, where it
	// returns to that question.
	if (currentQuestion != k || ivjSummaryHolderJPanel.isVisible()) {
        	ivjFeedbackJTextArea.setText(defaultFeedbackText);
        	// The previous arrow is enabled for every target except question 0, the summary
        	// included.
        	if (k == 0) {
        	    ivjPreviousQuestionJButton.setEnabled(false);
        	} else {
        	    ivjPreviousQuestionJButton.setEnabled(true);
        	}
        	ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        	selectedRootRock = null;
        	if (leftIndex != -1) {
        	    ((RootRockJButton)leftRockPile.elementAt(leftIndex)).setVisible(true);
        	    ((RootRockJButton)leftRockPile.elementAt(leftIndex)).setUnselectedState();
        	    leftRootRockStates[currentQuestion][leftIndex] = false;
        	}
        	if (rightIndex != -1) {
        	    ((RootRockJButton)rightRockPile.elementAt(rightIndex)).setVisible(true);
        	    ((RootRockJButton)rightRockPile.elementAt(rightIndex)).setUnselectedState();
        	    rightRootRockStates[currentQuestion][rightIndex] = false;
        	}
        	resetStates();
    	    // Any k of words.length or more opens the summary; in practice only the last link
    	    // passes that value.
    	    if (k >= words.length) {
    		
    		questionLinks[currentQuestion].setUnselectedState();
    		questionLinks[questionLinks.length - 1].setSelectedState();
    		for (int i = 0; i < assemblyFieldJPanels.length; i++) {
    		    assemblyFieldJPanels[i].setVisible(true);
    		    if (!assemblyFieldJPanels[i].isCorrect()) {
    			assemblyFieldJPanels[i].deactivateFields();
    		    }
    		    ivjResultsJPanel.add(assemblyFieldJPanels[i]);
    		}
		ivjBlankFieldJPanel.setVisible(false);
		ivjQuestionNavigationJPanel.setVisible(false);
		ivjRootPilesJPanel.setVisible(false);
		summaryNavigationJPanel.remove(checkAnswersJButton);
		summaryNavigationJPanel.add(ivjQuestionLinksJPanel);
		summaryNavigationJPanel.add(checkAnswersJButton);
		ivjSummaryHolderJPanel.setVisible(true);
		ivjHintJButton.setEnabled(false);
    	    } else {
    		
        	// The blank field panel is hidden only while the summary shows, so this branch brings
        	// the fields back from the results panel before switching question.
        	if (!ivjBlankFieldJPanel.isVisible()) {
        	    for (int i = 0; i < assemblyFieldJPanels.length; i++) {
        		assemblyFieldJPanels[i].setVisible(false);
        		assemblyFieldJPanels[i].setBounds(AssemblyFieldJPanel.DIMENSION);
        		if (!assemblyFieldJPanels[i].isCorrect()) {
        		    assemblyFieldJPanels[i].reactivateFields();
        		}
        		ivjBlankFieldJPanel.add(assemblyFieldJPanels[i]);
        	    }
        	    questionLinks[questionLinks.length - 1].setUnselectedState();
        	    ivjQuestionNavigationJPanel.remove(ivjNextQuestionJButton);
        	    ivjQuestionNavigationJPanel.add(ivjQuestionLinksJPanel);
        	    ivjQuestionNavigationJPanel.add(ivjNextQuestionJButton);
        	    ivjSummaryHolderJPanel.setVisible(false);
        	    ivjBlankFieldJPanel.setVisible(true);
        	    ivjQuestionNavigationJPanel.setVisible(true);
        	    restoreRockStates();
        	    ivjRootPilesJPanel.setVisible(true);
		    ivjHintJButton.setEnabled(true);
        	} 
    		// The field of the old question is hidden before currentQuestion changes, because both
    		// statements read the same index.
    		assemblyFieldJPanels[currentQuestion].setVisible(false);
    		questionLinks[currentQuestion].setUnselectedState();
        	currentQuestion = k;
    		int count = assemblyFieldJPanels[currentQuestion].getCount();

        	ivjTopWallRowJLabel.setIcon(ImageResourceManager.getInstance().
        		    getImageIcon("top_wall_row" + count));
    		questionLinks[k].setSelectedState();
		// The links panel is revalidated because its selected link changed look and, after leaving
		// the summary, it has moved back into the navigation bar.
		ivjQuestionLinksJPanel.revalidate();
        	restoreRockStates();
        	assemblyFieldJPanels[k].setVisible(true);
    	    }
	}
    }
    
    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
	// Runs the panel on the first activity, whose models initialize reads.
	try {
	    // Sets up a frame, logs in the user at index 1, starts a session on activity 0 and shows
	    // this panel.
	    JFrame frame = new JFrame();
	    // Logs in the first user, Guest, as the login screen does.
	    WRAppController.getInstance().setSimpleUser(WRAppController.getInstance().getUserManager().getUserForIdx(1));
	    ExerciseSessionController controller = new ExerciseSessionController();
	    controller.sessionStart();
	    controller.setActivity(0);
	    AssemblyJPanel aPanel = new AssemblyJPanel(controller);
	    frame.setContentPane(aPanel);
	    frame.setSize(aPanel.getSize());
	    frame.addWindowListener(new java.awt.event.WindowAdapter() {
		@Override
		public void windowClosing(java.awt.event.WindowEvent e) {
		    System.exit(0);
		};
	    });
	    // The frame is shown before the resize, so its insets are known; the size then grows by
	    // the insets so the content area stays 800 by 505.
	    frame.show();
	    java.awt.Insets insets = frame.getInsets();
	    frame.setSize(frame.getWidth() + insets.left + insets.right,
		    frame.getHeight() + insets.top + insets.bottom);
	    frame.setVisible(true);
	} catch (Throwable exception) {
	    System.err.println("Exception occurred in main() of com.misator.product.wordroots.ui.BaseActivityPanel");
	    exception.printStackTrace(System.out);
	}
    }
    
    
    /**
     * Clears only the selection fields. The rocks' looks and the state arrays are left to the
     * callers, which undo them before calling this.
     */
    public final void resetStates() {
	leftIndex = -1;
	rightIndex = -1;
	selectedRootRock = null;
    }
    
    
    /**
     * Rebuilds pile visibility for currentQuestion: a rock whose state is true is hidden, every
     * other rock is shown, and all are unselected. Call it after currentQuestion changes.
     */
    private void restoreRockStates() {
	for (int i = 0; i < rightRockPile.size(); i++) {
	        if (rightRootRockStates[currentQuestion][i]) {
	            ((RootRockJButton)rightRockPile.elementAt(i)).setVisible(false);
	        } else {
	            ((RootRockJButton)rightRockPile.elementAt(i)).setVisible(true);
	        }
	        ((RootRockJButton)rightRockPile.elementAt(i)).setUnselectedState();
	    }
	    for (int i = 0; i < leftRockPile.size(); i++) {
	        if (leftRootRockStates[currentQuestion][i]) {
	            ((RootRockJButton)leftRockPile.elementAt(i)).setVisible(false);
	        } else {
	            ((RootRockJButton)leftRockPile.elementAt(i)).setVisible(true);
	        }
	        ((RootRockJButton)leftRockPile.elementAt(i)).setUnselectedState();
	    }
    }
    
    
    /**
     * Changes only the flag. buildingDrawing reads it on each call, but check answers keeps the
     * enabled state it was given when the results panel was built.
     */
    public void setAutoGrading(boolean selected) {
	autoGrading = selected;
    }
    
    
    public void setController(ExerciseSessionController ctl) {
	this.fieldController = ctl;
    }
    
    
    public void setSelectedRootRock(RootModel root) {
	this.selectedRootRock = root;
    }
    
    /**
     * Labels each field of the given question with the type of its word part.
     */
    private void wordPartHint(int index) {
	// Labels and root models are read in parallel by position, so each field must have at least as
	// many root models as labels; a type other than root, prefix or suffix shows -type-.
	JLabel[] fields = assemblyFieldJPanels[index].getLabelsForFields();
	RootModel[] rm = assemblyFieldJPanels[index].getRm();
	for (int i = 0; i < fields.length; i++) {
	    switch (rm[i].getType()) {
	        case RootModel.ROOT:
	            fields[i].setText("root");
	            break;
	        case RootModel.PREFIX:
	            fields[i].setText("prefix-");
	            break;
	        case RootModel.SUFFIX:
	            fields[i].setText("-suffix");
	            break;
	        default:
	            fields[i].setText("-type-");
	            break;
	    }
	}
    }
}
