package com.lanvenex.icbase.config;

/** How the interaction agent runs: for which package, with the plug-in local or in its own process. */
public class ICAgentConfig {
    public final String packageName;
    public final RunModel runModel;

    /** Where the plug-in runs. */
    public enum RunModel {
        Plugin_Local, Plugin_Remote
    }

    private ICAgentConfig(String packageName, RunModel runModel) {
        this.packageName = packageName;
        this.runModel = runModel;
    }

    /** Builds a config. */
    public static class Builder {
        private String packageName = "";
        private RunModel runModel = RunModel.Plugin_Local;

        public Builder packageName(String name) {
            packageName = name;
            return this;
        }

        public Builder runModel(RunModel model) {
            runModel = model;
            return this;
        }

        public ICAgentConfig create() {
            return new ICAgentConfig(packageName, runModel);
        }
    }
}
