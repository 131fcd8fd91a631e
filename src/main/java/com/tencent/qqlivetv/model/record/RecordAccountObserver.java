package com.tencent.qqlivetv.model.record;

/** Reloads the records when the account changes (it subscribes to AccountChangeEvent as the index lists). */
public class RecordAccountObserver {
}
