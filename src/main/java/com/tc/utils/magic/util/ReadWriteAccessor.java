/*
 * Joins reading and writing a T attribute on an S.
 */
package com.tc.utils.magic.util;

public interface ReadWriteAccessor<S, T> extends WriteAccessor<S, T>, ReadAccessor<S, T>{

}
