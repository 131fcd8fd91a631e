package com.tencent.qqlivetv.detail.layout;

public class DetailMultiGroup {
}
