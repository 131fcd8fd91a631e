/*
 * Builds the player fragment for a player type by reflection: it prefers a one-argument
 * constructor that accepts the type, falls back to the no-argument constructor, and returns null
 * when the type or its class is missing or construction throws.
 */
package com.tencent.qqlivetv.windowplayer.engine;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;

import java.lang.reflect.Constructor;

/**
 * Makes the player fragment of a player type, through the fragment class's constructor that takes
 * the type.
 */
public class PlayerFragmentFactory {

    private PlayerFragmentFactory() {
    }

    public static AbstractPlayerFragment createFragment(IPlayerType playerType) {
        if (playerType == null || playerType.getFragmentClass() == null) {
            return null;
        }
        Class<?> fragmentClass = playerType.getFragmentClass();
        try {
            for (Constructor<?> constructor : fragmentClass.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                // isInstance also matches a parameter declared as a supertype or interface of the
                // type, and the JDK gives declared constructors in no set order, so with several
                // matches any one may be picked.
                if (params.length == 1 && params[0].isInstance(playerType)) {
                    constructor.setAccessible(true);
                    return (AbstractPlayerFragment) constructor.newInstance(playerType);
                }
            }
            // Throws NoSuchMethodException when no no-argument constructor exists; the catch below
            // turns that into null.
            Constructor<?> constructor = fragmentClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (AbstractPlayerFragment) constructor.newInstance();
        } catch (Exception e) {
            TVCommonLog.e("PlayerFragmentFactory", "createFragment " + playerType + " failed: " + e);
            return null;
        }
    }
}
