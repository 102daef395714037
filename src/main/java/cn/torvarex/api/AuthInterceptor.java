/*
 * Adds the device info, and a cookie when one is given, to every outgoing request.
 */
package cn.torvarex.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class AuthInterceptor implements Interceptor {
    private final String token;

    AuthInterceptor(String token) {
        this.token = token;
    }

    // Adds the device info header and, when a token is set, sends it as the Cookie header.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        // Both branches attach the same JSON from AppConfig.getDeviceInfo as the ixvevel header.
        // The token string is sent exactly as given, with no name= prefix added.
        if (this.token == null) {
            request = chain.request().newBuilder().addHeader("ixvevel", AppConfig.getDeviceInfo()).build();
        } else {
            request = chain.request().newBuilder().addHeader("ixvevel", AppConfig.getDeviceInfo()).addHeader("Cookie", this.token).build();
        }
        return chain.proceed(request);
    }
}
