package com.misator.product.wordroots.graphics;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Graphics Effects Class
 *
 */
public class GraphicsEffects {
	/** Color of the outline border */
	public static final int BORDER = 0xffeaea00;
	
	/** Color of the shadow around the border */
	public static final int SHADOW = 0xff000000;
	
	/**
	 * Draws the border pixels with a shadow of up to two pixels on each side.
	 */
	public static void drawOutlineBorder(Enumeration pixels, BufferedImage img) {
		// Each outline pixel ends as BORDER whatever the enumeration order, because shadows never
		// overwrite BORDER and every point paints itself BORDER last. Only the four straight
		// directions are shadowed, not diagonals.
		while (pixels.hasMoreElements()) {
			MyPoint point = (MyPoint) pixels.nextElement();
			int x = (int) point.getX();
			int y = (int) point.getY();

			if ((x-1) >= 0) {
				if (img.getRGB(x-1, y) != BORDER) {
					img.setRGB(x-1, y, SHADOW);
				}
			}
			if ((x-2) >= 0) {
				if (img.getRGB(x-2, y) != BORDER) {
					img.setRGB(x-2, y, SHADOW);
				}
			}
			
			if ((y-1) >= 0) {
				if (img.getRGB(x, y-1) != BORDER) {
					img.setRGB(x, y-1, SHADOW);
				}
			}
			if ((y-2) >= 0) {
				if (img.getRGB(x, y-2) != BORDER) {
					img.setRGB(x, y-2, SHADOW);
				}
			}
			
			if ((x+1) < img.getWidth()) {
				if (img.getRGB(x+1, y) != BORDER) {
					img.setRGB(x+1, y, SHADOW);
				}
			}
			if ((x+2) < img.getWidth()) {
				if (img.getRGB(x+2, y) != BORDER) {
					img.setRGB(x+2, y, SHADOW);
				}
			}
			
			if ((y+1) < img.getHeight()) {
				if (img.getRGB(x, y+1) != BORDER) {
					img.setRGB(x, y+1, SHADOW);
				}
			}
			if ((y+2) < img.getHeight()) {
				if (img.getRGB(x, y+2) != BORDER) {
					img.setRGB(x, y+2, SHADOW);
				}
			}
			
			// Finally, draw!
			img.setRGB(x, y, BORDER);
		}
	}
	
	/**
	 * Draws a border segment along the given row between the outer shadow pixels.
	 */
	public static void drawTopSegment(BufferedImage img, int row) {
		// left and right become the first and last SHADOW pixels in the row; row must lie within
		// the image height.
		int left = -1, right = -1;
		
		// Find the left and right bound pixels
		for (int i=0; i<img.getWidth(); i++) {
			int rgb = img.getRGB(i, row);
			if (rgb == SHADOW) {
				if (left == -1) {
					left = i;
				}
				right = i;
			}
		}
		// With no SHADOW pixel or only one, right becomes width-1. For width 100 and a single
		// shadow at 10, columns 11 to 98 are filled; with none, columns 0 to 98.
		if (left == right) {
			right = img.getWidth()-1;
		}
		
		// The branches below shadow only the neighbour rows that exist, so getRGB never goes
		// outside the image. The pixels at left and right themselves are never changed.
		int up = row - 1;
		int down = row + 1;
		
		// If possible, go up, down and fill in the pixels
		if ((up >= 0) && (down < img.getHeight())) {
			// Start from one pixel right of the left most pixel
			for (int i=left+1; i<right; i++) {
				int rgbUp = img.getRGB(i, up);
				if ((rgbUp != BORDER) && (rgbUp != SHADOW)) {
					img.setRGB(i, up, SHADOW);
				}
				
				// Remove shadow and highlight pixels
				img.setRGB(i, row, BORDER);
				
				// Shadow the row below
				int rgbDown = img.getRGB(i, down);
				if ((rgbDown != BORDER) && (rgbDown != SHADOW)) {
					img.setRGB(i, down, SHADOW);
				}
			}
		}
		// Can't go down
		else if (up >= 0) {
			// Start from one pixel right of the left most pixel
			for (int i=left+1; i<right; i++) {
				int rgbUp = img.getRGB(i, up);
				if ((rgbUp != BORDER) && (rgbUp != SHADOW)) {
					img.setRGB(i, up, SHADOW);
				}
				
				// Remove shadow and highlight pixels
				img.setRGB(i, row, BORDER);				
			}			
		}
		// Can't go up
		else if (down < img.getHeight()) {
			// Start from one pixel right of the left most pixel
			for (int i=left+1; i<right; i++) {					
				// Remove shadow and highlight pixels
				img.setRGB(i, row, BORDER);
			
				// Shadow the row below
				int rgbDown = img.getRGB(i, down);
				if ((rgbDown != BORDER) && (rgbDown != SHADOW)) {
					img.setRGB(i, down, SHADOW);
				}
			}						
		}
		// Can't go up or down, so just draw border
		else {
			// Start from one pixel right of the left most pixel
			for (int i=left+1; i<right; i++) {					
				// Remove shadow and highlight pixels
				img.setRGB(i, row, BORDER);				
			}									
		}		
	}
	
	/**
	 * @param img
	 * @return
	 */
	private static MyPoint findStartPixel(BufferedImage img) {
		int width = img.getWidth();
		int height = img.getHeight();
		// Rows are scanned bottom to top, each from left to right; a fully transparent image gives
		// null. Entry 1 makes the first scan start from the west.
		for (int row=height-1; row>=0; row--) {
			for (int pos=0; pos<width; pos++) {
				// Only the alpha byte is tested, so any pixel with non-zero alpha counts as part
				// of the shape.
				if ((img.getRGB(pos, row) & 0xff000000) != 0x0) {
					MyPoint point = new MyPoint(pos, row);
					point.setEntry(1);
					return point;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * @param img
	 * @return
	 */
	private static MyPoint findStartPixel(BufferedImage img, MyPoint point) {
		int width = img.getWidth();
		// The first row starts at point's column; every row above it is searched from column 0.
		for (int row = (int)point.getY(); row>=0; row--) {
			for (int pos=(row == (int)point.getY() ? (int)point.getX() : 0); pos<width; pos++) {
				if ((img.getRGB(pos, row) & 0xff000000) != 0x0) {
					MyPoint startpoint = new MyPoint(pos, row);
					startpoint.setEntry(1);
					return startpoint;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * @param point
	 * @param width
	 * @param height
	 * @return
	 */
	private static MyPoint[] getMooreNeighborhood(MyPoint point, int width, int height) {
		MyPoint[] neighborhood = null;
		
		int x = (int) point.getX();
		int y = (int) point.getY();
		
		// Entry 1, 2, 3 and 4 give a clockwise ring starting west, east, north and south. Any
		// other value yields null.
		switch (point.getEntry()) {
			case 1:
				neighborhood = getNeighborhoodFromWest(x, y, width, height);
				break;
			case 2:
				neighborhood = getNeighborhoodFromEast(x, y, width, height);
				break;
			case 3:
				neighborhood = getNeighborhoodFromNorth(x, y, width, height);
				break;
			case 4:
				neighborhood = getNeighborhoodFromSouth(x, y, width, height);
				break;
		}

		return neighborhood;
	}

	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	private static MyPoint[] getNeighborhoodFromWest(int x, int y, int width, int height) {
		ArrayList neighbor = new ArrayList();
			
		// The first slot is always filled; at the edge it is clamped to the point itself. Other
		// neighbours outside the image are left out, so edge arrays hold fewer than eight points.
		if ((x-1) >= 0) {
			neighbor.add( new MyPoint(x-1, y) );
		}
		// Reset x value
		else {
			neighbor.add(new MyPoint(0, y));
		}
		if (((x-1) >= 0) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x-1, y-1) );			
		}
		
		if ((y-1) >= 0) {
			neighbor.add( new MyPoint(x, y-1) );			
		}
		if (((x+1) < width) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x+1, y-1) );			
		}
		
		if ((x+1) < width) {
			neighbor.add( new MyPoint(x+1, y) );			
		}
		if (((x+1) < width) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x+1, y+1) );			
		}
		
		if ((y+1) < height) {
			neighbor.add( new MyPoint(x, y+1) );			
		}
		if (((x-1) >= 0) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x-1, y+1) );			
		}
		
		return (MyPoint[]) neighbor.toArray( new MyPoint[neighbor.size()] );
	}
	
	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	private static MyPoint[] getNeighborhoodFromEast(int x, int y, int width, int height) {
		ArrayList neighbor = new ArrayList();
		
		if ((x+1) < width) {
			neighbor.add( new MyPoint(x+1, y) );			
		}
		// Reset x value
		else {
			neighbor.add( new MyPoint(width-1, y) );				
		}
		if (((x+1) < width) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x+1, y+1) );			
		}
		
		if ((y+1) < height) {
			neighbor.add( new MyPoint(x, y+1) );			
		}
		if (((x-1) >= 0) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x-1, y+1) );			
		}
		
		if ((x-1) >= 0) {
			neighbor.add( new MyPoint(x-1, y) );			
		}
		if (((x-1) >= 0) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x-1, y-1) );			
		}
		
		if ((y-1) >= 0) {
			neighbor.add( new MyPoint(x, y-1) );			
		}
		if (((x+1) < width) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x+1, y-1) );			
		}
		
		return (MyPoint[]) neighbor.toArray( new MyPoint[neighbor.size()] );		
	}

	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	private static MyPoint[] getNeighborhoodFromNorth(int x, int y, int width, int height) {
		ArrayList neighbor = new ArrayList();

		if ((y-1) >= 0) {
			neighbor.add( new MyPoint(x, y-1) );			
		}
		// Reset y value
		else {
			neighbor.add(new MyPoint(x, 0));			
		}
		if (((x+1) < width) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x+1, y-1) );			
		}

		if ((x+1) < width) {
			neighbor.add( new MyPoint(x+1, y) );			
		}
		if (((x+1) < width) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x+1, y+1) );			
		}

		if ((y+1) < height) {
			neighbor.add( new MyPoint(x, y+1) );			
		}
		if (((x-1) >= 0) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x-1, y+1) );			
		}

		if ((x-1) >= 0) {
			neighbor.add( new MyPoint(x-1, y) );			
		}
		if (((x-1) >= 0) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x-1, y-1) );			
		}

		return (MyPoint[]) neighbor.toArray( new MyPoint[neighbor.size()] );				
	}
	
	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	private static MyPoint[] getNeighborhoodFromSouth(int x, int y, int width, int height) {
		ArrayList neighbor = new ArrayList();
		
		if ((y+1) < height) {
			neighbor.add( new MyPoint(x, y+1) );			
		}
		// Reset y value
		else {
			neighbor.add( new MyPoint(x, height-1) );				
		}
		if (((x-1) >= 0) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x-1, y+1) );			
		}

		if ((x-1) >= 0) {
			neighbor.add( new MyPoint(x-1, y) );			
		}
		if (((x-1) >= 0) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x-1, y-1) );			
		}

		if ((y-1) >= 0) {
			neighbor.add( new MyPoint(x, y-1) );			
		}
		if (((x+1) < width) && ((y-1) >= 0)) {
			neighbor.add( new MyPoint(x+1, y-1) );			
		}

		if ((x+1) < width) {
			neighbor.add( new MyPoint(x+1, y) );			
		}
		if (((x+1) < width) && ((y+1) < height)) {
			neighbor.add( new MyPoint(x+1, y+1) );			
		}

		return (MyPoint[]) neighbor.toArray( new MyPoint[neighbor.size()] );		
	}
	
	private static MyPoint getNextBorderPixel(BufferedImage img, MyPoint startPoint) {
		MyPoint[] neighbors = getMooreNeighborhood(startPoint, img.getWidth(), img.getHeight());
		if (neighbors == null) {
			System.out.println("*** Neighborhood for: (" + startPoint.getX() + "," + startPoint.getY() + ") is null!");
			return null;
		}
		
		// Index 0 is the side the trace came from and is never tested. The previous ring slot,
		// which is transparent or that entry point, becomes the entry side for the next step.
		for (int i=1; i<neighbors.length; i++) {
			if ((img.getRGB((int)neighbors[i].getX(), (int)neighbors[i].getY()) & 0xff000000) != 0x0){			
				setEntrySide(neighbors[i], neighbors[i-1], img.getWidth(), img.getHeight());
				return neighbors[i];
			}
		}

		System.out.println("Isolated pixel found.");
		return null;
	}
	
	public static void main(String[] al) {
		// Reads test.gif from the working directory; the image must be taller than 30 rows for the
		// drawTopSegment call below.
		ImageIcon icon = new ImageIcon("test.gif");
		BufferedImage img = new BufferedImage( icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB );
		Graphics2D g2d = img.createGraphics();
		g2d.drawImage(icon.getImage(), null, null);
		
		// Run moore
		BufferedImage result = mooreNeighborTrace(img);
		
		// Draw top segment
		drawTopSegment(result, 30);
		
		g2d.dispose();
		
		JFrame f = new JFrame("Outline?");
		f.getContentPane().add( new JLabel(new ImageIcon(result)) );
		f.pack();
		f.show();
	}
	
	/**
	 * @param img
	 * @return
	 */
	public static BufferedImage mooreNeighborTrace(BufferedImage img) {			
		int width = img.getWidth();
		int height = img.getHeight();
		// The outline is drawn on a new, fully transparent image of the same size; the input is
		// never changed.
		BufferedImage result = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB );

		Hashtable outline = new Hashtable();
		
		// Ending condition is back to start point or if infinite loop found
		int backToStart = 0;
		// Tracing stops on the first return to the start pixel or when one pixel is reached a
		// third time. The first visit stores 0, each revisit adds 1, and a count of 2 stops the
		// loop.
		final int BACK_TO_START_LIMIT = 1;
		final int BACK_AND_FORTH_LIMIT = 2;
		
		// Scan image and return the bottom left most non-transparent pixel
		MyPoint startPoint = findStartPixel(img);
		
		if (startPoint == null) {
			Logger.getLogger("wr").debug("mooreNeighborTrace: Image is blank!");
			// A blank image returns the input object itself, not a new image.
			return img;
		}

		// Make sure the start point has a neighboring border pixel
		MyPoint lastBorderPixel = getNextBorderPixel(img, startPoint);
		// If the start pixel has no opaque neighbour, the search moves right along its row and
		// then to column 0 of the row above. It returns the input once the top row is used up.
		while (lastBorderPixel == null) {
			MyPoint searchPoint;
			// Move the starting point right by one pixel value at a time
			if (startPoint.getX() < (width-1)) {
				searchPoint = new MyPoint((int) (startPoint.getX()+1), (int) startPoint.getY());
			}
			// Move the start point up a row at a time
			else if ((startPoint.getX() >= (width-1)) && (startPoint.getY() > 0)){
				searchPoint = new MyPoint(0, (int) (startPoint.getY()-1));
			}
			// Imprecise image
			else {
				return img;
			}
			// Reset the start point to a new one
			startPoint = findStartPixel(img, searchPoint);
			if (startPoint == null) {
				return img;
			}
			// Get next border pixel
			lastBorderPixel = getNextBorderPixel(img, startPoint);
		}

		System.out.println("Start Pixel: " + startPoint.getX() + "," + startPoint.getY());

		// Mark the start point and its first border pixel as already visited
		outline.put(startPoint, new Integer(0));
		outline.put(lastBorderPixel, new Integer(0));
				
		// Find the next border pixel
		
		while ((lastBorderPixel != null) && (backToStart < BACK_TO_START_LIMIT)) {
			// While it is not back to the initial pixel, we will trace the object
			// edge from initial pixel and we will visit the same pixel that was just
			// visited or we will stop the loop
			lastBorderPixel = getNextBorderPixel(img, lastBorderPixel);
			// A null result leaves lastBorderPixel null, so the loop condition ends the trace with
			// the pixels collected so far.
			if (lastBorderPixel == null) {
				continue;
			}
			
			// Check border pixels and make sure we don't visit one more than twice
			if (outline.containsKey(lastBorderPixel)) {
				System.out.println("*** Visited this pixel already! ***");
				Integer count = new Integer( ((Integer) outline.get(lastBorderPixel)).intValue() + 1);
				outline.put(lastBorderPixel, count);
				
				// Should I stop?
				if (count.intValue() >= BACK_AND_FORTH_LIMIT) {
					break;
				}
			} else {
				outline.put(lastBorderPixel, new Integer(0));
			}

			// Only coordinates are compared, so the entry side stored on either point does not
			// matter here.
			if (startPoint.getX() == lastBorderPixel.getX() && startPoint.getY() == lastBorderPixel.getY()) {
				System.out.println("*** Back to start pixel again! ***");
				backToStart++;
			}
		}
		
		// Add a border to the outline Image
		drawOutlineBorder(outline.keys(), result);
		
		return result;
	}
	
	/**
	 * @param back
	 * @param front
	 */
	private static void setEntrySide(MyPoint back, MyPoint front, int width, int height) {
		// back is the newly found pixel and front is the slot scanned just before it; the entry
		// side points toward front. For back (5,5) and front (4,5), entry is 1 and the next ring
		// starts at (4,5).
		int bx = (int) back.getX();
		int by = (int) back.getY();
		int fx = (int) front.getX();
		int fy = (int) front.getY();
		
		if ((bx > fx) && (by == fy)) {
			back.setEntry(1);
		}
		else if ((bx == fx) && (by > fy)) {
			back.setEntry(3);			
		}
		else if ((bx < fx) && (by == fy)) {
			back.setEntry(2);
		}
		else if ((bx == fx) && (by < fy)) {
			back.setEntry(4);			
		}
		// Default
		else {
			// A diagonal front has no matching side, so east is used.
			back.setEntry(2);
			System.out.println("Default entry side defined! (" + bx + "," + by + ") (" + fx + "," + fy + ")");
		}
	}
}
