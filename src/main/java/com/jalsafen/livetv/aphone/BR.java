/*
 * Holds fixed integer identifiers, numbered from zero, for three named entries.
 */
package com.jalsafen.livetv.aphone;

public class BR {
  public static final int _all = 0;

  public static final int leaderboardlist = 1;

  public static final int user = 2;
}
