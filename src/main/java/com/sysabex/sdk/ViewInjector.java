/*
 * Keeps a floating Label on top of the newest app window. A Timer fires every 500 ms and posts
 * setLabel to the Handler. setLabel hides every copy of the label, then reuses or creates one on
 * the last decor view unless a sign-in toast is showing or the injector is locked. One label click
 * forwards onOpen. The other hides and locks the label while ScreenshotProvider captures the
 * screen, and onScreenshotSaved restores the label and forwards the saved path.
 */
package com.sysabex.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.sysabex.sdk.utility.ScreenshotProvider;
import com.sysabex.sdk.utility.ViewHelper;
import com.sysabex.sdk.view.Label;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

final class ViewInjector implements Label.IListener, ScreenshotProvider.IListener {

    private Timer _timer;
    private ICanScreenshotExecute _canScreenshotExecute;

    //<editor-fold desc="Interfaces">
    public interface ICanScreenshotExecute {
        boolean canExecute(Context context);
    }
    //</editor-fold>

    //<editor-fold desc="Private fields">
    private IUbertesterListener _listener;
    /**
     * Created in the constructor, so it runs on the looper of the constructing thread; timer ticks
     * and screenshot results are posted to it.
     */
    private Handler _handler;
    private ViewHelper _viewHelper;

    // indicates whether a screenshot is being taken
    private boolean _takingScreenshot = false;
    // saving state of label for Ubertester button
    private int _labelState = 0;
    // indicates whether the button locked
    private boolean _isLocked;
    //</editor-fold>

    //<editor-fold desc="Private fields">
    ScreenshotProvider _screenshotProvider;
    private Label _label;
    /**
     * Fixed view id used to find the label again in any decor view.
     */
    final int _sliderId = 10304;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public ViewInjector(){

        _handler = new Handler();
        _viewHelper = new ViewHelper();
        _screenshotProvider = new ScreenshotProvider(_handler, _viewHelper);
        _screenshotProvider.setListener(this);
        // Starts the refresh loop right away: first tick after 500 ms, then every 500 ms.
        startTimer(500, 500);
    }
    //</editor-fold>

    //<editor-fold desc="Public actions">
    public void setListener(IUbertesterListener listener){
        this._listener = listener;
    }

    public void setCanScreenshotExecute(ICanScreenshotExecute canScreenshotExecute){
        _canScreenshotExecute = canScreenshotExecute;
    }
    /**
     * The timer thread only posts to the handler, so all view work happens on the handler's
     * thread.
     */
    public void startTimer(long delay, long period){

        _timer = new Timer();
        _timer.schedule(new TimerTask() {
            @Override
            public void run() {
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setLabel();
                    }
                });

            }
        }, delay, period);

    }

    public void setIsLocked(boolean isLocked){
        this._isLocked = isLocked;
    }

    /**
     * With decor views [A, B] that are both ViewGroups, the label is hidden in A and B and then
     * shown again or created in B. Decor views that are not ViewGroups are skipped.
     */
    private void setLabel(){

        final View[] views = _viewHelper.getWindowDecorViews();
        if(views == null || views.length == 0) return;

        ViewGroup resent = null;

        ArrayList<View> decorViews = new ArrayList<View>();
        for (int i=0; i<views.length; i++){

            if(views[i] instanceof  ViewGroup){
                decorViews.add(views[i]);
            }
        }

        if(decorViews.size() == 0) return;

        // The last ViewGroup in the list is taken as the window that receives the label.
        resent = (ViewGroup)decorViews.get(decorViews.size()-1);

        for(int i=0; i<decorViews.size(); i++){

            View view = decorViews.get(i).findViewById(_sliderId);
            if(view != null) view.setVisibility(View.GONE);

        }

        // Returning here after the hiding loop keeps the label hidden while the sign-in toast is
        // visible.
        if(Sysabex.hasToast()) return;
        // After dispose the timer is null, so the final setLabel call only hides the label.
        if(!_isLocked && _timer != null){

            _label = (Label)resent.findViewById(_sliderId);

            // reuse old control
            if(_label != null){
                _label.setVisibility(View.VISIBLE);
                // Reapplies the saved state on every tick, so a change from setLabelState appears
                // within one period.
                _label.setState(_labelState); // restore saved state for label
                return;
            }

            // create label
            _label = new Label(resent);
            _label.setListener(this);
            _label.setId(_sliderId);
            _label.setState(_labelState);
            resent.addView(_label);
        }
    }

    public void setLabelState(int state){
        _labelState = state;
    }

    /**
     * Stops the timer and runs setLabel once more to hide the label; exceptions, such as a second
     * call finding no timer, are swallowed.
     */
    public void dispose(){
        try{
            _timer.cancel();
            _timer = null;
            setLabel();
        }catch (Exception e){

        }
    }
    //</editor-fold>

    //<editor-fold desc="Label.IListener">
    @Override
    public void onLabelAClick() {
        // Ignored while a screenshot is being captured.
        if(_listener != null && !_takingScreenshot) _listener.onOpen();
    }

    @Override
    public void onLabelBClick(){

        // Skips the request during a capture or when the gate refuses; the label is hidden and
        // locked until the saved callback, and the file name comes from the current time in
        // milliseconds.
        if(_takingScreenshot || (_canScreenshotExecute != null && !_canScreenshotExecute.canExecute(_label.getContext()))) {
            return;
        }
        _takingScreenshot = true;
        if(_label != null) _label.setVisibility(View.GONE);
        setIsLocked(true);
        String name = "screenshot"+System.currentTimeMillis();
        int quality = 55;
        _screenshotProvider.takeScreenshot(name, quality);

    }
    //</editor-fold>

    //<editor-fold desc="ScreenshotProvider.IListener">
    @Override
    public void onScreenshotSaved(final String path) {

        // Restores the label on the handler's thread; _takingScreenshot is cleared only when a
        // listener is set, just before it receives the path.
        if(_label != null) {
            _handler.post(new Runnable() {
                @Override
                public void run() {

                    setIsLocked(false);
                    _label.setVisibility(View.VISIBLE);

                    if (_listener != null) {
                        _takingScreenshot = false;
                        _listener.onScreenshot(path);
                    }
                }
            });
        }
    }
    //</editor-fold>

}
