/*
 * Shows a borrow or lend record. bindWealth fills the counterparty, due-date and note rows from a
 * KPBorrowWealth and attaches click listeners that each hold this widget. requestBorrowDetail
 * sends a reminder request, and initInflater opens a due-date picker. Both of them read the borrow
 * field, so they need an earlier bindWealth call with a KPBorrowWealth.
 */
package cn.torvarex.wealths.detail;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.DetailItemWidget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DetailBorrowWidget extends BaseDetailWidget {
    /**
     * Set only by bindWealth, and null until then.
     */
    KPBorrowWealth borrow;
    private Button actionButton;
    private TextView tipsView;
    private DetailItemWidget noteItem;
    private DetailItemWidget dueDateItem;
    private DetailItemWidget partyItem;
    /**
     * Receives the date chosen in the picker that initInflater opens.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new BorrowDueDateListener(this);
    int pickerMode = 1;

    public DetailBorrowWidget(Context context) {
        super(context);
    }

    public DetailBorrowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBorrowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The request goes through a service built without a token, using the stored uid and the
     * record's identify; ReminderResponseCallback receives the result.
     */
    final void requestBorrowDetail() {
        String uid = AppSettings.getInstance(getContext()).getUid();
        RetrofitFactory.createServiceWithoutToken(ApiService.class).sendBorrowNotice(uid, borrow.identify).enqueue(new ReminderResponseCallback(this,getContext()));
    }

    @Override
    protected void initView() {
        if (inflater != null) {
            inflater.inflate(R.layout.detail_borrow, this);
        }
        partyItem = (DetailItemWidget) findViewById(R.id.detail_borrow_1);
        dueDateItem = (DetailItemWidget) findViewById(R.id.detail_borrow_2);
        noteItem = (DetailItemWidget) findViewById(R.id.detail_borrow_3);
        partyItem.showTopLine();
        dueDateItem.showBottomLine();
        noteItem.showBottomLine();
        actionButton = (Button) findViewById(R.id.detail_borrow_btn);
        tipsView = (TextView) findViewById(R.id.detail_borrow_tips);
    }

    @Override
    public void bindWealth(KPWealth curWealth) {
        if (curWealth instanceof KPBorrowWealth) {
            borrow = (KPBorrowWealth) curWealth;
            // A borrow record labels the party as the creditor and hides the reminder button and
            // tips. A lend record labels the borrower and offers those controls only when a mobile
            // number exists.
            if (borrow.isBorrow) {
                partyItem.setData("债主", borrow.username, "",false);
                dueDateItem.setData("预计还款时间", TextUtils.isEmpty(borrow.lastDate) ? "未设置" : borrow.lastDate, "",false);
                actionButton.setVisibility(GONE);
                tipsView.setVisibility(GONE);
            } else {
                partyItem.setData("借款人", borrow.username, "",false);
                dueDateItem.setData("预计还款时间", TextUtils.isEmpty(borrow.lastDate) ? "未设置" : borrow.lastDate, "",false);
                // With a mobile number, the party row turns light blue and becomes clickable, and
                // the reminder button gets its listener; without one, the button and tips stay
                // hidden.
                if (!TextUtils.isEmpty(borrow.mobile)) {
                    partyItem.setContentTextColor(getResources().getColor(R.color.light_blue));
                    partyItem.setOnClickListener(new CallMobileClickListener(this));
                    actionButton.setVisibility(VISIBLE);
                    tipsView.setVisibility(VISIBLE);
                    actionButton.setOnClickListener(new SendReminderClickListener(this));
                } else {
                    actionButton.setVisibility(GONE);
                    tipsView.setVisibility(GONE);
                }
            }
            // Shared by both branches: empty notes show 无, and the due-date and note rows get new
            // listeners on every bind.
            noteItem.setDataForStock("备注", TextUtils.isEmpty(borrow.desc) ? "无" : borrow.desc, true);
            dueDateItem.setOnClickListener(new BorrowActionClickListener(this));
            noteItem.setOnClickListener(new EditBorrowRemarkClickListener(this));
        }
    }

    /**
     * 初始化DatePickerDialog对象
     */
    public void initInflater() {
        // getContext() must be a WealthDetailFragment. Its shared calendar is read and may be
        // moved here, so the picker position carries over between opens.
        Calendar c = ((WealthDetailFragment) getContext()).calendar;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = format.format(new Date());//获得今天的日期
        String calendarDate = DateUtils.formatCalendarDate(c);//将日历dialog显示的日期格式化
        // The calendar jumps to lastDate only when it still shows today and lastDate is set to a
        // different day; if the calendar already shows another day, it is left as is. The test
        // compares strings, so lastDate and formatCalendarDate must both use the yyyy-MM-dd form.
        if (calendarDate.equals(nowDate) // 如果dialog显示的是今天的日期
                && !TextUtils.isEmpty(borrow.lastDate)//并且原来记录的还款日期不为空
                && !nowDate.equals(borrow.lastDate)//并且原来记录的还款日期也不是今天的日期
                ) {
            try {//显示日历dialog上时间为dueDate
                c.setTime(format.parse(borrow.lastDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar months are zero-based, which is what DatePickerDialog expects, so they pass
        // through unchanged.
        new DatePickerDialog(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT
                , dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
