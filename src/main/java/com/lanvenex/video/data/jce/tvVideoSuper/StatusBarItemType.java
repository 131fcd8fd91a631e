/*
 * Defines the status bar item kinds as enum-style constants, each with a label and an integer
 * code, registered by slot in the static values array. getCode exposes the code, and fromCode maps
 * a code back to its constant by scanning that array. Lookup therefore depends on every slot being
 * filled.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import java.io.Serializable;

public final class StatusBarItemType implements Serializable
{
  private static final long serialVersionUID = 0L;
  /**
   * Codes equal slots up to CLOUD_GAME at 21, then skip 22 and 23. GAME_CONTROLLER has slot 22 but
   * code 24, and the last constant, KIDS_VIP, has code 26.
   */
  private int code;
  private String label = new String();
  /**
   * Declared before the constants so that it exists when their constructors run. Its length of 25
   * matches slots 0 to 24, and each slot is filled. fromCode relies on this, because a null entry
   * would throw when it calls getCode.
   */
  private static StatusBarItemType[] values = new StatusBarItemType[25];
  public static final StatusBarItemType ERROR = new StatusBarItemType(0, 0, "ERROR");
  public static final StatusBarItemType SEARCH = new StatusBarItemType(1, 1, "SEARCH");
  public static final StatusBarItemType MULTI_MODE = new StatusBarItemType(2, 2, "MULTI_MODE");
  public static final StatusBarItemType AD = new StatusBarItemType(3, 3, "AD");
  public static final StatusBarItemType MESSAGE = new StatusBarItemType(4, 4, "MESSAGE");
  public static final StatusBarItemType TIME_AND_LOGO = new StatusBarItemType(5, 5, "TIME_AND_LOGO");
  public static final StatusBarItemType VOICE = new StatusBarItemType(6, 6, "VOICE");
  public static final StatusBarItemType VCOIN = new StatusBarItemType(7, 7, "VCOIN");
  public static final StatusBarItemType LOGIN = new StatusBarItemType(8, 8, "LOGIN");
  public static final StatusBarItemType SVIP = new StatusBarItemType(9, 9, "SVIP");
  public static final StatusBarItemType SMALL_SVIP = new StatusBarItemType(10, 10, "SMALL_SVIP");
  public static final StatusBarItemType HOME = new StatusBarItemType(11, 11, "HOME");
  public static final StatusBarItemType WEATHER = new StatusBarItemType(12, 12, "WEATHER");
  public static final StatusBarItemType NET = new StatusBarItemType(13, 13, "NET");
  public static final StatusBarItemType USB = new StatusBarItemType(14, 14, "USB");
  public static final StatusBarItemType APP_LOGO = new StatusBarItemType(15, 15, "APP_LOGO");
  public static final StatusBarItemType ELDER_MAIN_MULTI_MODE = new StatusBarItemType(16, 16, "ELDER_MAIN_MULTI_MODE");
  public static final StatusBarItemType ELDER_MAIN_TITLE = new StatusBarItemType(17, 17, "ELDER_MAIN_TITLE");
  public static final StatusBarItemType BATTERY = new StatusBarItemType(18, 18, "BATTERY");
  public static final StatusBarItemType BLUETOOTH = new StatusBarItemType(19, 19, "BLUETOOTH");
  public static final StatusBarItemType LAUNCHER_FUN = new StatusBarItemType(20, 20, "LAUNCHER_FUN");
  public static final StatusBarItemType CLOUD_GAME = new StatusBarItemType(21, 21, "CLOUD_GAME");
  public static final StatusBarItemType GAME_CONTROLLER = new StatusBarItemType(22, 24, "GAME_CONTROLLER");
  public static final StatusBarItemType ME = new StatusBarItemType(23, 25, "ME");
  public static final StatusBarItemType KIDS_VIP = new StatusBarItemType(24, 26, "KIDS_VIP");

  /**
   * Stores the code and label, then places the constant at values[slot]. Reusing a slot would
   * replace the earlier constant and hide it from fromCode.
   */
  private StatusBarItemType(int slot, int code, String label)
  {
    this.label = label;
    this.code = code;
    values[slot] = this;
  }

  @Override
  public String toString()
  {
    return this.label;
  }

  public int getCode()
  {
    return this.code;
  }

  /**
   * Scans the slots in order and returns the first constant whose code matches. For example,
   * fromCode(25) reaches slot 23 and returns ME. A code with no constant, such as 22, falls
   * through to assert false. That throws AssertionError only when assertions are enabled;
   * otherwise the method returns null.
   */
  public static StatusBarItemType fromCode(int code)
  {
    for (int i = 0; i < values.length; i++)
    {
      if (values[i].getCode() == code)
        return values[i];
    }
    assert false;
    return null;
  }
}
