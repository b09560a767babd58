package com.sysabex.sdk.utility;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.sysabex.sdk.tools.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the root views of the app's windows and searches view trees by type. The framework keeps
 * no public list of windows, so the list is read by reflection from the window manager.
 */
public class ViewHelper {

    /**
     * Root views of all windows of this process, oldest first, or null when they cannot be read.
     */
    public View[] getWindowDecorViews() {
        try {
            // Since API 17 the window list lives in WindowManagerGlobal; before that in
            // WindowManagerImpl. It is a View[] up to API 18 and an ArrayList<View> from API 19.
            Class<?> managerClass;
            Object manager;
            if (Build.VERSION.SDK_INT >= 17) {
                managerClass = Class.forName("android.view.WindowManagerGlobal");
                manager = managerClass.getMethod("getInstance").invoke(null);
            } else {
                managerClass = Class.forName("android.view.WindowManagerImpl");
                manager = managerClass.getMethod("getDefault").invoke(null);
            }

            Field viewsField = managerClass.getDeclaredField("mViews");
            viewsField.setAccessible(true);
            Object views = viewsField.get(manager);

            if (views instanceof List) {
                return ((List<?>) views).toArray(new View[0]);
            }
            if (views instanceof View[]) {
                return ((View[]) views).clone();
            }
        } catch (Exception e) {
            Log.e("ViewHelper", "Can't read the window views: " + e);
        }
        return null;
    }

    /**
     * The window in use: the last shown one that has the focus, else the last shown one. Later
     * windows lie above earlier ones. Null when none is shown.
     */
    public View getRecentDecorView(View[] views) {
        if (views == null) {
            return null;
        }

        View recent = null;
        for (View view : views) {
            if (view != null && view.isShown()
                    && (recent == null || view.hasWindowFocus() || !recent.hasWindowFocus())) {
                recent = view;
            }
        }
        return recent;
    }

    /**
     * Every view of the given type in the tree under parent, parent included, in tree order. With
     * includeSubclasses false only views of exactly that class count. A null parent gives an
     * empty list.
     */
    public <T extends View> ArrayList<T> getCurrentViews(Class<T> cls, View parent, boolean includeSubclasses) {
        ArrayList<T> views = new ArrayList<T>();
        addViews(cls, parent, includeSubclasses, views);
        return views;
    }

    private <T extends View> void addViews(Class<T> cls, View view, boolean includeSubclasses, ArrayList<T> views) {
        if (view == null) {
            return;
        }

        if (includeSubclasses ? cls.isInstance(view) : view.getClass() == cls) {
            views.add(cls.cast(view));
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addViews(cls, group.getChildAt(i), includeSubclasses, views);
            }
        }
    }
}
