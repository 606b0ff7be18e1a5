/*
 * Stand-in for the COS Android SDK, which no registry serves: copies an object (the CopySourceStruct names
 * it) to cosPath in a bucket; a copy task sends it.
 */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class CopyObjectRequest extends CosXmlRequest {

    public final CopySourceStruct copySource;

    public CopyObjectRequest(String bucket, String cosPath, CopySourceStruct copySource) {
        super(bucket, cosPath);
        this.copySource = copySource;
    }

    public static class CopySourceStruct {

        public final String appid;
        public final String bucket;
        public final String region;
        public final String cosPath;

        public CopySourceStruct(String appid, String bucket, String region, String cosPath) {
            this.appid = appid;
            this.bucket = bucket;
            this.region = region;
            this.cosPath = cosPath;
        }
    }
}
