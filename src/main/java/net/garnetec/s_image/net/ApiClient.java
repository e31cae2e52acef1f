/*
 * Builds one OkHttpClient and two Retrofit services on it, one for AppConfig.apiUrl() and one for
 * AppConfig.shopUrl(), created on the first getInstance() call. Both share the interceptor, the
 * timeouts and the converters, so a token stored by ApiResult.saveToken is sent on the next
 * request to either host.
 */
package net.garnetec.s_image.net;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit客户端: 应用接口和商城接口各一个服务
 */
public class ApiClient {
    private static ApiClient instance;
    private ApiService apiService;
    private ShopService shopService;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // 已登录时带上token, 商城接口据此识别用户
                    String token = App.getApplication().getEncryptConfig("token");
                    // The token is read on every request, so a token saved later takes effect
                    // without rebuilding the client; a null or empty token leaves the request
                    // unchanged.
                    Request request = chain.request();
                    return chain.proceed(TextUtils.isEmpty(token) ? request
                            : request.newBuilder().header("Authorization", "Bearer " + token).build());
                })
                .build();
        apiService = create(client, AppConfig.apiUrl()).create(ApiService.class);
        shopService = create(client, AppConfig.shopUrl()).create(ShopService.class);
    }

    /**
     * Retrofit tries converter factories in order, so ScalarsConverterFactory takes String bodies
     * raw and fastjson handles every other type. The base URL must end in a slash, or Retrofit
     * rejects it.
     */
    private static Retrofit create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized stops two threads from building two clients on the first call.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ShopService getShopService() {
        return shopService;
    }
}
