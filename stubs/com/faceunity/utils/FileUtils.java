// Stand-in for the FaceUnity demo module's file helper (not served by the registry): saves a
// bitmap as a JPEG file in the app's files directory.
package com.faceunity.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** A new, not yet existing file for a saved image, named by the current time. */
    public static File getSavePathFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File photoDir = new File(dir, "photo");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return new File(photoDir, System.currentTimeMillis() + ".jpg");
    }

    /** Writes the bitmap to file as a JPEG and returns the file's path ("" if it cannot be written). */
    public static String saveTempBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
