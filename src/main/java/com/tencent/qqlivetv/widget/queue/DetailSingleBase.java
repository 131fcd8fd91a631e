package com.tencent.qqlivetv.widget.queue;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the actions that a view is asked to post before it has a handler (before it is
 * attached); executeActions posts them all to the handler once there is one.
 */
public class DetailSingleBase {
    private final List<Runnable> actions = new ArrayList<>();
    private final List<Long> delays = new ArrayList<>();

    public synchronized void post(Runnable action) {
        postDelayed(action, 0);
    }

    public synchronized void postDelayed(Runnable action, long delayMillis) {
        actions.add(action);
        delays.add(delayMillis);
    }

    public synchronized void removeCallbacks(Runnable action) {
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i) == action) {
                actions.remove(i);
                delays.remove(i);
            }
        }
    }

    public synchronized void executeActions(Handler handler) {
        for (int i = 0; i < actions.size(); i++) {
            handler.postDelayed(actions.get(i), delays.get(i));
        }
        actions.clear();
        delays.clear();
    }
}
