/*
 * Handles the reply to a news detail request for a NewsDetailFragment: it updates the fragment's
 * loading dialog, fills the fragment's news from the returned JSON and asks the fragment to render
 * it.
 */
package cn.torvarex.news;

import android.content.Context;

import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class NewsDetailCallback extends ResponseCallback<JSONObject> {

    final NewsDetailFragment fragment;

    NewsDetailCallback(NewsDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable error) {
        super.onResponseFailure(call, error);
        // Clears the dialog with an empty message after the base failure handling has run.
        fragment.updateLoadingDialog(0, "");
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        fragment.updateLoadingDialog(0, "加载完成");
        if (response.isSuccessfulAndHasData()) {
            // news is created only when absent; otherwise the JSON is parsed into the same
            // instance already held by the fragment.
            if (fragment.news == null) {
                fragment.news = new KPNews();
            }
            fragment.news.parseJson(response.getData());
            fragment.loadDetail(fragment.news, Boolean.valueOf(fragment.isComment));
        } else {
            response.showErrorMsg();
        }
    }
}
