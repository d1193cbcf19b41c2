package com.misator.common;

import org.apache.log4j.Logger;

/**
 * Static entry point for the library's messages and errors, written through log4j.
 */
public class LogManager {
	private static final Logger logger = Logger.getLogger("com.misator.common");

public static void logMessage(String message) {
	logger.info(message);
}
public static void logError(String message) {
	logger.error(message);
}
public static void logError(String source, String message) {
	logger.error(source + ": " + message);
}
public static void logError(Throwable t) {
	logger.error(t.getMessage(), t);
}
}
