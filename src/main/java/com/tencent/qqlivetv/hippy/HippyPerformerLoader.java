/*
 * Holds the Hippy performer once onPerformerLoaded supplies it, and queues load callbacks until
 * then. load answers at once when the performer is already set. Otherwise it adds the callback to
 * the waiting list, which onPerformerLoaded drains after storing the performer, calling each
 * queued callback with it. Both methods lock on the class but call the callbacks outside the lock.
 */
package com.tencent.qqlivetv.hippy;

import com.tencent.qqlivetv.plugincenter.perform.IHippyPerformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the Hippy plug-in's performer to those who wait for it. The plug-in is loaded by the
 * plug-in center (onPerformerLoaded); until then the callbacks wait.
 */
public final class HippyPerformerLoader {

    public interface PerformerCallback<T> {
        void onSuccess(T performer);

        void onFailure(int errorCode);
    }

    private static final List<PerformerCallback<IHippyPerformer>> waiting = new ArrayList<>();
    private static IHippyPerformer performer;

    private HippyPerformerLoader() {
    }

    public static void load(PerformerCallback<IHippyPerformer> callback) {
        IHippyPerformer loaded;
        synchronized (HippyPerformerLoader.class) {
            loaded = performer;
            if (loaded == null) {
                waiting.add(callback);
                return;
            }
        }
        // The callback runs outside the lock, so a slow callback does not block other threads
        // calling load or onPerformerLoaded.
        callback.onSuccess(loaded);
    }

    public static void onPerformerLoaded(IHippyPerformer loaded) {
        List<PerformerCallback<IHippyPerformer>> callbacks;
        synchronized (HippyPerformerLoader.class) {
            performer = loaded;
            // The queue is copied and cleared inside the lock, so each queued callback is called
            // once. A load that arrives after this point sees the stored performer and answers
            // directly.
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (PerformerCallback<IHippyPerformer> callback : callbacks) {
            callback.onSuccess(loaded);
        }
    }
}
