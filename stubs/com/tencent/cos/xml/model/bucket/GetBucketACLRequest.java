/* Stand-in for the COS Android SDK, which no registry serves: asks for a bucket's ACL. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetBucketACLRequest extends CosXmlRequest {

    public GetBucketACLRequest(String bucket) {
        super(bucket, null);
    }
}
