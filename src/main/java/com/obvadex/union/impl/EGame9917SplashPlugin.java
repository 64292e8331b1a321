package com.obvadex.union.impl;

import android.content.Context;

import com.obvadex.union.link.AbsSplashPlugin;

public class EGame9917SplashPlugin extends AbsSplashPlugin {
    public EGame9917SplashPlugin(Context context) {
        super(context);
    }
}
