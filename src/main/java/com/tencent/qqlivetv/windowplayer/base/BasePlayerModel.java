/*
 * Plain AndroidViewModel used when getPlayerModel finds no model class.
 */
package com.tencent.qqlivetv.windowplayer.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

public class BasePlayerModel extends AndroidViewModel {
    public BasePlayerModel(Application application) {
        super(application);
    }
}
