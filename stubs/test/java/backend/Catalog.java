// Part of the backend replacement for tests and the start (not the product's server): the list
// and query endpoints, answered by searching the lists of backend/data.json.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;

/**
 * Image fields in the data file start with "@IMG@", which is replaced by the server's image base
 * when an item is handed out (web page fields: "@H5@", by its h5 base). Items are handed out as
 * copies, so records never change the lists.
 */
final class Catalog {
	private final BackendServer server;

	Catalog(BackendServer server) {
		this.server = server;
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> list(String name) {
		Object v = server.data.get(name);
		return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<Map<String, Object>>();
	}

	/** A copy of the item of list whose field key equals value, or null. */
	Map<String, Object> find(String list, String key, String value) {
		for (Map<String, Object> item : list(list)) {
			if (String.valueOf(item.get(key)).equals(value)) {
				return copy(item);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	<T> T copy(T v) {
		if (v instanceof Map) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				m.put(e.getKey(), copy(e.getValue()));
			}
			return (T) m;
		}
		if (v instanceof List) {
			List<Object> a = new ArrayList<Object>();
			for (Object o : (List<Object>) v) {
				a.add(copy(o));
			}
			return (T) a;
		}
		if (v instanceof String && ((String) v).startsWith("@IMG@")) {
			return (T) (server.imageBase() + ((String) v).substring(5));
		}
		if (v instanceof String && ((String) v).startsWith("@H5@")) {
			return (T) (server.h5Base() + ((String) v).substring(4));
		}
		return v;
	}

	/** Copies of the items whose named fields contain key (all items for an empty key). */
	List<Object> search(String list, String key, String... fields) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> item : list(list)) {
			if (matches(item, key, fields)) {
				out.add(copy(item));
			}
		}
		return out;
	}

	static boolean matches(Map<String, Object> item, String key, String... fields) {
		if (key.isEmpty()) {
			return true;
		}
		for (String f : fields) {
			Object v = item.get(f);
			if (v != null && v.toString().toLowerCase().contains(key.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/** The page of size (default 20) starting at offset. */
	static List<Object> page(List<Object> items, String offset, String size) {
		int from = (int) Math.max(0, Wealths.num(offset));
		int n = size.isEmpty() ? 20 : (int) Wealths.num(size);
		return new ArrayList<Object>(items.subList(Math.min(from, items.size()), Math.min(from + n, items.size())));
	}

	/**
	 * A paged query's reply: an empty page carries no data, which the lists (finance, fund, stock,
	 * platform products) read as "nothing (more) found" rather than as an empty result.
	 */
	static Reply found(List<Object> page) {
		return Reply.ok(page.isEmpty() ? null : page);
	}

	private List<Object> where(String list, String key, boolean flag) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> item : list(list)) {
			if (Boolean.TRUE.equals(item.get(key)) == flag) {
				out.add(copy(item));
			}
		}
		return out;
	}

	private Map<String, Object> platform(String id) {
		return find("platforms", "id", id);
	}

	/** Every product of every platform, each with its platform's id, name and logo. */
	@SuppressWarnings("unchecked")
	private List<Object> products(String platformId, String categoryId) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> p : list("platforms")) {
			if (!platformId.isEmpty() && !platformId.equals(String.valueOf(p.get("id")))) {
				continue;
			}
			for (Map<String, Object> c : (List<Map<String, Object>>) p.get("categorys")) {
				if (!categoryId.isEmpty() && !categoryId.equals(String.valueOf(c.get("id")))) {
					continue;
				}
				Object items = c.get("products");
				for (Map<String, Object> item : items == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) items) {
					Map<String, Object> product = copy(item);
					Map<String, Object> owner = new LinkedHashMap<String, Object>();
					owner.put("id", p.get("id"));
					owner.put("name", p.get("name"));
					owner.put("avter", copy(p.get("avter")));
					product.put("platformid", p.get("id"));
					product.put("platform", owner);
					out.add(product);
				}
			}
		}
		return out;
	}

	@SuppressWarnings("unchecked")
	private static void sortBy(List<Object> items, final String key) {
		if (key.isEmpty()) {
			return;
		}
		items.sort((a, b) -> Double.compare(Wealths.num(wealthOf(b).get(key)), Wealths.num(wealthOf(a).get(key))));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> wealthOf(Object product) {
		Object w = ((Map<String, Object>) product).get("wealth");
		return w instanceof Map ? (Map<String, Object>) w : (Map<String, Object>) product;
	}

	private static Map<String, Object> section(String name, int type, List<Object> items) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("category", name);
		m.put("type", type);
		m.put("data", items);
		return m;
	}

	void routes() {
		server.on("GET", "deposit/rate", r -> Reply.ok(copy(server.data.get("depositrates"))));
		server.on("GET", "treasury/query", r -> Reply.ok(search("treasuries", "")));
		server.on("GET", "bankcard/banklist", r -> Reply.ok(search("banks", "")));
		server.on("GET", "stockjobber/list", r -> Reply.ok(search("jobbers", "")));
		server.on("GET", "creadit/maillist", r -> Reply.ok(search("mails", "")));
		server.on("POST", "houseloan/rates", r -> Reply.ok(copy(server.data.get("houseloanrates"))));
		server.on("GET", "finance/banklist", r -> {
			List<Object> banks = new ArrayList<Object>();
			for (Map<String, Object> b : list("financebanks")) {
				Map<String, Object> bank = copy(b);
				int count = 0;
				for (Map<String, Object> f : list("finances")) {
					count += b.get("bank").equals(f.get("bank")) ? 1 : 0;
				}
				bank.put("financeCount", count);
				banks.add(bank);
			}
			return Reply.ok(banks);
		});
		server.on("POST", "finance/query", r -> {
			List<Object> out = new ArrayList<Object>();
			for (Object f : search("finances", r.p("key"), "name", "bank", "category")) {
				if (r.p("bank").isEmpty() || r.p("bank").equals(((Map<?, ?>) f).get("bank"))) {
					out.add(f);
				}
			}
			return found(page(out, r.p("index"), r.p("page")));
		});
		server.on("POST", "fund/hot", r -> Reply.ok(where("funds", "hot", true)));
		server.on("POST", "fund/query", r -> found(page(search("funds", r.p("key"), "name", "code", "alias"), r.p("offset"), r.p("page"))));
		server.on("POST", "moneyfund/query", r -> Reply.ok(search("moneyfunds", r.p("key"), "name", "code", "alias")));
		server.on("POST", "stock/hot", r -> Reply.ok(where("stocks", "hot", true)));
		server.on("POST", "stock/query", r -> found(page(search("stocks", r.p("key"), "name", "code", "symbol"), r.p("offset"), r.p("page"))));
		server.on("GET", "p2p/platforms", r -> Reply.ok(search("p2p", r.p("key"), "name", "alias")));
		server.on("GET", "housefund/citylist", r -> Reply.ok(search("housefunds", r.p("key"), "city", "alias")));
		server.on("POST", "wealthplatform/query", r -> {
			List<Object> out = search("platforms", r.p("key"), "name", "alias");
			for (Object p : out) {
				((Map<?, ?>) p).remove("categorys");
			}
			return Reply.ok(out);
		});
		server.on("POST", "wealthplatform/{platformid}/categorys", r -> {
			Map<String, Object> p = platform(r.p("platformid"));
			if (p == null) {
				return Reply.fail(-1, "平台不存在");
			}
			for (Object c : (List<?>) p.get("categorys")) {
				((Map<?, ?>) c).remove("products");
			}
			return Reply.ok(p.get("categorys"));
		});
		server.on("POST", "wealthplatform/{platformid}/category/{categoryid}/wealths", r -> {
			List<Object> out = products(r.p("platformid"), r.p("categoryid"));
			sortBy(out, r.p("key"));
			return found(page(out, r.p("start"), r.p("page")));
		});
		server.on("POST", "wealthplatform/product/query", r -> {
			List<Object> out = new ArrayList<Object>();
			for (Object p : products("", "")) {
				if (matches(wealthOf(p), r.p("key"), "name", "alias") || matches(((Map<String, Object>) p), r.p("key"), "category")) {
					out.add(p);
				}
			}
			return found(page(out, r.p("start"), r.p("page")));
		});
		server.on("POST", "globalsearch", r -> {
			String key = r.p("key");
			List<Object> result = new ArrayList<Object>();
			result.add(section("货币基金", 1, search("moneyfunds", key, "name", "code", "alias")));
			result.add(section("基金", 2, search("funds", key, "name", "code", "alias")));
			result.add(section("银行理财", 5, search("finances", key, "name", "bank")));
			result.add(section("股票", 9, search("stocks", key, "name", "code", "symbol")));
			result.add(section("P2P平台", 13, search("p2p", key, "name", "alias")));
			List<Object> products = new ArrayList<Object>();
			for (Object p : products("", "")) {
				if (matches(wealthOf(p), key, "name", "alias")) {
					products.add(p);
				}
			}
			result.add(section("交易所理财", 100, products));
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("key", key);
			m.put("result", result);
			return Reply.ok(m);
		});
	}
}
