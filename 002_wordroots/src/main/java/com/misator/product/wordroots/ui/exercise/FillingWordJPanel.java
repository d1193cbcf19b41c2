package com.misator.product.wordroots.ui.exercise;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Panel that holds a combination of filling word and definition.
 * An array of these is placed into the word cabinet. 
 */

public class FillingWordJPanel extends JPanel {
	/**
	 * The definition gets what is left after a 20-pixel allowance, the word label and the "="
	 * label. For example, a 100-wide word and a 25-wide "=" leave 548 - 20 - 125 = 403.
	 */
	public static final transient int MAX_WIDTH = 548;
	
	public static final transient int MAX_HEIGHT = 20;
	
	/**
	 * Holds a reference to the JLabel this panel is controlling. The label is created independently and then just added.
	 */
	private FillingWordJLabel fillingWordJLabel;

	/**
	 * Holds the definition to be matched with this word
	 */
	private String definitionText;

	/**
	 * Simple constructor to build the panel.
	 * 
	 * @param filling
	 *            the FillingWordJLabel holding this definition
	 * @param text
	 *            a String holding the definition
	 */
	public FillingWordJPanel(FillingWordJLabel filling, String text) {
		super();
		fillingWordJLabel = filling;
		definitionText = text;
		initialize();
	}

	public FillingWordJLabel getFillingWordJLabel() {
		return (fillingWordJLabel);
	}

	private void initialize() {

		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		setOpaque(false);

		setBackground(Color.white);

		// Keeps the label's own width but forces the row height to 20.
		fillingWordJLabel.setPreferredSize(new Dimension(fillingWordJLabel.getPreferredSize().width, MAX_HEIGHT));
		fillingWordJLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		add(fillingWordJLabel);

		JLabel equalsJLabel = new JLabel("  =  ");
		equalsJLabel.setPreferredSize(new Dimension(equalsJLabel.getPreferredSize().width, MAX_HEIGHT));
		equalsJLabel.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		add(equalsJLabel);

		Dimension definitionMaxDimension = new Dimension((MAX_WIDTH - 20) - (fillingWordJLabel.getPreferredSize().width + equalsJLabel.getPreferredSize().width), MAX_HEIGHT);

		JTextPane definition = new JTextPane();
		definition.setEditable(false);
		definition.setEnabled(false);
		definition.setOpaque(false);
		definition.setForeground(new Color(0, 0, 0));
		
		Style style = definition.addStyle("text", StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
		StyleConstants.setFontSize(style, 12);
		StyleConstants.setFontFamily(style, "dialog");
		StyleConstants.setItalic(style, true);
		StyleConstants.setSpaceAbove(style,0);
		
		Document doc = definition.getDocument();
		try {
			// Insert failures are swallowed, leaving an empty definition.
			doc.insertString(doc.getLength(), definitionText, definition.getStyle("text"));
		} catch (Throwable t) {
		}
		
		// Definitions too wide for one line get room for a second line
		if (definition.getPreferredSize().width > definitionMaxDimension.width) {
			definitionMaxDimension = new Dimension(definitionMaxDimension.width, 36);
		} else {
			definitionMaxDimension = new Dimension(definitionMaxDimension.width, MAX_HEIGHT);
		}
		definition.setPreferredSize(definitionMaxDimension);
		definition.setAlignmentY(JLabel.CENTER_ALIGNMENT);
		add(definition);
		
		// Adds 5 to the definition height: 41 for two-line rows, 25 for single-line rows.
		setPreferredSize(new Dimension(MAX_WIDTH, definitionMaxDimension.height + 5));
	}

	/**
	 * Removing the icon and switching the label off marks the word as used. It then ignores hover
	 * and presses.
	 */
	public final void setCorrectState() {
		fillingWordJLabel.setForeground(Color.black);
		fillingWordJLabel.setIcon(null);
		
		
		fillingWordJLabel.setOn(false);
		setUnselectedState();
		
	}

	/**
	 * Restores the cabinet look and turns the label back on, so the word can be picked again.
	 */
	public final void setIncorrectState() {
		fillingWordJLabel.setForeground(Color.white);
		fillingWordJLabel.setIcon(FillingWordJLabel.wordIcon);
	
		fillingWordJLabel.setOn(true);
		setUnselectedState();
	}

	public final void setSelectedState() {
		setBorder(new EtchedBorder());
	}

	public final void setUnselectedState() {
		setBorder(null);
	}
}
