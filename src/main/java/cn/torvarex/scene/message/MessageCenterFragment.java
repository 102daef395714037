/*
 * Shows the user's messages from MessageCache, newest first. It also handles opening and deleting
 * them through server calls. initData builds the list and its listeners, then calls loadMessages.
 * A tap goes through MessageClickListener and MessageOpenCallback, and a delete through
 * deleteMessage and MessageDeleteCallback. Both paths end in handleResponse, which updates the
 * list and rewrites the cache. The messages list is shared with the long-click listener, which
 * indexes it by ListView position minus one.
 */
package cn.torvarex.scene.message;

import android.view.LayoutInflater;
import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.MessageCache;
import cn.torvarex.framework.BaseListFragment;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMessage;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class MessageCenterFragment extends BaseListFragment {
    MessageAdapter adapter;
    /**
     * Rebuilt on each loadMessages call; handleResponse and MessageLongClickListener work on this
     * same list.
     */
    ArrayList<KPMessage> messages = null;

    @Override
    protected void onResponse(UMResponse response) {
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_msg_box));
    }

    @Override
    protected void initData() {
        super.initData();
        // The header shifts every ListView position by one, which is why the click listeners
        // subtract one or use getMessageAt.
        View view = LayoutInflater.from(this).inflate(R.layout.message_listview_head_gap, listView, false);
        listView.addHeaderView(view, null, false);
        // Pull-to-refresh is turned off, so the list changes only through loadMessages,
        // handleResponse and the long-click toggle.
        swipeRefreshLayout.setEnabled(false);
        stateView.setViewForState(R.layout.message_listview_empty_view, MultiStateView.ViewState.EMPTY);
        // An existing adapter is kept and reattached, so its items survive a repeat initData.
        if (adapter == null) {
            adapter = new MessageAdapter(this);
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }
        // Each initData call registers a new FetchFinishReceiver.
        BroadcastHelper.getInstance().registerReceiver(new FetchFinishReceiver(this), "com.fetch.msg.finish");
        UMApp.getInstance().fetchUserStatus();
        listView.setOnItemClickListener(new MessageClickListener(this));
        listView.setOnItemLongClickListener(new MessageLongClickListener(this));

        loadMessages();
    }

    // Reloads the message list from the cache, newest first
    protected void loadMessages() {
        // Cache order [a, b, c] is read back as [c, b, a].
        messages = new ArrayList<>();
        MessageCache messageCache = MessageCache.getInstance(UMApp.getInstance());
        if (messageCache.getCount() > 0) {
            for (int i = messageCache.getCount() - 1; i >= 0; i--) {
                KPMessage kpMessage = (KPMessage) messageCache.getItem(i);
                messages.add(kpMessage);
            }
        }
        // When the cache is empty the adapter is not updated and the EMPTY view is shown instead.
        if (messages == null || messages.size() == 0) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            adapter.setItems(messages, false);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    // flag 1: message opened, flag 2: message deleted
    void handleResponse(UMResponse<JSONObject> response, KPMessage fetchMessage, int flag) {
        // Any exception here is printed and swallowed, so a failed navigation or save leaves the
        // list as it was.
        try {
            if (response.isSuccessful()) {
                if (flag == 1) {
                    // Status 1 makes setMessage draw the smaller grey dot instead of the larger
                    // red one used for status 0.
                    fetchMessage.setStatus(1);
                    MessageCache messageCache = MessageCache.getInstance(UMApp.getInstance());
                    messageCache.save();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", fetchMessage.id);
                    EventLogger.uploadEvent("viewIxvevelMessagePage", map);
                    // Opens the message's scheme link, then reloads so the dot shows the new
                    // status.
                    Navigator.startIntent(this, Navigator.createSchemeIntent(this, fetchMessage.scheme));
                    loadMessages();
                } else if (flag == 2) {
                    if (messages != null && messages.size() > 0) {
                        // Removes the message by object match, which is the same instance the
                        // delete button was bound to.
                        messages.remove(fetchMessage);
                    }
                    adapter.setItems(messages, false);
                    if (messages == null || messages.size() == 0) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                    // The cache is rewritten from the list in reverse, oldest first, matching the
                    // order loadMessages reads it back. For example, list [c, b, a] is stored
                    // as [a, b, c].
                    MessageCache msgCache = MessageCache.getInstance(UMApp.getInstance());
                    msgCache.items.clear();
                    KPMessage msgItem;
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        msgItem = messages.get(i);
                        msgCache.items.add(msgItem);
                    }
                    msgCache.save();
                }
            } else {
                // Failed responses show an error only when the response says it carries an error
                // result.
                if (response.isErrorResult()) {
                    response.showErrorMsg();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected void onRefresh() {
        // The list is taken from callback, not from MessageCache.
        if (callback.getItems() == null || callback.getItems().size() <= 0) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            if (adapter != null) {
                adapter.setItems(callback.getItems(), false);
            }
        }
    }

    public void deleteMessage(final KPMessage message) {
        // Sends the removal request; the list and cache change only when MessageDeleteCallback
        // gets a successful reply.
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class).removeMessage(message.id, userState.getUid())
                .enqueue(new MessageDeleteCallback(this, message));
        // Clears the flag right away, so the next bind hides this row's delete button before the
        // reply comes back.
        message.deleteStatus = false;
    }

    @Override
    protected void onStop() {
        // Clears the delete flag on every cached message, so delete buttons do not reappear when
        // the screen is shown again.
        MessageCache messageCache = MessageCache.getInstance(UMApp.getInstance());
        if (messageCache != null && messageCache.items != null && messageCache.items.size() > 0) {
            Iterator<Object> iterator = messageCache.items.iterator();
            while (iterator.hasNext()) {
                ((KPMessage) iterator.next()).deleteStatus = false;
            }
        }
        super.onStop();
    }
}
