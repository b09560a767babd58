/*
 * Fetches an image from a URL on the calling thread and decodes it into a Bitmap, which is
 * optionally wrapped in a BitmapDrawable using the context's resources. loadImage and
 * loadBitmapDrawable both go through loadBitmap. loadImage then passes the drawable to an
 * ImageCallback through fireSuccess, while loadBitmapDrawable returns it.
 */
package com.sysabex.sdk.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloader {
    private static final String TAG = "ImageDownloader";

    /**
     * On IOException the callback still fires, but with a null drawable, so callers must treat
     * null as failure.
     */
    public static void loadImage(String urlString, Context context, Handler handler, ImageCallback callback) {
        try {
            Bitmap bmp = loadBitmap(urlString);
            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bmp);

            fireSuccess(drawable, handler, callback);
        } catch (IOException e) {
            Log.e(TAG, "loadImage(); e:" + e);
            fireSuccess(null, handler, callback);
        }
    }

    public static BitmapDrawable loadBitmapDrawable(String urlString, Context context) {
        BitmapDrawable drawable = null;
        try {
            Bitmap bmp = loadBitmap(urlString);
            drawable = new BitmapDrawable(context.getResources(), bmp);
        } catch (IOException e) {
            Log.e(TAG, "loadImage(); e:" + e);
        }
        return drawable;
    }


    /**
     * With a handler the callback is posted to that handler's thread; with null it runs at once on
     * the current thread.
     */
    private static void fireSuccess(final BitmapDrawable drawable, Handler handler, final ImageCallback callback) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onImageDownloadCompleted(drawable);
                }
            });
        } else {
            callback.onImageDownloadCompleted(drawable);
        }
    }

    /**
     * BitmapFactory.decodeStream returns null when the data is not a decodable image, so the
     * result can be null without any exception.
     */
    public static Bitmap loadBitmap(String imageUrl) throws IOException {

        URL url = new URL(imageUrl);

        URLConnection connection = url.openConnection();
        connection.connect();
        InputStream input = new BufferedInputStream(url.openStream());

        Bitmap bitmap = BitmapFactory.decodeStream(input);
        input.close();

        return bitmap;
    }


}
