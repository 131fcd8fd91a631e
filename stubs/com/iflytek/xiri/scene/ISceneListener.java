// Stand-in (stubs/): the voice assistant's scene listener: the page answers what it shows (onQuery)
// and carries out a recognised command (onExecute).
package com.iflytek.xiri.scene;

import android.content.Intent;

public interface ISceneListener {
    String onQuery();

    void onExecute(Intent intent);
}
