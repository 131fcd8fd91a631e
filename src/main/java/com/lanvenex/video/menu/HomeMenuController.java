package com.lanvenex.video.menu;

/**
 * The home screen's menu controller; the event bus index names it as a subscriber.
 */
public class HomeMenuController {
}
