package com.tencent.qqlivetv.model.home;

/** The home mode under the name that its users import; see hometype.HomeTypeManager. */
public class HomeTypeManager extends com.tencent.qqlivetv.model.hometype.HomeTypeManager {
    private HomeTypeManager() {
    }
}
