/*
 * Callback that receives a connection state as one boolean.
 */
package com.vellavex.sangna.interfaces;

public interface ConnectLister {
    void connectStatus(boolean isConnect);
}
