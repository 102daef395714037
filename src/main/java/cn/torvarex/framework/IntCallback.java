/*
 * Callback that receives an integer state code, such as UMApp listener notifications.
 */
package cn.torvarex.framework;

public interface IntCallback {
	public void onStateChanged(int val);
}
