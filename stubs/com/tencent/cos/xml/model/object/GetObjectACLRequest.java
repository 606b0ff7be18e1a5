/* Stand-in for the COS Android SDK, which no registry serves: asks for an object's ACL. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectACLRequest extends CosXmlRequest {

    public GetObjectACLRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
