/*
 * Callback with no arguments, invoked before a watched change.
 */
package com.tc.utils.magic.listen;

public interface SimpleListener {
	public void hey();
}
