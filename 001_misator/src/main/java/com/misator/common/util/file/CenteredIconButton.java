package com.misator.common.util.file;

import javax.swing.Icon;
import javax.swing.JButton;

/**
  * Icon button that reports a centered vertical alignment.
  */
class CenteredIconButton extends JButton {
	/**
	 * Centres the button vertically in a horizontal box.
	 */
	public float getAlignmentY() {return CENTER_ALIGNMENT;}

	CenteredIconButton(Icon icon) {
		super(icon);
	}

}
