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

    private Context context;

    public static long TIMEOUT_SECONDS = 30;

    public NetworkConfig(Context context) {
        this.context = context;

    }

    public static OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                client.j(new PinnedTlsSocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.h)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.i);
                specs.add(ConnectionSpec.j);

                client.connectionSpecs(specs);
            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }
        return client;
    }

    //单例模式
    public static synchronized NetworkConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkConfig(context);
        }
        return instance;
    }

    private OkHttpClient buildClient(final Context context, String serviceApi, boolean adminLogin){
        File httpCacheDirectory = new File(AppPaths.cacheDir);
        final Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);

        //缓存拦截器
        Interceptor mCacheControlInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) {

                app.inventory.UserInfo userInfo = AppSession.getInstance().settings;
                UserInfo extraConfig = AppSession.getInstance().printConfig;

                String operId;
                String operPwd;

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


                Request.Builder newBuilder = request.newBuilder().a("Connection", "close")
                        .a("Content-Type", "application/json;charset=UTF-8")
                        .a("channel", "PDA")
                        .a("authType", "1")
                        .a("serviceApi", serviceApi !=null? serviceApi : "")
                        .a("operId", operId)
                        .a("operPwd", operPwd)
                        .a("userCode", extraConfig.extraCode)
                        .a("userPwd", extraConfig.extraName)
                        .a("platform", "android")
                        .a("deviceId", deviceId)
                        .a("modal", modal)
                        .cacheControl(CacheControl.o);

                if(AppSession.sessionValid){
                    newBuilder.a("from_source","PDA");
                    newBuilder.a("device_id",deviceId);
                }

                request = newBuilder.build();

                Response originalResponse = chain.proceed(request);
                if (NetworkUtil.isNetworkAvailable(context)) {
                    String cacheControl = "public, max-age=" + 0;
                    originalResponse.newBuilder()
                            .i("Cache-Control", cacheControl)
                            .p("Pragma").build();
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                    originalResponse.newBuilder()
                            .i("Cache-Control", cacheControl)
                            .p("Pragma").build();
                }
                return originalResponse;
            }
        };

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .f(true)
                .g(true)
                .i(true)
                .a(mCacheControlInterceptor)
                .cache(cache)
                .d(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .h(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = enableTls12(clientBuilder).build();

        return okHttpClient;
    }

    public HttpClient.ApiService createApi(String baseUrl, String serviceApi){
        return createApi(baseUrl, serviceApi, false);
    }

    public HttpClient.ApiService createApi(String baseUrl, String serviceApi, boolean adminLogin){
        HttpClient.ApiService apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildClient(context, serviceApi, adminLogin))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.d())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpClient.ApiService.class);
        return apiService;
    }
}
