package com.tencent.qqlivetv.model.projection;

public class ProjectionManager {
    private static final ProjectionManager INSTANCE = new ProjectionManager();

    public static ProjectionManager getInstance() {
        return INSTANCE;
    }
}
