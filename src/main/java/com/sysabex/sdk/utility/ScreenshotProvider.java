/*
 * Captures the most recent window's decor view as a JPEG in the app's "UT-Screenshots" folder and
 * reports the file path, or null, through IListener. When the window holds any SurfaceView,
 * takeScreenshot first runs screencap through a root shell and writes the file itself; on any
 * failure, or when there is no surface, it posts a ScreenshotRunnable to the given handler. That
 * runnable draws the view (WebView through capturePicture, other views through the drawing cache),
 * layers GLRenderWrapper snapshots beneath it and hands the bitmap to ScreenShotSaver.
 * ScreenShotSaver writes the JPEG on a lazily started HandlerThread and notifies the listener.
 */
package com.sysabex.sdk.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.sysabex.sdk.Sysabex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScreenshotProvider {
    /**
     * Pairs a captured bitmap with a rectangle whose left and top give where drawGlBitmaps places
     * it on the screenshot.
     */
    public static class Snapshot {
        private Bitmap _bitmap;
        private Rect _rect;

        public Snapshot(Bitmap bitmap, Rect rect) {
            _bitmap = bitmap;
            _rect = rect;
        }

        public Bitmap getBitmap() {
            return _bitmap;
        }

        public Rect getRect() {
            return _rect;
        }

        /**
         * After recycle the same Bitmap object is still returned by getBitmap, so it must not be
         * drawn again.
         */
        public void destroy() {
            if (_bitmap != null) {
                _bitmap.recycle();
            }
        }
    }

    public interface IListener {
        public void onScreenshotSaved(String pathToFile);
    }

    /**
     * ScreenshotRunnable is posted here, so view capture runs on this handler's thread, while file
     * writing happens on the saver thread.
     */
    private Handler _handler;
    private IListener _listener;
    private final ViewHelper _viewFetcher;
    private final String LOG_TAG = "UT";
    /**
     * Created by initScreenShotSaver on first use and reused for every later capture; nothing in
     * this class quits the thread.
     */
    private HandlerThread screenShotSaverThread = null;
    private ScreenShotSaver screenShotSaver = null;
    /**
     * Written on the saver thread before each save and reset to null on failure, then passed to
     * the listener.
     */
    private String _savedFileName = null;

    public ScreenshotProvider(Handler handler, ViewHelper viewFetcher) {
        _handler = handler;
        _viewFetcher = viewFetcher;
    }

    public void setListener(IListener listener) {
        _listener = listener;
    }

    /**
     * quality applies only to the fallback path; the root path always encodes at 100 and uses name
     * as the file name without a timestamp prefix.
     */
    public void takeScreenshot(String name, int quality) {
        GLRenderWrapper.initSnapshots();

        View decorView = getScreenshotView();
        // With no decor view nothing is captured and the listener is never called.
        if (decorView !=null){
            // Started before either branch because both can reach ScreenshotRunnable, which calls
            // screenShotSaver.saveBitmap.
            initScreenShotSaver();

            // SurfaceView content is not part of a view's drawing cache, so windows holding a
            // surface are first captured with the system screencap tool.
            if(hasSurfaceViews(decorView)) {
                final String path = dirPath() + name + ".jpg";
                // mkdir creates only the last directory level; if it fails, the later write throws
                // and control falls back to ScreenshotRunnable.
                new File(dirPath()).mkdir();
                try {

                    final String tempPath = dirPath() + name + "temp" + ".jpg";
                    // If su cannot be started, exec throws and the catch block takes the drawing
                    // cache route.
                    Process sh = Runtime.getRuntime().exec("su", null,null);
                    OutputStream os = sh.getOutputStream();

                    // Closing stdin ends the shell's input, so waitFor returns once screencap has
                    // written the temp file.
                    os.write(("/system/bin/screencap -p " + tempPath).getBytes("ASCII"));
                    os.flush();
                    os.close();
                    sh.waitFor();
                    // decodeFile gives null when no file was produced; compress then throws, which
                    // also lands in the catch.
                    Bitmap screen = BitmapFactory.decodeFile(tempPath);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    screen.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    File f = new File(path);
                    f.createNewFile();

                    FileOutputStream fo = new FileOutputStream(f);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }

                    // Here the listener runs on the calling thread, before the temp file is
                    // removed.
                    _listener.onScreenshotSaved(path);

                    File tempFile = new File(tempPath);
                    tempFile.delete();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                    // Removes any temp file left by a failure part way through.
                    new File(dirPath() + name + "temp" + ".jpg").delete();
                    // Shown for any exception in the root path, not only a missing su.
                    Toast.makeText(decorView.getContext() , "Your device is not rooted.", 2000).show();

                    ScreenshotRunnable runnable = new ScreenshotRunnable(decorView, name, quality, _listener);
                    _handler.post(runnable);
                }
            }
            else{
                ScreenshotRunnable runnable = new ScreenshotRunnable(decorView, name, quality, _listener);
                _handler.post(runnable);
            }
        }
    }

    /**
     * Builds a new array with red and blue swapped and alpha forced to 255 by Color.rgb; for
     * example 0x80112233 becomes 0xFF332211.
     */
    private int[] invertColors(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        int[] finalArray = new int[bitmap.getWidth() * bitmap.getHeight()];

        for(int i = 0; i < finalArray.length; i++) {
            int color = pixels[i];
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            finalArray[i] = Color.rgb(b, g, r);
        }

        return finalArray;
    }

    /**
     * GLSurfaceView extends SurfaceView, so GL views also count; a null or empty list gives false.
     */
    private boolean hasSurfaceViews(View decorView){
        ArrayList<SurfaceView> surfaces = _viewFetcher.getCurrentViews(SurfaceView.class, decorView, false);

        return surfaces != null && surfaces.size() > 0;
    }

    /**
     * May return null when getRecentDecorView finds no window; takeScreenshot then does nothing.
     */
    private View getScreenshotView() {
        // get decor view.
        View decor_view_to_take_screenshot = _viewFetcher.getRecentDecorView(_viewFetcher.getWindowDecorViews());

        wrapAllGLViews(decor_view_to_take_screenshot);

        return decor_view_to_take_screenshot;
    }

    /**
     * The returned list is not kept, so any effect of this lookup comes from inside
     * ViewHelper.getCurrentViews.
     */
    private void wrapAllGLViews(View decor_view_to_take_screenshot) {
        _viewFetcher.getCurrentViews(GLSurfaceView.class, decor_view_to_take_screenshot, false);
    }

    /**
     * capturePicture records the whole page content, so the bitmap has the content size rather
     * than the visible area.
     */
    private Bitmap getBitmapOfWebView(WebView view) {
        Picture picture = view.capturePicture();
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        picture.draw(canvas);

        return bitmap;
    }

    /**
     * The cache is rebuilt so it reflects the view's current state, then copied because it is
     * destroyed straight after. A null cache makes getConfig throw, which ScreenshotRunnable turns
     * into a null result for the listener.
     */
    private Bitmap getBitmapOfView(View v) {
        v.destroyDrawingCache();
        v.buildDrawingCache(false);
        Bitmap orig = v.getDrawingCache();
        // getConfig returns null for formats outside the public configs, so ARGB_8888 is used for
        // the copy.
        Bitmap.Config config = orig.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap b = orig.copy(config, false);
        v.destroyDrawingCache();

        Log.e(LOG_TAG, "0");

        return drawGlBitmaps(b);
    }

    /**
     * GL snapshots are drawn first and the view bitmap on top, so GL content shows only where the
     * view bitmap is transparent. Without snapshots, or on an exception before the swap, the input
     * bitmap is returned unchanged.
     */
    private Bitmap drawGlBitmaps(Bitmap bitmap) {
        if (bitmap != null && GLRenderWrapper.hasSnapshots()) {
            try {
                // create new mutable bitmap
                Bitmap bitmap_new = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap_new);

                // draw all snapshots from GLSurfaceView
                for (Snapshot snap : GLRenderWrapper.getSnapshots()) {
                    canvas.drawBitmap(snap.getBitmap(), snap.getRect().left, snap.getRect().top, null);
                }

                // draw old bitmap
                canvas.drawBitmap(bitmap, 0, 0, null);

                // Once drawn, the input is recycled, so callers must use only the returned bitmap.
                bitmap.recycle();
                bitmap = bitmap_new;
                Log.e(LOG_TAG, "3");

            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage());

                // return old bitmap on error
            }
        }

        return bitmap;
    }

    /**
     * For name "login" this gives "<unix seconds>_login.jpg"; for null, the date pattern replaces
     * the name, as in "<unix seconds>_<ddMMyy-hhmmss>.jpg". Two saves with the same name in the
     * same second share a file name.
     */
    private String getFileName(String name) {
        SimpleDateFormat formater = new SimpleDateFormat("ddMMyy-hhmmss");
        String fileName;
        if (name == null) {
            fileName = formater.format(new Date()).toString() + ".jpg";
        } else {
            fileName = name + ".jpg";
        }

        long unixTime = System.currentTimeMillis() / 1000L;

        return String.format("%d_%s", unixTime, fileName);
    }

    private void initScreenShotSaver() {
        // Both objects are rebuilt when either is missing; otherwise the running thread is reused.
        if (screenShotSaverThread == null || screenShotSaver == null) {

            screenShotSaverThread = new HandlerThread("ScreenShotSaver");
            screenShotSaverThread.start();

            screenShotSaver = new ScreenShotSaver(screenShotSaverThread);
        }
    }

    /**
     * Returns map itself when the visible frame starts at the top; otherwise returns a new bitmap
     * and leaves map unrecycled.
     */
    public Bitmap cutStatusBar(View view, Bitmap map){

        Rect rectangle= new Rect();
        view.getWindowVisibleDisplayFrame(rectangle);
        if(rectangle.top!=0)
        {
            // With a 1080x1920 map and a frame of (0, 63, 1080, 1920), the result is 1080x1857.
            Bitmap bmOverlay = Bitmap.createBitmap(map.getWidth(), map.getHeight()-rectangle.top, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(map, 0, 0, null);

            // In that example, source rows 63 to 1919 of the frame are drawn into destination rows
            // 0 to 1856, covering the full-map draw made just before.
            Rect rect = new Rect(0, 0, rectangle.right, rectangle.bottom-rectangle.top);

            canvas.drawBitmap(map, rectangle
                    , rect ,null);
            return bmOverlay;
        }
        return map;
    }


    /**
     * Runs on _handler's thread and passes the bitmap to the saver thread. When capture throws or
     * gives no bitmap, the listener is called with null.
     */
    private class ScreenshotRunnable implements Runnable {
        private View _view;
        private String _name;
        private int _quality;
        private IListener _listener;

        public ScreenshotRunnable(View view, String name, int quality, IListener listener) {
            _view = view;
            _name = name;
            _quality = quality;
            _listener = listener;
        }

        @Override
        public void run() {
            try{
                // A null view does nothing and the listener is not called.
                if (_view != null) {
                    Bitmap bitmap = null;
                    if (_view instanceof WebView) {
                        bitmap = getBitmapOfWebView((WebView) _view);
                    } else {
                        bitmap = getBitmapOfView(_view);
                    }

                    if (bitmap != null) {
                        // The saver takes ownership, recycles the bitmap after writing and calls
                        // the listener from the saver thread.
                        screenShotSaver.saveBitmap(bitmap, _name, _quality);
                    } else {
                        Log.d(LOG_TAG, "NULL BITMAP!!");
                        if (_listener != null) {
                            _listener.onScreenshotSaved(null);
                        }
                    }
                }
            }catch(Exception e){
                if (_listener != null) {
                    _listener.onScreenshotSaved(null);
                }
            }
        }
    }


    /**
     * Bound to the saver thread's looper, so saveBitmap can be called from any thread while
     * handleMessage runs saves one at a time in order.
     */
    private class ScreenShotSaver extends Handler {

        public ScreenShotSaver(HandlerThread thread) {
            super(thread.getLooper());
        }

        public void saveBitmap(Bitmap bitmap, String name, int quality) {

            Message msg = this.obtainMessage();

            msg.arg1 = quality;
            msg.obj = bitmap;
            // getData creates an empty Bundle when the message has none, so the name can be put
            // straight into it.
            msg.getData().putString("name", name);

            this.sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            String name = msg.getData().getString("name");

            int quality = msg.arg1;
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap != null) {
                saveFile(name, bitmap, quality);
                // Recycled whether or not saveFile succeeded.
                bitmap.recycle();
            } else {
                Log.d(LOG_TAG, "NULL BITMAP!!");
            }
        }

        /**
         * The finally block always notifies the listener, with the absolute path or with null
         * after an exception. A false compress result is only logged, so the listener still gets
         * the path.
         */
        private void saveFile(String name, Bitmap bitmap, int quality) {
            try {
                String fileName = getFileName(name);
                
                String dirPath = dirPath();
                File dir = new File(dirPath);
                dir.mkdir();

                File fileToSave = new File(dir, fileName);
                // Set before writing, so this path is reported even when compression fails without
                // throwing.
                _savedFileName = fileToSave.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(fileToSave);
                try {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                        Log.d(LOG_TAG, "Compress/Write failed");
                    }

                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                _savedFileName = null;
                Log.d(LOG_TAG, "Can't save the screenshot! Requires write permission (android.permission.WRITE_EXTERNAL_STORAGE) in AndroidManifest.xml of the application under test.");
                e.printStackTrace();
            } finally {
                if (_listener != null) {
                    _listener.onScreenshotSaved(_savedFileName);
                }
            }
        }

       
    }

    /**
     * The trailing slash lets callers append a file name directly.
     */
    public static String dirPath (){
        return Sysabex.getApplicationDir() + "/UT-Screenshots/";
    }
}
