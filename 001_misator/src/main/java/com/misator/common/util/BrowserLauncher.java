package com.misator.common.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a page in the system browser. The system property browser.command names another opener
 * command; it is run with the URL as its last argument.
 */
public class BrowserLauncher {

public static void openURL(String url) throws IOException {
	String command = System.getProperty("browser.command");
	if (command == null && Desktop.isDesktopSupported()
			&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
		try {
			Desktop.getDesktop().browse(new URI(url));
			return;
		} catch (URISyntaxException e) {
			throw new IOException("Not a valid URL: " + url, e);
		}
	}
	if (command == null) {
		String os = System.getProperty("os.name", "");
		if (os.startsWith("Windows")) command = "rundll32 url.dll,FileProtocolHandler";
		else if (os.startsWith("Mac")) command = "open";
		else command = "xdg-open";
	}
	String[] words = command.trim().split("\\s+");
	String[] commandLine = new String[words.length + 1];
	System.arraycopy(words, 0, commandLine, 0, words.length);
	commandLine[words.length] = url;
	new ProcessBuilder(commandLine).inheritIO().start();
}
}
