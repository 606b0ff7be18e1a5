/* Stand-in for the COS Android SDK, which no registry serves: asks for a bucket's region. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetBucketLocationRequest extends CosXmlRequest {

    public GetBucketLocationRequest(String bucket) {
        super(bucket, null);
    }
}
