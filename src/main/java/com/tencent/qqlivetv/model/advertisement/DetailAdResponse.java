package com.tencent.qqlivetv.model.advertisement;

/** Posted with the answer of a detail page banner ad request. */
public class DetailAdResponse {
}
