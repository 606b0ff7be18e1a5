/* Stand-in for the COS Android SDK, which no registry serves: the account's owner and buckets. */
package com.tencent.cos.xml.model.tag;

import java.util.ArrayList;
import java.util.List;

public class ListAllMyBuckets {

    public Owner owner = new Owner();
    public List<Bucket> buckets = new ArrayList<>();

    public static class Owner {
        public String id;
        public String disPlayName;
    }

    public static class Bucket {
        public String name;
        public String location;
        public String createDate;
    }
}
