package com.misator.common;

/**
 * Raised for a failed SQL call; the message carries the database's error code and SQL state.
 */
public class SystemException extends Exception {

public SystemException(int errorCode, String message, String sqlState) {
	super(message + " (error code " + errorCode + ", SQL state " + sqlState + ")");
}
}
