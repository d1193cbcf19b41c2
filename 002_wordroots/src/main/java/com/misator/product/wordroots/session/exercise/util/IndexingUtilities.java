package com.misator.product.wordroots.session.exercise.util;

/**
 * Turns 0-based indexes into the labels shown beside listed items.
 */
public class IndexingUtilities {
  /**
   * Returns the uppercase letter for a 0-based index: 0 gives "A", 1 gives "B".
   */
  public static String digitToUppercaseLetter(int index) {
    return String.valueOf((char) ('A' + index));
  }
}
