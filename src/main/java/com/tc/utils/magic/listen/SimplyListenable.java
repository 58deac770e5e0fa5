/*
 * Registration methods for objects that notify SimpleListener instances of changes.
 */
package com.tc.utils.magic.listen;

import java.util.Collection;
import java.util.List;

public interface SimplyListenable {
	public void addListener(SimpleListener listener);
	public void addListeners(Collection<SimpleListener> listeners);
	public void setListeners(List<SimpleListener> listeners);
	public void removeListeners();
}
