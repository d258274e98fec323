/*
 * Builds and caches a second Retrofit proxy for HttpSerives, using its own HEAD_URL and shorter
 * 10-second connect and read timeouts. It works the same way as the main adapter: it is created
 * lazily on the first getSerives call, it logs each request URL through a network interceptor, and
 * it uses scalar, Gson and RxJava adapters. Its static fields are separate, so the two proxies
 * never share a client.
 */
package com.evletix.http;

import com.evletix.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpVersionAdapter {
  public static String HEAD_URL = "https://www.pgyer.com/";
  public static HttpSerives requestSerives;
  public static HttpSerives noJsonSerives;
  private static OkHttpClient client = new OkHttpClient();

  /**
   * Runs initHttp only while requestSerives is null. After that it returns the same proxy.
   */
  public static HttpSerives getSerives() {
    if (requestSerives == null) {
      initHttp();
    }
    return requestSerives;
  }

  public static void initHttp() {

    client = client.newBuilder()
            .addNetworkInterceptor(new HttpInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    // The scalars converter comes first, so String responses are returned as raw text and other
    // types are parsed by Gson.
    requestSerives = new Retrofit.Builder().baseUrl(HEAD_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client)
            .build()
            .create(HttpSerives.class);
  }

  public static class HttpInterceptor implements Interceptor {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      LogUtils.logi(request.url().toString());
      return chain.proceed(request);
    }
  }
}
