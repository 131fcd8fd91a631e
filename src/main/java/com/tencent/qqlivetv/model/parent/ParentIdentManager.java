package com.tencent.qqlivetv.model.parent;

/** The parent identity check under the name its users import; see parentident.ParentIdentManager. */
public class ParentIdentManager extends com.tencent.qqlivetv.model.parentident.ParentIdentManager {
    private ParentIdentManager() {
    }
}
