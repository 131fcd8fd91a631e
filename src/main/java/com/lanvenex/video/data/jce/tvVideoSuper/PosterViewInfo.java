/*
 * Holds the data for one poster view and converts it to and from JCE's tagged binary form. writeTo
 * emits fields in ascending tag order. It always writes the int fields and the title, and it skips
 * any other reference field that is null. readFrom requests the same tags in the same ascending
 * order. Static template objects, built once in the class initializer, tell the input stream which
 * type to decode for each struct and list field.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoComm.SquareTag;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for one poster. Every field has a fixed numeric tag, and writeTo and readFrom must
 * use the same tag for it. Tag 4 is neither written nor read.
 * Lists at tags 31 and 32 are decoded from one-element prototypes like those below.
 */
public final class PosterViewInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  static int defaultValue;
  /**
   * Shared by every readFrom call as the element-type template for tag 8. Emptying or modifying it
   * would change how every later decode of that tag behaves, so it must stay as the static block
   * leaves it.
   */
  static ArrayList<CornerText> defaultCornerTexts = new ArrayList();
  /**
   * Tag 0 is read as required, so writeTo emits it unconditionally, including when it is 0.
   */
  public int type = 0;

  /**
   * Tag 1 is also required on read, so writeTo must never leave it out of the output.
   */
  public String title = "";

  public String subtitle = "";

  public String extraText = "";

  public String imageUrl = "";

  public String backgroundUrl = "";

  public String foregroundUrl = "";

  /**
   * Null means absent: writeTo omits tag 8 entirely when this is null instead of writing an empty
   * list.
   */
  public ArrayList<CornerText> cornerTexts = null;

  static ArrayList<OttTag> defaultOttTags = new ArrayList();
  public ArrayList<OttTag> ottTags = null;

  static ArrayList<SquareTag> defaultSquareTags = new ArrayList();
  public ArrayList<SquareTag> squareTags = null;

  /**
   * Type template for decoding tag 11, shared across all decodes. The field below holds whatever
   * the stream returns, not this instance.
   */
  static RedDotInfo defaultRedDotInfo = new RedDotInfo();
  public RedDotInfo redDotInfo = null;

  public String extraInfo = "";

  static int reserved = 0;
  /**
   * Tag 13. It is written even when 0. On read the current value is passed as the default, so a
   * missing tag leaves style as it was before readFrom.
   */
  public int style = 0;

  public String actionUrl = "";

  static TextTag defaultTextTag = new TextTag();
  public TextTag textTag = null;

  public String extraData = "";

  static ArrayList<String> defaultStrings = new ArrayList();
  /**
   * Tag 17, a list of plain strings decoded using the single empty-string template in
   * defaultStrings.
   */
  public ArrayList<String> tags = null;

  public String mainText = "";
  public String secondaryText = "";
  public String tertiaryText = "";
  public String backgroundPic = "";
  public String cornerPic = "";
  public String bgPicUrl = "";
  public String redDotKey = "";
  public String coverPicUrl = "";
  /**
   * Tags 25 to 28, like style, are written unconditionally, and readFrom leaves each one unchanged
   * when its tag is absent from the input.
   */
  public int posterType = 0;
  public int viewType = 0;
  public int displayMode = 0;
  public int textStyle = 0;

  static TopTagInfo defaultTopTagInfo = new TopTagInfo();
  public TopTagInfo topTagInfo = null;

  static BadgeInfo defaultBadge = new BadgeInfo();
  public BadgeInfo badge = null;

  static ArrayList<TextTag> defaultSubtitles = new ArrayList();
  public ArrayList<TextTag> subtitles = null;

  static ArrayList<StarInfo> defaultActors = new ArrayList();
  public ArrayList<StarInfo> actors = null;

  static CountdownInfo defaultCountdownInfo = new CountdownInfo();
  public CountdownInfo countdownInfo = null;

  /**
   * Fills each list template with one element of its element type before any readFrom can run. The
   * String list gets an empty string as its template element.
   */
  static
  {

    CornerText localCornerText = new CornerText();
    defaultCornerTexts.add(localCornerText);

    OttTag localOttTag = new OttTag();
    defaultOttTags.add(localOttTag);

    SquareTag localSquareTag = new SquareTag();
    defaultSquareTags.add(localSquareTag);

    defaultValue = 0;

    defaultStrings.add("");
    defaultSubtitles.add(new TextTag());
    defaultActors.add(new StarInfo());
  }

  /**
   * Writes tags strictly in ascending order, matching the order readFrom consumes them. Any new
   * field must be inserted at its tag's position in both methods, with a tag not already used
   * here.
   */
  @Override
  public void writeTo(JceOutputStream paramJceOutputStream) {
    paramJceOutputStream.write(this.type, 0);
    // A null title becomes an empty string on the wire, so a decoded copy has "" where the source
    // had null.
    paramJceOutputStream.write(this.title == null ? "" : this.title, 1);
    if (this.subtitle != null) {
      paramJceOutputStream.write(this.subtitle, 2);
    }
    if (this.extraText != null) {
      paramJceOutputStream.write(this.extraText, 3);
    }
    if (this.imageUrl != null) {
      paramJceOutputStream.write(this.imageUrl, 5);
    }
    if (this.backgroundUrl != null) {
      paramJceOutputStream.write(this.backgroundUrl, 6);
    }
    if (this.foregroundUrl != null) {
      paramJceOutputStream.write(this.foregroundUrl, 7);
    }
    if (this.cornerTexts != null) {
      paramJceOutputStream.write(this.cornerTexts, 8);
    }
    if (this.ottTags != null) {
      paramJceOutputStream.write(this.ottTags, 9);
    }
    if (this.squareTags != null) {
      paramJceOutputStream.write(this.squareTags, 10);
    }
    if (this.redDotInfo != null) {
      paramJceOutputStream.write(this.redDotInfo, 11);
    }
    if (this.extraInfo != null) {
      paramJceOutputStream.write(this.extraInfo, 12);
    }

    // style is a primitive, so it needs no null check and is always present in the output.
    paramJceOutputStream.write(this.style, 13);
    if (this.actionUrl != null) {
      paramJceOutputStream.write(this.actionUrl, 14);
    }
    if (this.textTag != null) {
      paramJceOutputStream.write(this.textTag, 15);
    }
    if (this.extraData != null) {
      paramJceOutputStream.write(this.extraData, 16);
    }
    if (this.tags != null)
      paramJceOutputStream.write(this.tags, 17);
    if (this.mainText != null) {
      paramJceOutputStream.write(this.mainText, 18);
    }
    if (this.secondaryText != null) {
      paramJceOutputStream.write(this.secondaryText, 19);
    }
    if (this.tertiaryText != null) {
      paramJceOutputStream.write(this.tertiaryText, 20);
    }
    if (this.backgroundPic != null) {
      paramJceOutputStream.write(this.backgroundPic, 21);
    }
    if (this.cornerPic != null) {
      paramJceOutputStream.write(this.cornerPic, 22);
    }
    if (this.bgPicUrl != null) {
      paramJceOutputStream.write(this.bgPicUrl, 23);
    }
    if (this.redDotKey != null) {
      paramJceOutputStream.write(this.redDotKey, 24);
    }
    paramJceOutputStream.write(this.posterType, 25);
    paramJceOutputStream.write(this.viewType, 26);
    paramJceOutputStream.write(this.displayMode, 27);
    paramJceOutputStream.write(this.textStyle, 28);
    if (this.topTagInfo != null) {
      paramJceOutputStream.write(this.topTagInfo, 29);
    }
    if (this.badge != null) {
      paramJceOutputStream.write(this.badge, 30);
    }
    if (this.subtitles != null) {
      paramJceOutputStream.write(this.subtitles, 31);
    }
    if (this.actors != null) {
      paramJceOutputStream.write(this.actors, 32);
    }
    // coverPicUrl is declared among the other strings but carries tag 33. It is written after
    // actors so the output stays in ascending tag order.
    if (this.coverPicUrl != null) {
      paramJceOutputStream.write(this.coverPicUrl, 33);
    }
    if (this.countdownInfo != null) {
      paramJceOutputStream.write(this.countdownInfo, 34);
    }
  }

  /**
   * Reads tags 0 and 1 as required. For int fields it passes the field's current value as the
   * fallback. For structs and lists it passes a static template, and readString results are
   * assigned directly. Every reference field is reassigned from the stream's result, so reusing
   * one instance for several decodes replaces those fields each time. Int fields whose tag is
   * absent keep their earlier values.
   */
  @Override
  public void readFrom(JceInputStream paramJceInputStream)
  {
    // The default passed here has no effect in practice because tag 0 is required. The stream
    // reports a missing tag instead of falling back to this value.
    this.type = paramJceInputStream.read(this.type, 0, true);
    this.title = paramJceInputStream.readString(1, true);
    this.subtitle = paramJceInputStream.readString(2, false);
    this.extraText = paramJceInputStream.readString(3, false);
    this.imageUrl = paramJceInputStream.readString(5, false);
    this.backgroundUrl = paramJceInputStream.readString(6, false);
    this.foregroundUrl = paramJceInputStream.readString(7, false);
    // defaultCornerTexts only tells the stream what element type to build. The list stored in
    // cornerTexts is the one the stream returns, cast from a raw ArrayList.
    this.cornerTexts = ((ArrayList)paramJceInputStream.read(defaultCornerTexts, 8, false));
    this.ottTags = ((ArrayList)paramJceInputStream.read(defaultOttTags, 9, false));
    this.squareTags = ((ArrayList)paramJceInputStream.read(defaultSquareTags, 10, false));
    this.redDotInfo = ((RedDotInfo)paramJceInputStream.read(defaultRedDotInfo, 11, false));
    this.extraInfo = paramJceInputStream.readString(12, false);
    this.style = paramJceInputStream.read(this.style, 13, false);
    this.actionUrl = paramJceInputStream.readString(14, false);
    this.textTag = ((TextTag)paramJceInputStream.read(defaultTextTag, 15, false));
    this.extraData = paramJceInputStream.readString(16, false);
    this.tags = ((ArrayList)paramJceInputStream.read(defaultStrings, 17, false));
    this.mainText = paramJceInputStream.readString(18, false);
    this.secondaryText = paramJceInputStream.readString(19, false);
    this.tertiaryText = paramJceInputStream.readString(20, false);
    this.backgroundPic = paramJceInputStream.readString(21, false);
    this.cornerPic = paramJceInputStream.readString(22, false);
    this.bgPicUrl = paramJceInputStream.readString(23, false);
    this.redDotKey = paramJceInputStream.readString(24, false);
    this.posterType = paramJceInputStream.read(this.posterType, 25, false);
    this.viewType = paramJceInputStream.read(this.viewType, 26, false);
    this.displayMode = paramJceInputStream.read(this.displayMode, 27, false);
    this.textStyle = paramJceInputStream.read(this.textStyle, 28, false);
    this.topTagInfo = ((TopTagInfo)paramJceInputStream.read(defaultTopTagInfo, 29, false));
    this.badge = ((BadgeInfo)paramJceInputStream.read(defaultBadge, 30, false));
    this.subtitles = ((ArrayList)paramJceInputStream.read(defaultSubtitles, 31, false));
    this.actors = ((ArrayList)paramJceInputStream.read(defaultActors, 32, false));
    this.coverPicUrl = paramJceInputStream.readString(33, false);
    // Tag 34 is the last tag read, matching the final write in writeTo.
    this.countdownInfo = ((CountdownInfo)paramJceInputStream.read(defaultCountdownInfo, 34, false));
  }
}
