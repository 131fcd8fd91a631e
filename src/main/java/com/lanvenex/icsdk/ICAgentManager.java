package com.lanvenex.icsdk;

public class ICAgentManager {
    private static final ICAgentManager INSTANCE = new ICAgentManager();

    public static ICAgentManager getInstance() {
        return INSTANCE;
    }
}
