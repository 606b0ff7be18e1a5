/*
 * Stand-in for the COS Android SDK's CosXmlService and for the COS service behind it (no registry serves
 * the SDK, and the service can't be reached): every account's buckets, with their objects, ACLs, CORS and
 * lifecycle rules, are kept in memory for the life of the process, shared by every CosXmlService, and each
 * request is answered from them. Each call posts its work to the main looper: the answer comes when it runs.
 * Signing is not modelled.
 */
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.*;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.ACLRequest;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.*;
import com.tencent.cos.xml.model.object.*;
import com.tencent.cos.xml.model.service.*;
import com.tencent.cos.xml.model.tag.*;
import com.tencent.cos.xml.transfer.COSXMLCopyTask;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

public class CosXmlService {

    /** Each account's buckets by name, by appid. */
    private static final Map<String, Map<String, Bucket>> ACCOUNTS = new HashMap<>();
    /** The group that a public canned ACL grants. */
    private static final String ALL_USERS = "http://cam.qcloud.com/groups/global/AllUsers";
    /** The errorCode of a CosXmlClientException for a local file that can't be read or written. */
    private static final int LOCAL_FILE_ERROR = -1;
    private static final int CHUNK = 4096;

    private final String appid;
    private final String region;
    private final Map<String, Bucket> buckets;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        appid = config.appid;
        region = config.region;
        buckets = account(appid);
    }

    private static class Bucket {
        final String region;
        final String createDate = now();
        ACLRequest acl;
        List<CORSConfiguration.CORSRule> corsRules;
        List<LifecycleConfiguration.Rule> lifecycleRules;
        final TreeMap<String, StoredObject> objects = new TreeMap<>();
        final Map<String, String> multipartUploads = new HashMap<>();

        Bucket(String region, ACLRequest acl) {
            this.region = region;
            this.acl = acl;
        }
    }

    private static class StoredObject {
        final byte[] data;
        final String eTag;
        final String lastModified = now();
        ACLRequest acl;

        StoredObject(byte[] data) {
            this.data = data;
            try {
                eTag = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private interface Work {
        CosXmlResult run() throws CosXmlClientException, CosXmlServiceException;
    }

    private static synchronized Map<String, Bucket> account(String appid) {
        return ACCOUNTS.computeIfAbsent(appid, k -> new TreeMap<>());
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static <T> T found(T thing, String errorCode) throws CosXmlServiceException {
        if (thing == null) {
            throw new CosXmlServiceException(404, errorCode);
        }
        return thing;
    }

    private Bucket bucket(CosXmlRequest request) throws CosXmlServiceException {
        return found(buckets.get(request.bucket), "NoSuchBucket");
    }

    private StoredObject object(CosXmlRequest request) throws CosXmlServiceException {
        return found(bucket(request).objects.get(request.cosPath), "NoSuchKey");
    }

    /** Runs the work when the main looper runs, unless the request was cancelled, and answers the listener. */
    private static void post(CosXmlRequest request, CosXmlResultListener listener, Work work) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.cancelled) {
                return;
            }
            try {
                listener.onSuccess(request, work.run());
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    private AccessControlPolicy policy(ACLRequest acl) {
        AccessControlPolicy policy = new AccessControlPolicy();
        policy.owner.id = policy.owner.displayName = appid;
        grant(policy, "FULL_CONTROL", Collections.singletonList(appid));
        if (acl != null) {
            if (acl.cannedACL.startsWith("public-read")) {
                grant(policy, "READ", Collections.singletonList(ALL_USERS));
            }
            if (acl.cannedACL.equals("public-read-write")) {
                grant(policy, "WRITE", Collections.singletonList(ALL_USERS));
            }
            grant(policy, "READ", accounts(acl.readAccounts));
            grant(policy, "WRITE", accounts(acl.writeAccounts));
            grant(policy, "FULL_CONTROL", accounts(acl.fullControlAccounts));
        }
        return policy;
    }

    private static List<String> accounts(ACLAccount aclAccount) {
        return aclAccount == null ? Collections.<String>emptyList() : aclAccount.accounts;
    }

    private static void grant(AccessControlPolicy policy, String permission, List<String> ids) {
        for (String id : ids) {
            AccessControlPolicy.Grant grant = new AccessControlPolicy.Grant();
            grant.grantee.id = grant.grantee.displayName = id;
            grant.permission = permission;
            policy.accessControlList.grants.add(grant);
        }
    }

    /** Whether a CORS rule's list allows the value: it holds it or "*". */
    private static boolean allows(List<String> allowed, String value) {
        for (String item : allowed) {
            if (item.equals("*") || item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean allows(CORSConfiguration.CORSRule rule, OptionObjectRequest request) {
        if (!allows(Collections.singletonList(rule.allowedOrigin), request.origin)
                || !allows(rule.allowedMethod, request.accessControlMethod)) {
            return false;
        }
        for (String header : request.accessControlHeaders) {
            if (!allows(rule.allowedHeader, header)) {
                return false;
            }
        }
        return true;
    }

    public void getServiceAsync(GetServiceRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            ListAllMyBuckets list = new ListAllMyBuckets();
            list.owner.id = list.owner.disPlayName = appid;
            for (Map.Entry<String, Bucket> entry : buckets.entrySet()) {
                ListAllMyBuckets.Bucket item = new ListAllMyBuckets.Bucket();
                item.name = entry.getKey();
                item.location = entry.getValue().region;
                item.createDate = entry.getValue().createDate;
                list.buckets.add(item);
            }
            return new GetServiceResult(list);
        });
    }

    public void putBucketAsync(PutBucketRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            if (buckets.containsKey(request.bucket)) {
                throw new CosXmlServiceException(409, "BucketAlreadyExists");
            }
            buckets.put(request.bucket, new Bucket(region, request));
            return new CosXmlResult();
        });
    }

    public void getBucketAsync(GetBucketRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            ListBucket list = new ListBucket();
            list.name = request.bucket;
            list.prefix = request.prefix;
            list.marker = request.marker;
            list.delimiter = request.delimiter;
            list.encodingType = request.encodingType;
            list.maxKeys = request.maxKeys;
            boolean url = "url".equals(request.encodingType);
            String prefix = request.prefix == null ? "" : request.prefix;
            String last = null;
            for (Map.Entry<String, StoredObject> entry : bucket(request).objects.tailMap(prefix).entrySet()) {
                String key = entry.getKey();
                if (!key.startsWith(prefix)) {
                    break;
                }
                int fold = request.delimiter == null ? -1 : key.indexOf(request.delimiter, prefix.length());
                String name = fold < 0 ? key : key.substring(0, fold + request.delimiter.length());
                if (name.equals(last) || request.marker != null && name.compareTo(request.marker) <= 0) {
                    continue;
                }
                if (list.commonPrefixesList.size() + list.contentsList.size() == request.maxKeys) {
                    list.isTruncated = true;
                    list.nextMarker = last;
                    break;
                }
                last = name;
                if (url) {
                    name = URLEncoder.encode(name, StandardCharsets.UTF_8);
                }
                if (fold >= 0) {
                    ListBucket.CommonPrefixes commonPrefixes = new ListBucket.CommonPrefixes();
                    commonPrefixes.prefix = name;
                    list.commonPrefixesList.add(commonPrefixes);
                } else {
                    ListBucket.Contents contents = new ListBucket.Contents();
                    contents.key = name;
                    contents.size = entry.getValue().data.length;
                    contents.eTag = entry.getValue().eTag;
                    contents.lastModified = entry.getValue().lastModified;
                    // Every listed object reports storage class STANDARD here, whereas the service
                    // reports the class each object was stored with.
                    contents.storageClass = "STANDARD";
                    list.contentsList.add(contents);
                }
            }
            return new GetBucketResult(list);
        });
    }

    public void putBucketACLAsync(PutBucketACLRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request).acl = request;
            return new CosXmlResult();
        });
    }

    public void getBucketACLAsync(GetBucketACLRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> new GetBucketACLResult(policy(bucket(request).acl)));
    }

    public void putBucketCORSAsync(PutBucketCORSRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request).corsRules = request.corsRules;
            return new CosXmlResult();
        });
    }

    public void getBucketCORSAsync(GetBucketCORSRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            CORSConfiguration corsConfiguration = new CORSConfiguration();
            corsConfiguration.corsRules = found(bucket(request).corsRules, "NoSuchCORSConfiguration");
            return new GetBucketCORSResult(corsConfiguration);
        });
    }

    public void deleteBucketCORSAsync(DeleteBucketCORSRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request).corsRules = null;
            return new CosXmlResult();
        });
    }

    public void getBucketLocationAsync(GetBucketLocationRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            LocationConstraint locationConstraint = new LocationConstraint();
            locationConstraint.location = bucket(request).region;
            return new GetBucketLocationResult(locationConstraint);
        });
    }

    public void headBucketAsync(HeadBucketRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request);
            return new CosXmlResult();
        });
    }

    public void putBucketLifecycleAsync(PutBucketLifecycleRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            Bucket bucket = bucket(request);
            for (LifecycleConfiguration.Rule rule : request.rules) {
                if (rule.status == null) {
                    throw new CosXmlServiceException(400, "MalformedXML");
                }
            }
            bucket.lifecycleRules = request.rules;
            return new CosXmlResult();
        });
    }

    public void deleteBucketLifecycleAsync(DeleteBucketLifecycleRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request).lifecycleRules = null;
            return new CosXmlResult();
        });
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            Bucket bucket = bucket(request);
            File file = new File(request.srcPath);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] chunk = new byte[CHUNK];
                for (int n = in.read(chunk); n > 0; n = in.read(chunk)) {
                    data.write(chunk, 0, n);
                    // Progress is reported once per 4096-byte chunk read from the local file,
                    // while the data is only copied in memory. The SDK reports progress as the
                    // request body is sent.
                    request.progressListener.onProgress(data.size(), file.length());
                }
            } catch (IOException e) {
                throw new CosXmlClientException(LOCAL_FILE_ERROR, "can't read " + request.srcPath + ": " + e.getMessage());
            }
            bucket.objects.put(request.cosPath, new StoredObject(data.toByteArray()));
            return new CosXmlResult();
        });
    }

    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            byte[] data = object(request).data;
            File file = new File(request.savePath, request.localFileName);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                for (int done = 0; done < data.length; ) {
                    int n = Math.min(CHUNK, data.length - done);
                    out.write(data, done, n);
                    done += n;
                    request.progressListener.onProgress(done, data.length);
                }
            } catch (IOException e) {
                throw new CosXmlClientException(LOCAL_FILE_ERROR, "can't write " + file + ": " + e.getMessage());
            }
            return new CosXmlResult();
        });
    }

    public void putObjectACLAsync(PutObjectACLRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            object(request).acl = request;
            return new CosXmlResult();
        });
    }

    public void getObjectACLAsync(GetObjectACLRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> new GetObjectACLResult(policy(object(request).acl)));
    }

    public void optionObjectAsync(OptionObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            List<CORSConfiguration.CORSRule> corsRules = bucket(request).corsRules;
            for (CORSConfiguration.CORSRule rule : corsRules == null ? Collections.<CORSConfiguration.CORSRule>emptyList() : corsRules) {
                if (allows(rule, request)) {
                    return new CosXmlResult();
                }
            }
            throw new CosXmlServiceException(403, "AccessForbidden");
        });
    }

    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request).objects.remove(request.cosPath);
            return new CosXmlResult();
        });
    }

    public void headObjectAsync(HeadObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            object(request);
            // Always answers type normal and class STANDARD here, whatever was stored, whereas the
            // service answers the object's own type and storage class.
            return new HeadObjectResult("normal", "STANDARD");
        });
    }

    public void deleteMultiObjectAsync(DeleteMultiObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            bucket(request).objects.keySet().removeAll(request.objectList);
            return new CosXmlResult();
        });
    }

    public void initMultipartUploadAsync(InitMultipartUploadRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            InitiateMultipartUpload initiateMultipartUpload = new InitiateMultipartUpload();
            initiateMultipartUpload.uploadId = UUID.randomUUID().toString();
            // Only the upload ID and its key are recorded here; the upload has no parts.
            bucket(request).multipartUploads.put(initiateMultipartUpload.uploadId, request.cosPath);
            return new InitMultipartUploadResult(initiateMultipartUpload);
        });
    }

    /** Not called by the module: the copy task sends it. */
    public void copyObjectAsync(CopyObjectRequest request, CosXmlResultListener listener) {
        post(request, listener, () -> {
            CopyObjectRequest.CopySourceStruct source = request.copySource;
            Bucket sourceBucket = account(source.appid).get(source.bucket);
            if (sourceBucket != null && !sourceBucket.region.equals(source.region)) {
                sourceBucket = null;
            }
            StoredObject original = found(found(sourceBucket, "NoSuchBucket").objects.get(source.cosPath), "NoSuchKey");
            StoredObject copy = new StoredObject(original.data);
            bucket(request).objects.put(request.cosPath, copy);
            return new COSXMLCopyTask.COSXMLCopyTaskResult(copy.eTag);
        });
    }
}
