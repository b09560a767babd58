/*
 * Loads PNG images packaged as classpath resources under a folder chosen by screen density, and
 * returns them as Android bitmaps and state-dependent drawables. folder() picks the folder and
 * caches it, bitmap() opens and decodes one resource, and each named accessor joins the two with a
 * fixed file name. getStateDrawable and getColorStateDrawable build StateListDrawables from those
 * images, so a view's enabled and pressed states show different pictures. The folder is decided on
 * the first call of any loading method and is reused for the life of the process, whatever Context
 * later calls pass.
 */
package com.sysabex.sdk.view.res.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.common.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageProvider {
	/**
	 * Cached folder prefix. It is null until folder() first runs, then stays fixed for the rest of
	 * the process because it is static and never reset.
	 */
	static private String _folder;

	/**
	 * Builds the path prefix from the display density once. For example, densityDpi 160
	 * (DENSITY_MEDIUM) yields "utres/medium/", while 320 or any other value outside low, medium
	 * and high falls to "utres/ultra/".
	 */
	static private String folder(Context context) {

		// The early return stops later calls from appending a second density segment to the string
		// that is already built.
		if (_folder != null) {
			return _folder;
		}

		_folder = "utres/";

		DisplayMetrics metrics = DeviceInfo.getMetric(context);
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			_folder += "low/";
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			_folder += "medium/";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			_folder += "high/";
			break;
		default:
			_folder += "ultra/";
			break;
		}

		return _folder;
	}

	/**
	 * Reads the image through the class loader of the context's class, so path names a Java
	 * resource on the classpath rather than an Android res entry. It returns whatever
	 * BitmapFactory decodes, which is null when the data cannot be decoded.
	 */
	static private Bitmap bitmap(Context context, String path) {
		InputStream is = context.getClass().getClassLoader().getResourceAsStream(path);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
	}

	/**
	 * Each accessor loads one fixed file from the density folder and decodes it again on every
	 * call, so callers that draw often should keep the returned Bitmap.
	 */
	static public Bitmap logo(Context context) {
		return bitmap(context, folder(context) + "logo.png");
	}

	static public Bitmap down(Context context) {
		return bitmap(context, folder(context) + "down.png");
	}

	static public Bitmap right(Context context) {
		return bitmap(context, folder(context) + "right.png");
	}

	static public Bitmap delete(Context context) {
		return bitmap(context, folder(context) + "delete.png");
	}

	static public Bitmap delete_attachment(Context context) {
		return bitmap(context, folder(context) + "delete_screenshot.png");
	}

	static public Bitmap edit(Context context) {
		return bitmap(context, folder(context) + "edit.png");
	}

	static public Bitmap edit2(Context context) {
		return bitmap(context, folder(context) + "edit2.png");
	}

	static public Bitmap gallery(Context context) {
		return bitmap(context, folder(context) + "gallery.png");
	}

	static public Bitmap screenshot(Context context) {
		return bitmap(context, folder(context) + "screenshot.png");
	}

	static public Bitmap file(Context context) {
		return bitmap(context, folder(context) + "file.png");
	}

	static public Bitmap dialogDirectory(Context context) {
		return bitmap(context, folder(context) + "ic_osdialogs_dir.png");
	}

	static public Bitmap dialogFile(Context context) {
		return bitmap(context, folder(context) + "ic_osdialogs_file.png");
	}

	static public Bitmap marker(Context context) {
		return bitmap(context, folder(context) + "marker_icon.png");
	}

	static public Bitmap pen(Context context) {
		return bitmap(context, folder(context) + "pen.png");
	}

	static public Bitmap text(Context context) {
		return bitmap(context, folder(context) + "text.png");
	}

	static public Bitmap arrow(Context context) {
		return bitmap(context, folder(context) + "arrow.png");
	}

	static public Bitmap infoBlue(Context context) {
		return bitmap(context, folder(context) + "info.png");
	}

	static public Bitmap btnLogoIcon(Context context) {
		return bitmap(context, folder(context) + "btn_logo_icon.png");
	}

	static public Bitmap logoDisableIcon(Context context) {
		return bitmap(context, folder(context) + "disable_logo.png");
	}

	static public Bitmap disableCameraIcon(Context context) {
		return bitmap(context, folder(context) + "camera_icon.png");
	}

	static public Bitmap cameraIcon(Context context) {
		return bitmap(context, folder(context) + "white_camera.png");
	}

	static public Bitmap crop(Context context) {
		return bitmap(context, folder(context) + "crop.png");
	}

	static public Bitmap drop(Context context) {
		return bitmap(context, folder(context) + "drop.png");
	}

	static public Bitmap openUT(Context context) {
		return bitmap(context, folder(context) + "open_ut.png");
	}

	static public Bitmap takeScreenshot(Context context) {
		return bitmap(context, folder(context) + "make_screen.png");
	}

	static public Bitmap circle(Context context) {
		return bitmap(context, folder(context) + "color.png");
	}

	static public Bitmap lock(Context context) {
		return bitmap(context, folder(context) + "lock.png");
	}

	static public Bitmap update(Context context) {
		return bitmap(context, folder(context) + "update.png");
	}

	static public Bitmap user(Context context) {
		return bitmap(context, folder(context) + "user.png");
	}

	static public Bitmap info(Context context) {
		return bitmap(context, folder(context) + "infoicon.png");
	}

	static public Bitmap sysabexIconBg(Context context) {
		return bitmap(context, folder(context) + "gray_bg.png");
	}

	static public Bitmap photoIconBg(Context context) {
		return bitmap(context, folder(context) + "orange_bg.png");
	}

	static public Bitmap sysabexIconBig(Context context) {
		return bitmap(context, folder(context) + "ut_bttn_big.png");
	}

	static public Bitmap sysabexBigBtnBackground(Context context) {
		return bitmap(context, folder(context) + "logo_bg.png");
	}

	static public Bitmap photoIconBig(Context context) {
		return bitmap(context, folder(context) + "screenshot_bttn_big.png");
	}

	static public Bitmap cameraBigBg(Context context) {
		return bitmap(context, folder(context) + "camera_bg.png");
	}

	static public Bitmap back(Context context) {
		return bitmap(context, folder(context) + "back_bttn.png");
	}

	static public Bitmap pressedBack(Context context) {
		return bitmap(context, folder(context) + "back_bttn_pressed.png");
	}

	/**
	 * Wraps the result of getBitmap in a BitmapDrawable that uses the context's resources for
	 * density. fileName must include its extension.
	 */
	public static Drawable getDrawable(Context context, String fileName) {
		return new BitmapDrawable(context.getResources(), getBitmap(context, fileName));
	}

	/**
	 * Returns null without touching the class loader when StringUtils.isEmpty reports the name
	 * empty. Otherwise it resolves the name inside the density folder, like the fixed accessors
	 * do.
	 */
	public static Bitmap getBitmap(Context context, String fileName) {
		return StringUtils.isEmpty(fileName) ? null : bitmap(context, folder(context) + fileName);
	}

	/**
	 * Derives two file names from one base. For imageName "back", the enabled and unpressed state
	 * shows "back.png", while the pressed and disabled states both show "back_active.png".
	 */
	public static Drawable getStateDrawable(Context context, String imageName) {

		StateListDrawable states = new StateListDrawable();

		states.addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed },
				getDrawable(context, imageName + ".png"));

		states.addState(new int[] { android.R.attr.state_pressed }, getDrawable(context, imageName + "_active.png"));

		states.addState(new int[] { -android.R.attr.state_enabled },
				getDrawable(context, imageName + "_active.png"));

		return states;
	}

	/**
	 * Tints the "color.png" image with color. SRC_ATOP keeps the image's alpha, so only its opaque
	 * pixels take the color. The pressed state reuses the same tinted drawable and lays a 4-pixel
	 * white stroke over it through a LayerDrawable.
	 */
	public static Drawable getColorStateDrawable(Context context, int color) {

		StateListDrawable states = new StateListDrawable();

		Drawable normalState = getDrawable(context, "color.png");
		normalState.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

		// With no shape set, the ShapeDrawable strokes the rectangle of its bounds, which gives a
		// white frame around the tinted image.
		ShapeDrawable shape = new ShapeDrawable();
		shape.getPaint().setColor(Color.WHITE);
		shape.getPaint().setStyle(Style.STROKE);
		shape.getPaint().setStrokeWidth(4);

		Drawable pressedState = new LayerDrawable(new Drawable[] { normalState, shape });

		states.addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, normalState);

		states.addState(new int[] { android.R.attr.state_pressed }, pressedState);

		return states;
	}

    public static Bitmap autorisationLogo(Context context) {
        return bitmap(context, folder(context) + "autorisation_logo.png");
    }
}
