/*
 * Builds and runs a fill-in-the-blank word exercise panel with four areas: a shuffled word list
 * above numbered sentences that each have one blank, a left margin holding directions, a
 * decoration picture, hint buttons and a feedback area, and a title bar holding the score, a
 * check-answers button and a finish button. The user clicks a word in the list, which stores its
 * list position in selectedWord, and then clicks a sentence blank. In auto-grading mode each
 * placement is graded at once. Otherwise placements stay neutral until checkAnswers grades every
 * blank together. All counters live in the controller's SectionScoreDescriptor and are redrawn
 * through updateScore. One time-based seed drives both the word-list shuffle and the random
 * choices that hints make.
 */
package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.framework.FontResourceManager;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.framework.SoundResourceManager;
import com.misator.product.wordroots.model.ActivityModel;
import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.SectionScoreDescriptor;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;
import com.misator.product.wordroots.session.exercise.util.ListShuffler;
import com.misator.product.wordroots.session.exercise.util.RandomNumberSet;
import com.misator.product.wordroots.session.exercise.util.WordModelUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FillingJPanel extends JPanel implements ActionListener {
	private ActivityModel activity;
	private RootModel[] roots;
	/**
	 * All word models from the controller, which may include entries that
	 * WordModelUtilities.decoyCount counts. Its length sets the size of both word-list arrays, and
	 * its shuffled order sets each word's list position.
	 */
	private WordModel[] words;
	/**
	 * Words that carry a sentence, one per row. Index i here is sentence i in every other
	 * per-sentence array and in every decoration call.
	 */
	private WordModel[] sentenceWords;
	/**
	 * Shuffled list position of the word the user is holding, or -1 when no word is held.
	 * Word-list clicks set it. It is reset to -1 after a placement, a deselect or checkAnswers.
	 */
	private int selectedWord = -1;
	/**
	 * Set once from the clock in initialize. It is passed to ListShuffler for the word order and,
	 * offset by the sentence index, to RandomNumberSet for hints.
	 */
	private long seed;
	/**
	 * Copied from the controller in initialize. When true, sentence clicks grade at once and the
	 * check-answers button is disabled instead of wired.
	 */
	private boolean autoGrading;
	private int[] indexTranslation;
	/**
	 * Supplies the models and the score descriptor. Both constructors run initialize, which reads
	 * from it at once.
	 */
	private ExerciseSessionController fieldController;

	private javax.swing.JLabel ivjBGJLabel = null;
	private javax.swing.JPanel ivjAnimationJPanel = null;
	private javax.swing.JPanel ivjBodyJPanel = null;
	private javax.swing.JPanel ivjHintJPanel = null;
	private javax.swing.JButton ivjResultsJButton = null;
	private javax.swing.JPanel ivjSentenceJPanel = null;
	private javax.swing.JLabel ivjTitleJLabel = null;
	private javax.swing.JPanel ivjTitleJPanel = null;
	private java.awt.FlowLayout ivjTitleJPanelFlowLayout = null;
	private javax.swing.JPanel ivjWordListJPanel = null;
	private javax.swing.BoxLayout ivjWordListJPanelBoxLayout = null;
	/**
	 * Indexed by shuffled list position, the same index that selectedWord and a sentence label's
	 * getIndex hold.
	 */
	private FillingWordJPanel [] fillingWordJPanels;
	private FillingWordJLabel [] fillingWordJLabels;
	/**
	 * One text pane per sentence, in the same order as sentenceWords.
	 */
	private SentenceJTextPane [] sentenceJTextPanes; 
	private javax.swing.JButton ivjCheckAnswersJButton = null;
	private javax.swing.JPanel ivjDirectionsJPanel = null;
	private java.awt.FlowLayout ivjDirectionsJPanelFlowLayout = null;
	private javax.swing.JToggleButton ivjDirectionsJToggleButton = null;
	private javax.swing.JPanel ivjLeftMarginJPanel = null;
	private javax.swing.JLabel ivjScoreJLabel = null;
	private javax.swing.JLabel ivjDirectionsJLabel = null;
	private javax.swing.JLabel ivjBuildingJLabel = null;
	private javax.swing.JPanel ivjDecorationLayerJPanel = null;
	
	/**
	 * Created in initialize with the sentence count. It hands out one big icon per non-decoy word
	 * to the decoration layer and one small icon per sentence row, and it is told each sentence's
	 * correct, incorrect or unknown state.
	 */
	private DecorationManager decorationManager;
	private javax.swing.JPanel ivjBottomLeftJPanel = null;
	private javax.swing.BoxLayout ivjBottomLeftJPanelBoxLayout = null;
	private javax.swing.JScrollPane ivjFeedbackJScrollPane = null;
	private javax.swing.JTextArea ivjFeedbackJTextArea = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;
	private javax.swing.JPanel ivjHintButtonJPanel = null;
	/**
	 * One hint button per sentence. They are created after the panel tree exists, because they are
	 * added to the hint button panel.
	 */
	private HintJButton [] hintJButtons;
	private javax.swing.JLabel ivjHintTitleJLabel = null;
	private javax.swing.BoxLayout ivjSentenceJPanelBoxLayout = null;
	private java.awt.FlowLayout ivjHintButtonJPanelFlowLayout = null;
	private boolean warning = true;
	/**
	 * True when every sentence that has text also has a non-empty decoy. In that case hint buttons
	 * are hidden, NO_HINTS is shown, sentence panes are built in their choice form, and the
	 * wrong-form feedback lines are left out.
	 */
	private boolean choice; 
	/**
	 * Initial feedback text when choice is true.
	 */
	public static final transient String NO_HINTS = "No hint buttons available. You have only two choices per sentence.";
	/**
	 * Initial feedback text when choice is false.
	 */
	public static final transient String HAS_HINTS = "Choose words so that all sentences will make sense."; 
/**
 * Leaves fieldController unset before initialize runs, while initialize reads models through
 * getController() straight away.
 */
public FillingJPanel() {
	super();
	initialize();
}
/**
 * Stores the controller first, because initialize reads the models, the auto-grading flag, the
 * activity index and the image from it.
 */
public FillingJPanel(ExerciseSessionController controller) {
	super();
	fieldController = controller;
	initialize();
}
/**
 * Only the directions toggle is routed here; initConnections registers this panel as its listener.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if (e.getSource() == getDirectionsJToggleButton()) 
		connEtoC1(e);
}
/**
 * Grades every filled sentence, updates the score and the word/sentence states.
 */
private void checkAnswers() {
	// Each call counts one retry, even when no blank is filled.
	SectionScoreDescriptor ssd = getController().getFieldFillingSectionAnswerDescriptor();
	ssd.setRetries(ssd.getRetries()+1);
	
	// Drops the hand cursor that a held word sets, because grading ends any selection.
	ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	
	ivjFeedbackJTextArea.setText("");
	// Releases a held word before grading so that it is not left highlighted.
	if (selectedWord != -1)
		fillingWordJPanels[selectedWord].setUnselectedState();
	selectedWord = -1;	
	ivjFeedbackJTextArea.setText("");
	// Clicking the still-selected toggle hides the directions label so the decoration picture
	// shows the new states.
	if (ivjDirectionsJToggleButton.isSelected())
		ivjDirectionsJToggleButton.doClick();	
	// Each sentence falls into one of three cases: its answer matches, a filled blank holds a
	// wrong word, or the blank is empty. For example, with 5 sentences of which 2 are right, 1 is
	// wrong and 2 are empty, numberCorrect grows by 2, incorrectAttempts grows by 1, and the 2
	// empty panes are set neutral.
	for (int i=0; i<sentenceJTextPanes.length; i++) {

		// The comparison ignores case, so a word placed with different capitalisation still counts
		// as correct.
		if (sentenceJTextPanes[i].getLabel().getUserAnswer().equalsIgnoreCase(sentenceJTextPanes[i].getLabel().getWord())) {
			// A match is scored only while the label reports isOn, so numberCorrect grows only for
			// labels in that state.
			if (sentenceJTextPanes[i].getLabel().isOn()) {
				
				// An index of -1 means that no list word is tied to the label, so no word panel is
				// marked.
				if (sentenceJTextPanes[i].getLabel().getIndex() != -1) 
					fillingWordJPanels[sentenceJTextPanes[i].getLabel().getIndex()].setCorrectState();
				sentenceJTextPanes[i].setCorrectState();
				sentenceJTextPanes[i].getLabel().setCorrectState();
				// A solved sentence's hint button is disabled so no more hints can be taken for
				// it.
				hintJButtons[i].setEnabled(false);
				decorationManager.showCorrectState(i);				
				ssd.setNumberCorrect(ssd.getNumberCorrect()+1);
			}
		}else {
			// The blank placeholder and the empty-choice text both mean nothing is placed. Such a
			// sentence is neither counted nor marked, and is only set neutral below.
			if (!sentenceJTextPanes[i].getLabel().getText().equalsIgnoreCase("_______________") && !sentenceJTextPanes[i].getLabel().getText().equalsIgnoreCase(sentenceJTextPanes[i].getLabel().getEmptyChoiceText())) {
				// Each graded wrong word adds one incorrect attempt, so a wrong word left in place
				// and checked twice counts twice.
				ssd.setIncorrectAttempts(ssd.getIncorrectAttempts()+1);
				WordModel wm = sentenceJTextPanes[i].getWord();
				if (wm.getDecoy() != null) {
					// The extra feedback line is written only when the user's word is one of the
					// sentence word's decoys. It is omitted in choice mode.
					if (WordModelUtilities.hasDecoyInDecoyList(wm, sentenceJTextPanes[i].getLabel().getUserAnswer())) {
						// The last sentence's line has no trailing newline, so the feedback area
						// does not end with a blank line.
						if (i == sentenceJTextPanes.length-1) {
							if (!choice) { 
								ivjFeedbackJTextArea.append((i+1)+": Wrong form of the word used.");
							}
						}else {
							if (!choice)
								ivjFeedbackJTextArea.append((i+1)+": Wrong form of the word used.\n");
						}
					}
				}	
				// Gives the wrong word's list panel the same incorrect-then-unselected pair that
				// the word list uses to drop a selection.
				fillingWordJPanels[sentenceJTextPanes[i].getLabel().getIndex()].setIncorrectState();
				fillingWordJPanels[sentenceJTextPanes[i].getLabel().getIndex()].setUnselectedState();
				sentenceJTextPanes[i].getLabel().setIncorrectState();
				sentenceJTextPanes[i].setIncorrectState();

				decorationManager.showIncorrectState(i);
			}else {
				sentenceJTextPanes[i].setNeutralState();
				}
		}
	}
	// Redraws the score once all counters for this pass are updated.
	getController().updateScore(getController().getFieldFillingSectionAnswerDescriptor(), ivjScoreJLabel);
	// Restores the normal icon on every selectable word, which clears any marks that
	// eliminationHint set.
	for (int i=0; i<fillingWordJLabels.length; i++) {
		if (fillingWordJLabels[i].isOn()) {
			fillingWordJLabels[i].setIcon(fillingWordJLabels[i].wordIcon);
		}
	}
	// When every sentence is correct, the finish button gets the animated icon and checking is
	// disabled, because nothing remains to grade.
	if (fieldController.getFieldFillingSectionAnswerDescriptor().getNumberCorrect() == sentenceJTextPanes.length) {
		ivjResultsJButton.setIcon(ImageResourceManager.getInstance().getImageIcon("results_animated"));
		ivjCheckAnswersJButton.setEnabled(false);
		// Sounds play only when the user property user.sounds is exactly "true".
		if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
			SoundResourceManager.getInstance().playSound("check_answers_correct");
	} else {
		if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
			SoundResourceManager.getInstance().playSound("check_answers_incorrect");
	}	
}
/**
 * Returns true as soon as a filled blank has no feedback icon. It returns false when every blank
 * is empty or every filled blank has one. The finish button uses this result to add the reminder
 * to check answers.
 */
private boolean checkAnswersNeeded() {
	for (int i=0; i<sentenceJTextPanes.length; i++) {
		if (!sentenceJTextPanes[i].getLabel().getText().equals("_______________") && !sentenceJTextPanes[i].getLabel().getText().equals(sentenceJTextPanes[i].getLabel().getEmptyChoiceText())) {
			if (sentenceJTextPanes[i].getFeedbackIcon() == null) {
				return true;
			}
		}
	}
	return false;
}
/**
 * connEtoC1:  (DirectionsJToggleButton.action.actionPerformed(java.awt.event.ActionEvent) --> FillingJPanel.directionsJToggleButton_ActionPerformed(java.awt.event.ActionEvent))
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	// Any error from the handler is only logged by handleException.
	try {
		this.directionsJToggleButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Shows the directions label while the toggle is selected and hides it otherwise. Because that
 * label lies on top of the decoration layer and the building image, hiding it reveals them.
 */
public void directionsJToggleButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	if (ivjDirectionsJToggleButton.isSelected()) {
		ivjDirectionsJLabel.setVisible(true);
	}else {
		ivjDirectionsJLabel.setVisible(false);
	}
	return;
}
/**
 * Marks about a third of the words that do not fit the given sentence and lists them in the feedback area.
 */
public void eliminationHint(int sentenceIndex) {
	// exceptions holds the list positions of words that are neither this sentence's word nor one
	// of its decoys, so only such words can be named as wrong.
	Vector exceptions = new Vector();
	Vector decoyWords = new Vector();
	
	sentenceJTextPanes[sentenceIndex].getLabel().getWord();

	// Counts the selectable words, meaning those whose label reports isOn.
	int count=0;
	// The candidate set is the sentence's own word plus all its decoys. A null decoy array leaves
	// only the word itself.
	String [] decoys = WordModelUtilities.getAllDecoys(sentenceJTextPanes[sentenceIndex].getWord());
	decoyWords.add(sentenceJTextPanes[sentenceIndex].getWord().getWord());
	if (decoys != null) {
		for (int i=0; i<decoys.length; i++)
			decoyWords.add(decoys[i]);
	}

	// The loop also resets every selectable word's icon, so only the marks from this hint stay
	// visible.
	for (int i=0; i<fillingWordJLabels.length; i++) {
		if (fillingWordJLabels[i].isOn()) {
			count++;
			fillingWordJLabels[i].setIcon(fillingWordJLabels[i].wordIcon);
		}
		if (!decoyWords.contains(fillingWordJLabels[i].getWord().getWord())) {
			exceptions.add(new Integer(i));
		}
	}
	// A new hint needs at least four selectable words. A hint already used for this sentence can
	// be shown again whatever the count.
	if (count > 3 || hintJButtons[sentenceIndex].isUsed()) {
		
		// Random indexes into exceptions, seeded by seed plus the sentence index so that each
		// sentence has its own sequence.
		RandomNumberSet rns = new RandomNumberSet(exceptions.size(),seed+sentenceIndex);
		// Rounds a third of the exception count to the nearest whole number: 8 exceptions give
		// 2.67 + 0.5, truncated to 3, and 4 give 1.83, truncated to 1. With a single exception lim
		// is 0, so the loop does not run and the text ends at "is not ".
		int lim = (int)(exceptions.size()/3.0 + .5);
		int ml = lim;
		String s = "Number "+(sentenceIndex+1)+" is not ";
		boolean first = true;
		// Each pass names one randomly chosen exception word. Only words that are still selectable
		// also get the hint icon.
		while (lim > 0) {
			// Converts the random index into exceptions into a word-list position.
			int temp = ((Integer)exceptions.elementAt(rns.next())).intValue();
			if (fillingWordJLabels[temp].isOn())
				fillingWordJLabels[temp].setIcon(fillingWordJLabels[temp].hintWordIcon);
			if (first) {
				s += fillingWordJLabels[temp].getWord().getWord();
				first = false;
			}else {
				// ml keeps the starting count. With 3 or more, the text reads "is not a, b, or c".
				// With 2, it reads "is not a or b".
				if (ml>2) {
					if (lim==1) {
						s += ", or "+fillingWordJLabels[temp].getWord().getWord();
					}else {
						s += ", "+fillingWordJLabels[temp].getWord().getWord();
					}
				}else{
					s += " or "+fillingWordJLabels[temp].getWord().getWord();
				}
			}
			lim--;
		}
		// Only the first use of a sentence's hint counts toward hintsUsed, so repeat views cost
		// nothing.
		if (!hintJButtons[sentenceIndex].isUsed()) {
			hintJButtons[sentenceIndex].setUsedState();
			getController().getFieldFillingSectionAnswerDescriptor().setHintsUsed(getController().getFieldFillingSectionAnswerDescriptor().getHintsUsed()+1);
		}
		ivjFeedbackJTextArea.setText(s);
	}else {
		// Shown when no earlier hint exists for this sentence and three or fewer words are
		// selectable.
		JOptionPane.showMessageDialog(this, "No hints are available when fewer than four words are selectable in the word list." , "Hint Unavailable!", JOptionPane.INFORMATION_MESSAGE);
	}
}

/**
 * Return the AnimationJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getAnimationJPanel() {
	// The null layout places all three children at the same 246 by 280 bounds. Swing paints the
	// first-added child on top, so the directions label covers the transparent decoration layer,
	// which in turn covers the building image.
	if (ivjAnimationJPanel == null) {
		try {
			ivjAnimationJPanel = new javax.swing.JPanel();
			ivjAnimationJPanel.setName("AnimationJPanel");
			ivjAnimationJPanel.setLayout(null);
			ivjAnimationJPanel.setAlignmentY(0.5f);
			ivjAnimationJPanel.setBackground(java.awt.Color.white);
			ivjAnimationJPanel.setPreferredSize(new java.awt.Dimension(300, 0));
			ivjAnimationJPanel.setAlignmentX(0.5f);
			ivjAnimationJPanel.setBounds(2, 27, 246, 280);
			// The recursive getter call returns the field that was just assigned, so it does not
			// build a second panel.
			getAnimationJPanel().add(getDirectionsJLabel(), getDirectionsJLabel().getName());
			getAnimationJPanel().add(getDecorationLayerJPanel(), getDecorationLayerJPanel().getName());
			getAnimationJPanel().add(getBuildingJLabel(), getBuildingJLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnimationJPanel;
}


/**
 * Return the BGJLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getBGJLabel() {
	// The label is hidden, and it is added last to the body panel, which puts it beneath the other
	// children.
	if (ivjBGJLabel == null) {
		try {
			ivjBGJLabel = new javax.swing.JLabel();
			ivjBGJLabel.setName("BGJLabel");
			ivjBGJLabel.setOpaque(true);
			ivjBGJLabel.setText("");
			ivjBGJLabel.setBackground(java.awt.Color.white);
			ivjBGJLabel.setVisible(false);
			ivjBGJLabel.setIcon(null);
			ivjBGJLabel.setBounds(0, 2, 548, 471);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBGJLabel;
}


/**
 * Return the BodyJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBodyJPanel() {
	// Uses a null layout, so the word scroll pane and the sentence panel rely on the bounds that
	// their getters set.
	if (ivjBodyJPanel == null) {
		try {
			ivjBodyJPanel = new javax.swing.JPanel();
			ivjBodyJPanel.setName("BodyJPanel");
			ivjBodyJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 2, 2, java.awt.Color.black));
			ivjBodyJPanel.setLayout(null);
			ivjBodyJPanel.setAlignmentY(0.5f);
			ivjBodyJPanel.setBackground(java.awt.Color.white);
			ivjBodyJPanel.setPreferredSize(new java.awt.Dimension(550, 475));
			ivjBodyJPanel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjBodyJPanel.setAlignmentX(0.5f);
			// The word list goes in first and the sentence panel second. Their getters fill the
			// label, panel and text-pane arrays, so initialize must have allocated those arrays
			// before this runs.
			getBodyJPanel().add(getJScrollPane1(), getJScrollPane1().getName());
			getBodyJPanel().add(getSentenceJPanel(), getSentenceJPanel().getName());
			getBodyJPanel().add(getBGJLabel(), getBGJLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBodyJPanel;
}


/**
 * Return the BottomLeftJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBottomLeftJPanel() {
	// The preferred size of 0 by 0 does not matter here, because the left margin's null layout
	// uses the bounds of 246 by 166.
	if (ivjBottomLeftJPanel == null) {
		try {
			ivjBottomLeftJPanel = new javax.swing.JPanel();
			ivjBottomLeftJPanel.setName("BottomLeftJPanel");
			ivjBottomLeftJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 0, 0, java.awt.Color.black));
			// The layout helper calls getBottomLeftJPanel again. By then the field is already
			// assigned, so that call returns this same panel.
			ivjBottomLeftJPanel.setLayout(getBottomLeftJPanelBoxLayout());
			ivjBottomLeftJPanel.setAlignmentY(0.5f);
			ivjBottomLeftJPanel.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjBottomLeftJPanel.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjBottomLeftJPanel.setAlignmentX(0.5f);
			ivjBottomLeftJPanel.setBounds(2, 307, 246, 166);
			ivjBottomLeftJPanel.setMinimumSize(new java.awt.Dimension(0, 0));
			getBottomLeftJPanel().add(getHintJPanel(), getHintJPanel().getName());			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBottomLeftJPanel;
}


/**
 * Return the BottomLeftJPanelBoxLayout property value.
 * @return javax.swing.BoxLayout
 */
private javax.swing.BoxLayout getBottomLeftJPanelBoxLayout() {
	// A new BoxLayout is built on each call and bound to the bottom-left panel.
	javax.swing.BoxLayout ivjBottomLeftJPanelBoxLayout = null;
	try {
		ivjBottomLeftJPanelBoxLayout = new javax.swing.BoxLayout(getBottomLeftJPanel(), javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjBottomLeftJPanelBoxLayout;
}


/**
 * Return the BuildingJLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getBuildingJLabel() {
	if (ivjBuildingJLabel == null) {
		try {
			ivjBuildingJLabel = new javax.swing.JLabel();
			ivjBuildingJLabel.setName("BuildingJLabel");
			ivjBuildingJLabel.setText("");
			ivjBuildingJLabel.setBackground(java.awt.Color.lightGray);
			ivjBuildingJLabel.setForeground(java.awt.Color.white);
			ivjBuildingJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjBuildingJLabel.setVerticalTextPosition(SwingConstants.TOP);
			ivjBuildingJLabel.setIcon(null);
			ivjBuildingJLabel.setAlignmentX(0.5f);
			ivjBuildingJLabel.setBounds(0, 0, 246, 280);
			ivjBuildingJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			// The picture comes from the controller's image when one exists. Otherwise the label
			// shows no icon.
			if (getController().getImage() != null) {
				ivjBuildingJLabel.setIcon(new ImageIcon(getController().getImage()));
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBuildingJLabel;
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
			ivjCheckAnswersJButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_check_answers_on.gif")));
			ivjCheckAnswersJButton.setFocusPainted(false);
			ivjCheckAnswersJButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjCheckAnswersJButton.setMargin(new java.awt.Insets(2, 14, 2, 14));
			ivjCheckAnswersJButton.setPressedIcon(null);
			ivjCheckAnswersJButton.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjCheckAnswersJButton.setText("");
			ivjCheckAnswersJButton.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjCheckAnswersJButton.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_check_answers_disabled.gif")));
			ivjCheckAnswersJButton.setBorderPainted(false);			
			ivjCheckAnswersJButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_check_answers_off.gif")));
			ivjCheckAnswersJButton.setAlignmentX(0.5f);
			ivjCheckAnswersJButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjCheckAnswersJButton.setContentAreaFilled(false);
			ivjCheckAnswersJButton.setRolloverEnabled(true);
			ivjCheckAnswersJButton.setPreferredSize(new java.awt.Dimension(131, 32));
			// In auto-grading mode, placements are graded as they happen, so this button is
			// disabled and never wired.
			if (!autoGrading) {
				ivjCheckAnswersJButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						checkAnswers();
					}
				});
			}else
				ivjCheckAnswersJButton.setEnabled(false);
	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckAnswersJButton;
}
/**
 * Returns the controller that the constructor or setController stored.
 */
public ExerciseSessionController getController() {
	return fieldController;
}


/**
 * Return the DecorationLayerJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getDecorationLayerJPanel() {
	if (ivjDecorationLayerJPanel == null) {
		try {
			ivjDecorationLayerJPanel = new javax.swing.JPanel();
			ivjDecorationLayerJPanel.setName("DecorationLayerJPanel");
			ivjDecorationLayerJPanel.setOpaque(false);
			ivjDecorationLayerJPanel.setLayout(null);
			ivjDecorationLayerJPanel.setBounds(0, 0, 246, 280);
			ivjDecorationLayerJPanel.setMaximumSize(new java.awt.Dimension(0, 0));
			// Adds one big decoration icon per non-decoy word. For example, 10 words of which 2
			// are decoys give 8 icons.
			for (int row=0; row<words.length-WordModelUtilities.decoyCount(words); row++) {
				ivjDecorationLayerJPanel.add(decorationManager.nextBigIcon());
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDecorationLayerJPanel;
}

/**
 * Return the DirectionsJLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDirectionsJLabel() {
	// Directions image label. At start it is visible because the toggle begins selected.
	if (ivjDirectionsJLabel == null) {
		try {
			ivjDirectionsJLabel = new javax.swing.JLabel();
			ivjDirectionsJLabel.setName("DirectionsJLabel");
			ivjDirectionsJLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/section3/section3_directions.gif")));
			ivjDirectionsJLabel.setOpaque(true);
			ivjDirectionsJLabel.setAlignmentX(0.5f);
			ivjDirectionsJLabel.setText("");
			ivjDirectionsJLabel.setBounds(0, 0, 246, 280);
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
	// Dark strip at the top of the left margin that holds only the directions toggle.
	if (ivjDirectionsJPanel == null) {
		try {
			ivjDirectionsJPanel = new javax.swing.JPanel();
			ivjDirectionsJPanel.setName("DirectionsJPanel");
			ivjDirectionsJPanel.setAlignmentX(0.5f);
			ivjDirectionsJPanel.setLayout(getDirectionsJPanelFlowLayout());
			ivjDirectionsJPanel.setAlignmentY(0.5f);
			ivjDirectionsJPanel.setBackground(java.awt.Color.darkGray);
			ivjDirectionsJPanel.setBounds(2, 2, 246, 25);
			getDirectionsJPanel().add(getDirectionsJToggleButton(), getDirectionsJToggleButton().getName());			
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
	// Builds a fresh left-aligned flow layout with no gaps, so the toggle sits flush in the strip.
	java.awt.FlowLayout ivjDirectionsJPanelFlowLayout = null;
	try {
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
private javax.swing.JToggleButton getDirectionsJToggleButton() {
	if (ivjDirectionsJToggleButton == null) {
		try {
			ivjDirectionsJToggleButton = new javax.swing.JToggleButton();
			ivjDirectionsJToggleButton.setName("DirectionsJToggleButton");
			ivjDirectionsJToggleButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_directions_on.gif")));
			ivjDirectionsJToggleButton.setFocusPainted(false);
			ivjDirectionsJToggleButton.setHorizontalTextPosition(SwingConstants.CENTER);
			// Starting selected keeps the directions visible until the user or the code clicks the
			// toggle.
			ivjDirectionsJToggleButton.setSelected(true);
			ivjDirectionsJToggleButton.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjDirectionsJToggleButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjDirectionsJToggleButton.setText("");
			ivjDirectionsJToggleButton.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjDirectionsJToggleButton.setBorderPainted(false);
			ivjDirectionsJToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_directions_off.gif")));
			ivjDirectionsJToggleButton.setAlignmentX(0.5f);
			ivjDirectionsJToggleButton.setPreferredSize(new java.awt.Dimension(142, 28));
			ivjDirectionsJToggleButton.setContentAreaFilled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDirectionsJToggleButton;
}
/**
 * Return the FeedbackJScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getFeedbackJScrollPane() {
	// Scroll pane of fixed size for the feedback area. It never scrolls sideways, because the text
	// area wraps at word boundaries.
	if (ivjFeedbackJScrollPane == null) {
		try {
			ivjFeedbackJScrollPane = new javax.swing.JScrollPane();
			ivjFeedbackJScrollPane.setName("FeedbackJScrollPane");
			ivjFeedbackJScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			ivjFeedbackJScrollPane.setBorder(null);
			ivjFeedbackJScrollPane.setBackground(new java.awt.Color(190,190,190));
			ivjFeedbackJScrollPane.setBounds(3, 60, 240, 100);
			getFeedbackJScrollPane().setViewportView(getFeedbackJTextArea());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedbackJScrollPane;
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
			ivjFeedbackJTextArea.setWrapStyleWord(true);
			ivjFeedbackJTextArea.setHighlighter(null);
			ivjFeedbackJTextArea.setBounds(0, 0, 220, 100);
			ivjFeedbackJTextArea.setEditable(false);
			ivjFeedbackJTextArea.setLineWrap(true);
			ivjFeedbackJTextArea.setAutoscrolls(false);
			ivjFeedbackJTextArea.setBorder(null);
			ivjFeedbackJTextArea.setText("");
			ivjFeedbackJTextArea.setBackground(new java.awt.Color(190,190,190));
			ivjFeedbackJTextArea.setVisible(true);
			ivjFeedbackJTextArea.setForeground(java.awt.Color.black);
			ivjFeedbackJTextArea.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 18));
			ivjFeedbackJTextArea.setEnabled(true);
			// The starting text depends on choice, which is why initialize computes choice before
			// building any panels.
			if (choice) 
				ivjFeedbackJTextArea.setText(NO_HINTS+"\n");
			else
				ivjFeedbackJTextArea.setText(HAS_HINTS+"\n");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFeedbackJTextArea;
}
/**
 * Returns the label at the given shuffled list position.
 */
public FillingWordJLabel getFillingWordJLabels(int index) {
	return fillingWordJLabels[index];
}
/**
 * Return the HintButtonJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getHintButtonJPanel() {
	// Flow-layout row that initialize fills with one hint button per sentence after this panel
	// exists.
	if (ivjHintButtonJPanel == null) {
		try {
			ivjHintButtonJPanel = new javax.swing.JPanel();
			ivjHintButtonJPanel.setName("HintButtonJPanel");
			ivjHintButtonJPanel.setLayout(getHintButtonJPanelFlowLayout());
			ivjHintButtonJPanel.setBackground(new java.awt.Color(190,190,190));
			ivjHintButtonJPanel.setBounds(3, 20, 240, 40);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHintButtonJPanel;
}

/**
 * Builds a fresh default flow layout with a horizontal gap of 2 between hint buttons.
 */
private java.awt.FlowLayout getHintButtonJPanelFlowLayout() {
	java.awt.FlowLayout ivjHintButtonJPanelFlowLayout = null;
	try {
		ivjHintButtonJPanelFlowLayout = new java.awt.FlowLayout();
		ivjHintButtonJPanelFlowLayout.setHgap(2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjHintButtonJPanelFlowLayout;
}


/**
 * Return the HintJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getHintJPanel() {
	// Fixed 246 by 166 dark panel with a null layout. It stacks the title, the hint buttons and
	// the feedback area by their own bounds.
	if (ivjHintJPanel == null) {
		try {
			ivjHintJPanel = new javax.swing.JPanel();
			ivjHintJPanel.setName("HintJPanel");
			ivjHintJPanel.setLayout(null);
			ivjHintJPanel.setBackground(java.awt.Color.darkGray);
			ivjHintJPanel.setMaximumSize(new java.awt.Dimension(246, 166));
			ivjHintJPanel.setPreferredSize(new java.awt.Dimension(246, 166));
			ivjHintJPanel.setMinimumSize(new java.awt.Dimension(246, 166));
			getHintJPanel().add(getHintTitleJLabel(),getHintTitleJLabel().getName());
			getHintJPanel().add(getHintButtonJPanel(), getHintButtonJPanel().getName());
			getHintJPanel().add(getFeedbackJScrollPane(),getFeedbackJScrollPane().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHintJPanel;
}


/**
 * Return the HintTitleJLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getHintTitleJLabel() {
	// White "Hints" caption at the top of the hint panel.
	if (ivjHintTitleJLabel == null) {
		try {
			ivjHintTitleJLabel = new javax.swing.JLabel();
			ivjHintTitleJLabel.setName("HintTitleJLabel");
			ivjHintTitleJLabel.setText("Hints");
			ivjHintTitleJLabel.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjHintTitleJLabel.setForeground(Color.white);
			ivjHintTitleJLabel.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjHintTitleJLabel.setBounds(10, 5, 230, 14);
			ivjHintTitleJLabel.setMinimumSize(new java.awt.Dimension(0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHintTitleJLabel;
}


/**
 * Return the JPanel1FlowLayout property value.
 * @return java.awt.FlowLayout
 */
private java.awt.FlowLayout getJPanel1FlowLayout() {
	java.awt.FlowLayout ivjJPanel1FlowLayout = null;
	try {
		ivjJPanel1FlowLayout = new java.awt.FlowLayout();
		ivjJPanel1FlowLayout.setAlignment(FlowLayout.LEFT);
		ivjJPanel1FlowLayout.setVgap(2);
		ivjJPanel1FlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjJPanel1FlowLayout;
}


/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setOpaque(false);
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			ivjJScrollPane1.setBorder(null);
			ivjJScrollPane1.setBackground(java.awt.Color.white);
			ivjJScrollPane1.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane1.setVisible(true);
			ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJScrollPane1.setBounds(0, 2, 548, 193);
			ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(0, 0));
			// The word list is the scroll pane's view, so a long list scrolls vertically inside
			// fixed bounds.
			getJScrollPane1().setViewportView(getWordListJPanel());
			
			ivjJScrollPane1.getViewport().setOpaque(false);
			ivjJScrollPane1.setOpaque(false);
			// The edition configuration sets the final bounds, replacing those set above.
			ivjJScrollPane1.setBounds(WRAppController.getInstance().getEditionConfigManager().getSection3JScrollPane1Bounds());			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}


/**
 * Return the LeftMarginJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getLeftMarginJPanel() {
	// Uses a null layout. Its three children fill the margin by their bounds: directions at y 2,
	// animation at y 27 and bottom-left at y 307.
	if (ivjLeftMarginJPanel == null) {
		try {
			ivjLeftMarginJPanel = new javax.swing.JPanel();
			ivjLeftMarginJPanel.setName("LeftMarginJPanel");
			ivjLeftMarginJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 2, 2, 2, java.awt.Color.black));
			ivjLeftMarginJPanel.setLayout(null);
			ivjLeftMarginJPanel.setAlignmentY(0.5f);
			ivjLeftMarginJPanel.setPreferredSize(new java.awt.Dimension(250, 475));
			ivjLeftMarginJPanel.setAlignmentX(0.5f);
			getLeftMarginJPanel().add(getDirectionsJPanel(), getDirectionsJPanel().getName());
			getLeftMarginJPanel().add(getAnimationJPanel(), getAnimationJPanel().getName());
			getLeftMarginJPanel().add(getBottomLeftJPanel(), getBottomLeftJPanel().getName());			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLeftMarginJPanel;
}


/**
 * Return the ResultsJButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getResultsJButton() {
	if (ivjResultsJButton == null) {
		try {
			ivjResultsJButton = new javax.swing.JButton();
			ivjResultsJButton.setName("ResultsJButton");
			ivjResultsJButton.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_finish_activity_on.gif")));
			ivjResultsJButton.setFocusPainted(false);
			ivjResultsJButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjResultsJButton.setMinimumSize(new java.awt.Dimension(0, 0));
			ivjResultsJButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjResultsJButton.setPressedIcon(null);
			ivjResultsJButton.setText("");
			ivjResultsJButton.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjResultsJButton.setBorderPainted(false);
			ivjResultsJButton.setPreferredSize(new Dimension(134,32));
			ivjResultsJButton.setAlignmentX(0.5f);
			ivjResultsJButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/common/button_finish_activity_off.gif")));
			ivjResultsJButton.setContentAreaFilled(false);
			ivjResultsJButton.setRolloverEnabled(true);
			// The finish button ends the activity after an optional confirmation.
			ivjResultsJButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					SectionScoreDescriptor ssd = getController().getFieldFillingSectionAnswerDescriptor();
					String score = "You have "+ssd.getNumberCorrect()+"/"+ssd.getCount()+" correct.";
					String action = "Are you ready to end this activity?";
					String choice = "You must check answers to earn points." ;
					// ret starts at 0, the value of JOptionPane.YES_OPTION. When prompting is off
					// or every sentence is correct, no dialog appears and the results show
					// straight away.
					int ret=0;
					// The dialog appears only when prompting is on and some sentence is still
					// unsolved. It adds the check-answers reminder when a filled blank is still
					// ungraded.
					if (getController().isSectionPrompting()) {
						if (ssd.getNumberCorrect() < ssd.getCount()) {
							if (checkAnswersNeeded()) {
								ret = JOptionPane.showConfirmDialog(ivjBodyJPanel, score+"\n"+choice+"\n"+action, "Prompt", JOptionPane.YES_NO_OPTION);
							}else {
								ret = JOptionPane.showConfirmDialog(ivjBodyJPanel, score+"\n"+action, "Prompt", JOptionPane.YES_NO_OPTION);
							}
						}
					}
					if (ret == JOptionPane.YES_OPTION) {
						// Totals are computed, and the decoration manager is handed over again,
						// before the results section is shown.
						getController().calculateTotals();	
						getController().setDecorationManager(decorationManager);
						getController().getUI().showResultsSection();
					}
				}
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjResultsJButton;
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
			ivjScoreJLabel.setText("");
			ivjScoreJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjScoreJLabel.setAlignmentX(0.5f);
			ivjScoreJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			ivjScoreJLabel.setFont(FontResourceManager.getInstance().getFont("button"));
			// Draws the starting score from the descriptor as soon as the label exists.
			getController().updateScore(getController().getFieldFillingSectionAnswerDescriptor(), ivjScoreJLabel);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScoreJLabel;
}


/**
 * Shuffled list position of the held word, or -1 when no word is held.
 */
public int getSelectedWord() {
	return selectedWord;
}
/**
 * Number of sentence rows, taken from sentenceWords.
 */
public final int getSentenceCount() {
	return sentenceWords.length;
}
/**
 * Return the SentenceJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSentenceJPanel() {
	if (ivjSentenceJPanel == null) {
		try {
			ivjSentenceJPanel = new javax.swing.JPanel();
			ivjSentenceJPanel.setName("SentenceJPanel");
			ivjSentenceJPanel.setOpaque(false);
			ivjSentenceJPanel.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 0, 0, java.awt.Color.black));
			ivjSentenceJPanel.setLayout(getSentenceJPanelBoxLayout());
			ivjSentenceJPanel.setBackground(java.awt.Color.white);
			ivjSentenceJPanel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjSentenceJPanel.setBounds(0, 195, 550, 280);
			// The edition configuration sets the final bounds. The pane widths below read this
			// size, so the bounds must be set before the loop.
			ivjSentenceJPanel.setBounds(WRAppController.getInstance().getEditionConfigManager().getSection3SentenceJPanelBounds());
			
			// Each row is a left-aligned flow panel with the sentence number, a small decoration
			// icon and the text pane.
			for (int i=0; i<sentenceWords.length; i++) {
				int x = 0;
				

				JPanel jp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
				jp.setOpaque(false);

				JLabel jl = new JLabel(""+(i+1)+".");
				jl.setFont(new Font("dialog", Font.PLAIN, 12));
				jl.setMaximumSize(jl.getPreferredSize());
				jl.setAlignmentY(jl.CENTER_ALIGNMENT);
				x+=jl.getPreferredSize().width;
				int labelHeight = jl.getPreferredSize().height;
				jp.add(jl);
				// Takes the next small icon in sentence order, so row i shows the icon that the
				// decoration manager ties to sentence i.
				jl = decorationManager.nextSmallIcon();
				jl.setMaximumSize(jl.getPreferredSize());
				jl.setAlignmentY(jl.CENTER_ALIGNMENT);
				x+=jl.getPreferredSize().width;
				labelHeight=Math.max(labelHeight, jl.getPreferredSize().height);
				jp.add(jl);				
				
				// The pane gets whatever width the number and the icon leave. For example, a
				// 550-wide panel with a 14-wide number and a 20-wide icon leaves 516.
				int paneWidth = ivjSentenceJPanel.getSize().width - x;
				
				final int index = i;
				// In choice mode the pane is built with the extra flag.
				if (choice) {
					sentenceJTextPanes[i] = new SentenceJTextPane(sentenceWords[i], this, true, paneWidth);
				}else {
					sentenceJTextPanes[i] = new SentenceJTextPane(sentenceWords[i], this, paneWidth);
				}
				// A blank click either places the held word or, when no word is held, removes a
				// placed word.
				sentenceJTextPanes[i].getLabel().setActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						// A word is held. This branch always ends with selectedWord reset to -1.
						if (selectedWord > -1) {
							ivjFeedbackJTextArea.setText("");
							ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							// Auto-grading compares the held word with the sentence's answer,
							// ignoring case.
							if (autoGrading && fillingWordJLabels[selectedWord].getWord().getWord().equalsIgnoreCase(sentenceJTextPanes[index].getLabel().getWord())) {
								// A match is scored only while the label reports isOn. Otherwise
								// nothing is marked, but the selection still clears.
								if (sentenceJTextPanes[index].getLabel().isOn()) {
									fillingWordJPanels[selectedWord].setCorrectState();
									sentenceJTextPanes[index].getLabel().setCorrectState();
									sentenceJTextPanes[index].setCorrectState();
									hintJButtons[index].setEnabled(false);
									decorationManager.showCorrectState(index);
									getController().getFieldFillingSectionAnswerDescriptor().setNumberCorrect(getController().getFieldFillingSectionAnswerDescriptor().getNumberCorrect()+1);	
									if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
										SoundResourceManager.getInstance().playSound("correct");
									// When the last sentence becomes correct, the finish button
									// starts its animated icon.
									if (fieldController.getFieldFillingSectionAnswerDescriptor().getNumberCorrect() == sentenceJTextPanes.length) {
										ivjResultsJButton.setIcon(ImageResourceManager.getInstance().getImageIcon("results_animated"));
									}
								}
							}else {
								// Auto-grading and a mismatch: the word is not placed. It is
								// released, and an incorrect attempt is counted.
								if (autoGrading) {
									fillingWordJPanels[selectedWord].setIncorrectState();								
									fillingWordJPanels[selectedWord].setUnselectedState();
									sentenceJTextPanes[index].getLabel().setIncorrectState();
									sentenceJTextPanes[index].setIncorrectState();
									decorationManager.showIncorrectState(index);
									if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
										SoundResourceManager.getInstance().playSound("incorrect");
									getController().getFieldFillingSectionAnswerDescriptor().setIncorrectAttempts(getController().getFieldFillingSectionAnswerDescriptor().getIncorrectAttempts()+1);
									WordModel wm = sentenceJTextPanes[index].getWord();
									if (wm.getDecoy() != null) {
										// The wrong-form line is added only when the held word is
										// one of the sentence word's decoys.
										if (WordModelUtilities.hasDecoyInDecoyList(wm, fillingWordJLabels[selectedWord].getWord().getWord())) {
											if (index == sentenceJTextPanes.length-1) {
												if (!choice) 
													ivjFeedbackJTextArea.append((index+1)+": Wrong form of the word used.");
											}else {
												if (!choice)
													ivjFeedbackJTextArea.append((index+1)+": Wrong form of the word used.\n");
											}
										}
									}	
								}else if (!autoGrading) {
									// Manual mode: a word already in this blank is first returned
									// to the list, so each blank holds at most one word.
									if (sentenceJTextPanes[index].getLabel().getIndex() != -1) {
										fillingWordJPanels[sentenceJTextPanes[index].getLabel().getIndex()].setIncorrectState();
										fillingWordJPanels[sentenceJTextPanes[index].getLabel().getIndex()].setUnselectedState();
									}
									// The label stores the word together with its list position.
									// checkAnswers and later removals use that position to find
									// the word panel.
									sentenceJTextPanes[index].getLabel().setFullState(fillingWordJLabels[selectedWord].getWord().getWord(), selectedWord);
									sentenceJTextPanes[index].setNeutralState();
									// The placed word's panel is marked correct and unselected,
									// the state used for a word that is in use. Correctness stays
									// unknown until checkAnswers runs.
									fillingWordJPanels[selectedWord].setCorrectState();		
									fillingWordJPanels[selectedWord].setUnselectedState();
									// The decoration shows an unknown state, because nothing has
									// been graded yet.
									decorationManager.showCorrectnessUnknownState(index);
									if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
										SoundResourceManager.getInstance().playSound("fill_sound");							
								}
							}
							// Clears the hold so that the next blank click removes a word instead
							// of placing one.
							selectedWord = -1;
						}else {
							// With no word held, clicking a filled blank empties it and returns
							// its word to the list. An already empty blank is left alone.
							if (sentenceJTextPanes[index].getLabel().getIndex() != -1) {
								fillingWordJPanels[sentenceJTextPanes[index].getLabel().getIndex()].setIncorrectState();
								fillingWordJPanels[sentenceJTextPanes[index].getLabel().getIndex()].setUnselectedState();
								sentenceJTextPanes[index].getLabel().setIncorrectState();
								sentenceJTextPanes[index].getLabel().setEmptyState();
							    if (WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true"))
									SoundResourceManager.getInstance().playSound("remove");
								decorationManager.showIncorrectState(index);
							}
						}
						// Runs after every blank click, because each branch may change the
						// counters.
						getController().updateScore(getController().getFieldFillingSectionAnswerDescriptor(), ivjScoreJLabel);
					}
				});
				
				
				// The row goes into a vertical BoxLayout, so sentences stack in sentenceWords
				// order.
				jp.add(sentenceJTextPanes[i]);				
				ivjSentenceJPanel.add(jp);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSentenceJPanel;
}


/**
 * Return the SentenceJPanelBoxLayout property value.
 * @return javax.swing.BoxLayout
 */
private javax.swing.BoxLayout getSentenceJPanelBoxLayout() {
	// The helper calls getSentenceJPanel, which returns the field that has just been assigned.
	javax.swing.BoxLayout ivjSentenceJPanelBoxLayout = null;
	try {
		ivjSentenceJPanelBoxLayout = new javax.swing.BoxLayout(getSentenceJPanel(), javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjSentenceJPanelBoxLayout;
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
			// initialize later replaces this text with the activity number.
			ivjTitleJLabel.setText("Section 3: Using Words in Context");
			ivjTitleJLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjTitleJLabel.setAlignmentX(0.5f);
			ivjTitleJLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjTitleJLabel.setHorizontalAlignment(SwingConstants.CENTER);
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
	// Fixed 800 by 30 title bar. The score label's getter draws the score on creation, and the
	// check-answers getter reads autoGrading, so both need initialize's earlier steps.
	if (ivjTitleJPanel == null) {
		try {
			ivjTitleJPanel = new javax.swing.JPanel();
			ivjTitleJPanel.setName("TitleJPanel");
			ivjTitleJPanel.setLayout(getTitleJPanelFlowLayout());
			ivjTitleJPanel.setBackground(new java.awt.Color(190,190,190));
			ivjTitleJPanel.setMaximumSize(new java.awt.Dimension(800, 30));
			ivjTitleJPanel.setPreferredSize(new java.awt.Dimension(800, 30));
			ivjTitleJPanel.setMinimumSize(new java.awt.Dimension(800, 30));
			getTitleJPanel().add(getTitleJLabel(), getTitleJLabel().getName());
			getTitleJPanel().add(getScoreJLabel(), getScoreJLabel().getName());		
			getTitleJPanel().add(getCheckAnswersJButton(), getCheckAnswersJButton().getName());
			getTitleJPanel().add(getResultsJButton(), getResultsJButton().getName());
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
	// Builds a fresh flow layout with no vertical gap and 5 pixels between the title parts.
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
 * Return the WordListJPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getWordListJPanel() {
	if (ivjWordListJPanel == null) {
		try {
			ivjWordListJPanel = new javax.swing.JPanel();
			ivjWordListJPanel.setName("WordListJPanel");
			ivjWordListJPanel.setOpaque(false);
			ivjWordListJPanel.setBorder(null);
			ivjWordListJPanel.setLayout(getWordListJPanelBoxLayout());
			ivjWordListJPanel.setBackground(java.awt.Color.white);
			ivjWordListJPanel.setVisible(true);
			ivjWordListJPanel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjWordListJPanel.setAlignmentX(0.5f);
			ivjWordListJPanel.setBounds(0, 0, 0, 0);
			// The seed fixes the order of the word list. Position i in sortedWords becomes the
			// index of label i.
			WordModel [] sortedWords = ListShuffler.shuffleList(words, seed);
			// Sized to words.length, so every word, decoys included, gets a list entry.
			for (int i=0; i<fillingWordJLabels.length; i++) {
				final int index = i;
				fillingWordJLabels[i] = new FillingWordJLabel(sortedWords[i], i);
				// A word click toggles which word is held.
				fillingWordJLabels[i].setActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						// Removes any marks from a hint as soon as the user picks a word.
						for (int j=0; j<fillingWordJLabels.length; j++) {
							if (fillingWordJLabels[j].isOn()) {
								fillingWordJLabels[j].setIcon(fillingWordJLabels[j].wordIcon);
							}
						}
						// Clicking the toggle hides the directions the first time a word is
						// picked.
						if (ivjDirectionsJToggleButton.isSelected())
							ivjDirectionsJToggleButton.doClick();
							
						// Picking a different word releases the previous one first, so at most one
						// word is held.
						if (selectedWord != -1 && selectedWord != index) {
							fillingWordJPanels[selectedWord].setIncorrectState();
							fillingWordJPanels[selectedWord].setUnselectedState();
						}else if (selectedWord == index) {
							// Clicking the held word again releases it and returns early, without
							// selecting anything.
							fillingWordJPanels[selectedWord].setIncorrectState();
							fillingWordJPanels[selectedWord].setUnselectedState();
							ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							selectedWord = -1;
							return;
						}
						// The hand cursor signals that a word is held and can be placed.
						selectedWord = index;
						ivjBodyJPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						fillingWordJPanels[index].setSelectedState();
					}
				});
				// Each list entry pairs the word label with the definition of the word in the same
				// shuffled position.
				fillingWordJPanels[i] = new FillingWordJPanel(fillingWordJLabels[i], sortedWords[i].getDefinition());	
				ivjWordListJPanel.add(fillingWordJPanels[i]);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWordListJPanel;
}


/**
 * Return the WordListJPanelBoxLayout property value.
 * @return javax.swing.BoxLayout
 */
private javax.swing.BoxLayout getWordListJPanelBoxLayout() {
	// The helper calls getWordListJPanel, which returns the field that has just been assigned.
	javax.swing.BoxLayout ivjWordListJPanelBoxLayout = null;
	try {
		ivjWordListJPanelBoxLayout = new javax.swing.BoxLayout(getWordListJPanel(), javax.swing.BoxLayout.Y_AXIS);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjWordListJPanelBoxLayout;
}


/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// Logs the error and lets the caller continue. A getter whose body fails returns its field as
	// far as it got, which may be partly configured or null.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}


/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Without this step the directions toggle would change its icon but never show or hide the
	// label.
	getDirectionsJToggleButton().addActionListener(this);
}

/**
 * Initialize the class.
 */
private void initialize() {

	// Each later step depends on the one before it: models, arrays, seed, decoration manager,
	// auto-grading flag, choice, then the panels.
	try {

		// getController throws NullPointerException if no controller was set, and handleException
		// only logs it.
		roots = getController().getRootModels();
		words = getController().getWordModels();

		// Only words that have sentences get rows, while the word list uses every word.
		sentenceWords = WordModelUtilities.getWordsWithSentences(words);
		fillingWordJLabels = new FillingWordJLabel[words.length];
		fillingWordJPanels = new FillingWordJPanel[words.length];
		sentenceJTextPanes = new SentenceJTextPane[sentenceWords.length];
		hintJButtons = new HintJButton[sentenceWords.length];
		// The clock-based seed gives a different word order and different hint choices in each
		// panel.
		this.seed = System.currentTimeMillis();
		// The decoration manager must exist before the panel getters ask it for icons.
		decorationManager = new DecorationManager(getSentenceCount());
		this.autoGrading = getController().isAutoGrading();
		// choice starts as true and is ANDed per sentence, so an empty sentence list leaves it
		// true. For example, decoys "x", "y" and "" make it false.
		choice = true;
		for (int i=0; i<sentenceJTextPanes.length; i++) {
			String sentence = sentenceWords[i].getSentence();
			String decoy = sentenceWords[i].getDecoy();
			// A sentence that is null or empty leaves choice unchanged. A sentence with text keeps
			// choice only if its decoy is non-empty.
			if (sentence == null || sentence.equals(""))
				choice &= true;
			else
				choice &= decoy != null && !decoy.equals("");
		}
		setName("FillingJPanel");
		setPreferredSize(new java.awt.Dimension(800, 505));
		setLayout(new java.awt.BorderLayout());
		setSize(800, 505);
		setMaximumSize(new java.awt.Dimension(800, 505));
		setMinimumSize(new java.awt.Dimension(800, 505));
		// Building the body first fills the word and sentence arrays. Building the left margin
		// then creates the hint button panel used below.
		add(getBodyJPanel(), "East");
		add(getLeftMarginJPanel(), "West");
		add(getTitleJPanel(), "North");
		// Wires the directions toggle after the toggle has been created inside the left margin.
		initConnections();

		} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs outside the try, so it needs the title label and the controller to exist.
	ivjTitleJLabel.setText("Activity "+(getController().getActivityIdx()+1)+": Words in Context");
	indexTranslation = ListShuffler.shuffleListIndexTranslation(words.length, seed);
	// Hint buttons are made here because they need both the hint button panel and the number of
	// sentences.
	for (int i=0; i<hintJButtons.length; i++) {
		hintJButtons[i] = new HintJButton((i+1)+"");
		// Each listener keeps its own sentence index.
		final int index = i;
		hintJButtons[i].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// The score is redrawn after a hint, because the first use of a hint changes
				// hintsUsed.
				eliminationHint(index);	
				fieldController.updateScore(fieldController.getFieldFillingSectionAnswerDescriptor(), ivjScoreJLabel);
			}
		});
		// In choice mode the buttons are still created and added, but hidden.
		if (choice)
			hintJButtons[i].setVisible(false);
		ivjHintButtonJPanel.add(hintJButtons[i]);
	}
	// Gives the controller the manager that now holds this panel's icons.
	getController().setDecorationManager(decorationManager);
}
/**
 * Changes only which controller later calls use. The models and components built in initialize
 * stay as they are.
 */
public void setController(ExerciseSessionController c) {
	fieldController = c;
}


/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Runs the panel alone in a frame, with the controller set up the way a real session sets it
	// up.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		FillingJPanel aFillingJPanel;
		// Logs in the first user, Guest, as the login screen does.
		WRAppController.getInstance().setSimpleUser(WRAppController.getInstance().getUserManager().getUserForIdx(1));
		// initialize reads the models of a started activity, here the first one.
		ExerciseSessionController controller = new ExerciseSessionController();
		// The session must start and an activity must be chosen before the panel is built, because
		// initialize reads that activity's models.
		controller.sessionStart();
		controller.setActivity(0);
		aFillingJPanel = new FillingJPanel(controller);
		frame.setContentPane(aFillingJPanel);
		frame.setSize(aFillingJPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		// Once the frame is showing, its insets are known and added to the size, so the content
		// area becomes the full 800 by 505.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.misator.product.wordroots.ui.BaseActivityPanel");
		exception.printStackTrace(System.out);
	}
}
}
