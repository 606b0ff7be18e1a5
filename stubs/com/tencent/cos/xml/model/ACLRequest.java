/*
 * Stand-in for the COS Android SDK, which no registry serves: the ACL headers of the requests that set a
 * bucket's or an object's ACL: a canned ACL and the accounts granted read, write and full control. The
 * stand-in service keeps the request as that ACL.
 */
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.model.tag.ACLAccount;

public abstract class ACLRequest extends CosXmlRequest {

    public String cannedACL;
    public ACLAccount readAccounts;
    public ACLAccount writeAccounts;
    public ACLAccount fullControlAccounts;

    protected ACLRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }

    public void setXCOSACL(String cannedACL) {
        this.cannedACL = cannedACL;
    }

    public void setXCOSGrantRead(ACLAccount accounts) {
        readAccounts = accounts;
    }

    public void setXCOSGrantWrite(ACLAccount accounts) {
        writeAccounts = accounts;
    }

    public void setXCOSReadWrite(ACLAccount accounts) {
        fullControlAccounts = accounts;
    }
}
