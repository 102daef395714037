/*
 * A BaseFragment whose every override has an empty body, so it loads no data, handles no messages
 * or responses, and does nothing of its own on refresh or reload.
 */
package cn.torvarex.scene.chart;

import android.os.Message;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;

public class StubFragment extends BaseFragment {
    @Override
    protected void initView() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void onResponse(UMResponse umResponse) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onReload() {

    }
}
