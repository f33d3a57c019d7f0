/*
 * Generic single-method callback that hands one result value of type T to its implementer.
 */
package com.hx.sobu.newlogin.callback;

public interface ValueCallback2<T> {
    void onResult(T t);
}
