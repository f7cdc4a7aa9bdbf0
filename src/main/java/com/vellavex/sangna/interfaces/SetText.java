/*
 * Callback that receives one result string from its caller.
 */
package com.vellavex.sangna.interfaces;

public interface SetText {
    void listenResult(String result);
}
