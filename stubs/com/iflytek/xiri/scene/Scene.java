// Stand-in (stubs/): the voice assistant's scene (the assistant is another app, not here). It holds
// the page's listener until released; no command ever arrives.
package com.iflytek.xiri.scene;

import android.content.Context;

public class Scene {
    private final Context context;
    private ISceneListener listener;

    public Scene(Context context) {
        this.context = context;
    }

    public void init(ISceneListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }
}
