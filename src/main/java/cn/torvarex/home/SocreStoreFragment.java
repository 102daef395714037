/*
 * Shows the score store: a wave header with the current score, then activity images and two groups
 * of score tasks built from the server's reply. handleArguments sets the layout and a translucent
 * status bar, initView styles the title bar, and initData binds the views and shows the cached
 * score. Each onResume requests today's score data and a login URL, and onRestart requests the
 * score again. parseStoreData turns a reply into fields and sends message 11011, whose handler
 * rebuilds the content and swaps it into listContainer. openCredit opens CreditActivity with a URL
 * and registers a callback for it.
 */
package cn.torvarex.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.StatusBarHelper;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPScoreTask;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.ScoreTaskItem;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.WaveAnimator;
import cn.torvarex.widget.WaveView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocreStoreFragment extends BaseFragmentActivity {

    private SpringScrollView scrollView;
    private TextView scoreText;
    private LinearLayout contentLayout;
    /**
     * Latest score from parseStoreData. It appears on screen only when message 11011 is handled;
     * before that, initData shows the cached user score.
     */
    private int score;
    String pendingText;
    private DisplayImageOptions imageOptions;
    private LinearLayout listContainer;
    /**
     * Taken from the reply's user object. Only a non-empty id lets the new score be written into
     * the saved settings.
     */
    private String userId;
    /**
     * Started in onResume and stopped in onPause. The null checks cover lifecycle calls that
     * arrive before initData has created it.
     */
    private WaveAnimator waveAnimator;
    private StatusBarHelper immersiveHelper;

    //===活动界面===
    public ArrayList<JSONObject> activityList = new ArrayList<JSONObject>();


    //===任务====

    //第一类小任务
    public String firstTaskTitle;
    /**
     * Replaced by a new list whenever a reply carries a group whose first task has type 1.
     * buildContentLayout reads it later.
     */
    public ArrayList<KPScoreTask> typeOneTasks = new ArrayList<KPScoreTask>();

    //第二类任务
    public String secondTaskTitle;
    /**
     * Replaced by a new list whenever a reply carries a group whose first task has type 2.
     */
    public ArrayList<KPScoreTask> typeTwoTasks = new ArrayList<KPScoreTask>();

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_scorestore_nav);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle(getString(R.string.title_scorestore), getResources().getColor(R.color.color_white_def));
        titleBar.setLeftArrow(R.drawable.icon_title_back);
        titleBar.setRightText("兑换", R.color.color_white_def);
        titleBar.setLineShow(false);

        // On KitKat and later the status bar is made translucent in handleArguments, so the title
        // bar gains a top spacer of the status bar's height to keep its content below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //获取状态栏高度
            titleBar.setTopLinearHeight(titleBar.getStatusBarHeight());
        }

        titleBar.setListener(new StoreTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The layout is set here because initView and initData look up their views with
        // findViewById and need it in place.
        setContentView(R.layout.frag_scorestore_layout);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Lets content draw under the status bar; this pairs with the title bar spacer added
            // under the same API check.
            setTranslucentStatus(true);
        }

        immersiveHelper = new StatusBarHelper(this);
        immersiveHelper.setEnabled(true);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 11011 is the message parseStoreData sends after filling the fields. The whole list is
        // rebuilt from those fields and swapped in. If listContainer is missing, only the score
        // text changes.
        if (msg.what == 11011) {
            scoreText.setText(score + "");
            buildContentLayout();
            if (listContainer != null) {
                listContainer.removeAllViews();
                if (contentLayout != null)
                    listContainer.addView(contentLayout);
            }
        }
    }

    /**
     * Adds, in order: the activity section (only when activityList has entries), the type-one task
     * section, the type-two task section, and a bottom spacer. Each call makes a fresh
     * contentLayout.
     */
    private void buildContentLayout() {
        if (this == null) {
            return;
        }
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        if (activityList != null && activityList.size() > 0) {
            View section1 = createSectionHeader(this, "热门活动");
            contentLayout.addView(section1);
            // The layout params exist only after addView, so margins are set on them after the
            // view has been added, but before layout.
            LinearLayout.LayoutParams secParam1 = (LinearLayout.LayoutParams) section1.getLayoutParams();
            secParam1.topMargin = appSettings.scaleHeight(50);
            secParam1.bottomMargin = appSettings.scaleHeight(40);
            JSONObject activity;
            for (int i = 0; i < activityList.size(); i++) {
                activity = activityList.get(i);
                View article = createActivityView(this, activity);
                contentLayout.addView(article);
                LinearLayout.LayoutParams artParam = (LinearLayout.LayoutParams) article.getLayoutParams();
                artParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                artParam.height = appSettings.scaleHeight(370);
                artParam.leftMargin = appSettings.scaleWidth(30);
                artParam.rightMargin = appSettings.scaleWidth(30);
                // The first activity card keeps no top margin, so the section header's bottom
                // margin alone separates it from the header.
                if (i > 0) {
                    artParam.topMargin = appSettings.scaleWidth(40);
                }
            }
        }

        KPScoreTask scoreItem;
        // Both task headers are added even when their lists are empty. The title is null until a
        // reply supplies a group of that type.
        View section2 = createSectionHeader(this, firstTaskTitle);
        contentLayout.addView(section2);
        LinearLayout.LayoutParams secParam2 = (LinearLayout.LayoutParams) section2.getLayoutParams();
        secParam2.topMargin = appSettings.scaleHeight(40);
        for (int i = 0; i < typeOneTasks.size(); i++) {
            scoreItem = typeOneTasks.get(i);
            ScoreTaskItem item1 = new ScoreTaskItem(this);
            item1.setData(scoreItem);
            contentLayout.addView(item1);
        }


        View section3 = createSectionHeader(this, secondTaskTitle);
        contentLayout.addView(section3);
        LinearLayout.LayoutParams secParam3 = (LinearLayout.LayoutParams) section3.getLayoutParams();
        secParam3.topMargin = appSettings.scaleHeight(100);
        for (int i = 0; i < typeTwoTasks.size(); i++) {
            scoreItem = typeTwoTasks.get(i);
            ScoreTaskItem item2 = new ScoreTaskItem(this);
            item2.setData(scoreItem);
            contentLayout.addView(item2);
        }

        //最低边距
        TextView textView = new TextView(this);
        // An empty TextView 100 scaled units tall keeps the last item off the bottom edge.
        contentLayout.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, appSettings.scaleHeight(100));
    }

    /**
     * Builds a divider-style title: a 1-unit line across the row, centred vertically with 30-unit
     * side margins. On top of it sits the label, centred with 50-unit padding on an item_bg
     * background, so the line looks broken around the text.
     */
    private View createSectionHeader(Context context, String text) {
        RelativeLayout retLay = new RelativeLayout(context);
        TextView tv1 = new TextView(context);
        tv1.setBackgroundColor(context.getResources().getColor(R.color.line_gap));
        retLay.addView(tv1);
        RelativeLayout.LayoutParams tvparm1 = (RelativeLayout.LayoutParams) tv1.getLayoutParams();
        tvparm1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tvparm1.height = appSettings.scaleHeight(1);
        tvparm1.leftMargin = appSettings.scaleWidth(30);
        tvparm1.rightMargin = appSettings.scaleWidth(30);
        tvparm1.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView tv2 = new TextView(context);
        tv2.setText(text);
        tv2.setTextSize(14.0f);
        tv2.setPadding(appSettings.scaleWidth(50), 0, appSettings.scaleWidth(50), 0);
        tv2.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
        tv2.setTextColor(context.getResources().getColor(R.color.text_color_item_no_deep));
        retLay.addView(tv2);
        RelativeLayout.LayoutParams tvparm2 = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
        tvparm2.addRule(RelativeLayout.CENTER_IN_PARENT);

        return retLay;
    }

    private View createActivityView(Context context, final JSONObject json) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image options are built on the first card and reused for every later card. Corners
        // are rounded with a radius of scaleWidth(16).
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(appSettings.scaleWidth(8 * 2)))
                    .build();
        }
        // The image URL comes from the activity's "avter" key. The click listener receives the
        // same JSON object.
        UMApp.getInstance().imageLoader.displayImage(json.optString("avter"), imageView, imageOptions);
        imageView.setOnClickListener(new HotActivityClickListener(this, json));
        return imageView;
    }

    @Override
    protected void initData() {
        WaveView waveView = (WaveView) findViewById(R.id.waveview);
        waveAnimator = new WaveAnimator(waveView);
        // The style runnable is posted to waveView, so it runs after the view is attached and laid
        // out.
        waveView.post(new WaveStyleRunnable(this, waveView));
        scrollView = (SpringScrollView) findViewById(R.id.scrollview);
        scoreText = (TextView) findViewById(R.id.frag_scorestore_score);
        scoreText.setTypeface(AppConstants.typeface);


        // Shows an empty string when there is no user; handling message 11011 replaces it with the
        // fresh score.
        scoreText.setText(userState.user == null ? "" : userState.user.score + "");
        listContainer = (LinearLayout) findViewById(R.id.list_contianer);
        //---点击事件---
        View.OnClickListener detailClick = new PointsDetailClickListener(this);
        findViewById(R.id.frag_scorestore_score).setOnClickListener(detailClick);
        findViewById(R.id.frag_scorestore_mark).setOnClickListener(detailClick);

    }

    /**
     * These base hooks are left empty; store data is requested in onResume and onRestart.
     */
    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    /**
     * Parses a reply with optional "user", "tasks" and "activitys" keys. A key that is absent
     * leaves the matching fields as they were, and the screen is still refreshed with those
     * fields.
     */
    protected void parseStoreData(UMResponse<JSONObject> response) {
        try {
            if (response.isSuccessfulAndHasData()) {
                //解析数据，然后再发送消息
                JSONObject o = response.getData();
                if (o.has("user")) {
                    JSONObject userObject = o.optJSONObject("user");
                    userId = userObject.optString("id");
                    score = userObject.optInt("score", 0);
                    // The score is saved to AppSettings only when the reply carries a non-empty
                    // user id. Otherwise only the in-memory score changes.
                    if (!TextUtils.isEmpty(userId)) {
                        AppSettings.getInstance(UMApp.getInstance()).user.score = score;
                        AppSettings.getInstance(UMApp.getInstance()).saveSettings();
                    }
                }

                if (o.has("tasks")) {
                    JSONArray taskArr = o.optJSONArray("tasks");
                    //根据数据来判断类型
                    String name;
                    // Each entry is a group with a "name" and its own "tasks" array. Groups with
                    // no tasks, or whose first task has a type other than 1 or 2, are skipped. If
                    // two groups share a type, the later one replaces the earlier one.
                    for (int j = 0; j < taskArr.length(); j++) {
                        JSONObject firstJsonData = taskArr.getJSONObject(j);
                        //取出名字
                        name = firstJsonData.optString("name");
                        JSONArray tasks = firstJsonData.optJSONArray("tasks");
                        if (tasks != null && tasks.length() > 0) {
                            // Only the first task decides the group's type. For example, a group
                            // named "A" whose tasks[0].type is 2 sets secondTaskTitle to "A" and
                            // puts every task of that group into typeTwoTasks, whatever their own
                            // types are.
                            JSONObject jsonData = tasks.getJSONObject(0);
                            KPScoreTask task = new KPScoreTask();
                            task.parseJson(jsonData);
                            if (task.type == 1) {
                                firstTaskTitle = name;
                                typeOneTasks = new ArrayList<KPScoreTask>();
                                //添加每一个
                                for (int i = 0; i < tasks.length(); i++) {
                                    JSONObject scoreItem = tasks.getJSONObject(i);
                                    KPScoreTask task2 = new KPScoreTask();
                                    task2.parseJson(scoreItem);
                                    typeOneTasks.add(task2);
                                }
                            } else if (task.type == 2) {
                                secondTaskTitle = name;
                                typeTwoTasks = new ArrayList<KPScoreTask>();
                                for (int i = 0; i < tasks.length(); i++) {
                                    JSONObject scoreItem = tasks.getJSONObject(i);
                                    KPScoreTask task2 = new KPScoreTask();
                                    task2.parseJson(scoreItem);
                                    typeTwoTasks.add(task2);
                                }
                            }
                        }


                    }
                }


                // activityList is replaced as a whole, and each array element is added as returned
                // by optJSONObject.
                if (o.has("activitys")) {
                    JSONArray activitiesJsonArr = o.optJSONArray("activitys");
                    JSONObject activityObj;
                    activityList = new ArrayList<JSONObject>();
                    for (int j = 0; j < activitiesJsonArr.length(); j++) {
                        activityObj = activitiesJsonArr.optJSONObject(j);
                        activityList.add(activityObj);
                    }
                }


                //立即更新
                handler.sendEmptyMessage(11011);
            } else {
                response.showErrorMsg();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts CreditActivity with navigation and title colours and the given URL.
     */
    protected void openCredit(String loginUrl) {
        Intent intent = new Intent();
        intent.setClass(this, CreditActivity.class);
        intent.putExtra("navColor", "#ffffff");
        intent.putExtra("titleColor", "#626e82");
        intent.putExtra("url", loginUrl);
        startActivity(intent);
        // The callback is stored in a static field on CreditActivity. It replaces any earlier
        // callback and is shared by every instance that reads it.
        CreditActivity.callback = new CreditWebViewCallback(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The wave stops whenever the screen leaves the foreground; onResume starts it again.
        if (waveAnimator != null) {
            waveAnimator.stopAnimation();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新数据
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class).getTodayScore(userState.getUid()).enqueue(new StoreInfoCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新获取数据
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                .getTodayScore(userState.getUid()).enqueue(new StoreDataCallback(this));


        RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                .getLoginUrl(userState.getUid()).enqueue(new StoreUrlCallback(this));
        if (waveAnimator != null) {
            waveAnimator.startAnimation();
        }
    }


}
