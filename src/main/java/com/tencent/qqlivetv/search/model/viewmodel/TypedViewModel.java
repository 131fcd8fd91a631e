package com.tencent.qqlivetv.search.model.viewmodel;

public abstract class TypedViewModel<T> {
}
