/*
 * Android header view that inflates a wealth-detail layout and fills it from one KPWealth record.
 * Any constructor inflates the layout, sets up the title bar and looks up the child views.
 * setWealth then stores the record, rebuilds the title and subtitle through updateTitle, and
 * paints the header and status bar from the record's colour index. It then switches on the
 * record's numeric type to fill the large amount and the three label/value columns. Some types
 * make the amount area or a column clickable through listeners that receive this panel. The
 * hosting context must be a WealthDetailFragment, because colour resolution casts it to that
 * class.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.wealths.detail.WealthDetailFragment;

public class WealthDetailPanel extends LinearLayout {
	/**
	 * Record last passed to setWealth. updateTitle reads its fields from this field rather than
	 * from its parameter, so it must be assigned before updateTitle runs.
	 */
	KPWealth wealth;

	/**
	 * Large amount text in the header. The left, middle and right label/text pairs below form
	 * three columns inside extLinear.
	 */
	private TextView moneyText;
	private TextView leftLabel;
	private TextView leftText;
	private TextView middleLabel;
	private TextView middleText;
	private TextView rightLabel;
	private TextView rightText;
	/**
	 * Container of the three columns. Types that show only an amount hide it.
	 */
	private LinearLayout extLinear;
	private RelativeLayout rightLayout;
	private RelativeLayout leftLayout;
	private RelativeLayout middleLayout;
	private ImageView rightIcon;
	private ImageView leftIcon;
	private ImageView middleIcon;
	
	/**
	 * Shown only for types whose amount can be edited by tapping moneyRelative.
	 */
	private ImageView moneyEditMark;
	
	/**
	 * Dollar-balance row, shown for credit cards with a non-zero dollar amount.
	 */
	private RelativeLayout creditDollorLayout;
	private TextView creditDollorText;
	/**
	 * Bill-detail row for credit cards. Stocks reuse it to show the amount in its original
	 * currency.
	 */
	private RelativeLayout creditMonthLayout;
	private TextView creditMonthText;
	/**
	 * Trading-status text for stocks, shown when the stock's status is not 1.
	 */
	private TextView stockStatus;
	
	private View rootView;
	private UMTitleBar titleBar;
	/**
	 * Tappable amount area. setMoneyEditEnableWithCustomBoard attaches its click listener.
	 */
	private RelativeLayout moneyRelative;

	/**
	 * View measured on demand by getMeasureViewHeight.
	 */
	private RelativeLayout measureView;
	/**
	 * All three constructors call init, so the layout is inflated whichever constructor the layout
	 * inflater picks.
	 */
	public WealthDetailPanel(Context context) {
		super(context);
		init();
	}

	public WealthDetailPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WealthDetailPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Picks an entry of AppConstants.metroColors, falling back to entry 0 when index is zero,
	 * negative or past the end. For example, with eight entries, index 3 gives entry 3 and index 8
	 * gives entry 0. The result is used with getResources().getColor, so the array holds colour
	 * resource ids. As a side effect the same id is pushed to the host's status bar.
	 */
	private int resolveBgColor(int index) {
		int res = AppConstants.metroColors[0];
		if(index>0 && index<=AppConstants.metroColors.length-1) {
			res = AppConstants.metroColors[index];
		}
		
		// Casts the context, so this panel only works inside a WealthDetailFragment. The status
		// bar is only changed when that fragment has a helper.
		if(((WealthDetailFragment)(getContext())).statusBarHelper!=null){
			((WealthDetailFragment)(getContext())).statusBarHelper.setStatusBarColor(res);
		}
		return res;
	}
	
	/**
	 * Inflating with this as root attaches the layout's children to this panel. Only after that
	 * can the findViewById lookups below find their views.
	 */
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			rootView = inflater.inflate(R.layout.wealth_detail_panel, this);
		}
		// Runs before the other lookups. It only needs the inflated title bar view.
		initTitleBar();
		extLinear = (LinearLayout) findViewById(R.id.wealthdetail_ext_linear);
		moneyText =  (TextView) findViewById(R.id.wealth_detail_money_text);
		moneyEditMark = (ImageView) findViewById(R.id.wealth_detail_money_edit_mark);
		// Applies the shared typeface first, then AutofitHelper, so long amounts shrink to fit the
		// line.
		moneyText.setTypeface(AppConstants.typeface);
		AutofitHelper.create(moneyText);
		
		leftLabel = (TextView) findViewById(R.id.wealthdetail_left_label);
		leftText = (TextView) findViewById(R.id.wealthdetail_left_text);
		middleLabel = (TextView) findViewById(R.id.wealthdetail_middle_label);
		middleText = (TextView) findViewById(R.id.wealthdetail_middle_text);
		rightLabel = (TextView) findViewById(R.id.wealthdetail_right_label);
		rightText = (TextView) findViewById(R.id.wealthdetail_right_text);
		rightIcon = (ImageView) findViewById(R.id.wealthdetail_right_icon);
		rightLayout = (RelativeLayout) findViewById(R.id.wealthdetail_right_rl);
		
		leftIcon = (ImageView) findViewById(R.id.wealthdetail_left_icon);
		leftLayout= (RelativeLayout) findViewById(R.id.wealthdetail_left_rl);
		middleIcon = (ImageView) findViewById(R.id.wealthdetail_middle_icon);
		middleLayout= (RelativeLayout) findViewById(R.id.wealthdetail_middle_rl);
		
		creditDollorLayout = (RelativeLayout) findViewById(R.id.wealth_detail_creadit_dollor_rl);
		creditDollorText = (TextView) findViewById(R.id.wealth_detail_creadit_dollor_textview);
		creditMonthLayout = (RelativeLayout) findViewById(R.id.wealth_detail_creadit_currentmonth_rl);
		creditMonthText = (TextView) findViewById(R.id.wealth_detail_creadit_currentmonth_textview);
		
		stockStatus = (TextView) findViewById(R.id.wealth_detail_stock_status);
		
		moneyRelative = (RelativeLayout) findViewById(R.id.wealth_detail_money_relative);
		ImageView bgColorView = (ImageView) findViewById(R.id.frag_wealthdetail_head_bg);
		// Header background starts transparent and is only painted once setWealth knows the
		// record's colour.
		bgColorView.setBackgroundColor(Color.TRANSPARENT);
		measureView  = (RelativeLayout) findViewById(R.id.measeureView);
	}

	/**
	 * Red for true and green for false. Callers pass value >= 0, so a zero value is shown in red.
	 */
	private void setValueColor(TextView view, boolean isPlus) {
		if(isPlus) {
			view.setTextColor(getResources().getColor(R.color.color_detail_red));
		} else {
			view.setTextColor(getResources().getColor(R.color.color_detail_green));
		}
	}
	
	/**
	 * Builds a title and subtitle for the record's type, starting from "资产详情" and an empty
	 * subtitle. Unlisted types keep those defaults. The whole body is wrapped in one try, so any
	 * exception leaves the title bar showing whatever it had before.
	 */
	private void updateTitle(KPWealth wealth) {
		try {
			String titleStr = "资产详情", subTitle = "";
			switch (wealth.type) {
			// Type 2, fund. When held through a securities account, the title is the account name.
			// Otherwise the title is the fund category and a transaction icon appears on the
			// right.
			case 2:{
				KPFundWealth fund = (KPFundWealth)this.wealth;
				if(fund.getSecuritiesEntry()!=null){
					titleStr = fund.securities.name;
					if(fund.fund!=null){
						subTitle = String.format("基金-%s (%s)", fund.fund.name, fund.fund.code);
					}
				}else{
					if(fund.fund!=null){
						titleStr = fund.fund.catname;
						subTitle = String.format(
								"%s (%s)",
								fund.fund.name,
								fund.fund.code);
					}
					this.setRightPicShow(R.drawable.icon_transaction);
				}
			}
				break;
			case 6: {
				KPBorrowWealth borrow = (KPBorrowWealth) this.wealth;
				titleStr = borrow.isBorrow?"欠款":"借款";
				subTitle = borrow.isBorrow?"我有借款":"我是债主";
			}
				break;
			// Type 10, bank card. For card "6222001234" the subtitle becomes "(**1234)". An empty
			// card or one shorter than four characters shows "暂无".
			case 10:{
				KPBankCardWealth card = (KPBankCardWealth)this.wealth;
				String cardStr=card.card, page = "暂无";
				if(TextUtils.isEmpty(cardStr) == false && cardStr.length()>=4) {
					page = cardStr.substring(cardStr.length()-4);
				}
				if(card.bank!=null){
					titleStr = String.format("%s银行卡", card.bank.name);
				}else{
					titleStr = "资产详情";
				}
				subTitle = String.format("(**%s)", page);
			}
				break;
			case 5: {
				KPFinanceWealth finance = (KPFinanceWealth) this.wealth;
				titleStr = finance.getSubTypeStr();
				// If the record's own name is empty and finance.finance is null, the exception is
				// swallowed here and the subtitle stays empty.
				try {
					subTitle = String.format("%s",
							TextUtils.isEmpty(finance.name)?finance.finance.name:finance.name);
				} catch (Exception e) { }
			}
				break;
			case 4: {
				KPFixedDepositWealth deposit = (KPFixedDepositWealth) this.wealth;
				if(deposit.deposit!=null){
					titleStr = String.format("%s期定存", deposit.deposit.due.name);
					subTitle = String.format("%s - %s",
							DateUtils.toChineseDate(deposit.saveDate),
							DateUtils.toChineseDate(deposit.dueDate));
				}
			}
				break;
			case 3: {
				KPTreasuryWealth treasury = (KPTreasuryWealth) this.wealth;
				if(treasury.treasury!=null){
					titleStr = String.format("%d年期国债", treasury.treasury.due);
					subTitle = String.format("%s-%s",
							DateUtils.toChineseDate(treasury.treasury.openDate),
							DateUtils.toChineseDate(treasury.treasury.closeDate));
				}
			}
				break;

			case 7: {
				KPCreaditWealth creadit = (KPCreaditWealth) this.wealth;
				// Type 7, credit card. With credit detail, the title joins bank and optional card
				// number, the subtitle shows cycle month and deadline, and a day-count badge is
				// added. Otherwise, in both remaining branches, bank and code are used with no
				// subtitle.
				if(TextUtils.isEmpty(creadit.creaditcardid)==false || creadit.credit!=null) {
					if(creadit.credit!=null){
						titleStr = 	String.format("%s-信用卡" , creadit.credit.cardBank) +
							(TextUtils.isEmpty(creadit.credit.cardNumb)?"":String.format("(*%s)",creadit.credit.cardNumb));
						subTitle = String.format("%s月账单余额 %s", creadit.credit.getCycleMonth(), creadit.credit.getDateLine());
						this.setRightAlarmShow(creadit);
					} else {
						titleStr = String.format("%s-信用卡 (*%s)", creadit.bank, creadit.code);
						subTitle = "";
					}
				} else {
					titleStr = String.format("%s-信用卡 (*%s)", creadit.bank, creadit.code);
					subTitle = "";
				}
			}
				break;
			case 13: {
				KPP2PWealth p2p = (KPP2PWealth) this.wealth;
				// p2ptype below 100 uses the generic title. Types 100 (fixed term) and 101
				// (current) build "P2P-<platform>-<product>". For example, platform "X", no
				// product and type 100 give "P2P-X-定期" with subtitle "待回本金".
				if(p2p.p2ptype<100){
					titleStr = "P2P网贷";
					// The platform name is used only when otherPlatformName is empty and a
					// platform exists. Otherwise otherPlatformName is used, even if empty.
					subTitle = 	TextUtils.isEmpty(p2p.otherPlatformName) && p2p.platform!=null?p2p.platform.name:p2p.otherPlatformName;
				}else{
					titleStr = "P2P-";
					if(TextUtils.isEmpty(p2p.otherPlatformName)==false){
						titleStr += p2p.otherPlatformName+"-";
					}else if(p2p.platform!=null){
						titleStr += p2p.platform.name+"-";
					}
					if(TextUtils.isEmpty(p2p.product)==false){
						titleStr += p2p.product;
					}else if(p2p.p2ptype==100){
						titleStr += "定期";
					}else if(p2p.p2ptype==101){
						titleStr += "活期";
					}
						if(p2p.p2ptype==100){
							subTitle = "待回本金";
						}else if(p2p.p2ptype==101){
							subTitle = "";
						}
					
				}

			}
				break;

			case 11: {
				KPCustomWealth custom = (KPCustomWealth) this.wealth;
				titleStr = String.format("%s", custom.title);
			}
				break;
			case 1: {
				KPMoneyFundWealth moneyFund = (KPMoneyFundWealth) this.wealth;
				 titleStr= moneyFund.getSubTypeStr();
				if(moneyFund.moneyFund!=null) {
	                 subTitle = String.format("%s (%s %s)", (TextUtils.isEmpty(moneyFund.moneyFund.alias)?"":moneyFund.moneyFund.alias), moneyFund.moneyFund.name, moneyFund.moneyFund.code);
				}
			}
				break;
			case 9: {
				KPStockWealth stock = (KPStockWealth) this.wealth;
				if(stock.getSecuritiesEntry()!=null){
					titleStr = stock.securities.name;
					if(stock.stock!=null){
						subTitle = String.format("股票-%s (%s)", stock.stock.name, stock.stock.code);
					}
				}else{
					subTitle = stock.stock!=null?String.format("%s (%s)", 
                            stock.stock.name, stock.stock.code):"";
                    this.setRightPicShow(R.drawable.icon_transaction);
                    titleStr = "股票";
					
				}
			}
				break;
			case 12: {
				KPUserBankCardWealth userBankCard = (KPUserBankCardWealth) this.wealth;
				int index = 0;
				// The index is computed before the emptiness check, so card must be non-null here.
				// Card "1234567" gives index 3 and subtitle "(**4567)". A card shorter than four
				// characters keeps index 0 and is shown whole.
				if(userBankCard.card.length()>=4) {
					index = userBankCard.card.length()-4;
				}
				if(TextUtils.isEmpty(userBankCard.card)) {
					subTitle = "";
				} else if(userBankCard.card!=null) {
					subTitle = String.format("(**%s)", userBankCard.card.substring(index));
				}
				if(userBankCard.card!=null) {
					titleStr = String.format("%s%s", userBankCard.bank, "银行卡");
				}
				
			}
				break;
				
			case 8: {
				KPUserCreaditCardWealth userCreaditCard = (KPUserCreaditCardWealth) this.wealth;
				titleStr = String.format("%s 信用卡账单(*%s)", userCreaditCard.bank, userCreaditCard.card);
				subTitle = "";
			}
				break;
			case 15: {
				KPUserCreaditCardWealth creditcard = (KPUserCreaditCardWealth) this.wealth;
				// Trims to the last four characters only when the card is longer than four.
				// Shorter, exactly four or empty values are shown as they are.
				titleStr = String.format("%s-信用卡(**%s)", creditcard.bank, (TextUtils.isEmpty(creditcard.card) == false && creditcard.card.length()>4)?creditcard.card.substring(creditcard.card.length()-4):creditcard.card);
				subTitle = "";
			}
				break;
			case 14: {
				KPHouseFundWealth houseFund = (KPHouseFundWealth) this.wealth;
				titleStr = "住房公积金";
				if(houseFund.housefund!=null) {
					subTitle = String.format("%s", houseFund.housefund.name);
					titleStr = "住房公积金";
				} else if(!TextUtils.isEmpty(houseFund.city)) {
					subTitle = String.format("%s", houseFund.city);
					titleStr = "住房公积金";
				}
			}
				break;
				
			 case 16:
	                KPHouseLoanWealth houseLoan = (KPHouseLoanWealth) this.wealth;
	                titleStr = "房贷";
	                // Term in years uses integer division. Month 240 gives "20年" and month 150
	                // gives "12年".
	                subTitle = String.format("%s%d年", houseLoan.pay, houseLoan.month / 12);

	                break;
            case 30: {
                KPSecuritiesWealth securities = (KPSecuritiesWealth) this.wealth;
                if(securities.securities!=null){
                	titleStr = securities.securities.name;
                	subTitle = "账户资金余额";
                }
			}
            break;
			}
			// Title is applied once, after the switch, so each case only has to assign the two
			// strings.
			titleBar.setTitleText(titleStr, subTitle, R.color.color_white_def);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Starts transparent with the default title. On API 19 and above, a top area equal to the
	 * status-bar height is reserved above the title row. Menu clicks go to a listener that holds
	 * this panel.
	 */
	private void initTitleBar() {
		titleBar = (UMTitleBar) findViewById(R.id.frag_wealthdetail_nav);
		titleBar.setTitleBarColor(Color.TRANSPARENT);
		titleBar.setTitleText("资产详情", "", R.color.color_white_def);
		titleBar.setLeftArrow(R.drawable.icon_title_back);
		titleBar.setLineShow(false);
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
			titleBar.setTopLinearHeight(titleBar.getStatusBarHeight());
		}
		
		titleBar.setListener(new WealthDetailMenuListener(this));
	}
	
    /**
     * Makes the amount area open the amount editor. The flag selects the custom number board; only
     * type 15 passes true.
     */
    private void setMoneyEditEnableWithCustomBoard(boolean isCustomNum){
    	moneyRelative.setOnClickListener(new AmountClickListener(this,isCustomNum));
    }
	
	/**
	 * Measures with UNSPECIFIED specs, so the result is the view's natural height regardless of
	 * parent constraints. It can therefore be called before the panel has been laid out.
	 */
	public int getMeasureViewHeight(){
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		measureView.measure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = measureView.getMeasuredHeight();
		measureView.getMeasuredWidth();
		return measuredHeight;
	}
	
	public RelativeLayout getMoneyRelative(){
		return moneyRelative;
	}
	
	/**
	 * After setWealth this is the formatted amount, e.g. "1234.50" for most types.
	 */
	public String getMoneyText() {
		return moneyText.getText().toString();
	}

	/**
	 * Guard keeps the setter usable even if init did not find the amount view.
	 */
	public void setMoneyText(String moneyText) {
		if (this.moneyText != null) {
			this.moneyText.setText(moneyText);
		}
	}
	
	public TextView getMoneyTextView(){
		return moneyText;
	}

	/**
	 * Builds a right-side badge: an alarm image with the credit detail's countDay centred on it.
	 * Nothing is added when the record or its credit detail is null.
	 */
	public void setRightAlarmShow(final KPCreaditWealth creaditWealthmodule){
		if(creaditWealthmodule != null && creaditWealthmodule.credit!=null){
			RelativeLayout  imageLayout = new RelativeLayout(getContext());
			ImageView ivBG = new ImageView(getContext());
			ivBG.setImageResource(R.drawable.icon_detail_bill_alarm);
			imageLayout.addView(ivBG);
			// Layout params exist only after addView, which gives the child RelativeLayout params.
			// That is why they are read after adding and not before.
			android.widget.RelativeLayout.LayoutParams ivBGParams = (android.widget.RelativeLayout.LayoutParams)ivBG.getLayoutParams();
			// Width and height go through dataManager scaling (55 by 57) so the badge scales with
			// the screen.
			ivBGParams.width = UMApp.getInstance().dataManager.scaleWidth(55.0F);
			ivBGParams.height = UMApp.getInstance().dataManager.scaleHeight(57.0F);
			ivBGParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			TextView alarmNum = new TextView(getContext());
			alarmNum.setText(creaditWealthmodule.credit.countDay + "");
			alarmNum.setTextColor(Color.WHITE);
			alarmNum.setTextSize(13);
			imageLayout.addView(alarmNum);
			android.widget.RelativeLayout.LayoutParams alarmParams = (android.widget.RelativeLayout.LayoutParams)alarmNum.getLayoutParams();
			alarmParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			// Margin is set after setRightBar because only then does imageLayout have params from
			// its new parent. The cast assumes that parent is a LinearLayout.
			titleBar.setRightBar(imageLayout);
			android.widget.LinearLayout.LayoutParams LinearLayoutParams = 
					(android.widget.LinearLayout.LayoutParams)imageLayout.getLayoutParams();
			LinearLayoutParams.rightMargin = UMApp.getInstance().dataManager.scaleWidth(15.0F);
		}
	}
	
	/**
	 * Same badge construction as setRightAlarmShow but with only an image. updateTitle uses it for
	 * funds and stocks not held through a securities account.
	 */
	public void setRightPicShow(int showPicResId){
		RelativeLayout  imageLayout = new RelativeLayout(getContext());
		ImageView ivBG = new ImageView(getContext());
		ivBG.setImageResource(showPicResId);
		imageLayout.addView(ivBG);
		android.widget.RelativeLayout.LayoutParams ivBGParams = (android.widget.RelativeLayout.LayoutParams)ivBG.getLayoutParams();
		ivBGParams.width = UMApp.getInstance().dataManager.scaleWidth(55.0F);
		ivBGParams.height = UMApp.getInstance().dataManager.scaleHeight(57.0F);
		ivBGParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		titleBar.setRightBar(imageLayout);
		android.widget.LinearLayout.LayoutParams LinearLayoutParams = 
				(android.widget.LinearLayout.LayoutParams)imageLayout.getLayoutParams();
		LinearLayoutParams.rightMargin = UMApp.getInstance().dataManager.scaleWidth(15.0F);
	}
	/**
	 * A null record is only stored; the views keep their previous contents. Views hidden or shown
	 * for one type are not reset when a record of another type is set later.
	 */
	public void setWealth(KPWealth wealth) {
		this.wealth = wealth;
		if(this.wealth!=null){
			updateTitle(this.wealth); // 刷新头部数据
			ImageView bgColorView = (ImageView) findViewById(R.id.frag_wealthdetail_head_bg);
			// resolveBgColor runs twice here, once per call, and each call also sets the
			// status-bar colour.
			bgColorView.setBackgroundColor(getResources().getColor(resolveBgColor(wealth.bgcolorIndex)));
			titleBar.setTitleBarColor(getResources().getColor(resolveBgColor(wealth.bgcolorIndex)));
			switch (((KPWealth)this.wealth).type) {
			case 1: {// 货币基金
				KPMoneyFundWealth moneyFund = (KPMoneyFundWealth)this.wealth;
				moneyText.setText(String.format("%.2f", moneyFund.money));
				leftLabel.setText("昨日收益(元)");
				middleLabel.setText("每万份收益(元)");
				rightLabel.setText("七日年化收益率");
				leftText.setText(String.format("%.2f", moneyFund.diff));
				middleText.setText(String.format("%.3f", moneyFund.income));
				// The rate gets three decimals and a percent sign, so 2.5 shows as "2.500%".
				rightText.setText(String.format("%.3f%%", moneyFund.rate));
				
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(false);
			}
				break;
			case 2: {// 基金
				KPFundWealth fund = (KPFundWealth)this.wealth;
				moneyText.setText(String.format("%.2f", fund.money));
				leftLabel.setText("昨日收益(元)");
				middleLabel.setText("单位净值(元)");
				// Colour and sign follow diff1. 0.5 shows "+0.50" in red, 0 shows "0.00" in red,
				// and -0.3 shows "-0.30" in green.
				setValueColor(leftText, fund.diff1>=0.0);
				leftText.setText(String.format("%s%.2f", fund.diff1>0?"+":"", fund.diff1));
				middleText.setText(String.format("%.4f", fund.vale));
				rightLayout.setVisibility(View.VISIBLE);
				// fundtype 4 shows held units in the right column instead of the price change.
				if(fund.fundtype != 4) {
					rightLabel.setText("涨跌幅");
					rightText.setText(String.format("%s", fund.percent));
				} else {
					rightLabel.setText("持有数(份)");
					rightText.setText(String.format("%.2f", fund.origin));
				}
			}
				break;
			case 3: {// 国债
				KPTreasuryWealth treasury = (KPTreasuryWealth) this.wealth;
				moneyText.setText(String.format("%.2f", treasury.money));
				leftLabel.setText("年化收益率");
				middleLabel.setText("到期时间");
				rightLabel.setText("到期本息(元)");
				leftText.setText(String.format("%.2f%%",treasury.treasury != null?treasury.treasury.rate:0));
				// Dashes in the close date become dots. With no treasury detail or an empty date,
				// the text is "-".
				middleText.setText(treasury.treasury != null && !TextUtils.isEmpty(treasury.treasury.closeDate)?treasury.treasury.closeDate.replace("-", "."):"-");
				// Maturity total is expected interest plus principal.
				rightText.setText(String.format("%.2f", treasury.except+treasury.origin));
				
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(false);
			}
				break;
			case 4: {// 定期存款
				KPFixedDepositWealth fixed = (KPFixedDepositWealth) this.wealth;
				moneyText.setText(String.format("%.2f", fixed.money));
				leftLabel.setText("年利率");
				middleLabel.setText("到期时间");
				rightLabel.setText("到期本息(元)");
				leftText.setText(fixed.deposit != null?String.format("%.2f%%", fixed.deposit.rate):"");
				middleText.setText(String.format("%s", TextUtils.isEmpty(fixed.dueDate)?"":fixed.dueDate.replace("-", ".")));
				rightText.setText(String.format("%.2f", fixed.total));
			}
				break;
			case 7: {// 信用卡
				KPCreaditWealth creadit = (KPCreaditWealth) this.wealth;
				moneyText.setText(String.format("%.2f", creadit.money));
				try {
					// The full credit block is filled only when credit detail exists. With a card
					// id but no detail, the columns are left as they were. With neither, the
					// columns are hidden.
					if(TextUtils.isEmpty(creadit.creaditcardid)==false||creadit.credit!=null) {
						if(creadit.credit!=null){
							extLinear.setVisibility(View.VISIBLE);
							moneyText.setText(creadit.credit.balance+"");
							leftLabel.setText("最低还款(元)");
							leftText.setText(creadit.credit.minPay+"");
							
							middleLabel.setText("到期还款日");
							middleText.setText(creadit.credit.lastDate);
							// An integral of exactly "0" hides the points column. Otherwise it
							// shows with an icon and opens the credit detail when tapped.
							if("0".equals(creadit.credit.integral)){
								rightLayout.setVisibility(View.GONE);
							}else{
								rightLabel.setText("剩余积分");
								rightText.setText(creadit.credit.integral+"");
								rightIcon.setVisibility(View.VISIBLE);
								rightLayout.setOnClickListener(new CreditDetailClickListener(this, creadit));
							}
							
							creditMonthLayout.setVisibility(View.VISIBLE);
							// Label depends on whether the bill cycle is recent. Tapping opens the
							// bill list.
							creditMonthText.setText(DateUtils.isRecentMonth(creadit.credit.cycle)?"本月明细":"账单明细");
							if(creadit.credit.dollar==0){
								creditDollorLayout.setVisibility(View.GONE);
							}else{
								creditDollorLayout.setVisibility(View.VISIBLE);
								creditDollorText.setText(String.format("%.2f", creadit.credit.dollar) + " 美元");
							}
							
							creditMonthLayout.setOnClickListener(new CreditBillClickListener(this, creadit));
						}
					} else {
						extLinear.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 13: {// p2p 网贷
				KPP2PWealth p2p = (KPP2PWealth) this.wealth;
				// Type 101 (current P2P) shows principal plus bonus. It makes both the amount and
				// the rate column editable.
				if(p2p.p2ptype == 101) {
					moneyText.setText(String.format("%.2f", p2p.money+p2p.bonus));
					leftLabel.setText("昨日收益");
					middleLabel.setText("年化收益率");
					rightLabel.setText("手动更新时间");
					leftText.setText(String.format("%.2f", p2p.dayEarn));
					middleText.setText(String.format("%.2f%%", p2p.rate));
					
					// Keeps only the first ten characters, e.g. the date part of "yyyy-MM-dd
					// HH:mm". Shorter values are shown whole.
					if(!TextUtils.isEmpty(p2p.createTime)&&p2p.createTime.length()>=10) {
						rightText.setText(p2p.createTime.substring(0, 10));
					} else {
						rightText.setText(p2p.createTime);
					}
					
					moneyEditMark.setVisibility(View.VISIBLE);
					setMoneyEditEnableWithCustomBoard(false);
					
					middleIcon.setVisibility(View.VISIBLE);
					middleIcon.setImageResource(R.drawable.icon_edit_wealthdetail);
					
					middleLayout.setOnClickListener(new IncomeRateClickListener(this));
					
				} else {
					// Types below 100 show money. Type 100 and other types other than 101 show the
					// amount still being paid back.
					if(p2p.p2ptype<100) {
						moneyText.setText(String.format("%.2f", p2p.money));
					} else {
						moneyText.setText(String.format("%.2f", p2p.paying));
					}
					leftLabel.setText("年化收益率");
					middleLabel.setText("投资期限");
					rightLabel.setText("起息时间");
					
					leftText.setText(String.format("%.2f%%",p2p.rate));
					middleText.setText(p2p.getDuringStr());
					rightText.setText(p2p.startDate+"");
				}
			}
				break;
			case 5: {
				KPFinanceWealth finance = (KPFinanceWealth) this.wealth;
				moneyText.setText(String.format("%.2f", finance.origin));
				leftLabel.setText("管理期限");
				middleLabel.setText("到期时间");
				rightLabel.setText("预期收益率");
				// financetype 100 takes term, end date and rate from the record itself. Otherwise
				// they come from the linked product. When that product is null, the three texts
				// keep their previous values.
				if(finance.financetype == 100){
					leftText.setText(String.format("%s", finance.days));
					middleText.setText(String.format("%s", finance.endDate));
					rightText.setText(String.format("%.2f%%", finance.rate));
				} else if(finance.finance != null) {
					leftText.setText(String.format("%s", finance.finance.due));
					middleText.setText(String.format("%s", 
							TextUtils.isEmpty(finance.finance.closeDate)?"":finance.finance.closeDate.replace("-", ".")));
					rightText.setText(String.format("%.2f%%", finance.finance.rate));
				}
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(false);
			}
				break;
			case 6: {// 欠款、借款
				KPBorrowWealth borrow = (KPBorrowWealth) this.wealth;
				moneyText.setText(String.format("%.2f", borrow.money));
				// The label is set even though the columns are hidden on the next line.
				leftLabel.setText("当前价/元");
				extLinear.setVisibility(View.GONE);
				
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(false);
			}
				break;
			case 10: {
				KPBankCardWealth bankCard = (KPBankCardWealth) this.wealth;
				moneyText.setText(String.format("%.2f", bankCard.money));
				extLinear.setVisibility(View.GONE);
			}
				break;
			case 12: {
				KPUserBankCardWealth userCard = (KPUserBankCardWealth) this.wealth;
				moneyText.setText(String.format("%.2f", userCard.money));
				extLinear.setVisibility(View.GONE);
				
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(false);
			}
				break;
				
			case 15: {
				KPUserCreaditCardWealth userCard = (KPUserCreaditCardWealth) this.wealth;
				moneyText.setText(String.format("%.2f", userCard.money));
				
				extLinear.setVisibility(View.GONE);
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(true);
			}
				break;
			case 8: {
				KPUserCreaditCardWealth userCard = (KPUserCreaditCardWealth) this.wealth;
				moneyText.setText(String.format("%.2f", userCard.money));
				extLinear.setVisibility(View.GONE);
			}
				break;
			case 14: {
				KPHouseFundWealth houseFund = (KPHouseFundWealth) this.wealth;
				moneyText.setText(String.format("%.2f", houseFund.money));
				extLinear.setVisibility(View.GONE);
				
				// Only housefundtype 1 makes the amount editable.
				if(houseFund.housefundtype == 1){
					moneyEditMark.setVisibility(View.VISIBLE);
					setMoneyEditEnableWithCustomBoard(false);
				}
			}	
				break;
			case 16: {
				KPHouseLoanWealth houseLoan = (KPHouseLoanWealth) this.wealth;
				// A zero payment shows "0". Any other value is negated for display, so 1500 shows
				// "-1500.00".
				moneyText.setText(houseLoan.currentPay == 0?"0":String.format("-%.2f", houseLoan.currentPay));
				leftLabel.setText(houseLoan.name+"年利率");
				middleLabel.setText("本期还款日");
				rightLabel.setText("已还期数");
				// A combined loan shows both rates, e.g. "4.90%|3.25%". Other loans show rate1
				// only.
				if("组合贷款".equals(houseLoan.name)){
					leftText.setText(String.format("%.2f%%|%.2f%%", houseLoan.rate1,houseLoan.rate2));
				}else{
					leftText.setText(String.format("%.2f%%", houseLoan.rate1));
				}
				middleText.setText(String.format("%s",houseLoan.payDayString));
				rightText.setText(String.format("%s", houseLoan.payedDue));
			}
				break;
			case 9: {// 股票
				KPStockWealth stockWealth = (KPStockWealth) this.wealth;
				// Amount is shown in RMB. For a foreign-currency stock, the bill row is reused to
				// show the original amount and currency, with its arrow hidden. Tapping it opens
				// an exchange-rate view.
				moneyText.setText(String.format("%.2f", stockWealth.rmbMoney()));
				
				if(TextUtils.isEmpty(stockWealth.CurrencyMoenyType())) {
					creditMonthLayout.setVisibility(View.GONE);
				} else {
					creditMonthLayout.setVisibility(View.VISIBLE);
					creditMonthText.setText(String.format("=%.2f", stockWealth.money)+stockWealth.CurrencyMoenyType()+"  ▽");
					
					findViewById(R.id.wealth_detail_creadit_arrow).setVisibility(View.GONE);
					creditMonthLayout.setOnClickListener(new ExchangeRateClickListener(this, stockWealth));
				}
				// Layout depends on subType. Subtype 1 shows price, change and share count; any
				// other subtype shows yesterday's gain, price and today's change. In both layouts
				// the sign of change colours the left text and the sign of percent colours the
				// middle one.
				if(stockWealth.subType != 1){
					leftLabel.setText("昨日收益（元）");
					middleLabel.setText(stockWealth.CurrencyMoenyTips());
					rightLabel.setText("今日涨跌幅");
					
					if(stockWealth.stock != null) {
						setValueColor(leftText,stockWealth.stock.change>=0.0);
						leftText.setText(String.format("%.2f",  stockWealth.yesterdaybonus));
						middleText.setText(stockWealth.CurrencyPrice() + stockWealth.stock.current + "");
						setValueColor(middleText, stockWealth.stock.percent>=0.0);
						rightText.setText(String.format("%.2f%%",  stockWealth.stock.percent));
						
						// A status other than 1 shows the status text and replaces the percentage
						// with a dash.
						if(stockWealth.stock.status == 1) {
							stockStatus.setVisibility(View.GONE);
						} else {
							stockStatus.setVisibility(View.VISIBLE);
							stockStatus.setText(stockWealth.stock.statusStr());
							rightText.setText("——");
						}
						
						rightLayout.setVisibility(View.VISIBLE);
					}
					
				}
				else{
					leftLabel.setText(stockWealth.CurrencyMoenyTips());
					middleLabel.setText("涨跌幅");
					rightLabel.setText("持股数(股)");
					if(stockWealth.stock != null) {
						setValueColor(leftText,stockWealth.stock.change>=0.0);
						leftText.setText(stockWealth.CurrencyPrice() + stockWealth.stock.current + "");
						middleText.setText(String.format("%.2f%%", stockWealth.stock.percent));
						setValueColor(middleText, stockWealth.stock.percent>=0.0);
						rightText.setText(stockWealth.amount+"");
						
						if(stockWealth.stock.status == 1) {
							stockStatus.setVisibility(View.GONE);
						} else {
							stockStatus.setVisibility(View.VISIBLE);
							stockStatus.setText(stockWealth.stock.statusStr());
							middleText.setText("——");
						}
						rightLayout.setVisibility(View.VISIBLE);
					}
				}
			}
				break;
			case 11: {
				KPCustomWealth customWealth = (KPCustomWealth) this.wealth;
				moneyText.setText(String.format("%.2f", customWealth.money));
				// customType 1 hides the columns but still fills them below.
				if(customWealth.customType==1){
					extLinear.setVisibility(View.GONE);
				}
				leftLabel.setText("年化收益率");
				middleLabel.setText("本息合计约(元)");
				rightLabel.setText("总利息(元)");
				leftText.setText(String.format("%.2f%%", customWealth.rate));
				// The principal-plus-interest column adds bonus to money. The right column shows
				// bonus alone.
				middleText.setText(String.format("%.2f", customWealth.money+customWealth.bonus));
				rightText.setText(String.format("%.2f", customWealth.bonus));
				moneyEditMark.setVisibility(View.VISIBLE);
				setMoneyEditEnableWithCustomBoard(false);
			}
				break;
			
			case 30: {
				KPSecuritiesWealth securitiesWealth = (KPSecuritiesWealth) this.wealth;
				// Securities account: the header shows the cash balance. The columns show stock
				// value, fund value and total assets.
				moneyText.setText(String.format("%.2f", securitiesWealth.money));
				leftLabel.setText("股票市值(元)");
				middleLabel.setText("基金市值(元)");
				rightLabel.setText("资产总额(元)");
				leftText.setText(String.format("%.2f",securitiesWealth.totalStock));
				middleText.setText(String.format("%.2f",securitiesWealth.totalFund));
				rightText.setText(String.format("%.2f",securitiesWealth.total));
			}
				break;
			}
		}
	}
}
