/*
 * Stand-in for the COS Android SDK, which no registry serves: the accounts (owner uin, sub-account uin)
 * that an ACL grants one permission.
 */
package com.tencent.cos.xml.model.tag;

import java.util.ArrayList;
import java.util.List;

public class ACLAccount {

    public final List<String> accounts = new ArrayList<>();

    public void addAccount(String ownerUin, String subUin) {
        accounts.add("uin/" + ownerUin + ":uin/" + subUin);
    }
}
