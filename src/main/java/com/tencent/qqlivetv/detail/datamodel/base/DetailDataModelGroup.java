package com.tencent.qqlivetv.detail.datamodel.base;

public class DetailDataModelGroup {
}
