/*
 * Builds a screen titled by a fixed string. onCreateView inflates the layout before calling the
 * base class, initView looks up the title bar and sets its title, and loadData wires the settings
 * and update rows to their click listeners. The other BaseFragment hooks are left empty.
 */
package cn.torvarex.home;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

public class MoreFragment extends BaseFragment {
    @Override
    protected void initView() {
        this.titleBar = (UMTitleBar) this.rootView.findViewById(R.id.frag_dashboard_nav);
        this.titleBar.setTitle("更多");
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected void onResponse(UMResponse response) {
    }

    @Override
    protected void loadData() {
        this.rootView.findViewById(R.id.frag_more_setting).setOnClickListener(new MoreSettingClickListener(this));
        this.rootView.findViewById(R.id.frag_more_update).setOnClickListener(new MoreUpdateClickListener(this));
    }

    @Override
    public void onReload() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before super.onCreateView runs, so whatever the base class does
        // during creation already sees the inflated layout.
        this.rootView = inflater.inflate(R.layout.frag_more, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }
}
