package com.lanveria.encry;

import java.util.Map;

/**
 * The text whose MD5 is a request's "sig": every entry as key=value in the map's own order
 * (a nested map joined the same way in its place), then the mtkey.
 */
public class Joins {
	public static String joins(Map params, String mtkey) {
		return join(params) + mtkey;
	}

	private static String join(Map map) {
		StringBuilder text = new StringBuilder();
		for (Object o : map.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			Object v = e.getValue();
			text.append(e.getKey()).append('=').append(v instanceof Map ? join((Map) v) : String.valueOf(v)).append('&');
		}
		return text.toString();
	}
}
