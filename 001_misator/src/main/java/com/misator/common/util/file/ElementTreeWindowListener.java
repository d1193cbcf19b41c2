/*
 * Hides, without disposing, the element tree frame of the stored action's notepad when the user
 * closes that window.
 */
package com.misator.common.util.file;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ElementTreeWindowListener extends WindowAdapter {
	Notepad.ShowElementTreeAction action;
	public void windowClosing(WindowEvent event) {
		Notepad.getElementTreeFrame(action.notepad).setVisible(false);
	}
	ElementTreeWindowListener(Notepad.ShowElementTreeAction action) {
		this.action = action;
	}
}
