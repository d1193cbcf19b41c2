/*
 * A window that shows one page by having the page draw itself on a panel. show stores the page and
 * sizes the frame from the page format, and the panel's paint calls the page's print on every
 * repaint. Every failure caught here ends the program through handleException.
 */
package sda.print;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.print.PrinterException;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SDAPreview extends JFrame {

	private  JPanel contentPane= null;
	private JPanel previewPane = null;
	SDAPage page;

	public SDAPreview() {
		super();
		initialize();
	}

	public SDAPreview(String title) {
		super(title);
		initialize();
		setTitle(title);
	}

	private JPanel contentPane() {
		if (contentPane == null) {
			try {
				contentPane = new JPanel();
				contentPane.setName("ContentPane");
				contentPane.setLayout(new BorderLayout());
				contentPane.add(previewPane(), "Center");
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return contentPane;
	}

	/**
	 * Writes the stack trace to standard output and exits with status 1, so a paint failure closes
	 * the whole application, not just this window.
	 */
	final void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
		System.exit(1);
	}

	private void initialize() {
		try {
			this.setName("Preview");
			this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			this.setTitle("Preview");
			this.setContentPane(contentPane());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	private JPanel previewPane() {
		if (previewPane == null) {
			try {
				previewPane = new JPanel() {
					public void paint(Graphics parG) {
						super.paint(parG);
						if (page != null) {
							try {
								// Passing pageNo-1 gives the zero-based index the page expects, so
								// its page-number check passes.
								page.print(parG, page.getPageFormat(), page.getPageNo()-1);
							} catch (PrinterException e) {
								handleException(e);
							}
						}
					}
				};
				previewPane.setName("PreviewPane");
				previewPane.setLayout(null);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return previewPane;
	}
	public void show(SDAPage p) {
		page = p;
		// Page format sizes are in points and are used as pixels one to one.
		setSize((int) p.getPageFormat().getWidth(), (int) p.getPageFormat().getHeight()); 
		super.show();
	}
}
