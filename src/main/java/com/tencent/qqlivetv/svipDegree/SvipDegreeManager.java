/*
 * A class with no fields or methods, so it holds no state.
 */
package com.tencent.qqlivetv.svipDegree;

public class SvipDegreeManager {
}
