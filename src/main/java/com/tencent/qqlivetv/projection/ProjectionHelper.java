package com.tencent.qqlivetv.projection;

public final class ProjectionHelper {
}
