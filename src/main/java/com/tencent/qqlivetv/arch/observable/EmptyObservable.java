package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;

/**
 * {@link android.databinding.BaseObservable}的空实现
 */

public class EmptyObservable extends BaseObservable {
}
