/*
 * Callback that receives one integer position from its caller.
 */
package com.vellavex.sangna.interfaces;

public interface SetPositionListener {
    void onPosition(int position);
}
