/*
 * Sets up the wealth risk screen, with a header holding a description, an icon and a five-step
 * progress bar above a list, and then requests the user's risk data. The callback fills the header
 * views and riskItems and attaches the adapter. riskIcons is indexed by level minus one, so it has
 * to be built before the response arrives.
 */
package cn.torvarex.scene.chart.risk;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.widget.RiskProgressView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WealthRiskFragment extends BaseListFragment {
    ArrayList<WealthRiskEntry> riskItems;

    WealthRiskAdapter adapter;
    RiskProgressView progressView;
    ImageView iconView;
    TextView descView;

    int[] riskIcons;
    private int[] riskColors;

    private void loadRisk() {
        // The request goes out without a token and is keyed by the user id; the screen itself is
        // the callback's Context.
        ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
        Call<ResponseBody> call = service.fetchRisk(userState.getUid());
        call.enqueue(new WealthRiskCallback(this, this));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleBarColor(Color.WHITE);
        titleBar.setTitle("风险");
        titleBar.setLineShow(false);
    }

    @Override
    protected void initData() {
        super.initData();
        View headView = LayoutInflater.from(this).inflate(R.layout.list_risk_headview, listView, false);
        descView = (TextView) headView.findViewById(R.id.head_desc);
        iconView = (ImageView) headView.findViewById(R.id.icon_img);
        progressView = (RiskProgressView) headView.findViewById(R.id.head_progress);

        // Five icons and five colours match setTotal(5), covering levels 1 to 5.
        riskIcons = new int[]{
                R.drawable.drawale_risk_1,
                R.drawable.drawale_risk_2,
                R.drawable.drawale_risk_3,
                R.drawable.drawale_risk_4,
                R.drawable.drawale_risk_5
        };
        int color1 = getResources().getColor(R.color.risk_progress_color1);
        int color2 = getResources().getColor(R.color.risk_progress_color2);
        int color3 = getResources().getColor(R.color.risk_progress_color3);
        int color4 = getResources().getColor(R.color.risk_progress_color4);
        int color5 = getResources().getColor(R.color.risk_progress_color5);

        riskColors = new int[]{color1, color2, color3, color4, color5};

        // Pull-to-refresh is turned off, so data loads only through initData.
        swipeRefreshLayout.setEnabled(false);
        // The header is added as not selectable, with no data object.
        listView.addHeaderView(headView, null, false);
        listView.setBackgroundColor(getResources().getColor(R.color.risk_list_color));
        // The adapter is created empty and is attached to the list only once the response has
        // items.
        adapter = new WealthRiskAdapter(this);

        progressView.setTotal(5);
        progressView.setColors(riskColors);
        progressView.setArrowColors(getResources().getColor(R.color.risk_arrow_color));
        loadRisk();
    }
}
