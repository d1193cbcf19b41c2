/*
 * Shared layout state for pages and paragraphs: a box with available width and height, a cursor
 * position, and a running height of measured content. A page has no parent. A paragraph takes its
 * start position and limits from its page when it is created.
 */
package sda.print;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Paint;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public abstract class SDAPrintable implements Printable {
	/**
	 * Java printing measures in units of 1/72 inch.
	 */
	public static final int POINTS_PER_INCH = 72;
	
	public static final int TOP    = 0x1;
    public static final int MIDDLE = 0x2;
    public static final int BOTTOM = 0x4;
    
    /**
     * Alignment values are distinct bits, and paragraphs compare them with ==, one value at a
     * time.
     */
    public static final int LEFT   = 0x8;
    public static final int CENTER = 0x10;
    public static final int RIGHT  = 0x20;
    
    public static final int LEADINGLEFT = 0x40;

	
	protected Font font;
	protected Paint color;
	protected int alignment;
	protected SDAPrintable parent;
	private float availWidth;
	private float currentX;
	private float currentY;
	/**
	 * This grows only through incCurrentHeight and is independent of the cursor.
	 */
	private float currentHeight = 0;
	private float availHeight;
	public SDAPrintable(SDAPrintable parent) {
		this.parent = parent;
	}
	public abstract int print(Graphics g, PageFormat pFormat, int pageNo) throws PrinterException;
	public float getAvailHeight() {
		return availHeight;
	}
	public float getAvailWidth() {
		return availWidth;
	}
	public float getCurrentHeight() {
		return currentHeight;
	}
	public float getCurrentX() {
		return currentX;
	}
	public float getCurrentY() {
		return currentY;
	}
	public void incCurrentHeight(float amount) {
	    this.currentHeight += amount;
	}
	/**
	 * Moving down also shrinks the remaining height, so currentY plus availHeight stays fixed.
	 * Example: y 72 and height 698, moved by 14, become 86 and 684.
	 */
	public void incCurrentY(float amount) {
		this.currentY += amount;
		this.availHeight -= amount;
	}
	protected void init(float availWidth, float availHeight, float currentX, float currentY) {
		this.availWidth = availWidth;
		this.availHeight = availHeight;
		this.currentX = currentX;
		this.currentY = currentY;
	}
}
