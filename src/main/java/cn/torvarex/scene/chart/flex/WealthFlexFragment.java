/*
 * Liquidity screen: a list with a wave header, filled by one request whose FlexDataCallback writes
 * into this fragment's package-visible adapter, headerView and wealthArray fields. initData builds
 * the views, starts the request and wires clicks to ItemClickListener. Pause and resume stop and
 * restart the wave.
 */
package cn.torvarex.scene.chart.flex;

import android.graphics.Color;
import android.text.TextUtils;

import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseListFragment;

import org.json.JSONArray;

public class WealthFlexFragment extends BaseListFragment {
	FlexListAdapter adapter;
	FlexHeaderView headerView;
	JSONArray wealthArray;

	private void loadFlexData() {
		ApiService apiService = RetrofitFactory
				.createServiceWithoutToken(ApiService.class);
		apiService.getFluxrity(userState.getUid()).enqueue(
				new FlexDataCallback(this,this));
	}
	final void updateHeader(String money, String rate, String tips) {
		headerView.setMoneyText(money);
		headerView.setMoneyTips(tips);
        // Rate is read as a fraction: "0.35" gives progress 0.35, while an empty rate or "NaN"
        // gives 0, which setWaveViewProgress shows at the low 0.04 level. A non-numeric rate makes
        // parseFloat throw to the caller.
        if (TextUtils.isEmpty(rate) || "NaN".equals(rate)) {
            headerView.setWaveViewProgress(0.0f);
        } else {
             Float percentFloat = Float.parseFloat(rate);
             if (percentFloat != null) {
                 headerView.setWaveViewProgress(percentFloat);
             } else{
                 headerView.setWaveViewProgress(0.0f);
             }
        }
	}
	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitleBarColor(Color.WHITE);
		titleBar.setLineShow(false);
		titleBar.setTitle("流动性");
	}

	@Override
	protected void initData() {
		super.initData();
		adapter = new FlexListAdapter(this);
		headerView = new FlexHeaderView(this);
		headerView.post(new WaveInitRunnable(this));
		// The header is added before setAdapter so the list can account for it in positions.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		loadFlexData();
		swipeRefreshLayout.setEnabled(false);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onReload() {
		super.onReload();
		if (isFinishing()) {
			return;
		}
		// After a failed load the screen shows an empty list and the low-level wave.
		headerView.setWaveViewProgress(0.0f);
		adapter.setData(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		headerView.setWaveViewStatus(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		headerView.setWaveViewStatus(true);
	}
}
