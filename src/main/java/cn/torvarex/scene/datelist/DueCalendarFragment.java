/*
 * Shows a user's due events either as a month-sectioned list or as a swipeable month calendar, and
 * the title bar's right button switches between them. loadEvents requests the data. On message
 * 919, bindEventList flattens eventsByMonth into month headers and events, caches them in events
 * and fills the list. buildCalendarPager derives the month range from monthKeys and marks the
 * cached due dates on three recycled cards. Tapping a day filters events by due date and posts
 * message 650, whose handling fills the event container.
 */
package cn.torvarex.scene.datelist;

import cn.torvarex.util.DensityUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.modal.IParserImp;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.MultiStateView.ViewState;
import cn.torvarex.widget.PinnedSectionListView;
import cn.torvarex.widget.UMTitleBar;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.xiaowu.calendar.CalendarCard;
import com.xiaowu.calendar.CalendarViewAdapter;
import com.xiaowu.calendar.CustomDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class DueCalendarFragment extends BaseFragmentActivity implements View.OnClickListener,
        CalendarCard.OnCellClickListener {
    /**
     * Index into the month list built in buildCalendarPager. It also holds the last page seen,
     * which updateSlideDirection compares against.
     */
    private int currentPosition = 0;
    private ScrollView scrollView;
    private PinnedSectionListView pinnedListView;
    private DueCalendarAdapter listAdapter;
    private DueEventAdapter eventListAdapter;
    /**
     * Holds one row per event of the tapped day; showEvents rebuilds it and clickDate clears it.
     */
    private LinearLayout eventContainer;
    private ViewPager viewPager;
    private CalendarViewAdapter<CalendarCard> calendarAdapter;
    /**
     * The three cards the pager recycles across all months.
     */
    private CalendarCard[] calendarCards;
    private CalendarCard[] currentCards;
    private SmartTabLayout tabLayout;

    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * 视图模式，有日历和列表两个
     */
    private int viewMode = 1;

    /**
     * Set by updateSlideDirection; slideCards reads it and then resets it to NO_SILDE.
     */
    private SlideDirection slideDirection;

    public static CustomDate selectedDate;

    private MultiStateView stateView;

    /**
     * Events grouped under month keys; its iteration order fixes the order of sections in the
     * flattened list.
     */
    Map<String, ArrayList<DueEvent>> eventsByMonth;

    /**
     * Month keys as "yyyy-MM" strings; buildCalendarPager takes the first and last as its range.
     */
    ArrayList<String> monthKeys;
    /**
     * Flattened list built once by bindEventList, then reused for calendar marks and day
     * filtering; it is null until that first build.
     */
    ArrayList<DueEvent> events;


    /**
     * 初始化日历列表
     */
    private void initListView() {
        stateView = (MultiStateView) findViewById(R.id.multiStateView);

        pinnedListView = (PinnedSectionListView) findViewById(R.id.frag_due_pinned_list);
        pinnedListView.setShadowVisible(false);
        listAdapter = new DueCalendarAdapter(this);
        pinnedListView.setAdapter(listAdapter);
    }

    private void initCalendarView() {
        //显示日历事件列表
        eventContainer = (LinearLayout) findViewById(R.id.frag_due_event_container);
        //显示日历事件
        scrollView = (ScrollView) findViewById(R.id.mscrollview);

        eventListAdapter = new DueEventAdapter(this);
        tabLayout = (SmartTabLayout) findViewById(R.id.smarttab);
        tabLayout.setOnTouchListener(new ConsumeTouchListener(this));
        viewPager = (ViewPager) findViewById(R.id.frag_due_viewpager);

        LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // Width left after subtracting 40 dp from the screen width.
        int px = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(40);
        // Dividing first truncates to whole sevenths: 920 px gives 920 / 7 = 131, times 6 = 786 px
        // of pager height.
        px = px / 7 * 6;
        par.height = px;
    }

    /**
     * Builds the flattened list only on the first call and rebinds the cached one afterwards, so
     * returning to list mode keeps the same sections.
     */
    private void bindEventList() {
        try {
            // While events is non-null, later changes to eventsByMonth are not reflected in the
            // list.
            if (events == null) {
                events = new ArrayList<DueEvent>();
                //按月,初始化日历事件
                if (eventsByMonth != null && eventsByMonth.size() > 0) {
                    for (Map.Entry<String, ArrayList<DueEvent>> item : eventsByMonth.entrySet()) {
                        String key = item.getKey();

                        // Each month adds a header with viewType 0 and the key in dateKey, then
                        // its events; two months with 2 and 3 events give 7 items.
                        DueEvent header = new DueEvent();
                        header.viewType = 0;
                        header.dateKey = key;

                        events.add(header);
                        ArrayList<DueEvent> subItems = item.getValue();
                        events.addAll(subItems);
                    }
                }
            }
            //填充事件日历数据
            if (listAdapter != null) {
                listAdapter.setItems(events);
            }
            //设置事件点击监听器
            pinnedListView.setOnItemClickListener(new DueCalendarItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out the months the pager shows, finds the current month among them and wires three
     * recycled cards to the pager.
     */
    private void buildCalendarPager() {
        try {
            if (eventsByMonth == null || eventsByMonth.isEmpty() || monthKeys == null || monthKeys.isEmpty()) {
                return;
            }

            String start = "";
            String end = "";
            if (monthKeys.size() == 1) {
                start = monthKeys.get(0);
                end = start;
            } else {
                start = monthKeys.get(0);
                end = monthKeys.get(monthKeys.size() - 1);
            }

            // Parsed months sit at midnight on the first day, while now carries the current time;
            // the loops below compare these instants.
            Date s = monthFormat.parse(start);
            Date e = monthFormat.parse(end);

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(s);

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(e);

            Calendar now = Calendar.getInstance();
            Date nowDate = now.getTime();
            String nowDateString = monthFormat.format(nowDate);

            ArrayList<String> temp = new ArrayList<String>();

            //结束时间在当前月之前，从开始时间排到当前月
            if (endCal.getTimeInMillis() < now.getTimeInMillis()) {
                // Range ended before now: it runs from start through the month after the current
                // one, so a start two months back gives start, next, current and following month.
                temp.add(start);
                //逐月向前
                while (startCal.getTimeInMillis() <= now.getTimeInMillis()) {
                    startCal.add(Calendar.MONTH, 1);
                    Date date = startCal.getTime();
                    temp.add(monthFormat.format(date));
                }
            }
            //当前月之后
            else if (startCal.getTimeInMillis() > now.getTimeInMillis()) {
                // Range starts after now: it runs from the current month through end, so an end
                // two months ahead gives three months.
                temp.add(nowDateString);
                while (now.getTimeInMillis() <= endCal.getTimeInMillis()) {
                    now.add(Calendar.MONTH, 1);
                    Date date = now.getTime();
                    temp.add(monthFormat.format(date));
                }
            }
            //以开始时间为索引
            else {
                // Start at or before now and end later: it runs from start to one month past end,
                // because each pass appends a month after the check; start S and end S+1 give S,
                // S+1, S+2.
                temp.add(start);
                while (startCal.getTimeInMillis() <= endCal.getTimeInMillis()) {
                    startCal.add(Calendar.MONTH, 1);
                    Date date = startCal.getTime();
                    temp.add(monthFormat.format(date));
                }
            }

            Calendar nowCal = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            // currentPosition becomes the index of the current month; if none matches, it keeps
            // its earlier value.
            for (int i = 0; i < temp.size(); i++) {
                String date = temp.get(i);
                Date d = monthFormat.parse(date);
                cal.setTime(d);
                if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)) {
                    currentPosition = i;
                }
            }

            // Due dates from the cached list are marked on all cards; headers have no dueDate, and
            // before bindEventList runs nothing is marked.
            Set<String> markTimeSet = new HashSet<String>();
            if (events != null && events.size() > 0) {
                for (DueEvent item : events) {
                    if (!TextUtils.isEmpty(item.dueDate)) {
                        markTimeSet.add(item.dueDate);
                    }
                }
            }

            tabLayout.setOnPageChangeListener(new DueCalendarPageListener(this, temp));

            // Only three cards exist however many months there are; slideCards picks one by page
            // index modulo three.
            calendarCards = new CalendarCard[3];
            for (int i = 0; i < 3; i++) {
                calendarCards[i] = new CalendarCard(this, this);
                calendarCards[i].setMarkTimeSet(markTimeSet);
            }

            calendarAdapter = new CalendarViewAdapter<CalendarCard>(calendarCards);
            viewPager.setAdapter(calendarAdapter);

            calendarAdapter.setData(temp);

            tabLayout.setViewPager(viewPager);

            viewPager.setCurrentItem(currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载事件列表
     */
    private void loadEvents() {
        ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
        // Sent without a token and keyed by the user id; the load callback gets this screen as
        // both target and Context.
        Call<ResponseBody> call = service.getDueWealth(userState.getUid());
        call.enqueue(new DueCalendarLoadCallback(this, this));
    }

    /**
     * Replaces the rows with one DueListItemView per event, followed by a blank 150 dp view; a
     * null or empty list leaves the container empty.
     */
    private void showEvents(ArrayList<DueEvent> list) {
        eventContainer.removeAllViews();
        if (list != null && list.size() > 0) {
            for (DueEvent event : list) {
                DueListItemView view = new DueListItemView(this);
                view.setData(event);
                eventContainer.addView(view);
            }
            TextView offv = new TextView(this);
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(150));
            eventContainer.addView(offv, par);
        }
    }

    /**
     * Mode 1 shows the icon_due_calendar drawable and mode 2 shows icon_due_list, each time on a
     * new ImageView; other values leave the bar unchanged.
     */
    private void updateRightBar(int mode) {
        if (titleBar != null) {
            ImageView view = new ImageView(this);
            switch (mode) {
                case 1:
                    view.setBackgroundResource(R.drawable.icon_due_calendar);
                    titleBar.setRightBar(view);
                    break;
                case 2:
                    view.setBackgroundResource(R.drawable.icon_due_list);
                    titleBar.setRightBar(view);
                    break;
            }
        }
    }

    /**
     * Picks a direction by comparing with the last page and then records the new one: page 4 to 5
     * gives RIGHT, and an equal index keeps the old direction. It must run before slideCards.
     */
    void updateSlideDirection(int id) {
        if (id > currentPosition) {
            slideDirection = SlideDirection.RIGHT;
        } else if (id < currentPosition) {
            slideDirection = SlideDirection.LEFT;
        }
        currentPosition = id;

    }

    /**
     * Slides the card showing page id in the recorded direction and clears it so the move is not
     * replayed; page 5 uses card 5 % 3 = 2.
     */
    void slideCards(int id) {
        currentCards = calendarAdapter.getAllItems();
        //向右 滚动
        if (slideDirection == SlideDirection.RIGHT) {
            currentCards[id % currentCards.length].rightSlide();
        }
        //向左滚动
        else if (slideDirection == SlideDirection.LEFT) {
            currentCards[id % currentCards.length].leftSlide();
        }
        slideDirection = SlideDirection.NO_SILDE;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (UMTitleBar) findViewById(R.id.frag_due_calendar_nav);

        titleBar.setLeftArrow();
        titleBar.setLineShow(false);
        titleBar.setTitle("回款助手");
        titleBar.setListener(new DueTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle param) {
        super.handleArguments(param);
        // initView and initData look their views up in this layout, so it has to be set before
        // they run.
        setContentView(R.layout.frag_due_calendar_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            //初始化组件
            initListView();
            initCalendarView();
            if (eventsByMonth == null) {
                loadEvents();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // 919: 数据已加载; 650: 显示所选日期的事件
        if (msg.what == 919) {
            // The right button is refreshed for the current mode before the list is bound.
            updateRightBar(viewMode);
            stateView.setViewState(ViewState.CONTENT);
            //注册事件监听器
            bindEventList();
        } else if (msg.what == 650) {
            ArrayList<DueEvent> list = null;
            if (msg.obj != null) {
                list = (ArrayList<DueEvent>) msg.obj;
            }
            showEvents(list);
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        if (isVisibleToUser()) {
            stateView.setViewState(ViewState.EMPTY);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void clickDate(CustomDate date) {
        // Clears the rows at once, then collects events whose dueDate equals date.toString() and
        // posts them as message 650; headers and undated events are skipped, and while events is
        // null nothing is posted.
        eventContainer.removeAllViews();
        if (events != null) {
            ArrayList<DueEvent> result = new ArrayList<DueEvent>();
            for (int i = 0; i < events.size(); i++) {
                DueEvent event = events.get(i);
                if (event == null || TextUtils.isEmpty(event.dueDate)) {
                    continue;
                }
                if (event.dueDate.equals(date.toString())) {
                    result.add(event);
                }
            }
            Message msg = new Message();
            msg.what = 650;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void changeDate(CustomDate date) {
    }

    public void toggleViewMode() {
        // Entering calendar mode rebuilds the whole pager on every switch, while returning to list
        // mode rebinds the cached list.
        if (viewMode == 1) {
            buildCalendarPager();

            scrollView.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.GONE);

            viewMode = 2;
        } else if (viewMode == 2) {
            //注册事件监听器
            bindEventList();

            //隐藏日历
            stateView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

            viewMode = 1;
        }
        updateRightBar(viewMode);
    }

    /**
     * 日历滚动方向
     */
    enum SlideDirection {
        RIGHT, LEFT, NO_SILDE
    }

    /**
     * 回款事件
     */
    public class DueEvent implements IParserImp {
        public String title;
        public String process;
        public double money;
        public int viewType;
        public String dueDate;
        /**
         * Set only on month headers, to the month key.
         */
        public String dateKey;
        public int type;
        public String id;
        public String tags;
        public JSONObject json;

        @Override
        public void parseJson(JSONObject data) {
            if (data != null) {
                this.tags = data.optString("tags");
                this.title = data.optString("title");
                this.process = data.optString("process");
                this.dueDate = data.optString("duedate");
                this.id = data.optString("id");
                this.type = data.optInt("type", -1);
                this.money = data.optDouble("money", 0);

                // 1 marks a parsed event; 0 marks the month headers made in bindEventList.
                this.viewType = 1;

                // toJson hands back this parsed object; headers built in bindEventList never
                // parse, so theirs is null.
                this.json = data;
            }
        }

        @Override
        public JSONObject toJson() {
            return json;
        }
    }
}
