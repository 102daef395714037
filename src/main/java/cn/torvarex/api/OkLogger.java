/*
 * Forwards each log2 message to OkHttp's platform logger at INFO level.
 */
package cn.torvarex.api;

import okhttp3.internal.Platform;

class OkLogger implements LoggingInterceptor.Logger {
    @Override
    public void log2(String message) {
        Platform.get().log(Platform.INFO, message, null);
    }
}
