/*
 * Writes one message at each of DEBUG, INFO and ERROR through the given logger, and states in each
 * whether that level is enabled. When neither the logger nor the root logger has an appender, it
 * prints a warning to standard error instead.
 */
package com.misator.product.wordroots;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Checks that a logger writes, at each level the program uses.
 */
public class TestLogging {
  private static final Level[] LEVELS = {Level.DEBUG, Level.INFO, Level.ERROR};

  public static void test(Logger logger) {
    if (!logger.getAllAppenders().hasMoreElements() && !Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
      System.err.println("Logger " + logger.getName() + " has no appender: nothing is written");
      return;
    }
    for (int i = 0; i < LEVELS.length; i++) {
      logger.log(LEVELS[i], "Logging test: " + LEVELS[i] + (logger.isEnabledFor(LEVELS[i]) ? " is written" : " is off"));
    }
  }
}
