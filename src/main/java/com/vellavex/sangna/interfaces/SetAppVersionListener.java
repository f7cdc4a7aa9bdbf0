package com.vellavex.sangna.interfaces;

public interface SetAppVersionListener {
    void appVersionLister(boolean hasNewVersion);
}
