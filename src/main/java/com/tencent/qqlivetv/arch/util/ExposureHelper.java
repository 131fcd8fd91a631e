package com.tencent.qqlivetv.arch.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the view models that are on screen (registered while attached) for exposure and voice
 * commands. The voice commands of a page read "key:word,word&key:word": each key is a view
 * model's voice key, the words the titles that name it; executing a key clicks its view model.
 * The instance watches views for their first exposure on screen.
 */
public final class ExposureHelper {

    /**
     * A view model that can be exposed and clicked by voice.
     */
    public interface ExposureListener {
        String getVoiceKey();

        String getVoiceTitle();

        int getActionId();

        /**
         * @return null when the click was not handled, "" when it was performed, else the reply.
         */
        String performVoiceClick(String text);

        void onExposeStart();

        void onExposeEnd();
    }

    /**
     * Told when a watched view is first seen on screen.
     */
    public interface OnExposedListener<T> {
        void onExposed(View v, T context);
    }

    private static final ExposureHelper INSTANCE = new ExposureHelper();
    private static final List<ExposureListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<Object, String[]> boundKeywords = new WeakHashMap<>();

    private final Map<View, Watch> watches = new WeakHashMap<>();

    private ExposureHelper() {
    }

    public static ExposureHelper getInstance() {
        return INSTANCE;
    }

    public static void register(ExposureListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        listener.onExposeStart();
    }

    public static void unregister(ExposureListener listener) {
        if (listener != null && listeners.remove(listener)) {
            listener.onExposeEnd();
        }
    }

    /**
     * Gives a view model its voice key and the comma separated words that name it.
     */
    public static void bindVoiceKeywords(Object viewModel, Object action, String key, String words) {
        synchronized (boundKeywords) {
            if (TextUtils.isEmpty(key)) {
                boundKeywords.remove(viewModel);
            } else {
                boundKeywords.put(viewModel, new String[]{key, words == null ? "" : words});
            }
        }
    }

    /**
     * Names a view model by its title: its voice key is its own key, or the title itself.
     */
    public static void bindTitle(Object viewModel, Object reportInfo, String title) {
        String key = viewModel instanceof ExposureListener ? ((ExposureListener) viewModel).getVoiceKey() : null;
        bindVoiceKeywords(viewModel, null, TextUtils.isEmpty(key) ? title : key, title);
    }

    /**
     * The voice commands of the registered view models, "key:word,word&key:word".
     */
    public static String getExposureInfo() {
        Map<String, String> commands = new LinkedHashMap<>();
        for (ExposureListener listener : listeners) {
            String key = listener.getVoiceKey();
            String title = listener.getVoiceTitle();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(title)) {
                commands.put(key, title);
            }
        }
        synchronized (boundKeywords) {
            for (String[] keyWords : boundKeywords.values()) {
                if (!TextUtils.isEmpty(keyWords[1])) {
                    commands.put(keyWords[0], keyWords[1]);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : commands.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return builder.toString();
    }

    public static String getVoiceCommands() {
        return getExposureInfo();
    }

    public static String getVoiceQuery() {
        return getExposureInfo();
    }

    /**
     * Clicks the view model whose voice key is the command.
     *
     * @return the reply: null when nothing handled it, "" when the click was performed.
     */
    public static String executeCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        for (ExposureListener listener : listeners) {
            if (TextUtils.equals(command, listener.getVoiceKey())) {
                return listener.performVoiceClick(command);
            }
        }
        List<Object> bound = new ArrayList<>();
        synchronized (boundKeywords) {
            for (Map.Entry<Object, String[]> entry : boundKeywords.entrySet()) {
                if (TextUtils.equals(command, entry.getValue()[0])) {
                    bound.add(entry.getKey());
                }
            }
        }
        for (Object viewModel : bound) {
            if (viewModel instanceof ExposureListener) {
                return ((ExposureListener) viewModel).performVoiceClick(command);
            }
        }
        return null;
    }

    public static String handleCommand(String command) {
        return executeCommand(command);
    }

    public static String getCommandFeedback(String command) {
        return executeCommand(command);
    }

    /**
     * Watches the view until it is first seen on screen, then tells the listener once.
     */
    public <T> void register(View view, T context, OnExposedListener<T> listener) {
        if (view == null || listener == null) {
            return;
        }
        watches.put(view, new Watch(context, listener));
        checkExposure();
    }

    public void unregister(View view) {
        watches.remove(view);
    }

    @SuppressWarnings("unchecked")
    public void checkExposure() {
        Rect rect = new Rect();
        for (Map.Entry<View, Watch> entry : new ArrayList<>(watches.entrySet())) {
            View view = entry.getKey();
            Watch watch = entry.getValue();
            if (!watch.exposed && view.isShown() && view.getGlobalVisibleRect(rect)) {
                watch.exposed = true;
                ((OnExposedListener<Object>) watch.listener).onExposed(view, watch.context);
            }
        }
    }

    private static final class Watch {
        final Object context;
        final OnExposedListener<?> listener;
        boolean exposed;

        Watch(Object context, OnExposedListener<?> listener) {
            this.context = context;
            this.listener = listener;
        }
    }
}
