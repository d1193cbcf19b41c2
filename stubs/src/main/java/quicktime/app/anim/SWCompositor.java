/* Stand-in for QuickTime for Java (a native media framework no registry serves): only what the project calls. */
package quicktime.app.anim;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.TreeMap;
import java.util.ArrayList;
import java.util.List;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.app.image.ImagePresenter;
import quicktime.app.spaces.SimpleSpace;
import quicktime.app.time.Timer;
import quicktime.qd.QDRect;

/** Layers its members, lowest layer number on top, into one image. */
public class SWCompositor implements SimpleSpace, QTDrawable {
	private final Map<Integer, List<QTDrawable>> layers = new TreeMap<>();
	private final Timer timer = new Timer();
	private QDRect bounds;

	protected SWCompositor(QDRect bounds) {
		this.bounds = bounds;
	}

	public void addMember(QTDrawable member, int layer) throws QTException {
		layers.computeIfAbsent(-layer, k -> new ArrayList<>()).add(member);
	}

	public void removeMember(Object member) throws QTException {
		for (List<QTDrawable> members : layers.values()) members.remove(member);
	}

	public Timer getTimer() {
		return timer;
	}

	public void setDisplayBounds(QDRect bounds) throws QTException {
		this.bounds = bounds;
	}

	/**
	 * The stub composites only when this is called, and its timer drives no redraws, unlike
	 * QuickTime's compositor, which redraws its space as its timer ticks.
	 */
	public Image getImage() {
		BufferedImage image = new BufferedImage(bounds.getWidth(), bounds.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		for (List<QTDrawable> members : layers.values()) {
			for (QTDrawable member : members) {
				Image memberImage = member.getImage();
				if (memberImage == null) continue;
				if (member instanceof ImagePresenter) {
					g.drawImage(memberImage, ((ImagePresenter) member).getMatrix().getTransform(), null);
				} else {
					g.drawImage(memberImage, 0, 0, null);
				}
			}
		}
		g.dispose();
		return image;
	}
}
