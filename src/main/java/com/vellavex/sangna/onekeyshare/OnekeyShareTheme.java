/*
 * Its only value, CLASSIC, goes to OnekeyShare.setTheme, which ignores it.
 */
package com.vellavex.sangna.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
