/*
 * Reports foreground and background changes by polling AppInfo every 4 seconds on the shared
 * UberTimer. start records the initial state without notifying, and each tick calls onStateChanged
 * with a timestamp in seconds when the state has flipped.
 */
package com.sysabex.sdk.utility;

import android.content.Context;

import com.sysabex.sdk.tools.AppInfo;

public class StateChecker {
    public interface IListener {
        public void onStateChanged(boolean isActive, long timestamp);
    }

    private static StateChecker _instance = new StateChecker();
    private boolean _isActive;
    private Context _context;
    private UberTimer _uberTimer;
    private IListener _lisListener;

    private StateChecker() {
        _isActive = false;
    }

    public static StateChecker instance() {
        return _instance;
    }

    /**
     * Each call registers _timerListener again, so calling start twice makes every tick run it
     * twice.
     */
    public void start(Context ctx, UberTimer timer) {
        _context = ctx;
        _uberTimer = timer;
        _uberTimer.registerListener(_timerListener);
        _isActive = !AppInfo.isAppInBackground(_context);
        setTimer();
    }

    public void setListener(IListener listener) {
        _lisListener = listener;
    }

    private void setTimer() {
        // UberTimer is shared, so this reschedules ticks for all of its listeners, not only this
        // one.
        _uberTimer.startTimer(4000, 4000);
    }

    private UberTimer.IListener _timerListener = new UberTimer.IListener() {

        @Override
        public void tick() {
            boolean prevAppState = _isActive;
            _isActive = !AppInfo.isAppInBackground(_context);
            if (_isActive != prevAppState) {
                if (_lisListener != null) {
                    long timestamp = System.currentTimeMillis() / 1000L; // in seconds
                    _lisListener.onStateChanged(_isActive, timestamp);
                }
            }
            // Restarting from inside tick replaces the running timer but keeps the 4 second
            // spacing.
            setTimer();
        }
    };
}
