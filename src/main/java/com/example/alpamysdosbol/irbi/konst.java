/*
 * Holds the Backendless application id and Android key as constants.
 */
package com.example.alpamysdosbol.irbi;

public class konst {
    public static final String APP_ID = "YOUR_BACKENDLESS_APP_ID";
    public static final String ANDROID_ID = "YOUR_BACKENDLESS_ANDROID_KEY";
}
