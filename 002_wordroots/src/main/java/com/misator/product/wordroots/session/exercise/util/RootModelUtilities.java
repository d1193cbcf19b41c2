package com.misator.product.wordroots.session.exercise.util;

import com.misator.product.wordroots.framework.ObjectRetriever;
import com.misator.product.wordroots.model.RootModel;
import com.misator.product.wordroots.model.WordModel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Some random utility functions to simplify the processing of RootModels.
 * Root model types: 1 = prefix, 2 = root, 3 = suffix.
 */
public class RootModelUtilities {
    /**
     * Returns an array of prefixes and roots from the original list.
     *
     * @param list - the original list.
     * @return array of prefixes and roots only.
     */
    public final static RootModel[] getPrefixesAndRootsFromList (RootModel[] list) {
        // A null list gives null, but a null element throws on getType(). The input order is kept.
        if (list==null) return null;
        Vector vector = new Vector();

        for (int i=0; i<list.length; ++i) {
            if (list[i].getType() == RootModel.PREFIX)
                vector.add (list[i]);
            else if (list[i].getType() == RootModel.ROOT)
                vector.add (list[i]);
        }
        RootModel[] correctArraySize = new RootModel[vector.size()];
        for (int i=0; i<vector.size(); ++i)
            correctArraySize [i] = (RootModel) vector.elementAt (i);
        return correctArraySize;
    }

    /**
     * Returns an array of prefixes from the original list.
     *
     * @param list - the original list.
     * @return array of prefixes only.
     */
    public final static RootModel[] getPrefixesFromList (RootModel[] list) {
        if (list==null) return null;
        Vector vector = new Vector();

        for (int i=0; i<list.length; ++i)
            if (list[i].getType() == RootModel.PREFIX)
                vector.add (list[i]);
        RootModel[] correctArraySize = new RootModel[vector.size()];
        for (int i=0; i<vector.size(); ++i)
            correctArraySize [i] = (RootModel) vector.elementAt (i);
        return correctArraySize;
    }

    /**
     * Loops through a word searching for relevant prefixes, suffixes, and roots.
     * The word should normally have at least one prefix, suffix, or root within
     * it.
     *
     * @param String[] word - given word split into prefix-root-suffix.
     * @param RootModel[] rootList - list of root models.
     * @return arrayed list of root models present in the word.
     */
    public final static RootModel[] getRootModelsInWord (String[] word, RootModel[] rootList) {

        // The result is parallel to word: slot i stays null when no root model matches word[i], so
        // callers must handle nulls.
        RootModel[] rootModelsNeeded = new RootModel [word.length];

        for (int i=0; i<word.length; ++i) {
            int j;
            for (j=0; j<rootList.length; ++j) {
                // The first match in rootList wins, so list order decides between models that
                // share a form.
                if (hasRootInRootModel (rootList[j], word[i])) {
                    rootModelsNeeded [i] = rootList [j];
                    break;
                }
            }
            // j reaches rootList.length only when the inner loop found no match. The error is
            // logged and the loop goes on.
            if (j==rootList.length) {
                System.err.print ("getRootModelsInWord: Database error? Could not find matching root model for given root in word. Root - " + word[i] + " Word - ");
                for (int k=0; k< word.length; ++k) System.err.print (word[k]);
                System.err.print ("\n");
            }
        }
            
        return rootModelsNeeded;
    }

    /*
     * Another getRootModelsInWord () function, but to be used when parameter passed in is WordModel.
     */
    public final static RootModel[] getRootModelsInWord (WordModel word, RootModel[] rootList) {

        Vector tempVector = new Vector();

        // Null and empty slots are skipped, so result index i matches the i-th non-empty root, not
        // root slot i+1. Example: roots "a", "", "b" give two results.
        if (word.getRoot1() != null && !word.getRoot1().equals(""))
            tempVector.add (word.getRoot1());

        if (word.getRoot2() != null && !word.getRoot2().equals(""))
            tempVector.add (word.getRoot2());

        if (word.getRoot3() != null && !word.getRoot3().equals(""))
            tempVector.add (word.getRoot3());

        if (word.getRoot4() != null && !word.getRoot4().equals(""))
            tempVector.add (word.getRoot4());

        RootModel[] rootModelsNeeded = new RootModel [tempVector.size()];

        for (int i=0; i<tempVector.size(); ++i) {
            int j;
            for (j=0; j<rootList.length; ++j) {
                if (hasRootInRootModel (rootList[j], (String) tempVector.elementAt(i))) {
                    rootModelsNeeded [i] = rootList [j];
                    break;
                }
            }
            if (j==rootList.length) {
                // The word is printed as its non-empty roots run together.
                System.err.print ("getRootModelsInWord: Database error? Could not find matching root model for given root in word. Root - " + tempVector.elementAt(i) + " Word - ");
                for (int k=0; k< tempVector.size(); ++k) System.err.print (tempVector.elementAt(k));
                System.err.print ("\n");
            }
        }
            
        return rootModelsNeeded;
    }

    /**
     * Returns an array of root models from the original list.
     *
     * @param list - the original list.
     * @return array of roots only.
     */
    public final static RootModel[] getRootsFromList (RootModel[] list) {
        if (list==null) return null;
        Vector vector = new Vector();

        for (int i=0; i<list.length; ++i)
            if (list[i].getType() == RootModel.ROOT)
                vector.add (list[i]);
        RootModel[] correctArraySize = new RootModel[vector.size()];
        for (int i=0; i<vector.size(); ++i)
            correctArraySize [i] = (RootModel) vector.elementAt (i);
        return correctArraySize;
    }

    /**
     * Returns an array of suffixes from the original list.
     *
     * @param list - the original list.
     * @return array of suffixes only.
     */
    public final static RootModel[] getSuffixesFromList (RootModel[] list) {
        if (list==null) return null;
        Vector vector = new Vector();

        for (int i=0; i<list.length; ++i)
            if (list[i].getType() == RootModel.SUFFIX)
                vector.add (list[i]);
        RootModel[] correctArraySize = new RootModel[vector.size()];
        for (int i=0; i<vector.size(); ++i)
            correctArraySize [i] = (RootModel) vector.elementAt (i);
        return correctArraySize;
    }

    /**
     * Searches through a root model to see if it contains a given root as the base root or
     * as one of its alternative forms.
     *
     * @param rootModel - the root model to check through.
     * @param root - the root to look for within the given root model.
     * @return true if a root matches the root in the model.
     */
    public final static boolean hasRootInRootModel (RootModel rootModel, String root) {
        if (rootModel == null || root == null)
            return false;
        // Matching is exact and case-sensitive, and getRoot() must not be null.
        if (rootModel.getRoot().equals (root))
            return true;
        else {
            String altForms = rootModel.getAlt_forms ();
            if (altForms == null || altForms.equals("")) return false;
            // Alt forms are colon-separated. StringTokenizer drops empty tokens, so "a::b" yields
            // just "a" and "b".
            StringTokenizer tokenizer = new StringTokenizer (altForms, ":");
            while (tokenizer.hasMoreTokens ()) {
                if (tokenizer.nextToken().equals (root))
                    return true;
            }
        }
        return false;
    }

    /**
     * Roots that share the same definition are lumped together.  From the overlapping
     * roots, one base root is selected (this will be the same root that will be displayed).
     * The rest of the roots will be stuffed into the base root's alt_form.<br><br>
     *
     * Roots without an overlapping definition are returned unchanged.
     *
     * @param rootList - the list of root models that will be used to perform the lump
     * @return a list of processed root models.
     */
    public final static RootModel[] lumpRootsWithSameDefinitions (RootModel[] rootList) {
        // Maps each definition to the indices of the roots that share it, in input order. A null
        // definition throws NullPointerException, because Hashtable accepts no null keys.
        Hashtable roots = new Hashtable();

        for (int i=0; i<rootList.length; ++i) {
            if (!roots.containsKey(rootList[i].getDefinition()) ) {
                Vector vectorRef = new Vector();
                vectorRef.add (new Integer (i)); // add index
                roots.put (rootList[i].getDefinition(), vectorRef);
            }
            else {
                Vector vectorRef = (Vector) roots.get (rootList[i].getDefinition());
                vectorRef.add (new Integer (i));
            }
        }

        RootModel[] processedRootList = new RootModel [roots.size()];
        // Output order follows Hashtable enumeration, not input order; the length equals the
        // number of distinct definitions.
        Enumeration definitions = roots.keys ();
        int i = 0;
        while (definitions.hasMoreElements ()) {
            Vector vectorRef = (Vector) roots.get (definitions.nextElement());
            // The base root is the first root in input order that has this definition.
            int baseRootIndex = ((Integer) vectorRef.elementAt (0)).intValue();

            String baseAltForms = (rootList [baseRootIndex].getAlt_forms() == null)
            ? ""
            : rootList [baseRootIndex].getAlt_forms();

            String baseRoot = rootList[baseRootIndex].getRoot();

            // Appends each other root and its alt forms to the base's alt forms, colon-separated
            // with no leading colon. Example: base with alt forms "b", then "c" with none and "d"
            // with "e", gives "b:c:d:e".
            for (int j=1; j<vectorRef.size(); ++j) {
                int rootIndex = ((Integer) vectorRef.elementAt (j)).intValue();
                if (baseAltForms.equals(""))
                    baseAltForms += (rootList[rootIndex].getAlt_forms()==null)
                                        ? rootList[rootIndex].getRoot()
                                        : rootList[rootIndex].getRoot()+":"+rootList[rootIndex].getAlt_forms();
                else
                    baseAltForms +=  (rootList[rootIndex].getAlt_forms()==null)
                                        ? ":"+rootList[rootIndex].getRoot()
                                        : ":"+rootList[rootIndex].getRoot()+":"+rootList[rootIndex].getAlt_forms();
            }

            // Only merged groups get a new RootModel, built with -1 as its first argument. A
            // single root is returned as the same instance.
            if (vectorRef.size() > 1)
                processedRootList [i] = new RootModel (-1,
                                 baseRoot,
                                 rootList[baseRootIndex].getType(),
                                 baseAltForms,
                                 rootList[baseRootIndex].getDefinition());
            else
                processedRootList [i] = rootList [baseRootIndex];
            ++i;
        }
        return processedRootList;
    }

    /**
     * Prints the lumped list and then each root's label, reading all root models through
     * ObjectRetriever.
     */
    public static void main (String[] argv) {
        RootModel[] list = ObjectRetriever.getInstance().getRootModelsAll();
        RootModel[] lumpedList = lumpRootsWithSameDefinitions (list);
        for (int i=0; i<lumpedList.length; ++i)
            System.out.println ("Root: " + lumpedList[i].getRoot() + " Alt_forms: " + lumpedList[i].getAlt_forms());

        for (int i=0; i<list.length; ++i)
            System.out.println ("Base Root: " + list[i].getRoot() + " Displayed Root: " + rootModelLabelFormatter(i, list[i]));


    }

    /**
     * Builds the HTML label; number -1 leaves out the letter prefix. A prefix gets a trailing dash
     * and a suffix a leading dash. The first alt form follows "/<br>" and later ones follow "/".
     * Example: prefix "pre" with "pra:pri" ends in "pre-/<br>pra-/pri-".
     */
    public final static String rootModelLabelFormatter (int number, RootModel rootModel) {
        String toReturn = null;
        // root & index
        if (number == -1)
            toReturn = "<html><font size=3><center><b>";
        else
            toReturn = "<html><font size=3><center>" + IndexingUtilities.digitToUppercaseLetter(number) + ")&nbsp;&nbsp;&nbsp;<b>";

        // add root name
        if (rootModel.getType() == RootModel.PREFIX)
            toReturn += rootModel.getRoot() + "-";
        else if (rootModel.getType() == RootModel.SUFFIX)
            toReturn +=  "-" + rootModel.getRoot();
        else
            toReturn +=  rootModel.getRoot();

        // alternate forms, if table entry exists for it
        if (rootModel.getAlt_forms () != null) {
            // An empty alt forms string gives no tokens and adds nothing.
            StringTokenizer tokenizer = new StringTokenizer (rootModel.getAlt_forms(), ":");
            boolean flag = true;

            while (tokenizer.hasMoreTokens()) {
                if (rootModel.getType() == RootModel.PREFIX) {
                    if (flag) {
                        toReturn += "/<br>" + tokenizer.nextToken() + "-"; flag = false;
                    }
                    else {
                        toReturn += "/" + tokenizer.nextToken() + "-";
                    }
                }
                else if (rootModel.getType() == RootModel.SUFFIX) {
                    if (flag) {
                        toReturn += "/<br>-" + tokenizer.nextToken(); flag=false;
                     }
                     else {
                        toReturn += "/-" +  tokenizer.nextToken();
                     }
                }
                else {
                    if (flag) {
                        toReturn += "/<br>" + tokenizer.nextToken(); flag = false;
                    }
                    else {
                        toReturn += "/" + tokenizer.nextToken();
                    }
                }
            }
        }        
        return toReturn;
    }


    /**
     * Searches through a root model to see if it contains a given root as the base root or
     * as one of its alternative forms.
     *
     * @param rootModel - the root model to check through.
     * @param root - the root to look for within the given root model.
     * @return the root that the user is looking for if that root exists in the root model, null otherwise.
     */
    public final static String getRootInRootModel (RootModel rootModel, String root) {
        if (rootModel == null || root == null)
            return null;
        // Returns the matched string rather than a boolean, using the same matching as
        // hasRootInRootModel.
        if (rootModel.getRoot().equals (root))
            return root;
        else {
            String altForms = rootModel.getAlt_forms ();
            if (altForms == null || altForms.equals("")) return null;
            StringTokenizer tokenizer = new StringTokenizer (altForms, ":");
            while (tokenizer.hasMoreTokens ()) {
                String token = tokenizer.nextToken();
                // Prints every comparison to standard output.
                System.out.println ("Comparing " + token + " with " + root);
                if (token.equals (root))
                    return token;
            }
        }
        return null;
    }

    /**
     * Gives the same label as the two-argument form, except that any non-zero negateColour sets
     * the font colour to white.
     */
    public final static String rootModelLabelFormatter (int number, RootModel rootModel, int negateColour) {
        String toReturn = null;
        // root & index
        if (negateColour == 0) {
            if (number == -1)
                toReturn = "<html><font size=3><center><b>";
            else
                toReturn = "<html><font size=3><center>" + IndexingUtilities.digitToUppercaseLetter(number) + ")&nbsp;&nbsp;&nbsp;<b>";
        }
        else {
            if (number == -1)
                toReturn = "<html><font size=3 color=#FFFFFF><center><b>";
            else
                toReturn = "<html><font size=3 color=#FFFFFF><center>" + IndexingUtilities.digitToUppercaseLetter(number) + ")&nbsp;&nbsp;&nbsp;<b>";
        }

        // add root name
        if (rootModel.getType() == RootModel.PREFIX)
            toReturn += rootModel.getRoot() + "-";
        else if (rootModel.getType() == RootModel.SUFFIX)
            toReturn +=  "-" + rootModel.getRoot();
        else
            toReturn +=  rootModel.getRoot();

        // alternate forms, if table entry exists for it
        if (rootModel.getAlt_forms () != null) {
            StringTokenizer tokenizer = new StringTokenizer (rootModel.getAlt_forms(), ":");
            boolean flag = true;

            while (tokenizer.hasMoreTokens()) {
                if (rootModel.getType() == RootModel.PREFIX) {
                    if (flag) {
                        toReturn += "/<br>" + tokenizer.nextToken() + "-"; flag = false;
                    }
                    else {
                        toReturn += "/" + tokenizer.nextToken() + "-";
                    }
                }
                else if (rootModel.getType() == RootModel.SUFFIX) {
                    if (flag) {
                        toReturn += "/<br>-" + tokenizer.nextToken(); flag=false;
                     }
                     else {
                        toReturn += "/-" +  tokenizer.nextToken();
                     }
                }
                else {
                    if (flag) {
                        toReturn += "/<br>" + tokenizer.nextToken(); flag = false;
                    }
                    else {
                        toReturn += "/" + tokenizer.nextToken();
                    }
                }
            }
        }        
        return toReturn;
    }

    public final static String[] getAlternateForms (RootModel rootModel) {
        String[] toReturn = null;
        // Returns null, not an empty array, when there are no alt forms, so callers must check for
        // null.
        if (rootModel.getAlt_forms () != null && !rootModel.getAlt_forms().equals("")) {
            StringTokenizer tokenizer = new StringTokenizer (rootModel.getAlt_forms(), ":");
            // countTokens is read before any token is taken, so it gives the full count.
            toReturn = new String [tokenizer.countTokens()];
            for (int i=0; i<toReturn.length; ++i)
                toReturn[i] = tokenizer.nextToken();
        }        
        return toReturn;
    }

    /**
     * A prefix gets a trailing dash and a suffix a leading dash; any other type is returned unchanged.
     */
    public final static String insertDash (String root, int rootType) {
        if (rootType == RootModel.PREFIX)
            return root + "-";
        else if (rootType == RootModel.SUFFIX)
            return "-" + root;
        else
            return root;
    }

    public final static String simpleRootModelLabelFormatter (RootModel rootModel) {
        String toReturn = null;
        // Alt forms are added only for types other than prefix and suffix, with no line break. Example:
        // "graph" with alt forms "graf" gives "graph/graf".
        if (rootModel.getType() == RootModel.PREFIX)
            toReturn = rootModel.getRoot() + "-";
        else if (rootModel.getType() == RootModel.SUFFIX)
            toReturn = "-" + rootModel.getRoot();
        else {
            toReturn = rootModel.getRoot();
            // alternate forms, if table entry exists for it
            String[] altForms = RootModelUtilities.getAlternateForms (rootModel);
            if (altForms != null) {
                for (int i=0; i < altForms.length; ++i)
                    toReturn += "/" + altForms[i];
            }
        }        
        return toReturn;
    }



}
