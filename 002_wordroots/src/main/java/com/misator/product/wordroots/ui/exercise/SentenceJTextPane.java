package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.animator.MyAnimationPlayerJPanel;
import com.misator.product.wordroots.framework.AnimationResourceManager;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.exercise.util.SentenceUtilities;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * A <code>JTextPane</code> with styled text
 * for use in Sentence panels.
 *
 */
public class SentenceJTextPane extends JTextPane {
	/** 
	 * The word whose sentence is shown in this component.
	 */
	private WordModel word;

	/**
	 * Initial strings used for inserting into the document.
	 */
	private String[] initStrings;

	/** 
	 * The style names used for each entry
	 * of initStrings.
	 */
	private String[] initStyles;

	/**
	 * The number of parts in the sentence (i.e. initStrings.length)
	 */
	private static final int SENTENCE_PARTS = 4;

	/**
	 * The label to be placed in the doc
	 * for word input.
	 */
	private SentenceJTextPaneJLabel label;

	/**
	 * The label displaying the feedback icon
	 * for the user's answer.
	 */
	private JLabel feedback;

	/**
	 * The system file separator.
	 */
	public final static String fs = System.getProperty("file.separator");

	/**
	 * The icon to show when a user's entry
	 * is incorrect.
	 * @see ImageResourceManager
	 */
	public static final ImageIcon incorrectIcon =
		ImageResourceManager.getInstance().getImageIcon(
			"incorrect_answer");

	private FillingJPanel fillingJPanel;

	/**
	 * If <code>true</code> the word may be one of 2
	 * and both possibilities are shown for the user
	 * to choose from.
	 */
	private boolean choice;
	private int maxWidth;
    
	/**
	 * Short height of the TextPane (used for 1 line docs)
	 */
	public static final transient int SINGLE_LINE_HEIGHT = 25;
    
	/**
	 * Taller height of the TextPane (used for 2 line docs)
	 */
	public static final transient int TWO_LINE_HEIGHT = 50;

	/**
	 * Keeps track of where the feedback icon is placed.
	 * It always occurs last.
	 */
	private int feedbackInsertionPoint;

	private MyAnimationPlayerJPanel correct_animation;

	/**
	 * Creates an <code>SentenceJTextPane</code> with the given layout dimensions.
	 */
	public SentenceJTextPane(WordModel word, FillingJPanel fillingJPanel, int maxWidth) {
		this.word = word;
		this.fillingJPanel = fillingJPanel;
		this.maxWidth = maxWidth;
		initialize();
	}

	/**
	 * Creates an <code>SentenceJTextPane</code> with the given layout dimensions.
	 */
	public SentenceJTextPane(WordModel word, FillingJPanel fillingJPanel, boolean choice, int maxWidth) {
		this.word = word;
		this.fillingJPanel = fillingJPanel;
		this.choice = choice;
		this.maxWidth = maxWidth;
		initialize();
	}

	/**
	 * @return the icon currently displayed
	 */
	public final Icon getFeedbackIcon() {
		return feedback.getIcon();
	}

	public FillingJPanel getFillingJPanel() {
		return fillingJPanel;
	}

	/**
	 * @return the label used to input the combined word
	 */
	public SentenceJTextPaneJLabel getLabel() {
		return label;
	}

	/**
	 * @return the combined word held by this component
	 */
	public WordModel getWord() {
		return word;
	}

	/**
	 * Sets up the contents (styles and doc
	 * elements) of this component and adjusts
	 * the appearance (size, alignment, etc.)
	 */
	private void initialize() {
		initializeContents();
		initializeAppearance();

		// Preferred size is measured only after the text and embedded labels are in place. If it
		// is wider than maxWidth the pane gets two-line height. The width is always maxWidth.
		if (getPreferredSize().width > maxWidth) {
			setPreferredSize(new Dimension(maxWidth, TWO_LINE_HEIGHT));
		} else {
			setPreferredSize(new Dimension(maxWidth, SINGLE_LINE_HEIGHT));
		}

		// The star animation is fetched once per pane and reused by every call to setCorrectState.
		correct_animation =
			AnimationResourceManager.getInstance().getStarAnimation();
	}

	// ------------------------------ Initialization Helper Methods ---------------

	/**
	 * Sets up the appearance of this component.
	 */
	private void initializeAppearance() {
		setAlignmentY(JComponent.CENTER_ALIGNMENT);

		setEditable(false);
		setEnabled(false);
		setOpaque(false);
	}

	/**
	 * Sets up the document and styles of this
	 * component.
	 */
	private void initializeContents() {
		// The exercise sentence, or a rough approximation of it.
		String sentence = this.word.getSentence();
		String word = this.word.getWord();

		// Four parts in order: sentence prefix, input slot, sentence suffix, feedback slot. The
		// single spaces carry the "field" and "feedback" styles, so each space is rendered as the
		// component attached to that style.
		initStrings = new String[SENTENCE_PARTS];
		initStrings[0] = SentenceUtilities.getSentencePrefix(sentence, word);
		initStrings[1] = " ";
        initStrings[2] = SentenceUtilities.getSentenceSuffix(sentence, word);
        initStrings[3] = " ";

		// Each entry names the style for the initStrings entry at the same index. Both arrays must
		// keep SENTENCE_PARTS entries.
		initStyles = new String[SENTENCE_PARTS];
		initStyles[0] = "bold";
		initStyles[1] = "field";
        initStyles[2] = "bold";
        initStyles[3] = "feedback";

		// This must run after initStrings is filled, because it checks initStrings[0]. It must
		// also run before the insert loop, because getStyle looks the styles up by name.
		initializeContentStyles();

		Document document = getDocument();
		try {
			for (int count = 0; count < initStrings.length; ++count) {
				// This is recorded before each insert. After the loop it holds the offset of the
				// last part, the feedback slot.
				feedbackInsertionPoint = document.getLength();
				document.insertString(
					document.getLength(),
					initStrings[count],
					getStyle(initStyles[count]));
			}
		} catch (BadLocationException bl) {
			// On failure the document may hold only some of the parts.
			System.err.println("Couldn't insert initial text.");
		}
	}

	/**
	 * Initializes the styles used for the different
	 * document text elements.
	 */
	private void initializeContentStyles() {
		Style def =
			StyleContext.getDefaultStyleContext().getStyle(
				StyleContext.DEFAULT_STYLE);

		Style regular = addStyle("regular", def);

		// The family is set on the parent style, so "regular" and every style derived from it
		// resolve to SansSerif.
		StyleConstants.setFontFamily(def, "SansSerif");

		Style style = addStyle("italic", regular);
		StyleConstants.setItalic(style, true);

		style = addStyle("bold", regular);
		StyleConstants.setBold(style, true);

		style = addStyle("small", regular);
		StyleConstants.setFontSize(style, 10);

		style = addStyle("large", regular);
		StyleConstants.setFontSize(style, 16);

		// Add the input field
		Style inputField = addStyle("field", null);
		// An empty or null prefix means the word opens the sentence, so it is shown capitalized.
		if (choice) {
			if ((initStrings[0] == null) || (initStrings[0].equals(""))) {
				// In choice mode, capitalization must be passed to the constructor. The label
				// builds its "(word, decoy)" text during construction, and a later setCapitalized
				// would not change that text.
				label = new SentenceJTextPaneJLabel(word, fillingJPanel, true, true);
			} else {
				label = new SentenceJTextPaneJLabel(word, fillingJPanel, true);
			}
		} else {
			label = new SentenceJTextPaneJLabel(word, fillingJPanel);
			if ((initStrings[0] == null) || (initStrings[0].equals(""))) {
				// In plain mode, capitalization is only read later, in setFullState, so setting it
				// after construction is enough.
				label.setCapitalized(true);
			}
		}
		StyleConstants.setComponent(inputField, label);

		// Add the feedback icon
		Style icon = addStyle("feedback", null);
		// set up the JLabel
		feedback = new JLabel();
		feedback.setOpaque(false);

		// size the JLabel to fit the feedback icon
		ImageIcon placeholder =
			ImageResourceManager.getInstance().getImageIcon(
				"incorrect_answer");

		// Now, set and add the feedback icon.
		Dimension d = new Dimension(placeholder.getIconWidth() + 5, SINGLE_LINE_HEIGHT);
		feedback.setPreferredSize(d);
		feedback.setMaximumSize(d);
		feedback.setVerticalAlignment(SwingConstants.TOP);
		feedback.setHorizontalAlignment(SwingConstants.RIGHT);

		StyleConstants.setComponent(icon, feedback);
	}

	/**
	 * Sets the state of this component to indicate 
	 * correct input by the user by playing the star
	 * animation on the feedback label.
	 */
	public final void setCorrectState() {
		// The animation paints onto the feedback label without changing its icon.
		correct_animation.getLayer("star").setPaintTo(feedback);
		correct_animation.start();
	}

	/**
	 * Sets the icon state to display that the user's input
	 * is incorrect.
	 */
	public final void setIncorrectState() {
		feedback.setIcon(incorrectIcon);
	}

	/**
	 * This only replaces the reference. The label already embedded through the "field" style stays
	 * in the document.
	 */
	public void setLabel(SentenceJTextPaneJLabel label) {
		this.label = label;
	}

	/**
	 * Sets the icon state to indicate that the input field
	 * is empty.
	 */
	public final void setNeutralState() {
		// Clearing the icon keeps the label's fixed size, so the line does not reflow.
		feedback.setIcon(null);
	}

}
