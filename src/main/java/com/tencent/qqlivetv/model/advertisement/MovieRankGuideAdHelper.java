/*
 * An empty class that declares no fields or methods.
 */
package com.tencent.qqlivetv.model.advertisement;

public class MovieRankGuideAdHelper {
}
