/*
 * Builds Retrofit ApiService instances for the app's servers. A process-wide singleton holds the
 * context, and every createApi call builds a fresh OkHttpClient around one shared disk cache. Each
 * client carries an interceptor that stamps identity and device headers onto every request, using
 * either the session user or a fixed operator account. Timeouts are read from the static timeout
 * field at build time. The base URL can be redirected by a system property, and devices below API
 * 22 get TLS 1.2 enabled explicitly.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.NetworkUtil;
import app.util.PinnedTlsSocketFactory;


import app.billing.UserInfo;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class NetworkConfig {

    //单例模式
    private static NetworkConfig instance = null;

    /**
     * This is the context from the first getInstance call; later calls with other contexts do not
     * replace it.
     */
    private Context context;

    /** 所有客户端共用的 HTTP 缓存（同一目录只能有一个打开的 Cache） */
    private static Cache httpCache = null;

    /**
     * Default used to initialise timeout.
     */
    public static long TIMEOUT_SECONDS = 30;

    /** 网络请求超时（秒），AppSettings 设置，每次建立请求时读取 */
    public static long timeout = TIMEOUT_SECONDS;

    /**
     * Public, so callers can bypass the singleton; such instances still share the one static
     * cache.
     */
    public NetworkConfig(Context context) {
        this.context = context;

    }

    /**
     * Only runs below API level 22, where TLS 1.2 is set up explicitly; on newer devices the
     * builder is returned untouched.
     */
    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                client.sslSocketFactory(new PinnedTlsSocketFactory(sc.getSocketFactory()));

                // Connections first try MODERN_TLS restricted to TLS 1.2, then COMPATIBLE_TLS,
                // then plain HTTP, in the order added.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                client.connectionSpecs(specs);
            } catch (Exception exc) {
                // A failure is only logged, and the builder is still returned and used.
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }
        return client;
    }

    //单例模式
    public static synchronized NetworkConfig getInstance(Context context) {
        // Synchronized so that concurrent first calls create a single instance.
        if (instance == null) {
            instance = new NetworkConfig(context);
        }
        return instance;
    }

    /**
     * A new client is built on every createApi call, so a changed timeout only applies to APIs
     * created after the change.
     */
    private OkHttpClient buildClient(final Context context, String serviceApi, boolean adminLogin){
        // Every client gets the same Cache object, keeping a single open cache on the directory.
        final Cache cache = sharedCache();

        //缓存拦截器
        Interceptor mCacheControlInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws java.io.IOException {

                app.inventory.UserInfo userInfo = AppSession.getInstance().settings;
                UserInfo extraConfig = AppSession.getInstance().printConfig;

                String operId;
                String operPwd;

                // The header operator comes from the adminLogin flag of this client; otherwise it
                // is read from the session on each request, so a later login is picked up without
                // rebuilding.
                if (adminLogin) {
                    operId = "demo_operator";
                    operPwd = "<ADMIN_PASSWORD>";
                }else{
                    operId = userInfo.operId;
                    operPwd = userInfo.operPwd;
                }

                Request request = chain.request();
                String deviceId = AppUtils.getDeviceId(context);
                String modal = AppUtils.getModel() + "/" + AppUtils.getBrand() + "/" + AppUtils.getOsVersion() +"-V"+ AppUtils.getVersionName(context);


                // Each request is forced to the network and sent with Connection: close. The
                // headers carry channel, platform, model string, device id, serviceApi and the
                // operator and printConfig fields; userPwd takes printConfig's extraName.
                Request.Builder newBuilder = request.newBuilder().header("Connection", "close")
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .header("channel", "PDA")
                        .header("authType", "1")
                        .header("serviceApi", serviceApi !=null? serviceApi : "")
                        .header("operId", operId)
                        .header("operPwd", operPwd)
                        .header("userCode", extraConfig.extraCode)
                        .header("userPwd", extraConfig.extraName)
                        .header("platform", "android")
                        .header("deviceId", deviceId)
                        .header("modal", modal)
                        .cacheControl(CacheControl.FORCE_NETWORK);

                // Two extra source headers are only added while AppSession.sessionValid is true.
                if(AppSession.sessionValid){
                    newBuilder.header("from_source","PDA");
                    newBuilder.header("device_id",deviceId);
                }

                request = newBuilder.build();

                Response originalResponse = chain.proceed(request);
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String cacheControl = "public, max-age=" + 0;
                    originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma").build();
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                    originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma").build();
                }
                return originalResponse;
            }
        };

        // Redirects, including HTTP/HTTPS switches, are followed, and connection failures are
        // retried. The same timeout value is used for connect, write and read.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .addInterceptor(mCacheControlInterceptor)
                .cache(cache)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = enableTls12(clientBuilder).build();

        return okHttpClient;
    }

    public HttpClient.ApiService createApi(String baseUrl, String serviceApi){
        return createApi(baseUrl, serviceApi, false);
    }

    /**
     * Lazily opens a 50 × 1024 × 1024 = 52,428,800-byte cache in AppPaths.cacheDir, under the
     * class lock.
     */
    private static synchronized Cache sharedCache() {
        if (httpCache == null) {
            File httpCacheDirectory = new File(AppPaths.cacheDir);
            httpCache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);
        }
        return httpCache;
    }

    /**
     * The base URL passes through serverOverride first, and calls are adapted to RxJava
     * Observables with Gson-parsed bodies.
     */
    public HttpClient.ApiService createApi(String baseUrl, String serviceApi, boolean adminLogin){
        HttpClient.ApiService apiService = new Retrofit.Builder()
                .baseUrl(serverOverride(baseUrl))
                .client(buildClient(context, serviceApi, adminLogin))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpClient.ApiService.class);
        return apiService;
    }

    /**
     * The one setting that points every server address (licence, update, ERP, WMS) at another machine:
     * system property "hcpda.server" (e.g. "http://127.0.0.1:8080/") replaces the scheme, host and port of
     * the address, keeping its path.
     */
    static String serverOverride(String baseUrl) {
        // An unset or empty property, a null base URL, or either value failing to parse leaves the
        // base URL unchanged.
        String server = System.getProperty("hcpda.server");
        if (server == null || server.isEmpty() || baseUrl == null) return baseUrl;
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(baseUrl), to = okhttp3.HttpUrl.parse(server);
        if (url == null || to == null) return baseUrl;
        // Only scheme, host and port are taken from the override, so the original path, query and
        // fragment are kept.
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
