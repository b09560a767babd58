package com.sysabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.sysabex.sdk.activity.StartActivityLogic;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.utility.UberTimer;
import com.sysabex.sdk.view.Label;
import com.tortaren.lsslite.LSSCoachApplication;
import com.tortaren.lsslite.MainView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SdkScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void labelOpensTheStartScreen() throws Exception {
		SysabexScreen start = openStartScreen();
		assertTrue(SysabexScreen.getLogic() instanceof StartActivityLogic);
		String shown = texts(start.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Stand-in Quality Lab") && shown.contains("REQ-1") && shown.contains("Post issue"));
		assertNotNull(start.findViewById(6));
	}

	@Test
	public void screenshotIssueIsSentWithItsAttachment() throws Exception {
		SysabexScreen post = shootFromLabel();
		byText(preview, "Save").performClick();
		returnTo(post, previewIntent, preview);

		edit(post, ((View) post.findViewById(42).getParent()), 1026, "Tapping Compute DPMO shows nothing.");
		post.findViewById(5).performClick();
		assertEquals("Please fill summary", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		edit(post, ((View) post.findViewById(11).getParent()), 1025, "DPMO missing");
		((android.widget.Spinner) post.findViewById(12)).setSelection(1);
		((android.widget.Spinner) post.findViewById(13)).setSelection(2);
		idle();
		String shown = texts(post.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Type: Feature") && shown.contains("Severity: High") && shown.contains("DPMO missing"));

		// leaving keeps the draft
		post.onBackPressed();
		start.findViewById(5).performClick();
		post = next(shadowOf(start).getNextStartedActivity());
		shown = texts(post.getWindow().getDecorView());
		assertTrue(shown, shown.contains("DPMO missing") && shown.contains("Tapping Compute DPMO shows nothing."));

		post.findViewById(5).performClick();
		for (int i = 0; i < 60 && server().received("post_issue").isEmpty(); i++) {
			Thread.sleep(50);
		}
		idle();
		String body = server().received("post_issue").get(0);
		System.out.println("BODY " + body.substring(0, Math.min(600, body.length())));
		assertTrue(body, body.contains("\"subject\":\"DPMO missing\"") && body.contains("\"tracker\":2") && body.contains("\"priority\":3")
				&& body.contains("\"rid\":11") && body.contains("\"name\":\"" + new java.io.File(shotPath).getName()));
		assertEquals("The issue was sent", ShadowToast.getTextOfLatestToast());
		assertTrue(post.isFinishing());
	}

	@Test
	public void screenshotIsEditedAndSavedBack() throws Exception {
		SysabexScreen post = shootFromLabel();
		preview.findViewById(37).performClick();
		Intent editorIntent = shadowOf(preview).getNextStartedActivity();
		SysabexScreen editor = next(editorIntent);
		ImageView image = (ImageView) editor.findViewById(25);
		Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
		System.out.println("IMG " + image.getWidth() + "x" + image.getHeight() + " bmp " + picture.getWidth() + "x" + picture.getHeight() + " px " + Integer.toHexString(picture.getPixel(50, 20))+" "+Integer.toHexString(picture.getPixel(100, 60))+" "+Integer.toHexString(picture.getPixel(2, 2))+" "+Integer.toHexString(picture.getPixel(25, 110)));
		drag(image, 20, 20, 120, 20);
		System.out.println("after line px " + Integer.toHexString(picture.getPixel(50, 20))+" "+Integer.toHexString(picture.getPixel(100, 60))+" "+Integer.toHexString(picture.getPixel(2, 2))+" "+Integer.toHexString(picture.getPixel(25, 110)) + " undo enabled " + editor.findViewById(23).isEnabled());
		touch(((ViewGroup) editor.findViewById(35)).getChildAt(2), MotionEvent.ACTION_UP, 1, 1);
		editor.findViewById(32).performClick();
		drag(image, 20, 60, 120, 60);
		System.out.println("after arrow px " + Integer.toHexString(picture.getPixel(50, 20))+" "+Integer.toHexString(picture.getPixel(100, 60))+" "+Integer.toHexString(picture.getPixel(2, 2))+" "+Integer.toHexString(picture.getPixel(25, 110)));
		editor.findViewById(30).performClick();
		touch(image, MotionEvent.ACTION_DOWN, 20, 100);
		first(editor.getWindow().getDecorView(), EditText.class).setText("here");
		touch(image, MotionEvent.ACTION_DOWN, 200, 300);
		editor.findViewById(31).performClick();
		idle();
		System.out.println("after crop px " + Integer.toHexString(picture.getPixel(50, 20))+" "+Integer.toHexString(picture.getPixel(100, 60))+" "+Integer.toHexString(picture.getPixel(2, 2))+" "+Integer.toHexString(picture.getPixel(25, 110)));
		dump(editor.getWindow().getDecorView(), "");
		editor.findViewById(23).performClick();
		System.out.println("after undo px " + Integer.toHexString(picture.getPixel(50, 20))+" "+Integer.toHexString(picture.getPixel(100, 60))+" "+Integer.toHexString(picture.getPixel(2, 2))+" "+Integer.toHexString(picture.getPixel(25, 110)));
		editor.findViewById(24).performClick();
		System.out.println("after redo px " + Integer.toHexString(picture.getPixel(50, 20))+" "+Integer.toHexString(picture.getPixel(100, 60))+" "+Integer.toHexString(picture.getPixel(2, 2))+" "+Integer.toHexString(picture.getPixel(25, 110)));
		editor.findViewById(33).performClick();
		returnTo(preview, editorIntent, editor);
		returnTo(post, previewIntent, preview);
		Bitmap saved = BitmapFactory.decodeFile(shotPath);
		System.out.println("saved px " + Integer.toHexString(saved.getPixel(50, 20))+" "+Integer.toHexString(saved.getPixel(100, 60))+" "+Integer.toHexString(saved.getPixel(2, 2)));
	}

	static void drag(View view, int x1, int y1, int x2, int y2) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y1);
		touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(view, MotionEvent.ACTION_MOVE, x2, y2);
		touch(view, MotionEvent.ACTION_UP, x2, y2);
	}

	static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle();
	}

	/** Opens the text screen from this view of the issue screen, types the text and brings it back. */
	static void edit(SysabexScreen post, View field, int request, String text) {
		field.performClick();
		Intent intent = shadowOf(post).getNextStartedActivity();
		SysabexScreen editor = next(intent);
		first(editor.getWindow().getDecorView(), EditText.class).setText(text);
		byText(editor, "Done").performClick();
		returnTo(post, intent, editor);
	}

	static void returnTo(Activity caller, Intent started, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle();
	}

	private SysabexScreen start;
	private String shotPath;
	private Intent previewIntent;
	private SysabexScreen preview;

	/**
	 * The label's screenshot button: the start screen hands on to the issue screen, which shows the
	 * new screenshot on the attachment screen first (preview).
	 */
	SysabexScreen shootFromLabel() throws Exception {
		MainView main = startApp();
		tap(buttons(waitForLabel(main)).get(1));
		Intent shot = null;
		for (int i = 0; i < 60 && shot == null; i++) {
			Thread.sleep(50);
			idle();
			shot = shadowOf(app).getNextStartedActivity();
		}
		shotPath = shot.getStringExtra("screenshot_path");
		start = next(shot);
		SysabexScreen post = next(shadowOf(start).getNextStartedActivity());
		previewIntent = shadowOf(post).getNextStartedActivity();
		preview = next(previewIntent);
		return post;
	}

	SysabexScreen openStartScreen() throws Exception {
		MainView main = startApp();
		Label label = waitForLabel(main);
		tap(buttons(label).get(0));
		SysabexScreen splash = next(shadowOf(app).getNextStartedActivity());
		return next(shadowOf(splash).getNextStartedActivity());
	}

	/**
	 * The SDK keeps process-wide state; when an earlier test of this JVM started it, it is started
	 * again as in a new process of the app.
	 */
	@Before
	public void freshProcess() throws Exception {
		Object sdk = field(Sysabex.class, null, "_instance");
		if (sdk == null || field(Sysabex.class, sdk, "_context") == app) {
			return;
		}
		((ViewInjector) field(Sysabex.class, sdk, "_labelSupporter")).dispose();
		UberTimer.instance().stop();
		Constructor<UberTimer> timer = UberTimer.class.getDeclaredConstructor();
		timer.setAccessible(true);
		setStatic(UberTimer.class, "_instance", timer.newInstance());
		setStatic(Storage.class, "_instance", null);
		setStatic(AttachmentHelper.class, "_instance", null);
		setStatic(Sysabex.class, "_isInited", false);
		setStatic(Sysabex.class, "_isLibraryStarted", false);
		app.onCreate();
	}

	MainView startApp() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(LSSCoachApplication.isAppRun1stTime, "no").commit();
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		for (int i = 0; i < 100 && !Sysabex.isInitialized(); i++) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(Sysabex.isInitialized());
		return main;
	}

	static Label waitForLabel(Activity activity) throws Exception {
		for (int i = 0; i < 60; i++) {
			idle();
			View label = activity.getWindow().getDecorView().findViewById(10304);
			if (label != null && label.getVisibility() == View.VISIBLE && buttons(label).size() == 2) {
				return (Label) label;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no label");
	}

	/** The label's two buttons: open, screenshot. */
	static ArrayList<View> buttons(View view) {
		ArrayList<View> found = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View child = ((ViewGroup) view).getChildAt(i);
				if (child instanceof android.widget.FrameLayout) {
					found.add(child);
				} else {
					found.addAll(buttons(child));
				}
			}
		}
		return found;
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static SysabexScreen next(Intent intent) {
		assertEquals(SysabexScreen.class.getName(), intent.getComponent().getClassName());
		SysabexScreen screen = Robolectric.buildActivity(SysabexScreen.class, intent).setup().get();
		idle();
		return screen;
	}

	static View byText(Activity activity, String text) {
		ArrayList<TextView> all = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), TextView.class, all);
		for (TextView view : all) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		throw new AssertionError("no " + text);
	}

	static <T extends View> T first(View root, Class<T> type) {
		ArrayList<T> all = new ArrayList<T>();
		collect(root, type, all);
		return all.get(0);
	}

	static <T extends View> void collect(View view, Class<T> type, ArrayList<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), type, found);
		}
	}

	static String texts(View view) {
		StringBuilder text = new StringBuilder();
		if (view instanceof TextView) {
			text.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	static com.sysabex.standin.StandInServer server() throws Exception {
		return (com.sysabex.standin.StandInServer) field(Class.forName("com.tortaren.lsslite.TestLSSCoachApplication"), null, "server");
	}

	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void dump(View v, String ind) {
		System.out.println(ind + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility()
				+ (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " " + v.getWidth() + "x" + v.getHeight());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
}
