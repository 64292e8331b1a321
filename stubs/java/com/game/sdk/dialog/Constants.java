/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.dialog;

public class Constants {
    public static boolean ORIENTATION_LANDSCAPE = false;
}
