/* Stand-in for the COS Android SDK, which no registry serves: an object's type and storage class. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class HeadObjectResult extends CosXmlResult {

    public final String cosObjectType;
    public final String cosStorageClass;

    public HeadObjectResult(String cosObjectType, String cosStorageClass) {
        this.cosObjectType = cosObjectType;
        this.cosStorageClass = cosStorageClass;
    }
}
