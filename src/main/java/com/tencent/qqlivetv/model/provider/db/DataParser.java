package com.tencent.qqlivetv.model.provider.db;

import java.util.ArrayList;

/** Reads stored rows into records. */
public class DataParser {

    /** Receives the records of an asynchronous query; the return value is not used by the store. */
    public interface ParseCallback<T> {
        boolean onParseCompleted(ArrayList<T> result);
    }
}
