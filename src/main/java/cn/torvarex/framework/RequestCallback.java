/*
 * Abstract base for request callbacks that routes results back to the screen that issued the
 * request. It is built for either an activity or a fragment, and deliverResponse, deliverData and
 * onFailure forward to whichever of the two is set. Two factory methods build error responses with
 * negative status codes.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.app.Fragment;

import cn.torvarex.modal.UMResponse;

import java.util.ArrayList;

public abstract class RequestCallback {
    protected ArrayList items;
    protected int totalCount;
    protected BaseFragment fragment;
    public BaseFragmentActivity activity;
    protected int requestType;

    /**
     * The argument must be a BaseFragmentActivity or the cast throws; the fragment field stays
     * null.
     */
    public RequestCallback(Activity activity){
        this.activity = (BaseFragmentActivity) activity;
    }
    /**
     * The argument must be a BaseFragment or the cast throws; the activity field stays null.
     */
    public RequestCallback(Fragment fragment) {
        this.fragment = (BaseFragment) fragment;
    }
    public BaseFragmentActivity getActivity(){
        return (BaseFragmentActivity) activity;
    }
    public void setRequestType(int type){
        this.requestType = type;
    }

    /**
     * Only an activity receives this message; with just a fragment set, the result is dropped.
     */
    public void sendResult(int what, Object data){
        if(getActivity()!=null){
            ((BaseFragmentActivity) getActivity()).postMessage(what,data);
        }
    }

    /**
     * A null response is dropped; otherwise the activity and the fragment each receive it when
     * set.
     */
    public void deliverResponse(UMResponse response){
        if(getActivity()!=null && response!=null){
            ((BaseFragmentActivity)getActivity()).postResponse(response);
        }
        if(fragment!=null && response!=null){
            fragment.sendResponse(response);
        }
    }
    public void deliverData(Object data){
        if(getActivity()!=null ){
            ((BaseFragmentActivity)getActivity()).postDefault(data);
        }
        if(fragment!=null){
            fragment.sendSuccess(data);
        }
    }


    public void setItems(ArrayList items) {
        this.items = items;
    }
    public int getRequestType() {
        return requestType;
    }

    /**
     * The failure object is not read: the activity is asked to reload and the fragment to refresh.
     */
    public void onFailure(Object throwable){
        if(getActivity()!=null){
            if(activity!=null){
                ((BaseFragmentActivity)activity).postReload();
            }
        }
        if(fragment!=null){
           fragment.sendRefresh();
        }

    }



    public ArrayList getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
    /**
     * Status -100 marks a network failure, distinct from -101 below for a malformed payload.
     */
    public UMResponse networkErrorResponse(){
        UMResponse response = new UMResponse();
        response.setStatus(-100);
        response.setMsg("网络错误");
        return response;
    }
    public UMResponse formatErrorResponse(){
        UMResponse response = new UMResponse();
        response.setStatus(-101);
        response.setMsg("数据格式错误");
        return response;
    }
}
