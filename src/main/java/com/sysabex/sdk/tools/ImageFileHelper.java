/*
 * Decides from the file extension whether a path names an image, and decodes an image file from
 * disk into an ARGB_8888 Bitmap.
 */
package com.sysabex.sdk.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageFileHelper {
    private static final String[] _extensions = new String[]{"jpg", "png", "gif", "jpeg"};


    public static boolean isImage(File file) {
        return isImage(file.getName());
    }

    /**
     * The match ignores case and only looks at the end of the path, so "Photo.JPG" counts as an
     * image; no dot is required before the extension.
     */
    public static boolean isImage(String filePath) {
        boolean found = false;

        for (String extension : _extensions) {
            if (filePath.toLowerCase().endsWith(extension)) {
                found = true;
                break;
            }
        }

        return found;
    }


    /**
     * decodeFile returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getBitmap(String fileName) {
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, o2);
        return bitmap;
    }

}
