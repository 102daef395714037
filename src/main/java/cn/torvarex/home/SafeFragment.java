/*
 * Security status screen: initData reads the connectivity state once, writes a status message
 * chosen from it, then adds one inflated row per entry of the safe_item_title array.
 * readNetworkState fills the two boolean fields that initData reads, so it must run before the
 * messages are picked. initView sets up the title bar and its back listener against the layout set
 * in handleArguments.
 */
package cn.torvarex.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

public class SafeFragment extends BaseFragmentActivity {

    /**
     * Both start false and are assigned only in readNetworkState.
     */
    private boolean mobileConnected = false;
    private boolean wifiConnected = false;

    /**
     * Reads mobile and Wi-Fi state into the two fields. A null NetworkInfo counts as not
     * connected for that network only.
     */
    public void readNetworkState() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);

        mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();
        wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }


    @Override
    protected void initView() {

        titleBar = (UMTitleBar) findViewById(R.id.frag_safe_nav);
        titleBar.setTitleBarColor(getResources().getColor(R.color.color_green_safe));
        titleBar.setLeftArrow(R.drawable.icon_title_back);
        titleBar.setTitle(getResources().getString(R.string.title_safe), getResources().getColor(R.color.color_white_def));
        titleBar.setLineShow(false);
        titleBar.setListener(new SafeFragmentTitleBarListener(this));

    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        setContentView(R.layout.frag_safe);
    }

    @Override
    protected void initData() {
        readNetworkState();

        TextView safetip = (TextView) findViewById(R.id.frag_safe_tv1);
        TextView safetip2 = (TextView) findViewById(R.id.frag_safe_tv2);
        // Wi-Fi takes precedence when both networks are up. With neither, only the second text is
        // set and the first keeps its layout text.
        if (wifiConnected) {
            safetip.setText("正使用WIFI网络");
            safetip2.setText("Wifi防钓鱼保护已开启");
        }
        else if (!wifiConnected & mobileConnected) {
            safetip.setText("正使用3G/GPS网络");
            safetip2.setText("安全盾已开启");
        } else {
            safetip2.setText("网络连接已断开");
        }

        LinearLayout container = (LinearLayout) findViewById(R.id.frag_safe_contanier);
        String[] safe_item_desc = getResources().getStringArray(R.array.safe_item_desc);
        String[] safe_item_title = getResources().getStringArray(R.array.safe_item_title);

        // Rows pair entries by index, so safe_item_desc needs at least as many entries as
        // safe_item_title or the lookup throws ArrayIndexOutOfBoundsException; an empty title
        // array adds no rows.
        for (int i = 0; i < safe_item_title.length; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.frag_safe_item, null, false);
            TextView desc = (TextView) v.findViewById(R.id.safe_item_desc);
            TextView title = (TextView) v.findViewById(R.id.safe_item_title);

            desc.setText(safe_item_desc[i]);
            title.setText(safe_item_title[i]);

            container.addView(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last row's divider loses its left margin, so it starts at the row's left edge;
            // the params are changed after addView, and the change shows at the next layout.
            if (i == safe_item_title.length - 1) {
                TextView t = (TextView) v.findViewById(R.id.safe_item_line);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) t.getLayoutParams();
                layoutParams.leftMargin = 0;
            }

        }
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

}
