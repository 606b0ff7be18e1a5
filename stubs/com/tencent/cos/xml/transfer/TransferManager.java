/* Stand-in for the COS Android SDK, which no registry serves: starts upload and copy tasks on a CosXmlService. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.CopyObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {

    private final CosXmlService cosXmlService;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    /**
     * The uploadId is ignored here, unlike the SDK, which resumes the multipart upload it names.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(cosXmlService, new PutObjectRequest(bucket, cosPath, srcPath));
    }

    public COSXMLCopyTask copy(String bucket, String cosPath, CopyObjectRequest.CopySourceStruct copySource) {
        return new COSXMLCopyTask(cosXmlService, new CopyObjectRequest(bucket, cosPath, copySource));
    }
}
