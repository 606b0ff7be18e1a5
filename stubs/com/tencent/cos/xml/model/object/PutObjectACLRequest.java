/* Stand-in for the COS Android SDK, which no registry serves: replaces an object's ACL. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.ACLRequest;

public class PutObjectACLRequest extends ACLRequest {

    public PutObjectACLRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
