/*
 * Callback that receives one string as a text result.
 */
package cn.torvarex.wealths.detail;

public interface TextResultCallback {
    void onTextResult(String input);
}
