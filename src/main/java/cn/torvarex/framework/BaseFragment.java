/*
 * Abstract base for screens that live in the home container view. The constructor fetches the
 * shared app objects, onCreate makes one FragmentHandler, and onCreateView then runs onPreInit,
 * initView and loadData in that order. Background code reports back through sendSuccess,
 * sendResponse and sendRefresh, which post codes 10000, 10001 and 10002 to that handler, and the
 * handler calls setupListeners, onResponse or onRefresh on the main thread. Navigation builds a
 * subclass by reflection from an Intent's component class and swaps it into R.id.homecontainer,
 * optionally recording a back-stack tag on HomeActivity.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.ScreenAdapter;
import cn.torvarex.widget.UMTitleBar;

public abstract class BaseFragment extends Fragment {
    /**
     * Set only through setHostActivity, so it can differ from getActivity() and stays null unless
     * a caller sets it.
     */
    protected Activity hostActivity;
    /** 全局的Handler成员变量，供异步callback中使用 */
    public Handler handler;

    protected View rootView;
    public UMTitleBar titleBar;
    /**
     * FragmentHandler resets this to false after every message it handles, whatever the message
     * code.
     */
    boolean handling;
    protected ScreenAdapter appConfig;
    public AppSettings configManager;
    protected RequestCallback listener;
    private boolean enabled;
    private boolean stopped;
    /**
     * Holds the fragment that was in the home container just before this one replaced it, as
     * recorded by the opener.
     */
    protected BaseFragment currentFragment;

    public BaseFragment() {
        this.enabled = true;
        this.stopped = false;
        this.appConfig = UMApp.getInstance().dataManager;
        this.configManager = AppSettings.getInstance(UMApp.getInstance());
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so a view that has not been
     * laid out yet (width or height 0) makes Bitmap.createBitmap throw.
     */
    public static Bitmap captureView(View view, boolean hasAlpha) {
        if (view == null) return null;
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Shifting by the negative scroll offset puts the visible, scrolled part of the content at
        // the bitmap's origin.
        canvas.translate((float) (-view.getScrollX()), (float) (-view.getScrollY()));
        view.draw(canvas);
        return bmp;
    }

    /**
     * Keeps the first three characters and everything from index 7 on, so "13812345678" becomes
     * "138****5678".
     */
    public static String maskPhone(String phone) {
        try {
            String start = phone.substring(0, 3);
            String end = phone.substring(7, phone.length());
            return new StringBuilder(String.valueOf(start)).append("****").append(end).toString();
        } catch (Exception e) {
            return phone;
        }
    }

    /**
     * Any failure, such as a null context or view, is swallowed, so callers get no sign that the
     * keyboard stayed open.
     */
    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static void showKeyboard(Context context, View view) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the handler only once, so messages already queued are not lost if onCreate runs
     * again on the same instance.
     */
    private void initHandler() {
        if (this.handler == null) {
            this.handler = new FragmentHandler(this);
        }
    }

    protected abstract void initView();

    protected abstract void handleMessage(Message message);

    /** 重载该方法，处理Handler传来的网络响应消息 */
    protected abstract void onResponse(UMResponse response);

    protected abstract void onRefresh();

    public abstract void onReload();

    /** 由FragmentHandler在收到10000消息时调用 */
    protected abstract void setupListeners();

    /** 在initView()后调用 */
    protected abstract void loadData();

    public void onPreInit() {
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void openFragment(Intent intent, int action, boolean addToStack) {
        openFragmentWithBackStack(intent, action, addToStack, null);
    }

    /**
     * The Intent's component must name a BaseFragment subclass with a public no-argument
     * constructor.
     */
    public void openFragmentWithBackStack(Intent intent, int action, boolean addToStack, String backStackTag) {
        // This read comes before the try, so an Intent without a component throws to the caller,
        // while reflection and cast failures below are only printed.
        String cls = intent.getComponent().getClassName();
        Bundle bundle = intent.getExtras();
        try {
            Class<?> fragmentClass = Class.forName(cls);
            BaseFragment transFragment = (BaseFragment) fragmentClass.newInstance();
            if (bundle != null) {
                transFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
            FragmentNavigator.applyAnimation(transaction, action, true);
            // Reads the container's fragment before the replace, so the new fragment keeps a link
            // to the one it covers.
            transFragment.currentFragment = (BaseFragment) getActivity().getFragmentManager().findFragmentById(R.id.homecontainer);
            if (addToStack) {
                transaction.replace(R.id.homecontainer, transFragment);
                transaction.addToBackStack(backStackTag);
                // The tag is passed to HomeActivity only when it is non-null and the host is a
                // HomeActivity.
                if (!(backStackTag == null || !(getActivity() instanceof HomeActivity) || getActivity() == null)) {
                    HomeActivity mActivity = (HomeActivity) getActivity();
                    if (mActivity != null) {
                        mActivity.setLastFragment(this);
                        mActivity.pushBackStackTag(backStackTag);
                    }
                }
            } else {
                transaction.replace(R.id.homecontainer, transFragment);
            }
            // Commits even after the activity has saved its state, which means the change can be
            // lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openFragmentReplace(Intent intent, boolean addToStack) {
        // Uses animation action 1 for a plain replace.
        openFragment(intent, 1, addToStack);
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d("SAUSAGE", "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SAUSAGE", "onCreate");
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Log.d("SAUSAGE", "onCreateView");
        try {
            onPreInit();
            initView();
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("SAUSAGE", "onViewCreated" + this.rootView);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // rootView may never have been assigned, so the keyboard is hidden only when a view
        // exists.
        if (this.rootView != null) {
            hideKeyboard(getActivity(), this.rootView);
            Log.e("SAUSAGE", "destroyView" + rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.d("SAUSAGE", "onDetach");
        super.onDetach();
    }

    @Override
    public void onStop() {
        Log.d("SAUSAGE", "onStop");
        super.onStop();
        this.shouldReleaseOnStop();
    }

    @Override
    public void onPause() {
        Log.d("SAUSAGE", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("SAUSAGE", "onResume");
        super.onResume();
    }

    protected boolean shouldReleaseOnStop() {
        return false;
    }

    public void adjustInputMode() {
        getActivity().getWindow().setSoftInputMode(48);
    }

    /**
     * FragmentHandler answers code 10000 by calling setupListeners and does not read obj.
     */
    public void sendSuccess(Object obj) {
        Message message = new Message();
        message.what = 10000;
        if (obj != null) {
            message.obj = obj;
        }
        dispatchMessage(message);
    }

    /**
     * The handler casts obj to UMResponse, so anything else passed here throws there on the main
     * thread.
     */
    public void sendResponse(Object response) {
        Message message = new Message();
        message.what = 10001;
        message.obj = response;
        dispatchMessage(message);
    }

    public void sendRefresh() {
        Message message = new Message();
        message.what = 10002;
        dispatchMessage(message);
    }

    /**
     * Before onCreate the handler is null, so the message is dropped without notice.
     */
    public void dispatchMessage(Message msg) {
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Does nothing when the fragment is detached or the host is not a HomeActivity.
     */
    public void goHome() {
        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof HomeActivity) {
                HomeActivity homeactivity = (HomeActivity) activity;
                homeactivity.goHome();
            }

        }
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Needs an attached activity whose Application is a UMApp, or the cast or call throws.
     */
    public void navigateTo(IntCallback callback, String cls) {
        ((UMApp) this.getActivity().getApplication()).registerListener(callback, cls);
    }

    public BaseFragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * Returns false by default, so the back press is not intercepted unless a subclass overrides
     * this.
     */
    public Boolean shouldInterceptBack() {
        return false;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
