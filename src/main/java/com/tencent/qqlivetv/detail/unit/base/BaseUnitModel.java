package com.tencent.qqlivetv.detail.unit.base;

public class BaseUnitModel {
}
