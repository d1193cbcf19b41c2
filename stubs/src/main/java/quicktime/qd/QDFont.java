/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.qd;

import java.util.ArrayList;
import java.util.List;

/** Font numbers stand for the font names they were asked for by. */
public class QDFont {
	private static final List<String> names = new ArrayList<>();

	public static synchronized int getFNum(String name) {
		if (!names.contains(name)) names.add(name);
		return names.indexOf(name);
	}

	static synchronized String getName(int number) {
		return number >= 0 && number < names.size() ? names.get(number) : null;
	}
}
