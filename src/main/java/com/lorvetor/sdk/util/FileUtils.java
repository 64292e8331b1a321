/*
 * Thin wrappers over java.io.File for existence checks and directory creation.
 */
package com.lorvetor.sdk.util;

import java.io.File;

public class FileUtils {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * 创建目录，recursive为true时同时创建不存在的上级目录。
     */
    public static boolean createDir(String path, boolean recursive) {
        File dir = new File(path);
        // Both calls return false when the directory already exists or can't be created.
        return recursive ? dir.mkdirs() : dir.mkdir();
    }
}
