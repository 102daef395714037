// Part of the backend replacement for tests and the start (not the product's server): a tiny JSON
// reader and writer, so the server runs as a plain JVM program without android classes.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects read as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. Strings may be
 * quoted with ' as well, since the app sends values like {'ext':'..'}, or not quoted at all, as
 * the dates in {'duedate':2024-06-05}.
 */
final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	static Object parse(String text) {
		Json p = new Json(text);
		Object v = p.value();
		p.ws();
		if (p.i != text.length()) {
			throw p.error();
		}
		return v;
	}

	/** The parsed object, or null when the text is empty or not a JSON object. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> object(String text) {
		try {
			Object v = text == null || text.trim().isEmpty() ? null : parse(text);
			return v instanceof Map ? (Map<String, Object>) v : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	static List<Object> array(String text) {
		try {
			Object v = text == null || text.trim().isEmpty() ? null : parse(text);
			return v instanceof List ? (List<Object>) v : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("bad JSON at " + i);
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
	}

	private Object value() {
		ws();
		if (i >= s.length()) {
			throw error();
		}
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			i++;
			ws();
			if (s.charAt(i) == '}') {
				i++;
				return m;
			}
			while (true) {
				ws();
				String k = string();
				ws();
				expect(':');
				m.put(k, value());
				ws();
				if (s.charAt(i++) == '}') {
					return m;
				}
				if (s.charAt(i - 1) != ',') {
					throw error();
				}
			}
		}
		if (c == '[') {
			List<Object> a = new ArrayList<Object>();
			i++;
			ws();
			if (s.charAt(i) == ']') {
				i++;
				return a;
			}
			while (true) {
				a.add(value());
				ws();
				if (s.charAt(i++) == ']') {
					return a;
				}
				if (s.charAt(i - 1) != ',') {
					throw error();
				}
			}
		}
		if (c == '"' || c == '\'') {
			return string();
		}
		int start = i;
		while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
			i++;
		}
		String w = s.substring(start, i);
		if (w.equals("true") || w.equals("false")) {
			return Boolean.valueOf(w);
		}
		if (w.equals("null")) {
			return null;
		}
		try {
			// Unlike standard JSON, a word here is read by Double.valueOf, so forms such as NaN,
			// Infinity, a leading plus sign or a trailing d or f also come back as numbers.
			return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
		} catch (NumberFormatException e) {
			if (w.isEmpty()) {
				throw error();
			}
			return w;
		}
	}

	private void expect(char c) {
		if (i >= s.length() || s.charAt(i) != c) {
			throw error();
		}
		i++;
	}

	private String string() {
		char q = s.charAt(i);
		if (q != '"' && q != '\'') {
			throw error();
		}
		i++;
		StringBuilder b = new StringBuilder();
		while (true) {
			char c = s.charAt(i++);
			if (c == q) {
				return b.toString();
			}
			if (c == '\\') {
				c = s.charAt(i++);
				switch (c) {
				case 'n': b.append('\n'); break;
				case 't': b.append('\t'); break;
				case 'r': b.append('\r'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
				// An unknown escape keeps its character, so a backslash before x gives x, where
				// standard JSON accepts only its fixed set of escapes.
				default: b.append(c);
				}
			} else {
				// Raw control characters inside a string are kept as they are, where standard JSON
				// would reject them.
				b.append(c);
			}
		}
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v) {
		if (v == null) {
			b.append("null");
		} else if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first) {
					b.append(',');
				}
				first = false;
				quote(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			for (int k = 0; k < ((List<?>) v).size(); k++) {
				if (k > 0) {
					b.append(',');
				}
				write(b, ((List<?>) v).get(k));
			}
			b.append(']');
		} else if (v instanceof Double || v instanceof Float) {
			double d = ((Number) v).doubleValue();
			b.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
		} else if (v instanceof Number || v instanceof Boolean) {
			b.append(v);
		} else {
			quote(b, v.toString());
		}
	}

	private static void quote(StringBuilder b, String s) {
		b.append('"');
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '"': b.append("\\\""); break;
			case '\\': b.append("\\\\"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (c < 0x20) {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
		}
		b.append('"');
	}
}
