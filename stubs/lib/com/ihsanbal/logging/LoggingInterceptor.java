// Stand-in for com.ihsanbal:logging (not served by any registry here): an OkHttp interceptor that
// adds the configured headers to each request and, when loggable, logs the request line and the
// answer's status under the given tags.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Request sent = request.build();
        // Any level other than NONE logs the same two lines here: the method with the URL, then
        // the status with the URL. The library's HEADERS and BODY levels also print headers and
        // bodies.
        boolean log = builder.loggable && builder.level != Level.NONE;
        if (log) {
            Log.println(builder.type, builder.requestTag, sent.method() + " " + sent.url());
        }
        Response response = chain.proceed(sent);
        if (log) {
            Log.println(builder.type, builder.responseTag, response.code() + " " + sent.url());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
