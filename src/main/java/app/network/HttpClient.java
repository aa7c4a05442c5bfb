/*
 * Sends the app's HTTP requests through Retrofit and reports each outcome to a ResponseCallback.
 * The static get/post helpers create a fresh HttpClient per request holding that callback. They
 * build the request parts, optionally wrapping JSON parameters in a packageHead/packageBody
 * envelope filled from AppSession, then obtain an ApiService from NetworkConfig. Each call runs on
 * the IO scheduler and delivers on the Android main thread. There, handleResponse unwraps the body
 * according to a mode number, and handleError turns exceptions into user-facing messages. Both
 * failure paths also pass the request path, parameters and message to PdaUtils.reportApiException.
 */
package app.network;

import android.text.TextUtils;

import app.log.Logger;
import app.core.AppInitializer;

import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.AppSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FileOpener;
import app.util.ImageCompressor;
import app.util.JsonUtils;
import app.util.NodeValues;
import app.util.LogUtils;
import app.util.PdaUtils;


import app.billing.UserInfo;
import app.billing.Warehouse;

import com.hc.nativeapp.R;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpClient {

    /**
     * Created lazily by subscribe and holding every subscription this client starts; the helpers
     * start one per client.
     */
    private CompositeSubscription subscription;
    /**
     * The receiver of exactly one onSuccess or onFailure per handled response or error;
     * handleError and handleResponse dereference it, so it is expected to be non-null.
     */
    private ResponseCallback callback;

    public HttpClient(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods are invoked on the main thread, because every helper calls
     * observeOn(AndroidSchedulers.mainThread()) before subscribing.
     */
    public interface ResponseCallback
    {
        void onSuccess(Object object);

        void onFailure(String message);
    }

    public static interface ApiService{

        @GET()
        Observable<JsonObject> getPath(@Url String path);

        @GET()
        Observable<JsonObject> getWithQuery(@Url String path, @QueryMap Map<String, String> params);

        //使用body需要用RequestBody
        @POST()
        Observable<JsonObject> postBody(@Url String path, @Body RequestBody body);

        @Multipart
        @POST()
        Observable<JsonObject> postMultipart(@Url String path, @PartMap Map<String,RequestBody> params, @Part MultipartBody.Part file);
    }

    /**
     * The composite is created on first use, so a client that never subscribes allocates nothing.
     */
    public void subscribe(Subscription observableCallback){
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(observableCallback);
    }

    /**
     * A null head becomes an empty map, so the result is never null.
     */
    public static HashMap<String, Object> buildParams(String serviceApi, HashMap<String, Object> head, boolean adminLogin){
        if(head == null){
            head = new HashMap<String, Object>();
        }

        //重新按服务端的格式组装参数
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();

        // With adminLogin the caller's map becomes packageBody unchanged, and packageHead carries
        // the session identity: operator, device, request time, the printConfig fields and the
        // warehouse. Any of the session objects may be null; their keys are then simply absent.
        if (adminLogin) {
            AppSession appSession = AppSession.getInstance();

            HashMap<String, Object> packageHead = new HashMap<String, Object>();
            packageHead.put("authType", "1");
            packageHead.put("serviceApi", serviceApi !=null? serviceApi : "");
            app.inventory.UserInfo userInfo = appSession.settings;
            if(userInfo != null) {
                // The operator is only added when settings is non-null, and a logFlag whose string
                // form is exactly "1" swaps in the fixed operator account instead of the session
                // user.
                Object logFlag = head.get("logFlag");//这个值为1，这个时候其他请求使用固定的账号密码
                if("1".equals(logFlag==null? null : logFlag.toString())){
                    packageHead.put("operId", "demo_operator");
                    packageHead.put("operPwd", "<ADMIN_PASSWORD>");
                }else {
                    packageHead.put("operId", userInfo.operId);
                    packageHead.put("operPwd", userInfo.operPwd);
                }
            }
            // Device id and request time are always present in the head, even without a logged-in
            // user.
            packageHead.put("deviceId", AppUtils.getDeviceId(AppInitializer.getInstance().context));
            packageHead.put("requestTime", DateUtils.currentDateTime());
            // The head's userCode and userPwd take printConfig's extraCode and extraName fields.
            UserInfo extraConfig = appSession.printConfig;
            if(extraConfig != null){
                packageHead.put("userId", extraConfig.userId);
                packageHead.put("employeeId", extraConfig.employeeId);
                packageHead.put("userCode", extraConfig.extraCode);
                packageHead.put("userPwd", extraConfig.extraName);
            }
            Warehouse stockConfig = appSession.stockConfig;
            if(stockConfig != null){
                packageHead.put("warehouseId", stockConfig.warehouseId);
            }

            paramsMap.put("packageHead", packageHead);
            paramsMap.put("packageBody", head);
        }else{
            // Without adminLogin the very same map object is returned, so later changes to it are
            // visible to the caller.
            paramsMap = head;
        }

        return paramsMap;
    }

    /**
     * Turns every string entry into its own "form-data" part; a null map yields an empty part map,
     * and the adminLogin argument is not read here.
     */
    public static Map<String, RequestBody> buildFormParts(HashMap<String, String> map, boolean adminLogin){
        Map<String, RequestBody> fileUploadMap = new HashMap<String,RequestBody>();

        if(map != null){
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                // Each value becomes its own RequestBody, so the map keys become the multipart
                // field names.
                fileUploadMap.put(key, RequestBody.create(MediaType.parse("form-data"), map.get(key)));
            }
        }

        return fileUploadMap;
    }

    /**
     * Serializes the whole map, envelope included, to JSON with the application/json media type.
     */
    public static RequestBody buildJsonBody(HashMap<String, Object> map){
        String paramStr = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramStr);
        // The log line is built from a masked copy, so the password fields in packageHead appear
        // as "***" in the log, while the body sent keeps the real values.
        LogUtils.logStringWithMessage("getRequestBody", maskPasswords(map, paramStr),"请求参数：");
        return requestBody;
    }

    //日志中不输出密码
    private static String maskPasswords(HashMap<String, Object> map, String json){
        // Masking only applies to an envelope whose packageHead is a Map; any other map is logged
        // as the original JSON string.
        Object head = map == null ? null : map.get("packageHead");
        if(!(head instanceof Map)){
            return json;
        }
        // The head and the outer map are both copied before their values are replaced, so the
        // request map and its nested head stay untouched.
        HashMap<Object, Object> safeHead = new HashMap<Object, Object>((Map<?, ?>) head);
        if(safeHead.containsKey("operPwd")){
            safeHead.put("operPwd", "***");
        }
        if(safeHead.containsKey("userPwd")){
            safeHead.put("userPwd", "***");
        }
        HashMap<String, Object> safeMap = new HashMap<String, Object>(map);
        safeMap.put("packageHead", safeHead);
        return JsonUtils.toJson(safeMap);
    }

    /**
     * Uses the file's own name as the part file name.
     */
    public static MultipartBody.Part buildFilePart(String filePath) {
        return buildFilePart(filePath, null);
    }

    public static MultipartBody.Part buildFilePart(String filePath, String fileName) {
        File file = new File(filePath);
        long fileSize = file.length();
        LogUtils.debug("NetRequestUtils", "file长度 = " + fileSize);
        // Files over 2 × 1024 × 1024 = 2,097,152 bytes are compressed to at most 720×1280. If
        // compression returns null, the original file is uploaded as is.
        if(fileSize > 2 * 1024 * 1024){
            //压缩图片
            String compressPath = ImageCompressor.compressImage(filePath, 720, 1280, 2048);
            if(compressPath != null){
                file = new File(compressPath);
            }
        }
        // A given name gets the suffix of the file actually sent. For example, "receipt" with the
        // file a.jpg becomes "receipt.jpg".
        if(fileName == null){
            fileName = file.getName();
        }else{
            String suffix = FileOpener.getFileSuffix(file.getName());
            fileName += "." + suffix;
        }
        // The part is always sent under the field name "file".
        return MultipartBody.Part.createFormData("file", fileName,
                RequestBody.create(MediaType.parse("file"), file));
    }

    /**
     * A GET in mode 0, which expects the packageHead/packageBody response envelope.
     */
    public static void get(String baseUrl, String path, HashMap<String,String> map, ResponseCallback callback){
        getWithParams(baseUrl, path, map,0, callback);
    }

    /**
     * Query parameters are sent as given, with no envelope; a null map sends a bare GET to the
     * path.
     */
    public static void getWithParams(String baseUrl, String path, final HashMap<String,String> params, final int mode, final ResponseCallback callback){
        LogUtils.debug("NetRequestUtils", "请求接口：" + baseUrl + path);
        if(params != null){
            LogUtils.logMap("NetRequestUtils", params, "请求参数：");
        }
        final HttpClient client = new HttpClient(callback);

        if(path == null){
            path = "";
        }

        final String finalPath = path;
        Observable<JsonObject> observable;
        // The path doubles as the serviceApi header value on the client built by NetworkConfig.
        ApiService service = NetworkConfig.getInstance(AppInitializer.getInstance().context).createApi(baseUrl, path);

        // A null params map selects the endpoint without @QueryMap, rather than passing an empty
        // map.
        if(params == null){
            observable = service.getPath(path);
        }else {
            observable = service.getWithQuery(path, params);
        }

        // The network call runs on the IO scheduler, and both handlers run on the main thread, so
        // callbacks can touch UI directly.
        client.subscribe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        client.handleResponse(finalPath, params, jsonObject, mode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        client.handleError(throwable, finalPath, params);
                    }
                }));
    }

    /**
     * JSON POST in mode 0 without the envelope.
     */
    public static void postJson(String baseUrl, String path, HashMap<String,Object> map, ResponseCallback callback){
        postJson(baseUrl, path, map, 0, false, callback);
    }

    public static void postJsonWithFlag(String baseUrl, String path, HashMap<String,Object> map, boolean adminLogin, ResponseCallback callback){
        postJson(baseUrl, path, map, 0, adminLogin, callback);
    }

    /**
     * The path is used both as the request URL and as serviceApi in the envelope head. The same
     * params map that was sent is the one handed to the error reporting.
     */
    public static void postJson(String baseUrl, String path, HashMap<String,Object> map, final int mode, final boolean adminLogin, final ResponseCallback callback){
        LogUtils.debug("NetRequestUtils", "请求接口：" + baseUrl + path);
        final HttpClient client = new HttpClient(callback);

        if(path == null){
            path = "";
        }

        // This must come before buildJsonBody, which logs and serializes the already wrapped map.
        final HashMap<String, Object> params = buildParams(path, map, adminLogin);

        ApiService api = NetworkConfig.getInstance(AppInitializer.getInstance().context).createApi(baseUrl, path);
        final String finalPath = path;
        client.subscribe(api
                .postBody(path, buildJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        client.handleResponse(finalPath, params, jsonObject, mode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        client.handleError(throwable, finalPath, params);
                    }
                }));
    }

    /**
     * Forwards mode 0, passing false for adminLogin and this call's adminLogin as the test flag of
     * the full overload.
     */
    public static void postForm(String baseUrl, String path, HashMap<String,String> map, String filePath,
                                boolean adminLogin, ResponseCallback callback){
        postForm(baseUrl, path, map, filePath, 0, false, adminLogin, callback);
    }

    /**
     * Multipart upload combining buildFormParts fields with one file part; filePath is required,
     * since buildFilePart builds a File from it.
     */
    public static void postForm(String baseUrl, String path, HashMap<String,String> map, String filePath,
                                final int mode, final boolean adminLogin, final boolean test, final ResponseCallback callback){
        LogUtils.debug("NetRequestUtils", "请求接口：" + baseUrl + path);
        final HttpClient client = new HttpClient(callback);

        if(path == null){
            path = "";
        }
        final String finalPath = path;

        Map<String,RequestBody> fileUploadMap = buildFormParts(map, adminLogin);

        MultipartBody.Part part = buildFilePart(filePath);

        // Only this overload passes its third flag to createApi, where it selects the fixed
        // operator headers in the interceptor.
        ApiService api = NetworkConfig.getInstance(AppInitializer.getInstance().context).createApi(baseUrl, path, test);

        client.subscribe(api
                .postMultipart(path, fileUploadMap, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        // Responses and errors are reported with the original string map, not the
                        // multipart parts.
                        client.handleResponse(finalPath, map, jsonObject, mode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        client.handleError(throwable, finalPath, map);
                    }
                }));
    }

    /**
     * An existing HashMap is returned as the same object without copying; any other Map is copied
     * into a new HashMap, and null stays null.
     */
    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> objectMap(Map<String, ?> map) {
        if (map == null || map instanceof HashMap) {
            return (HashMap<String, Object>) map;
        }
        return new HashMap<String, Object>(map);
    }

    // ---- names the callers use for postJsonWithFlag / postJson (same request, JSON body)
    public static void post(String baseUrl, String path, Map<String, ?> map, boolean adminLogin, ResponseCallback callback) { postJsonWithFlag(baseUrl, path, objectMap(map), adminLogin, callback); }
    /**
     * These aliases all send a JSON POST in mode 0 through objectMap. The four-argument forms
     * never wrap the parameters, and the adminLogin forms wrap them when the flag is true; the int
     * form treats any non-zero value, 2 included, as true.
     */
    public static void request(String baseUrl, String path, Map<String, ?> map, boolean adminLogin, ResponseCallback callback) { postJsonWithFlag(baseUrl, path, objectMap(map), adminLogin, callback); }
    public static void postJson(String baseUrl, String path, Map<String, ?> map, boolean adminLogin, ResponseCallback callback) { postJsonWithFlag(baseUrl, path, objectMap(map), adminLogin, callback); }
    public static void postWithFlag(String baseUrl, String path, Map<String, ?> map, boolean adminLogin, ResponseCallback callback) { postJsonWithFlag(baseUrl, path, objectMap(map), adminLogin, callback); }
    public static void post(String baseUrl, String path, Map<String, ?> map, ResponseCallback callback) { postJson(baseUrl, path, objectMap(map), callback); }
    public static void request(String baseUrl, String path, Map<String, ?> map, ResponseCallback callback) { postJson(baseUrl, path, objectMap(map), callback); }
    public static void postSilently(String baseUrl, String path, Map<String, ?> map, ResponseCallback callback) { postJson(baseUrl, path, objectMap(map), callback); }
    /** The adminLogin flag written as a number (1 = true): the envelope with the operator in its head. */
    public static void request(String baseUrl, String path, Map<String, ?> map, int adminLogin, ResponseCallback callback) { postJsonWithFlag(baseUrl, path, objectMap(map), adminLogin != 0, callback); }

    /**
     * The exception's toString, which includes its class name, is matched against known fragments,
     * and the first match picks a fixed message.
     */
    public void handleError(Throwable throwable, String path, HashMap params) {
        String describe = throwable.toString();
        Logger.log(describe);
        String msg = null;
        // Order matters: a SocketTimeoutException whose text contains "timeout" gets the timeout
        // message even if it also mentions a failed connection.
        if (describe.contains("timed out")
                || describe.contains("timeout")
                || describe.contains("Timeout")) {
            // 网络连接超时，请检查网络后重试
            msg = "网络连接超时，请检查网络后重试";

        } else if (describe.contains("java.net.ConnectException:")
                || describe.contains("failed to connect to")
                || describe.contains("Software caused connection abort")) {
            // 连接服务器失败，请检查网络后重试
            msg = "连接服务器失败，请检查网络后重试";

        } else if (describe.contains("Unable to resolve host")
                || describe.contains("recvfrom failed")) {
            // 网络连接失败，请切换网络重试或重启设备
            msg = "网络连接失败，请切换网络重试或重启设备";

        } else if (describe.contains("unexpected end of stream on Connection")) {
            // 网络连接不稳定，请稍后再试，或选择一个稳定的网络后再进行操作
            msg = "网络连接不稳定，请稍后再试，或选择一个稳定的网络后再进行操作";

        } else if (describe.contains("Use JsonReader.setLenient")) {
            // 数据请求异常，请重新登录或重启设备
            msg = "数据请求异常，请重新登录或重启设备";

        }else if(describe.contains("HTTP 404") || describe.contains("HTTP 403")){
            // 请先升级服务器后台系统，以使用此功能
            msg = "请先升级服务器后台系统，以使用此功能";

        }else {
            // Unmatched errors fall back to the exception message, then to its toString, and only
            // then to the requestError string with the <04> suffix.
            msg = throwable.getMessage();
            if (TextUtils.isEmpty(msg)) {
                if(!TextUtils.isEmpty(describe)){
                    msg = describe;
                }else{
                    msg = AppInitializer.getInstance().context.getString(R.string.requestError) + "<04>";
                }
            }
        }

        // The caller is notified before the error is reported, so reporting happens after the
        // failure callback has returned.
        callback.onFailure(msg);

        PdaUtils.reportApiException(path, params, msg, describe);
    }

    /**
     * A null object always fails with suffix <03>, and mode 1 passes the object through unchecked.
     * For modes 0 and 3, success requires packageHead.returnCode "0000" and yields packageBody;
     * for mode 2, it requires code "200" and yields data. Any other mode, or a missing head, ends
     * as a failure with an empty message.
     */
    public void handleResponse(String path, HashMap params, Object object, int mode){
        if (object != null) {
            Object responseObj = null;
            boolean success = false;
            String errorMsg = "";
            if (mode == 1) {
                //直接返回服务端接口返回的数据
                callback.onSuccess(object);
                return;
            }else if(!(object instanceof JsonObject)){
                // Apart from mode 1, only JsonObject bodies can be parsed; anything else fails
                // with suffix <01> and is not reported.
                callback.onFailure(AppInitializer.getInstance().context.getString(R.string.requestError) + "<01>");
                return;
            }
            JsonObject jsonObject = (JsonObject) object;

            // Example: {"packageHead":{"returnCode":"0000"},"packageBody":[...]} calls onSuccess
            // with the array. A returnCode of "1001" fails with that head's returnMsg.
            if(mode == 0 || mode == 3) {
                JsonObject headObject = NodeValues.getMap(jsonObject.get("packageHead"));
                if (headObject != null) {
                    String code = NodeValues.getString(headObject.get("returnCode"));

                    if (!code.contentEquals("0000")) {
                        LogUtils.logObjectWithMessage("NetRequestUtils", jsonObject, "请求"+path+"返回数据：");
                        errorMsg = NodeValues.getString(headObject.get("returnMsg"));
                    } else {
                        success = true;
                        responseObj = NodeValues.getRaw(jsonObject.get("packageBody"));
                    }
                }
            }
            else if (mode == 2) {
                //直接取data
                String code = NodeValues.getString(jsonObject.get("code"));
                // In mode 2 the status is a top-level code string, and "200" is the only success
                // value.
                if (!code.contentEquals("200")) {
                    LogUtils.logObjectWithMessage("NetRequestUtils", jsonObject, "请求"+path+"返回数据：");
                    errorMsg = NodeValues.getString(jsonObject.get("message"));
                } else {
                    success = true;
                    responseObj = NodeValues.getRaw(jsonObject.get("data"));
                }
            }

            if (success) {
                callback.onSuccess(responseObj);
            } else {
                String msg = "";

                // An empty server message becomes the requestError string plus <02>. Otherwise a
                // few known server texts are replaced, and any other message is passed on
                // verbatim.
                if(TextUtils.isEmpty(errorMsg)){
                    msg = AppInitializer.getInstance().context.getString(R.string.requestError) + "<02>";
                    callback.onFailure(msg);
                }else{
                    // Messages containing "or null" map to suffix <01>, and a message that is
                    // exactly "null" maps to <02>. Both checks run before the login-expired check.
                    if(errorMsg.contains("or null")){
                        msg = "处理失败，请重试<01>";
                        callback.onFailure(msg);
                    }else if(errorMsg.contentEquals("null")){
                        msg = "处理失败，请重试<02>";
                        callback.onFailure(msg);
                    }else if(errorMsg.contains("用户id必填")){
                        msg = "登录状态失效，请重新登录";
                        callback.onFailure(msg);
                    }else{
                        msg = errorMsg;
                        callback.onFailure(msg);
                    }
                }


                //报错日志反馈
                PdaUtils.reportApiException(path, params, errorMsg, object.toString());
            }
        }else{
            // Suffix <03> marks the response as absent, as opposed to <01> for a non-JSON
            // response, <02> for a rejected one and <04> for an unclassified error.
            callback.onFailure(AppInitializer.getInstance().context.getString(R.string.requestError) + "<03>");
        }
    }
}
