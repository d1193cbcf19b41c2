package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.framework.SoundResourceManager;
import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;
import com.misator.product.wordroots.session.SectionScoreDescriptor;
import com.misator.product.wordroots.session.exercise.util.RootModelUtilities;
import com.misator.product.wordroots.session.exercise.util.WordModelUtilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * One row of the field-assembly exercise for a single word: the definition, a numbered row of
 * fields (one per non-empty root, joined by plus signs and ended by an equals sign), the assembled
 * answer and a feedback label. Rocks dropped into the fields are hidden in the left or right pile
 * of assemblyJPanel, and row index of that panel's rock-state arrays records them.
 */
public class AssemblyFieldJPanel extends JPanel implements MouseListener {

	private WordModel word;
	private String[] rootList;

	private AssemblyFieldJLabel[] assemblyFields;
	private JLabel[] labelsForFields;

	private SimpleLinkJLabel feedback; //indicates user's performance		
	private JLabel answerField;
	private RootModel[] rm;
	private RootModel[] roots;
	private JLabel label;
	private JTextPane definition;

	private JPanel fieldHolder;
	public static final Rectangle DIMENSION = new Rectangle(5, 48, 548, 110);
	private int index = -1;

	private JTextArea feedbackArea;
	private boolean correct = false;
	private boolean full = false;

	private AssemblyJPanel assemblyJPanel;
	public static final transient int DEFINITION_LINE_HEIGHT = 24;
	
	/**
	 * Leaves index at -1, so the row icon loaded in initialize is number0.gif, and leaves
	 * assemblyJPanel unset.
	 */
	public AssemblyFieldJPanel(WordModel word, RootModel[] roots) {
		super();
		this.word = word;
		this.roots = roots;
		initialize();
	}

	public AssemblyFieldJPanel(WordModel word, RootModel[] roots, int counter) {
		super();
		this.word = word;
		this.roots = roots;
		this.index = counter;
		initialize();
	}

	/**
	 * index is this word's row: it picks the number icon and the first index into the rock-state
	 * arrays, and is passed back on every mouse press.
	 */
	public AssemblyFieldJPanel(
		AssemblyJPanel assemblyJPanel,
		WordModel word,
		RootModel[] roots,
		int index) {
		super();
		this.assemblyJPanel = assemblyJPanel;
		this.word = word;
		this.roots = roots;
		this.index = index;
		initialize();
	}

	/**
	 * Builds the row left to right, e.g. three roots give field + field + field = answer. Fields
	 * and their labels share positions with rootList, so assemblyFields[i] always belongs to
	 * rootList[i].
	 */
	private void buildAssemblyFields(){
		assemblyFields = new AssemblyFieldJLabel[rootList.length];
		labelsForFields = new JLabel[rootList.length];
		
		for(int i=0; i<rootList.length; i++){
			JPanel subPanel = new JPanel();
			subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
			subPanel.setOpaque(false);
			assemblyFields[i] = new AssemblyFieldJLabel(rootList[i]);	
			
			subPanel.add(assemblyFields[i]);
			
			labelsForFields[i] = getNewFieldLabel(i);
			
			subPanel.add(labelsForFields[i]);
			
			//add subpanel to fieldHolder
			fieldHolder.add(subPanel);
			
			//create panel for the plus and equals signs
			JPanel equationHolder = new JPanel();
			equationHolder.setLayout(new BoxLayout(equationHolder, BoxLayout.Y_AXIS));
			equationHolder.setOpaque(false);
			
			JLabel sign = new JLabel();
			Dimension signDim;
			if(i!=rootList.length-1){
				sign.setIcon(new ImageIcon(getClass().getResource("/images/section2/plus_sign.gif")));
				signDim = new Dimension(8,16);
			}
			else{
				sign.setIcon(new ImageIcon(getClass().getResource("/images/section2/equals_sign.gif")));
				signDim = new Dimension(10,16);
			}
			sign.setPreferredSize(signDim);
			sign.setAlignmentY(0.5f);
			sign.setAlignmentX(0.5f);
			equationHolder.add(sign);
			// The blank label gives the sign column a second row, as each field column has its
			// label below it.
			equationHolder.add(new JLabel(" "));
			fieldHolder.add(equationHolder);
		}
		fieldHolder.add(getNewAnswerField());
	}

	/**
	 * Grades the row. The score goes up at most once per word because of the isCorrect() guard,
	 * and a miss is counted only when every field is filled and some part is not a root of this
	 * word. Messages are appended to the given area, which is cleared first only when
	 * auto-grading.
	 */
	public final void checkAnswers(JTextArea feedback) {
		boolean allFilled = true;

		if(assemblyJPanel.getController().isAutoGrading()){
			feedback.setText("");
		}

		SectionScoreDescriptor sectionDesc = assemblyJPanel.getController().getFieldAssemblySectionAnswerDescriptor(); 

		// A typed or assembled string equal to the whole word counts as correct even if the parts
		// differ.
		if (answerField.getText().equals(word.getWord())) {
			//only counted the first time the word is answered correctly
			if (!isCorrect()) {
				sectionDesc.setNumberCorrect(sectionDesc.getNumberCorrect() + 1);
				//Demarcate the word as right if the user inputted answer is correct.
				setCorrectState();
				//once setting the whole word as corect, set all of it's substrings as corret. 
				for (int i = 0; i < assemblyFields.length; i++) {
					assemblyFields[i].setCorrectState();
				}
				assemblyJPanel.buildingDrawing();
			}
		}
		else if (!hasCorrectParts()) {

			//stays true while every field holds either its own root or another root of this word
			boolean right = true;

			full = false;
			String temp = (index +1) + ": " + "You've got the correct word parts, but they're in the wrong order.";
			String orderError = "";

			for (int i = 0; i < assemblyFields.length; i++) {
				if (assemblyFields[i].getUserAnswer().equals("")) {
					allFilled = false;
				}
				//a root of this word placed in the wrong field only counts as out of order
				if (!assemblyFields[i].getUserAnswer().equals(assemblyFields[i].getRoot())
					&& WordModelUtilities.hasRootInWordModel(word, assemblyFields[i].getRm())) {
					orderError += " #" + (i +1);
				} else if (assemblyFields[i].getUserAnswer().equals(assemblyFields[i].getRoot())) {
					//a matching part leaves right unchanged
				} else {
					right = false;
				}
			}

			//if all fields are not filled, the word is unfinished
			if (allFilled) {
				if (right) {
					// Every filled part belongs to this word, so "Almost!" is shown, but
					// setIncorrectState still sends the misplaced rocks back to their piles.
					setAlmostCorrectState();
					feedback.append(temp + "\n");
				} else {
					sectionDesc.setIncorrectAttempts(sectionDesc.getIncorrectAttempts() + 1);
					feedback.append(index +1 + ": " + "Good try, but the answer is something else!" + "\n");
					setIncorrectState();
				}
			} else {
				setNotFinishedState();
			}

		} else if(!isCorrect()){
			sectionDesc.setNumberCorrect(sectionDesc.getNumberCorrect() + 1);
			setCorrectState();
			for (int i = 0; i < assemblyFields.length; i++) {
				assemblyFields[i].setCorrectState();
			}
			answerField.setText(word.getWord());
			assemblyJPanel.buildingDrawing();
		}

		assemblyJPanel.getController().updateScore(assemblyJPanel.getController().getFieldAssemblySectionAnswerDescriptor(), assemblyJPanel.getIvjScoreJLabel());
		
		// Sounds play only when auto-grading and the user sounds setting is "true"; an unfinished
		// row plays nothing.
		if (assemblyJPanel.getController().isAutoGrading()) {
			if (isCorrect()){
				if(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")){
					SoundResourceManager.getInstance().playSound("correct");
				}
			}
			else if (allFilled && !isCorrect()){
				if(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")){
					SoundResourceManager.getInstance().playSound("incorrect");
				}
			}
		}
		
		//all words assembled: animate the next button
		if(assemblyJPanel.getController().getFieldAssemblySectionAnswerDescriptor().getNumberCorrect() == assemblyJPanel.getWords().length){
			assemblyJPanel.getNextSectionJButton().setIcon(ImageResourceManager.getInstance().getImageIcon("next_animated"));
		}

	}

	/**
	 * Makes all the access fields become unavaialble for clicking.
	 *
	 */
	public final void deactivateFields(){
		for(int i = 0; i < assemblyFields.length; i++){
			assemblyFields[i].setOn(false);
			// The field is switched off, yet it gets borderOn.
			assemblyFields[i].setBorder(assemblyFields[i].borderOn);
		}
	}

	/**
	 * Fills the rocks whenever the user asks for a hint. It also removes the rocks that were originally on the field.
	 *
	 */
	public final boolean fillRootHint(){
		boolean filled = false;
		for(int i = 0; i < assemblyFields.length; i++){
			if(!assemblyFields[i].getUserAnswer().equals(rm[i].getRoot())){
				if(!RootModelUtilities.hasRootInRootModel(rm[i], assemblyFields[i].getUserAnswer())){//If this field wasn't already filled with this root
					boolean setToFalse = true;
					// A rock already in the field goes back to its pile and the field is cleared
					// before the hint root is written.
					if(assemblyFields[i].getIndex() != -1){ //If a rock is currently in this field

						//Reseting the rocks - make it visible
						if(assemblyFields[i].isLeftIndex()){
							((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[i].getIndex())).setVisible(true);
							((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[i].getIndex())).setUnselectedState();//Make Unselected
							assemblyJPanel.getLeftRootRockStates()[index][assemblyFields[i].getIndex()] = false;//Reset permenent array
							assemblyFields[i].resetStates(); //Reset state
							//Reset Field
							assemblyFields[i].setText("");
							assemblyFields[i].setUserAnswer("");

						}
						else{											
							((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[i].getIndex())).setVisible(true);
							((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[i].getIndex())).setUnselectedState();//Make Unselected
							assemblyJPanel.getRightRootRockStates()[index][assemblyFields[i].getIndex()] = false;//Reset permenent array
							assemblyFields[i].resetStates(); //Reset state
							//Reset Field
							assemblyFields[i].setText("");
							assemblyFields[i].setUserAnswer("");
						}
					}

					assemblyFields[i].setText(assemblyFields[i].getRoot());
					assemblyFields[i].setUserAnswer(assemblyFields[i].getRoot());
					assemblyFields[i].setCorrectState();
					// A hinted part is locked as correct and cannot be clicked again.
					assemblyFields[i].setOn(false);
					assemblyFields[i].setFull(true);
					filled = true;

					//Reset the answerField to contain what we put in
					String answerString = "";
					for(int k = 0; k < assemblyFields.length; k++){
						answerString += assemblyFields[k].getUserAnswer();
					}
					if(hasCorrectParts()){
						answerField.setText(word.getWord());
					}                                              
					else{
						answerField.setText(answerString);
					}

					//Run checkAnswers
					if(assemblyJPanel.isAutoGrading())checkAnswers(assemblyJPanel.getIvjFeedbackJTextArea());

					//Run build on equation
					if(assemblyJPanel.isAutoGrading() == false){//Already Run if before
						boolean fullBoolean = true;
						for(int m = 0; m < assemblyFields.length; m++){//Check if it is full
							if(assemblyFields[m].isFull() == false){
								fullBoolean=false;
								break;
							}
						}
						if(fullBoolean){
							full = true;
							assemblyJPanel.buildingDrawing();
						}
					}

					//Removal routine
					for(int letter = 0; letter < assemblyJPanel.getLeftRockPile().size(); letter++){//Left Rocks
						if(((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(letter)).getRoot().getRoot().equals(rm[i].getRoot())){//Found block
							((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(letter)).setVisible(false);
							assemblyJPanel.getLeftRootRockStates()[index][letter] = true;
							setToFalse = false;
							break;
						}
					}
					if(setToFalse == false) return filled;
					for(int letter = 0; letter < assemblyJPanel.getRightRockPile().size(); letter++){//Right Rocks
						if(((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(letter)).getRoot().getRoot().equals(rm[i].getRoot())){//Found block
							((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(letter)).setVisible(false);
							assemblyJPanel.getRightRootRockStates()[index][letter] = true;
							break;
						}
					}
					return filled;
				}
			}
		}
		return filled;
	}
	/**
	 * Gets count (number of assembly fields)
	 * @return count (int)
	 */
	public final int getCount() {
		return assemblyFields.length;
	}
	/**
	 * Gets the feedback JLabel
	 * @return JLabel where feedback is displayed
	 */
	public JLabel getFeedback() {
		return feedback;
	}
	/**
	 * Gets the feedback text area
	 * @return JTextArea where "feedback" is displayed.
	 */
	public JTextArea getFeedbackArea() {
		return feedbackArea;
	}
	/**
	 * Method get label
	 * @return JLabel
	 */
	public JLabel getLabel() {
		return label;
	}
	/**
	 * Gets the labels shown below the assembly fields
	 * @return JLabel[] containing the array of labels
	 */
	public JLabel[] getLabelsForFields() {
		return labelsForFields;
	}
	/**
	 * gets the answer field (where the user inputted guess is in)
	 * @return the panel with adjacents for the answer field
	 */
	private JPanel getNewAnswerField() {
		JPanel adjacentHolder = new JPanel();
		adjacentHolder.setLayout(new BoxLayout(adjacentHolder, BoxLayout.Y_AXIS));
		adjacentHolder.setOpaque(false);
		JLabel answerField = new JLabel();
		answerField.setForeground(new Color(0, 0, 0));
		answerField.setAlignmentY(0.5f);
		answerField.setOpaque(false);
		
		//Fixed size for the assembled word
		Dimension answerFieldDim = new Dimension(130, 30);
		answerField.setMaximumSize(answerFieldDim);
		answerField.setHorizontalTextPosition(SwingConstants.CENTER);
		answerField.setPreferredSize(answerFieldDim);
		answerField.setAlignmentX(0.5f);
		answerField.setMinimumSize(answerFieldDim);
		answerField.setHorizontalAlignment(SwingConstants.CENTER);
		answerField.addMouseListener(this);

		this.answerField = answerField;
		adjacentHolder.add(answerField);

		//Sets the text and font/color for the feedback label.
		feedback = new SimpleLinkJLabel();
		feedback.setText(" ");
		feedback.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
		feedback.setForeground(Color.black);
		feedback.addMouseListener(this);
		
		adjacentHolder.add(feedback);
		return adjacentHolder;
	}
	
	/**
	 * Creates a new blank label shown below an assembly field
	 * @return a JLabel for the field
	 */
	private JLabel getNewFieldLabel(int i) {
		JLabel singleField = new JLabel();
		//transparent label
		singleField.setOpaque(false);
		singleField.setHorizontalTextPosition(SwingConstants.CENTER);
		singleField.setVerticalTextPosition(SwingConstants.CENTER);
		singleField.setAlignmentY(0.5f);
		singleField.setAlignmentX(0.5f);
		singleField.setText(" ");
		singleField.addMouseListener(this);
		return singleField;
	}

	/**
	 * Gets instance variable rm
	 * @return rm (RootModel[]);
	 */
	public RootModel[] getRm() {
		return rm;
	}
	
	/**
	 * Gets WordModel (instance variable)
	 * @return WordModel 
	 */
	public WordModel getWord() {
		return word;
	}

	/**
	 * @return boolean indicating whether every field holds its own root.
	 */
	private boolean hasCorrectParts() {
		boolean hasParts = true;
		for (int i = 0; i < assemblyFields.length; i++) {
			if (!assemblyFields[i].getUserAnswer().equals(assemblyFields[i].getRoot())){
				return false;
			}
		}
		return hasParts;
	}

	/**
	 * Initializes the GUI
	 *
	 */
	private void initialize() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setOpaque(false);
		this.setAlignmentY(0.5f);
		this.setAlignmentX(0.5f);
		this.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 18));
		this.setBounds(DIMENSION);
		// The panel starts hidden.
		this.setVisible(false);
		
		//add definition field
		definition = new JTextPane();
		definition.setEditable(false);
		definition.setEnabled(false);
		definition.setOpaque(false);
		definition.setForeground(new Color(151, 0, 0));
		Document doc = null;

		Style def = StyleContext.getDefaultStyleContext().
			getStyle(StyleContext.DEFAULT_STYLE);
		Style sz = definition.addStyle("textSize", def);
		StyleConstants.setFontSize(sz, 16);
		StyleConstants.setFontFamily(sz, "sansserif");
		StyleConstants.setBold(sz, true);
		
		doc = definition.getDocument();
		try {
			doc.insertString(doc.getLength(), "Definition:  " + word.getDefinition(), definition.getStyle("textSize"));
		} catch (Throwable noInsertHere) {}
		
		//a definition wider than the panel takes two lines
		Dimension size;
		// A definition wider than 533 px (548 - 15) gets two 24 px lines (48). A shorter one gets
		// one 24 px line plus a 24 px spacer above it, so the rows below sit at the same height in
		// both cases.
		if(definition.getPreferredSize().width > DIMENSION.width - 15){
			size = new Dimension(DIMENSION.width - 15, 2 * DEFINITION_LINE_HEIGHT);
		}
		else{
			size = new Dimension(DIMENSION.width - 15, DEFINITION_LINE_HEIGHT);
			this.add(Box.createRigidArea(new Dimension(0, DEFINITION_LINE_HEIGHT)));
		}
		definition.setPreferredSize(size);
		definition.setMaximumSize(size);
		definition.addMouseListener(this);
		this.add(definition);
		this.add(Box.createRigidArea(new Dimension(0, 5)));
		
		// Left-aligned with 3 px gaps and fixed to 548x60, the full panel width, so the whole
		// equation stays on one line.
		fieldHolder = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		fieldHolder.setOpaque(false);
		fieldHolder.setPreferredSize(new Dimension(548, 60));
		fieldHolder.setMaximumSize(new Dimension(548, 60));
		
		label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.CENTER);
		// Index 0 loads number1.gif, so the shown number is one-based.
		label.setIcon(new ImageIcon(getClass().getResource("/images/section2/number" + (index + 1) + ".gif")));
		label.setPreferredSize(new Dimension(12,16));
		label.addMouseListener(this);
		fieldHolder.add(label);
		
		
		//collect the non-empty roots of the word
		Vector rootHolder = new Vector();
		if (word.getRoot1() != null && !word.getRoot1().equals("")) {
			rootHolder.add(word.getRoot1());
		}
		if (word.getRoot2() != null && !word.getRoot2().equals("")) {
			rootHolder.add(word.getRoot2());
		}
		if (word.getRoot3() != null && !word.getRoot3().equals("")) {
			rootHolder.add(word.getRoot3());
		}
		if (word.getRoot4() != null && !word.getRoot4().equals("")) {
			rootHolder.add(word.getRoot4());
		}

		rootList = new String[rootHolder.size()];
		for(int i=0; i<rootHolder.size(); i++){
			rootList[i] = (String) rootHolder.elementAt(i);
		}
		rm = RootModelUtilities.getRootModelsInWord(rootList, roots);
		
		buildAssemblyFields();
		setActionListeners();
		
		this.addMouseListener(this);
		this.add(fieldHolder);

	}
	/**
	 * Gets correctness indicator
	 * @return boolean indicating whether the user's full answer is correct or not.
	 */
	public boolean isCorrect() {
		return correct;
	}
	/**
	 * Gets full indicator
	 * @return boolean indicating whether the user's full answer field is full or not.
	 */
	public boolean isFull() {
		return full;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
	
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		// A press on the panel, its number icon, definition, field labels, answer or feedback
		// reports this row's index.
		assemblyJPanel.link_ActionPerformed(index);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		
	}

	/**
	 * Turns back on only the fields not yet marked correct. Filled ones keep their border; empty
	 * ones get borderOff.
	 */
	public final void reactivateFields(){
		//Try each field and activate it if fails the check.
		for(int i = 0; i < assemblyFields.length; i++){
			if(!assemblyFields[i].isCorrect()){
				assemblyFields[i].setOn(true);
				if(!assemblyFields[i].isFull()){
					assemblyFields[i].setBorder(assemblyFields[i].borderOff);
				}
			}
		}
	}
	public final void setActionListeners(){
		for(int i = 0; i < assemblyFields.length; i++){
			// A final copy of i lets each listener find its own field.
			final int fieldIndex = i;
			
			assemblyFields[i].setActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					assemblyJPanel.getIvjBodyJPanel().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					//Remove an entry if the user clicked and no rock is selected.
					if(assemblyJPanel.getSelectedRootRock() == null){
						// A click on an empty field with no rock selected does nothing.
						if(assemblyFields[fieldIndex].getIndex() == -1) return;
						
						if(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")){
							SoundResourceManager.getInstance().playSound("remove");
						}
						
						// Returns the rock to the pile it came from and clears row index of that
						// pile's state before the field forgets the rock.
						if(assemblyFields[fieldIndex].isLeftIndex()){
							((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setVisible(true);
							((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setUnselectedState();
							assemblyJPanel.getLeftRootRockStates()[index][assemblyFields[fieldIndex].getIndex()] = false;
							assemblyFields[fieldIndex].resetStates();
							assemblyFields[fieldIndex].setText("");
							assemblyFields[fieldIndex].setUserAnswer("");
						}
						else{
							((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setVisible(true);
							((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setUnselectedState();
							assemblyJPanel.getRightRootRockStates()[index][assemblyFields[fieldIndex].getIndex()] = false;
							assemblyFields[fieldIndex].resetStates();
							assemblyFields[fieldIndex].setText("");
							assemblyFields[fieldIndex].setUserAnswer("");
						}
						assemblyFields[fieldIndex].setFull(false);
						assemblyFields[fieldIndex].setBorder(assemblyFields[fieldIndex].borderOff);
						
						String answerString = "";
						for(int j = 0; j < assemblyFields.length; j++){
							answerString += assemblyFields[j].getUserAnswer();
						}
						
						full = false;
						assemblyJPanel.buildingDrawing();
						
						answerField.setText(answerString);
						feedback.setText(" ");
					}//Otherwise add the rock to the field
					else{
						if(WRAppController.getInstance().getSimpleUserConfigManager().getProperty("user.sounds").equals("true")){
							SoundResourceManager.getInstance().playSound("fill_sound");
						}
						
						RootModel rock = assemblyJPanel.getSelectedRootRock();
						// Uses the form of the selected rock that matches this field's root if it
						// has one, otherwise the rock's own root. This is why a correct rock may
						// show a different spelling from its base root.
						String selectedRootRock = RootModelUtilities.getRootInRootModel(rock, assemblyFields[fieldIndex].getRoot());
						if(selectedRootRock != null){
							assemblyFields[fieldIndex].setText(RootModelUtilities.insertDash(selectedRootRock, rock.getType()));
							assemblyFields[fieldIndex].setUserAnswer(selectedRootRock);
						}
						else{
							selectedRootRock = assemblyJPanel.getSelectedRootRock().getRoot();
							assemblyFields[fieldIndex].setText(RootModelUtilities.insertDash(selectedRootRock, rock.getType()));
							assemblyFields[fieldIndex].setUserAnswer(assemblyJPanel.getSelectedRootRock().getRoot());
						}
						assemblyFields[fieldIndex].setRm(assemblyJPanel.getSelectedRootRock());
						assemblyFields[fieldIndex].setFull(true);
						
						
						
						feedback.setText(" ");
						
						//If a rock was already in the field, put it back first
						if(assemblyFields[fieldIndex].getIndex() != -1){
							if(assemblyFields[fieldIndex].isLeftIndex()){
								((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setVisible(true);
								((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setUnselectedState();
								assemblyJPanel.getLeftRootRockStates()[index][assemblyFields[fieldIndex].getIndex()] = false;//Reset the array
								
							}
							else{											
								((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setVisible(true);
								((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[fieldIndex].getIndex())).setUnselectedState();
								assemblyJPanel.getRightRootRockStates()[index][assemblyFields[fieldIndex].getIndex()] = false;//Reset the array
							}
						}
						
						//Hide the selected rock and record it in the field
						if(assemblyJPanel.getLeftIndex() != -1){
							((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyJPanel.getLeftIndex())).setVisible(false);
							assemblyJPanel.getLeftRootRockStates()[index][assemblyJPanel.getLeftIndex()] = true;//Mark the rock as placed
							assemblyFields[fieldIndex].setIndex(assemblyJPanel.getLeftIndex());
							assemblyFields[fieldIndex].setLeftIndex(true);
						}
						else{
							((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyJPanel.getRightIndex())).setVisible(false);
							assemblyJPanel.getRightRootRockStates()[index][assemblyJPanel.getRightIndex()] = true;//Mark the rock as placed
							assemblyFields[fieldIndex].setIndex(assemblyJPanel.getRightIndex());
							assemblyFields[fieldIndex].setLeftIndex(false);
						}
	
	
						//Reset the answerField to contain what we put in
						String answerString = "";
						boolean fullBoolean = true;
						// Parts are joined with no separator, e.g. "bio" and "logy" give
						// "biology"; an empty field just adds nothing.
						for(int j = 0; j < assemblyFields.length; j++){
							if(assemblyFields[j].getUserAnswer().equals("")){
								fullBoolean=false;
							}
							answerString += assemblyFields[j].getUserAnswer();
						}
						
						if(fullBoolean){
							full = true;
							assemblyJPanel.buildingDrawing();
						}
						else{
							full = false;
						}
						
						if(hasCorrectParts()){
							answerField.setText(word.getWord());
						}                                              
						else{
							answerField.setText(answerString);
						}
						
						//Validity Test
						if(assemblyJPanel.isAutoGrading())checkAnswers(feedbackArea);
						assemblyJPanel.resetStates();
						
					}
				}
			});
			
		}
	}
	/**
	 * sets almost correct states..... 
	 * 
	 */
	public final void setAlmostCorrectState() {
		setIncorrectState();
		feedback.setForeground(Color.black);
		feedback.setText("Almost!");
	}

	/**
	 * sets the text to correct for the user's inputed answer field
	 * also, sets all the approrpiate areas to true for a user right field. 
	 *
	 */
	public final void setCorrectState() {
		feedback.setText("Correct!");
		feedback.setForeground(Color.blue);
		deactivateFields();
		correct = true;
		full = true;
	}

	/**
	 * Sets the text area used for feedback
	 * @param feedbackArea
	 */
	public void setFeedbackArea(JTextArea feedbackArea) {
		this.feedbackArea = feedbackArea;
	}

	/**
	 * Cleans the fields for an incorrect match in the box: wrong rocks go back
	 * to their piles, matching parts are marked as correct.
	 */
	public final void setIncorrectState() {
		feedback.setText("Try again!");
		feedback.setForeground(Color.red);
		//Try each field and determine which one was wrong.
		for (int i = 0; i < assemblyFields.length; i++) {
			if(!assemblyFields[i].isCorrect()){//Try each field that is not correct yet
				//Determine if the rock came from the left or the right pile
				if(assemblyFields[i].isLeftIndex()){//It was a left index (in the left array)
					if(!assemblyFields[i].getUserAnswer().equals(assemblyFields[i].getRoot())){//Wrong part: put the rock back
						//Fix the left array
						((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[i].getIndex())).setVisible(true);
						((RootRockJButton)assemblyJPanel.getLeftRockPile().elementAt(assemblyFields[i].getIndex())).setUnselectedState();//Make Unselected
						assemblyJPanel.getLeftRootRockStates()[index][assemblyFields[i].getIndex()] = false;//Reset permenent array
						//Change the field
						assemblyFields[i].setText("");	
						assemblyFields[i].setUserAnswer("");
						assemblyFields[i].resetStates(); //Reset state
					}
					else{
						assemblyFields[i].setCorrectState();
						assemblyFields[i].setOn(false);
						assemblyFields[i].setCorrect(true);
					}
				}
				else{//It was a right index (in the right array)
					if(!assemblyFields[i].getUserAnswer().equals(assemblyFields[i].getRoot())){//Wrong part: put the rock back
						//Fix the right array
						((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[i].getIndex())).setVisible(true);
						((RootRockJButton)assemblyJPanel.getRightRockPile().elementAt(assemblyFields[i].getIndex())).setUnselectedState();//Make Unselected
						assemblyJPanel.getRightRootRockStates()[index][assemblyFields[i].getIndex()] = false;//Reset permenent array
						//Change the field
						assemblyFields[i].setText("");	
						assemblyFields[i].setUserAnswer("");
						assemblyFields[i].resetStates(); //Reset state
					}
					else{
						assemblyFields[i].setCorrectState();
						assemblyFields[i].setOn(false);
						assemblyFields[i].setCorrect(true);
					}
				}
			}
		}
	}
	
	/**
	 * Sets the feedback label to unfinished and shows the parts entered so far.
	 */
	public void setNotFinishedState() {
		feedback.setText("Unfinished");
		feedback.setForeground(Color.black);
		//Reset the answerField to contain what we put in
		String answerString = "";
		for(int k = 0; k < assemblyFields.length; k++){
			answerString += assemblyFields[k].getUserAnswer();
		}
		answerField.setText(answerString);
	}
}
