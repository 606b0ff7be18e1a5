/*
 * Stand-in for the COS Android SDK, which no registry serves: one page of a bucket's objects, with the keys
 * folded into common prefixes.
 */
package com.tencent.cos.xml.model.tag;

import java.util.ArrayList;
import java.util.List;

public class ListBucket {

    public String name;
    public String prefix;
    public String marker;
    public String nextMarker;
    public String delimiter;
    public String encodingType;
    public int maxKeys;
    public boolean isTruncated;
    public List<CommonPrefixes> commonPrefixesList = new ArrayList<>();
    public List<Contents> contentsList = new ArrayList<>();

    public static class CommonPrefixes {
        public String prefix;
    }

    public static class Contents {
        public String key;
        public String lastModified;
        public String eTag;
        public long size;
        public String storageClass;
    }
}
