/*
 * A deferred computation yielding T, run by HeyControler after notification.
 */
package com.tc.utils.magic.util;

public interface Returnable<T> {
	public T compute();
}
