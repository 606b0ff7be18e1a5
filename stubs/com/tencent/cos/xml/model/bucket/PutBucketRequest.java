/* Stand-in for the COS Android SDK, which no registry serves: creates a bucket with an ACL. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.ACLRequest;

public class PutBucketRequest extends ACLRequest {

    public PutBucketRequest(String bucket) {
        super(bucket, null);
    }
}
