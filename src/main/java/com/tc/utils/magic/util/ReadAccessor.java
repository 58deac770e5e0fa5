/*
 * Reads an attribute of type T from an S object.
 */
package com.tc.utils.magic.util;

public interface ReadAccessor<S, T> {
	public T getAttr(S e);
}
