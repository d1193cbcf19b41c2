/*
 * One printed page: it lays out paragraphs top to bottom inside the area left by the document's
 * margins, and draws them when asked for its own page index. addText builds paragraphs until the
 * page runs out of height, then returns the unplaced text so the document can carry it to a new
 * page.
 */
package sda.print;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;

public class SDAPage extends SDAPrintable {
	protected ArrayList paragraphs = new ArrayList();
	protected PageFormat pageFormat;
	protected int pageNo;
	protected SDADocument document;
	public SDAPage(Paper paper, SDADocument doc) {
		super(null);
		document = doc;
		pageFormat = new PageFormat();
		pageFormat.setPaper(paper);
		init(pageFormat);
	}
	public String addText(String text, Font font, Paint color, int alignment, float inset) {
		String res = null;
		// skip leading newlines
		int idx = -1;
		for (int i=0; i<text.length(); i++) {
			if (text.charAt(i) != '\n') break;
			idx = i;
		}
		// Text without leading newlines is kept as is. Text made only of newlines is consumed
		// without adding anything to the page.
		if (idx == -1) res = text;
		else if (idx == text.length()-1) return null;
		else res = text.substring(idx+1);
		do {
			SDAParagraph p = new SDAParagraph(font, color, alignment, inset, this);
			try {
				res = p.build(res);
			} catch (PrinterException e) {
				// A paragraph throws when not even its first line fits, and the remaining text is
				// returned for the next page. A paragraph cut short by the page bottom leads here
				// on the next loop pass, since the height it left is less than the same line
				// needs.
				return res;
			}
			// The page cursor moves down by the height the paragraph measured, which also shrinks
			// the height left for the next paragraph.
			incCurrentY(p.getCurrentHeight());
			paragraphs.add(p);
		} while (res != null);
		return null;
	}
	public PageFormat getPageFormat() {
		return pageFormat;
	}
	public int getPageNo() {
		return pageNo;
	}
	protected void init(PageFormat pageFormat) {
		// Example: a 595 x 842 sheet with 72-point margins gives a 451 x 698 box starting at (72,
		// 72).
		float w = (float) pageFormat.getImageableWidth() - (document.getLeftMargin() + document.getRightMargin());
		float h = (float) pageFormat.getImageableHeight() - (document.getTopMargin() + document.getBottomMargin());
		float x = document.getLeftMargin();
		float y = document.getTopMargin();
		super.init(w, h, x, y);
	}
	public int print(Graphics g, PageFormat pFormat, int pageNo) throws PrinterException {
		// The print system counts pages from 0, while pageNo counts from 1.
		if (pageNo+1 != this.pageNo) return Printable.NO_SUCH_PAGE;
		Graphics2D g2d = (Graphics2D)g;
		g2d.translate(pFormat.getImageableX(), pFormat.getImageableY());	
		for (int i=0; i<paragraphs.size(); i++) {
			Printable par = (Printable) paragraphs.get(i);
			par.print(g, pFormat, pageNo);
		}
		return Printable.PAGE_EXISTS;
	}
	public void setPageNo(int n) {
		this.pageNo = n;
	}
	public boolean skipDown(float space) {
		// Example: with 10 points left, a request for 12 returns false and the cursor does not
		// move.
		if (getAvailHeight()-space < 0) {
			return false;
		} else {
		    incCurrentY(space);
		    return true;
		}
	}

}
