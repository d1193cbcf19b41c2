package com.misator.product.wordroots.ui.exercise;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The button that causes a hint to display.
 */

public class HintButtonJPanel extends JPanel {

	/**
	 * The button used to generate the hint.
	 */
	private JButton button;

	/**
	 * The label used to hold the word of the hint.
	 */
	private JLabel label;

	/**
	 * The index of the hint this button provides.
	 */
	private int index;

	public HintButtonJPanel(int i) {
		super();
		this.index = i;
		initialize();
	}

	public JButton getButton() {
		return (button);
	}

	public int getIndex() {
		return (index);
	}

	public JLabel getLabel() {
		return (label);
	}

	private void initialize() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		setOpaque(false);

		button = new JButton();
		button.setFont(new Font("dialog", Font.PLAIN, 9));
		// A fixed 18x18 size with zero margins keeps the small number text inside the button.
		Dimension dim = new Dimension(18, 18);
		button.setPreferredSize(dim);
		button.setMaximumSize(dim);
		button.setMinimumSize(dim);
		button.setHorizontalTextPosition(JButton.CENTER);
		button.setVerticalTextPosition(JButton.CENTER);
		// index counts from 0 but is shown from 1, so index 0 displays "1.".
		button.setText("" + (index + 1) + ".");
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setForeground(Color.black);
		add(button);

		label = new JLabel();
		label.setFont(new Font("dialog", Font.PLAIN, 9));
		label.setText("<unused>");
		add(label);
	}

	/**
	 * Disables only the button. The label text is left as it was.
	 */
	public final void setCorrectState() {
		button.setEnabled(false);
	}

	public final void setIgnoreState() {
		label.setText("unavailable");
	}
}
