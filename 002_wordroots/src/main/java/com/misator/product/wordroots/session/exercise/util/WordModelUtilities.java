package com.misator.product.wordroots.session.exercise.util;

import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;

import java.util.StringTokenizer;
import java.util.Vector;

public class WordModelUtilities {
    /**
     * Counts words whose root1 is null or empty. An empty array gives 0. Every element must be
     * non-null, or the loop throws.
     */
    public static final int decoyCount(WordModel[] words) {
        int count = 0;

        for (int x = 0; x < words.length; x++) {
            if ((words[x].getRoot1() == null) ||
                    (words[x].getRoot1().equals(""))) {
                count++;
            }
        }

        return count;
    }

    /**
     * Keeps the words decoyCount would not count, in their original order. The result is never
     * null; it is an empty array when every word has an empty root1.
     */
    public static final WordModel[] filterWordDecoys(WordModel[] list) {
        Vector wordList = new Vector();

        for (int x = 0; x < list.length; x++) {
            if ((list[x].getRoot1() != null) &&
                    (!list[x].getRoot1().equals(""))) {
                wordList.add(list[x]);
            }
        }

        return (WordModel[]) wordList.toArray(new WordModel[wordList.size()]);
    }

    /**
    * This method examines the model var('s) components to provide a list
    * of separate decoys
    *
    * @param model The model var to parse decoys from
    * @return A Decoy compliant String Array
    */
    public static final String[] getAllDecoys(WordModel model) {
        // Returns null, not an empty array, when there is no model or no decoy text. Callers must
        // check for null before using the length.
        if ((model == null) || model.getDecoy() == null ||
                (model.getDecoy().equals(""))) {
            return null;
        }

        // StringTokenizer skips empty segments, so "a::b:" gives {"a", "b"} and the array size
        // matches countTokens exactly.
        StringTokenizer tok = new StringTokenizer(model.getDecoy(), ":");
        String[] result = new String[tok.countTokens()];
        int index = 0;

        while (tok.hasMoreTokens()) {
            result[index] = tok.nextToken();
            index++;
        }

        return result;
    }

    /**
    * Filters a list of words to only those words that have a sentence entry
    *
    * @param words the words to filter
    * @return an array of wordmodel objects
    */
    public static final WordModel[] getWordsWithSentences(WordModel[] words) {
        Vector v = new Vector();

        for (int x = 0; x < words.length; x++) {
            if ((words[x].getSentence() != null) &&
                    (!words[x].getSentence().equals(""))) {
                v.add(words[x]);
            }
        }

        return (WordModel[]) v.toArray(new WordModel[v.size()]);
    }

    /**
    * Tests a Wordmodel to see if it has a decoy that matches the
    * specified variable
    *
    * @param w the wordmodel to test properties for
    * @param decoy the String value to test for
    * @return true if the word contains a test for the decoy, false otherwise
    */
    public static final boolean hasDecoyInDecoyList(WordModel w, String decoy) {
        // An empty or null decoy never matches, even if the decoy text has empty segments, and
        // neither does a word without decoy text.
        if ((w == null) || decoy == null || decoy.equals("") || w.getDecoy() == null) {
            return false;
        }

        // The match is exact and case-sensitive against each colon-separated segment.
        StringTokenizer tok = new StringTokenizer(w.getDecoy(), ":");

        while (tok.hasMoreTokens()) {
            if (decoy.equals(tok.nextToken())) {
                return true;
            }
        }

        return false;
    }

    /**
    * Determines if a root model pattern matches the root1 to root4 variables in the word model
    *
    * @param wordModel the word model to test
    * @param rootModel the root model whose root and alternate forms are tested
    * @return whether the model matches any variable, false if it doesn't
    */
    public static final boolean hasRootInWordModel(WordModel wordModel,
        RootModel rootModel) {
        // The root itself is tried first, then each colon-separated alternate form. A null root or
        // alternate form can never match, because equals(null) is false.
        Vector roots = new Vector();

        if (rootModel == null) {
            return false;
        }

        roots.add(rootModel.getRoot());

        if (rootModel.getAlt_forms() != null) {
            StringTokenizer tok = new StringTokenizer(rootModel.getAlt_forms(),
                    ":");

            while (tok.hasMoreTokens()) {
                roots.add(tok.nextToken());
            }
        }

        for (int x = 0; x < roots.size(); x++) {
            // The String cast selects the other overload, so this is not a recursive call.
            if (WordModelUtilities.hasRootInWordModel(wordModel,
                        (String) roots.elementAt(x))) {
                return true;
            }
        }

        return false;
    }

    /**
    * Determines if a root string matches any of the root1 to root4 variables in the word model
    *
    * @param word the word model to test
    * @param root the root string
    * @return whether the root matches any variable, false if it doesn't
    */
    public static final boolean hasRootInWordModel(WordModel word, String root) {
        // Null root fields are skipped. The word itself must be non-null.
        if ((word.getRoot1() != null) && word.getRoot1().equals(root)) {
            return true;
        }

        if ((word.getRoot2() != null) && word.getRoot2().equals(root)) {
            return true;
        }

        if ((word.getRoot3() != null) && word.getRoot3().equals(root)) {
            return true;
        }

        if ((word.getRoot4() != null) && word.getRoot4().equals(root)) {
            return true;
        }

        return false;
    }
}
