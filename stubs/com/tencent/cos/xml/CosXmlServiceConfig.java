/*
 * Stand-in for the COS Android SDK, which no registry serves: the account (appid) and the region that a
 * CosXmlService works in.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    final String appid;
    final String region;

    private CosXmlServiceConfig(Builder builder) {
        appid = builder.appid;
        region = builder.region;
    }

    public static class Builder {

        private String appid;
        private String region;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        /**
         * Ignores the flag here; the SDK's builder keeps it to turn on debug logging.
         */
        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
