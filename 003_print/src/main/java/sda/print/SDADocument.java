/*
 * Collects text onto a list of equal-size pages and serves them to the Java print system as a
 * Pageable, or to preview windows. Text goes to the current page, and any remainder that does not
 * fit is continued on a newly appended page until none is left.
 */
package sda.print;

import java.awt.Font;
import java.awt.Paint;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

public class SDADocument implements Pageable {
	protected PrinterJob job;
	protected ArrayList pages;
	/**
	 * The margins array holds left, right, top and bottom, in that order. It must be set before
	 * init(), because creating the first page reads it. The imageable area spans the whole sheet,
	 * so the margins alone bound the text.
	 */
	public SDADocument(float[] paperSize, float[] margins) {
		paper.setSize(paperSize[0], paperSize[1]);
		this.margins = margins;
		paper.setImageableArea(0, 0, paperSize[0], paperSize[1]);
		init();
	}
	protected Paper paper = new Paper();
	protected SDAPage currentPage;
	protected int numberOfPages;
	private float[] margins;
	public void addText(String text, Font font, Paint color, int alignment, float inset) {
		if ((text==null) || (text.length()==0)) return;
		// A negative inset is a hanging indent, which only LEADINGLEFT lays out.
		if ((inset < 0) && (alignment != SDAPrintable.LEADINGLEFT)) throw new IllegalArgumentException();
		String res = text;
		do {
			res = currentPage.addText(res, font, color, alignment, inset);
			if (res != null) newPage();
		} while (res != null);
	}
	public float getBottomMargin() {
		return margins[3];
	}
	public PrinterJob getJob() {
		return job;
	}
	public float getLeftMargin() {
		return margins[0];
	}
	public int getNumberOfPages() {
		return numberOfPages;
	}
	public PageFormat getPageFormat(int i) {
		return ((SDAPage) pages.get(i)).getPageFormat();
	}
	public Printable getPrintable(int i) {
		return (SDAPage) pages.get(i);
	}
	public float getRightMargin() {
		return margins[1];
	}
	public float getTopMargin() {
		return margins[2];
	}
	private void init() {
		pages = new ArrayList();
		job = PrinterJob.getPrinterJob();
		newPage();
	}
	public void newPage() {
		currentPage = new SDAPage(paper, this);
		pages.add(currentPage);
		currentPage.setPageNo(++numberOfPages);
	}
	public void preview() {
		// Windows are created from the last page to the first.
		for (int i=pages.size()-1; i>=0; i--) {
			SDAPreview pre = new SDAPreview();
			pre.show((SDAPage) pages.get(i));
		}
	}
	public void print() throws PrinterException {
		job.setPageable(this);
		if (job.printDialog()) {
			// a failed or aborted job is the caller's to report
			job.print();
		}
	}
	public void skipDown(float space) {
		// Space that does not fit is not carried over, so the new page starts at its top margin.
		if (! currentPage.skipDown(space)) newPage();
	}
}
