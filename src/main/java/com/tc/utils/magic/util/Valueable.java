/*
 * Anything that exposes a current value of type V.
 */
package com.tc.utils.magic.util;

public interface Valueable<V> {
	public V getValue();
}
