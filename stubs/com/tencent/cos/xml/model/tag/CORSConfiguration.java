/* Stand-in for the COS Android SDK, which no registry serves: a bucket's CORS rules. */
package com.tencent.cos.xml.model.tag;

import java.util.List;

public class CORSConfiguration {

    public List<CORSRule> corsRules;

    public static class CORSRule {
        public String id;
        public String allowedOrigin;
        public List<String> allowedMethod;
        public List<String> allowedHeader;
        public List<String> exposeHeader;
        public int maxAgeSeconds;
    }
}
