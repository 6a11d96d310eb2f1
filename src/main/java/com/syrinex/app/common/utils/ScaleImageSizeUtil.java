/*
 * Shrinks a picture file in two steps before upload: a power-of-two sampled decode, then an exact
 * scale to fit the limits. The result is written as a JPEG with a random name in the temp image
 * folder.
 */
package com.syrinex.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syrinex.app.common.constant.GlobalConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 功能描述:上传前压缩图片
 */
public class ScaleImageSizeUtil {

    /**
     * 把图片缩小到不超过 maxWidth×maxHeight（保持比例），以jpg保存到临时图片目录
     *
     * @param context      上下文
     * @param path         原图路径
     * @param maxWidth     最大宽度
     * @param maxHeight    最大高度
     * @param isDeleteSource 压缩成功后是否删除原图
     * @return the compressed copy's path, or path itself when the picture cannot be read or
     * written
     */
    public static String compressBitmap(Context context, String path, int maxWidth, int maxHeight, boolean isDeleteSource) {
        if (path == null || !new File(path).exists()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode reads the size without allocating pixels; an unreadable file
        // leaves non-positive sizes and the original path is returned.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }

        // Decode at the largest power-of-two reduction that still covers the target size, then
        // scale down exactly.
        int sampleSize = 1;
        // Example: for a 4100×3000 picture with a 1000×1000 limit, 4100/2 and 4100/4 still reach
        // 1000, but 4100/8 and 3000/8 do not, so sampleSize ends at 4.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }

        // Continuing the example, the decode is about 1025×750, and scale = min(1000/1025,
        // 1000/750) ≈ 0.976, giving 1000×732. A scale of 1 or more leaves the bitmap as decoded,
        // so pictures are never enlarged.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap may return the same bitmap, and recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        File dir = new File(GlobalConstant.fileInPhone_tempimage);
        if (!dir.exists()) {
            // Created again here so the folder exists even if it was emptied or removed, for
            // example by cache clearing, after start-up.
            dir.mkdirs();
        }
        // A random UUID name keeps two compressions from writing to the same file.
        File outFile = new File(dir, UUID.randomUUID().toString() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (Exception e) {
            // A failed write deletes the partial file and falls back to the original path.
            outFile.delete();
            return path;
        } finally {
            // The bitmap is freed on both the success and the failure path once its bytes are
            // written or abandoned.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }

        // The source is deleted only after the copy has been written.
        if (isDeleteSource) {
            new File(path).delete();
        }
        return outFile.getAbsolutePath();
    }
}
