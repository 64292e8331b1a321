/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.view;

import android.app.Activity;

/** The float view of a logged-in user: the stand-in only keeps whether it is shown. */
public class RoundView {
    private static final RoundView instance = new RoundView();

    private boolean showing;

    public static RoundView getInstance() {
        return instance;
    }

    public void showRoundView(Activity activity) {
        showing = true;
    }

    public void closeRoundView(Activity activity) {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
