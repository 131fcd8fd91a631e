package com.tencent.qqlivetv.model.projection;

/**
 * The phone that is projecting to this TV. Projection runs in the maker's plug-in, which is not
 * part of this build (see performer.ProjectionManager), so no device is ever connected.
 */
public class ProjectionManager {
    private static final ProjectionManager INSTANCE = new ProjectionManager();

    public static ProjectionManager getInstance() {
        return INSTANCE;
    }

    /** The connected projecting device, or null. */
    public Object getCurrentDevice() {
        return null;
    }
}
