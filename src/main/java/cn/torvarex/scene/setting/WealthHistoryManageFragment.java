/*
 * Lists the user's historical asset records and lets one be cleared after a warning that its
 * profit history is cleared as well. initData sets up the adapter, empty view and loading state,
 * and inserts a tip header above the list before calling loadRecords. HistoryLoadCallback receives
 * this fragment so that results can reach showRecords. A clear runs from showDeleteDialog through
 * deleteRecord to ClearHistoryCallback. Each record is a WealthRecord parsed from JSON and bound
 * to a row by AccountItemView.setWealthHistoryData.
 */
package cn.torvarex.scene.setting;

import cn.torvarex.util.DensityUtil;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.IParserImp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.EmptyWealthView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WealthHistoryManageFragment extends BaseListFragment {

    private WealthHistoryAdapter adapter;

    /**
     * This is an inner, non-static class, so every record must be created against an enclosing
     * fragment instance.
     */
    public class WealthRecord implements IParserImp {
        public String id;
        public int type;
        public double money;
        public String title;
        public JSONObject json;

        /**
         * Absent keys fall back to the opt defaults, so a record without "type" gets -1 and one
         * without "money" gets 0. A null argument leaves every field as it was.
         */
        @Override
        public void parseJson(JSONObject data) {
            if(data != null) {
                json = data;
                id = data.optString("id");
                type = data.optInt("type", -1);
                money = data.optDouble("money", 0f);
                title = data.optString("title");
            }
        }

        @Override
        public JSONObject toJson() {
            // This returns the object last passed to parseJson, not a rebuilt one, so it is null
            // until a non-null object has been parsed.
            return json;
        }
    }

    final void loadRecords() {
        ApiService api = RetrofitFactory.createServiceWithoutToken(ApiService.class);
        // The record list is fetched with removeWealthList, using the uid twice, and the response
        // goes to HistoryLoadCallback.
        Call<ResponseBody> call = api.removeWealthList(userState.getUid(), userState.getUid());
        call.enqueue(new HistoryLoadCallback(this, this));
    }

    void showRecords(ArrayList<WealthRecord> items) {
        // The state switches to CONTENT before the null check, so a null list still shows the list
        // area rather than the TIPS empty view.
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
        if (items != null) {
            adapter.setItems(items, false);
        }
    }

    private TextView createHeaderView(String text) {
        TextView header = new TextView(this);
        header.setTextSize(13);
        header.setText(text+"");
        // Both paddings are scaled from width, so the vertical padding also follows screen width.
        int padding = DensityUtil.scaleWidth(30.0f);
        int paddingTop = DensityUtil.scaleWidth(20.0f);
        header.setPadding(padding, paddingTop, padding, paddingTop);
        header.setTextColor(getResources().getColor(R.color.text_color_item_deep));
        return header;
    }
    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("历史资产记录");
    }

    public void showDeleteDialog(final WealthRecord item) {
        new AlertDialogBuilder(this).builder()
                .setTitle("提示").setMessage("清除该记录后,将会同步清除该资产的历史收益信息。").setCancelable(false)
                .setNegativeButton("取消", new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                    }
                })
                .setPositiveButton("清除", new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        WealthHistoryManageFragment.this.deleteRecord(item);
                    }
                })
                .show();
    }



    @Override
    protected void initData() {
        super.initData();
        // Only the base footer is added. The header is the custom tip view inserted into
        // refreshLayout below.
        super.addListFooter();
        swipeRefreshLayout.setEnabled(false);
        adapter = new WealthHistoryAdapter(this);
        listView.setAdapter(adapter);
        EmptyWealthView emptyView = new EmptyWealthView(this);
        emptyView.setEmptyImage(R.drawable.icon_record_no_wealth, DensityUtil.scaleWidth(168.0f), DensityUtil.scaleHeight(268.0f));
        emptyView.setTipsShow(false);
        stateView.setViewForState(emptyView, MultiStateView.ViewState.TIPS);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        TextView headerView = createHeaderView(getText(R.string.tips_his_manage) + "");
        // Index 0 puts the tip above the list inside refreshLayout, at full width and its own
        // wrapped height.
        refreshLayout.addView(headerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadRecords();
    }

    public void deleteRecord(WealthRecord item) {
        if (item != null) {
            ApiService api = RetrofitFactory.createServiceWithoutToken(ApiService.class);
            // The numeric type is converted to its string form by KPWealth.getTypeStringForType
            // and sent with the record id.
            Call<ResponseBody> call = api.removeWealth(userState.getUid(), userState.getUid(), KPWealth.getTypeStringForType(item.type), item.id);
            call.enqueue(new ClearHistoryCallback(this, this));
        }
    }
    @Override
    protected void onReload() {
        super.onReload();
        // After the base reload, the screen switches to the TIPS state, which is the empty view
        // registered in initData.
        stateView.setViewState(MultiStateView.ViewState.TIPS);
    }
}
