/*
 * An empty class: it declares no members and holds no state.
 */
package com.tencent.qqlivetv.detail.module.cover;

public class CoverAdSubscriber {
}
