/*
 * An empty class that declares no fields or methods.
 */
package com.tencent.qqlivetv.mixfeeds;

public class MixFeedsPlayerViewHolder {
}
