/*
 * Drives UzQCloudCos against the in-memory COS stub. setUp writes a widget config naming a fresh
 * account and region ap-beijing, writes a 10000-byte data file, initialises the module and creates
 * bucket photos. call() passes parameters through a recording UZModuleContext, runs the main
 * looper so the stub's posted work executes, and returns the last answer. Tests assert on those
 * answers, on the objects listed afterwards, on files written back and on shown Toasts.
 */
package com.example.qcloudcos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.PutBucketCORSRequest;
import com.tencent.cos.xml.model.tag.CORSConfiguration;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

//每个测试一个新账号（appID），经 UZModuleContext 调用模块，运行主 Looper 后读答复
@RunWith(RobolectricTestRunner.class)
public class UzQCloudCosTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Prefixing "1" to System.nanoTime gives every test instance its own appID. The stub keeps
     * accounts in a static map for the whole process, so a reused ID would let one test see
     * another's buckets.
     */
    private final String appID = "1" + System.nanoTime();
    /**
     * Filled only by the recording context in call() and cleared at its start, so it holds just
     * the latest call's answers.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * 10000 is not a multiple of the stub's 4096-byte chunk, so transfers report 4096, 8192 and
     * then 10000.
     */
    private final byte[] data = new byte[10000];
    private UzQCloudCos module;

    @Before
    public void setUp() throws Exception {
        File widget = folder.newFolder("widget");
        // init reads appID and regionName from this QCloudCOS feature; the getService test checks
        // both come back.
        Files.write(new File(widget, "config.xml").toPath(), ("<widget><feature name='QCloudCOS'><param name='appID' value='"
                + appID + "'/><param name='regionName' value='ap-beijing'/></feature></widget>").getBytes());
        // The fixed seed gives the same bytes every run, which the round-trip test compares byte
        // for byte.
        new Random(1).nextBytes(data);
        Files.write(new File(context.getFilesDir(), "data.bin").toPath(), data);
        module = new UzQCloudCos(new UZWebView(context, widget));
        call(module::jsmethod_init, "{}");
        // Every test starts with bucket photos in its own account, so putBucket with that name
        // again gives 409.
        call(module::jsmethod_putBucket, "{bucket:'photos'}");
    }

    //调用一个方法并运行主 Looper，返回最后一个答复（错误时为 err）
    private JSONObject call(Consumer<UZModuleContext> method, String params) throws Exception {
        answers.clear();
        method.accept(new UZModuleContext(new JSONObject(params)) {
            @Override
            public void success(JSONObject ret, boolean delete) {
                answers.add(ret);
            }

            @Override
            public void error(JSONObject ret, JSONObject err, boolean delete) {
                // Only err is kept for failures, so tests read code directly from the returned
                // object.
                answers.add(err);
            }
        });
        // Runs every Runnable posted to the main looper, including ones left queued by earlier
        // unidled calls. Without it no service answer would arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // null means nothing answered at all, as when a required field is missing and only a Toast
        // is shown.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    private void putObject(String bucket, String object) throws Exception {
        call(module::jsmethod_putObject, "{path:'fs://data.bin', bucket:'" + bucket + "', object:'" + object + "'}");
    }

    @Test
    public void initAndGetServiceAnswerTheConfiguredAccountAndItsBuckets() throws Exception {
        JSONObject service = call(module::jsmethod_getService, "{}");
        assertEquals(appID, service.getString("identifier"));
        JSONObject bucket = service.getJSONArray("buckets").getJSONObject(0);
        assertEquals("photos", bucket.getString("name"));
        assertEquals("ap-beijing", bucket.getString("location"));
    }

    @Test
    public void beginUploadAnswersProgressThenCompletion() throws Exception {
        // 10000 bytes read in 4096-byte chunks give three progress answers (4096, 8192, 10000,
        // with progress 41, 82, 100) and then one complete answer, four in all.
        call(module::jsmethod_beginUpload, "{path:'fs://data.bin', bucket:'photos', object:'a/data.bin'}");
        assertEquals(4, answers.size());
        assertEquals(4096, answers.get(0).getInt("complete"));
        assertEquals(10000, answers.get(0).getInt("target"));
        assertEquals(100, answers.get(2).getInt("progress"));
        assertEquals("complete", answers.get(3).getString("eventType"));
        // headObject succeeding shows the upload stored the object.
        assertTrue(call(module::jsmethod_headObject, "{bucket:'photos', object:'a/data.bin'}").getBoolean("status"));
    }

    @Test
    public void beginUploadAnswersTheClientOrTheServiceError() throws Exception {
        // A missing local file makes the stub's file read fail, which becomes a client error with
        // errorCode -1.
        JSONObject err = call(module::jsmethod_beginUpload, "{path:'fs://missing.bin', bucket:'photos', object:'m'}");
        assertEquals(-1, err.getInt("code"));
        // The stub looks up the bucket before opening the file, so a missing bucket is answered
        // with the service's 404, not -1.
        assertEquals(404, call(module::jsmethod_beginUpload, "{path:'fs://data.bin', bucket:'missing', object:'m'}").getInt("code"));
    }

    @Test
    public void abortUploadBeforeTheUploadRunsStoresNothing() throws Exception {
        // Started with a bare context and without running the looper, so the upload's work is
        // still queued when abortUpload runs. Its answers are not recorded.
        module.jsmethod_beginUpload(new UZModuleContext(new JSONObject("{path:'fs://data.bin', bucket:'photos', object:'a'}")));
        assertTrue(call(module::jsmethod_abortUpload, "{}").getBoolean("status"));
        // Only the abort answers. The stub skips queued work whose request is cancelled, so the
        // upload neither stores nor answers.
        assertEquals(1, answers.size());
        // 404 shows the cancelled upload stored nothing under a.
        assertEquals(404, call(module::jsmethod_headObject, "{bucket:'photos', object:'a'}").getInt("code"));
    }

    @Test
    public void putObjectThenGetObjectWritesBackTheSameBytes() throws Exception {
        putObject("photos", "data.bin");
        // The downloaded file ends up under the app's cache folder in down, which the stub creates
        // before writing d.bin.
        call(module::jsmethod_getObject, "{bucket:'photos', object:'data.bin', savePath:'cache://down', localFileName:'d.bin'}");
        // Index 2 is the third progress answer, which reaches the full 10000 bytes.
        assertEquals(10000, answers.get(2).getInt("complete"));
        assertEquals("complete", answers.get(3).getString("eventType"));
        assertArrayEquals(data, Files.readAllBytes(new File(context.getCacheDir(), "down/d.bin").toPath()));
        // putObject answers a missing local file with client error -1, as beginUpload does.
        assertEquals(-1, call(module::jsmethod_putObject, "{path:'fs://missing.bin', bucket:'photos', object:'m'}").getInt("code"));
    }

    @Test
    public void copyObjectCopiesFromTheSourceAccountBucketAndRegion() throws Exception {
        putObject("photos", "data.bin");
        call(module::jsmethod_putBucket, "{bucket:'backup'}");
        // The copy source is named by account, bucket and region; the region is appended per call
        // below.
        String copy = "{bucket:'backup', object:'copy.bin', sourceBucket:'photos', sourceObject:'data.bin', sourceAPPID:'" + appID + "', sourceRegion:'";
        // The copy stores the same bytes, and the eTag is the MD5 of the content, so the listed
        // eTag equals the one copyObject answered.
        String eTag = call(module::jsmethod_copyObject, copy + "ap-beijing'}").getString("eTag");
        JSONObject listed = call(module::jsmethod_getBucket, "{bucket:'backup'}").getJSONObject("bucket").getJSONArray("contentList").getJSONObject(0);
        assertEquals(eTag, listed.getString("eTag"));
        // photos was made in ap-beijing, so naming ap-shanghai makes the stub treat the source
        // bucket as missing and answer 404.
        assertEquals(404, call(module::jsmethod_copyObject, copy + "ap-shanghai'}").getInt("code"));
    }

    @Test
    public void putBucketRefusesANameThatExists() throws Exception {
        assertEquals(409, call(module::jsmethod_putBucket, "{bucket:'photos'}").getInt("code"));
    }

    @Test
    public void getBucketListsTheObjectsAndAMissingBucketAnswers404() throws Exception {
        putObject("photos", "data.bin");
        JSONObject contents = call(module::jsmethod_getBucket, "{bucket:'photos'}").getJSONObject("bucket").getJSONArray("contentList").getJSONObject(0);
        assertEquals("data.bin", contents.getString("key"));
        // size is the stored byte count of data.bin.
        assertEquals(10000, contents.getInt("size"));
        assertEquals(404, call(module::jsmethod_getBucket, "{bucket:'missing'}").getInt("code"));
    }

    @Test
    public void getBucketFoldsAtTheDelimiterAndPagesWithMarkerAndMaxKeys() throws Exception {
        for (String key : new String[] {"a.txt", "docs/1.txt", "docs/2.txt", "docs/old/3.txt", "z.txt"}) {
            putObject("photos", key);
        }
        // Keys come sorted. a.txt is a content entry. docs/1.txt folds at its first slash into
        // prefix docs/, and docs/2.txt and docs/old/3.txt fold into the same docs/ and are
        // skipped. z.txt would be a third entry over maxKeys 2, so the page is truncated with
        // nextMarker docs/.
        JSONObject page = call(module::jsmethod_getBucket, "{bucket:'photos', delimiter:'/', maxKeys:2}").getJSONObject("bucket");
        assertEquals("a.txt", page.getJSONArray("contentList").getJSONObject(0).getString("key"));
        assertEquals("docs/", page.getJSONArray("CommonPrefixes").getJSONObject(0).getString("prefix"));
        assertTrue(page.getBoolean("isTruncated"));
        // Every name up to and including the marker docs/ is skipped, leaving only z.txt.
        page = call(module::jsmethod_getBucket, "{bucket:'photos', delimiter:'/', marker:'" + page.getString("nextMarker") + "'}").getJSONObject("bucket");
        assertEquals(1, page.getJSONArray("contentList").length());
        assertEquals("z.txt", page.getJSONArray("contentList").getJSONObject(0).getString("key"));
        // The delimiter is sought after the prefix. 1.txt and 2.txt have no further slash and are
        // contents, old/3.txt folds to docs/old/, and z.txt ends the scan because it lacks the
        // prefix.
        page = call(module::jsmethod_getBucket, "{bucket:'photos', prefix:'docs/', delimiter:'/'}").getJSONObject("bucket");
        assertEquals(2, page.getJSONArray("contentList").length());
        assertEquals("docs/old/", page.getJSONArray("CommonPrefixes").getJSONObject(0).getString("prefix"));
    }

    //权限：READ 为 0，WRITE 为 1，其余（FULL_CONTROL）为 2
    private String permissions(JSONObject acl) throws Exception {
        // Digits follow the order of the answered grants, one per grant.
        StringBuilder permissions = new StringBuilder();
        JSONArray grants = acl.getJSONArray("aCLGrants");
        for (int i = 0; i < grants.length(); i++) {
            permissions.append(grants.getJSONObject(i).getInt("permission"));
        }
        return permissions.toString();
    }

    @Test
    public void bucketACLGrantsMapToPermissionsAndPutBucketACLReplacesThem() throws Exception {
        // Each two-element account array comes back as one grant whose identifier joins both
        // (uin/1:uin/2). The owner's FULL_CONTROL plus one READ, one WRITE and one FULL_CONTROL
        // grant therefore read 2012.
        call(module::jsmethod_putBucket, "{bucket:'shared', grantReadAndroid:['1','2'], grantWriteAndroid:['3','4'], grantFullControlAndroid:['5','6']}");
        JSONObject acl = call(module::jsmethod_getBucketACL, "{bucket:'shared'}");
        assertEquals(appID, acl.getString("identifier"));
        assertEquals("2012", permissions(acl));
        assertEquals("uin/1:uin/2", acl.getJSONArray("aCLGrants").getJSONObject(1).getString("identifier"));
        // The new ACL replaces the old one as a whole, so the earlier account grants vanish.
        call(module::jsmethod_putBucketACL, "{bucket:'shared', accessControlList:'public-read-write'}");
        // The owner's FULL_CONTROL, then READ and WRITE for all users from public-read-write, give
        // 201.
        assertEquals("201", permissions(call(module::jsmethod_getBucketACL, "{bucket:'shared'}")));
    }

    @Test
    public void putObjectACLReplacesTheObjectsGrants() throws Exception {
        putObject("photos", "data.bin");
        // An object never given an ACL answers only the owner's FULL_CONTROL.
        assertEquals("2", permissions(call(module::jsmethod_getObjectACL, "{bucket:'photos', object:'data.bin'}")));
        // public-read adds READ for all users and the ['7','7'] pair becomes one WRITE grant, so
        // the string becomes 201.
        call(module::jsmethod_putObjectACL, "{bucket:'photos', object:'data.bin', accessControlList:'public-read', grantWriteAndroid:['7','7']}");
        JSONObject acl = call(module::jsmethod_getObjectACL, "{bucket:'photos', object:'data.bin'}");
        assertEquals("201", permissions(acl));
        assertEquals(appID, acl.getJSONObject("owner").getString("identifier"));
    }

    private static final String RULE = "{bucket:'photos', rules:[{identifier:'web', allowedOrigin:'https://a.example', maxAgeSeconds:60,"
            + " allowedHeader:['Content-Type'], allowedMethod:['GET','PUT'], exposeHeader:'ETag'}]}";

    @Test
    public void bucketCORSIsStoredAnsweredAndDeleted() throws Exception {
        call(module::jsmethod_putBucketCORS, RULE);
        JSONObject rule = call(module::jsmethod_getBucketCORS, "{bucket:'photos'}").getJSONArray("rules").getJSONObject(0);
        assertEquals("web", rule.getString("identifier"));
        assertEquals("https://a.example", rule.getString("allowedOrigin"));
        assertEquals("PUT", rule.getJSONArray("allowedMethod").getString(1));
        //另一个客户端（如控制台）写入的规则可以没有 exposeHeader
        CORSConfiguration.CORSRule bare = new CORSConfiguration.CORSRule();
        bare.allowedOrigin = "*";
        bare.allowedMethod = bare.allowedHeader = Collections.singletonList("GET");
        PutBucketCORSRequest request = new PutBucketCORSRequest("photos");
        request.addCORSRule(bare);
        new CosXmlService(context, new CosXmlServiceConfig.Builder().setAppidAndRegion(appID, "ap-beijing").builder(), null)
                .putBucketCORSAsync(request, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    }
                });
        rule = call(module::jsmethod_getBucketCORS, "{bucket:'photos'}").getJSONArray("rules").getJSONObject(0);
        assertEquals("*", rule.getString("allowedOrigin"));
        // The missing exposeHeader is answered as JSON null.
        assertTrue(rule.isNull("exposeHeader"));
        call(module::jsmethod_deleteBucketCORS, "{bucket:'photos'}");
        // After the delete, the bucket has no CORS rules and the stub answers 404.
        assertEquals(404, call(module::jsmethod_getBucketCORS, "{bucket:'photos'}").getInt("code"));
    }

    @Test
    public void optionsObjectIsAllowedOnlyWhenARuleMatchesOriginMethodAndHeaders() throws Exception {
        call(module::jsmethod_putBucketCORS, RULE);
        String preflight = "{bucket:'photos', object:'x', origin:'https://a.example', accessControlRequestMethod:";
        // Origin, method and every requested header must all match the same rule.
        assertTrue(call(module::jsmethod_optionsObject, preflight + "'PUT', accessControlRequestHeaders:['Content-Type']}").getBoolean("status"));
        // DELETE is not among GET and PUT, and no other rule exists, so the stub answers 403.
        assertEquals(403, call(module::jsmethod_optionsObject, preflight + "'DELETE'}").getInt("code"));
        // GET is allowed but X-Other is not, and a single disallowed header refuses the whole
        // preflight.
        assertEquals(403, call(module::jsmethod_optionsObject, preflight + "'GET', accessControlRequestHeaders:['X-Other']}").getInt("code"));
    }

    @Test
    public void getBucketLocationAnswersTheRegion() throws Exception {
        assertEquals("ap-beijing", call(module::jsmethod_getBucketLocation, "{bucket:'photos'}").getString("locationConstraint"));
    }

    @Test
    public void headBucketAnswersWhetherTheBucketExists() throws Exception {
        assertTrue(call(module::jsmethod_headBucket, "{bucket:'photos'}").getBoolean("status"));
        // A missing bucket is read here through status false, not through an error code as in the
        // other 404 checks.
        assertEquals(false, call(module::jsmethod_headBucket, "{bucket:'missing'}").getBoolean("status"));
    }

    @Test
    public void bucketLifecycleIsStoredEnabledOrDisabledAndDeleted() throws Exception {
        String rules = "{bucket:'photos', rules:[{identifier:'logs', filter:{prefix:'logs/'}, expiration:{days:30},"
                + " transition:{days:10}, noncurrentVersionExpiration:{noncurrentDays:5}, status:";
        // Status 0 and 1 are both accepted; the stub refuses only a rule with no status.
        assertTrue(call(module::jsmethod_putBucketLifecycle, rules + "0}]}").getBoolean("status"));
        assertTrue(call(module::jsmethod_putBucketLifecycle, rules + "1}]}").getBoolean("status"));
        assertTrue(call(module::jsmethod_deleteBucketLifeCycle, "{bucket:'photos'}").getBoolean("status"));
        // Deleting the lifecycle of a missing bucket fails on the bucket lookup with 404.
        assertEquals(404, call(module::jsmethod_deleteBucketLifeCycle, "{bucket:'missing'}").getInt("code"));
    }

    @Test
    public void headObjectAnswersTheTypeAndDeleteObjectRemovesIt() throws Exception {
        putObject("photos", "data.bin");
        JSONObject result = call(module::jsmethod_headObject, "{bucket:'photos', object:'data.bin'}").getJSONObject("result");
        // The stub answers these two fixed values for every object.
        assertEquals("normal", result.getString("cosObjectType"));
        assertEquals("STANDARD", result.getString("cosStorageClass"));
        call(module::jsmethod_deleteObject, "{bucket:'photos', object:'data.bin'}");
        assertEquals(404, call(module::jsmethod_headObject, "{bucket:'photos', object:'data.bin'}").getInt("code"));
    }

    @Test
    public void deleteMultipleObjectRemovesEachNamedKey() throws Exception {
        putObject("photos", "a");
        putObject("photos", "b");
        putObject("photos", "c");
        // Only a and c are named, so b must survive.
        call(module::jsmethod_deleteMultipleObject, "{bucket:'photos', deleteObjects:['a','c']}");
        JSONArray left = call(module::jsmethod_getBucket, "{bucket:'photos'}").getJSONObject("bucket").getJSONArray("contentList");
        assertEquals(1, left.length());
        assertEquals("b", left.getJSONObject(0).getString("key"));
    }

    @Test
    public void initiateMultipartUploadAnswersAFreshUploadIdOnAnExistingBucket() throws Exception {
        // Each initiation gets a new random ID, even for the same key.
        String first = call(module::jsmethod_initiateMultipartUpload, "{bucket:'photos', object:'big.bin'}").getString("uploadId");
        assertNotEquals(first, call(module::jsmethod_initiateMultipartUpload, "{bucket:'photos', object:'big.bin'}").getString("uploadId"));
        assertEquals(404, call(module::jsmethod_initiateMultipartUpload, "{bucket:'missing', object:'big.bin'}").getInt("code"));
    }

    @Test
    public void anEmptyRequiredFieldShowsItsToastAndAnswersNothing() throws Exception {
        // With no object field there is no answer at all, so call() returns null, and the Toast
        // names the missing field.
        assertNull(call(module::jsmethod_putObject, "{path:'fs://data.bin', bucket:'photos'}"));
        assertEquals("objectName不能为空", ShadowToast.getTextOfLatestToast());
        // With no localFileName there is no answer, only this Toast.
        assertNull(call(module::jsmethod_getObject, "{bucket:'photos', object:'data.bin', savePath:'fs://d'}"));
        assertEquals("localFileName传入为空", ShadowToast.getTextOfLatestToast());
    }
}
