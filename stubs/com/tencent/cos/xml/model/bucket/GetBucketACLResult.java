/* Stand-in for the COS Android SDK, which no registry serves: a bucket's ACL. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.AccessControlPolicy;

public class GetBucketACLResult extends CosXmlResult {

    public final AccessControlPolicy accessControlPolicy;

    public GetBucketACLResult(AccessControlPolicy accessControlPolicy) {
        this.accessControlPolicy = accessControlPolicy;
    }
}
