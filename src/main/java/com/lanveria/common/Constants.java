/*
 * Shared string separators and numeric chip amounts used across the app, some set in a static
 * block.
 */
package com.lanveria.common;

public class Constants
{
  public static String CHANNEL_NAME;
  public static final String COLON = ":";
  public static final String DASH = "-";
  public static final String DOLLAR = "$";
  public static final String HASH = "#";
  /**
   * Chip amounts (blinds and money thresholds), not durations.
   */
  public static long SIZE_1K = 1000L;
  public static long SIZE_20K = 20000L;
  public static final String SLASH = "/";
  public static final String SPACE = " ";
  public static long SIZE_200K;
  public static long SIZE_25M;
  public static long SIZE_300M;
  public static long SIZE_500K;
  public static long SIZE_5M;
  public static long SIZE_10K = 10000L;

  /**
   * Runs once when the class loads, so SIZE_25M is 5 * 5,000,000 = 25,000,000 and SIZE_300M is 60
   * * 5,000,000 = 300,000,000.
   */
  static
  {
    CHANNEL_NAME = "tencent";
    SIZE_5M = 5000000L;
    SIZE_25M = 5L * SIZE_5M;
    SIZE_300M = 60L * SIZE_5M;
    SIZE_200K = 200000L;
    SIZE_500K = 500000L;
  }
}
