package com.misator.product.wordroots.ui.event;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
 * Holds two listeners a and b, either of which may itself be a multicaster; each event goes to a
 * first, then b.
 */
public class WRActivityEventMulticaster extends AWTEventMulticaster implements WRActivityListener {
	
	/**
	* WRActivityEventMulticaster constructor.
	* @param a java.util.EventListener
	* @param b java.util.EventListener
	*/
	protected WRActivityEventMulticaster(EventListener a, EventListener b) {
		super(a, b);
	}
	
	/**
	 * Invoked when the activitiy idx has changed.
	 */
	public void activityIdxChanged(WRActivityEvent arg1) {
		((WRActivityListener)a).activityIdxChanged(arg1);
		((WRActivityListener)b).activityIdxChanged(arg1);
	}
	
	/**
	 * Invoked when the activitiy type has changed.
	 */
	public void activityTypeChanged(WRActivityEvent arg1) {
		((WRActivityListener)a).activityTypeChanged(arg1);
		((WRActivityListener)b).activityTypeChanged(arg1);
	}
	
	/**
	 * Adds listener a with listener b and returns result.
	 *
	 * @param a Listener a.
	 * @param b Listener b.
	 */
	public static WRActivityListener add(WRActivityListener a,
												WRActivityListener b) {
		// The cast holds because addInternal returns a, b or a new WRActivityEventMulticaster.
		return (WRActivityListener)addInternal(a, b);
	}
	
	/**
	 * Adds listener a with listener b and returns result.
	 *
	 * @param a Listener a.
	 * @param b Listener b.
	 */
	protected static EventListener addInternal(EventListener a,
												 EventListener b) {
		// Hides the inherited static so pairs are built as this class; a null side returns the
		// other unchanged.
		if (a == null)  return b;
		if (b == null)  return a;

		return new WRActivityEventMulticaster(a, b);
	}
	
	/**
	 * Returns the resulting multicast listener from removing <code>oldl</code> 
	 * from the listener.
	 *
	 * @param oldl The listener being removed.
	 * @return the resulting listener.
	 */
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
		// A side that became null collapses, so the remaining listener is returned alone.
		return addInternal(a2, b2);
	}

	/**
	 * Removes the old listener from the listener and returns 
	 * the resulting multicast listener.
	 *
	 * @param l The listener being removed from.
	 * @param oldl The listener being removed.
	 * @return the resulting multicast listener.
	 */
	public static WRActivityListener remove(WRActivityListener l,
												   WRActivityListener oldl) {
		// A null l, or l equal to oldl, gives null; a lone listener other than oldl comes back
		// unchanged.
		if (l == oldl || l == null) {
			return null;
		}
		if (l instanceof WRActivityEventMulticaster) {
			return (WRActivityListener)((WRActivityEventMulticaster)l).remove(oldl);
		}
		return l;    
	}
}
