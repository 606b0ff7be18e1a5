/*
 * Stand-in for the COS Android SDK, which no registry serves: what the upload and copy tasks share: the
 * listeners, and the state that the service's answer sets.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public abstract class COSXMLTask {

    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    TransferState state;

    public void setCosXmlResultListener(CosXmlResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setTransferStateListener(TransferStateListener stateListener) {
        this.stateListener = stateListener;
    }

    void setState(TransferState state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /** Hears the service's answer to the task's request, and passes it on after the state. */
    final CosXmlResultListener answer = new CosXmlResultListener() {
        @Override
        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
            setState(TransferState.COMPLETED);
            if (resultListener != null) {
                resultListener.onSuccess(request, result);
            }
        }

        @Override
        public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
            setState(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, clientException, serviceException);
            }
        }
    };
}
