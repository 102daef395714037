/*
 * Base model for one asset or liability entry, with static helpers around it. It defines the
 * numeric type codes and their string keys. parseJson reads the shared fields, and toJson writes a
 * subset back into the kept json. parseWealthForType picks a subclass by type code and has it
 * parse the JSON; the subclasses shown call super.parseJson before reading their own keys.
 * countTotalMoney nets a list with a sign rule for each subclass, and the currency helpers choose
 * symbols and labels from the exchange rate's type.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KPWealth implements IParserImp
{
	public static final int SCWealthTypeMoneyFund = 1; //货币基金
	public static final int SCWealthTypeFund = 2;  //基金
	public static final int SCWealthTypeTreasury = 3; //国债
	public static final int SCWealthDeposit = 4; //定期存款
	public static final int SCWealthStock = 9; //股票
	public static final int SCWealthFinance = 5; //理财产品
	public static final int SCWealthBorrow = 6; //借款
	public static final int SCWealthCreaditMail = 7; //信用卡账单
	public static final int SCWealthCreaditCard = 8; //信用卡
	public static final int SCWealthP2P = 13; //P2P投资
	public static final int SCWealthHouseFund = 14;//公积金
	public static final int SCWealthUserCreaditCard = 15; //用户自报信用卡
	public static final int SCWealthHouseLoan = 16; //房贷
	public static final int SCWealthBankCard = 10; //绑定银行卡
	public static final int SCWealthUserBank = 12; //用户自报银行卡
	public static final int SCWealthOther = 11; // 其他
	public static final int SCWealthSecurities = 30; //证券
	//交易所理财通用类型
	public static final int SCWealthPlatform = 100; //交易所理财
	public static final int SCPlatform17 = 17; //交易所理财---- 以下是新的小类
	public static final int SCPlatform18 = 18;
	public static final int SCPlatform19 = 19;
	public static final int SCPlatform20 = 20;
	public static final int SCPlatform21 = 21;
	public static final int SCPlatform22 = 22;
	public static final int SCPlatform23 = 23;
    public static final int SCPlatform24 = 24;
	
	public static final  String TYPE_TREASURY = "TREASURY";
	public static final  String TYPE_FUND = "FUND";
	public static final  String TYPE_MONEYFUND = "MONEYFUND";
	public static final  String TYPE_SECURITIES = "JOBBER";
	public static final  String TYPE_STOCK = "STOCK";
	public static final  String TYPE_BANKCARD = "BANKCARD";
	public static final  String TYPE_CREADITCARD = "CREADIT";
	/**
	 * Same key as TYPE_CREADITCARD; getTypeStringForType returns it for both code 7 and code 8.
	 */
	public static final  String TYPE_CREADITMAIN = "CREADIT";
	public static final  String TYPE_FINANCE = "FINANCE";
	public static final  String TYPE_DEPOSIT = "DEPOSIT";
	public static final  String TYPE_BORROW = "BORROW";
	public static final  String TYPE_P2P = "P2P";
	public static final  String TYPE_HOUSEFUND = "HOUSEFUND";
	public static final  String TYPE_HOUSELOAN = "HOUSELOAN";
	public static final  String TYPE_OTHER = "CUSTOM";
	public static final  String TYPE_USERCREADIT = "USERCREADITCARD";
	public static final  String TYPE_USERBANKCARD = "USERBANKCARD";
		
	public static final int RISK_NONE = 0;
	public static final int RISK_LOW = 1;
	public static final int RISK_MEDIUM = 2;
	public static final int RISK_HIGH = 3;
	
	public static final int FLUXILITY_NONE = 0;  //没有流动性
	public static final int FULXILITY_INSTANT = 1; //实时流动性
	public static final int FLUXILITY_FUTRUE = 2; //未来流动性
	
	/**
	 * Compared with exchange.type by the currency helpers. Any other value gets the empty or
	 * default text.
	 */
	private static final int SCExchangeRateTypeHK = 1;
	private static final int SCExchangeRateTypeUSA = 2;
	
	public int type;  //理财产品类型
	public int categoryNum;
	
	public double money;  // 金额
	public double origin; //成本
	
	public String identify; //这个是我们自己的Id 
	public String localIdentify; //这个是本地生成的id
	
	public String timestamp;  //创建时间
	public boolean sync;  //是否已经同步到服务器
	/**
	 * When null, the currency helpers show the ¥ and 元 texts and rmbMoney returns money unchanged.
	 */
	public KPExchangeRate exchange;
	/**
	 * The object last parsed. toJson writes into this same object rather than a copy.
	 */
	public JSONObject json;
	public String createWealthTime; //创建时间
	
	public int riskLevel;  //风险等级
	public int fluxilityLevel;  //流动性等级
	public String dash; //盈亏率标签
	public boolean stockable; //是否可以显示代码
	/**
	 * Read and written under the same key, so it survives a parseJson and toJson round trip.
	 */
	public int wealthChangeFlag=0;
	
	public String catName;
	public int catid;
	
	public double categoryTotalMoney; //各个分类对应的总额度
	/**
	 * -1 until set by the JSON or the setter; toJson always writes it.
	 */
	public int bgcolorIndex = -1; //背景颜色

	/**
	 * ¥ without an exchange rate, HK or $ for the two known rate types, and empty for any other
	 * type.
	 */
	public String CurrencyPrice()
	{
		if(exchange!=null){
			int type = exchange.type;
			if(type == SCExchangeRateTypeHK){
				return "HK";
			}else if(type == SCExchangeRateTypeUSA){
				return "$";
			}else  return "";
		}else{
			return "¥";
		}
	}
	
	/**
	 * Currency name; empty both without a rate and for unknown rate types.
	 */
	public String CurrencyMoenyType(){
		if(exchange!=null){
			int type = exchange.type;
			if(type == SCExchangeRateTypeHK){
				return "港元";
			}else if(type == SCExchangeRateTypeUSA){
				return "美元";
			}else  return "";
		}else{
			return "";
		}
	}
	
	/**
	 * Same names as CurrencyMoenyType, but it falls back to 元 both without a rate and for unknown
	 * types.
	 */
	public String CurrencyMoenyTypeForView(){
		if(exchange!=null){
			int type = exchange.type;
			if(type == SCExchangeRateTypeHK){
				return "港元";
			}else if(type == SCExchangeRateTypeUSA){
				return "美元";
			}else  return "元";
		}else{
			return "元";
		}
	}
	
	/**
	 * Price caption: the 元 caption without a rate, and empty for unknown rate types.
	 */
	public String CurrencyMoenyTips(){
		if(exchange!=null){
			int type = exchange.type;
			if(type == SCExchangeRateTypeHK){
				return "当前价/港元";
			}else if(type == SCExchangeRateTypeUSA){
				return "当前价/美元";
			}else  return "";
		}else{
			return "当前价/元";
		}
	}
	
	  
	/**
	 * Amount times exchange.rate when a rate is set. Example: money 100 at rate 0.85 gives 85.
	 */
	public double rmbMoney()
	{
		if(exchange!=null)
		{
			return money * exchange.rate;
		}
		return money;
		
	}

	/**
	 * Codes 7 and 8 share one key. Codes with no case, such as 17 to 24 and 100, give an empty
	 * string.
	 */
	public static String getTypeStringForType(int tp)
	{
		String type = "";
		switch (tp)
		{
		case SCWealthTypeMoneyFund:
			type = TYPE_MONEYFUND;
			break;
		case SCWealthTypeFund:
			type = TYPE_FUND;
			break;
		case SCWealthTypeTreasury:
			type = TYPE_TREASURY;
			break;
		case SCWealthStock:
			type = TYPE_STOCK;
			break;
		case SCWealthSecurities:
			type = TYPE_SECURITIES;
			break;
		case SCWealthBankCard:
			type = TYPE_BANKCARD;
			break;
		case SCWealthBorrow:
			type = TYPE_BORROW;
			break;
		case SCWealthCreaditCard:
		case SCWealthCreaditMail:
			type = TYPE_CREADITMAIN;
			break;
		case SCWealthDeposit:
			type = TYPE_DEPOSIT;
			break;
		case SCWealthFinance:
			type = TYPE_FINANCE;
			break;
		case SCWealthP2P:
			type = TYPE_P2P;
			break;
		case SCWealthHouseFund:
			type = TYPE_HOUSEFUND;
			break;
		case SCWealthHouseLoan:
			type = TYPE_HOUSELOAN;
			break;
		case SCWealthOther:
			type = TYPE_OTHER;
			break;
		case SCWealthUserBank:
			type = TYPE_USERBANKCARD;
			break;
		case SCWealthUserCreaditCard:
			type = TYPE_USERCREADIT;
			break;
		default:
			break;
		}
		return type;
	}

	//交易所理财小类映射为通用类型，小于17的类型原样返回
	public static int getCommonTypeFromType(int tp)
	{
	    if (tp < 17)
	    {
	        return tp;
	    }
	    // Codes 17 or higher with no case, including 100, give 0. Example: 23 gives 1, and 24
	    // gives 13.
	    int type = 0;
	    switch (tp)
	    {
	        case 19:
	        case 20:
	        case 21:
	        case 24:
	            type = SCWealthP2P;
	            break;
	        case 17:
	        case 18:
	            type = SCWealthFinance;
	            break;
	        case 22:
	            type = SCWealthTypeFund;
	            break;
	        case 23:
	            type = SCWealthTypeMoneyFund; //1
	            break;
	        default:
	            break;
	    }
	    return type;
	}


	/**
	 * Starts from SCWealthTypeMoneyFund (1), so any code not listed, including every code under
	 * 17, returns 1. Listed codes return 2 to 5; for example, 22 gives 3.
	 */
	public static int getSubTypeFromType(int tp)
	{
	    int type = SCWealthTypeMoneyFund;
	    switch (tp)
	    {
        case 17:
        case 19:
            type = 2;
            break;
        case 18:
        case 20:
        case 22:
        case 23:
            type = 3;
            break;
        case 21:
            type = 4;
            break;
        case 24:
            type = 5;
            break;
        default:
            break;
    }
    return type;
	}
	
	/**
	 * Returns null for -1 and for codes without a case here, such as 17 to 24. Codes 7 and 8 both
	 * build KPCreaditWealth. Because wealth is assigned before parsing, an exception thrown by
	 * parseJson still returns the partly filled object.
	 */
	public static KPWealth parseWealthForType(int tp, JSONObject json)
	{
		KPWealth wealth = null;
		try
		{
			if (tp != -1)
			{
				switch (tp)
				{
				case SCWealthTypeMoneyFund:
					wealth = new KPMoneyFundWealth();
					break;
				case SCWealthTypeFund:
					wealth = new KPFundWealth();
					break;
				case SCWealthTypeTreasury:
					wealth = new KPTreasuryWealth();
					break;
				case SCWealthStock:
					wealth = new KPStockWealth();
					break;
				case SCWealthSecurities:
					wealth = new KPSecuritiesWealth();
					break;
				case SCWealthBankCard:
					wealth = new KPBankCardWealth();
					break;
				case SCWealthBorrow:
					wealth = new KPBorrowWealth();
					break;
				case SCWealthCreaditCard:
				case SCWealthCreaditMail:
					wealth = new KPCreaditWealth();
					break;
				case SCWealthDeposit:
					wealth = new KPFixedDepositWealth();
					break;
				case SCWealthFinance:
					wealth = new KPFinanceWealth();
					break;
				case SCWealthP2P:
					wealth = new KPP2PWealth();
					break;
				case SCWealthUserBank:
					wealth = new KPUserBankCardWealth();
					break;
				case SCWealthHouseFund:
					wealth = new KPHouseFundWealth();
					break;
				case SCWealthHouseLoan:
					wealth = new KPHouseLoanWealth();
					break;
				case SCWealthOther:
					wealth = new KPCustomWealth();
					break;
				case SCWealthUserCreaditCard:
					wealth = new KPUserCreaditCardWealth();
					break;
				default:
					break;
				}
				if (wealth != null)
				{
					wealth.parseJson(json);
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return wealth;
	}

	/**
	 * Checks run in order and the first match wins. Only stocks are converted through rmbMoney;
	 * every other entry uses money as stored. Example: lent 1000, borrowed 300 and a fund of 500
	 * give 1200.
	 */
	public double countTotalMoney(ArrayList<KPWealth> wealthList)
	{
		double total = 0;
		if (wealthList != null)
		{
			for (int i = 0; i < wealthList.size(); i++)
			{
				KPWealth obj = wealthList.get(i);
				if (obj instanceof KPBorrowWealth)
				{
					if (((KPBorrowWealth) obj).isBorrow)
					{ // 借入
						total = total - ((KPBorrowWealth) obj).money;
					}
					else
					{ // 借出
						total = total + ((KPBorrowWealth) obj).money;
					}
				}
				else if (obj instanceof KPStockWealth)
				{
					total = total + ((KPStockWealth) obj).rmbMoney();
				}
				else if(obj instanceof KPCreaditWealth)
				{
					// 信用卡不计入总额
				}
				else if(obj instanceof KPUserCreaditCardWealth)
				{
					// Counted as debt whatever the sign of money: both -500 and 500 subtract 500.
					total = total - Math.abs(obj.money);
				}
				else if(obj instanceof KPHouseLoanWealth)
				{
					// Subtracts the loan's current payment, not money.
					total = total - ((KPHouseLoanWealth) obj).currentPay;
				}
				else if (obj instanceof KPP2PWealth)
				{
					KPP2PWealth p = (KPP2PWealth) obj;
                    // A p2ptype under 100 adds money, 100 adds paying, and 101 adds money plus
                    // bonus. Higher values add nothing.
                    if (p.p2ptype<100) {
                        total = total + p.money;
                    }else  if (p.p2ptype==100) {
                        total = total + p.paying;
                    }else if(p.p2ptype==101)
                    {
                        total = total + p.money+p.bonus;
                    }
                }
				else
				{
					total = total + obj.money;
				}
			}
		}
		return total;
	}
	
	@Override
	public boolean equals(Object o)
	{
		// The cast means o must be a KPWealth; the comparison itself is done by isEqual.
		KPWealth wealth = (KPWealth) o;
		return this.isEqual(wealth);
	}

	/**
	 * The receiver's sync flag picks the rule: unsynced entries match on server id and type, and
	 * synced entries match on local id alone. Swapping the two objects can therefore change the
	 * result. After a parse, optString leaves both ids non-null.
	 */
	public boolean isEqual(KPWealth wealth)
	{
		
		if (!this.sync)
		{
			return this.identify.equals(wealth.identify) && this.type == wealth.type;
		}
		else
		{
			return this.localIdentify.equals(wealth.localIdentify);
		}
	}

    /**
     * Takes the securities, stock or fund account first. When that is null or empty, it falls back
     * to the bank card, credit or housing fund account. Any other type gives null, including a
     * securities entry whose account is empty.
     */
    public String getAccountId()
    {
        String accountId = getSecuritiesAccountId();
        if (TextUtils.isEmpty(accountId))
        {
            if (this instanceof KPBankCardWealth)
            {
                KPBankCardWealth wealth = (KPBankCardWealth) this;
                accountId = wealth.accountId;
            }
            else if (this instanceof KPCreaditWealth)
            {
                KPCreaditWealth wealth = (KPCreaditWealth) this;
                accountId = wealth.accountid;
            }
            else if (this instanceof KPHouseFundWealth)
            {
                KPHouseFundWealth wealth = (KPHouseFundWealth) this;
                accountId = wealth.accountid;
            }
            else
            {
                accountId = null;
            }
        }
        return accountId;
    }

    public String getSecuritiesAccountId()
    {
        if (this instanceof KPSecuritiesWealth)
        {
            KPSecuritiesWealth wealth = (KPSecuritiesWealth) this;
            return wealth.accountid;
        }
        else if (this instanceof KPStockWealth)
        {
            KPStockWealth wealth = (KPStockWealth) this;
            return wealth.accountid;
        }
        else if (this instanceof KPFundWealth)
        {
            KPFundWealth wealth = (KPFundWealth) this;
            return wealth.accountid;
        }
        return null;
    }
    


    /**
     * Returns the securities entry for the three securities-backed types, otherwise null.
     */
    public KPSecurity getSecuritiesEntry()
    {
        if (this instanceof KPSecuritiesWealth)
        {
            KPSecuritiesWealth wealth = (KPSecuritiesWealth) this;
            return wealth.securities;
        }
        else if (this instanceof KPStockWealth)
        {
            KPStockWealth wealth = (KPStockWealth) this;
            return wealth.securities;
        }
        else if (this instanceof KPFundWealth)
        {
            KPFundWealth wealth = (KPFundWealth) this;
            return wealth.securities;
        }
        return null;
    }
	  
	@Override
	public void parseJson(JSONObject json)
	{
		if (json != null)
		{
			try
			{
				this.money = json.optDouble("money", 0);
				this.identify = json.optString("id");
				this.type = json.optInt("type", 0);
				this.localIdentify = json.optString("localid");
				this.json = json;
				this.sync = json.optBoolean("sync", false);
				// timestamp always takes "createtime". createWealthTime falls back to "date" and
				// then "createTime" while the value is still empty.
				this.timestamp = json.optString("createtime");
	    
				this.createWealthTime = json.optString("createtime");
	            if (TextUtils.isEmpty(this.createWealthTime))
	            {
	                this.createWealthTime = json.optString("date");
	                if (TextUtils.isEmpty(this.createWealthTime))
	                {
	                    this.createWealthTime = json.optString("createTime");
	                }
	            }
	            this.origin = json.optDouble("origin", 0);

		    	// The has check keeps an existing index when the key is absent, so re-parsing does
		    	// not reset it to -1.
		    	if (json.has("bgcolorIndex")) {

		    		this.bgcolorIndex =  json.optInt("bgcolorIndex",-1);
				}


	            this.wealthChangeFlag = json.optInt("wealthChangeFlag",0);
	            
	            this.fluxilityLevel = json.optInt("fluxility", 0);
				this.riskLevel = json.optInt("risk", 0);
				this.stockable = json.optBoolean("stockable", false);

				this.dash = json.optString("dash","");
				
				this.catName = json.optString("catname", "");
				this.catid = json.optInt("catid",0);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public JSONObject toJson()
	{
		// Writing into the kept object means parsed keys not touched here come back unchanged. A
		// new object is created only when nothing was parsed.
		JSONObject json = this.json;
		if (json == null)
		{
			json = new JSONObject();
		}
		try
		{
			json.put("type", this.type);
			json.put("sync", this.sync);
			json.put("money", this.money);
			json.put("wealthChangeFlag",this.wealthChangeFlag);
			json.put("bgcolorIndex",this.bgcolorIndex);
			// After a parse, optString leaves these as empty strings rather than null, so the
			// checks matter mainly for objects that were never parsed.
			if (this.localIdentify != null)
			{
				json.put("localid", this.localIdentify);
			}
			if (this.identify != null)
			{
				json.put("id", this.identify);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The next toJson writes this value under "bgcolorIndex".
	 */
	public void setBgcolorIndex(int bgcolorIndex) {

		this.bgcolorIndex = bgcolorIndex;
	}
}
