package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK: hears when the client gets or loses its connection.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
