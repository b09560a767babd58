/*
 * Shared singleton that runs one java.util.Timer and calls tick on each registered listener from
 * that timer's background thread. startTimer replaces any running schedule, and stop cancels it.
 */
package com.sysabex.sdk.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UberTimer {
    public interface IListener {
        public void tick();
    }

    private List<IListener> _listeners;
    private Timer _timer;
    private static UberTimer _instance = new UberTimer();

    private UberTimer() {
        _listeners = new ArrayList<IListener>();
    }

    public static UberTimer instance() {
        return _instance;
    }

    public void registerListener(final IListener listener) {
        _listeners.add(listener);
    }

    public void unRegisterListener(final IListener listener) {
        _listeners.remove(listener);
    }

    public void stop() {
        if (_timer != null) {
            _timer.cancel();
            _timer = null;
        }
    }

    public synchronized void startTimer(long delay, long period) {
        // Ensures only one timer runs; cancelling from inside a running task lets that task
        // finish.
        stop();

        _timer = new Timer();
        _timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Never null after construction, so every registered listener is called on each
                // period.
                if (_listeners != null) {
                    for (IListener listener : _listeners) {
                        listener.tick();
                    }
                }
            }
        }, delay, period);
    }
}
