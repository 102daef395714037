/*
 * Lists the user's balance-sync accounts and lets one be deleted after confirmation. initData
 * builds the adapter, registers the empty view and shows the loading state, then calls
 * loadAccounts. The request's callback receives this fragment so that results can come back
 * through showAccounts. Deletion runs from showDeleteDialog to deleteAccount to
 * AccountDeleteCallback. Both requests run asynchronously through enqueue and send the uid in two
 * argument positions.
 */
package cn.torvarex.scene.setting;

import cn.torvarex.util.DensityUtil;
import android.content.DialogInterface;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.KPAccountItem;
import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.EmptyWealthView;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AccountManageFragment extends BaseListFragment {

    private AccountListAdapter adapter;

    /**
     * The adapter must already exist when the callback delivers rows, which holds because initData
     * creates it before calling this.
     */
    final void loadAccounts() {
        UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
        Call<ResponseBody> call = api.getAccounts(userState.getUid(), userState.getUid());
        call.enqueue(new AccountListCallback(this, this));
    }

    /**
     * A null list is ignored, so the adapter keeps the rows it already had.
     */
    void showAccounts(ArrayList<KPAccountItem> items) {
        if (items != null) {
            adapter.setItems(items, false);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("余额同步账号管理");
        
    }

    /**
     * The cancel handler is empty, so only the positive button starts a deletion, passing the item
     * captured when the dialog was built.
     */
    public void showDeleteDialog(final KPAccountItem item) {
        new AlertDialogBuilder(this).builder()
                .setTitle("提示").setMessage(getString(R.string.tips_account_delete)).setCancelable(false)
                .setNegativeButton("取消", new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                    }
                })
                .setPositiveButton("删除", new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        AccountManageFragment.this.deleteAccount(item);
                    }
                })
                .show();
    }



    @Override
    protected void initData() {
        super.initData();
        super.addListHeader();
        super.addListFooter();
        // Pull-to-refresh is turned off, so the list is loaded once, from initData.
        swipeRefreshLayout.setEnabled(false);
        adapter = new AccountListAdapter(this);
        listView.setAdapter(adapter);
        EmptyWealthView emptyView = new EmptyWealthView(this);
        emptyView.setEmptyImage(R.drawable.icon_his_no_wealth, DensityUtil.scaleWidth(248.0f), DensityUtil.scaleHeight(269.0f));
        emptyView.setTipsShow(false);
        // The empty view is registered for the TIPS state, and LOADING stays on screen until a
        // callback changes the state.
        stateView.setViewForState(emptyView, MultiStateView.ViewState.TIPS);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        loadAccounts();
    }

    public void deleteAccount(KPAccountItem item) {
        if (item != null) {
            UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
            // type and accountid are turned into strings by concatenation before they are sent.
            Call<ResponseBody> call = api.deleteAccount(userState.getUid(), userState.getUid(), item.type+"", item.accountid+"");
            call.enqueue(new AccountDeleteCallback(this, this));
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
