/*
 * Creates Retrofit service proxies that share one lazily built OkHttp client, with Gson for
 * bodies, RxJava 2 for call results and a base URL from the current API environment. Its
 * interceptor reads the request body and the whole response body into memory and logs them when
 * debugEnabled is set. It then rebuilds the response from the copied text, so later readers still
 * get the body. A new Retrofit instance is built on every call; only the client is reused.
 */
package com.project.buxiaosheng.request;

import com.project.buxiaosheng.config.UrlConfig;
import com.project.buxiaosheng.observer.ApiEnvironment;
import com.project.buxiaosheng.util.LogUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private static OkHttpClient client;

    // logs requests and responses
    private static boolean debugEnabled = true;

    public static <T> T createService(Class<T> serviceClass) {
        // The client is built on the first call and reused by every later service.
        if (client == null) {


            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    RequestBody requestBody = request.body();
                    if (requestBody != null) {
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        // The body is written into a separate buffer only for logging; the request
                        // passed on below is the original one.
                        String json = buffer.readString(StandardCharsets.UTF_8);
                        if (debugEnabled) {
                            try {
                                // Each & becomes a line break before URL-decoding, so a form body
                                // a=1&b=2 logs as two lines; a decoding failure is only printed
                                // and the request still proceeds.
                                LogUtils.log(String.format(Locale.getDefault(), "%s request api:%s\nparams%n%s\nurl:%s", request.method(), request.url(), URLDecoder.decode(json.replace("&", "\n"), "utf-8"), request.url() + "?" + json));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    long t1 = System.nanoTime();
                    Response response = chain.proceed(request);
                    long t2 = System.nanoTime();
                    if (debugEnabled)
                        LogUtils.log(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));
                    // string() reads the whole body and closes it, so a new body is built from the
                    // same text and media type; without it, the converter would find the body
                    // already consumed.
                    MediaType mediaType = response.body().contentType();
                    String content = response.body().string();
                    if (debugEnabled) LogUtils.logContent(content);
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.body(ResponseBody.create(mediaType, content));
                    return responseBuilder.build();
                }
            );
            // Timeouts are in minutes, and with retryOnConnectionFailure off, a failed connection
            // ends the call instead of being retried.
            builder.readTimeout(35, TimeUnit.MINUTES);
            builder.writeTimeout(30, TimeUnit.MINUTES);
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.retryOnConnectionFailure(false);
            client = builder.build();
        }
        return new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl(ApiEnvironment.current))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(serviceClass);
    }
}
