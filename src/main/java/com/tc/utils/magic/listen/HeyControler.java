/*
 * Notifies listeners, then runs a computation, tracking nesting depth so nested calls can skip
 * notification.
 */
package com.tc.utils.magic.listen;

import com.tc.utils.magic.util.Returnable;

import java.util.Collection;

public class HeyControler {
    private boolean doRecursive = false;
    private int recursiveLevel = 0;
    
    public void setRecursiveCalls(boolean doRecursive) {this.doRecursive = doRecursive;}
    
    public <R> R hey(Collection<SimpleListener> c, Returnable<R> returnable) {
        // Listeners run before compute; nested calls skip them unless recursive calls are enabled.
        if (doRecursive || recursiveLevel == 0) for (SimpleListener l : c) l.hey();
        recursiveLevel++;
        try {
            return returnable.compute();
        } finally {
            recursiveLevel--;
        }
    }
}
