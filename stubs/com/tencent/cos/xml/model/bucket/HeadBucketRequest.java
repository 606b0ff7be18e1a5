/* Stand-in for the COS Android SDK, which no registry serves: asks whether a bucket exists. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class HeadBucketRequest extends CosXmlRequest {

    public HeadBucketRequest(String bucket) {
        super(bucket, null);
    }
}
