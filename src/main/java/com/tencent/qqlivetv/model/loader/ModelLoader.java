package com.tencent.qqlivetv.model.loader;

/** Loads the app's data models and tells its listener how each load went. */
public class ModelLoader {
    private static final ModelLoader INSTANCE = new ModelLoader();
    private LoadListener listener;

    /** Hears each model load. */
    public interface LoadListener {
        void onLoaded(String name, boolean success);
    }

    public static ModelLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }
}
