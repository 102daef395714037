// Part of the backend replacement for tests and the start (not the product's server): users and
// sessions, SMS codes, messages, news, the score store, ads, version check and logs.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;

/**
 * Users are kept as the JSON object the app parses (KPUser); passwords and WeChat openids are kept
 * beside them. Message states and likes are kept per uid, score-task records per uid and task key.
 */
final class Accounts {
	private final BackendServer server;
	final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> openids = new HashMap<String, String>();
	/** session token to uid */
	final Map<String, String> sessions = new HashMap<String, String>();
	/** uid to message id to status (1 read, 2 removed) */
	private final Map<String, Map<String, Integer>> messageStates = new HashMap<String, Map<String, Integer>>();
	private final Set<String> likes = new HashSet<String>();
	private final Map<String, Integer> upcounts = new HashMap<String, Integer>();
	/** uid + ":" + task key to that task's records */
	private final Map<String, List<Object>> taskRecords = new HashMap<String, List<Object>>();
	/** uid to the time of its last session start */
	private final Map<String, String> sessionStarts = new HashMap<String, String>();
	private int nextId = 10001;
	int logs;

	Accounts(BackendServer server) {
		this.server = server;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	Map<String, Object> user(String uid) {
		return users.get(uid);
	}

	private Map<String, Object> byMobile(String mobile) {
		for (Map<String, Object> u : users.values()) {
			if (!mobile.isEmpty() && mobile.equals(u.get("mobile"))) {
				return u;
			}
		}
		return null;
	}

	private Map<String, Object> create(int type) {
		Map<String, Object> u = new LinkedHashMap<String, Object>();
		String id = String.valueOf(nextId++);
		u.put("id", id);
		u.put("nick", "");
		u.put("type", type);
		u.put("avter", "");
		u.put("mobile", "");
		u.put("level", 1);
		u.put("score", 0);
		u.put("back", 0);
		u.put("tags", type == 0 ? "guest" : "user");
		users.put(id, u);
		return u;
	}

	/** The user as sent, with the totals, risk and analysis figures computed from the records. */
	@SuppressWarnings("unchecked")
	Map<String, Object> out(Map<String, Object> u) {
		String uid = (String) u.get("id");
		Wealths w = server.wealths;
		Map<String, Object> m = new LinkedHashMap<String, Object>(u);
		Map<String, Object> risk = w.riskInfo(uid);
		m.put("totalmoney", w.total(uid));
		m.put("risk", risk);
		m.put("rank", pair("rank", w.rank(uid), "total", users.size()));
		List<Object> info = new ArrayList<Object>();
		info.add(pair("label", "资产", "value", Wealths.money(w.total(uid))));
		info.add(pair("label", "收益", "value", w.bonus(uid).get("accbonus")));
		info.add(pair("label", "流动性", "value", Wealths.money(Wealths.num(((Map<String, Object>) w.flex(uid).get("user")).get("rate")) * 100) + "%"));
		info.add(pair("label", "风险", "value", risk.get("level") + "#" + risk.get("name")));
		Set<Object> kinds = new HashSet<Object>();
		for (Map<String, Object> rec : w.of(uid)) {
			kinds.add(rec.get("type"));
		}
		Map<String, Object> suggest = pair("label", kinds.isEmpty() ? "添加资产" : "资产配置建议",
				"hint", kinds.size() < 3 ? "资产种类较少，建议分散配置" : "资产配置较为均衡");
		suggest.put("rate", Math.min(100, kinds.size() * 20));
		m.put("gather", pair("suggest", suggest, "info", info));
		return m;
	}

	static Map<String, Object> pair(String k1, Object v1, String k2, Object v2) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(k1, v1);
		m.put(k2, v2);
		return m;
	}

	private Reply loggedIn(Map<String, Object> u) {
		String token = server.token();
		sessions.put(token, (String) u.get("id"));
		return Reply.ok(out(u)).cookie(token);
	}

	private boolean codeOk(String mobile, String code) {
		return !code.isEmpty() && code.equals(server.codes.get(mobile));
	}

	/** Adds score to the user, as a record of task key when the task allows more today. */
	private Map<String, Object> award(String uid, String key) {
		Map<String, Object> u = user(uid);
		Map<String, Object> task = task(key);
		if (u == null || task == null) {
			return null;
		}
		List<Object> records = records(uid, key);
		int score = (int) Wealths.num(task.get("score"));
		if (score * (records.size() + 1) <= Wealths.num(task.get("maxscore"))) {
			records.add(pair("createtime", now(), "score", score));
			int total = (int) Wealths.num(u.get("score")) + score;
			u.put("score", total);
			u.put("level", total / 100 + 1);
		}
		return pair("score", u.get("score"), "level", u.get("level"));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> task(String key) {
		for (Map<String, Object> group : server.catalog.list("tasks")) {
			for (Map<String, Object> t : (List<Map<String, Object>>) group.get("tasks")) {
				if (key.equals(t.get("key"))) {
					return t;
				}
			}
		}
		return null;
	}

	/** Today's records of a task (all of them for tasks of type 1, which are done once). */
	private List<Object> records(String uid, String key) {
		String today = now().substring(0, 10);
		List<Object> list = taskRecords.get(uid + ":" + key);
		if (list == null) {
			list = new ArrayList<Object>();
			taskRecords.put(uid + ":" + key, list);
		}
		Map<String, Object> task = task(key);
		if (task != null && Wealths.num(task.get("type")) != 1) {
			list.removeIf(r -> !String.valueOf(((Map<?, ?>) r).get("createtime")).startsWith(today));
		}
		return list;
	}

	private List<Object> messages(String uid, long since) throws Exception {
		List<Object> out = new ArrayList<Object>();
		Map<String, Integer> states = messageStates.get(uid);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (Map<String, Object> m : server.catalog.list("messages")) {
			Integer state = states == null ? null : states.get(String.valueOf(m.get("id")));
			// A removed message is no longer listed.
			if (state != null && state == 2 || state == null && f.parse((String) m.get("createtime")).getTime() / 1000 <= since) {
				continue;
			}
			Map<String, Object> msg = server.catalog.copy(m);
			msg.put("status", state == null ? 0 : state);
			out.add(msg);
		}
		return out;
	}

	private Reply markMessage(Req r, int status) {
		if (server.catalog.find("messages", "id", r.p("msgid")) == null) {
			return Reply.fail(-1, "消息不存在");
		}
		Map<String, Integer> states = messageStates.get(r.p("uid"));
		if (states == null) {
			states = new HashMap<String, Integer>();
			messageStates.put(r.p("uid"), states);
		}
		states.put(r.p("msgid"), status);
		return Reply.ok(null);
	}

	private Map<String, Object> news(Map<String, Object> item, String uid) {
		Map<String, Object> n = server.catalog.copy(item);
		String id = String.valueOf(n.get("id"));
		Integer ups = upcounts.get(id);
		n.put("upcount", (int) Wealths.num(n.get("upcount")) + (ups == null ? 0 : ups));
		n.put("uped", likes.contains(id + ":" + uid));
		n.put("shareurl", server.h5Base() + "/post.php?id=" + id + "&from=weixin");
		return n;
	}

	/** api.weixin.qq.com's two calls (not in the envelope), should a test route them here. */
	Reply wechat(String path, Req r) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		if (path.equals("oauth2/access_token")) {
			m.put("access_token", "at-" + r.p("code"));
			m.put("openid", "wx-" + r.p("code"));
			m.put("refresh_token", "rt-" + r.p("code"));
		} else if (path.equals("userinfo")) {
			m.put("openid", r.p("openid"));
			m.put("nickname", "微信用户" + r.p("openid"));
			m.put("headimgurl", server.imageBase() + "wx/" + r.p("openid") + ".png");
		} else {
			return null;
		}
		Reply reply = new Reply();
		reply.raw = Json.write(m).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		reply.type = "application/json";
		return reply;
	}

	void routes() {
		server.on("POST", "reqcode", r -> {
			if (!r.p("mobile").matches("1\\d{10}")) {
				return Reply.fail(-1, "手机号格式不正确");
			}
			server.newCode(r.p("mobile"));
			return Reply.ok(null);
		});
		server.on("POST", "checkAccount", r -> {
			Reply reply = Reply.ok(null);
			reply.errorCode = byMobile(r.p("phone")) == null ? 1001 : 0;
			return reply;
		});
		server.on("POST", "userreg", r -> {
			String mobile = r.p("mobile");
			if (!codeOk(mobile, r.p("code"))) {
				return Reply.fail(-1, "验证码错误");
			}
			if (byMobile(mobile) != null) {
				return Reply.fail(-1, "该手机号已注册");
			}
			if (r.p("pwd").length() < 6) {
				return Reply.fail(-1, "密码至少6位");
			}
			Map<String, Object> u = user(r.p("uid"));
			if (u == null || !"".equals(u.get("mobile")) || Wealths.num(u.get("type")) != 0) {
				u = create(1);
			}
			u.put("type", 1);
			u.put("mobile", mobile);
			u.put("nick", mobile.substring(0, 3) + "****" + mobile.substring(7));
			u.put("tags", "user");
			passwords.put((String) u.get("id"), r.p("pwd"));
			server.codes.remove(mobile);
			award((String) u.get("id"), "register");
			return loggedIn(u);
		});
		server.on("POST", "login", r -> {
			Map<String, Object> u = byMobile(r.p("phone"));
			if (u == null) {
				return Reply.fail(-1, "账号不存在");
			}
			if (!r.p("pwd").equals(passwords.get(u.get("id")))) {
				return Reply.fail(-1, "密码错误");
			}
			return loggedIn(u);
		});
		server.on("POST", "resetpwd", r -> {
			Map<String, Object> u = byMobile(r.p("mobile"));
			if (!codeOk(r.p("mobile"), r.p("code"))) {
				return Reply.fail(-1, "验证码错误");
			}
			if (u == null) {
				return Reply.fail(-1, "账号不存在");
			}
			if (r.p("pwd").length() < 6) {
				return Reply.fail(-1, "密码至少6位");
			}
			passwords.put((String) u.get("id"), r.p("pwd"));
			server.codes.remove(r.p("mobile"));
			return loggedIn(u);
		});
		server.on("POST", "changepwd", r -> {
			if (!passwords.containsKey(r.p("uid"))) {
				return Reply.fail(-1, "请先登录");
			}
			if (r.p("pwd").length() < 6) {
				return Reply.fail(-1, "密码至少6位");
			}
			passwords.put(r.p("uid"), r.p("pwd"));
			return Reply.ok(null);
		});
		server.on("POST", "guestreg", r -> {
			Map<String, Object> u = user(r.p("uid"));
			return Reply.ok(out(u != null ? u : create(0)));
		});
		server.on("POST", "bindaccount", r -> {
			String key = r.p("target") + ":" + r.p("openid");
			String uid = openids.get(key);
			Map<String, Object> u = uid != null ? user(uid) : user(r.p("uid"));
			if (u == null) {
				u = create(3);
			}
			if (uid == null && Wealths.num(u.get("type")) != 1) {
				u.put("type", 3);
				u.put("nick", r.p("nick"));
				u.put("avter", r.p("avter"));
			}
			openids.put(key, (String) u.get("id"));
			return loggedIn(u);
		});
		BackendServer.Handler profile = r -> {
			Map<String, Object> u = user(r.p("uid"));
			if (u == null) {
				return Reply.fail(-1, "用户不存在");
			}
			Map<String, Object> info = Json.object(r.p("info"));
			if (info != null) {
				for (String k : new String[] { "nick", "avter", "tags" }) {
					if (info.containsKey(k)) {
						u.put(k, String.valueOf(info.get(k)));
					}
				}
			}
			return Reply.ok(out(u));
		};
		server.on("POST", "user/{uid}", profile);
		// The latest version, named only to an app whose device header reports another one.
		server.on("POST", "versionupdo", r -> {
			Map<String, Object> app = server.catalog.copy((Map<String, Object>) server.data.get("app"));
			Map<String, Object> device = Json.object(r.device);
			if (device != null && app.get("version").equals(device.get("appversion"))) {
				return Reply.ok(null);
			}
			app.put("url", server.h5Base() + "/download/" + app.get("version") + "kopak.apk");
			return Reply.ok(app);
		});
		for (String log : new String[] { "log/activedevice", "log/event", "log/actionio" }) {
			server.on("POST", log, r -> {
				logs++;
				return Reply.ok(null);
			});
		}
		// A session start answers with the app config (KPConfig): the newest post's time and how
		// many posts came after this user's previous session start.
		server.on("POST", "log/startsession", r -> {
			logs++;
			String since = sessionStarts.containsKey(r.p("uid")) ? sessionStarts.get(r.p("uid")) : "";
			sessionStarts.put(r.p("uid"), now());
			int count = 0;
			String newest = "";
			for (Map<String, Object> n : server.catalog.list("news")) {
				String time = String.valueOf(n.get("createtime"));
				count += time.compareTo(since) > 0 ? 1 : 0;
				newest = time.compareTo(newest) > 0 ? time : newest;
			}
			return Reply.ok(pair("timestamp", newest, "newpostcount", count));
		});
		server.on("POST", "daily/adv", r -> {
			String today = now().substring(0, 10);
			for (Map<String, Object> ad : server.catalog.list("ads")) {
				if (String.valueOf(ad.get("date")).compareTo(today) > 0) {
					continue;
				}
				// timestamp is the "date" of the reply that brought the ad: epoch milliseconds.
				String shown = r.p("timestamp").matches("\\d{10,}")
						? new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(r.p("timestamp")))) : r.p("timestamp");
				if (String.valueOf(ad.get("id")).equals(r.p("advid")) && today.equals(shown)) {
					return Reply.fail(1, "");
				}
				Map<String, Object> m = pair("id", ad.get("id"), "url", ad.get("url"));
				m.put("avter", server.imageBase() + "ad/" + ad.get("id") + ".png");
				return Reply.ok(m);
			}
			return Reply.fail(1, "");
		});
		server.on("GET", "messages", r -> Reply.ok(messages(r.p("uid"), (long) r.d("timestamp"))));
		server.on("POST", "msgcenter/{msgid}/read", r -> markMessage(r, 1));
		server.on("POST", "msgcenter/{msgid}/remove", r -> markMessage(r, 2));
		server.on("POST", "community/hotwind", r -> {
			List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(server.catalog.list("news"));
			all.sort((a, b) -> String.valueOf(b.get("createtime")).compareTo(String.valueOf(a.get("createtime"))));
			List<Object> out = new ArrayList<Object>();
			int size = r.p("page").isEmpty() ? 20 : (int) r.d("page");
			for (Map<String, Object> n : all) {
				if (out.size() < size && (r.p("timestamp").isEmpty() || String.valueOf(n.get("createtime")).compareTo(r.p("timestamp")) < 0)) {
					out.add(news(n, r.p("uid")));
				}
			}
			return Reply.ok(out);
		});
		server.on("POST", "community/{postid}", r -> {
			Map<String, Object> n = server.catalog.find("news", "id", r.p("postid"));
			return n == null ? Reply.fail(-1, "文章不存在") : Reply.ok(news(n, r.p("uid")));
		});
		server.on("POST", "community/{newsid}/up", r -> {
			String id = r.p("newsid");
			if (server.catalog.find("news", "id", id) == null) {
				return Reply.fail(-1, "文章不存在");
			}
			if (!likes.add(id + ":" + r.p("uid"))) {
				return Reply.fail(11, "已赞过");
			}
			upcounts.put(id, upcounts.containsKey(id) ? upcounts.get(id) + 1 : 1);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("upcount", news(server.catalog.find("news", "id", id), r.p("uid")).get("upcount"));
			Map<String, Object> score = award(r.p("uid"), "like");
			if (score != null) {
				m.put("user", score);
			}
			return Reply.ok(m);
		});
		server.on("POST", "scorestore/today", r -> {
			Map<String, Object> u = user(r.p("uid"));
			List<Object> groups = new ArrayList<Object>();
			for (Map<String, Object> g : server.catalog.list("tasks")) {
				Map<String, Object> group = server.catalog.copy(g);
				for (Object t : (List<?>) group.get("tasks")) {
					((Map<String, Object>) t).put("records", records(r.p("uid"), String.valueOf(((Map<?, ?>) t).get("key"))));
				}
				groups.add(group);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			if (u != null) {
				m.put("user", pair("id", u.get("id"), "score", u.get("score")));
			}
			m.put("tasks", groups);
			m.put("activitys", server.catalog.copy(server.data.get("activitys")));
			return Reply.ok(m);
		});
		server.on("POST", "scorestore/genLoginUrl", r -> user(r.p("uid")) == null ? Reply.fail(-1, "请先登录")
				: Reply.ok(pair("url", server.h5Base() + "/credit/login.php?uid=" + r.p("uid"), "uid", r.p("uid"))));
		server.on("POST", "scorestore/doshare", r -> {
			Map<String, Object> score = award(r.p("uid"), "share");
			return score == null ? Reply.fail(-1, "请先登录") : Reply.ok(pair("user", score, "target", r.p("target")));
		});
	}
}
