package com.tencent.qqlivetv.utils.adapter;

/**
 * Hears a list's view holders being clicked or focused.
 */
public class ViewHolderListener extends ViewHolderCallback {
}
