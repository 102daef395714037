// Part of the backend replacement for tests and the start (not the product's server): each
// user's wealth records, their trades and removed-record history, bound accounts, and the totals
// and charts computed from the records.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;

/**
 * A record is the JSON object the app parses with KPWealth.parseWealthForType: what the app sent
 * when adding it, its wealth type and id, the list item it names (fund, stock, bank ...) and the
 * fields computed from money, rate and term (dayearn, duedate, total ...). Income accrues daily at
 * money x rate / 365 from the start date to the due date.
 */
final class Wealths {
	private static final String[] NAMES = { "", "MONEYFUND", "FUND", "TREASURY", "DEPOSIT", "FINANCE", "BORROW", "CREADIT",
			"CREADIT", "STOCK", "BANKCARD", "CUSTOM", "USERBANKCARD", "P2P", "HOUSEFUND", "USERCREADITCARD", "HOUSELOAN" };
	private static final String[] LABELS = { "", "货币基金", "基金", "国债", "定期存款", "理财产品", "借款", "信用卡账单", "信用卡", "股票",
			"银行卡", "其他资产", "银行卡", "P2P", "公积金", "信用卡", "房贷" };

	private final BackendServer server;
	private final Map<String, List<Map<String, Object>>> records = new HashMap<String, List<Map<String, Object>>>();
	private final Map<String, List<Object>> removed = new HashMap<String, List<Object>>();
	private final Map<String, List<Map<String, Object>>> trades = new HashMap<String, List<Map<String, Object>>>();
	final Map<String, List<Map<String, Object>>> accounts = new HashMap<String, List<Map<String, Object>>>();
	private int nextId = 1;

	Wealths(BackendServer server) {
		this.server = server;
	}

	static double num(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		try {
			return v == null ? 0 : Double.parseDouble(v.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static LocalDate day(Object v) {
		String s = v == null ? "" : v.toString().trim();
		try {
			if (s.matches("\\d{8}")) {
				return LocalDate.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6)));
			}
			return s.length() >= 10 ? LocalDate.parse(s.substring(0, 10)) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The app's type name of a wealth type ("" for none); both credit types are "CREADIT". */
	static String name(int type) {
		return type == 30 ? "JOBBER" : type > 0 && type < NAMES.length ? NAMES[type] : "";
	}

	static String label(int type) {
		return type == 30 ? "证券账户" : type > 0 && type < LABELS.length ? LABELS[type] : "资产";
	}

	static int typeOf(String name) {
		for (int t = 1; t <= 30; t++) {
			if (!name.isEmpty() && name.equals(name(t)) && t != 8) {
				return t;
			}
		}
		return -1;
	}

	static int type(Map<String, Object> rec) {
		return (int) num(rec.get("type"));
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> sub(Map<String, Object> rec, String key) {
		Object v = rec.get(key);
		return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
	}

	List<Map<String, Object>> of(String uid) {
		List<Map<String, Object>> list = records.get(uid);
		if (list == null) {
			list = new ArrayList<Map<String, Object>>();
			records.put(uid, list);
		}
		return list;
	}

	/** The record of uid with this id (and this type name, when one is given), or null. */
	Map<String, Object> find(String uid, String typeName, String id) {
		for (Map<String, Object> rec : of(uid)) {
			if (id.equals(rec.get("id")) && (typeName.isEmpty() || typeName.equals(name(type(rec))))) {
				return rec;
			}
		}
		return null;
	}

	Map<String, Object> add(String uid, int type, Map<String, Object> content) {
		Map<String, Object> rec = new LinkedHashMap<String, Object>(content);
		Object sub = rec.remove("type");
		if (sub != null && type == 6) {
			rec.put("isborrow", num(sub) == 1);
		} else if (sub != null) {
			rec.put("customtype", sub);
		}
		rec.put("type", type);
		rec.put("id", String.valueOf(nextId++));
		if (day(rec.get("createtime")) == null) {
			rec.put("createtime", Accounts.now());
		}
		rec.put("rank", of(uid).size());
		of(uid).add(rec);
		recompute(rec);
		return rec;
	}

	/** Adds the record of the list item named by idKey under field, the first time. */
	private void attach(Map<String, Object> rec, String field, String list, String idKey) {
		if (!(rec.get(field) instanceof Map)) {
			Map<String, Object> item = server.catalog.find(list, "id", String.valueOf(rec.get(idKey)));
			if (item != null) {
				rec.put(field, item);
			}
		}
	}

	static LocalDate start(Map<String, Object> rec) {
		for (String k : new String[] { "startdate", "savedate", "start", "createtime" }) {
			LocalDate d = day(rec.get(k));
			if (d != null) {
				return d;
			}
		}
		return LocalDate.now();
	}

	static double rate(Map<String, Object> rec) {
		return num(rec.get(type(rec) == 1 ? "rate7" : "rate"));
	}

	/** Income of one day: money x yearly rate / 365 while the record runs. */
	static double daily(Map<String, Object> rec, LocalDate d) {
		LocalDate due = day(rec.get("duedate"));
		int t = type(rec);
		boolean earns = t == 1 || t == 3 || t == 4 || t == 5 || t == 11 || t == 13;
		if (!earns || d.isBefore(start(rec)) || (due != null && d.isAfter(due))) {
			return 0;
		}
		return num(rec.get(t == 4 ? "origin" : "money")) * rate(rec) / 100 / 365;
	}

	static double income(Map<String, Object> rec, LocalDate from, LocalDate to) {
		double sum = 0;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			sum += daily(rec, d);
		}
		return sum;
	}

	void recompute(Map<String, Object> rec) {
		int t = type(rec);
		LocalDate start = start(rec);
		LocalDate today = LocalDate.now();
		double money = num(rec.get("money"));
		long term = 0;
		switch (t) {
		case 1:
			attach(rec, "moneyfund", "moneyfunds", "money_fund_id");
			rec.put("rate7", num(sub(rec, "moneyfund").get("rate7")));
			rec.put("perdaybonus", money(10000 * rate(rec) / 100 / 365));
			rec.put("income", round(10000 * rate(rec) / 100 / 365));
			rec.put("accbouns", money(income(rec, start, today.minusDays(1))));
			break;
		case 2:
			attach(rec, "fund", "funds", "fund_id");
			if (!rec.containsKey("amount")) {
				rec.put("amount", money);
				rec.put("principal", num(rec.get("totalmoney")) > 0 ? num(rec.get("totalmoney")) : money);
				opening(rec);
			}
			double nav = num(sub(rec, "fund").get("nav"));
			money = round(num(rec.get("amount")) * (nav > 0 ? nav : 1));
			rec.put("origin", num(rec.get("amount")));
			rec.put("cost", num(rec.get("principal")));
			rec.put("price", num(rec.get("amount")) == 0 ? "0" : String.format("%.4f", num(rec.get("principal")) / num(rec.get("amount"))));
			List<Object> rates = new ArrayList<Object>();
			rates.add(Accounts.pair("date", today.toString(), "vale", nav));
			rec.put("rates", rates);
			rec.put("totalincome", round(money - num(rec.get("principal"))));
			rec.put("recordcount", trades(rec).size());
			break;
		case 3:
			attach(rec, "treasury", "treasuries", "treasury_id");
			rec.put("rate", num(sub(rec, "treasury").get("rate")));
			term = ChronoUnit.DAYS.between(start, start.plusYears((long) num(sub(rec, "treasury").get("due"))));
			rec.put("origin", money);
			break;
		case 4:
			if (!rec.containsKey("bank")) {
				Map<String, Object> bank = server.catalog.find("banks", "id", String.valueOf(rec.get("bank_id")));
				rec.put("bank", Accounts.pair("id", rec.get("bank_id"), "name", bank == null ? "" : bank.get("name")));
				Map<String, Object> due = server.catalog.find("depositdues", "id", String.valueOf(rec.get("due_id")));
				Map<String, Object> deposit = Accounts.pair("id", rec.get("due_id"), "rate", num(rec.get("rate")));
				deposit.put("due", due);
				rec.put("deposit", deposit);
				rec.put("origin", money);
			}
			money = num(rec.get("origin"));
			rec.put("savedate", start.toString());
			term = ChronoUnit.DAYS.between(start, start.plusMonths((long) num(sub(sub(rec, "deposit"), "due").get("month"))));
			break;
		case 5:
			attach(rec, "finance", "finances", "finance_id");
			Map<String, Object> finance = sub(rec, "finance");
			if (!finance.isEmpty()) {
				rec.put("name", finance.get("name"));
				rec.put("rate", num(finance.get("rate")));
				rec.put("days", finance.get("days"));
			}
			term = (long) num(rec.get("days"));
			rec.put("startdate", start.toString());
			rec.put("enddate", start.plusDays(term).toString());
			rec.put("origin", money);
			break;
		case 7:
			// A card bill's reminder counts the days left to its payment date.
			Map<String, Object> credit = sub(rec, "credit");
			if (!credit.isEmpty()) {
				credit.put("countdown_days", ChronoUnit.DAYS.between(today, day(credit.get("payment_date"))));
			}
			break;
		case 9:
			attach(rec, "stock", "stocks", "stock_id");
			if (!rec.containsKey("amount")) {
				rec.put("amount", num(rec.get("count")));
				rec.put("principal", round(num(rec.get("count")) * num(rec.get("costStockPrices"))));
				opening(rec);
			}
			double current = num(sub(rec, "stock").get("current"));
			money = round(num(rec.get("amount")) * current);
			// As the detail reads them: price is the cost of one share, cost the principal.
			rec.put("cost", num(rec.get("principal")));
			rec.put("price", num(rec.get("amount")) == 0 ? 0 : round(num(rec.get("principal")) / num(rec.get("amount"))));
			rec.put("totalincome", round(money - num(rec.get("principal"))));
			rec.put("recordcount", trades(rec).size());
			break;
		case 11:
		case 13:
			if (t == 13 && !rec.containsKey("platformname")) {
				attach(rec, "platform", "p2p", "platform");
			}
			term = num(rec.get("days")) > 0 ? (long) num(rec.get("days"))
					: ChronoUnit.DAYS.between(start, start.plusMonths((long) num(rec.get("during"))));
			if (t == 13 && num(rec.get("p2ptype")) >= 100) {
				months(rec, start, money, today);
			}
			break;
		case 14:
			rec.put("allowmonth", rec.containsKey("monthlystatus") ? Boolean.TRUE.equals(rec.get("monthlystatus")) : num(rec.get("monthmoney")) > 0);
			rec.put("monthly", rec.containsKey("monthmoney") ? rec.get("monthmoney") : "");
			break;
		case 16:
			loan(rec, start, today);
			money = num(rec.get("money"));
			break;
		default:
			break;
		}
		rec.put("money", round(money));
		// The dashboard tile's title.
		rec.put("dash", title(rec));
		double rate = rate(rec);
		if (rate > 0 && t != 16) {
			double day = money * rate / 100 / 365;
			rec.put("dayearn", round(day));
			if (t != 1) {
				rec.put("perdaybonus", money(day));
			}
			if (term > 0) {
				LocalDate due = start.plusDays(term);
				rec.put("duedate", due.toString());
				rec.put("except", round(day * term));
				rec.put("total", round(money + day * term));
				rec.put("dued", today.isAfter(due));
				rec.put("duestring", today.isAfter(due) ? "已到期" : ChronoUnit.DAYS.between(today, due) + "天后到期");
			}
			if (t == 11 || t == 13) {
				rec.put("bonus", round(income(rec, start, today.minusDays(1))));
			}
		}
	}

	/** The app's month statuses (ModifyStatusClickListener) and their labels. */
	private static final Map<String, String> STATUS = new HashMap<String, String>();
	static {
		String[] pairs = { "nopayed", "未回", "payed", "已回", "overdue", "逾期", "transfer", "债权转让", "abort", "提前回款" };
		for (int k = 0; k < pairs.length; k += 2) {
			STATUS.put(pairs[k], pairs[k + 1]);
		}
	}

	/** The monthly plan of a custom P2P: interest every month, the principal with the last one. */
	@SuppressWarnings("unchecked")
	private static void months(Map<String, Object> rec, LocalDate start, double money, LocalDate today) {
		List<Object> months = (List<Object>) rec.get("months");
		int n = (int) Math.max(1, num(rec.get("during")) > 0 ? num(rec.get("during")) : Math.ceil(num(rec.get("days")) / 30));
		if (months == null) {
			months = new ArrayList<Object>();
			for (int i = 1; i <= n; i++) {
				LocalDate date = start.plusMonths(i);
				Map<String, Object> m = Accounts.pair("id", String.valueOf(i), "date", date.toString());
				m.put("base", money(i == n ? money : 0));
				m.put("bonus", money(money * num(rec.get("rate")) / 100 / 12));
				m.put("status", date.isAfter(today) ? "nopayed" : "payed");
				months.add(m);
			}
			rec.put("months", months);
		}
		double payed = 0;
		double paying = 0;
		for (Object o : months) {
			Map<String, Object> m = (Map<String, Object>) o;
			String status = String.valueOf(m.get("status"));
			boolean done = status.equals("payed") || status.equals("abort") || status.equals("transfer");
			m.put("statustext", STATUS.containsKey(status) ? STATUS.get(status) : "未回");
			double sum = num(m.get("base")) + num(m.get("bonus"));
			payed += done ? sum : 0;
			paying += done ? 0 : sum;
		}
		rec.put("payed", round(payed));
		rec.put("paying", round(paying));
		rec.put("lastbouns", round(paying - money));
	}

	/** A house loan: monthly payments (equal instalments, or equal principal when payid is 2). */
	private static void loan(Map<String, Object> rec, LocalDate start, LocalDate today) {
		double[] rest = { num(rec.get("origin1")), num(rec.get("origin2")) };
		double[] rates = { num(rec.get("rate1")) / 1200, num(rec.get("rate2")) / 1200 };
		int n = (int) Math.max(1, num(rec.get("month")));
		boolean equalPrincipal = num(rec.get("payid")) == 2;
		int payday = (int) Math.max(1, Math.min(28, num(rec.get("payday")) > 0 ? num(rec.get("payday")) : 15));
		double[] first = { rest[0], rest[1] };
		List<Object> plan = new ArrayList<Object>();
		double interest = 0;
		double payed = 0;
		double current = 0;
		double left = rest[0] + rest[1];
		int done = 0;
		for (int i = 1; i <= n; i++) {
			double base = 0;
			double part = 0;
			for (int k = 0; k < 2; k++) {
				double r = rates[k];
				double pay = equalPrincipal || r == 0 ? first[k] / n + rest[k] * r
						: first[k] * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
				part += rest[k] * r;
				base += pay - rest[k] * r;
				rest[k] -= pay - rest[k] * r;
			}
			LocalDate date = start.plusMonths(i).withDayOfMonth(payday);
			Map<String, Object> m = Accounts.pair("date", date.toString(), "money", round(base + part));
			m.put("compose", "本金" + money(base) + "+利息" + money(part));
			plan.add(m);
			interest += part;
			if (!date.isAfter(today)) {
				payed += base + part;
				left = rest[0] + rest[1];
				done = i;
			} else if (current == 0) {
				current = base + part;
			}
		}
		String[] cats = { "", "商业贷款", "公积金贷款", "组合贷款" };
		int cat = (int) Math.min(3, Math.max(0, num(rec.get("catid"))));
		Map<String, Object> loancat = Accounts.pair("name", cats[cat], "rate", num(rec.get("rate1")));
		loancat.put("rate2", num(rec.get("rate2")));
		rec.put("loancat", loancat);
		rec.put("permonthpay", plan);
		rec.put("total", round(first[0] + first[1] + interest));
		rec.put("interest", round(interest));
		rec.put("currentpay", round(current));
		rec.put("payedtotal", round(payed));
		rec.put("payeddue", done + "/" + n);
		rec.put("pay", equalPrincipal ? "等额本金" : "等额本息");
		rec.put("payday", payday);
		rec.put("paydaystring", "每月" + payday + "日还款");
		rec.put("money", round(left));
	}

	String title(Map<String, Object> rec) {
		int t = type(rec);
		String[] keys = { "", "moneyfund.name", "fund.name", "treasury.num", "bank.name", "name", "username", "bank",
				"bank", "stock.name", "bank.name", "title", "bank", "platform.name", "city", "bank", "loancat.name" };
		String key = t == 30 ? "jobber.name" : t < keys.length ? keys[t] : "";
		String value = "";
		if (key.contains(".")) {
			Object v = sub(rec, key.substring(0, key.indexOf('.'))).get(key.substring(key.indexOf('.') + 1));
			value = v == null ? "" : v.toString();
		} else if (!key.isEmpty() && rec.get(key) != null) {
			value = rec.get(key).toString();
		}
		if (t == 13 && value.isEmpty() && rec.get("platformname") != null) {
			value = rec.get("platformname").toString();
		}
		return value.isEmpty() ? label(t) : value;
	}

	/** The signed amount that counts toward the total, as the app's KPWealth.countTotalMoney. */
	static double signed(Map<String, Object> rec) {
		double money = num(rec.get("money"));
		switch (type(rec)) {
		case 6:
			return Boolean.TRUE.equals(rec.get("isborrow")) ? -money : money;
		case 7:
		case 8:
			return 0;
		case 15:
			return -Math.abs(money);
		case 16:
			return -num(rec.get("currentpay"));
		case 13:
			double p2ptype = num(rec.get("p2ptype"));
			return p2ptype < 100 ? money : p2ptype == 100 ? num(rec.get("paying")) : p2ptype == 101 ? money + num(rec.get("bonus")) : 0;
		default:
			return money;
		}
	}

	double total(String uid) {
		double sum = 0;
		for (Map<String, Object> rec : of(uid)) {
			sum += signed(rec);
		}
		return round(sum);
	}

	double income(String uid, LocalDate from, LocalDate to) {
		double sum = 0;
		for (Map<String, Object> rec : of(uid)) {
			sum += income(rec, from, to);
		}
		return sum;
	}

	Map<String, Object> totals(String uid) {
		LocalDate y = LocalDate.now().minusDays(1);
		return Accounts.pair("totalmoney", total(uid), "yesterdaybonus", round(income(uid, y, y)));
	}

	int rank(String uid) {
		int rank = 1;
		double mine = total(uid);
		for (String other : server.accounts.users.keySet()) {
			rank += total(other) > mine ? 1 : 0;
		}
		return rank;
	}

	private static int risk(Map<String, Object> rec) {
		int[] risks = { 0, 1, 2, 0, 0, 1, 2, 0, 0, 3, 0, 1, 0, 3, 0, 0, 0 };
		int t = type(rec);
		return t == 30 ? 3 : t < risks.length ? risks[t] : 0;
	}

	Map<String, Object> riskInfo(String uid) {
		double all = 0;
		double weighted = 0;
		for (Map<String, Object> rec : of(uid)) {
			double m = Math.max(0, signed(rec));
			all += m;
			weighted += m * risk(rec);
		}
		int level = all == 0 ? 1 : 1 + (int) Math.round(weighted / all / 3 * 4);
		String[] names = { "保守型", "稳健型", "平衡型", "成长型", "进取型" };
		Map<String, Object> m = Accounts.pair("level", level, "name", names[level - 1]);
		m.put("desc", "根据您的资产配置，您属于" + names[level - 1] + "投资者");
		return m;
	}

	private List<Map<String, Object>> trades(Map<String, Object> rec) {
		List<Map<String, Object>> list = trades.get(rec.get("id"));
		if (list == null) {
			list = new ArrayList<Map<String, Object>>();
			trades.put((String) rec.get("id"), list);
		}
		return list;
	}

	/** Records a buy (sign 1) or a sale (sign -1) of amount at price; cost is the money paid. */
	private Reply trade(Req r, String typeName, int sign, double amount, double cost, String date) {
		Map<String, Object> rec = find(r.p("uid"), typeName, r.p("wealthid"));
		if (rec == null) {
			return Reply.fail(-1, "资产不存在");
		}
		if (amount <= 0) {
			return Reply.fail(-1, "请输入数量");
		}
		if (sign < 0 && amount > num(rec.get("amount"))) {
			return Reply.fail(-1, "卖出数量超过持有数量");
		}
		apply(rec, entry(rec, sign, amount, cost, date.isEmpty() ? LocalDate.now().toString() : date), 1);
		return Reply.ok(rec);
	}

	/** A new trade of the record, first in its list. */
	private Map<String, Object> entry(Map<String, Object> rec, int sign, double amount, double cost, String date) {
		Map<String, Object> t = Accounts.pair("id", (long) nextId++, "date", date);
		t.put("amount", sign * amount);
		t.put("price", amount == 0 ? 0 : round(cost / amount));
		t.put("cost", sign * cost);
		trades(rec).add(0, t);
		return t;
	}

	/** The opening buy of the holding a stock or fund record is added with, so that its trades add up to the amount held. */
	private void opening(Map<String, Object> rec) {
		if (num(rec.get("amount")) > 0) {
			entry(rec, 1, num(rec.get("amount")), num(rec.get("principal")), start(rec).toString());
		}
	}

	private void apply(Map<String, Object> rec, Map<String, Object> trade, int sign) {
		double amount = num(rec.get("amount")) + sign * num(trade.get("amount"));
		double principal = num(rec.get("principal")) + sign * num(trade.get("cost"));
		rec.put("amount", amount);
		rec.put("principal", round(principal));
		recompute(rec);
	}

	private Reply removeTrade(Req r, String typeName) {
		Map<String, Object> rec = find(r.p("uid"), typeName, r.p("wealthid"));
		if (rec == null) {
			return Reply.fail(12, "资产不存在");
		}
		for (Iterator<Map<String, Object>> it = trades(rec).iterator(); it.hasNext();) {
			Map<String, Object> t = it.next();
			if (String.valueOf(t.get("id")).equals(r.p("recordid"))) {
				it.remove();
				apply(rec, t, -1);
				return Reply.ok(rec);
			}
		}
		return Reply.fail(-1, "记录不存在");
	}

	/** The start of the period (day, week, month) that holds d, and the label shown for it. */
	private static LocalDate period(LocalDate d, String cat) {
		return cat.equals("month") ? d.withDayOfMonth(1) : cat.equals("week") ? d.with(DayOfWeek.MONDAY) : d;
	}

	private static LocalDate next(LocalDate d, String cat) {
		return cat.equals("month") ? d.plusMonths(1) : cat.equals("week") ? d.plusWeeks(1) : d.plusDays(1);
	}

	private static String label(LocalDate d, String cat) {
		return cat.equals("month") ? d.toString().substring(0, 7) : d.toString();
	}

	private LocalDate firstStart(String uid) {
		LocalDate first = LocalDate.now();
		for (Map<String, Object> rec : of(uid)) {
			first = start(rec).isBefore(first) ? start(rec) : first;
		}
		return first;
	}

	/** Up to count periods before date (from today when date is empty), newest first. */
	private List<Object> incomes(String uid, String date, String cat, int count) {
		List<Object> out = new ArrayList<Object>();
		LocalDate from = day(date.length() == 7 ? date + "-01" : date);
		LocalDate p = from == null ? period(LocalDate.now(), cat) : period(from, cat);
		if (from != null) {
			p = cat.equals("month") ? p.minusMonths(1) : cat.equals("week") ? p.minusWeeks(1) : p.minusDays(1);
		}
		LocalDate first = period(firstStart(uid), cat);
		while (out.size() < count && !p.isBefore(first) && !of(uid).isEmpty()) {
			LocalDate end = next(p, cat).minusDays(1);
			double assets = 0;
			for (Map<String, Object> rec : of(uid)) {
				assets += start(rec).isAfter(end) ? 0 : signed(rec);
			}
			Map<String, Object> item = Accounts.pair("date", label(p, cat), "title", label(p, cat));
			item.put("bonus", round(income(uid, p, end)));
			item.put("total", money(assets));
			out.add(item);
			p = cat.equals("month") ? p.minusMonths(1) : cat.equals("week") ? p.minusWeeks(1) : p.minusDays(1);
		}
		return out;
	}

	private Map<String, Object> group(String title, double rate, List<Object> items) {
		Map<String, Object> m = Accounts.pair("title", title, "rate", money(rate));
		m.put("items", items);
		return m;
	}

	private static boolean equity(Map<String, Object> rec) {
		int t = type(rec);
		return t == 2 || t == 9 || t == 30;
	}

	private Map<String, Object> asset(String uid) {
		double total = 0;
		double debt = 0;
		double[] sums = new double[2];
		List<List<Object>> items = new ArrayList<List<Object>>();
		items.add(new ArrayList<Object>());
		items.add(new ArrayList<Object>());
		for (Map<String, Object> rec : of(uid)) {
			double m = type(rec) == 7 || type(rec) == 8 ? -Math.abs(num(rec.get("money"))) : signed(rec);
			if (m < 0) {
				debt += m;
				continue;
			}
			int k = equity(rec) ? 0 : 1;
			total += m;
			sums[k] += m;
			items.get(k).add(Accounts.pair("title", title(rec), "value", round(m)));
		}
		Map<String, Object> a = Accounts.pair("total", round(total), "debt", round(debt));
		a.put("stocktotal", round(sums[0]));
		a.put("nonstocktotal", round(sums[1]));
		a.put("stock", group("含股类资产", total == 0 ? 0 : sums[0] * 100 / total, items.get(0)));
		a.put("nonstock", group("非含股类资产", total == 0 ? 0 : sums[1] * 100 / total, items.get(1)));
		for (String[] c : new String[][] { { "days", "day" }, { "weeks", "week" }, { "months", "month" } }) {
			List<Object> bars = incomes(uid, "", c[1], 7);
			for (Object o : bars) {
				((Map<?, ?>) o).remove("total");
			}
			a.put(c[0], bars);
		}
		return a;
	}

	Map<String, Object> bonus(String uid) {
		LocalDate y = LocalDate.now().minusDays(1);
		double[] sums = new double[2];
		double[] principals = new double[2];
		List<List<Object>> items = new ArrayList<List<Object>>();
		items.add(new ArrayList<Object>());
		items.add(new ArrayList<Object>());
		for (Map<String, Object> rec : of(uid)) {
			int k = equity(rec) ? 0 : 1;
			double value = equity(rec) ? num(rec.get("totalincome")) : income(rec, start(rec), y);
			sums[k] += value;
			principals[k] += Math.max(0, signed(rec));
			items.get(k).add(Accounts.pair("title", title(rec), "value", round(value)));
		}
		Map<String, Object> b = Accounts.pair("accbonus", money(sums[0] + sums[1]), "total", round(sums[0] + sums[1]));
		b.put("stock", group("含股类资产", principals[0] == 0 ? 0 : sums[0] * 100 / principals[0], items.get(0)));
		b.put("nonstock", group("非含股类资产", principals[1] == 0 ? 0 : sums[1] * 100 / principals[1], items.get(1)));
		b.put("days", incomes(uid, "", "day", 5));
		b.put("weeks", incomes(uid, "", "week", 5));
		b.put("months", incomes(uid, "", "month", 5));
		return b;
	}

	private Map<String, Object> risk(String uid) {
		Map<String, Object> info = Accounts.pair("riskinfo", riskInfo(uid), "id", uid);
		double[] sums = new double[4];
		double all = 0;
		for (Map<String, Object> rec : of(uid)) {
			double m = Math.max(0, signed(rec));
			sums[risk(rec)] += m;
			all += m;
		}
		String[] names = { "无风险资产", "低风险资产", "中风险资产", "高风险资产" };
		List<Object> wealth = new ArrayList<Object>();
		for (int k = 0; k < 4 && all > 0; k++) {
			wealth.add(Accounts.pair("key", names[k], "value", money(sums[k] * 100 / all) + "%"));
		}
		return Accounts.pair("user", info, "wealth", wealth);
	}

	Map<String, Object> flex(String uid) {
		LocalDate today = LocalDate.now();
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		double ready = 0;
		double all = 0;
		for (Map<String, Object> rec : of(uid)) {
			int t = type(rec);
			double m = Math.max(0, signed(rec));
			all += m;
			LocalDate due = day(rec.get("duedate"));
			boolean instant = t == 1 || t == 10 || t == 12 || t == 14 && num(rec.get("housefundtype")) == 1 || t == 11 && due == null;
			if (m == 0 || !instant && due == null) {
				continue;
			}
			ready += instant ? m : 0;
			Map<String, Object> item = Accounts.pair("key", title(rec), "value", money(m));
			item.put("subvalue", instant ? "随时可取" : due + "到期");
			item.put("due", instant ? 0 : Math.max(0, ChronoUnit.DAYS.between(today, due)));
			item.put("id", rec.get("id"));
			item.put("type", t);
			items.add(item);
		}
		items.sort((a, b) -> Double.compare(num(a.get("due")), num(b.get("due"))));
		// rate is the 0..1 ratio the liquidity header's wave takes; the tips text gives it in percent.
		Map<String, Object> user = Accounts.pair("backmoney", money(ready), "rate", String.format("%.4f", all == 0 ? 0 : ready / all));
		user.put("fluxrityinfo", "可随时取用的资产占总资产的" + money(all == 0 ? 0 : ready * 100 / all) + "%");
		return Accounts.pair("wealth", items, "user", user);
	}

	private List<Object> dues(String uid) {
		Map<String, List<Object>> months = new TreeMap<String, List<Object>>();
		LocalDate today = LocalDate.now();
		for (Map<String, Object> rec : of(uid)) {
			LocalDate due = day(rec.get("duedate"));
			if (due == null) {
				continue;
			}
			String month = due.toString().substring(0, 7);
			if (!months.containsKey(month)) {
				months.put(month, new ArrayList<Object>());
			}
			long left = ChronoUnit.DAYS.between(today, due);
			Map<String, Object> e = Accounts.pair("id", rec.get("id"), "type", type(rec));
			e.put("title", title(rec));
			e.put("money", num(rec.get("money")));
			e.put("duedate", due.toString());
			e.put("process", left < 0 ? "已到期" : left == 0 ? "今天到期" : left + "天后到期");
			e.put("tags", label(type(rec)));
			months.get(month).add(e);
		}
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<String, List<Object>> m : months.entrySet()) {
			out.add(Accounts.pair("month", m.getKey(), "data", m.getValue()));
		}
		return out;
	}

	/** The records in the user's order, each with its category (catid, catname) for the grouped home list. */
	private List<Object> sorted(String uid) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(of(uid));
		list.sort((a, b) -> Double.compare(num(a.get("rank")), num(b.get("rank"))));
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> rec : list) {
			Map<String, Object> m = new LinkedHashMap<String, Object>(rec);
			m.put("catid", type(rec));
			m.put("catname", label(type(rec)));
			out.add(m);
		}
		return out;
	}

	/** Removes a record; it stays in the history of removed records until that is cleared. */
	void remove(String uid, Map<String, Object> rec) {
		of(uid).remove(rec);
		List<Object> history = removed.get(uid);
		if (history == null) {
			history = new ArrayList<Object>();
			removed.put(uid, history);
		}
		Map<String, Object> h = Accounts.pair("id", rec.get("id"), "type", rec.get("type"));
		h.put("money", rec.get("money"));
		h.put("title", title(rec));
		history.add(0, h);
	}

	List<Map<String, Object>> accounts(String uid) {
		List<Map<String, Object>> list = accounts.get(uid);
		if (list == null) {
			list = new ArrayList<Map<String, Object>>();
			accounts.put(uid, list);
		}
		return list;
	}

	void routes() {
		server.on("POST", "user/{uid}/addrecord", r -> {
			int t = typeOf(r.p("type"));
			Map<String, Object> content = Json.object(r.p("content"));
			if (t < 0 || content == null) {
				return Reply.fail(-1, "资产信息不完整");
			}
			return Reply.ok(add(r.p("uid"), t, content));
		});
		server.on("POST", "user/{uid}/updaterecord", r -> {
			Map<String, Object> rec = find(r.p("uid"), r.p("type"), r.p("id"));
			if (rec == null) {
				return Reply.fail(-1, "资产不存在");
			}
			if (!r.p("money").isEmpty()) {
				rec.put(type(rec) == 2 || type(rec) == 9 ? "amount" : type(rec) == 4 ? "origin" : "money", r.d("money"));
			}
			Map<String, Object> ext = Json.object(r.p("ext"));
			if (ext != null) {
				Map<String, Object> into = rec;
				if (ext.containsKey("monthid")) {
					for (Object m : rec.get("months") instanceof List ? (List<?>) rec.get("months") : new ArrayList<Object>()) {
						into = String.valueOf(((Map<?, ?>) m).get("id")).equals(String.valueOf(ext.get("monthid"))) ? (Map<String, Object>) m : into;
					}
					ext.remove("monthid");
				}
				if (ext.containsKey("type")) {
					ext.put("customtype", ext.remove("type"));
				}
				into.putAll(ext);
			}
			recompute(rec);
			return Reply.ok(rec);
		});
		server.on("POST", "user/{uid}/record", r -> {
			Map<String, Object> rec = find(r.p("uid"), r.p("type"), r.p("id"));
			if (rec == null) {
				return Reply.fail(-1, "资产不存在");
			}
			recompute(rec);
			return Reply.ok(rec);
		});
		server.on("POST", "user/{uid}/delrecord", r -> {
			Map<String, Object> rec = find(r.p("uid"), r.p("type"), r.p("id"));
			if (rec == null) {
				return Reply.fail(-1, "资产不存在");
			}
			remove(r.p("uid"), rec);
			return Reply.ok(null);
		});
		server.on("POST", "user/{uid}/removewealthlist", r -> Reply.ok(removed.containsKey(r.p("uid")) ? removed.get(r.p("uid")) : new ArrayList<Object>()));
		server.on("POST", "user/{uid}/removewealth", r -> {
			List<Object> history = removed.get(r.p("uid"));
			if (history == null || !history.removeIf(h -> r.p("id").equals(((Map<?, ?>) h).get("id"))
					&& r.p("type").equals(name((int) num(((Map<?, ?>) h).get("type")))))) {
				return Reply.fail(-1, "记录不存在");
			}
			trades.remove(r.p("id"));
			return Reply.ok(null);
		});
		server.on("POST", "user/{uid}/records", r -> {
			List<Object> uploaded = Json.array(r.p("records"));
			for (Object o : uploaded == null ? new ArrayList<Object>() : uploaded) {
				Map<String, Object> rec = (Map<String, Object>) o;
				Map<String, Object> known = find(r.p("uid"), "", String.valueOf(rec.get("id")));
				if (known != null) {
					known.putAll(rec);
					recompute(known);
				} else if (!name(type(rec)).isEmpty()) {
					Map<String, Object> content = new LinkedHashMap<String, Object>(rec);
					content.remove("type");
					content.remove("id");
					add(r.p("uid"), type(rec), content);
				}
			}
			for (Map<String, Object> rec : of(r.p("uid"))) {
				recompute(rec);
			}
			Reply reply = Reply.ok(sorted(r.p("uid")));
			reply.ext = totals(r.p("uid"));
			return reply;
		});
		server.on("POST", "user/{uid}/syncrank", r -> {
			String[] pairs = r.p("rank").split(";");
			for (int k = 0; k < pairs.length; k++) {
				Map<String, Object> rec = find(r.p("uid"), "", pairs[k].split("\\|")[0]);
				if (rec != null) {
					rec.put("rank", k);
				}
			}
			return Reply.ok(null);
		});
		server.on("POST", "user/{uid}/accounts", r -> Reply.ok(accounts(r.p("uid"))));
		server.on("POST", "user/{uid}/delaccount", r -> {
			String id = r.p("accountid");
			if (!accounts(r.p("uid")).removeIf(a -> id.equals(a.get("accountid")) && r.p("type").equals(String.valueOf(a.get("type"))))) {
				return Reply.fail(-1, "账户不存在");
			}
			for (Map<String, Object> rec : new ArrayList<Map<String, Object>>(of(r.p("uid")))) {
				if (id.equals(rec.get("accountid"))) {
					remove(r.p("uid"), rec);
				}
			}
			return Reply.ok(null);
		});
		server.on("POST", "user/{uid}/totalwealth", r -> Reply.ok(totals(r.p("uid"))));
		server.on("POST", "user/{uid}/asset", r -> Reply.ok(asset(r.p("uid"))));
		server.on("POST", "user/{uid}/bonus", r -> Reply.ok(bonus(r.p("uid"))));
		server.on("POST", "user/{uid}/risk", r -> Reply.ok(risk(r.p("uid"))));
		server.on("POST", "user/{uid}/fluxrity", r -> Reply.ok(flex(r.p("uid"))));
		server.on("POST", "user/{uid}/duewealth", r -> Reply.ok(dues(r.p("uid"))));
		server.on("POST", "user/{uid}/dailybonus", r -> Reply.ok(incomes(r.p("uid"), r.p("date"), r.p("cat").isEmpty() ? "day" : r.p("cat"), 30)));
		server.on("POST", "user/{uid}/daybonus", r -> {
			String date = r.p("date");
			LocalDate from = day(date.length() == 7 ? date + "-01" : date);
			if (from == null) {
				return Reply.fail(-1, "日期错误");
			}
			LocalDate to = date.length() == 7 ? from.plusMonths(1).minusDays(1) : from;
			List<Object> out = new ArrayList<Object>();
			for (Map<String, Object> rec : of(r.p("uid"))) {
				if (!start(rec).isAfter(to)) {
					Map<String, Object> item = Accounts.pair("title", title(rec), "date", date);
					item.put("bonus", round(income(rec, from, to)));
					item.put("total", money(num(rec.get("money"))));
					out.add(item);
				}
			}
			return Reply.ok(out);
		});
		server.on("POST", "user/{uid}/mock", r -> {
			for (Map<String, Object> demo : server.catalog.list("demo")) {
				add(r.p("uid"), typeOf((String) demo.get("type")), server.catalog.copy(sub(demo, "content")));
			}
			return Reply.ok(null);
		});
		server.on("POST", "user/{uid}/stock/{wealthid}/records", r -> {
			Map<String, Object> rec = find(r.p("uid"), "STOCK", r.p("wealthid"));
			return rec == null ? Reply.fail(12, "资产不存在") : Reply.ok(trades(rec));
		});
		server.on("POST", "user/{uid}/fund/{wealthid}/records", r -> {
			Map<String, Object> rec = find(r.p("uid"), "FUND", r.p("wealthid"));
			return rec == null ? Reply.fail(12, "资产不存在") : Reply.ok(trades(rec));
		});
		server.on("POST", "user/{uid}/stock/{wealthid}/buy", r -> trade(r, "STOCK", 1, r.d("amount"), r.d("amount") * r.d("price"), r.p("date")));
		server.on("POST", "user/{uid}/stock/{wealthid}/sale", r -> trade(r, "STOCK", -1, r.d("amount"), r.d("amount") * r.d("price"), r.p("date")));
		server.on("POST", "user/{uid}/fund/{wealthid}/buy", r -> {
			Map<String, Object> c = Json.object(r.p("content"));
			return c == null ? Reply.fail(-1, "请输入份额") : trade(r, "FUND", 1, num(c.get("amount")), num(c.get("applymoney")), String.valueOf(c.get("date")));
		});
		server.on("POST", "user/{uid}/fund/{wealthid}/sale", r -> {
			Map<String, Object> c = Json.object(r.p("content"));
			return c == null ? Reply.fail(-1, "请输入份额") : trade(r, "FUND", -1, num(c.get("amount")), num(c.get("applymoney")), String.valueOf(c.get("date")));
		});
		server.on("POST", "user/{uid}/stock/{wealthid}/records/{recordid}/remove", r -> removeTrade(r, "STOCK"));
		server.on("POST", "user/{uid}/fund/{wealthid}/records/{recordid}/remove", r -> removeTrade(r, "FUND"));
		server.on("POST", "borrow/notice", r -> {
			Map<String, Object> rec = find(r.p("uid"), "BORROW", r.p("borrowid"));
			if (rec == null) {
				return Reply.fail(-1, "借款不存在");
			}
			String mobile = String.valueOf(rec.get("mobile"));
			return mobile.matches("\\+?\\d{5,}") ? Reply.ok(Accounts.pair("mobile", mobile, "sendtime", Accounts.now()))
					: Reply.fail(-1, "对方手机号不正确");
		});
		server.on("POST", "creadit/pay", r -> {
			for (Map<String, Object> rec : of(r.p("uid"))) {
				if ((type(rec) == 7 || type(rec) == 8) && (r.p("creaditcardid").equals(rec.get("id")) || r.p("creaditid").equals(rec.get("billid")))) {
					rec.put("paystatus", (int) r.d("pay"));
					sub(rec, "credit").put("is_pay", (int) r.d("pay"));
					return Reply.ok(rec);
				}
			}
			return Reply.fail(-1, "账单不存在");
		});
	}
}
