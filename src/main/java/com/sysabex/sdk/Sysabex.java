/*
 * Runs a single SDK instance that authenticates the app, starts tracking, and opens SDK screens.
 * initialize reads the project key from manifest metadata and builds the instance, and the
 * constructor starts an asynchronous auth request. Web callbacks are posted to the shared Handler,
 * where parseAuthResponse stores the auth payload, starts the tracking services once, loads the
 * first in-progress requirement and broadcasts AUTHORIZED_ACTION. Most state is static but is
 * reached through _instance, so the public static methods that use _instance need initialize to
 * have run first. Clicks on the floating label come back through onOpen and onScreenshot, which
 * launch SysabexScreen.
 */
package com.sysabex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.widget.Toast;

import com.sysabex.common.settings.Config;
import com.sysabex.sdk.activity.ActivityLogic;
import com.sysabex.sdk.model.Crash;
import com.sysabex.sdk.model.Requirement;
import com.sysabex.sdk.model.RequirementStatus;
import com.sysabex.sdk.storage.Storage;
import com.sysabex.sdk.tools.AttachmentHelper;
import com.sysabex.sdk.tools.FileUtility;
import com.sysabex.sdk.tools.Log;
import com.sysabex.sdk.tools.MetadataReader;
import com.sysabex.sdk.tools.StringHelper;
import com.sysabex.sdk.utility.ActivityTracker;
import com.sysabex.sdk.utility.CrashLogger;
import com.sysabex.sdk.utility.Logger;
import com.sysabex.sdk.utility.ShakeIndicator;
import com.sysabex.sdk.utility.StateChecker;
import com.sysabex.sdk.utility.UberTimer;
import com.sysabex.sdk.view.CrashSender;
import com.sysabex.sdk.view.MessageDialogUtils;
import com.sysabex.sdk.view.value.StringProvider;
import com.sysabex.sdk.webaccess.IWebListener;
import com.sysabex.sdk.webaccess.UrlScheme;
import com.sysabex.sdk.webaccess.WebClient;
import com.sysabex.sdk.webaccess.parameters.AuthPayload;
import com.sysabex.sdk.webaccess.parameters.RequirementsPayload;
import com.sysabex.sdk.webaccess.parameters.Response;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four listener interfaces so the one instance receives crash, app state, shake and
 * label callbacks.
 */
public final class Sysabex implements StateChecker.IListener, ShakeIndicator.IListener, IUbertesterListener, CrashLogger.IListener
{
    /**
     * Set only by initialize; reInit, processResponseIfError, setIsLocked and showLockScreen
     * dereference it without checking.
     */
    private static Sysabex _instance;
    /**
     * Starts true and is cleared by the constructor; while true, onCrash and onStateChanged do
     * nothing.
     */
    private static boolean _ignore = true;
    /**
     * Guards initialize so that only its first accepted call builds an instance.
     */
    private static boolean _isInited = false;  
    private static boolean _isLocked = false;
    private static String API_KEY;
    private static String _appPath;
    /**
     * Created when the class loads, so it posts to the looper of the thread that loaded Sysabex;
     * all web responses are handed to this thread.
     */
    private static Handler _handler = new Handler();
    /**
     * Becomes true only after the requirements response is handled, not when auth itself succeeds;
     * isInitialized reports this flag.
     */
    private static boolean _isAuthorized = false;    
    /**
     * Makes startLibraryWork a one-time step, even when reInit authenticates again.
     */
    private static boolean _isLibraryStarted = false;
    /**
     * processError reads this mode, and only the default mode turns error code 74 into a broadcast
     * instead of the lock screen.
     */
    private static LockingMode _lockingMode = LockingMode.LockingModeDisableSysabexIfBuildNotExist;
    private UTActivityLifecycle _utActivityLifecicle;    
    /**
     * True while an SDK screen launched from the label is expected to be open; it blocks a second
     * launch and locks the label.
     */
    private boolean _isLibraryActive = false;    
    private ViewInjector _labelSupporter;
    private Application _context;
    private ActivateMode _openMode; 
    private String _packageName;
    private static IAppLocker _appLocker;     
    
    /**
     * Broadcast after a successful auth and requirements load, and also when error 74 is recorded.
     */
    public static final String AUTHORIZED_ACTION = "com.sysabex.sdk.AUTHORIZED";
    /**
     * Read by checkForCrash from the app data directory.
     */
    private final static String CRASH_FILE = "crashfile.txt";
    /**
     * Holds the most recent sign-in toast so hasToast can check whether it is still on screen.
     */
    private static Toast _toast;

    /**
     * Mirrors the active flag into the label lock, so the label stops reacting while an SDK screen
     * is open.
     */
    private void setIsLibraryActive(boolean isLibraryActive){
        _isLibraryActive = isLibraryActive;
        if(_labelSupporter != null)
            _labelSupporter.setIsLocked(isLibraryActive);
    }

    private Sysabex(final String api_key, final Application app, ActivateMode openMode){

        _isAuthorized = false;
        Log.w("Sysabex", "");
        // A locker is built only when none exists; initialize calls destroy first, so each
        // accepted initialize creates a fresh one.
        if((_appLocker == null))
        {
        	Log.w("Sysabex::_appLocker", "_appLocker==null");
        	AppLockerFactory lockerFactory = new AppLockerFactory();
        	_appLocker = lockerFactory.getLocker(app);        	        
        }
        
        _openMode = openMode;
        _context = app;
        // Clearing the flag turns on crash and state reporting for this instance.
        _ignore = false;

        //get app path
        Log.w("Sysabex::app.getPackageManager()", "before");
        PackageManager packageManager = app.getPackageManager();
        _packageName = app.getPackageName();
        Log.w("Sysabex::app.getPackageManager()", _packageName);
        WebClient.setContext(_context);
        // If the package lookup fails, _appPath keeps its previous value (null the first time),
        // and the crash file and tracker paths are built from it.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(_packageName, 0);
            _appPath = packageInfo.applicationInfo.dataDir;
            Log.w("Sysabex::_appPath", _appPath);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("Sysabex::NameNotFoundException", e.getMessage());
        }

        //attachment init
        AttachmentHelper.getInstance(_context).loadPathsOfSavedScreenShots();
        // Must be assigned before makeAuth, which reads the key through getApiKey.
        API_KEY = api_key;
        makeAuth();

        //settings for buttons
        if(_openMode == ActivateMode.Buttons){
            _labelSupporter = new ViewInjector();
            _labelSupporter.setListener(this);
            // Gate checked before each screenshot: when AttachmentHelper refuses more attachments,
            // it locks the label, shows an alert that unlocks the label in its callback, and
            // returns false.
            _labelSupporter.setCanScreenshotExecute(new ViewInjector.ICanScreenshotExecute() {
                @Override
                public boolean canExecute(Context context) {

                    boolean canExecute = true;

                    if(!AttachmentHelper.canAddScreenshot()){

                        canExecute = false;

                        _labelSupporter.setIsLocked(true);

                        MessageDialogUtils.showAlertDialog(context, StringProvider.attachmentNumberWarnMessage(4),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        _labelSupporter.setIsLocked(false);

                                    }
                                }, false);

                    }

                    return canExecute;

                }
            });
        }

    }

    //<editor-fold desc="Listener region">
    public interface IListener {
        void onAuthRequestCompleted(boolean success);
    }
    //</editor-fold>

    //<editor-fold desc="Authorization region">

    public static void reInit(){
        setIsLocked(false);

        _isAuthorized = false;

        AttachmentHelper.getInstance(_instance._context).loadPathsOfSavedScreenShots();
        AttachmentHelper.getInstance(_instance._context).clearAttachments();

        _instance.makeAuth();

        setIsActive(false);
    }

    /**
     * A non-zero code sets label state 2 and goes to processError. Code 0 fills Storage, shows the
     * sign-in toast, starts the library services and then asks for in-progress requirements. The
     * final authorized state is set only in that nested callback.
     */
    private void parseAuthResponse(Response authResponse){

        int responseCode = authResponse.getResponceCode();
        if(responseCode != 0){
            if(_labelSupporter != null) {
                _labelSupporter.setLabelState(2);
            }
            processError(authResponse);
        }else {

            AuthPayload authPayload = (AuthPayload)authResponse.getPayload();

            Storage.instance().init(authPayload);

            if(Storage.instance().getUser() != null){
                showAuthToast(Storage.instance().getUser().getFullName());
            }

            startLibrary();

            // Requirements
            WebClient.requirements(Storage.instance().getAccessToken(), Storage.instance().getUser().getID(), 0, RequirementStatus.InProgress, new IWebListener() {
                @Override
                public void onResponse(final Response response) {

                    // Posted to the handler so Storage, label and flag updates run on the
                    // handler's thread.
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            RequirementsPayload reqPayload = (RequirementsPayload)response.getPayload();

                            // For example, with three requirements only the first is stored; a
                            // missing or empty list stores null.
                            if(reqPayload != null && reqPayload.getRequirements() != null && reqPayload.getRequirements().size() != 0){

                                Requirement req = reqPayload.getRequirements().get(0);

                                Storage.instance().setRequirement(req);

                            }else {
                                Storage.instance().setRequirement(null);
                            }

                            if (_labelSupporter != null) {
                                _labelSupporter.setLabelState(1);
                            }

                            _isAuthorized = true;

                            raiseOnAuth();

                        }
                    });

                }
            });
        }


    }

    /**
     * Error 74 under the default locking mode is recorded in Storage and broadcast without
     * blocking the app. Any other code, or any other mode, opens the lock screen with the server's
     * message and URL scheme.
     */
    private void processError(Response response){

        int responseCode = response.getResponceCode();
        UrlScheme urlScheme = response.getUrlScheme();

        if(responseCode == 74  && _lockingMode == LockingMode.LockingModeDisableSysabexIfBuildNotExist){

            Storage.instance().setAuthError(responseCode, urlScheme, response.getErrorMessage());

            raiseOnAuth();

        }else {

            showLockScreen(response.getErrorMessage(), urlScheme);

        }
    }

    /**
     * Static entry for other components to send a failed response through the same error handling.
     */
    public static void processResponseIfError(Response response){
        _instance.processError(response);
    }

    /**
     * Returns the authorization flag rather than _isInited, so it stays false until requirements
     * have loaded.
     */
    public static boolean isInitialized(){
        return _isAuthorized;
    }

    private void raiseOnAuth(){
        _context.sendBroadcast(new Intent(AUTHORIZED_ACTION));
    }

    private Intent getStartIntent(){
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Application
        // context, not from an activity.
        return new Intent(_context, SysabexScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("activity_key", ActivityLogic.SPLASH_SCREEN);
    }

    private Intent getScreenshotIntent(String screenshotPath){
        // Opens SysabexScreen at the START logic and passes the saved screenshot path along with a
        // screenshot marker.
        Intent screenshotIntent = new Intent(_context, SysabexScreen.class);
        screenshotIntent.putExtra("activity_key", ActivityLogic.START);
        screenshotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        screenshotIntent.putExtra("screenshot", true);
        screenshotIntent.putExtra("screenshot_path", screenshotPath);
        return  screenshotIntent;
    }

    /**
     * Shows nothing for a null or empty name, which also leaves _toast at its previous value.
     */
    private void showAuthToast(String fullyUserName){

        if(!StringHelper.isNullOrEmpty(fullyUserName)){

            CharSequence text = "Signed in as " + fullyUserName;

            int duration = Toast.LENGTH_SHORT;

            _toast = Toast.makeText(_context, text, duration);

            _toast.show();

        }

    }

    public static boolean hasToast(){

        boolean hasToast = false;

        // Any exception while reading the toast's view counts as no toast being shown.
        try {

            if(_toast != null && _toast.getView().isShown())
                hasToast = true;

        }catch (Exception e){
        }


        return hasToast;

    }

    /**
     * Locking also locks the label, but unlocking leaves the label alone; the label lock is
     * cleared only through setIsActive or the screenshot flow.
     */
    public static void setIsLocked(boolean isLocked){
        _isLocked = isLocked;

        if(_isLocked){
            if(_instance._labelSupporter != null)
                _instance._labelSupporter.setIsLocked(true);
        }

    }

    public static boolean getIsLocked(){
        return _isLocked;
    }

    //</editor-fold>

    //<editor-fold desc="Auth action region">
    private void makeAuth(){

        if(!StringHelper.isNullOrEmpty(API_KEY)){
            // let's try to get data from our configuration file
            WebClient.SERVER_URL_FROM_CONFIG_FILE = Config.serverUrl();
            WebClient.auth(getApiKey(), _context, new IWebListener() {
                @Override
                public void onResponse(final Response response) {
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            parseAuthResponse(response);
                        }
                    });
                }
            });

        }
    }
    //</editor-fold>

    //<editor-fold desc="Thread work and run library">
    private void startLibraryWork(){

        if(!_isLibraryStarted){

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ActivityTracker.getInstance().init(_appPath, UberTimer.instance(), _handler);
                _utActivityLifecicle = new UTActivityLifecycle();
                _context.registerActivityLifecycleCallbacks(_utActivityLifecicle);
            }

            _isLibraryStarted = true;
            CrashLogger.enableCrashLogging(this, false);
            StateChecker.instance().setListener(this);

            StateChecker.instance().start(_context, UberTimer.instance());
            Logger.getInstance().init(_appPath, UberTimer.instance(), _handler);
            ShakeIndicator.instance().start(_context);
            ShakeIndicator.instance().registerListener(this);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkForCrash();
                }
            }).start();

        }
    }

    private static void startLibrary(){
        _instance.startLibraryWork();
    }

    /**
     * Uploads a crash saved by an earlier run. The file is deleted only when the upload returns
     * code 0, so a failed upload is tried again on the next start. Unparsable JSON returns early
     * and leaves the file in place.
     */
    private void checkForCrash(){

        String crashFilePath = _appPath + File.separator + CRASH_FILE;
        File crashFile = new File(crashFilePath);

        if(crashFile.exists()){
            String crashStr = FileUtility.readFileText(crashFile);

            if(!StringHelper.isNullOrEmpty(crashStr, true)){

                JSONObject jsObject;
                try {
                    jsObject = new JSONObject(crashStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                Crash crash = Crash.desiarialize(jsObject);
                if(crash != null){
                    WebClient.postCrash(crash, _context, new IWebListener() {
                        @Override
                        public void onResponse(Response response) {
                            if(response.getResponceCode() == 0)
                                crashFile.delete();
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the lock screen from the Application context and marks the SDK inactive only when the
     * label exists.
     */
    public static void showLockScreen(final String message, final UrlScheme urlScheme){
        Intent i = new Intent(_instance._context, SysabexScreen.class);
        i.putExtra("activity_key", ActivityLogic.LOCK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("com.sysabex.lib.Message", message);
        i.putExtra("url_scheme", urlScheme);
        _instance._context.startActivity(i);
        if(_instance._labelSupporter != null)
            setIsActive(false);
    }
    //</editor-fold>

    //<editor-fold desc="Work with _appLocker ">
    public static void destroyAppLocker(){
        if(_appLocker != null){
            _appLocker.destroy();
            _appLocker = null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Events region">
    @Override
    public void onCrash(Thread.UncaughtExceptionHandler defaultExceptionHandler, Thread runningThread, Throwable error, String logs) {

        // Hands the crash, logs and default handler to CrashSender only while reporting is
        // enabled.
        if(!_ignore){
            CrashSender crashSender = new CrashSender();
            crashSender.send(defaultExceptionHandler, runningThread, error, logs, _context);
        }
    }

    @Override
    public void onStateChanged(boolean isActive, long time) {

        if(!_ignore){
            // Reports foreground as "resume" and background as "suspend", along with the time
            // given by StateChecker.
            String message = isActive ? "resume" : "suspend";
            WebClient.trackState(Storage.instance().getAccessToken(), message, time, null);
        }

    }

    @Override
    public void onShake() {
    }
    //</editor-fold>

    //<editor-fold desc="Other actions in library">
    private void showStartActivity(){
        // Setting the active flag before starting the activity keeps a quick second tap from
        // opening another copy.
        if(!_isLibraryActive){
            setIsActive(true);
            _context.startActivity(getStartIntent());
        }
    }
    //</editor-fold>

    //<editor-fold desc="Public \ static method">

    public static String getApplicationDir(){
        return _appPath;
    }

    /**
     * Does nothing before initialize has created an instance.
     */
    public static void setIsActive(boolean isActive){
        if(_instance != null)
            _instance.setIsLibraryActive(isActive);
    }

    public static synchronized Logger logger(){
        return Logger.getInstance();
    }

    public static void initialize(Application app){
        initialize(app, LockingMode.LockingModeDisableSysabexIfBuildNotExist);
    }
    
    /**
     * Turns off SDK log output, then builds the instance only on the first call made with no
     * debugger attached; later calls return at once. The locking mode is stored before
     * construction because error handling reads it.
     */
    public static void initialize(Application app, LockingMode lockingMode){
    	Log.setEnable(false);
    	Log.w("initialize", "");
        if(!_isInited && !Debug.isDebuggerConnected()){
        	Log.w("initialize::app != null", String.valueOf(app != null));
        	Log.w("initialize", String.valueOf(_isInited));
            if(!_isInited){
                _lockingMode = lockingMode;
                _isInited = true;
                destroy();
                // The API key comes from the manifest metadata tag "sysabex_project_id".
                String apiKey = MetadataReader.readTag(app, "sysabex_project_id");
                Log.w("initialize::apikey", apiKey);
                _instance = new Sysabex(apiKey, app, ActivateMode.Buttons);
            }
        }
    }

    public static boolean isIgnored(){
        return _ignore;
    }
    public static void setIsIgnored(boolean ignored){
        _ignore = ignored;
    }

    public static String getApiKey(){
        return API_KEY;
    }
    
    /**
     * Releases the app locker and clears the lock flag; initialize calls it before building a new
     * instance.
     */
    public static void destroy()
    {
        destroyAppLocker();
        _isLocked = false;
    }
    //</editor-fold>

    //<editor-fold desc="Sysabex IListener">
    @Override
    public void onOpen() {
        showStartActivity();
    }

    @Override
    public void onScreenshot(String screenshotPath) {
        if (!_isLibraryActive) {
            setIsActive(true);
            _context.startActivity(getScreenshotIntent(screenshotPath));
        }
    }
    //</editor-fold>

}
