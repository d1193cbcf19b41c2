package com.misator.product.wordroots.animator;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
  * This class is used to hold all the "cells" of a filmstrip-based animation
  * allowing for accessing each frame and other
  * properties of the filmstrip animation that are necessary for the generic
  * player to play this properly
  */
public class MyFilmstrip {
	private int rows;
	private int columns;
	private int cellWidth;
	private boolean loadSuccessful;
	private ImageObserver owner; // the enclosing ImageObserver
	private int cellHeight;
	private int cellCount;
	private Image[] animationCells; // our "filmstrips" so to speak


	/**
	 * Cells are numbered row by row, left to right. numCells may be less than rows * columns.
	 */
	public MyFilmstrip(ImageIcon filmstrip, int frameWidth, int frameHeight, int numRows, int numColumns, int numCells, ImageObserver imageObserver) {
		cellWidth       = frameWidth;
		cellHeight      = frameHeight;
		rows            = numRows;
		columns         = numColumns;
		cellCount       = numCells;
		owner           = imageObserver;

		// initialize
		init(filmstrip);
	} // MyFilmstrip()

	public int getCellHeight() { return(cellHeight); } // getCellHeight()
	public int getCellWidth() { return(cellWidth); } // getCellWidth()

	public Image getFrame(int frameNumber) {
		// Frames at or past cellCount are logged and return null.
		if (frameNumber >= cellCount) {
			System.err.println("Frame " + frameNumber + " is out of range!");
			return(null);
		} // if

		return(animationCells[frameNumber]);
	} // getFrame()

	public int getFrameCount() { return(cellCount); } // getFrameCount()


	private void init(ImageIcon filmstripImage) {
		try {
			// assume success!
			boolean loaded      = true;

			if (filmstripImage.getImageLoadStatus() != MediaTracker.COMPLETE) {
				loaded = false;
				System.err.println(filmstripImage + " could not be loaded!");
			} // if

			// The size checks only log and mark failure. Cropping still proceeds with the given
			// cell size.
			if (rows * cellHeight != filmstripImage.getIconHeight()) {
				loaded = false;
				System.err.println("(rows * cellHeight) does not equal the filmstrip's height!");
			} // if

			if (columns * cellWidth != filmstripImage.getIconWidth()) {
				loaded = false;
				System.err.println("(columns * cellHeight) does not equal the filmstrip's width!");
			} // if

			// The observer must be a JPanel. Anything else fails the cast, which is caught and
			// marks the load as failed.
			MediaTracker tracker        = new MediaTracker((JPanel)owner);
			Image cell                  = null;
			animationCells              = new Image[cellCount];

			// organize the images
			for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
				// Example: with 17 columns, cell 5 is column 5, row 0, so it is cropped starting
				// at x = 5 * 428 = 2140.
				int frameColumn = cellIndex % columns;
				int frameRow    = cellIndex / columns;

				cell = ((JPanel)owner).createImage(
							new FilteredImageSource(
							filmstripImage.getImage().getSource(),
							new CropImageFilter(
								frameColumn * cellWidth,
								frameRow * cellHeight,
								cellWidth,
								cellHeight)));

				// we track the image in the original filmstrip
				tracker.addImage(cell, cellIndex);

				// keep track of every image in the animation
				animationCells[cellIndex] = cell;
			} // for each image

			try {
				// now... wait!
				tracker.waitForAll();
			} // try
			catch (InterruptedException ie) {
				// loading did not finish
				loaded = false;
			} // catch


			loadSuccessful = loaded;
		} // try
		catch (Throwable t) {
			t.printStackTrace(System.err);
			loadSuccessful = false;
		} // catch
	} // init()

	public boolean isLoadSuccessful() { return(loadSuccessful); } // isLoadSuccessful()

	/**
	 * Changing the cell size does not re-crop the cells that already exist.
	 */
	public void setCellHeight(int newCellHeight) { cellHeight = newCellHeight; } // setCellHeight()
	public void setCellWidth(int newCellWidth) { cellWidth = newCellWidth; } // setCellWidth()
} // MyFilmstrip.java
