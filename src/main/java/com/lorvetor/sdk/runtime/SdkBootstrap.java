/*
 * Defines fixed directory paths under external storage and creates any that are missing while
 * storage is mounted.
 */
package com.lorvetor.sdk.runtime;

import android.os.Environment;

import com.lorvetor.sdk.util.FileUtils;

public class SdkBootstrap {

    /**
     * Resolved once when the class loads, so every path below is fixed for the life of the
     * process.
     */
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String	sdkDir	= externalRoot + "/Acme/";
    public static final String	configDir	= sdkDir + "config/";

    public static final String	appDir = externalRoot + "/Android/AcmeDir/";
    public static final String	appConfigDir = appDir + "config/";
    public static final String	imageDir = appDir + ".image/";

    public static void createDirs() {
        String scard = Environment.getExternalStorageState();
        // Nothing is created unless storage is mounted; each parent is checked before its
        // subdirectory, so children are created after their parents.
        if (scard.equals(Environment.MEDIA_MOUNTED)) {

            if (!FileUtils.exists(sdkDir)) {
                FileUtils.createDir(sdkDir, false);
            }

            if (!FileUtils.exists(configDir)) {
                FileUtils.createDir(configDir, false);
            }

            if (!FileUtils.exists(appDir)) {
                FileUtils.createDir(appDir, false);
            }

            if (!FileUtils.exists(appConfigDir)) {
                FileUtils.createDir(appConfigDir, false);
            }

            if (!FileUtils.exists(imageDir)) {
                FileUtils.createDir(imageDir, false);
            }
        }
    }
}
