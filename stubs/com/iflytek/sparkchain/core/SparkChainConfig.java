// Stand-in for the speech SDK's SparkChainConfig and its builder (outside code, not served): called members only.
package com.iflytek.sparkchain.core;

import com.iflytek.sparkchain.core.common.ApiType;

public class SparkChainConfig {
    public String appID;
    public String apiKey;
    public String apiSecret;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    // The remaining settings (user, region, logging) tune the cloud service; this stand-in doesn't use them.
    public SparkChainConfig uid(String uid) {
        return this;
    }

    public SparkChainConfig apiType(ApiType apiType) {
        return this;
    }

    public SparkChainConfig logLevel(int logLevel) {
        return this;
    }

    public SparkChainConfig logPath(String logPath) {
        return this;
    }
}
