// Part of the backend replacement for tests and the start (not the product's server): the
// account-binding flows (bank card, housing fund, brokerage, credit-card mailbox) and their
// verify-code images.
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;

/**
 * A bind checks the login the form sent against the fields the list item asks for. When the item
 * says "sms": true, the first request without a code is answered with the SMS status (4 for
 * banks, 8 for brokers) and a code kept under "uid:item id"; the request with that code finishes.
 * A finished bind adds a bound account and the records it brings: only a login that data.json's
 * "logins" list holds for the item passes, and its balance (or its bills) is what the records get.
 * <p>
 * As the app's util/CryptoUtil agrees: the login fields (username, password, email ...) arrive
 * AES/ECB/PKCS5-encrypted under CryptoUtil.KEY, Base64-encoded; they are decrypted where a value is
 * read. As util/ImageLoader2 agrees: a code image comes with a Set-Cookie session and shows the
 * code issued for it, and a typed code ("vercode") only counts when it is that code, sent back
 * under that session's Cookie.
 */
final class Binds {
	private final BackendServer server;
	private final Wealths wealths;
	/** "uid:type:login" to the account id already bound for that login */
	private final Map<String, String> bound = new HashMap<String, String>();
	/** credit-card mailbox accounts by id: email, status, cards */
	private final Map<String, Map<String, Object>> mailboxes = new HashMap<String, Map<String, Object>>();
	/** credit-card mailbox accounts by id to the card codes whose bills their login holds */
	private final Map<String, List<?>> cardsOf = new HashMap<String, List<?>>();
	/** the sessions handed out with code images and code requests ("JSESSIONID=...") */
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private int nextAccount = 1;

	Binds(BackendServer server) {
		this.server = server;
		this.wealths = server.wealths;
	}

	/** Null to go on; else the reply that asks for the SMS code or refuses a wrong one. */
	private Reply sms(Req r, Map<String, Object> item, String code, int status) {
		String key = r.p("uid") + ":" + item.get("id");
		if (!Boolean.TRUE.equals(item.get("sms"))) {
			return null;
		}
		if (code.isEmpty()) {
			server.newCode(key);
			return Reply.fail(status, "请输入短信验证码").cookie(session());
		}
		if (!code.equals(server.codes.get(key))) {
			return Reply.fail(-1, "短信验证码错误");
		}
		server.codes.remove(key);
		return null;
	}

	private String session() {
		String session = "JSESSIONID=" + server.token();
		sessions.add(session);
		return session;
	}

	/** Null to go on; else the refusal of a typed code that its session's image did not show. */
	private Reply expired(Req r) {
		if (r.p("vercode").isEmpty()) {
			return null;
		}
		if (!sessions.contains(r.cookie)) {
			return Reply.fail(-1, "验证码已过期,请刷新");
		}
		return r.p("vercode").equals(server.codes.get(r.cookie)) ? null : Reply.fail(-1, "验证码错误");
	}

	/**
	 * The entry of data.json's "logins" for item id of list whose login fields all equal the
	 * request's values, decrypted (the housing fund's name, "user", comes as typed); else null.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> login(Req r, String list, Object id) {
		for (Map<String, Object> entry : server.catalog.list("logins")) {
			boolean match = list.equals(entry.get("list")) && String.valueOf(id).equals(entry.get("id"));
			for (Map.Entry<String, Object> f : ((Map<String, Object>) entry.get("login")).entrySet()) {
				match = match && f.getValue().equals("user".equals(f.getKey()) ? r.p("user") : plain(r.p(f.getKey())));
			}
			if (match) {
				return entry;
			}
		}
		return null;
	}

	/** An encrypted login field in plain text ("" when it does not decrypt). */
	static String plain(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cn.torvarex.util.CryptoUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/** The label of the first field of item's form (list key) whose request value keyOf names is empty. */
	@SuppressWarnings("unchecked")
	private static String missing(Req r, Map<String, Object> item, String key, Function<Map<String, Object>, String> keyOf) {
		Object list = item.get(key);
		for (Map<String, Object> f : list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<Map<String, Object>>()) {
			String name = keyOf.apply(f);
			if (name != null && !name.isEmpty() && r.p(name).isEmpty()) {
				return f.get("name") + "不能为空";
			}
		}
		return null;
	}

	private static Function<Map<String, Object>, String> by(final String field, final String... pairs) {
		return f -> {
			for (int k = 0; k < pairs.length; k += 2) {
				if (pairs[k].equals(String.valueOf(f.get(field)))) {
					return pairs[k + 1];
				}
			}
			return null;
		};
	}

	/** The account bound for this login, added to the user's accounts the first time. */
	private String account(String uid, int type, String title, String login) {
		String key = uid + ":" + type + ":" + login;
		String id = bound.get(key);
		if (id == null || !hasAccount(uid, id)) {
			id = "A" + nextAccount++;
			bound.put(key, id);
			Map<String, Object> a = Accounts.pair("title", title, "type", type);
			a.put("accountid", id);
			wealths.accounts(uid).add(a);
		}
		return id;
	}

	private boolean hasAccount(String uid, String id) {
		for (Map<String, Object> a : wealths.accounts(uid)) {
			if (id.equals(a.get("accountid"))) {
				return true;
			}
		}
		return false;
	}

	private List<Object> recordsOf(String uid, String accountid) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> rec : wealths.of(uid)) {
			if (accountid.equals(rec.get("accountid"))) {
				out.add(rec);
			}
		}
		return out;
	}

	/** The record of this account, or a new one of type made from content. */
	private Map<String, Object> record(String uid, String accountid, int type, Map<String, Object> content) {
		List<Object> list = recordsOf(uid, accountid);
		if (!list.isEmpty()) {
			@SuppressWarnings("unchecked")
			Map<String, Object> rec = (Map<String, Object>) list.get(0);
			return rec;
		}
		content.put("accountid", accountid);
		return wealths.add(uid, type, content);
	}

	@SuppressWarnings("unchecked")
	private static void history(Map<String, Object> rec) {
		List<Object> history = (List<Object>) rec.get("histroy");
		String today = LocalDate.now().toString();
		if (history != null && (history.isEmpty() || !today.equals(((Map<?, ?>) history.get(0)).get("date")))) {
			history.add(0, Accounts.pair("date", today, "money", rec.get("money")));
		}
	}

	/** A code image; a request under a known session keeps it, any other gets a new one. */
	private Reply captcha(Req r) throws Exception {
		String session = sessions.contains(r.cookie) ? r.cookie : session();
		return BackendServer.png(server.newCode(session)).cookie(session + "; Path=/");
	}

	void routes() {
		for (String path : new String[] { "bankcard/authCode", "stockjobber/authCode", "creadit/authCode", "housefund/authCode" }) {
			server.on("GET", path, this::captcha);
		}
		server.on("POST", "bankcard/bindaccount", r -> {
			Map<String, Object> bank = server.catalog.find("banks", "id", r.p("bank"));
			if (bank == null) {
				return Reply.fail(-1, "暂不支持该银行");
			}
			String empty = missing(r, bank, "items", by("type", "0", "username", "1", "password", "2", "vercode"));
			if (plain(r.p("username")).isEmpty() || plain(r.p("password")).isEmpty() || empty != null) {
				return Reply.fail(-1, empty != null ? empty : "请输入账号和密码");
			}
			Map<String, Object> login = login(r, "banks", bank.get("id"));
			Reply ask = expired(r) != null ? expired(r) : login == null ? Reply.fail(-1, "账号或密码错误") : sms(r, bank, r.p("smscode"), 4);
			if (ask != null) {
				return ask;
			}
			String id = account(r.p("uid"), 10, (String) bank.get("name"), plain(r.p("username")));
			// bank is find()'s copy, this record's own: the list's item stays as it is
			bank.put("updated", true);
			Map<String, Object> content = Accounts.pair("bank", bank, "card", "");
			content.put("money", login.get("balance"));
			content.put("histroy", new ArrayList<Object>());
			Map<String, Object> rec = record(r.p("uid"), id, 10, content);
			history(rec);
			List<Object> data = new ArrayList<Object>();
			data.add(Accounts.pair("wealthid", rec.get("id"), "accountid", id));
			return Reply.ok(data);
		});
		BackendServer.Handler bankRefresh = r -> {
			Map<String, Object> rec = wealths.find(r.p("uid"), "BANKCARD", r.p("wealthid"));
			if (rec == null) {
				return Reply.fail(-1, "银行卡不存在");
			}
			if (r.params.containsKey("password") && r.p("password").isEmpty()) {
				return Reply.fail(-1, "请输入密码");
			}
			Map<String, Object> bank = server.catalog.find("banks", "id", String.valueOf(Wealths.sub(rec, "bank").get("id")));
			Reply ask = bank == null ? null : sms(r, bank, r.p("smscode"), 4);
			if (ask != null) {
				return ask;
			}
			history(rec);
			return Reply.ok(rec);
		};
		server.on("POST", "bankcard/resetaccount", bankRefresh);
		server.on("POST", "bankcard/checkaccount", bankRefresh);
		// The app sends this beside every new bind (and after two idle minutes); the SMS code a
		// bind issues is one-time and replaced by the next, so nothing pending is dropped here: the
		// two requests may arrive in either order.
		server.on("POST", "bankcard/cancel", r -> Reply.ok(null));
		server.on("POST", "housefund/bindaccount", r -> {
			Map<String, Object> city = server.catalog.find("housefunds", "id", r.p("cityid"));
			if (city == null) {
				return Reply.fail(-1, "暂不支持该城市");
			}
			String empty = missing(r, city, "infos", by("param", "account", "account", "password", "password", "name", "user", "number", "idcard", "vercode", "vercode"));
			if (empty != null || expired(r) != null) {
				return empty != null ? Reply.fail(-1, empty) : expired(r);
			}
			Map<String, Object> login = login(r, "housefunds", city.get("id"));
			if (login == null) {
				return Reply.fail(-1, "账号或密码错误");
			}
			String id = account(r.p("uid"), 14, city.get("city") + "公积金", plain(r.p("account")) + r.p("user") + plain(r.p("idcard")));
			Map<String, Object> content = Accounts.pair("city", city.get("city"), "user", r.p("user"));
			content.put("housefundtype", 0);
			content.put("money", login.get("balance"));
			content.put("housefund", city);
			content.put("histroy", new ArrayList<Object>());
			Map<String, Object> rec = record(r.p("uid"), id, 14, content);
			history(rec);
			return Reply.ok(rec);
		});
		server.on("POST", "housefund/checkaccount", r -> {
			Map<String, Object> rec = wealths.find(r.p("uid"), "HOUSEFUND", r.p("id"));
			if (rec == null) {
				return Reply.fail(-1, "公积金账户不存在");
			}
			history(rec);
			return Reply.ok(rec);
		});
		server.on("POST", "stockjobber/bindaccount", r -> {
			Map<String, Object> jobber = server.catalog.find("jobbers", "id", r.p("jobberid"));
			if (jobber == null) {
				return Reply.fail(-1, "暂不支持该券商");
			}
			String empty = missing(r, jobber, "items", f -> Wealths.num(f.get("type")) == 2 ? "username" : (String) f.get("param"));
			if (r.p("username").isEmpty() || empty != null) {
				return Reply.fail(-1, empty != null ? empty : "请输入账号");
			}
			Map<String, Object> login = login(r, "jobbers", jobber.get("id"));
			Reply ask = expired(r) != null ? expired(r) : login == null ? Reply.fail(-1, "账号或密码错误") : sms(r, jobber, r.p("sms"), 8);
			if (ask != null) {
				return ask;
			}
			String id = account(r.p("uid"), 30, (String) jobber.get("name"), r.p("username"));
			Map<String, Object> content = Accounts.pair("jobber", jobber, "account", Accounts.pair("accountid", id, "name", r.p("username")));
			content.put("utime", Accounts.now());
			content.put("money", login.get("balance"));
			record(r.p("uid"), id, 30, content);
			Reply reply = Reply.ok(Accounts.pair("accountid", id, "jobberid", r.p("jobberid")));
			reply.msg = "授权成功";
			return reply;
		});
		BackendServer.Handler jobberRefresh = r -> {
			List<Object> list = recordsOf(r.p("uid"), r.p("accountid"));
			if (list.isEmpty()) {
				return Reply.fail(-1, "证券账户不存在");
			}
			if (r.params.containsKey("password") && r.p("password").isEmpty()) {
				return Reply.fail(-1, "请输入密码");
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> rec = (Map<String, Object>) list.get(0);
			Map<String, Object> jobber = server.catalog.find("jobbers", "id", String.valueOf(Wealths.sub(rec, "jobber").get("id")));
			Reply ask = jobber == null ? null : sms(r, jobber, r.p("sms"), 8);
			if (ask != null) {
				return ask;
			}
			rec.put("utime", Accounts.now());
			return Reply.ok(r.params.containsKey("password") ? new ArrayList<Object>(wealths.of(r.p("uid"))) : list);
		};
		server.on("POST", "stockjobber/checkaccount", jobberRefresh);
		server.on("POST", "stockjobber/reauthaccount", jobberRefresh);
		server.on("POST", "creadit/regemailaccount", r -> {
			String email = plain(r.p("email"));
			Map<String, Object> mail = server.catalog.find("mails", "code", email.substring(email.indexOf('@') + 1));
			if (!email.contains("@") || mail == null) {
				return Reply.fail(-1, "暂不支持该邮箱");
			}
			if (r.p("passwd").isEmpty()) {
				return Reply.fail(-1, "请输入邮箱密码");
			}
			if (Boolean.TRUE.equals(mail.get("vercode")) && r.p("vercode").isEmpty()) {
				return Reply.fail(4, "请输入验证码").cookie(session());
			}
			Map<String, Object> login = login(r, "mails", mail.get("code"));
			Reply refused = expired(r) != null ? expired(r) : login == null ? Reply.fail(-1, "账号或密码错误") : null;
			if (refused != null) {
				return refused;
			}
			String id = account(r.p("uid"), 7, email, email);
			cardsOf.put(id, (List<?>) login.get("bills"));
			Map<String, Object> box = Accounts.pair("id", id, "email", email);
			box.put("status", 0);
			box.put("cards", 0);
			mailboxes.put(id, box);
			return Reply.ok(box);
		});
		server.on("POST", "creadit/querystatus", r -> {
			if (!r.p("wealthid").isEmpty()) {
				Map<String, Object> rec = wealths.find(r.p("uid"), "CREADIT", r.p("wealthid"));
				return rec == null ? Reply.fail(-1, "账单不存在") : Reply.ok(rec);
			}
			Map<String, Object> box = mailboxes.get(r.p("accountid"));
			if (box == null || !hasAccount(r.p("uid"), r.p("accountid"))) {
				return Reply.fail(-1, "邮箱账户不存在");
			}
			int status = (int) Wealths.num(box.get("status"));
			if (status < 3) {
				box.put("status", 3);
			} else if (status == 3) {
				String email = (String) box.get("email");
				int cards = 0;
				for (Map<String, Object> bill : server.catalog.list("creditbills")) {
					if (email.endsWith("@" + bill.get("mail")) && cardsOf.get(r.p("accountid")).contains(bill.get("code"))) {
						Map<String, Object> content = server.catalog.copy(bill);
						content.remove("mail");
						content.put("from", email);
						content.put("accountid", r.p("accountid"));
						wealths.add(r.p("uid"), 7, content);
						cards++;
					}
				}
				box.put("cards", cards);
				box.put("status", cards > 0 ? 6 : 5);
			}
			return Reply.ok(new LinkedHashMap<String, Object>(box));
		});
	}
}
