package com.tencent.qqlivetv.arch.glide;

/**
 * Settings of the app's image loading.
 */
public final class GlideModule {
}
