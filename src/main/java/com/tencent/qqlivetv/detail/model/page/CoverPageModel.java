package com.tencent.qqlivetv.detail.model.page;

public class CoverPageModel {
}
