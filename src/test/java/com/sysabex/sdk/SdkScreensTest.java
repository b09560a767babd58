/*
 * Drives the testing SDK's screens end to end under Robolectric. Each test starts MainView, taps
 * the floating label's buttons and walks the chain of SysabexScreen activities, building each
 * started intent by hand with next and feeding results back with returnTo. The fields start,
 * preview and shotPath are set by shootFromLabel and read by later steps, so it must run first in
 * the tests that use them. Requests go to the server held by TestLSSCoachApplication, whose
 * recorded bodies the tests inspect, and await polls the main looper until background work lands.
 */
package com.sysabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tortaren.lsslite.AppTestSupport.await;
import static com.tortaren.lsslite.AppTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysabex.sdk.activity.InnerLockActivityLogic;
import com.sysabex.sdk.activity.StartActivityLogic;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.view.ImageAttachmentItem;
import com.sysabex.sdk.view.RequirementHeader;
import com.sysabex.standin.StandInServer;
import com.tortaren.lsslite.LSSCoachApplication;
import com.tortaren.lsslite.MainView;
import com.tortaren.lsslite.TestLSSCoachApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The testing SDK's screens as a tester uses them from the app's floating label, against the
 * service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by shootFromLabel to the start screen; after the issue screen is left, its next started
	 * activity is read again.
	 */
	private SysabexScreen start;
	/**
	 * Path from the screenshot intent's screenshot_path extra; the tests overwrite, decode or
	 * check for the deletion of this file.
	 */
	private String shotPath;
	private SysabexScreen preview;

	@Test
	public void labelOpensTheStartScreen() throws Exception {
		SysabexScreen start = openStartScreen();
		assertTrue(SysabexScreen.getLogic() instanceof StartActivityLogic);
		String shown = texts(start.getWindow().getDecorView());
		// texts joins the visible texts with '|', so each substring check pins both the content
		// and the order of neighbouring views.
		assertTrue(shown, shown.contains("Stand-in Quality Lab|LSS Coach Lite 1.0|") && shown.contains("REQ-1|Open the DMAIC phase overview|")
				&& shown.contains("Post issue"));
		assertEquals(View.VISIBLE, start.findViewById(6).getVisibility());
	}

	@Test
	public void screenshotIssueIsSentWithItsAttachment() throws Exception {
		SysabexScreen post = shootFromLabel();
		// Saving finishes the preview, and returnTo hands its result to the issue screen so that
		// the screenshot is listed there.
		byText(preview, "Save").performClick();
		returnTo(post, preview);

		edit(post, (View) post.findViewById(42).getParent(), "Tapping Compute DPMO shows nothing.");
		post.findViewById(5).performClick();
		// Clicking view 5 with only a description filled raises this alert instead of sending; the
		// same click sends the issue once the summary is set.
		assertEquals("Please fill summary", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		edit(post, (View) post.findViewById(11).getParent(), "DPMO missing");
		((Spinner) post.findViewById(12)).setSelection(1);
		((Spinner) post.findViewById(13)).setSelection(2);
		// Spinner selections reach their listeners through posted messages, so the looper runs
		// before the labels are read.
		idle();
		assertTrue(texts(post.getWindow().getDecorView()).contains("Type: Feature|Severity: High|"));

		// leaving the screen keeps the draft
		post.onBackPressed();
		// The back press finishes the issue screen; view 5 on the start screen opens a new one,
		// which must show every field typed before, in this order.
		start.findViewById(5).performClick();
		SysabexScreen again = next(shadowOf(start).getNextStartedActivity());
		assertTrue(texts(again.getWindow().getDecorView()).contains("DPMO missing|Type: Feature|Severity: High|DESCR|Tapping Compute DPMO shows nothing.|"));

		again.findViewById(5).performClick();
		// Sending happens off the main thread, so the test polls until the server has recorded a
		// post_issue body.
		await(5, () -> !server().received("post_issue").isEmpty());
		String body = server().received("post_issue").get(0);
		// Here spinner position 1 arrives as tracker 2 and position 2 as priority 3; the
		// attachment goes by the screenshot's file name only.
		assertTrue(body, body.contains("\"tracker\":2,\"priority\":3,\"subject\":\"DPMO missing\",\"description\":\"Tapping Compute DPMO shows nothing.\",\"rid\":11")
				&& body.contains("\"name\":\"" + new File(shotPath).getName()));
		// The screen finishes only after the reply; the toast is read after that.
		await(5, again::isFinishing);
		assertEquals("The issue was sent", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshotIsEditedAndSavedBack() throws Exception {
		SysabexScreen post = shootFromLabel();
		preview.findViewById(37).performClick();
		SysabexScreen editor = next(shadowOf(preview).getNextStartedActivity());
		ImageView image = (ImageView) editor.findViewById(25);
		Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// A drag with the default tool from (20, 20) to (120, 20) must draw red through (50, 20).
		drag(image, 20, 20, 120, 20);
		assertEquals(Color.RED, picture.getPixel(50, 20));
		// the third colour, then an arrow
		touch(((ViewGroup) editor.findViewById(35)).getChildAt(2), MotionEvent.ACTION_UP, 1, 1);
		editor.findViewById(32).performClick();
		drag(image, 20, 60, 120, 60);
		// (100, 60) lies on the arrow dragged from (20, 60) to (120, 60), so it takes the colour
		// picked on the palette.
		assertEquals(Color.rgb(0, 126, 200), picture.getPixel(100, 60));
		editor.findViewById(30).performClick();
		// An unchangeable copy taken before the text step, so that any change the text makes to
		// the bitmap can be detected.
		Bitmap before = picture.copy(picture.getConfig(), false);
		// The first touch opens a text field, which takes "here"; the touch after it, away from
		// the field, must leave the bitmap different from the copy.
		touch(image, MotionEvent.ACTION_DOWN, 20, 100);
		first(editor.getWindow().getDecorView(), EditText.class).setText("here");
		touch(image, MotionEvent.ACTION_DOWN, 200, 300);
		assertFalse(before.sameAs(picture));
		// the crop dims what lies outside it; undo takes it back, redo brings it again
		editor.findViewById(31).performClick();
		// The crop's dimming shows only after posted work has run.
		idle();
		int dimmed = picture.getPixel(50, 20);
		// The red line's red channel, 255 before, must fall below 200 once dimmed.
		assertTrue(Integer.toHexString(dimmed), Color.red(dimmed) < 200);
		editor.findViewById(23).performClick();
		assertEquals(Color.RED, picture.getPixel(50, 20));
		editor.findViewById(24).performClick();
		assertEquals(dimmed, picture.getPixel(50, 20));

		// Saving finishes the editor with the unchanged path in its result; returnTo passes it on
		// to the preview and then to the issue screen.
		editor.findViewById(33).performClick();
		returnTo(preview, editor);
		assertEquals(shotPath, shadowOf(preview).getResultIntent().getStringExtra("com.sysabex.lib.path_key"));
		returnTo(post, preview);
		int saved = BitmapFactory.decodeFile(shotPath).getPixel(50, 20);
		// The file on disk keeps the crop: at (50, 20) a darkened red, red above 100 and green
		// below 50.
		assertTrue(Integer.toHexString(saved), Color.red(saved) > 100 && Color.green(saved) < 50);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void strokesLandUnderTheFingerOnAnImageOfAnotherShape() throws Exception {
		// Only the file at shotPath is replaced; the preview then opens the editor on the wide
		// picture.
		shootFromLabel();
		// 640 x 300 shown 320 x 300: x counts twice, y once
		Bitmap wide = Bitmap.createBitmap(640, 300, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.WHITE);
		try (FileOutputStream out = new FileOutputStream(shotPath)) {
			wide.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		preview.findViewById(37).performClick();
		SysabexScreen editor = next(shadowOf(preview).getNextStartedActivity());
		ImageView image = (ImageView) editor.findViewById(25);
		Bitmap picture = ((BitmapDrawable) image.getDrawable()).getBitmap();
		drag(image, 100, 50, 200, 50);
		// The drag from view x 100 to 200 lands on image x 200 to 400, so (300, 50) lies in the
		// middle of the stroke.
		assertEquals(Color.RED, picture.getPixel(300, 50));
		// View 32, the tool that drew the arrow in the test before, must map the finger the same
		// way at y 150.
		editor.findViewById(32).performClick();
		drag(image, 100, 150, 200, 150);
		assertEquals(Color.RED, picture.getPixel(300, 150));
		// the crop's frame, 70 in from each side of the view, is (140, 70) to (500, 230) on the image
		editor.findViewById(31).performClick();
		idle();
		// (450, 200) lies inside the frame and stays white, while (100, 200) lies left of x 140
		// and is dimmed.
		assertEquals(Color.WHITE, picture.getPixel(450, 200));
		assertTrue(Color.red(picture.getPixel(100, 200)) < 200);
	}

	@Test
	public void attachmentsAreListedPreviewedDeletedAndLimited() throws Exception {
		SysabexScreen post = shootFromLabel();
		byText(preview, "Save").performClick();
		returnTo(post, preview);
		// The rows sit in the first child of view 14; at first only the saved screenshot is there.
		ViewGroup list = (ViewGroup) ((ViewGroup) post.findViewById(14)).getChildAt(0);
		assertEquals(1, list.getChildCount());

		for (String name : new String[] { "step1.txt", "step2.txt", "step3.txt" }) {
			// Each file is written into the app's data directory so that the picker dialog lists
			// it, and the row whose "file" entry matches the name is clicked.
			Files.write(new File(app.getApplicationInfo().dataDir, name).toPath(), "Open Compute DPMO".getBytes());
			post.findViewById(16).performClick();
			ListView files = (ListView) ShadowDialog.getLatestDialog().findViewById(21);
			for (int i = 0; i < files.getCount(); i++) {
				if (name.equals(((Map<?, ?>) files.getItemAtPosition(i)).get("file"))) {
					files.performItemClick(null, i, i);
				}
			}
			idle();
		}
		// The screenshot and three files reach the limit of 4, so one more add gives the alert
		// instead of the picker.
		assertEquals(4, list.getChildCount());
		assertTrue(texts(list).contains("step3.txt|"));
		post.findViewById(16).performClick();
		assertEquals("Maximum attachments number is 4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// the screenshot: its preview, deleted there
		first(list, ImageAttachmentItem.class).findViewById(37).performClick();
		SysabexScreen attachment = next(shadowOf(post).getNextStartedActivity());
		attachment.findViewById(18).performClick();
		// Presses the positive button of the question shown by the delete click.
		confirm();
		returnTo(post, attachment);
		assertEquals(3, list.getChildCount());
		// Deleting from the preview removes the screenshot file from disk as well as its row.
		assertFalse(new File(shotPath).exists());
		// a file, deleted from the list
		list.getChildAt(0).findViewById(18).performClick();
		confirm();
		assertEquals(2, list.getChildCount());
	}

	@Test
	public void requirementIsFailedAndListedByStatus() throws Exception {
		SysabexScreen start = openStartScreen();
		((View) first(start.getWindow().getDecorView(), RequirementHeader.class).getParent()).performClick();
		SysabexScreen list = next(shadowOf(start).getNextStartedActivity());
		// the requirement in progress opens at once
		SysabexScreen details = next(shadowOf(list).getNextStartedActivity());
		await(5, () -> texts(details.getWindow().getDecorView()).contains("Define, Measure, Analyze, Improve and Control are shown with their tools"));
		byText(details, "Failed").performClick();
		await(5, details::isFinishing);
		// The Failed button sends status 3 for requirement 11; the status filter on the list sends
		// the same number in the next requests.
		assertTrue(server().received("requirement_result").get(0).contains("\"rid\":11,\"status\":3"));
		returnTo(list, details);

		byText(list, "Failed").performClick();
		// In tree order: an id, its priority and title, then the id of the next row.
		await(5, () -> texts(list.getWindow().getDecorView()).contains("REQ-1|HIGH|Read the roles in the organisation|REQ-6|"));
		// a full first page asks for the next one once the list draws its loading row
		await(5, () -> server().received("requirements").toString().contains("\"page\":1,\"status\":3"));
		// Position 1 is the row after REQ-1 in the failed list.
		first(list.getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
		SysabexScreen other = next(shadowOf(list).getNextStartedActivity());
		await(5, () -> texts(other.getWindow().getDecorView()).contains("Each role has its description|Restart|"));
	}

	@Test
	public void profileLogoutAndTheLockScreens() throws Exception {
		SysabexScreen start = openStartScreen();
		// View 6, shown on the start screen, opens the profile screen.
		start.findViewById(6).performClick();
		SysabexScreen user = next(shadowOf(start).getNextStartedActivity());
		await(5, () -> texts(user.getWindow().getDecorView()).contains("ORGANIZATION|Stand-in Quality Lab|"));
		assertTrue(texts(user.getWindow().getDecorView()).contains("Dana Reyes|Tester|dana.reyes@example.org|"));
		byText(user, "Logout").performClick();
		// After logout the lock screen is started from the application, not from the profile
		// screen.
		SysabexScreen lock = next(shadowOf(app).getNextStartedActivity());
		assertTrue(Sysabex.getIsLocked());
		assertEquals(View.VISIBLE, byText(lock, "Sign In").getVisibility());
		// the identity app is missing: its install page is offered
		await(5, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not installed"));
		confirm();
		// Confirming the question starts a view intent to the store page of the identity app.
		assertEquals("market://details?id=com.sysabex.identity", shadowOf(lock).getNextStartedActivity().getDataString());

		// sign-in refused without a network: the lock screen offers the reload
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the network can be restored for the next step.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// restart runs the application's onCreate again, so the SDK's start-up checks run with the
		// network now removed.
		restart();
		lock = next(shadowOf(app).getNextStartedActivity());
		assertTrue(texts(lock.getWindow().getDecorView()).contains("Internet connection problem|"));
		assertEquals(View.VISIBLE, byText(lock, "Try again").getVisibility());

		// a build the project does not know is only recorded; the label opens the inner lock
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The package info is changed before the restart, so the next start-up reports a different
		// versionCode; the test then waits for the stored error code instead of a lock screen.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 99;
		restart();
		await(5, () -> Storage.instance().getAuthErrorCode() == 74);
		// The label is looked up in a newly built MainView's window after the restart.
		View label = label(Robolectric.buildActivity(MainView.class).setup().get());
		tap(buttons(label).get(0));
		SysabexScreen splash = next(shadowOf(app).getNextStartedActivity());
		SysabexScreen inner = next(shadowOf(splash).getNextStartedActivity());
		// getLogic tells which logic the shared SysabexScreen class now runs.
		assertTrue(SysabexScreen.getLogic() instanceof InnerLockActivityLogic);
		assertTrue(texts(inner.getWindow().getDecorView()).contains("This build of the application is not in the project|"));
		inner.onBackPressed();
		assertTrue(inner.isFinishing());
	}

	/** The start screen, from the label's open button. */
	SysabexScreen openStartScreen() throws Exception {
		// Button 0 is the open button; it starts a splash screen from the application, and the
		// splash starts the start screen.
		tap(buttons(label(startApp())).get(0));
		SysabexScreen splash = next(shadowOf(app).getNextStartedActivity());
		return next(shadowOf(splash).getNextStartedActivity());
	}

	/**
	 * The label's screenshot button: the start screen hands on to the issue screen, which first
	 * shows the new screenshot on the attachment screen (preview).
	 */
	SysabexScreen shootFromLabel() throws Exception {
		tap(buttons(label(startApp())).get(1));
		Intent[] shot = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled, as lambdas capture only
		// effectively final locals; the screenshot intent appears after a delay, so it is polled.
		await(5, () -> (shot[0] = shadowOf(app).getNextStartedActivity()) != null);
		shotPath = shot[0].getStringExtra("screenshot_path");
		// The screenshot intent opens the start screen, which starts the issue screen, which in
		// turn starts the preview.
		start = next(shot[0]);
		SysabexScreen post = next(shadowOf(start).getNextStartedActivity());
		preview = next(shadowOf(post).getNextStartedActivity());
		return post;
	}

	/** Opens the text screen from this part of the issue screen, types the text and brings it back. */
	static void edit(SysabexScreen post, View field, String text) {
		field.performClick();
		SysabexScreen editor = next(shadowOf(post).getNextStartedActivity());
		first(editor.getWindow().getDecorView(), EditText.class).setText(text);
		byText(editor, "Done").performClick();
		returnTo(post, editor);
	}

	MainView startApp() throws Exception {
		// With the first-run flag set to "no" in the default preferences, MainView opens past the
		// tutorial.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(LSSCoachApplication.isAppRun1stTime, "no").commit();
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		// The SDK starts up asynchronously; the label is looked up only after that.
		await(5, Sysabex::isInitialized);
		return main;
	}

	/** The floating label once its buttons show their icons. */
	static View label(Activity activity) throws Exception {
		View[] label = new View[1];
		// The label counts as ready only once the view with this id holds both buttons and the
		// first one's child is an ImageView.
		await(5, () -> (label[0] = activity.getWindow().getDecorView().findViewById(10304)) != null
				&& buttons(label[0]).size() == 2 && ((ViewGroup) buttons(label[0]).get(0)).getChildAt(0) instanceof ImageView);
		return label[0];
	}

	/** The label's two buttons: open, screenshot. */
	static ArrayList<ViewGroup> buttons(View view) {
		ArrayList<ViewGroup> found = new ArrayList<ViewGroup>();
		// Only views whose class is exactly FrameLayout count as buttons, and their own children
		// are not searched; any other group is searched deeper, in child order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View child = ((ViewGroup) view).getChildAt(i);
			if (child.getClass() == android.widget.FrameLayout.class) {
				found.add((ViewGroup) child);
			} else {
				found.addAll(buttons(child));
			}
		}
		return found;
	}

	/** A new process of the app. */
	void restart() {
		app.onCreate();
		idle();
	}

	static SysabexScreen next(Intent intent) {
		// All SDK screens are the same activity class; Robolectric does not start activities
		// itself, so each intent is checked and built here.
		assertEquals(SysabexScreen.class.getName(), intent.getComponent().getClassName());
		SysabexScreen screen = Robolectric.buildActivity(SysabexScreen.class, intent).setup().get();
		idle();
		return screen;
	}

	/** With the real request code: receiveResult would match the equal SDK intents to the last one. */
	static void returnTo(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		// Takes the caller's next recorded request; the identity check makes sure it is the
		// request that started this screen, whose request code then goes back with the finished
		// screen's result code and intent.
		var request = shadowOf(caller).getNextStartedActivityForResult();
		assertTrue(request.intent == finished.getIntent());
		shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle();
	}

	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void tap(View view) {
		// A down and an up at (1, 1), each followed by a looper run.
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		touch(view, MotionEvent.ACTION_UP, 1, 1);
	}

	static void drag(View view, int x1, int y1, int x2, int y2) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y1);
		// One move at the midpoint and one at the end, so the view sees a path: (20, 20) to (120,
		// 20) moves through (70, 20).
		touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(view, MotionEvent.ACTION_MOVE, x2, y2);
		touch(view, MotionEvent.ACTION_UP, x2, y2);
	}

	static void touch(View view, int action, int x, int y) {
		// Down time and event time are both the current uptime, with no meta state.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle();
	}

	static View byText(Activity activity, String text) {
		ArrayList<TextView> all = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), TextView.class, all);
		for (TextView view : all) {
			// Only a text equal in full matches; the first one in tree order is returned, and the
			// test fails when none exists.
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		throw new AssertionError("no " + text);
	}

	static <T extends View> T first(View root, Class<T> type) {
		ArrayList<T> all = new ArrayList<T>();
		collect(root, type, all);
		// Throws IndexOutOfBoundsException when no view of the type lies under root.
		return all.get(0);
	}

	static <T extends View> void collect(View view, Class<T> type, ArrayList<T> found) {
		// The root is checked before its children, which gives a depth-first pre-order.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), type, found);
		}
	}

	/** The texts of the shown views in tree order, each followed by '|'. */
	static String texts(View view) {
		StringBuilder text = new StringBuilder();
		// Empty texts add nothing, so no "||" appears; a view that is not VISIBLE hides its whole
		// subtree, because the loop requires the same condition.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('|');
		}
		for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	static StandInServer server() {
		// The server is a static field of the test application, so its recorded requests can be
		// read across screens.
		return TestLSSCoachApplication.server;
	}
}
