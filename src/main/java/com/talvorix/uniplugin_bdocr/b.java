/*
 * Static helpers that move images between files, bitmaps and base64 text. imageToBase64 shrinks a
 * stored image by the shared d settings and encodes it as JPEG. base64ToFile writes decoded bytes
 * to a new file under the app's files directory. compressBase64 re-encodes a base64 JPEG until it
 * fits a size limit.
 */
package com.talvorix.uniplugin_bdocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件与base64工具
 */
public class b {

    /**
     * 拍照图片的保存文件，每次都是同一个
     */
    public static File getPhotoFile(Context context) {
        // The name is fixed, so each new photo overwrites the previous one at this path.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 图片按配置的宽高比例缩放，再按配置的质量编码为JPEG的base64；图片无法读取时返回null
     */
    public static String imageToBase64(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        d config = d.getInstance();
        // The scale factors come from d (0.2 by default), so a 200×100 image becomes 40×20;
        // Math.max stops a side from rounding down to 0, so a 3-pixel side still gives 1.
        int width = Math.max(1, (int) (bitmap.getWidth() * config.getScaleWidth()));
        int height = Math.max(1, (int) (bitmap.getHeight() * config.getScaleHeight()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createScaledBitmap(bitmap, width, height, true)
                .compress(Bitmap.CompressFormat.JPEG, config.getBase64Quality(), out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * base64解码后写入应用目录下的新文件，返回其路径
     */
    public static String base64ToFile(Context context, String base64) {
        try {
            // createTempFile picks a new unique name on each call, so earlier files are kept; an
            // IOException comes back wrapped in an unchecked IllegalStateException.
            File file = File.createTempFile("base64_", ".jpg", context.getFilesDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * base64图像压缩到compressSize（KB）以内：先逐步降低JPEG质量，仍超出时再将尺寸减半
     */
    public static a compressBase64(String base64, int compressSize) {
        byte[] original = Base64.decode(base64, Base64.DEFAULT);
        // The limit is in bytes and computed as a long, so a large compressSize cannot overflow
        // int.
        long limit = compressSize * 1024L;
        // When the input already fits, the same base64 string is returned and both sizes are
        // equal.
        if (original.length <= limit) {
            return new a(base64, original.length / 1024, original.length / 1024);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(original, 0, original.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Quality steps through 90, 80, and so on down to 10, which is nine passes. After that,
        // each further pass halves the width and height at quality 10 until the output fits. Each
        // pass clears the buffer with reset and re-encodes the current bitmap.
        do {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } while (out.size() > limit);
        // Sizes are bytes divided by 1024 and rounded down; for example, 30700 bytes reports 29.
        return new a(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP),
                out.size() / 1024, original.length / 1024);
    }
}
