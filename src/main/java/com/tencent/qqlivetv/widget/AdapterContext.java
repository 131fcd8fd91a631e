package com.tencent.qqlivetv.widget;

/** The adapter that an item holder is bound by, handed to the holder while it is bound. */
public interface AdapterContext {
}
