/*
 * An empty class: it declares no members and holds no state.
 */
package com.tencent.qqlivetv.detail.module.banner;

public class AdResponseSubscriber {
}
