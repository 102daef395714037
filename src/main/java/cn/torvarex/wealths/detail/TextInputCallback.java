/*
 * Callback that receives one string of text input.
 */
package cn.torvarex.wealths.detail;

public interface TextInputCallback {
    void onTextInput(String input);
}
