package com.zalterix.sdk.photoviewer;

/**
 * The gallery's shared settings: the function config that the next opening starts from.
 */
public class CoreConfig {

    private final Builder builder = new Builder();

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private FunctionConfig functionConfig = new FunctionConfig.Builder().build();

        public Builder setFunctionConfig(FunctionConfig config) {
            functionConfig = config;
            return this;
        }

        public FunctionConfig getFunctionConfig() {
            return functionConfig;
        }
    }
}
