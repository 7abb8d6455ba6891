package com.common.network_lib.network.retrofit;

import android.util.Log;

import com.common.network_lib.network.retrofit.converter.string.StringConverterFactory;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * Call 封装类
 *
 */
public class HttpCall {
  /**
   * Connect and write time out after 15 seconds, reads after 30 seconds.
   */
  private static int timeOutNumber = 15;
  private static int readTimeOutNumber = 30;



  /**
   * 返回 API Service
   * @param serviceClass
   * @param baseUrl
   * @param <T>
   * @return
   */
  public static <T> T createApiService(Class<T> serviceClass, String baseUrl) {
      HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();
      httpLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
      // Each call builds its own client, so services created by separate calls share no connection
      // pool.
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.addInterceptor(new LoggingInterceptor.Builder()//构建者模式
              .loggable(false) //是否开启日志打印
              .setLevel(Level.BASIC) //打印的等级
              .log(Log.INFO) // 打印类型
              .request("样子head")// 请求的Tag
              .response("样子body")// 请求的
              .addHeader("version", "1.1.0")// 添加打印头
              .build()
      ).connectTimeout(timeOutNumber, TimeUnit.SECONDS)
              .writeTimeout(timeOutNumber, TimeUnit.SECONDS)
              .readTimeout(readTimeOutNumber, TimeUnit.SECONDS);
      OkHttpClient client = builder.build();
      // Retrofit tries converter factories in the order added, so a plain String goes to the
      // String converter before Gson, which takes every type; baseUrl must end with a slash or
      // Retrofit throws IllegalArgumentException.
      Retrofit retrofit = new Retrofit.Builder()
              .addConverterFactory(new StringConverterFactory())
              .addConverterFactory(GsonConverterFactory.create())
              .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
              .baseUrl(baseUrl) //域名
              .client(client)
              .build();
      return retrofit.create(serviceClass);
  }

}
