/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.tencent.qqlivetv.channel.viewmodel;

public class ChannelViewModel {
}
