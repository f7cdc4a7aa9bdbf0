/*
 * Callback that reports whether a newer app version exists.
 */
package com.vellavex.sangna.interfaces;

public interface SetAppVersionListener {
    void appVersionListener(boolean hasNewVersion);
}
