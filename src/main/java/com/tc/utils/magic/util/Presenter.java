/*
 * Turns a value of type V into its String form.
 */
package com.tc.utils.magic.util;

public interface Presenter<V> {
	public String stringfy(V object);
}
