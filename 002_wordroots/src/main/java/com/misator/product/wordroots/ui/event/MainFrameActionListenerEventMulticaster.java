package com.misator.product.wordroots.ui.event;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
 * This class is used to Multicast main frame action events.
 *
 */
public class MainFrameActionListenerEventMulticaster extends AWTEventMulticaster implements MainFrameActionListenerListener {
	
	protected MainFrameActionListenerEventMulticaster(EventListener a, EventListener b) {
		super(a, b);
	}
	
	public static MainFrameActionListenerListener add(MainFrameActionListenerListener a, MainFrameActionListenerListener b) {
		return (MainFrameActionListenerListener)addInternal(a, b);
	}
	
	/**
	 * Hides the inherited static so pairs are built as this class, which the casts in add and the
	 * dispatch methods rely on; a null side returns the other as is.
	 */
	protected static EventListener addInternal(EventListener a, EventListener b) {
		if (a == null)  return b;
		if (b == null)  return a;

		return new MainFrameActionListenerEventMulticaster(a, b);
	}
	
	/**
	 * Calls a before b; if a throws, b never sees the event.
	 */
	public void onExit(MainFrameActionListenerEvent arg1) throws Exception {
		((MainFrameActionListenerListener)a).onExit(arg1);
		((MainFrameActionListenerListener)b).onExit(arg1);
	}

	public void onFinish(MainFrameActionListenerEvent arg1) {
		((MainFrameActionListenerListener)a).onFinish(arg1);
		((MainFrameActionListenerListener)b).onFinish(arg1);
	}

	protected EventListener remove(EventListener oldl) {
		// Compared by identity, not equals(). This overrides the inherited remove, so the pairs
		// that removeInternal rebuilds inside are made by addInternal below as this class.
		if (oldl == a)  return b;
		if (oldl == b)  return a;
		
		EventListener a2 = removeInternal(a, oldl);
		EventListener b2 = removeInternal(b, oldl);
		if (a2 == a && b2 == b) {
			return this;  // it's not here
		}
		return addInternal(a2, b2);
	}
	
	/**
	 * A null l, or l equal to oldl, gives null; a lone listener that is not oldl comes back
	 * unchanged.
	 */
	public static MainFrameActionListenerListener remove(MainFrameActionListenerListener l, MainFrameActionListenerListener oldl) {
		if (l == oldl || l == null) {
			return null;
		}
		if (l instanceof MainFrameActionListenerEventMulticaster) {
			return (MainFrameActionListenerListener)((MainFrameActionListenerEventMulticaster)l).remove(oldl);
		}
		return l;    
	}
}
