package com.tencent.qqlivetv.model.cache;

/** The app's settings under the name that the cache users import; see prefs.SharedPrefs. */
public class SharedPrefs extends com.tencent.qqlivetv.model.prefs.SharedPrefs {
}
