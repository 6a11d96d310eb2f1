/*
 * Writes a bitmap to a path as a JPEG, creating any missing parent folders first.
 */
package com.app.framework.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作。
 */
public class FileUtil {

    /**
     * 把图片以jpg保存到 filePath，目录不存在时创建；保存失败抛出 RuntimeException。
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        // getParentFile is null for a bare file name, and then no folder is created.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Quality 100 is the highest JPEG setting. try-with-resources closes the stream even when
        // compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
