/*
 * Builds and caches one Retrofit proxy for HttpSerives aimed at HEAD_URL, and creates it lazily on
 * the first getSerives call. initHttp derives an OkHttp client from the shared static client with
 * 20-second connect and read timeouts and a network interceptor that logs each outgoing URL, then
 * gives that client to Retrofit along with scalar, Gson and RxJava adapters. Callers reach the
 * service only through static state, so every caller shares one proxy.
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

public class HttpAdapter {
  public static String HEAD_URL = "https://backend.example/";
  public static HttpSerives requestSerives;
  public static HttpSerives noJsonSerives;
  private static OkHttpClient client = new OkHttpClient();

  /**
   * The first call, while requestSerives is still null, runs initHttp. Later calls return the
   * cached proxy without rebuilding it.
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
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    // Retrofit tries converters in the order they were added, so String bodies go through the
    // scalars converter and other types fall through to Gson.
    requestSerives = new Retrofit.Builder().baseUrl(HEAD_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client)
            .build()
            .create(HttpSerives.class);
  }

  public static class HttpInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      // Logs only the URL, then passes the request on unchanged.
      LogUtils.logi(request.url().toString());
      return chain.proceed(request);
    }
  }
}
