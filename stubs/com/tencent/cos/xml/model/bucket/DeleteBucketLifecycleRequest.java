/* Stand-in for the COS Android SDK, which no registry serves: removes a bucket's lifecycle rules. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class DeleteBucketLifecycleRequest extends CosXmlRequest {

    public DeleteBucketLifecycleRequest(String bucket) {
        super(bucket, null);
    }
}
