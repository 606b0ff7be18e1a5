/* Stand-in for the COS Android SDK, which no registry serves: hears each state that a transfer task passes through. */
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
