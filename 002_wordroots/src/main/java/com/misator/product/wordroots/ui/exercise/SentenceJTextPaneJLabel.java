package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.exercise.util.SentenceUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The text field to place in the <code>SentenceJTextPane</code>
 * for word input.
 *
 */
public class SentenceJTextPaneJLabel extends JLabel implements MouseListener {
	/** The string masked by the input field, if any */
	private String word;
	/** 
	 * If <code>true</code> the component reacts
	 * to mouse input.
	 */
	private boolean on;
	protected ActionListener actionListener;
	/** 
	 * If <code>true</code> the component holds
	 * the user's input. This implies that 
	 * it'll turn green when the mouse passes over
	 * it.
	 */
	private boolean hasContents;

	/**
	 * The user input returned by the component
	 * when asked for by the containing panel.
	 */
	private String userAnswer;

	/** 
	 * The index of the user's input, or -1
	 * if there is none.
	 */
	private int index = -1;
    
	private FillingJPanel fillingJPanel;
	private boolean choice;
	private String choiceString;
	private WordModel wordModel;
    
	/**
	 * The text to show on mousein when
	 * the word may be placed here.
	 */
	public final static transient String PLACE_OK = "Place word here?";
    
	/**
	 * The text to show on mousein for 
	 * choice mode when the user has selected
	 * a different word.
	 */
	public final static transient String PLACE_NOT_OK = "Select a different word.";

	/**
	 * The text to show on mousein for 
	 * choice mode when the user has selected
	 * no word.
	 */
	public final static transient String CHOOSE_WORD = "Pick a word from above.";
    
    
	/**
	 * The text to show on a neutral SentenceJTextPaneJLabel.
	 * Something like: (sun, sn)
	 */
    private String emptyChoiceText;
    
	/**
	 * Whether the given letters should be capitalized
	 * in the GUI.  The default case is <code>false</code>
	 * (i.e. lowercase)
	 */
	private boolean capitalized;

	/**
	 * Creates an empty <code>SentenceJTextPaneJLabel</code>.
	 */
	public SentenceJTextPaneJLabel(WordModel wordModel, FillingJPanel fillingJPanel) {
		this.wordModel = wordModel;
		// The masked word always comes from the model. The String constructor below leaves
		// wordModel null.
		word = wordModel.getWord();
		this.fillingJPanel = fillingJPanel;
		on = true;
		initialize();
	}

	public SentenceJTextPaneJLabel(WordModel wordModel, FillingJPanel fillingJPanel, boolean choice) {
		this.wordModel = wordModel;
		word = wordModel.getWord();
		this.fillingJPanel = fillingJPanel;
		on = true;
		this.choice = choice;
		initialize();
	}
    
	public SentenceJTextPaneJLabel(WordModel wordModel, FillingJPanel fillingJPanel, boolean choice, boolean capitalized) {
		this.wordModel = wordModel;
		word = wordModel.getWord();
		this.fillingJPanel = fillingJPanel;
		on = true;
		this.choice = choice;
		this.capitalized = capitalized;
		initialize();
	}

	/**
	 * Creates an empty <code>SentenceJTextPaneJLabel</code>.
	 */
	public SentenceJTextPaneJLabel(String word, FillingJPanel fillingJPanel) {
		// wordModel stays null and choice stays false here, so the decoy checks in the mouse
		// handlers are never reached.
		this.word = word;
		this.fillingJPanel = fillingJPanel;
		on = true;
		initialize();
	}

	public ActionListener getActionListener() {
		return actionListener;
	}

	public String getEmptyChoiceText() {
		return emptyChoiceText;
	}

	public FillingJPanel getFillingJPanel() {
		return fillingJPanel;
	}

	/**
	 * @return the index of the user input
	 */
	public int getIndex() {
		return index;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	/**
	 * @return the word masked by this component
	 */
	public String getWord() {
		return word;
	}

	private void initialize() {
		userAnswer = "";
        
		this.setForeground(Color.blue);

		Dimension incorrectSize;
		Dimension correctSize;
		Dimension minSize;

		// Each text the label may show is measured in turn, so the fixed size fits the widest one
		// and hovering never resizes the label. capitalized must already be set, which is why it
		// is a constructor argument.
		if (choice) {
            if (capitalized) {
                StringBuffer temp = new StringBuffer();
                temp.append("(");
                temp.append(SentenceUtilities.capitalize(wordModel.getWord()));
                temp.append(", ");
                temp.append(SentenceUtilities.capitalize(wordModel.getDecoy()));
                temp.append(")");
                emptyChoiceText = temp.toString();
            } else { //lowercase
                StringBuffer temp = new StringBuffer();
                temp.append("(");
                temp.append(wordModel.getWord());
                temp.append(", ");
                temp.append(wordModel.getDecoy());
                temp.append(")");
                emptyChoiceText = temp.toString();
            }
            this.setText(PLACE_NOT_OK);
			incorrectSize = getPreferredSize();
			this.setText(CHOOSE_WORD);
			correctSize = getPreferredSize();
			this.setText(emptyChoiceText);
		} else {
			this.setText(PLACE_OK);
			incorrectSize = getPreferredSize();
			correctSize = incorrectSize;
			// An underscore line marks an empty slot outside choice mode.
			this.setText("_______________");
		}
        
		// wide enough for every text the label may show
		minSize = new Dimension(
				Math.max(
					Math.max(getPreferredSize().width, incorrectSize.width),
					correctSize.width),
				SentenceJTextPane.SINGLE_LINE_HEIGHT);
        
		// Preferred, maximum and minimum sizes are equal, so the text pane cannot stretch or
		// shrink the label.
		setPreferredSize(minSize);
		setMaximumSize(minSize);
		setMinimumSize(minSize);

		setVerticalAlignment(SwingConstants.TOP);
		setHorizontalAlignment(SwingConstants.CENTER);
		addMouseListener(this);
	}

	/**
	 * @return <code>true</code> if the user input should be capitalized
	 */
	public boolean isCapitalized() {
		return capitalized;
	}

	/**
	 * @return <code>true</code> if this component is interactive
	 */
	public boolean isOn() {
		return on;
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
		// getSelectedWord() returns -1 when no word is picked. In choice mode, only the word or
		// its decoy is accepted here, and the comparison ignores case.
		if (on && !hasContents && (fillingJPanel.getSelectedWord() != -1)) {
            if (choice && 
                    !fillingJPanel.getFillingWordJLabels(fillingJPanel.getSelectedWord()).getWord().getWord().equalsIgnoreCase(word) && 
                    !fillingJPanel.getFillingWordJLabels(fillingJPanel.getSelectedWord()).getWord().getWord().equalsIgnoreCase(wordModel.getDecoy())) {
				this.setText(PLACE_NOT_OK);
			} else {
				this.setText(PLACE_OK);
            }
			// This repaints the third ancestor, so the label must sit at least three containers
			// deep.
			getParent().getParent().getParent().repaint();
		} else if (on && !hasContents && fillingJPanel.getSelectedWord() < 0 && choice) {
			this.setText(CHOOSE_WORD);
        }
		// A filled slot turns green on hover. mouseExited restores blue.
		if (on && hasContents) {
			this.setForeground(Color.green);
		}
	}

	public void mouseExited(MouseEvent me) {
		if (on && !hasContents) {
			if (choice) {
				this.setText(emptyChoiceText);
			} else {
				this.setText("_______________");
			}
			getParent().getParent().getParent().repaint();
		} else if (on && hasContents) {
			this.setForeground(Color.blue);
			getParent().getParent().getParent().repaint();
		}
	}

	public void mousePressed(MouseEvent me) {
		if (on && actionListener != null) {
			// in choice mode only the word or its decoy may be placed here, ignoring case as
			// mouseEntered does
			if (choice &&
                    fillingJPanel.getSelectedWord() > -1 &&
                    !fillingJPanel.getFillingWordJLabels(fillingJPanel.getSelectedWord()).getWord().getWord().equalsIgnoreCase(word) &&
                    !fillingJPanel.getFillingWordJLabels(fillingJPanel.getSelectedWord()).getWord().getWord().equalsIgnoreCase(wordModel.getDecoy())) {
				return;
			}
			// The listener receives a null event and must not read it.
			actionListener.actionPerformed(null);
		}
	}

	public void mouseReleased(MouseEvent me) {
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setCapitalized(boolean capitalized) {
		this.capitalized = capitalized;
	}

	/**
	 * Turning the label off stops every mouse reaction until setIncorrectState turns it on again.
	 */
	public void setCorrectState() {
		on = false;
		setText(
			SentenceUtilities.getDisplaySentenceCompletionWord(
				wordModel));
	}

	public void setEmptyChoiceText(String emptyChoiceText) {
		this.emptyChoiceText = emptyChoiceText;
	}

	/**
	 * Resets the input field
	 */
	public final void setEmptyState() {
		hasContents = false;
		userAnswer = "";
		index = -1;
	}

	public final void setFullState(String label, int index) {	
        // Only the shown text is capitalized. userAnswer keeps the label as passed in.
        if (capitalized) {
            setText(SentenceUtilities.capitalize(label));
        } else {
            setText(label);
        }
		hasContents = true;
		userAnswer = label;
		this.index = index;
	}

	
	/**
	 * This turns the slot back on and restores its placeholder text. userAnswer is not cleared
	 * here; setEmptyState clears it.
	 */
	public final void setIncorrectState() {
		on = true;
		index = -1;
		this.setForeground(Color.blue);
		if (choice) {
            this.setText(emptyChoiceText);
        } else {
            this.setText("_______________");
        }
        this.hasContents = false;
	}
}
