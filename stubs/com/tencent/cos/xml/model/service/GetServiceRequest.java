/* Stand-in for the COS Android SDK, which no registry serves: lists the account's buckets. */
package com.tencent.cos.xml.model.service;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetServiceRequest extends CosXmlRequest {

    public GetServiceRequest() {
        super(null, null);
    }
}
