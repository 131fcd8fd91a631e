/*
 * Source-retention marker for the int bar flags passed to `StatusPopBarManager`.
 */
package com.tencent.qqlivetv.statusbar.bar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusBarMarker {
}
