/*
 * Exposes COS bucket and object operations to script callers through a UZModule subclass, wrapping
 * the COS XML SDK's asynchronous request API and its TransferManager. jsmethod_init builds the
 * shared CosXmlService and TransferManager from feature settings, and every other method depends
 * on those two fields. A typical method reads named parameters from its UZModuleContext, shows a
 * Toast and stops on a missing required value, builds and signs one SDK request, and runs it
 * asynchronously. Results return through moduleContext.success with a JSON object that carries a
 * status key. Failures go through CallBack.errorBack, and upload or download progress goes through
 * CallBack.uploadCallBack.
 */
package com.example.qcloudcos;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.DeleteBucketCORSRequest;
import com.tencent.cos.xml.model.bucket.DeleteBucketLifecycleRequest;
import com.tencent.cos.xml.model.bucket.GetBucketACLRequest;
import com.tencent.cos.xml.model.bucket.GetBucketACLResult;
import com.tencent.cos.xml.model.bucket.GetBucketCORSRequest;
import com.tencent.cos.xml.model.bucket.GetBucketCORSResult;
import com.tencent.cos.xml.model.bucket.GetBucketLocationRequest;
import com.tencent.cos.xml.model.bucket.GetBucketLocationResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;
import com.tencent.cos.xml.model.bucket.HeadBucketRequest;
import com.tencent.cos.xml.model.bucket.PutBucketACLRequest;
import com.tencent.cos.xml.model.bucket.PutBucketCORSRequest;
import com.tencent.cos.xml.model.bucket.PutBucketLifecycleRequest;
import com.tencent.cos.xml.model.bucket.PutBucketRequest;
import com.tencent.cos.xml.model.object.CopyObjectRequest;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.GetObjectACLRequest;
import com.tencent.cos.xml.model.object.GetObjectACLResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.HeadObjectRequest;
import com.tencent.cos.xml.model.object.HeadObjectResult;
import com.tencent.cos.xml.model.object.InitMultipartUploadRequest;
import com.tencent.cos.xml.model.object.InitMultipartUploadResult;
import com.tencent.cos.xml.model.object.OptionObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectACLRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.service.GetServiceRequest;
import com.tencent.cos.xml.model.service.GetServiceResult;
import com.tencent.cos.xml.model.tag.ACLAccount;
import com.tencent.cos.xml.model.tag.AccessControlPolicy;
import com.tencent.cos.xml.model.tag.CORSConfiguration;
import com.tencent.cos.xml.model.tag.LifecycleConfiguration;
import com.tencent.cos.xml.model.tag.ListAllMyBuckets;
import com.tencent.cos.xml.model.tag.ListBucket;
import com.tencent.cos.xml.model.tag.LocationConstraint;
import com.tencent.cos.xml.transfer.COSXMLCopyTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared by all script calls on one module instance. jsmethod_init must run first: it
 * fills cosXmlService and transferManager, which the other methods dereference. Only
 * jsmethod_getService checks cosXmlService for null. jsmethod_beginUpload writes cosxmlUploadTask
 * and jsmethod_abortUpload reads it, so those two methods are coupled through that field.
 */
public class UzQCloudCos  extends UZModule {

    /**
     * The single client that every direct request goes through. It is null until jsmethod_init
     * runs, and each later init call replaces it.
     */
    private CosXmlService cosXmlService;
    private CosXmlServiceConfig serviceConfig;
    /**
     * Package-visible field that is reassigned on every jsmethod_getService call, so it only ever
     * refers to the most recent listing request.
     */
    GetServiceRequest getServiceRequest;

    public UzQCloudCos(UZWebView webView) {
        super(webView);
    }

    /**
     * Credentials read in jsmethod_init and held for the module's lifetime. They are used only to
     * build the ShortTimeCredentialProvider there.
     */
    private String secretId;
    private String secretKey;
    private String regionName;
    private String appID;
    /**
     * The most recent task started by jsmethod_beginUpload. A new upload overwrites it, so
     * jsmethod_abortUpload can only reach the latest one.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * Runs the multi-step transfers: uploads in jsmethod_beginUpload and server-side copies in
     * jsmethod_copyObject. It shares the same cosXmlService as the direct requests.
     */
    private TransferManager transferManager;

    /**
     * Builds the service stack in a fixed order: service config, then credential provider, then
     * CosXmlService, then TransferManager on top of it. Nothing is reported back through
     * moduleContext, and calling it again discards the previous service and manager.
     */
    public void jsmethod_init(final UZModuleContext moduleContext){
        // All four values come from the QCloudCOS feature through getFeatureValue, not from the
        // call's parameters. Script callers therefore cannot switch account or region per call.
        appID = getFeatureValue("QCloudCOS", "appID");
        secretId = getFeatureValue("QCloudCOS", "secretId");
        secretKey = getFeatureValue("QCloudCOS", "secretKey");
        regionName = getFeatureValue("QCloudCOS", "regionName");

        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appID,regionName)
                .setDebuggable(true)
                .builder();

        //用永久密钥 secretId、secretKey 创建签名凭证，有效期 300 秒
        QCloudCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId,secretKey, 300L);
        // The service takes the Android context from context() together with the config and
        // credential provider. It must exist before the TransferManager below, which wraps it.
        cosXmlService = new CosXmlService(context(),serviceConfig, credentialProvider);

        //初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        // The TransferManager is built with a default TransferConfig. Upload slicing therefore
        // follows the SDK's defaults, and nothing here sets them.
        transferManager = new TransferManager(cosXmlService, transferConfig);

    }

    //传入文件路径，传入文件名称，获取上传回调
    public void jsmethod_beginUpload(final UZModuleContext moduleContext){

        //文件路径，可以传入相对路径，也可以传入绝对路径。
        String path = moduleContext.optString("path");
        // Checks path, then bucket, then object in a nested cascade. The first empty value shows a
        // Toast and ends the call without invoking any callback, so the script side gets no reply
        // on bad input.
        if (TextUtils.isEmpty(path)){
            Toast.makeText(context(), "传入路径不能为空", Toast.LENGTH_SHORT).show();
        }else {
            // Resolves the given path through makeRealPath before the SDK sees it; the earlier
            // comment says relative or absolute paths are accepted. Only this resolved srcPath is
            // handed to the upload.
            String srcPath = makeRealPath(path);
            String bucket = moduleContext.optString("bucket");

            if (TextUtils.isEmpty(bucket)){
                Toast.makeText(context(), "bucket不能为空", Toast.LENGTH_SHORT).show();
            }else {
                //cos 上的存储路径（ex：photos/2.png）
                String cosPath = moduleContext.optString("object");
                if (TextUtils.isEmpty(cosPath)){
                    Toast.makeText(context(), "objectName不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Passing null as the upload id starts a fresh upload rather than resuming
                    // one. The returned task is stored in the shared field so jsmethod_abortUpload
                    // can cancel it; a second upload started before the first ends replaces that
                    // reference.
                    cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, null);
                    cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                        @Override
                        public void onProgress(final long complete, final long target) {
                            String progressText = size(complete)+ "/" + size(target);
                            // Progress reports pass "1" and null as the two flag arguments, plus
                            // the raw byte counts. For example, 512 of 2048 bytes arrives as
                            // complete=512, target=2048. The text built from size() on the line
                            // above is not passed on.
                            CallBack.uploadCallBack(moduleContext,"1",null,complete,target);
                        }
                    });

                    cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                            // Completion reuses the progress callback with both flags set to "1"
                            // and -1.0 for both counts. That combination is how the script side
                            // tells completion apart from a progress tick.
                            CallBack.uploadCallBack(moduleContext,"1","1",-1.0,-1.0);
                        }

                        @Override
                        public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                            // Client-side and service-side failures are both handed to
                            // CallBack.errorBack. Either exception argument may be the one that is
                            // set.
                            CallBack.errorBack(moduleContext,exception,serviceException);
                        }
                    });
                    cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
                        @Override
                        public void onStateChanged(TransferState state) {
                            // State changes are only written to the debug log under the tag
                            // ContentValues and are never forwarded to the script caller.
                            Log.d("ContentValues",state.name());
                        }
                    });
                }
            }
        }
    }

    /**
     * Does nothing, and sends no callback, when no upload has been started. Otherwise it cancels
     * only the task held in cosxmlUploadTask, which is the most recent beginUpload.
     */
    public void jsmethod_abortUpload(UZModuleContext moduleContext){
        if (cosxmlUploadTask != null){
            // cancel() runs before the callback, and cancelAbortUpload always reports true without
            // waiting for the SDK to confirm the cancellation.
            cosxmlUploadTask.cancel();
            CallBack.cancelAbortUpload(moduleContext,true);
        }
    }


    /**
     * Lists every bucket the credentials can see. The reply has status true, the owner's
     * displayName and identifier when an owner is present, and a buckets array of objects with
     * name, location and createDate.
     */
    public void jsmethod_getService(final UZModuleContext moduleContext){
        // 600L is passed to setSign as the signing duration, with null for both extra signed sets.
        // The same call appears on every direct request in this class.
        getServiceRequest = new GetServiceRequest();
        //获取当前请求者下面的全部存储桶列表，该请求不需要携带存储桶名称
        getServiceRequest.setSign(600L,null,null);
        // If init has not run, the call returns silently with no callback at all.
        if (cosXmlService != null){
            cosXmlService.getServiceAsync(getServiceRequest, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // The result is cast to GetServiceResult, because the listener interface only
                    // provides the general CosXmlResult type.
                    GetServiceResult getServiceResult = (GetServiceResult) cosXmlResult;
                    ListAllMyBuckets listAllMyBuckets = getServiceResult.listAllMyBuckets;
                    //返回的存储桶列表
                    List<ListAllMyBuckets.Bucket> buckets = listAllMyBuckets.buckets;
                    //返回的持有者信息
                    ListAllMyBuckets.Owner owner = listAllMyBuckets.owner;
                    JSONObject ret = new JSONObject();
                    JSONArray bucketArray = new JSONArray();
                    if (bucketArray != null){
                        // Walks every bucket in server order. A JSONException on one item drops
                        // only that item, because the try sits inside the loop.
                        for (int i = 0; i < buckets.size(); i++) {
                            ListAllMyBuckets.Bucket bucketItem = buckets.get(i);
                            JSONObject bucketObject = new JSONObject();
                            try {
                                bucketObject.put("name",bucketItem.name);
                                bucketObject.put("location",bucketItem.location);
                                bucketObject.put("createDate",bucketItem.createDate);
                                bucketArray.put(bucketObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            ret.put("status",true);
                            if (owner !=null){
                                // Concatenating with "" turns the owner fields into strings, so a
                                // null disPlayName or id arrives as the text "null" rather than
                                // being omitted.
                                ret.put("displayName",""+owner.disPlayName);
                                ret.put("identifier",""+owner.id);
                            }
                            ret.put("buckets",bucketArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // success is called outside the try blocks. The caller therefore always gets a
                    // reply, possibly with some keys missing if a put failed.
                    moduleContext.success(ret,false);
                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                    CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                }
            });
        }
    }

    //复制对象
    public void jsmethod_copyObject(final UZModuleContext moduleContext){

        //目标文件所在存储桶
        String bucket = moduleContext.optString("bucket");
        // Requires six non-empty parameters: the destination bucket and object, and the source
        // bucket, object, app id and region. Each missing one shows its own Toast and returns
        // without a callback.
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "bucket传入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //目标文件路径
        String object = moduleContext.optString("object");
        if (TextUtils.isEmpty(object)){
            Toast.makeText(context(), "object传入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        //来源文件所在的存储桶
        String sourceBucket = moduleContext.optString("sourceBucket");
        if (TextUtils.isEmpty(sourceBucket)){
            Toast.makeText(context(), "sourceBucket传入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //来源文件路径
        String sourceObject = moduleContext.optString("sourceObject");
        if (TextUtils.isEmpty(sourceObject)){
            Toast.makeText(context(), "sourceObject传入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        String sourceAPPID = moduleContext.optString("sourceAPPID");
        if (TextUtils.isEmpty(sourceAPPID)){
            Toast.makeText(context(), "sourceAPPID传入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String sourceRegion = moduleContext.optString("sourceRegion");
        if (TextUtils.isEmpty(sourceRegion)){
            Toast.makeText(context(), "sourceRegion传入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The source struct takes its values in the order app id, bucket, region, object. That
        // differs from the order in which they were read and validated above.
        CopyObjectRequest.CopySourceStruct copySourceStruct = new CopyObjectRequest.CopySourceStruct(
                sourceAPPID,sourceBucket,sourceRegion,sourceObject
        );

        // The copy runs as a TransferManager task rather than a single request. That lets the
        // manager handle the copy however its config dictates, and it is why a task listener is
        // attached instead of a plain result callback.
        COSXMLCopyTask cosxmlCopyTask = transferManager.copy(bucket, object, copySourceStruct);
        cosxmlCopyTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the copy task's own result type to reach eTag, which is
                // the only field forwarded besides status.
                COSXMLCopyTask.COSXMLCopyTaskResult copyResult = (COSXMLCopyTask.COSXMLCopyTaskResult) result;
                JSONObject ret = new JSONObject();

                try {
                    ret.put("status",true);
                    ret.put("eTag",copyResult.eTag);
                    // success sits inside the try. If either put throws, the caller receives no
                    // reply at all.
                    moduleContext.success(ret,false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                CallBack.errorBack(moduleContext,exception,serviceException);
            }
        });

        //可以设置任务状态监听，监听任务状态的变化情况，用于更新 UI
        cosxmlCopyTask.setTransferStateListener(new TransferStateListener() {
            // The state listener is registered with an empty body, so copy state changes have no
            // effect here.
            @Override
            public void onStateChanged(TransferState state) {

            }
        });

    }

    /**
     * Creates a bucket. The ACL defaults to "private" when accessControlList is absent, and
     * optional grants come from three two-element arrays. Only bucket is validated before the
     * request is sent.
     */
    public void  jsmethod_putBucket(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "bucket传入为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //默认为private
        String accessControlList = moduleContext.optString("accessControlList","private");
        // Every header that follows is set on this one request object before it is sent at the end
        // of the method.
        PutBucketRequest putBucketRequest = new PutBucketRequest(bucket);
        // The request is signed here, before the ACL headers are added.
        putBucketRequest.setSign(600L,null,null);


        //设置访问权限
        putBucketRequest.setXCOSACL(accessControlList);

        //设置读的权限属性
        ACLAccount readAccounts = new ACLAccount();
        // Each grant array is read as [ownerUin, subUin]. Index 0 goes to the first argument of
        // addAccount and index 1 to the second, and any entries past index 1 are ignored.
        JSONArray grantRead = moduleContext.optJSONArray("grantReadAndroid");
        // Arrays that are missing or shorter than two entries are skipped, and that grant header
        // is left unset. For example, ["100"] is ignored, while ["100",""] is used.
        if (grantRead != null && grantRead.length()>=2){
            try {
                String grantReadOwnerUin = (String) grantRead.get(0);
                String grantReadSubUin = (String) grantRead.get(1);
                // An account is added when at least one of the two ids is non-empty. The grant
                // setter below runs even when both are empty, passing an ACLAccount with no
                // accounts in it.
                if (!TextUtils.isEmpty(grantReadOwnerUin)|| !TextUtils.isEmpty(grantReadSubUin)){
                    readAccounts.addAccount(grantReadOwnerUin,grantReadSubUin);
                }
                //设置读的权限属性
                putBucketRequest.setXCOSGrantRead(readAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //设置写的权限属性
        JSONArray grantWrite = moduleContext.optJSONArray("grantWriteAndroid");

        ACLAccount writeAccounts = new ACLAccount();
        // Follows the same two-entry rule as the read grant above, applied to grantWriteAndroid.
        if (grantWrite != null && grantWrite.length()>=2){
            try {
                String grantWriteOwnerUin = (String) grantWrite.get(0);
                String grantWriteSubUin = (String) grantWrite.get(1);
                if (!TextUtils.isEmpty(grantWriteOwnerUin)||!TextUtils.isEmpty(grantWriteSubUin)){
                    writeAccounts.addAccount(grantWriteOwnerUin,grantWriteSubUin);
                }
                //设置写的权限属性
                putBucketRequest.setXCOSGrantWrite(writeAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ACLAccount fullControlAccounts = new ACLAccount();
        JSONArray grantFullControl = moduleContext.optJSONArray("grantFullControlAndroid");
        // grantFullControlAndroid is applied through setXCOSReadWrite, using the same two-entry
        // rule as the other grants.
        if (grantFullControl != null && grantFullControl.length()>=2){
            try {
                String grantFullControlOwnerUin = (String) grantFullControl.get(0);
                String grantFullControlSubUin = (String) grantFullControl.get(1);
                if (!TextUtils.isEmpty(grantFullControlOwnerUin)||!TextUtils.isEmpty(grantFullControlSubUin)){
                    fullControlAccounts.addAccount(grantFullControlOwnerUin,grantFullControlSubUin);
                }
                //设置读写的权限属性
                putBucketRequest.setXCOSReadWrite(fullControlAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reports a boolean status true on success, and sends failures to errorBack.
        cosXmlService.putBucketAsync(putBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status",true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret,false);

            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                CallBack.errorBack(moduleContext,clientException,serviceException);
            }
        });


    }

    /**
     * Lists objects in one bucket. The prefix, delimiter, marker, encodingType and maxKeys filters
     * are applied only when supplied. The reply nests the listing under a bucket key, with
     * CommonPrefixes and contentList arrays.
     */
    public void  jsmethod_getBucket(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String prefix = moduleContext.optString("prefix");
        String delimiter = moduleContext.optString("delimiter");

        String marker = moduleContext.optString("marker");
        String encodingType = moduleContext.optString("encodingType");
        // maxKeys is applied only when it is positive, so 0 or a negative value leaves the
        // server's default page size in place.
        int  maxKeys = moduleContext.optInt("maxKeys");
        GetBucketRequest getBucketRequest = new GetBucketRequest(bucket);
        if (maxKeys > 0)
            getBucketRequest.setMaxKeys(maxKeys);

        getBucketRequest.setSign(600L,null,null);
        // Each string filter is set only when non-empty, so an empty string behaves the same as an
        // omitted parameter.
        if (!TextUtils.isEmpty(prefix))
            getBucketRequest.setPrefix(prefix);


        if (!TextUtils.isEmpty(encodingType))
            getBucketRequest.setEncodingType(encodingType);


        if (!TextUtils.isEmpty(delimiter))
            getBucketRequest.setDelimiter(delimiter);


        if (!TextUtils.isEmpty(marker))
            getBucketRequest.setMarker(marker);



        // Inside onSuccess, the name bucket refers to a new JSONObject, not to the String
        // parameter read above.
        cosXmlService.getBucketAsync(getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                GetBucketResult getBucketResult = (GetBucketResult) cosXmlResult;
                ListBucket listBucket = getBucketResult.listBucket;

                JSONObject bucket = new JSONObject();
                JSONObject ret = new JSONObject();
                try {
                    // Echoes the listing metadata, including isTruncated and nextMarker. A caller
                    // pages through results by passing nextMarker back as marker while isTruncated
                    // is true.
                    bucket.put("name",listBucket.name);
                    bucket.put("maxKeys",listBucket.maxKeys);
                    bucket.put("isTruncated",listBucket.isTruncated);
                    bucket.put("delimiter",listBucket.delimiter);
                    bucket.put("encodingType",listBucket.encodingType);
                    bucket.put("prefix",listBucket.prefix);
                    bucket.put("marker",listBucket.marker);
                    bucket.put("nextMarker",listBucket.nextMarker);

                    List<ListBucket.CommonPrefixes> commonPrefixesList = listBucket.commonPrefixesList;
                    JSONArray prefixesList = new JSONArray();
                    // Each common prefix becomes an object with a single prefix key. They are the
                    // folder-like groupings the server returns when a delimiter is set.
                    for (int i = 0; i < commonPrefixesList.size(); i++) {
                        JSONObject commonPrefixes = new JSONObject();
                        commonPrefixes.put("prefix",commonPrefixesList.get(i).prefix);
                        prefixesList.put(commonPrefixes);
                    }
                    bucket.put("CommonPrefixes",prefixesList);

                    List<ListBucket.Contents> contentsList = listBucket.contentsList;
                    JSONArray contentList = new JSONArray();


                    // Each object entry carries size, key, lastModified, eTag and storageClass, in
                    // the order the server listed them.
                    for (int j = 0; j < contentsList.size(); j++) {
                        JSONObject content = new JSONObject();
                        ListBucket.Contents contents = contentsList.get(j);
                        content.put("size",contents.size);
                        content.put("key",contents.key);
                        content.put("lastModified",contents.lastModified);
                        content.put("eTag",contents.eTag);
                        content.put("storageClass",contents.storageClass);
                        contentList.put(content);
                    }
                    bucket.put("contentList",contentList);

                    ret.put("status",true);
                    ret.put("bucket",bucket);
                    // success is inside the try, so any JSONException while building the reply
                    // means the caller receives no callback.
                    moduleContext.success(ret,false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });

    }


    /**
     * Replaces a bucket's ACL using the same inputs as jsmethod_putBucket: a canned ACL that
     * defaults to "private", plus three optional [ownerUin, subUin] grant arrays.
     */
    public void  jsmethod_putBucketACL(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        PutBucketACLRequest putBucketACLRequest = new PutBucketACLRequest(bucket);

        //设置访问权限，默认为private
        String accessControlList = moduleContext.optString("accessControlList","private");
        // The canned ACL string is passed to the SDK unchanged, with no check against allowed
        // values.
        putBucketACLRequest.setXCOSACL(accessControlList);

        //设置读的权限属性
        ACLAccount readAccounts = new ACLAccount();

        JSONArray grantRead = moduleContext.optJSONArray("grantReadAndroid");
        // Uses the same two-entry rule as in jsmethod_putBucket: fewer than two entries leaves the
        // read grant unset.
        if (grantRead != null && grantRead.length()>=2){
            try {
                String grantReadOwnerUin = (String) grantRead.get(0);
                String grantReadSubUin = (String) grantRead.get(1);
                if (!TextUtils.isEmpty(grantReadOwnerUin)|| !TextUtils.isEmpty(grantReadSubUin)){
                    readAccounts.addAccount(grantReadOwnerUin,grantReadSubUin);
                }
                //设置读的权限属性
                putBucketACLRequest.setXCOSGrantRead(readAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        //设置写的权限属性
        JSONArray grantWrite = moduleContext.optJSONArray("grantWriteAndroid");

        ACLAccount writeAccounts = new ACLAccount();
        // Uses the same two-entry rule for the write grant.
        if (grantWrite != null && grantWrite.length()>=2){
            try {
                String grantWriteOwnerUin = (String) grantWrite.get(0);
                String grantWriteSubUin = (String) grantWrite.get(1);
                if (!TextUtils.isEmpty(grantWriteOwnerUin)||!TextUtils.isEmpty(grantWriteSubUin)){
                    writeAccounts.addAccount(grantWriteOwnerUin,grantWriteSubUin);
                }
                //设置写的权限属性
                putBucketACLRequest.setXCOSGrantWrite(writeAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        ACLAccount fullControlAccounts = new ACLAccount();
        JSONArray grantFullControl = moduleContext.optJSONArray("grantFullControlAndroid");
        // Full-control grants again go through setXCOSReadWrite.
        if (grantFullControl != null && grantFullControl.length()>=2){
            try {
                String grantFullControlOwnerUin = (String) grantFullControl.get(0);
                String grantFullControlSubUin = (String) grantFullControl.get(1);
                if (!TextUtils.isEmpty(grantFullControlOwnerUin)||!TextUtils.isEmpty(grantFullControlSubUin)){
                    fullControlAccounts.addAccount(grantFullControlOwnerUin,grantFullControlSubUin);
                }
                //设置读写的权限属性
                putBucketACLRequest.setXCOSReadWrite(fullControlAccounts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Here signing happens after all headers are set, unlike jsmethod_putBucket, where it
        // comes first.
        putBucketACLRequest.setSign(600L,null,null);
        cosXmlService.putBucketACLAsync(putBucketACLRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject ret = new JSONObject();
                try {
                    // On success, status is put as the string "true" rather than a boolean.
                    ret.put("status","true");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret,false);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });

    }

    /**
     * Reads a bucket's ACL. Unlike most methods here, the bucket parameter is not checked for
     * emptiness before the request is built.
     */
    public void  jsmethod_getBucketACL(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        GetBucketACLRequest getBucketACLRequest = new GetBucketACLRequest(bucket);

        getBucketACLRequest.setSign(600L,null,null);
        cosXmlService.getBucketACLAsync(getBucketACLRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                GetBucketACLResult getBucketAclResult = (GetBucketACLResult) cosXmlResult;
                AccessControlPolicy accessControlPolicy = getBucketAclResult.accessControlPolicy;
                // The grant list is read from the same accessControlPolicy that supplies the owner
                // below.
                AccessControlPolicy.AccessControlList accessControlList =
                        getBucketAclResult.accessControlPolicy.accessControlList;
                AccessControlPolicy.Owner owner = accessControlPolicy.owner;
                JSONObject ret = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                try {
                    ret.put("status",true);
                    // For a bucket, the owner's displayName and identifier are placed at the top
                    // level of the reply.
                    ret.put("displayName",owner.displayName);
                    ret.put("identifier",owner.id);
                    List<AccessControlPolicy.Grant> grants = accessControlList.grants;
                    for (int i = 0; i < grants.size(); i++) {
                        JSONObject grantObject = new JSONObject();
                        AccessControlPolicy.Grant grant = grants.get(i);
                        AccessControlPolicy.Grantee grantee = grant.grantee;
                        String displayName = grantee.displayName;
                        String  id = grantee.id;
                        String permission = grant.permission;

                        grantObject.put("identifier",id);
                        grantObject.put("displayName",displayName);

                        // Maps permission strings to numbers: "WRITE" becomes 1, "READ" becomes 0,
                        // and any other value, such as "FULL_CONTROL", becomes 2. A null
                        // permission also falls through to 2, because the comparisons call equals
                        // on the constant.
                        if ("WRITE".equals(permission)){
                            grantObject.put("permission",1);
                        }else if ("READ".equals(permission)){
                            grantObject.put("permission",0);
                        }else {
                            grantObject.put("permission",2);
                        }

                        jsonArray.put(grantObject);
                    }
                    // The grant array goes under the key aCLGrants, and success is called only if
                    // every put succeeded.
                    ret.put("aCLGrants",jsonArray);
                    moduleContext.success(ret,false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });
    }

    /**
     * Sets a single CORS rule taken from the first element of the rules array. Missing keys or a
     * missing rules array end the call with a Toast and no callback.
     */
    public void  jsmethod_putBucketCORS(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");



        PutBucketCORSRequest putBucketCORSRequest = new PutBucketCORSRequest(bucket);


        // The request is signed before the CORS rule is attached.
        putBucketCORSRequest.setSign(600L,null,null);

        CORSConfiguration.CORSRule corsRule = new CORSConfiguration.CORSRule();

        JSONArray rules = moduleContext.optJSONArray("rules");

        // A missing rules array shows a Toast. The else branch holds all remaining work, so
        // nothing is sent in that case.
        if (rules == null){
            Toast.makeText(context(), "传入数组为空", Toast.LENGTH_SHORT).show();
        }else {
            try {
                // Only rules[0] is used, and any further rules are ignored. JSONObject.get throws
                // for a missing key, so identifier, allowedOrigin, maxAgeSeconds, allowedHeader,
                // allowedMethod and exposeHeader are all required.
                JSONObject rulesObject   = (JSONObject) rules.get(0);
                String identifier = (String) rulesObject.get("identifier");
                String allowedOrigin = (String) rulesObject.get("allowedOrigin");
                // maxAgeSeconds must arrive as an integer JSON value, because it is cast to
                // Integer and unboxed.
                int maxAgeSeconds = (Integer) rulesObject.get("maxAgeSeconds");
                JSONArray allowedHeader = (JSONArray) rulesObject.get("allowedHeader");
                JSONArray allowedMethod = (JSONArray) rulesObject.get("allowedMethod");
                String exposeHeader = (String) rulesObject.get("exposeHeader");

                corsRule.id = identifier;
                corsRule.allowedOrigin = allowedOrigin;
                corsRule.maxAgeSeconds = maxAgeSeconds;

                //允许的请求头
                corsRule.allowedHeader = new ArrayList<>();
                // Copies every allowedHeader string in order into a fresh list on the rule.
                for (int i = 0; i < allowedHeader.length(); i++) {
                    String header = (String) allowedHeader.get(i);
                    corsRule.allowedHeader.add(header);
                }

                // Copies allowedMethod the same way as the headers.
                corsRule.allowedMethod = new ArrayList<>();
                for (int i = 0; i < allowedMethod.length(); i++) {
                    String method = (String) allowedMethod.get(i);
                    corsRule.allowedMethod.add(method);

                }

                // exposeHeader is taken as one string and wrapped in a one-element list.
                // jsmethod_getBucketCORS reads back only the first element, so the two methods
                // stay symmetric.
                corsRule.exposeHeader = new ArrayList<>();
                corsRule.exposeHeader.add(exposeHeader);

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context(), e.getMessage(), Toast.LENGTH_SHORT).show();
                // A JSONException shows its message in a Toast and returns before anything is
                // sent.
                return;
            }

            // Exactly one rule is attached per call.
            putBucketCORSRequest.addCORSRule(corsRule);
            cosXmlService.putBucketCORSAsync(putBucketCORSRequest, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    JSONObject ret = new JSONObject();
                    try {
                        // As in jsmethod_putBucketACL, status is the string "true" here.
                        ret.put("status","true");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moduleContext.success(ret,false);

                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                    CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                }
            });
        }

    }


    /**
     * Reads a bucket's CORS rules and returns them under rules. Each rule has the same keys that
     * jsmethod_putBucketCORS accepts. The bucket is not validated first.
     */
    public void jsmethod_getBucketCORS(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");

        GetBucketCORSRequest getBucketCORSRequest = new GetBucketCORSRequest(bucket);

        getBucketCORSRequest.setSign(600L,null,null);

        cosXmlService.getBucketCORSAsync(getBucketCORSRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {

                GetBucketCORSResult getBucketCorsResult = (GetBucketCORSResult) cosXmlResult;
                CORSConfiguration corsConfiguration = getBucketCorsResult.corsConfiguration;

                List<CORSConfiguration.CORSRule> corsRules = corsConfiguration.corsRules;

                JSONObject ret = new JSONObject();

                JSONArray retArray = new JSONArray();

                // Converts each server rule into one JSON object, preserving server order.
                for (int i = 0; i < corsRules.size(); i++) {
                    JSONObject ruleObject = new JSONObject();
                    CORSConfiguration.CORSRule corsRule = corsRules.get(i);
                    List<String> allowedHeader = corsRule.allowedHeader;
                    List<String> allowedMethod = corsRule.allowedMethod;
                    String allowedOrigin = corsRule.allowedOrigin;
                    List<String> exposeHeader = corsRule.exposeHeader;
                    String id = corsRule.id;
                    int maxAgeSeconds = corsRule.maxAgeSeconds;
                    try {
                        ruleObject.put("identifier",id);
                        ruleObject.put("maxAgeSeconds",maxAgeSeconds);
                        // Only the first expose header is returned, and the key is omitted when
                        // the list is null or empty.
                        if (exposeHeader != null && exposeHeader.size() > 0)
                            ruleObject.put("exposeHeader",exposeHeader.get(0));
                        ruleObject.put("allowedOrigin",allowedOrigin);

                        JSONArray allowedHeaderJS = new JSONArray();
                        for (int j = 0; j < allowedHeader.size(); j++) {
                            allowedHeaderJS.put(allowedHeader.get(j));
                        }
                        ruleObject.put("allowedHeader",allowedHeaderJS);

                        JSONArray allowedMethodJS = new JSONArray();
                        for (int j = 0; j < allowedMethod.size(); j++) {
                            allowedMethodJS.put(allowedMethod.get(j));
                        }
                        ruleObject.put("allowedMethod",allowedMethodJS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    retArray.put(ruleObject);
                }

                try {
                    ret.put("rules",retArray);
                    ret.put("status",true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContext.success(ret,false);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {

                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });


    }

    /**
     * Removes a bucket's CORS configuration. The bucket is not validated, and success reports
     * status as the string "true".
     */
    public void  jsmethod_deleteBucketCORS(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        DeleteBucketCORSRequest deleteBucketCORSRequest = new DeleteBucketCORSRequest(bucket);
        deleteBucketCORSRequest.setSign(600L,null,null);
        cosXmlService.deleteBucketCORSAsync(deleteBucketCORSRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status","true");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContext.success(ret,false);

            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });
    }

    /**
     * Returns the bucket's region under locationConstraint, with status true. The bucket is not
     * validated first.
     */
    public void jsmethod_getBucketLocation(final UZModuleContext moduleContext){
        String bucket = moduleContext.optString("bucket");

        GetBucketLocationRequest getBucketLocationRequest = new GetBucketLocationRequest(bucket);

        getBucketLocationRequest.setSign(600L,null,null);
        cosXmlService.getBucketLocationAsync(getBucketLocationRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                GetBucketLocationResult locationResult = (GetBucketLocationResult) cosXmlResult;
                LocationConstraint locationConstraint = locationResult.locationConstraint;
                String location = locationConstraint.location;

                JSONObject ret = new JSONObject();
                try {
                    ret.put("status",true);
                    ret.put("locationConstraint",location);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret,false);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });
    }

    /**
     * Works as an existence or access check. Failure never reaches errorBack; it is reported
     * through success with status false, so the caller always gets a success callback.
     */
    public void  jsmethod_headBucket(final UZModuleContext moduleContext){


        String bucket = moduleContext.optString("bucket");

        HeadBucketRequest headBucketRequest = new HeadBucketRequest(bucket);

        headBucketRequest.setSign(600L,null,null);
        cosXmlService.headBucketAsync(headBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status",true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret,false);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                // Both exception arguments are ignored, so a missing bucket and a network failure
                // look the same to the caller.
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status",false);
                    moduleContext.success(ret,false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sets one lifecycle rule, built from rules[0]. The keys identifier, status, filter.prefix,
     * expiration.days, transition.days and noncurrentVersionExpiration.noncurrentDays are all
     * required, because JSONObject.get throws for a missing key.
     */
    public void  jsmethod_putBucketLifecycle(final UZModuleContext moduleContext){


        String bucket = moduleContext.optString("bucket");

        PutBucketLifecycleRequest putBucketLifecycleRequest = new PutBucketLifecycleRequest(bucket);

        LifecycleConfiguration.Rule rule = new LifecycleConfiguration.Rule();
        JSONArray rules = moduleContext.optJSONArray("rules");
        // A missing rules array shows a Toast and returns with no callback.
        if (rules == null){
            Toast.makeText(context(), "传入数组为空", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Only the first rule is read, and any further entries are ignored.
            JSONObject ruleObject = (JSONObject) rules.get(0);

            String identifier = (String) ruleObject.get("identifier");
            int status = (Integer) ruleObject.get("status");

            JSONObject filter = (JSONObject) ruleObject.get("filter");
            JSONObject expiration = (JSONObject) ruleObject.get("expiration");
            JSONObject transition = (JSONObject) ruleObject.get("transition");
            JSONObject noncurrentVersionExpiration  = (JSONObject) ruleObject.get("noncurrentVersionExpiration");

            String prefix = (String) filter.get("prefix");

            rule.filter = new LifecycleConfiguration.Filter();
            rule.expiration = new LifecycleConfiguration.Expiration();

            // Expiration days are copied as an integer onto a freshly created Expiration.
            int days = (Integer) expiration.get("days");
            rule.expiration.days = days;

            // A status of 0 maps to "Enabled" and any other integer to "Disabled". For example, 1
            // or -1 both give "Disabled".
            if (status == 0)
                rule.status = "Enabled";
            else
                rule.status = "Disabled";

            // transition.days must be present as an integer for the request to go ahead.
            int transitionDays = (Integer) transition.get("days");

            // noncurrentDays goes onto a new NoncurrentVersionExpiration attached to the same
            // rule.
            int noncurrentDays = (Integer) noncurrentVersionExpiration.get("noncurrentDays");
            rule.noncurrentVersionExpiration = new LifecycleConfiguration.NoncurrentVersionExpiration();
            rule.noncurrentVersionExpiration.noncurrentDays = noncurrentDays;

            rule.filter.prefix = prefix;
            rule.id = identifier;
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException shows its message in a Toast, and the method returns without sending
            // anything.
            Toast.makeText(context(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Exactly one rule is set on the request, and it is signed after the rule is attached.
        putBucketLifecycleRequest.setRuleList(rule);
        putBucketLifecycleRequest.setSign(600L,null,null);
        cosXmlService.putBucketLifecycleAsync(putBucketLifecycleRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status",true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret,false);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });
    }

    /**
     * Removes the bucket's lifecycle configuration and reports a boolean status true on success.
     * The bucket is not validated first.
     */
    public void  jsmethod_deleteBucketLifeCycle(final UZModuleContext moduleContext){
        String bucket = moduleContext.optString("bucket");
        DeleteBucketLifecycleRequest deleteBucketLifecycleRequest = new DeleteBucketLifecycleRequest(bucket);
        deleteBucketLifecycleRequest.setSign(600L,null,null);
        cosXmlService.deleteBucketLifecycleAsync(deleteBucketLifecycleRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("status",true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret,false);

            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {

                CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
            }
        });
    }

    /**
     * Uploads a file with a single direct request rather than through the TransferManager. It is
     * never stored in cosxmlUploadTask, so jsmethod_abortUpload cannot cancel it. Validation
     * follows the same path, bucket, object cascade as jsmethod_beginUpload.
     */
    public void jsmethod_putObject(final UZModuleContext moduleContext){

        String srcPath = moduleContext.optString("path");
        if (TextUtils.isEmpty(srcPath)){
            Toast.makeText(context(), "传入路径不能为空", Toast.LENGTH_SHORT).show();
        }else {
            // The path is resolved through makeRealPath before the request is built, the same as
            // in jsmethod_beginUpload.
            srcPath = makeRealPath(srcPath);

            String bucket = moduleContext.optString("bucket");
            if (TextUtils.isEmpty(bucket)){
                Toast.makeText(context(), "bucket不能为空", Toast.LENGTH_SHORT).show();
            }else {
                //cos 上的存储路径（ex：photos/2.png）
                String cosPath = moduleContext.optString("object");
                if (TextUtils.isEmpty(cosPath)){
                    Toast.makeText(context(), "objectName不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosPath, srcPath);

                    putObjectRequest.setProgressListener(new CosXmlProgressListener() {
                        @Override
                        public void onProgress(long progress, long max) {
                            // The percentage uses double arithmetic. For example, 512 of 2048
                            // bytes gives 25.0, which is logged as 25%. If max is 0, the division
                            // yields infinity or NaN rather than throwing.
                            float result = (float) (progress * 100.0 / max);
                            // Progress is only logged under the tag XIAO. The caller receives a
                            // single success or error callback and no progress updates.
                            Log.w("XIAO", "progress =" + (long)result + "%");
                        }
                    });
                    putObjectRequest.setSign(600L,null,null);
                    cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
                        @Override
                        public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("status",true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(ret,false);
                        }

                        @Override
                        public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {

                            CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                        }
                    });
                }
            }
        }

    }

    //下载对象，带进度回调
    public void jsmethod_getObject(final UZModuleContext moduleContext){

        //文件所在的存储桶
        String bucket = moduleContext.optString("bucket");
        // Requires bucket, object, savePath and localFileName, checked in that order. The first
        // empty one shows a Toast and ends the call without a callback.
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "bucket不能为空", Toast.LENGTH_SHORT).show();
        }else {
            //文件在存储桶中的位置，ex:/sample/file1.jpg
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "objectName不能为空", Toast.LENGTH_SHORT).show();
            }else {
                //文件要保存的目录
                String savePath = moduleContext.optString("savePath");
                if (TextUtils.isEmpty(savePath)){
                    Toast.makeText(context(), "savePath不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Only the save directory goes through makeRealPath. localFileName is passed
                    // to the SDK unchanged.
                    savePath = makeRealPath(savePath);

                    //要保存到的文件名
                    String localFileName = moduleContext.optString("localFileName");
                    if (TextUtils.isEmpty(localFileName)){
                        Toast.makeText(context(), "localFileName传入为空", Toast.LENGTH_SHORT).show();
                    }else {
                        // The request takes the directory and the file name separately, and the
                        // SDK places the file inside savePath.
                        GetObjectRequest  getObjectRequest = new GetObjectRequest(bucket, cosPath, savePath, localFileName);

                        // 如果是文件请求，可以设置进度回调
                        getObjectRequest.setProgressListener(new CosXmlProgressListener() {
                            @Override
                            public void onProgress(long progress, long max) {
                                // Download progress passes null for both flags, which sets it
                                // apart from upload progress, whose first flag is "1".
                                CallBack.uploadCallBack(moduleContext,null,null,progress,max);

                            }
                        });

                        cosXmlService.getObjectAsync(getObjectRequest, new CosXmlResultListener() {
                            @Override
                            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                                //传入1 1 ，方便区别方法类型
                                CallBack.uploadCallBack(moduleContext,"1","1",-1.0,-1.0);
                            }

                            @Override
                            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                CallBack.errorBack(moduleContext,clientException,serviceException);
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Sets an object's ACL with the same canned ACL and three two-entry grant arrays as the bucket
     * ACL methods. Both bucket and object must be non-empty.
     */
    public void  jsmethod_putObjectACL(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "传入object为空", Toast.LENGTH_SHORT).show();
            }else {
                PutObjectACLRequest putObjectACLRequest = new PutObjectACLRequest(bucket, cosPath);

                //设置访问权限，默认为private
                String accessControlList = moduleContext.optString("accessControlList","private");

                // The canned ACL string defaults to "private" and is passed through without
                // checks.
                putObjectACLRequest.setXCOSACL(accessControlList);

                //设置读的权限属性
                ACLAccount readAccounts = new ACLAccount();

                JSONArray grantRead = moduleContext.optJSONArray("grantReadAndroid");
                // Uses the same rule as elsewhere: a grant array with fewer than two entries
                // leaves that header unset.
                if (grantRead != null && grantRead.length()>=2){
                    try {
                        String grantReadOwnerUin = (String) grantRead.get(0);
                        String grantReadSubUin = (String) grantRead.get(1);
                        if (!TextUtils.isEmpty(grantReadOwnerUin)|| !TextUtils.isEmpty(grantReadSubUin)){
                            readAccounts.addAccount(grantReadOwnerUin,grantReadSubUin);
                        }
                        //设置读的权限属性
                        putObjectACLRequest.setXCOSGrantRead(readAccounts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                //设置写的权限属性
                JSONArray grantWrite = moduleContext.optJSONArray("grantWriteAndroid");

                ACLAccount writeAccounts = new ACLAccount();
                if (grantWrite != null && grantWrite.length()>=2){
                    try {
                        String grantWriteOwnerUin = (String) grantWrite.get(0);
                        String grantWriteSubUin = (String) grantWrite.get(1);
                        if (!TextUtils.isEmpty(grantWriteOwnerUin)||!TextUtils.isEmpty(grantWriteSubUin)){
                            writeAccounts.addAccount(grantWriteOwnerUin,grantWriteSubUin);
                        }
                        //设置写的权限属性
                        putObjectACLRequest.setXCOSGrantWrite(writeAccounts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                ACLAccount fullControlAccounts = new ACLAccount();
                JSONArray grantFullControl = moduleContext.optJSONArray("grantFullControlAndroid");
                if (grantFullControl != null && grantFullControl.length()>=2){
                    try {
                        String grantFullControlOwnerUin = (String) grantFullControl.get(0);
                        String grantFullControlSubUin = (String) grantFullControl.get(1);
                        if (!TextUtils.isEmpty(grantFullControlOwnerUin)||!TextUtils.isEmpty(grantFullControlSubUin)){
                            fullControlAccounts.addAccount(grantFullControlOwnerUin,grantFullControlSubUin);
                        }
                        //设置读写的权限属性
                        putObjectACLRequest.setXCOSReadWrite(fullControlAccounts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Signing happens after all grant headers are set, just before the async call.
                putObjectACLRequest.setSign(600L,null,null);
                cosXmlService.putObjectACLAsync(putObjectACLRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status",true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret,false);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }

    }

    /**
     * Reads an object's ACL. Unlike jsmethod_getBucketACL, the owner's displayName and identifier
     * are nested under an owner key instead of sitting at the top level.
     */
    public void  jsmethod_getObjectACL(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "传入object为空", Toast.LENGTH_SHORT).show();
            }else {
                GetObjectACLRequest getObjectACLRequest = new GetObjectACLRequest(bucket, cosPath);

                getObjectACLRequest.setSign(600L,null,null);

                cosXmlService.getObjectACLAsync(getObjectACLRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        GetObjectACLResult getObjectAclResult = (GetObjectACLResult) cosXmlResult;
                        AccessControlPolicy accessControlPolicy = getObjectAclResult.accessControlPolicy;
                        AccessControlPolicy.AccessControlList accessControlList =
                                getObjectAclResult.accessControlPolicy.accessControlList;
                        AccessControlPolicy.Owner owner = accessControlPolicy.owner;
                        JSONObject ret = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        // Separate holder for the owner fields, attached to the reply as owner
                        // just before success is called.
                        JSONObject owners = new JSONObject();

                        try {
                            ret.put("status",true);
                            owners.put("displayName",owner.displayName);
                            owners.put("identifier",owner.id);
                            List<AccessControlPolicy.Grant> grants = accessControlList.grants;
                            for (int i = 0; i < grants.size(); i++) {
                                JSONObject grantObject = new JSONObject();
                                AccessControlPolicy.Grant grant = grants.get(i);
                                AccessControlPolicy.Grantee grantee = grant.grantee;
                                String displayName = grantee.displayName;
                                String  id = grantee.id;
                                String permission = grant.permission;

                                grantObject.put("identifier",id);
                                grantObject.put("displayName",displayName);

                                // Uses the same mapping as the bucket ACL: WRITE gives 1, READ
                                // gives 0, and anything else gives 2.
                                if ("WRITE".equals(permission)){
                                    grantObject.put("permission",1);
                                }else if ("READ".equals(permission)){
                                    grantObject.put("permission",0);
                                }else {
                                    grantObject.put("permission",2);
                                }

                                jsonArray.put(grantObject);
                            }
                            ret.put("aCLGrants",jsonArray);
                            ret.put("owner",owners);
                            moduleContext.success(ret,false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }
    }

    /**
     * Sends a CORS preflight for one object. bucket, object, origin and accessControlRequestMethod
     * are required, and the header list is optional. The reply carries only status, so the caller
     * learns whether the preflight succeeded and nothing more.
     */
    public void jsmethod_optionsObject(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            //cos 上的存储路径（ex：photos/2.png）
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "传入object为空", Toast.LENGTH_SHORT).show();
            }else {
                String origin = moduleContext.optString("origin");
                // Unlike the nested checks above it, these two checks return early. Either way, an
                // empty value ends the call with a Toast and no callback.
                if (TextUtils.isEmpty(origin)){
                    Toast.makeText(context(), "origin为空", Toast.LENGTH_SHORT).show();
                    return;
                }


                String accessControlRequestMethod = moduleContext.optString("accessControlRequestMethod");
                if (TextUtils.isEmpty(accessControlRequestMethod)){
                    Toast.makeText(context(), "accessControlRequestMethod为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONArray accessControlRequestHeaders = moduleContext.optJSONArray("accessControlRequestHeaders");



                OptionObjectRequest optionObjectRequest =
                        new OptionObjectRequest(bucket, cosPath, origin, accessControlRequestMethod);


                // setAccessControlHeaders is called once for each entry in the array, in order. An
                // entry that cannot be read is printed and skipped.
                if (accessControlRequestHeaders != null){
                    for (int i = 0; i < accessControlRequestHeaders.length(); i++) {
                        try {
                            String header = (String) accessControlRequestHeaders.get(i);
                            //添加 Header
                            optionObjectRequest.setAccessControlHeaders(header);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                optionObjectRequest.setSign(600L,null,null);
                cosXmlService.optionObjectAsync(optionObjectRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status",true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret,false);

                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }


    }


    /**
     * Deletes one object once bucket and object pass the emptiness checks, and reports a boolean
     * status true on success.
     */
    public void jsmethod_deleteObject(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            //cos 上的存储路径（ex：photos/2.png）
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "传入object为空", Toast.LENGTH_SHORT).show();
            }else {
                DeleteObjectRequest deleteObjectRequest =  new DeleteObjectRequest(bucket,cosPath);
                deleteObjectRequest.setSign(600L,null,null);
                cosXmlService.deleteObjectAsync(deleteObjectRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status",true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret,false);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }
    }

    /**
     * Fetches object metadata and returns only cosObjectType and cosStorageClass, nested under
     * result.
     */
    public void jsmethod_headObject(final UZModuleContext moduleContext){


        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            //cos 上的存储路径（ex：photos/2.png）
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "传入object为空", Toast.LENGTH_SHORT).show();
            }else {
                HeadObjectRequest headObjectRequest = new HeadObjectRequest(bucket, cosPath);
                headObjectRequest.setSign(600L,null,null);
                cosXmlService.headObjectAsync(headObjectRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        HeadObjectResult headObjectResult = (HeadObjectResult) cosXmlResult;
                        // Only these two header-derived fields are read from the result; any other
                        // metadata is not forwarded.
                        String cosObjectType = headObjectResult.cosObjectType;
                        String cosStorageClass = headObjectResult.cosStorageClass;

                        JSONObject result = new JSONObject();
                        JSONObject ret = new JSONObject();
                        try {
                            result.put("cosObjectType",cosObjectType);
                            result.put("cosStorageClass",cosStorageClass);
                            ret.put("status",true);
                            ret.put("result",result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret,false);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }
    }


    /**
     * Deletes several keys in one request. A missing deleteObjects array is rejected before the
     * bucket is even checked. Keys are collected in array order, and an entry that cannot be read
     * is skipped.
     */
    public void jsmethod_deleteMultipleObject(final UZModuleContext moduleContext){


        String bucket = moduleContext.optString("bucket");


        JSONArray deleteObjects = moduleContext.optJSONArray("deleteObjects");

        if (deleteObjects == null){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            List<String> objectList = new ArrayList<String>();
            for (int i = 0; i < deleteObjects.length(); i++) {
                try {
                    String objectKey = (String) deleteObjects.get(i);
                    objectList.add(objectKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(bucket)){
                Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
            }else {
                // The request is built with null keys, and the collected list is set afterwards
                // with setObjectList. An empty deleteObjects array still sends a request with an
                // empty list.
                DeleteMultiObjectRequest deleteMultiObjectRequest = new DeleteMultiObjectRequest(bucket,null);
                //true为开启Quiet模式, false为关闭Quiet模式
                deleteMultiObjectRequest.setQuiet(false);

                deleteMultiObjectRequest.setObjectList(objectList);
                deleteMultiObjectRequest.setSign(600L,null,null);
                cosXmlService.deleteMultiObjectAsync(deleteMultiObjectRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {

                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status",true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret,false);

                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }


    }
    /**
     * Starts a multipart upload for bucket and object and returns the server's uploadId. The class
     * does not store the id, so the caller must keep it.
     */
    public  void jsmethod_initiateMultipartUpload(final UZModuleContext moduleContext){

        String bucket = moduleContext.optString("bucket");
        if (TextUtils.isEmpty(bucket)){
            Toast.makeText(context(), "传入桶不能为空", Toast.LENGTH_SHORT).show();
        }else {
            //cos 上的存储路径（ex：photos/2.png）
            String cosPath = moduleContext.optString("object");
            if (TextUtils.isEmpty(cosPath)){
                Toast.makeText(context(), "传入object为空", Toast.LENGTH_SHORT).show();
            }else {
                InitMultipartUploadRequest initMultipartUploadRequest = new InitMultipartUploadRequest(bucket, cosPath);
                initMultipartUploadRequest.setSign(600L,null,null);
                cosXmlService.initMultipartUploadAsync(initMultipartUploadRequest, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        InitMultipartUploadResult initMultipartUploadResult = (InitMultipartUploadResult) cosXmlResult;
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status",true);
                            // The uploadId is read from the nested initMultipartUpload part of the
                            // result.
                            ret.put("uploadId",initMultipartUploadResult.initMultipartUpload.uploadId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        moduleContext.success(ret,false);
                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException qcloudException, CosXmlServiceException qcloudServiceException) {
                        CallBack.errorBack(moduleContext,qcloudException,qcloudServiceException);
                    }
                });
            }
        }
    }



    //把字节数格式化为带单位的文本
    private String size(long size){

        // Scales a byte count to a unit. It divides by 1024 while the value exceeds 1000, stopping
        // at index 5, which is PB. For example, 1536 becomes 1.5 at index 1, giving "1.5KB", and
        // 2,500,000 becomes about 2.38 at index 2, giving "2.38MB".
        float  realSize = size;
        int index = 0;
        String[] units = {"B","KB","MB","GB","TB","PB"};
        // The threshold is 1000 but the divisor is 1024, so a value from 1001 to 1023 of one unit
        // is shown as a fraction below 1 of the next unit. The index bound keeps units[index]
        // within the array even for very large counts.
        for (; realSize > 1000 && index < 5; index++) {
            realSize = realSize / 1024;
        }

        // Groups thousands and keeps at most two decimals, so 1000 bytes prints as "1,000B". The
        // separators follow the default locale, because the DecimalFormat is built without an
        // explicit locale.
        String pattern = "###,###,###.##";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        String capacityText = decimalFormat.format(realSize);
        // Locale.ENGLISH only affects this outer format call. The number has already been
        // formatted by decimalFormat.
        return String.format(Locale.ENGLISH, "%s%s", capacityText, units[index] );
    }
}
