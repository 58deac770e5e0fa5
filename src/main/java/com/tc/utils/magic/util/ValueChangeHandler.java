/*
 * Callback that receives a changed value of type V.
 */
package com.tc.utils.magic.util;

public interface ValueChangeHandler<V> {
	public void setChangedValue(V object);
}
