/*
 * Builds Retrofit service proxies against AppConfig.apiBase, and each call creates its own OkHttp
 * client with basic logging. The token variant adds the auth interceptor ahead of logging and, if
 * building throws, returns a proxy on a bare client. The no-token variant delegates to it with a
 * null token.
 */
package cn.torvarex.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitFactory {
    public static <T> T createService(Class<T> service) {
        Retrofit.Builder builder = new Retrofit.Builder();
        LoggingInterceptor logging = new LoggingInterceptor();
        logging.setLevel(LoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
        // Retrofit rejects a base URL that does not end in a slash, and apiBase ends in one.
        Retrofit retrofit = builder.baseUrl(AppConfig.apiBase).client(client).build();
        return retrofit.create(service);
    }

    public static <T> T createService(Class<T> service, String token) {
        T api;
        try {
            AuthInterceptor auth = new AuthInterceptor(token);
            LoggingInterceptor logging = new LoggingInterceptor();
            logging.setLevel(LoggingInterceptor.Level.BASIC);

            // Application interceptors run in the order added, so the logger sees any headers the
            // auth interceptor sets.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(auth)
                    .addInterceptor(logging)
                    .build();
            api = new Retrofit.Builder().baseUrl(AppConfig.apiBase).client(client).build().create(service);
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to a plain client without interceptors
            api = new Retrofit.Builder().baseUrl(AppConfig.apiBase).client(new OkHttpClient.Builder().build()).build().create(service);

        }

        return api;
    }

    public static <T> T createServiceWithoutToken(Class<T> service) {
        return createService(service, null);
    }
}
