/*
 * Stand-in for the COS Android SDK, which no registry serves: an ACL as the service tells it: the owner,
 * and each grantee with its permission.
 */
package com.tencent.cos.xml.model.tag;

import java.util.ArrayList;
import java.util.List;

public class AccessControlPolicy {

    public Owner owner = new Owner();
    public AccessControlList accessControlList = new AccessControlList();

    public static class Owner {
        public String id;
        public String displayName;
    }

    public static class AccessControlList {
        public List<Grant> grants = new ArrayList<>();
    }

    public static class Grant {
        public Grantee grantee = new Grantee();
        public String permission;
    }

    public static class Grantee {
        public String id;
        public String displayName;
    }
}
