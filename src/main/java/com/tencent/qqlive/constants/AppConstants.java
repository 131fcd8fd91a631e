package com.tencent.qqlive.constants;

/**
 * App-wide constants.
 */
public class AppConstants {
    /**
     * The app's id on the maker's open (sign-in) platform. The maker issues it and sign-in is not
     * part of this build, so it is empty.
     */
    public static final String OPEN_APP_ID = "";
}
