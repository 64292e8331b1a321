/*
 * Loads a text asset or a raw resource into one String by reading it line by line, so the returned
 * content has its line breaks removed. Each method returns null when the context is null, when the
 * asset name is empty, or when opening or reading throws an IOException. Readers are closed in
 * finally blocks, and close failures are only printed.
 */
package com.lorvetor.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    /**
     * Opens fn relative to the app's assets folder. A file with the lines "a" and "b" yields "ab",
     * and an existing empty file yields an empty string rather than null.
     */
    public static String readAsset(Context context, String fn) {
        String result = null;
        if (context != null && !TextUtils.isEmpty(fn)) {
            InputStreamReader isr = null;
            BufferedReader br = null;
            StringBuilder sb = new StringBuilder("");
            try {
                // The reader decodes with the platform default charset, so text stored in another
                // encoding comes back garbled.
                isr = new InputStreamReader(context.getResources().getAssets().open(fn));
                br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the same read loop as readAsset, but for a res/raw id. An unknown id raises
     * Resources.NotFoundException, which is not an IOException and so reaches the caller.
     */
    public static String readRawResource(Context context, int resId) {
        String result = null;
        if (context != null) {
            InputStreamReader isr = null;
            BufferedReader br = null;
            StringBuilder sb = new StringBuilder();
            try {
                isr = new InputStreamReader(context.getResources().openRawResource(resId));
                br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

}
