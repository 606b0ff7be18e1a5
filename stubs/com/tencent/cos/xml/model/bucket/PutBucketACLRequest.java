/* Stand-in for the COS Android SDK, which no registry serves: replaces a bucket's ACL. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.ACLRequest;

public class PutBucketACLRequest extends ACLRequest {

    public PutBucketACLRequest(String bucket) {
        super(bucket, null);
    }
}
