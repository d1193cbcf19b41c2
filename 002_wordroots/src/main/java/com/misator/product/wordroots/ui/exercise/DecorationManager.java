package com.misator.product.wordroots.ui.exercise;

import com.misator.product.wordroots.WRAppController;
import com.misator.product.wordroots.framework.ImageResourceManager;
import com.misator.product.wordroots.session.exercise.util.ListShuffler;
import com.misator.product.wordroots.session.exercise.util.RandomNumberSet;

import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Hands out randomly chosen small and big decoration labels. Big labels are stored in shuffled
 * slots, so the state methods translate a sentence index through indexTranslation before touching
 * a label.
 */
public class DecorationManager {

	/**
	 * the icons used to decorate the filling section
	 */
	private DecorationJLabel bigDecorationJLabels[];
	private JLabel smallDecorationJLabels[];

	/**
	 * Arrays to hold the preloaded images
	 */
	private ImageIcon bigImageIcons[];

	/**
	 * Positions of the large icons in the edition properties
	 */
	private Point positions[];

	/**
	 * A simple index translation table
	 */
	private int indexTranslation[];

	/**
	 * The numbers of sentences in this exercise
	 */
	private int sentenceCount;
	
	/**
	 * The number of decoration images available
	 */
	public static final int DEFAULT_IMAGE_SET = WRAppController.getInstance().getEditionConfigManager().getSection3DecorationCount();

	/**
	 * The default number of sentences in this exercise
	 */
	public static final int DEFAULT_MAX_SENTENCES = WRAppController.getInstance().getEditionConfigManager().getSection3MaxSentences();

	/**
	 * The seed used in initialization
	 */
	private long seed;

	/**
	 * RandomNumberSets used to pull decoration JLabels from their lists.
	 */
	private RandomNumberSet smallImageNumbers;
	private RandomNumberSet bigImageNumbers;
	private RandomNumberSet bigLabelSlots;

	/**
	 * The number of big icons we have placed so far
	 */
	private int placed = 0;

	/**
	 * The sentence count comes from the edition's maximum. The time-based seed gives each instance
	 * a different draw.
	 */
	public DecorationManager() {
		sentenceCount = DEFAULT_MAX_SENTENCES;
		smallDecorationJLabels = new JLabel[DEFAULT_IMAGE_SET];
		bigImageIcons = new ImageIcon[DEFAULT_IMAGE_SET];
		bigDecorationJLabels = new DecorationJLabel[sentenceCount];
		seed = System.currentTimeMillis();
		initialize();
	}

	public DecorationManager(int sentenceCount) {
		this.sentenceCount = sentenceCount;
		smallDecorationJLabels = new JLabel[DEFAULT_IMAGE_SET];
		bigImageIcons = new ImageIcon[DEFAULT_IMAGE_SET];
		bigDecorationJLabels = new DecorationJLabel[sentenceCount];
		seed = System.currentTimeMillis();
		initialize();
	}

	public DecorationJLabel[] getBigDecorationJLabels() {
		return bigDecorationJLabels;
	}

	/**
	 * Set up the DecorationJLabel sets.
	 */
	private void initialize() {
		// The first two sets draw image numbers for small and big icons. The third draws the slot
		// where each big label is stored. All three share one seed.
		smallImageNumbers = new RandomNumberSet(DEFAULT_IMAGE_SET, seed);
		bigImageNumbers = new RandomNumberSet(DEFAULT_IMAGE_SET, seed);
		bigLabelSlots = new RandomNumberSet(sentenceCount, seed);
		// Maps a sentence index to its slot in bigDecorationJLabels, so its length must equal
		// sentenceCount.
		indexTranslation = ListShuffler.shuffleList(sentenceCount, seed);
		// Build the big image positions
		positions = new Point[sentenceCount];
		for (int i = 0; i < positions.length; i++) {
			// Decoration positions are numbered from 1 in the edition configuration, hence i + 1.
			positions[i] = WRAppController.getInstance().getEditionConfigManager().getDecorationPosition(i + 1);
		}
		// Build the small JLabels
		for (int i = 0; i < smallDecorationJLabels.length; i++) {
			// Image keys are built from the image number, for example "ds0" and "db0" for image 0.
			// Both arrays are indexed by that number.
			smallDecorationJLabels[i] = new JLabel(ImageResourceManager.getInstance().getImageIcon("ds" + i));
			bigImageIcons[i] = ImageResourceManager.getInstance().getImageIcon("db" + i);
		}
	}

	/**
	 * Returns the next big DecorationJLabel
	 * 
	 * @return the next big DecorationJLabel
	 */
	public final DecorationJLabel nextBigIcon() {
		// Icons are left while both the big images and the sentence slots last. Each call uses
		// the next position in placement order, one per slot.
		if (bigImageNumbers.hasMore() && bigLabelSlots.hasMore()) {
			int imageNumber = bigImageNumbers.next();
			int index = bigLabelSlots.next();
			System.out.println("Creating icon " + index + " image number " + imageNumber);
			bigDecorationJLabels[index] = new DecorationJLabel(bigImageIcons[imageNumber], positions[placed], imageNumber);
			placed++;
			return bigDecorationJLabels[index];
		} else {
			System.out.println("Ran out of icons!");
			// Callers get null once the big images or the slots are exhausted.
			return null;
		}
	}

	/**
	 * Returns the next small JLabel
	 * 
	 * @return the next small jlabel
	 */
	public final JLabel nextSmallIcon() {
		if (smallImageNumbers.hasMore()) {
			return smallDecorationJLabels[smallImageNumbers.next()];
		} else {
			return null;
		}
	}

	/**
	 * Replaces the whole array. indexTranslation still assumes sentenceCount slots.
	 */
	public void setBigDecorationJLabels(DecorationJLabel[] decorationJLabels) {
		this.bigDecorationJLabels = decorationJLabels;
	}

	/**
	 * Sets the specified decoration to the correctness-unknown state.
	 * 
	 * @param index
	 *            the index of the decoration set to the unknown state
	 */
	public final void showCorrectnessUnknownState(int index) {
		// The translated slot must already hold a label created by nextBigIcon.
		index = indexTranslation[index];
		bigDecorationJLabels[index].showCorrectnessUnknownState();
	}

	/**
	 * Sets the specified decoration to the correct state
	 */
	public void showCorrectState(int index) {
		index = indexTranslation[index];
		bigDecorationJLabels[index].showCorrectState();
	}

	/**
	 * Sets the specified decoration to the incorrect state
	 */
	public void showIncorrectState(int index) {
		index = indexTranslation[index];
		bigDecorationJLabels[index].showIncorrectState();
	}
}
