package com.tencent.qqlivetv.detail.collection;

import java.util.ArrayList;

/** The list of a detail unit's entries, such as the videos of a play list. */
public class DataList<T> extends ArrayList<T> {
}
