/*
 * Shows the mailbox list used to import credit cards automatically. On its first call, initData
 * creates the adapter and a CreaditMailListLoader, registers the loader as the callback and has it
 * request the list. Later calls only copy the loader's items into the adapter through onRefresh.
 * Item taps go to MailItemClickListener.
 */
package cn.torvarex.wealths.creadit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;

/**
 * <p>This Fragment is used for loading mail list for
 * auto create credit card list request.</p>
 */
public class CreaditCardMailListFragment extends BaseListFragment {

  MailListAdapter adapter;
  private CreaditMailListLoader mailLoader;

  @Override
  protected void initView() {
    super.initView();
    titleBar.setTitle(getResources().getString(R.string.title_creadit_mail_list_desc));
  }

  @Override
  protected void onResponse(final UMResponse response) {

  }

  @Override
  protected void initData() {
    super.initData();
    super.addListHeader();
    super.addListFooter();
    adapter = new MailListAdapter(this);
    // Pull-to-refresh is turned off, so the list is only requested when the loader is first
    // created.
    swipeRefreshLayout.setEnabled(false);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new MailItemClickListener(this));


    if (mailLoader == null) {
      mailLoader = new CreaditMailListLoader(this);
      setCallback(mailLoader);
      mailLoader.loadMailList();
    } else {
      onRefresh();
    }
  }

  @Override
  protected void onRefresh() {
    stateView.setViewState(MultiStateView.ViewState.CONTENT);
    if (adapter != null) {
      // Replaces the adapter contents with the list that the loader filled in deliverData.
      adapter.setItems(mailLoader.getItems(), false);
    }
  }

  @Override
  protected void onReload() {
  }
}
