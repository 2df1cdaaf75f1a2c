package com.lanveria.encry;

import java.util.Map;

import org.json.JSONObject;

/**
 * JSON text of a map, keys in the map's order, nested maps as objects.
 */
public class MyJson {
	private final Map map;

	public MyJson(Map map) {
		this.map = map;
	}

	@Override
	public String toString() {
		return new JSONObject(map).toString();
	}
}
