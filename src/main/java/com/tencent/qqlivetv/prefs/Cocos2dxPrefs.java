package com.tencent.qqlivetv.prefs;

/**
 * The game engine's preference file ("Cocos2dxPrefsFile"), registered with the preference
 * provider so that it is served by name.
 */
public class Cocos2dxPrefs {
}
