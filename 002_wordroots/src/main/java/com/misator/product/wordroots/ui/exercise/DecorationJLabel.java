package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.framework.ImageResourceManager;
import com.madgag.gif.fmsware.GifDecoder;
import com.misator.product.wordroots.graphics.GraphicsEffects;

import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Creates a <code>JLabel</code> which
 * uses the image for a <i>decoration</i> of the
 * assembly panel.
 */
public class DecorationJLabel extends JLabel {
	/**
	 * outline is built once, at construction, from the decoration's gif.
	 */
	private ImageIcon image, outline;
	private int index;

	/**
	 * <code>DecorationJLabel</code> constructor.
	 * @param ii the image icon used by decoration
	 * @param p the position where the decoration is to appear
	 */
	public DecorationJLabel(ImageIcon ii, Point p) {
		super();
		image = ii;
		// ii must be non-null; the label is sized to the icon.
		setBounds(p.x, p.y, image.getIconWidth(), image.getIconHeight());
		init();
		// Decorations start hidden.
		showIncorrectState();
	}

	/**
	 * <code>DecorationJLabel</code> constructor.
	 * @param ii the image icon used by decoration
	 * @param p the position where the decoration is to appear
	 * @param index index of the decoration if more than one
	 *  
	 */
	public DecorationJLabel(ImageIcon ii, Point p, int index) {
		super();
		image = ii;
		// index is set before init because init loads the gif named "dbo" plus index. The
		// two-argument constructor leaves index at 0, so it reads "dbo0".
		this.index = index;
		setBounds(p.x, p.y, image.getIconWidth(), image.getIconHeight());
		init();
		showIncorrectState();
	}

	/**
	 * Returns the image for this <i>decoration</i>.
	 * 
	 * @return the image incorporated in this DecorationJLabel
	 */
	public Image getImage() {
		return image.getImage();
	}

	/**
	 * Initialization and configuration: builds the outline icon
	 * from the decoration's gif.
	 */
	private void init() {
		GifDecoder decoder = new GifDecoder();
		String path =
			ImageResourceManager.getInstance().getImagePath("dbo" + index);
		try (BufferedInputStream in = new BufferedInputStream(getClass().getResource(path).openStream())) {
			decoder.read(in);
		} catch (IOException e) {
			Logger.getLogger("wr").error(
				"ImageResourceManager: Could not load image!",
				e);
		}

		// Only frame 0 is traced, so an animated gif gives the outline of its first frame.
		BufferedImage bf = (GraphicsEffects.mooreNeighborTrace(decoder.getFrame(0)));
		outline = new ImageIcon(bf);
	}

	/**
	 * Show the outline of the decoration.
	 */
	public void showCorrectnessUnknownState() {
		setIcon(outline);
		setVisible(true);
	}
	/**
	 * Show the decoration in active state.
	 */
	public void showCorrectState() {
		setIcon(image);
		setVisible(true);
	}

	/**
	 * Hide the decoration.
	 */
	public void showIncorrectState() {
		setVisible(false);
	}
}
