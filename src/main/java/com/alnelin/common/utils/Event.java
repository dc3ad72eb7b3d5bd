/*
 * Callback contract that receives an int event id together with a typed payload.
 */
package com.alnelin.common.utils;

public interface Event<T> {
    void onEvent(int eventId, T event);
}
