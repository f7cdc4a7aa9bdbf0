/*
 * Checks that a string has the shape of an email address; null fails.
 */
package com.vellavex.sangna.utils;

import java.util.regex.Pattern;

public class RegularUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmailFormat(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
