/*
 * Stand-in for the COS Android SDK, which no registry serves: lists a bucket's objects: under prefix, after
 * marker, folded at delimiter, at most maxKeys.
 */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetBucketRequest extends CosXmlRequest {

    public String prefix;
    public String delimiter;
    public String marker;
    public String encodingType;
    public int maxKeys = 1000;

    public GetBucketRequest(String bucket) {
        super(bucket, null);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }

    public void setMaxKeys(int maxKeys) {
        this.maxKeys = maxKeys;
    }
}
