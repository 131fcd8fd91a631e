/*
 * A component container that adds nothing to ComponentContainer's own behaviour.
 */
package com.lanvenex.video.widget;

public class HomeChannelContainer extends ComponentContainer {
}
