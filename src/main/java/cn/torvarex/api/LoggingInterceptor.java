/*
 * OkHttp interceptor that hands each request to an HttpLoggingInterceptor built with this object
 * as its logger. Every line OkHttp logs comes back through log and goes on to the Logger given at
 * construction. Call setLevel first, since OkHttp's logging interceptor starts at NONE.
 */
package cn.torvarex.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 请求日志, 交给okhttp的HttpLoggingInterceptor记录
 */
public class LoggingInterceptor implements Interceptor, HttpLoggingInterceptor.Logger {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log2(String message);
    }

    private final Logger logger;
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(this);

    public LoggingInterceptor() {
        this(new OkLogger());
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public LoggingInterceptor setLevel(Level level) {
        // Level's constant names match HttpLoggingInterceptor.Level's, so valueOf by name maps
        // each one across, BODY to BODY.
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public void log(String message) {
        logger.log2(message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
