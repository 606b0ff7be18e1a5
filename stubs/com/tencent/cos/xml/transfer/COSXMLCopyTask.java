/*
 * Stand-in for the COS Android SDK, which no registry serves: copies an object through the service; its
 * answer carries the copy's eTag.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.CopyObjectRequest;

public class COSXMLCopyTask extends COSXMLTask {

    COSXMLCopyTask(CosXmlService cosXmlService, CopyObjectRequest request) {
        cosXmlService.copyObjectAsync(request, answer);
    }

    public static class COSXMLCopyTaskResult extends CosXmlResult {

        public final String eTag;

        public COSXMLCopyTaskResult(String eTag) {
            this.eTag = eTag;
        }
    }
}
