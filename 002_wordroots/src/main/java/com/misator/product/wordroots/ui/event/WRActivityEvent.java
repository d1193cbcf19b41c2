package com.misator.product.wordroots.ui.event;

import java.util.EventObject;

/**
 * Carries a change kind (EVENT_CHANGE_TYPE or EVENT_CHANGE_IDX) with a current and a target value;
 * no value is range-checked.
 */
public class WRActivityEvent extends EventObject {
	
	// Members
	private int fieldType = EVENT_CHANGE_TYPE;
	public static final transient int EVENT_CHANGE_TYPE = 0;
	public static final transient int EVENT_CHANGE_IDX  = 1;
	
	// The Activity Type
	public static final transient int ACTIVITY_TYPE_WELCOME  = 2;
	public static final transient int ACTIVITY_TYPE_MAIN	 = 3;
	public static final transient int ACTIVITY_TYPE_INTRODUCTION = 69;
	public static final transient int ACTIVITY_TYPE_EXERCISE = 4;
	public static final transient int ACTIVITY_TYPE_TEST 	 = 5;
	public static final transient int ACTIVITY_TYPE_LEARNING = 6;
	
	private int fieldChangeTo = 0;
	private int fieldCurrent = 0;
	
	public static final transient int ACTIVITY_TYPE_ACTIVITYMENU = 10;
	public static final transient int ACTIVITY_TYPE_ACTIVITY = 11;
		
	/**
	 * Leaves the kind at EVENT_CHANGE_TYPE and both current and changeTo at 0.
	 */
	public WRActivityEvent(Object source) {
		super(source);
	}
	
	/**
	 * Each value is stored as given through its setter.
	 */
	public WRActivityEvent(Object source, int type, int current, int changeTo) {
		super(source);
		
		setType(type);
		setCurrent(current);
		setChangeTo(changeTo);
	}

	/**
	 * Returns the fieldChangeTo.
	 * @return int
	 */
	public int getChangeTo() {
		return fieldChangeTo;
	}

	/**
	 * Returns the fieldCurrent.
	 * @return int
	 */
	public int getCurrent() {
		return fieldCurrent;
	}

	/**
	 * Returns the fieldType.
	 * @return int
	 */
	public int getType() {
		return fieldType;
	}

	/**
	 * Sets the fieldChangeTo.
	 * @param fieldChangeTo The fieldChangeTo to set
	 */
	public void setChangeTo(int fieldChangeTo) {
		this.fieldChangeTo = fieldChangeTo;
	}

	/**
	 * Sets the fieldCurrent.
	 * @param fieldCurrent The fieldCurrent to set
	 */
	public void setCurrent(int fieldCurrent) {
		this.fieldCurrent = fieldCurrent;
	}

	/**
	 * Sets the fieldType.
	 * @param fieldType The fieldType to set
	 */
	public void setType(int fieldType) {
		this.fieldType = fieldType;
	}

}
