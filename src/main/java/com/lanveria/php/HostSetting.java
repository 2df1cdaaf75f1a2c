package com.lanveria.php;

/**
 * The one setting that points the app at this machine: the system property
 * {@code lanveria.port=<PORT>}. When it is set, every HTTP URL of the app goes to
 * http://127.0.0.1:PORT with its own path and query, and every socket connection to 127.0.0.1
 * (its own port kept); when it is not set, the code's own addresses stand.
 */
public final class HostSetting {
	public static final String PROPERTY = "lanveria.port";

	private HostSetting() {
	}

	private static String port() {
		String port = System.getProperty(PROPERTY);
		return port == null || port.trim().length() == 0 ? null : port.trim();
	}

	/** The URL to open for url: rewritten to 127.0.0.1 when the setting is on. */
	public static String url(String url) {
		String port = port();
		int scheme = url == null ? -1 : url.indexOf("://");
		if (port == null || scheme < 0) {
			return url;
		}
		int path = url.indexOf('/', scheme + 3);
		int query = url.indexOf('?', scheme + 3);
		int rest = path < 0 ? query : query < 0 ? path : Math.min(path, query);
		return "http://127.0.0.1:" + port + (rest < 0 ? "/" : url.substring(rest));
	}

	/** The host to connect a socket to: 127.0.0.1 when the setting is on. */
	public static String socketHost(String host) {
		return port() == null ? host : "127.0.0.1";
	}
}
