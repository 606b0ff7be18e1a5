/*
 * Stand-in for the COS Android SDK, which no registry serves: uploads a local file through the service,
 * with progress; cancel() before the upload has run stores nothing.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class COSXMLUploadTask extends COSXMLTask {

    private final PutObjectRequest request;
    private CosXmlProgressListener progressListener;

    COSXMLUploadTask(CosXmlService cosXmlService, PutObjectRequest request) {
        this.request = request;
        request.setProgressListener((complete, target) -> {
            if (progressListener != null) {
                progressListener.onProgress(complete, target);
            }
        });
        cosXmlService.putObjectAsync(request, answer);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void cancel() {
        // Once an answer has set the state, cancel does nothing here, while the SDK's cancel also
        // stops an upload in progress.
        if (state == null) {
            request.cancelled = true;
            setState(TransferState.CANCELED);
        }
    }
}
