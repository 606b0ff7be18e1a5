/*
 * Stand-in for the COS Android SDK, which no registry serves: a bucket's lifecycle rules: which keys
 * (filter), whether it is on (status), when they expire, and when their noncurrent versions expire.
 */
package com.tencent.cos.xml.model.tag;

public class LifecycleConfiguration {

    public static class Rule {
        public String id;
        public Filter filter;
        public String status;
        public Expiration expiration;
        public NoncurrentVersionExpiration noncurrentVersionExpiration;
    }

    public static class Filter {
        public String prefix;
    }

    public static class Expiration {
        public int days;
    }

    public static class NoncurrentVersionExpiration {
        public int noncurrentDays;
    }
}
