package com.misator.product.wordroots.ui;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

import quicktime.QTException;
import quicktime.app.image.ImagePresenter;
import quicktime.qd.QDColor;
import quicktime.qd.QDDrawer;
import quicktime.qd.QDFont;
import quicktime.qd.QDGraphics;
import quicktime.qd.QDRect;
import quicktime.std.image.GraphicsMode;

/**
 * Draws lines of text once into a QuickTime offscreen graphics world and exposes the result as an
 * image presenter.
 */
public class TextPresenter {
	protected QDGraphics gw;
	protected String[] theText;
	protected ImagePresenter imagePres;
/**
 * Renders the given lines of text into an offscreen image.
 * @param t the lines of text
 */
public TextPresenter( String[] t, Dimension area) {
	QDRect g = new QDRect(area.width, area.height);

	theText = t;
	try {
		gw = new QDGraphics(g);
		QDDrawer drawer = new QDDrawer() {
			public void draw(QDGraphics gw) throws QTException {
				gw.textSize(12);
				gw.textFont(QDFont.getFNum("Times"));
				gw.textFace(0);
				gw.setForeColor(QDColor.black);
				gw.setBackColor(QDColor.white);
				gw.eraseRect(g);
				// nothing to draw for empty text; readTextFile can return an empty array.
				if (theText.length == 0)
					return;
				String s = theText[0];
				// shrink the font when the first line does not fit
				if (gw.textWidth(s, 0, s.length()) > g.getWidth()) {
					gw.textSize(10);
				}
				for (int i = 0; i < theText.length; i++) {
					if (i != 0) {
						s = theText[i];
					}
					// Only the first line is measured, and the smaller size applies to all lines.
					// Baselines stay 12 pixels apart, so the third line sits at y = 36.
					gw.moveTo(0, (i+1) * 12);
					gw.drawTextScaled(s.length(), s, 1, 1);
				}
			}
		};
		gw.beginDraw(drawer);
		imagePres = ImagePresenter.fromGWorld(gw);
		imagePres.setGraphicsMode(new GraphicsMode(36, QDColor.white));
	} catch(QTException qte) {
		// On a QuickTime failure imagePres stays null, so getPresenter returns null.
		qte.printStackTrace();
	}
}
/**
 * Renders the lines of the given text file.
 * @param fileName java.lang.String
 */
public TextPresenter( String fileName, Dimension area) throws java.io.FileNotFoundException {
	this(readTextFile(fileName), area);
}
public ImagePresenter getPresenter() { return imagePres; }
public static String[] readTextFile(String fileName) throws java.io.FileNotFoundException {
	if (fileName != null) {
		try (BufferedReader in = new BufferedReader(new FileReader(fileName))) {
			Vector tempStore = new Vector();
			String s;
			for (s = in.readLine(); s != null; s = in.readLine()) {
				tempStore.addElement(s);
			}
			String[] strs = new String[tempStore.size()];
			tempStore.copyInto(strs);
			return strs;
		}catch(java.io.FileNotFoundException fnfe) {
			// a missing or unreadable file is the caller's to handle
			throw fnfe;
		}catch(java.io.IOException ioe) {
			ioe.printStackTrace();
		}
	}
	return new String[0];
	
}
}
