package com.sysabex.sdk.utility;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

import com.sysabex.sdk.utility.ScreenshotProvider.Snapshot;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL surfaces are not part of a view's drawing cache, so a screenshot misses their content.
 * initSnapshots puts a GLRenderWrapper in front of the renderer of each GLSurfaceView in the
 * current window. On its next frame the wrapper reads the pixels back and stores them, with the
 * view's place in the window, in a static list that ScreenshotProvider draws under the window
 * bitmap.
 */
public class GLRenderWrapper implements GLSurfaceView.Renderer {

    private static final List<Snapshot> _snapshots = new ArrayList<Snapshot>();

    private final GLSurfaceView.Renderer _renderer;
    // Set on the UI thread, read on the view's GL thread.
    private volatile CountDownLatch _latch;
    private volatile Rect _rect;

    private GLRenderWrapper(GLSurfaceView.Renderer renderer) {
        _renderer = renderer;
    }

    /**
     * Drops the snapshots of the last screenshot and takes new ones, waiting at most one second
     * for the GL views to draw a frame. A view that draws nothing in that time is left out.
     */
    public static void initSnapshots() {
        synchronized (_snapshots) {
            for (Snapshot snapshot : _snapshots) {
                snapshot.destroy();
            }
            _snapshots.clear();
        }

        ViewHelper helper = new ViewHelper();
        ArrayList<GLSurfaceView> views = helper.getCurrentViews(GLSurfaceView.class,
                helper.getRecentDecorView(helper.getWindowDecorViews()), true);
        if (views.isEmpty()) {
            return;
        }

        CountDownLatch latch = new CountDownLatch(views.size());
        for (GLSurfaceView view : views) {
            if (!requestSnapshot(view, latch)) {
                latch.countDown();
            }
        }

        try {
            latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean hasSnapshots() {
        synchronized (_snapshots) {
            return !_snapshots.isEmpty();
        }
    }

    public static List<Snapshot> getSnapshots() {
        synchronized (_snapshots) {
            return new ArrayList<Snapshot>(_snapshots);
        }
    }

    /**
     * The GL thread reads the renderer from the view's private field on every frame, so
     * replacing that field takes effect from the next frame. A view is wrapped only once.
     */
    private static boolean requestSnapshot(GLSurfaceView view, CountDownLatch latch) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }

        try {
            Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
            field.setAccessible(true);
            Object renderer = field.get(view);
            if (renderer == null) {
                return false;
            }

            GLRenderWrapper wrapper;
            if (renderer instanceof GLRenderWrapper) {
                wrapper = (GLRenderWrapper) renderer;
            } else {
                wrapper = new GLRenderWrapper((GLSurfaceView.Renderer) renderer);
                field.set(view, wrapper);
            }

            int[] location = new int[2];
            view.getLocationInWindow(location);
            wrapper._rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            wrapper._latch = latch;
            view.requestRender();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        _renderer.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        _renderer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        _renderer.onDrawFrame(gl);

        CountDownLatch latch = _latch;
        if (latch != null) {
            _latch = null;
            Rect rect = _rect;
            Bitmap bitmap = readPixels(gl, rect.width(), rect.height());
            synchronized (_snapshots) {
                _snapshots.add(new Snapshot(bitmap, rect));
            }
            latch.countDown();
        }
    }

    private static Bitmap readPixels(GL10 gl, int width, int height) {
        int[] pixels = new int[width * height];
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(pixels));

        // GL rows run bottom to top, and the bytes R, G, B, A read as a little-endian int give
        // ABGR. The rows are flipped and red and blue swapped to get a Bitmap's ARGB.
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                argb[(height - 1 - y) * width + x] = (c & 0xff00ff00) | ((c << 16) & 0x00ff0000) | ((c >> 16) & 0x000000ff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
}
