package com.misator.common.util.file;

import javax.swing.JFrame;

/**
 * Stand-in for the Swing Notepad sample editor, which no registry serves. It holds only what
 * ElementTreeWindowListener uses: the action that shows the element tree and the tree's window.
 */
public class Notepad {
	private JFrame elementTreeFrame = new JFrame("Elements");

	public static JFrame getElementTreeFrame(Notepad notepad) {
		return notepad.elementTreeFrame;
	}

	public static class ShowElementTreeAction {
		public Notepad notepad;

		public ShowElementTreeAction(Notepad notepad) {
			this.notepad = notepad;
		}
	}
}
