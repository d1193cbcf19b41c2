/*
 * A block of same-font text, cut from a longer string so that it fits the height left on its page,
 * then drawn line by line. build measures the text through split, keeps the part that fits and
 * returns the rest, while currentHeight sums the kept lines for the page to advance by. print
 * repeats the same line breaking with the same per-line widths, so drawn lines match the measured
 * ones.
 */
package sda.print;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.AttributedString;

public class SDAParagraph extends SDAPrintable {
	private String text;
	private float inset = 0;
	public SDAParagraph(Font font, Paint color, int alignment, float inset, SDAPrintable parent) {
		super(parent);
		this.inset = inset;
		this.font = font;
		this.color = color;
		this.alignment = alignment;
		init();
	}
	/**
	 * A paragraph ends at the first newline. Example: "a\n\nb" yields "a" with rest "\nb", then a
	 * "\n" paragraph with rest "b", then "b". When the page fills first, the rest starts at the
	 * cut and keeps its newline.
	 */
	public String build(String ptext) throws PrinterException {
		float maxVertSize = getAvailHeight();
		int newlineIdx = ptext.indexOf('\n');
		if (newlineIdx > 0) {
			String firstPart = ptext.substring(0, newlineIdx);
			int splitIdx = split(firstPart, maxVertSize);
			if (splitIdx == -1) { // whole text except newline
				text = ptext.substring(0, newlineIdx);
				if (newlineIdx == ptext.length()-1) return null; // newline is the last char
				return ptext.substring(newlineIdx + 1);
			} else { // partial text - next page for rest without newline at the end
				text = ptext.substring(0, splitIdx);
				return ptext.substring(splitIdx);
			}
		} else if (newlineIdx == 0) {
			text = "\n";
			// The lone newline goes through split so any line it yields adds to currentHeight. The
			// cut index is not needed here.
			split(text, maxVertSize);
			if (ptext.length() == 1) return null;
			return ptext.substring(1);
		} else {
			int splitIdx = split(ptext, maxVertSize);
			if (splitIdx == -1) { // whole text
				text = ptext;
				return null;
			} else { // partial text
				text = ptext.substring(0, splitIdx);
				return ptext.substring(splitIdx);
			}
		}
	}
	private void init() {
		float w = parent.getAvailWidth();
		// LEADINGLEFT applies the inset per line in split and print, instead of narrowing the
		// whole box.
		if (alignment != SDAPrintable.LEADINGLEFT) w -= inset; 
		super.init(w, parent.getAvailHeight(), parent.getCurrentX(), parent.getCurrentY());
	}
	public int print(Graphics g, PageFormat pageFormat, int pageNo) throws PrinterException {
		Graphics2D g2d = (Graphics2D)g;
		g2d.setPaint(color);
		AttributedString paragraphText = new AttributedString(text);
		paragraphText.addAttribute(TextAttribute.FONT, font);
		LineBreakMeasurer lineBreaker = new LineBreakMeasurer(paragraphText.getIterator(), new FontRenderContext(null, true, true));
		float x = getCurrentX(), y = getCurrentY();
		for (int lineNo=0; ; lineNo++) {
			TextLayout layout;
			float leadw = getAvailWidth();
			if (alignment == SDAPrintable.LEADINGLEFT) {
				if ((lineNo==0) && (inset > 0)) leadw -= inset;
				if ((lineNo>0) && (inset < 0)) leadw += inset;
			}
			layout = lineBreaker.nextLayout(leadw);
			if (layout == null) break;
			// y moves down to the baseline before drawing, and afterwards past the descent and
			// leading to the top of the next line.
			y += layout.getAscent();
			// For LEFT, CENTER and RIGHT the inset has already narrowed the width; only LEFT also
			// shifts the text by it.
			if (alignment == SDAPrintable.LEFT) layout.draw(g2d, x+inset, y);
			else if (alignment == SDAPrintable.CENTER) layout.draw(g2d, x + getAvailWidth()/2 - layout.getAdvance()/2, y);
			else if (alignment == SDAPrintable.RIGHT) layout.draw(g2d, x + getAvailWidth() - layout.getAdvance(), y);
			else if (alignment == SDAPrintable.LEADINGLEFT) {
				float leadx = 0;
				if ((lineNo==0) && (inset > 0)) leadx = inset;
				if ((lineNo>0) && (inset < 0)) leadx = -inset;
				layout.draw(g2d, x+leadx, y);
			} else 
				throw new IllegalArgumentException(); 			
			y += layout.getDescent() + layout.getLeading();
		}
		return Printable.PAGE_EXISTS;		
	}

	private int split(String s, float maxVertSize) throws PrinterException {
		AttributedString paragraphText = new AttributedString(s);
		paragraphText.addAttribute(TextAttribute.FONT, font);
		LineBreakMeasurer lineBreaker = new LineBreakMeasurer(paragraphText.getIterator(), new FontRenderContext(null, true, true));
		int lastIndex = lineBreaker.getPosition();
		for (int lineNo=0; ; lineNo++) {
			TextLayout layout;
			float leadw = getAvailWidth();
			if (alignment == SDAPrintable.LEADINGLEFT) {
				if ((lineNo==0) && (inset > 0)) leadw -= inset;
				if ((lineNo>0) && (inset < 0)) leadw += inset;
			}
			layout = lineBreaker.nextLayout(leadw);
			if (layout == null) // the whole text 
				return -1;
			float ascent = layout.getAscent();
			if (getCurrentHeight() + ascent > maxVertSize) { // part of text
				// Only the line's ascent must fit. If not even one line fits, an exception is
				// thrown so the page can move the whole text on.
				if (lastIndex == 0) throw new PrinterException("Not enough space for a line");
				return lastIndex;
			}
			// The position after the last fitted line becomes the cut index. It is valid in the
			// caller's string because the measured text is a prefix of it.
			lastIndex = lineBreaker.getPosition();
			incCurrentHeight(ascent + layout.getDescent() + layout.getLeading());
		}
	}
}
