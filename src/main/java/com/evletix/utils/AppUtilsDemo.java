package com.evletix.utils;

/**
 * Names shared by the screens.
 */
public class AppUtilsDemo {

    /**
     * SharedPreferences file of the settings switches (push, sound, update).
     */
    public static String user_share = "user_share";
}
