/*
 * Shows a modal-parented dialog with two read-only text panes side by side: the current
 * per-activity scores on the left and the score history on the right. Both are filled from the
 * ExerciseSessionController passed to setController. Every widget is built lazily by its getter
 * and cached, and one shared EventHandler sends each button click to a wrapper that catches any
 * Throwable. The callers must call setController before loadData or Clear History, because both
 * use that controller. The print buttons copy the current pane text into a page document under a
 * bold title.
 */
package com.misator.product.wordroots.ui.exercise;

import com.misator.product.common.score.simple.DefaultCTBSSimpleActivityScore;
import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.score.CityBuildingScore;
import com.misator.product.wordroots.session.exercise.ExerciseSessionController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class ScorePopup extends JDialog {
	
	private JButton closeJButton = null;
	private JPanel commandJPanel = null;
	private JTextArea historyJTextArea = null;
	private JPanel jDialogContentPane = null;
	private JScrollPane jScrollPane1 = null;
	private JScrollPane jScrollPane2 = null;
	private JButton printScoreHistoryJButton = null;
	private JButton printScoresJButton = null;
	private JPanel scoreDisplayJPanel = null;
	private JTextArea scoreJTextArea = null;
	/**
	 * One listener instance serves all four buttons; it tells them apart by comparing the event
	 * source with the cached button objects.
	 */
	EventHandler eventHandler = new EventHandler();
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JPanel jPanel1 = null;
	
	/**
	 * Null until setController is called; loadData and the clear action dereference it.
	 */
	private ExerciseSessionController esc;
	/**
	 * Running sum of the building scores, set back to zero at the start of each loadData before it
	 * is summed again.
	 */
	private int total;
	private FlowLayout jPanel1FlowLayout = null;
	private JPanel jPanel2 = null;
	private FlowLayout jPanel2FlowLayout = null;
	private JPanel jPanel3 = null;
	
	/**
	 * The trailing CRLF ends the header line, so the first row appended by loadData starts on its
	 * own line.
	 */
	public final static transient String CITY_HEADER = 
		"Activity            Mode                Status              Score\r\n";

	/**
	 * Also written back by the clear action, so an emptied history pane still shows its column
	 * headings.
	 */
	public final static transient String HISTORY_HEADER = 
		"Activity    Right/Total Wrong Tries Hints       Date\r\n";

	private JButton clearJButton = null;

	/**
	 * The parent window comes from the application controller; the panes stay empty until
	 * setController and loadData are called.
	 */
	public ScorePopup() {
		super(WRAppController.getInstance().getUI());
		initialize();
	}

	public void clearJButton_ActionPerformed(ActionEvent actionEvent) {
		
		// Answering No or closing the prompt leaves both the pane and the stored history
		// untouched.
		int response =
			JOptionPane.showConfirmDialog( this, 
						"Are you sure you want to clear the score history?", "Prompt",
									JOptionPane.YES_NO_OPTION);
	
		if (response!=JOptionPane.YES_OPTION) {
			
			return;
		}
		
		// The pane is reset before the manager, so it shows only the header even when the reset
		// below throws, because that exception is discarded.
		historyJTextArea.setText(HISTORY_HEADER);
		
		try {
			esc.getActivityScoreManager().reset();
		}
		catch (Exception e) {}
		
		return;
	}
	
	public void closeJButton_ActionPerformed(ActionEvent actionEvent) {
		
		// Same effect as closing from the title bar, since initialize sets DISPOSE_ON_CLOSE.
		dispose();
		return;
	}
	
	/**
	 * Each of these four wrappers catches every Throwable, including the PrinterException that the
	 * print handlers declare, and routes it to handleException, so a failure is printed rather
	 * than passed up to the event dispatch thread.
	 */
	private void closeAction(ActionEvent actionEvent) {
		
		try {
			closeJButton_ActionPerformed(actionEvent);
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
		return;
	}
	
	private void printScoresAction(ActionEvent actionEvent) {
		
		try {
			printScoresJButton_ActionPerformed(actionEvent);
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
		return;
	}
	
	private void printHistoryAction(ActionEvent actionEvent) {
		
		try {
			printScoreHistoryJButton_ActionPerformed(actionEvent);
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
		return;
	}

	private void clearHistoryAction(ActionEvent actionEvent) {
		
		try {
			clearJButton_ActionPerformed(actionEvent);
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
		return;
	}

	/**
	 * Builds one row in the same 20-character columns as CITY_HEADER; the last column is not padded.
	 * An entry of 20 characters or more gets no padding, so later columns shift right on that row.
	 * Example: activity 3 becomes "3" plus 19 spaces.
	 */
	private String formatText(int activity_idx, int mode, int status, 
							int score) {
	
		String line = "";
	
		String[] lineElements = new String[4];

		lineElements[0] = Integer.toString(activity_idx);
		// Only mode 1 reads as Autograding; any other value, including 0 or a negative one, reads
		// as Default.
		lineElements[1] = (mode==1) ?
														"Autograding" : "Default";
		switch (status) {
			case CityBuildingScore.STATUS_NEW:
				lineElements[2] = "Unattempted";
				break;
			
			case CityBuildingScore.STATUS_LOW:
				lineElements[2] = "Rock Pile";
				break;
				
			case CityBuildingScore.STATUS_MEDIUM:
				lineElements[2] = "In Progress";
				break;
			
			case CityBuildingScore.STATUS_COMPLETE:
				lineElements[2] = "Complete";
				break;
			
			// An unknown status gives a single space, which the loop still pads to the full
			// 20-character column.
			default:
				lineElements[2] = " ";
				break;
		}
		lineElements[3] = Integer.toString(score);
		
		// pad every column except the last to a width of 20
		for (int i=0;i<lineElements.length;i++) {
			line += lineElements[i];
			if (i==(lineElements.length-1)) {
				break;
			}
			// Example: "Rock Pile" is 9 characters, so it gets 11 spaces before the score column.
			for (int j=0;j<(20-lineElements[i].length());j++) {
				line += " ";
			}
		}
		return line;
	}

	/**
	 * Builds one history row in the 12-character columns of HISTORY_HEADER, where "Wrong Tries" is a
	 * single column. Example: 7 right out of 10 gives "7/10" plus 8 spaces.
	 */
	private String formatHistoryText(int idx, int correct_count, 
								int question_total, int incorrect_count, int hints_count,
								String start_time) {
		String line = "";
		String[] lineElements = new String[5];
		
		// Shown one-based, so a stored index of 0 prints as "1", unlike the score pane, which
		// prints activity_idx unchanged.
		lineElements[0] = Integer.toString(idx+1);
		lineElements[1] = 
			Integer.toString(correct_count) + "/" + Integer.toString(question_total);
		lineElements[2] = Integer.toString(incorrect_count);
		lineElements[3] = Integer.toString(hints_count);
		
		// Uses the default locale, so the AM/PM marker follows the platform's language.
		SimpleDateFormat formatter = new SimpleDateFormat ("MM/dd/yyyy hh:mm a");			
        // Expects the text form produced by Date.toString(), which is always English. The
        // output pattern uses hh, a 12-hour clock with its AM/PM marker.
        String timeInputFormat = "EEE MMM dd hh:mm:ss zzz yyyy";
        SimpleDateFormat timeSDF = new SimpleDateFormat (timeInputFormat, Locale.ENGLISH);

        try {
        	// Any exception while parsing leaves the date column empty instead of dropping the
        	// row.
        	Date date = timeSDF.parse(start_time);
			lineElements[4] =  formatter.format(date);
		} catch (Exception e1) {
			lineElements[4] =  "";
		}
		
		// pad every column except the last to a width of 12
		for (int i=0;i<lineElements.length;i++) {
			line += lineElements[i];
			if (i==(lineElements.length-1)) {
				break;
			}
			// Example: a hint count of "12" is 2 characters, so it gets 10 spaces before the date.
			for (int j=0;j<(12-lineElements[i].length());j++) {
				line += " ";
			}
		}
		return line;
	}
	
	/**
	 * Like every getter here, this creates the component on its first call and then returns the
	 * cached instance; the == checks in EventHandler depend on getting the same object each time.
	 */
	private JButton getClearJButton() {
		if (clearJButton == null) {
			try {
				clearJButton = new JButton();
				clearJButton.setName("ClearJButton");
				clearJButton.setText("Clear History");
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return clearJButton;
	}
	/**
	 * Return the CloseJButton property value.
	 * @return JButton
	 */
	private JButton getCloseJButton() {
		if (closeJButton == null) {
			try {
				closeJButton = new JButton();
				closeJButton.setName("CloseJButton");
				closeJButton.setText("Close");
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return closeJButton;
	}
	/**
	 * Return the CommandJPanel property value.
	 * @return JPanel
	 */
	private JPanel getCommandJPanel() {
		if (commandJPanel == null) {
			try {
				commandJPanel = new JPanel();
				commandJPanel.setName("CommandJPanel");
				commandJPanel.setLayout(new FlowLayout());
				// The recursive getCommandJPanel call returns the panel just assigned, because the
				// field is no longer null.
				getCommandJPanel().add(getCloseJButton(), getCloseJButton().getName());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return commandJPanel;
	}
	
	public ExerciseSessionController getController() {
		return esc;
	}
	/**
	 * Return the HistoryJTextArea property value.
	 * @return JTextArea
	 */
	private JTextArea getHistoryJTextArea() {
		if (historyJTextArea == null) {
			try {
				historyJTextArea = new JTextArea();
				historyJTextArea.setName("HistoryJTextArea");
				historyJTextArea.setAutoscrolls(false);
				historyJTextArea.setBounds(0, 0, 160, 120);
				// Read-only, because the print handlers print whatever text the pane holds.
				historyJTextArea.setEditable(false);
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return historyJTextArea;
	}
	/**
	 * Return the JDialogContentPane property value.
	 * @return JPanel
	 */
	private JPanel getJDialogContentPane() {
		if (jDialogContentPane == null) {
			try {
				jDialogContentPane = new JPanel();
				jDialogContentPane.setName("JDialogContentPane");
				jDialogContentPane.setLayout(new BorderLayout());
				// BorderLayout positions: the Close button along the bottom, the two scroll panes
				// in the middle, and the heading row with its buttons along the top.
				getJDialogContentPane().add(getCommandJPanel(), "South");
				getJDialogContentPane().add(getScoreDisplayJPanel(), "Center");
				getJDialogContentPane().add(getJPanel3(), "North");
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jDialogContentPane;
	}
	
	/**
	 * Return the JLabel1 property value.
	 * @return JLabel
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			try {
				jLabel1 = new JLabel();
				jLabel1.setName("JLabel1");
				jLabel1.setText("Current Activity Scores");
				jLabel1.setForeground(Color.black);
				jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jLabel1;
	}
	/**
	 * Return the JLabel2 property value.
	 * @return JLabel
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			try {
				jLabel2 = new JLabel();
				jLabel2.setName("JLabel2");
				jLabel2.setText("Score History");
				jLabel2.setForeground(Color.black);
				jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jLabel2;
	}
	/**
	 * Return the JPanel1 property value.
	 * @return JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			try {
				jPanel1 = new JPanel();
				jPanel1.setName("JPanel1");
				jPanel1.setLayout(getJPanel1FlowLayout());
				getJPanel1().add(getJLabel2(), getJLabel2().getName());
				getJPanel1().add(getPrintScoreHistoryJButton(), getPrintScoreHistoryJButton().getName());
				getJPanel1().add(getClearJButton(), getClearJButton().getName());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jPanel1;
	}
	/**
	 * Return the JPanel1FlowLayout property value.
	 * @return FlowLayout
	 */
	private FlowLayout getJPanel1FlowLayout() {
		// Builds a fresh layout on every call; the result is not cached.
		FlowLayout jPanel1FlowLayout = null;
		try {
			jPanel1FlowLayout = new FlowLayout();
			jPanel1FlowLayout.setAlignment(FlowLayout.CENTER);
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
		return jPanel1FlowLayout;
	}
	/**
	 * Return the JPanel2 property value.
	 * @return JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			try {
				jPanel2 = new JPanel();
				jPanel2.setName("JPanel2");
				jPanel2.setLayout(getJPanel2FlowLayout());
				getJPanel2().add(getJLabel1(), getJLabel1().getName());
				getJPanel2().add(getPrintScoresJButton(), getPrintScoresJButton().getName());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jPanel2;
	}
	/**
	 * Return the JPanel2FlowLayout property value.
	 * @return FlowLayout
	 */
	private FlowLayout getJPanel2FlowLayout() {
		FlowLayout jPanel2FlowLayout = null;
		try {
			jPanel2FlowLayout = new FlowLayout();
			jPanel2FlowLayout.setAlignment(FlowLayout.CENTER);
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
		return jPanel2FlowLayout;
	}
	/**
	 * Return the JPanel3 property value.
	 * @return JPanel
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			try {
				jPanel3 = new JPanel();
				jPanel3.setName("JPanel3");
				// A default GridLayout is one row of equal cells, so the score heading sits over
				// the left scroll pane and the history heading over the right one, matching the
				// order in getScoreDisplayJPanel.
				jPanel3.setLayout(new GridLayout());
				getJPanel3().add(getJPanel2(), getJPanel2().getName());
				getJPanel3().add(getJPanel1(), getJPanel1().getName());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jPanel3;
	}
	/**
	 * Return the JScrollPane1 property value.
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			try {
				jScrollPane1 = new JScrollPane();
				jScrollPane1.setName("JScrollPane1");
				getJScrollPane1().setViewportView(getScoreJTextArea());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jScrollPane1;
	}
	/**
	 * Return the JScrollPane2 property value.
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			try {
				jScrollPane2 = new JScrollPane();
				jScrollPane2.setName("JScrollPane2");
				getJScrollPane2().setViewportView(getHistoryJTextArea());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return jScrollPane2;
	}
	/**
	 * Return the PrintScoreHistoryJButton property value.
	 * @return JButton
	 */
	private JButton getPrintScoreHistoryJButton() {
		if (printScoreHistoryJButton == null) {
			try {
				printScoreHistoryJButton = new JButton();
				printScoreHistoryJButton.setName("PrintScoreHistoryJButton");
				printScoreHistoryJButton.setText("Print...");
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return printScoreHistoryJButton;
	}
	/**
	 * Return the PrintScoresJButton property value.
	 * @return JButton
	 */
	private JButton getPrintScoresJButton() {
		if (printScoresJButton == null) {
			try {
				printScoresJButton = new JButton();
				printScoresJButton.setName("PrintScoresJButton");
				printScoresJButton.setText("Print...");
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return printScoresJButton;
	}
	/**
	 * Return the ScoreDisplayJPanel property value.
	 * @return JPanel
	 */
	private JPanel getScoreDisplayJPanel() {
		if (scoreDisplayJPanel == null) {
			try {
				scoreDisplayJPanel = new JPanel();
				scoreDisplayJPanel.setName("ScoreDisplayJPanel");
				scoreDisplayJPanel.setLayout(new GridLayout());
				getScoreDisplayJPanel().add(getJScrollPane1(), getJScrollPane1().getName());
				// Added after the score pane, so history fills the right-hand cell, under its
				// heading in getJPanel3.
				getScoreDisplayJPanel().add(getJScrollPane2(), getJScrollPane2().getName());
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return scoreDisplayJPanel;
	}
	/**
	 * Return the ScoreJTextArea property value.
	 * @return JTextArea
	 */
	private JTextArea getScoreJTextArea() {
		if (scoreJTextArea == null) {
			try {
				scoreJTextArea = new JTextArea();
				scoreJTextArea.setName("ScoreJTextArea");
				scoreJTextArea.setAutoscrolls(false);
				scoreJTextArea.setBounds(0, 0, 160, 120);
				scoreJTextArea.setEditable(false);
			} catch (java.lang.Throwable anException) {
				handleException(anException);
			}
		}
		return scoreJTextArea;
	}
	/**
	 * Prints uncaught exceptions to stdout.
	 */
	private void handleException(java.lang.Throwable exception) {
		// Goes to standard output rather than to the log4j logger used by the print handlers.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		
		// Each getter returns its cached button, so these listeners attach to the same buttons
		// that the content pane holds.
		getCloseJButton().addActionListener(eventHandler);
		getPrintScoresJButton().addActionListener(eventHandler);
		getPrintScoreHistoryJButton().addActionListener(eventHandler);
		getClearJButton().addActionListener(eventHandler);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("ScorePopup");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// The starting size in pixels; the layouts split the space between the two panes
			// evenly.
			setSize(640, 480);
			setContentPane(getJDialogContentPane());
			// Runs after the content pane is set, so all four buttons already exist when their
			// listeners are added.
			initConnections();
		} catch (java.lang.Throwable anException) {
			handleException(anException);
		}
	}

	/**
	 * Appends to both panes without clearing them first, so calling it twice shows every row
	 * twice; the total is still correct because it starts again from zero.
	 */
	public void loadData() {
		
		total = 0;

		// Rows are printed in the order of the array the controller returns.
		CityBuildingScore[] scores = esc.getCityBuildings();
		
		scoreJTextArea.append(CITY_HEADER);
		
		for (int i=0;i<scores.length;i++) {
			
			CityBuildingScore cbs = scores[i];
			
			int activity_idx = cbs.getActivity_idx();
			int mode = cbs.getMode();
			int status = cbs.getStatus();
			int score = cbs.getScore();
			
			// Example: scores of 10, 25 and 0 give the line "Overall Score: 35".
			total += score;
			
			scoreJTextArea.append(formatText(activity_idx, mode, status, score)+"\r\n");
		}
		scoreJTextArea.append("-----------------------------------------------------------------\r\n");
		// No line break after the total, so the printed text ends on this line.
		scoreJTextArea.append("     Overall Score: "+total);
		
		// The array is sized to the list, so toArray fills it in place, and the cast matches the
		// array type passed in.
		int size = esc.getActivityScoreManager().getScoreList().size();
		
		DefaultCTBSSimpleActivityScore[] historyScores = (DefaultCTBSSimpleActivityScore[])
			esc.getActivityScoreManager().getScoreList().toArray(new DefaultCTBSSimpleActivityScore[size]);

		historyJTextArea.append(HISTORY_HEADER);
		
		for (int i=0;i<historyScores.length;i++) {
			
			DefaultCTBSSimpleActivityScore cbs = historyScores[i];
				
			int activity_idx = cbs.getActivity_idx();
			int correct_count = cbs.getCorrect_count();
			int question_total = cbs.getQuestion_total();
			int incorrect_count = cbs.getIncorrect_count();
			int hints_count = cbs.getHints_count();
			String start_time = cbs.getStart_time();
			
			// Each row ends with CRLF, like the headers, so each record sits on its own line.
			historyJTextArea.append(formatHistoryText(activity_idx, correct_count, 
											question_total, incorrect_count,
											hints_count, start_time)+"\r\n");
		}

		return;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			ScorePopup aScorePopup;
			aScorePopup = new ScorePopup();
			aScorePopup.setModal(true);
			aScorePopup.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aScorePopup.show();
			java.awt.Insets insets = aScorePopup.getInsets();
			aScorePopup.setSize(aScorePopup.getWidth() + insets.left + insets.right, aScorePopup.getHeight() + insets.top + insets.bottom);
			aScorePopup.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Throws PrinterException to printHistoryAction, which catches it; it prints the pane's
	 * current text, so a cleared history prints only the header.
	 */
	public void printScoreHistoryJButton_ActionPerformed(ActionEvent actionEvent) throws PrinterException {
		
		// Define the size of the Doc
		float[] pgSize = {612, 792};
		// Define Margins
		float[] margins = {36, 36, 72, 72};

		sda.print.SDADocument sdaDoc = 
			new sda.print.SDADocument(pgSize, margins);
		
		sdaDoc.addText("Score History for "+
					   WRAppController.getInstance().getSimpleUser().getName()
					   +"\r\n\r\n", 
					   new Font("dialog", Font.BOLD, 14), Color.black, 
					   sda.print.SDAPrintable.CENTER, 0); 

		// A monospaced font keeps the space-padded columns aligned on paper, just as in the pane.
		sdaDoc.addText(historyJTextArea.getText(), 
					   new Font("monospaced", Font.PLAIN, 12), Color.black, 
					   sda.print.SDAPrintable.LEFT, 0); 

		Logger.getLogger("wr").debug("ScorePopup: Sending scores to printer...");

		sdaDoc.print();
		return;
	}

	/**
	 * Works the same way as the history print but uses the score pane's text, so the separator and
	 * overall total are printed too.
	 */
	public void printScoresJButton_ActionPerformed(ActionEvent actionEvent) throws PrinterException {
		
		// Define the size of the Doc
		float[] pgSize = {612, 792};
		// Define Margins
		float[] margins = {36, 36, 72, 72};

		sda.print.SDADocument sdaDoc = 
			new sda.print.SDADocument(pgSize, margins);

		sdaDoc.addText("Current Activity Scores for "+
					   WRAppController.getInstance().getSimpleUser().getName()
					   +"\r\n\r\n", 
					   new Font("dialog", Font.BOLD, 14), Color.black, 
					   sda.print.SDAPrintable.CENTER, 0); 

		sdaDoc.addText(scoreJTextArea.getText(), 
					   new Font("monospaced", Font.PLAIN, 12), Color.black, 
					   sda.print.SDAPrintable.LEFT, 0); 

		Logger.getLogger("wr").debug("ScorePopup: Sending scores to printer...");

		sdaDoc.print();
		return;
	}
	
	/**
	 * Must be called before loadData or Clear History; it only stores the reference and loads
	 * nothing.
	 */
	public void setController(ExerciseSessionController esc) {
		this.esc = esc;
	}
	class EventHandler implements ActionListener {

		public EventHandler() {
			super();
		};
		/**
		 * The four checks are independent ifs, but each button is a separate object, so a click
		 * matches at most one of them.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ScorePopup.this.getCloseJButton()) closeAction(e);
			if (e.getSource() == ScorePopup.this.getPrintScoresJButton()) printScoresAction(e);
			if (e.getSource() == ScorePopup.this.getPrintScoreHistoryJButton()) printHistoryAction(e);
			if (e.getSource() == ScorePopup.this.getClearJButton()) clearHistoryAction(e);
		};
	};
}
