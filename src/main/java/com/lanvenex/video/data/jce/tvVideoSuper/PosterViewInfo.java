/*
 * Holds the display data for one poster and converts it to and from the JCE tagged binary format.
 * writeTo emits each field under its tag. It always writes the int fields and tag 1, and skips any
 * other field that is null. readFrom reads the same tags back and uses the static default objects
 * as type prototypes for structs and lists. A static block puts one element into each list
 * prototype at class load, before any read can use them.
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
   * Prototype passed to the stream for tag 8. The single CornerText added in the static block is
   * what tells the stream which element type to build. It is shared by every instance and is not
   * the value stored in cornerTexts.
   */
  static ArrayList<CornerText> defaultCornerTexts = new ArrayList();
  public int type = 0;

  public String title = "";

  public String subtitle = "";

  public String extraText = "";

  public String imageUrl = "";

  public String backgroundUrl = "";

  public String foregroundUrl = "";

  /**
   * Null by default, so a freshly built instance writes nothing at tag 8. The same holds for every
   * struct and list field below, since each one starts as null.
   */
  public ArrayList<CornerText> cornerTexts = null;

  static ArrayList<OttTag> defaultOttTags = new ArrayList();
  public ArrayList<OttTag> ottTags = null;

  static ArrayList<SquareTag> defaultSquareTags = new ArrayList();
  public ArrayList<SquareTag> squareTags = null;

  /**
   * Prototype for the struct at tag 11. Struct prototypes only need an instance, while the list
   * prototypes also need the element added in the static block.
   */
  static RedDotInfo defaultRedDotInfo = new RedDotInfo();
  public RedDotInfo redDotInfo = null;

  public String extraInfo = "";

  static int reserved = 0;
  public int style = 0;

  public String actionUrl = "";

  static TextTag defaultTextTag = new TextTag();
  public TextTag textTag = null;

  public String extraData = "";

  /**
   * Prototype for the string list at tag 17. The empty string added in the static block marks the
   * element type as String.
   */
  static ArrayList<String> defaultStrings = new ArrayList();
  public ArrayList<String> tags = null;

  public String mainText = "";
  public String secondaryText = "";
  public String tertiaryText = "";
  public String backgroundPic = "";
  public String cornerPic = "";
  public String bgPicUrl = "";
  public String redDotKey = "";
  public String coverPicUrl = "";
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
   * Runs once at class load, after the static field initializers above it. This order guarantees
   * that each list prototype already exists when an element is added to it.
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

  @Override
  public void writeTo(JceOutputStream _os) {
    // The int fields at tags 0, 13 and 25 to 28 are written unconditionally, because primitives
    // cannot be null.
    _os.write(this.type, 0);
    // readFrom reads tag 1 as required, so a null title is sent as an empty string rather than
    // left out. A reader of this output would otherwise fail on the missing tag.
    _os.write(this.title == null ? "" : this.title, 1);
    // Unlike title, optional fields are simply omitted when null. For example, a null subtitle
    // leaves no tag 2 in the output.
    if (this.subtitle != null) {
      _os.write(this.subtitle, 2);
    }
    if (this.extraText != null) {
      _os.write(this.extraText, 3);
    }
    if (this.imageUrl != null) {
      _os.write(this.imageUrl, 5);
    }
    if (this.backgroundUrl != null) {
      _os.write(this.backgroundUrl, 6);
    }
    if (this.foregroundUrl != null) {
      _os.write(this.foregroundUrl, 7);
    }
    if (this.cornerTexts != null) {
      _os.write(this.cornerTexts, 8);
    }
    if (this.ottTags != null) {
      _os.write(this.ottTags, 9);
    }
    if (this.squareTags != null) {
      _os.write(this.squareTags, 10);
    }
    if (this.redDotInfo != null) {
      _os.write(this.redDotInfo, 11);
    }
    if (this.extraInfo != null) {
      _os.write(this.extraInfo, 12);
    }

    _os.write(this.style, 13);
    if (this.actionUrl != null) {
      _os.write(this.actionUrl, 14);
    }
    if (this.textTag != null) {
      _os.write(this.textTag, 15);
    }
    if (this.extraData != null) {
      _os.write(this.extraData, 16);
    }
    if (this.tags != null)
      _os.write(this.tags, 17);
    if (this.mainText != null) {
      _os.write(this.mainText, 18);
    }
    if (this.secondaryText != null) {
      _os.write(this.secondaryText, 19);
    }
    if (this.tertiaryText != null) {
      _os.write(this.tertiaryText, 20);
    }
    if (this.backgroundPic != null) {
      _os.write(this.backgroundPic, 21);
    }
    if (this.cornerPic != null) {
      _os.write(this.cornerPic, 22);
    }
    if (this.bgPicUrl != null) {
      _os.write(this.bgPicUrl, 23);
    }
    if (this.redDotKey != null) {
      _os.write(this.redDotKey, 24);
    }
    _os.write(this.posterType, 25);
    _os.write(this.viewType, 26);
    _os.write(this.displayMode, 27);
    _os.write(this.textStyle, 28);
    if (this.topTagInfo != null) {
      _os.write(this.topTagInfo, 29);
    }
    if (this.badge != null) {
      _os.write(this.badge, 30);
    }
    if (this.subtitles != null) {
      _os.write(this.subtitles, 31);
    }
    if (this.actors != null) {
      _os.write(this.actors, 32);
    }
    if (this.coverPicUrl != null) {
      _os.write(this.coverPicUrl, 33);
    }
    if (this.countdownInfo != null) {
      _os.write(this.countdownInfo, 34);
    }
  }

  @Override
  public void readFrom(JceInputStream _is)
  {
    // Tags 0 and 1 are read with the required flag set, so a stream lacking either one makes the
    // read throw. The current value is passed as the default, which is how a missing optional int
    // tag, such as 13, keeps the field's present value. Tags are read in the same ascending order
    // that writeTo emits them.
    this.type = _is.read(this.type, 0, true);
    this.title = _is.readString(1, true);
    this.subtitle = _is.readString(2, false);
    this.extraText = _is.readString(3, false);
    this.imageUrl = _is.readString(5, false);
    this.backgroundUrl = _is.readString(6, false);
    this.foregroundUrl = _is.readString(7, false);
    // The cast to a raw ArrayList is unchecked. The element type comes only from the CornerText
    // inside defaultCornerTexts, so that prototype must not be emptied.
    this.cornerTexts = ((ArrayList)_is.read(defaultCornerTexts, 8, false));
    this.ottTags = ((ArrayList)_is.read(defaultOttTags, 9, false));
    this.squareTags = ((ArrayList)_is.read(defaultSquareTags, 10, false));
    this.redDotInfo = ((RedDotInfo)_is.read(defaultRedDotInfo, 11, false));
    this.extraInfo = _is.readString(12, false);
    this.style = _is.read(this.style, 13, false);
    this.actionUrl = _is.readString(14, false);
    this.textTag = ((TextTag)_is.read(defaultTextTag, 15, false));
    this.extraData = _is.readString(16, false);
    this.tags = ((ArrayList)_is.read(defaultStrings, 17, false));
    this.mainText = _is.readString(18, false);
    this.secondaryText = _is.readString(19, false);
    this.tertiaryText = _is.readString(20, false);
    this.backgroundPic = _is.readString(21, false);
    this.cornerPic = _is.readString(22, false);
    this.bgPicUrl = _is.readString(23, false);
    this.redDotKey = _is.readString(24, false);
    // The value is stored as a plain int straight off the wire. Nothing here maps it onto a
    // PosterType constant.
    this.posterType = _is.read(this.posterType, 25, false);
    this.viewType = _is.read(this.viewType, 26, false);
    this.displayMode = _is.read(this.displayMode, 27, false);
    this.textStyle = _is.read(this.textStyle, 28, false);
    this.topTagInfo = ((TopTagInfo)_is.read(defaultTopTagInfo, 29, false));
    this.badge = ((BadgeInfo)_is.read(defaultBadge, 30, false));
    this.subtitles = ((ArrayList)_is.read(defaultSubtitles, 31, false));
    this.actors = ((ArrayList)_is.read(defaultActors, 32, false));
    this.coverPicUrl = _is.readString(33, false);
    this.countdownInfo = ((CountdownInfo)_is.read(defaultCountdownInfo, 34, false));
  }
}
