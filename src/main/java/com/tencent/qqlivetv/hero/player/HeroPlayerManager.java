/*
 * Declares no fields or methods, so it holds no state and does nothing.
 */
package com.tencent.qqlivetv.hero.player;

public class HeroPlayerManager {
}
