/*
 * Holds the game server host and port in static fields with defaults, shared by all callers; each
 * setter changes the value for every later read.
 */
package com.dorraro.socket;

public class ServerAddress {

	private static String serverHost = "203.0.113.10";
	private static int serverPort = 14000;

	public static void setServerHost(String serverHost) {
		ServerAddress.serverHost = serverHost;
	}

	public static void setServerPort(int serverPort) {
		ServerAddress.serverPort = serverPort;
	}

	public static int getServerPort() {
		return serverPort;
	}

	public static String getServerHost() {
		return serverHost;
	}
}
