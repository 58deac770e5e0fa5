/*
 * Writes a T attribute value onto an S element.
 */
package com.tc.utils.magic.util;

public interface WriteAccessor<S, T> {
	public void setAttr(S element, T param);
}
