/*
 * Reads a text file from assets or from a raw resource into one String. Both methods read line by
 * line and append without line separators, so "a\nb" comes back as "ab". They return null for a
 * null context, an empty asset name or an IOException, and close both readers in finally.
 */
package com.lorvetor.sdk.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @description: 文本资源读取类, 可以读取 assets 或 raw 目录下的文本内容为 String.
 * @className: TextResourceReader
 */
public class TextResourceReader {

    public static String readAssetText(Context context, String assetName) {
        if (context == null || TextUtils.isEmpty(assetName)) {
            return null;
        }

        InputStreamReader reader = null;
        BufferedReader bufReader = null;
        StringBuilder builder = new StringBuilder("");
        try {
            // A missing asset makes open throw an IOException subtype, so the method returns null.
            // The reader decodes with the platform default charset.
            reader = new InputStreamReader(context.getResources().getAssets().open(assetName));
            bufReader = new BufferedReader(reader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            // The finally block still runs after this return and closes the readers.
            return builder.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String readRawText(Context context, int rawResId) {
        if (context == null) {
            return null;
        }

        InputStreamReader reader = null;
        BufferedReader bufReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            // An unknown rawResId makes openRawResource throw Resources.NotFoundException. That is
            // a runtime exception this catch does not handle, so it reaches the caller instead of
            // producing null.
            reader = new InputStreamReader(context.getResources().openRawResource(rawResId));
            bufReader = new BufferedReader(reader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
