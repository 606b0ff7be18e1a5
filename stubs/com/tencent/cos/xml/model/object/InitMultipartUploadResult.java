/* Stand-in for the COS Android SDK, which no registry serves: a multipart upload that has begun. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;

public class InitMultipartUploadResult extends CosXmlResult {

    public final InitiateMultipartUpload initMultipartUpload;

    public InitMultipartUploadResult(InitiateMultipartUpload initMultipartUpload) {
        this.initMultipartUpload = initMultipartUpload;
    }
}
