package com.brinetia.wantneed.home.tasks;

/**
 * The initialization progress enumeration.
 */
public enum InitializationProgressEnum {
	/**
	 * Declares no constants, so null is its only possible value.
	 */
	;
}
