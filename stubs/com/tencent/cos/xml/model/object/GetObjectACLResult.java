/* Stand-in for the COS Android SDK, which no registry serves: an object's ACL. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.AccessControlPolicy;

public class GetObjectACLResult extends CosXmlResult {

    public final AccessControlPolicy accessControlPolicy;

    public GetObjectACLResult(AccessControlPolicy accessControlPolicy) {
        this.accessControlPolicy = accessControlPolicy;
    }
}
