/*
 * Defines a fixed set of poster layout constants in the style of an enum class. Each constant
 * carries an integer code and a display label, and the private constructor records it in the
 * static values array at the slot it is given. Slot and code match for the first fifteen constants
 * only. From W700PH56 on, codes run ahead of slots and later jump twice. toString returns the
 * label, so printing a constant shows its PT_ string.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import java.io.Serializable;

public final class PosterType implements Serializable
{
  private static final long serialVersionUID = 0L;
  /**
   * Wire value of the constant, which differs from the slot once the offsets begin. For example,
   * W700PH56 sits in slot 15 but carries code 16, and no constant carries code 15.
   */
  private int code;
  private String label = new String();
  /**
   * Must stay declared above the constants, because static fields initialize in textual order. If
   * the array were created after them, each constructor would store into a null array and class
   * initialization would fail. Its length of 61 covers slots 0 through 60. A new constant with
   * slot 61 or higher would throw ArrayIndexOutOfBoundsException while the class loads.
   */
  private static PosterType[] values = new PosterType[61];
  /**
   * Slot 0 and code 0 both belong to this error entry, and every constant that follows has a code
   * at least as large as its slot.
   */
  public static final PosterType ERROR = new PosterType(0, 0, "PT_ERROR");
  public static final PosterType W556H312 = new PosterType(1, 1, "PT_W556H312");

  public static final PosterType W556H312_MAIN_TEXT_CENTER = new PosterType(2, 2, "PT_W556H312_MAIN_TEXT_CENTER");
  public static final PosterType W556TH40PH312TH224 = new PosterType(3, 3, "PT_W556TH40PH312TH224");
  public static final PosterType W556PH312TH148 = new PosterType(4, 4, "PT_W556PH312TH148");

  public static final PosterType W556H260 = new PosterType(5, 5, "PT_W556H260");
  public static final PosterType W408H364 = new PosterType(6, 6, "PT_W408H364");
  public static final PosterType W408H230 = new PosterType(7, 7, "PT_W408H230");
  public static final PosterType W408PH230TH96 = new PosterType(8, 8, "PT_W408PH230TH96");

  public static final PosterType W260PH364TH96 = new PosterType(9, 9, "PT_W260PH364TH96");
  public static final PosterType W260PH364TH48 = new PosterType(10, 10, "PT_W260PH364TH48");
  public static final PosterType W854H480 = new PosterType(11, 11, "PT_W854H480");
  public static final PosterType W332PH187TH96 = new PosterType(12, 12, "PT_W332PH187TH96");

  public static final PosterType W460PH260TH48 = new PosterType(13, 13, "PT_W460PH260TH48");
  public static final PosterType W408PH230TH144 = new PosterType(14, 14, "PT_W408PH230TH144");
  /**
   * First constant whose code is one past its slot. Every later constant keeps at least this
   * offset, so a code can no longer be used as an index into values.
   */
  public static final PosterType W700PH56 = new PosterType(15, 16, "PT_W700PH56");
  public static final PosterType W400PH60 = new PosterType(16, 17, "PT_W400PH60");

  public static final PosterType W1740PH102 = new PosterType(17, 18, "PT_W1740PH102");
  public static final PosterType W408PH230TH96_PRE_COLUMN = new PosterType(18, 19, "PT_W408PH230TH96_PRE_COLUMN");
  public static final PosterType W852H260 = new PosterType(19, 20, "PT_W852H260");
  public static final PosterType W852H230 = new PosterType(20, 21, "PT_W852H230");

  public static final PosterType W852H364 = new PosterType(21, 22, "PT_W852H364");
  public static final PosterType W332PH187TH96_HISTORY = new PosterType(22, 23, "PT_W332PH187TH96_HISTORY");
  public static final PosterType W1740H160 = new PosterType(23, 24, "PT_W1740H160");
  public static final PosterType W408PH230TH238 = new PosterType(24, 25, "PT_W408PH230TH238");

  public static final PosterType W260H164 = new PosterType(25, 26, "PT_W260H164");
  public static final PosterType W350H490 = new PosterType(26, 27, "PT_350x490");
  public static final PosterType W225H315 = new PosterType(27, 28, "PT_W225H315");
  public static final PosterType W556H312_SONG_MENU = new PosterType(28, 29, "PT_W556H312_SONG_MENU");

  public static final PosterType W408H230_MAIN_TEXT_CENTER = new PosterType(29, 30, "PT_W408H230_MAIN_TEXT_CENTER");
  public static final PosterType W340H140 = new PosterType(30, 31, "PT_W340H140");
  public static final PosterType W408H230TH96_CIRCLE = new PosterType(31, 32, "PT_W408H230TH96_CIRCLE");
  public static final PosterType W260H364_CIRCLE = new PosterType(32, 33, "PT_W260H364_CIRCLE");

  public static final PosterType W852H187 = new PosterType(33, 34, "PT_W852H187");
  public static final PosterType W408H408 = new PosterType(34, 35, "PT_W408H408");
  public static final PosterType W1074H604 = new PosterType(35, 36, "PT_W1074H604");
  public static final PosterType W220H308_FOREGROUND = new PosterType(36, 37, "PT_W220H308_FOREGROUND");

  public static final PosterType W556H312TH144 = new PosterType(37, 38, "PT_W556H312TH144");
  public static final PosterType W1740PH120 = new PosterType(38, 39, "PT_W1740PH120");
  public static final PosterType W852H364_LEFT_TOP_TEXTTAG = new PosterType(39, 40, "PT_W852H364_LEFT_TOP_TEXTTAG");
  public static final PosterType W408H230_LEFT_TOP_TEXTTAG = new PosterType(40, 41, "PT_W408H230_LEFT_TOP_TEXTTAG");
  public static final PosterType W556H312_LEFT_TOP_TEXTTAG = new PosterType(41, 42, "PT_W556H312_LEFT_TOP_TEXTTAG");

  public static final PosterType W225H315TH48 = new PosterType(42, 43, "PT_W225H315TH48");
  public static final PosterType W260H120 = new PosterType(43, 44, "PT_W260H120");
  public static final PosterType W1296H480 = new PosterType(44, 45, "PT_W1296H480");
  public static final PosterType W1296H480_W408H120 = new PosterType(45, 46, "PT_W1296H480_W408H120");
  public static final PosterType W1296H480_W297H72 = new PosterType(46, 47, "PT_W1296H480_W297H72");
  public static final PosterType W1296H364 = new PosterType(47, 48, "PT_W1296H364");
  public static final PosterType W1360H480_W408H116 = new PosterType(48, 49, "PT_W1360H480_W408H116");
  public static final PosterType W260H230 = new PosterType(49, 50, "PT_W260H230");
  public static final PosterType W854H480_MAIN_TEXT = new PosterType(50, 51, "PT_W854H480_MAIN_TEXT");
  /**
   * Codes jump from 51 to 96 here, so the slot-to-code offset grows from 1 to 45, and codes 52
   * through 95 have no constant.
   */
  public static final PosterType W320H470_CHILD_SECTION = new PosterType(51, 96, "PT_W320H470_CHILD_SECTION");
  public static final PosterType W852H230_PROMOTION = new PosterType(52, 97, "PT_W852H230_PROMOTION");
  public static final PosterType W556H314_PROMOTION = new PosterType(53, 98, "PT_W556H314_PROMOTION");
  public static final PosterType W408H230_PROMOTION = new PosterType(54, 99, "PT_W408H230_PROMOTION");
  public static final PosterType W854H480_FREE_MOVIE = new PosterType(55, 100, "PT_W854H480_FREE_MOVIE");
  public static final PosterType W408H230_FOLLOW_VARIETY = new PosterType(56, 101, "PT_W408H230_FOLLOW_VARIETY");
  public static final PosterType W408H230_SHORT_VIDEO_TITLE_UP = new PosterType(57, 102, "PT_W408H230_SHORT_VIDEO_TITLE_UP");
  public static final PosterType W332PH187TH48 = new PosterType(58, 103, "PT_W332PH187TH48");
  public static final PosterType W852H364_VID = new PosterType(59, 104, "PT_W852H364_VID");
  /**
   * Slot 60 is the last index of the 61-element array, so this constant fills it exactly. Its code
   * jumps from 104 to 200, leaving codes 105 to 199 without a constant.
   */
  public static final PosterType W260H260 = new PosterType(60, 200, "PT_W260H260");

  /**
   * slot is the index in values. A repeated slot silently replaces the earlier constant in
   * values. The field initializer for label runs first and is always overwritten here.
   */
  private PosterType(int slot, int code, String label)
  {
    this.label = label;
    this.code = code;
    values[slot] = this;
  }

  /**
   * Returns only the label, so W556H312 prints as PT_W556H312. Neither the code nor the slot
   * appears in the string.
   */
  @Override
  public String toString()
  {
    return this.label;
  }
}
