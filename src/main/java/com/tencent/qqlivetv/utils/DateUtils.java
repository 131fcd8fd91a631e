/*
 * Stateless static helpers; nothing here is shared between calls except constants, and date
 * formatters are created anew on each call. The jce Value maps are read and written through one
 * path: keys go through stripPrefix on both sides, so a key with or without an "extra_data." or
 * "extra_data_key." prefix reaches the same entry. The value is then converted by its valueType:
 * text, flag or number. toActionValue turns those Values into ActionValues, which toActionValueMap
 * gathers from an Action's arguments. Many public methods are plain aliases that forward to one of
 * these helpers.
 */
package com.tencent.qqlivetv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * The app's small helpers: dates and durations, casts, views, the action arguments of the
 * server's items (jce Value maps) and the ActionValueMaps made from them, the report data and
 * the intents of outside launches.
 */
public class DateUtils {
    private static final String TAG = "DateUtils";

    /** Value types of the server's Value: 1 a number, 3 a text, 4 a flag. */
    private static final int VALUE_INT = 1;
    private static final int VALUE_STR = 3;
    /**
     * text and number read every valueType other than VALUE_STR or VALUE_BOOL through intVal, so
     * VALUE_INT only matters when writing, in newValue(long).
     */
    private static final int VALUE_BOOL = 4;

    /**
     * parseColorTags pairs each start mark with the next end mark after it, so marks do not nest.
     */
    private static final String HIGHLIGHT_START = "<hl>";
    private static final String HIGHLIGHT_END = "</hl>";

    // ---- dates and durations

    /** Today as yyyyMMdd. */
    public static String getCurrentDay() {
        // SimpleDateFormat formats in the device's default time zone; Locale.CHINA only fixes the
        // digits and symbols.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Whole days from one yyyyMMdd day to another. */
    public static int getDaysBetween(String fromDay, String toDay) throws ParseException {
        // Both days are parsed as midnight in the default time zone, and toDays truncates toward
        // zero. A later toDay gives a positive count and an earlier one a negative count; a text
        // that cannot be parsed throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        long from = format.parse(fromDay).getTime();
        long to = format.parse(toDay).getTime();
        return (int) TimeUnit.MILLISECONDS.toDays(to - from);
    }

    /** Minutes as "N小时M分钟", "N小时" or "M分钟". */
    public static String formatMinutes(int minutes) {
        // For example, 135 gives 2 hours and rest 15, so "2小时15分钟"; 120 gives "2小时"; 45 and 0 give
        // "45分钟" and "0分钟".
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /** A play-time limit in minutes, as formatMinutes gives it. */
    public static String formatTimeLimit(int minutes) {
        return formatMinutes(minutes);
    }

    /** A duration in ms as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long durationMs) {
        // Negative durations count as 0. For example, 3,725,000 ms is 3725 s, which gives
        // "1:02:05"; 65,000 ms gives "01:05". Minutes never exceed 59 because whole hours are
        // split off first.
        long seconds = Math.max(0, durationMs) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * The position to start playing from: a saved position within the skip distance of the
     * end (or past it) starts over; overseas, the head is not skipped.
     */
    public static long adjustStartPosition(long position, long duration, long headMs, long endDistance,
                                           boolean isOverseas) {
        // For example, with duration 600,000 and endDistance 30,000, any position from 570,000 on
        // goes back to headMs (or to 0 overseas). A duration of 0 or less skips this check, so the
        // position is only clamped to 0 or more.
        if (duration > 0 && position >= duration - endDistance) {
            return isOverseas ? 0 : Math.max(0, headMs);
        }
        return Math.max(0, position);
    }

    /**
     * A saved position checked against the video: past the fixed end (when the ending is
     * skipped) or within the end distance of the end, it starts over at 0.
     */
    public static long getValidPosition(long position, long duration, long fixEndTime, long endDistance,
                                        boolean skipEnding) {
        // The checks run in order: a position of 0 or less, then the fixed end (only when
        // skipEnding is set and fixEndTime is positive), then the end distance (only when the
        // duration is known). Any hit returns 0.
        if (position <= 0) {
            return 0;
        }
        if (skipEnding && fixEndTime > 0 && position >= fixEndTime) {
            return 0;
        }
        if (duration > 0 && position >= duration - endDistance) {
            return 0;
        }
        return position;
    }

    // ---- numbers and texts

    public static int clamp(int value, int min, int max) {
        // When min is greater than max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static int toInt(String text) {
        try {
            // A null text throws inside the try and is caught like a malformed one, so both give
            // 0. Surrounding spaces are trimmed, so " 7 " gives 7.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    @SafeVarargs
    public static <T> boolean equalsAny(T value, T... candidates) {
        // Compares with equals, treating two nulls as equal. With no candidates, the result is
        // false.
        for (T candidate : candidates) {
            if (value == null ? candidate == null : value.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public static <T> boolean isOneOf(T value, T... candidates) {
        return equalsAny(value, candidates);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** False, with the missing argument logged, when the object is null. */
    public static boolean checkNotNull(Object object, String tag, String method, String name) {
        if (object == null) {
            TVCommonLog.w(tag, method + ": " + name + " is null");
            return false;
        }
        return true;
    }

    /** The ab-test ids joined with ";", without repeats. */
    public static String mergeAbTestAid(String current, String added) {
        // Wrapping both sides in ";" matches whole ids only. For example, current "ab" with added
        // "b" does not match, so the result is "ab;b"; current "a;b" with added "b" stays "a;b".
        if (TextUtils.isEmpty(current)) {
            return added;
        }
        if (TextUtils.isEmpty(added) || (";" + current + ";").contains(";" + added + ";")) {
            return current;
        }
        return current + ";" + added;
    }

    /** The text without its highlight marks ({@value #HIGHLIGHT_START}...{@value #HIGHLIGHT_END}). */
    public static String removeColorTags(String text) {
        // Only the marks are removed; the text between them is kept.
        return text == null ? "" : text.replace(HIGHLIGHT_START, "").replace(HIGHLIGHT_END, "");
    }

    /** The text in the normal colour, its marked parts in the highlight colour. */
    public static CharSequence parseColorTags(String text, int highlightColor, int normalColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        // For example, "a<hl>b</hl>c": start is 1 and end is 5, so "a" is normal and "b" is
        // highlighted; index moves to 10, no further start is found, and "c" is normal. A start
        // mark without a later end mark, and everything after it, is appended as normal text, mark
        // included.
        int index = 0;
        while (index < text.length()) {
            int start = text.indexOf(HIGHLIGHT_START, index);
            int end = start < 0 ? -1 : text.indexOf(HIGHLIGHT_END, start);
            if (start < 0 || end < 0) {
                append(builder, text.substring(index), normalColor);
                break;
            }
            append(builder, text.substring(index, start), normalColor);
            append(builder, text.substring(start + HIGHLIGHT_START.length(), end), highlightColor);
            index = end + HIGHLIGHT_END.length();
        }
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        // Empty pieces are skipped, e.g. text that begins with a mark, so no zero-length spans are
        // set.
        if (part.isEmpty()) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this piece's colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static CharSequence toHighlightText(String text, int normalColor, int highlightColor) {
        // The colour arguments are passed in the opposite order from this method's own parameters.
        return parseColorTags(text, highlightColor, normalColor);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static String toPlainText(String text) {
        return removeColorTags(text);
    }

    /** The text as a focused item shows it: plain. */
    public static String toFocusText(String text) {
        return removeColorTags(text);
    }

    // ---- casts

    public static <T> T safeCast(Object object, Class<T> clazz) {
        // A null object fails isInstance and yields null instead of throwing ClassCastException.
        return clazz.isInstance(object) ? clazz.cast(object) : null;
    }

    public static <T> T cast(Object object, Class<T> clazz) {
        return safeCast(object, clazz);
    }

    public static <T> T castOrNull(Object object, Class<T> clazz) {
        return safeCast(object, clazz);
    }

    public static <T> T castAs(Object object, Class<T> clazz) {
        return safeCast(object, clazz);
    }

    public static <T> T asType(Object object, Class<T> clazz) {
        return safeCast(object, clazz);
    }

    /** The object read back as the class through JSON, or null. */
    public static <T> T convert(Object object, Class<T> clazz) {
        // An object already of the class is returned as is. Otherwise it is serialised to JSON and
        // read back as the class, so fields match by their JSON names. Any Gson failure gives
        // null.
        if (object == null) {
            return null;
        }
        if (clazz.isInstance(object)) {
            return clazz.cast(object);
        }
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.fromJson(gson.toJson(object), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The list's video as a play video: the same fields, copied. */
    public static com.lanvenex.video.data.jce.Video toVideo(com.lanvenex.video.data.jce.baseCommObj.Video source,
                                                              int index, int page, int section) {
        if (source == null) {
            return null;
        }
        com.lanvenex.video.data.jce.Video video = new com.lanvenex.video.data.jce.Video();
        // Copies each public non-static field by name with reflection. The copy is shallow, so
        // referenced objects are shared with the source. A field the target lacks, or whose type
        // does not fit, is skipped by the catch.
        for (java.lang.reflect.Field field : source.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                video.getClass().getField(field.getName()).set(video, field.get(source));
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                // a field the play video has not
            }
        }
        return video;
    }

    public static com.lanvenex.video.data.jce.Video convertVideo(com.lanvenex.video.data.jce.baseCommObj.Video source,
                                                                   int index, int page, int section) {
        return toVideo(source, index, page, section);
    }

    // ---- views

    /** True when the view was in a parent and has been taken out of it. */
    public static boolean removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, gives false.
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
            return true;
        }
        return false;
    }

    public static boolean isAncestorOrSelf(View ancestor, View view) {
        // Walks up getParent while the parent is still a View, so the search stops at the top of
        // the view tree. A null view gives false.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    public static ViewDataBinding inflateBinding(int layoutId, ViewGroup parent) {
        // attachToParent is false: the parent only supplies the context and layout params, and the
        // caller adds the view.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
    }

    /** The style of the player's progress text: bold. */
    public static void applyTextStyle(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static LottieDrawable createLottieDrawable(Context context, int rawRes) {
        LottieDrawable drawable = new LottieDrawable();
        LottieComposition composition = LottieComposition.Factory.fromInputStreamSync(
                context.getResources().openRawResource(rawRes));
        // When no composition is loaded, the drawable is returned without one.
        if (composition != null) {
            drawable.setComposition(composition);
        }
        return drawable;
    }

    /** The view holder of the list's item at the position, found by its stable id when it has one. */
    public static android.support.v7.widget.RecyclerView.ViewHolder findViewHolder(RecyclerView list, int position, long id) {
        // -1 is taken to mean no stable id. If the id lookup finds nothing, the adapter position
        // is tried.
        android.support.v7.widget.RecyclerView.ViewHolder holder = id != -1 ? list.findViewHolderForItemId(id) : null;
        return holder != null ? holder : list.findViewHolderForAdapterPosition(position);
    }

    /** Logs a layout request of the list while it is laying out. */
    public static void warnIfComputingLayout(RecyclerView list) {
        if (list.isComputingLayout()) {
            TVCommonLog.w(TAG, "requestLayout during layout: " + list);
        }
    }

    // ---- server values (jce Value maps) and action arguments

    private static String stripPrefix(String key) {
        // At most one prefix is removed. For example, "extra_data_key.vid" and "extra_data.vid"
        // both become "vid", and any other key is kept as is.
        if (key.startsWith("extra_data_key.")) {
            return key.substring("extra_data_key.".length());
        }
        return key.startsWith("extra_data.") ? key.substring("extra_data.".length()) : key;
    }

    private static Value value(Map<String, Value> map, String key) {
        // A null map or key reads as a missing value.
        return map == null || key == null ? null : map.get(stripPrefix(key));
    }

    private static String text(Value value) {
        if (value == null) {
            return null;
        }
        // A flag becomes "true" or "false", and any other type becomes intVal's decimal text.
        if (value.valueType == VALUE_STR) {
            return value.strVal;
        }
        return value.valueType == VALUE_BOOL ? String.valueOf(value.boolVal) : String.valueOf(value.intVal);
    }

    private static long number(Value value, long defValue) {
        if (value == null) {
            return defValue;
        }
        // Text is trimmed and parsed; text that does not parse, or null text, gives defValue. A
        // flag gives 1 or 0.
        if (value.valueType == VALUE_STR) {
            try {
                return Long.parseLong(value.strVal.trim());
            } catch (RuntimeException e) {
                return defValue;
            }
        }
        return value.valueType == VALUE_BOOL ? (value.boolVal ? 1 : 0) : value.intVal;
    }

    public static String getString(Map<String, Value> map, String key, String defValue) {
        String text = text(value(map, key));
        // defValue is used only when the key is missing; an empty stored text is returned as it
        // is.
        return text == null ? defValue : text;
    }

    public static String getString(ItemInfo info, String key, String defValue) {
        return getString(info == null ? null : info.extraData, key, defValue);
    }

    public static String getStringValue(Map<String, Value> map, String key, String defValue) {
        return getString(map, key, defValue);
    }

    public static long getLong(Map<String, Value> map, String key, long defValue) {
        return number(value(map, key), defValue);
    }

    public static long getLong(ItemInfo info, String key, long defValue) {
        return getLong(info == null ? null : info.extraData, key, defValue);
    }

    public static long getLongValue(Map<String, Value> map, String key, long defValue) {
        return getLong(map, key, defValue);
    }

    /**
     * A flag is returned directly; anything else counts as true when number() gives a non-zero
     * value. A text "1" gives true, but a text "true" fails parseLong, falls back to 0 and gives
     * false.
     */
    public static boolean getBoolean(Map<String, Value> map, String key, boolean defValue) {
        Value value = value(map, key);
        if (value == null) {
            return defValue;
        }
        if (value.valueType == VALUE_BOOL) {
            return value.boolVal;
        }
        return number(value, 0) != 0;
    }

    public static boolean getExtraBoolean(ItemInfo info, String key, boolean defValue) {
        return getBoolean(info == null ? null : info.extraData, key, defValue);
    }

    public static double getDouble(Map<String, Value> map, String key, double defValue) {
        // Goes through text(), so a stored number parses from its decimal text, while a flag's
        // "true" or "false" fails to parse and gives defValue.
        String text = text(value(map, key));
        try {
            return text == null ? defValue : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private static Value newValue(String text) {
        Value value = new Value();
        value.valueType = VALUE_STR;
        value.strVal = text;
        return value;
    }

    /**
     * Numbers are always written as VALUE_INT and texts as VALUE_STR, so written maps never hold
     * flags.
     */
    private static Value newValue(long number) {
        Value value = new Value();
        value.valueType = VALUE_INT;
        value.intVal = number;
        return value;
    }

    private static Map<String, Value> extraData(ItemInfo info) {
        // Creates the map on the ItemInfo itself when it is missing, so the values put into it
        // stay with the info.
        if (info.extraData == null) {
            info.extraData = new HashMap<>();
        }
        return info.extraData;
    }

    private static Map<String, Value> actionArgs(Action action) {
        // Creates the map on the Action itself, so the arguments written stay with the action.
        if (action.actionArgs == null) {
            action.actionArgs = new HashMap<>();
        }
        return action.actionArgs;
    }

    public static void putString(Map<String, Value> map, String key, String text) {
        // The key is stored after stripPrefix, the same form value() looks it up under, so a put
        // followed by a get round-trips.
        map.put(stripPrefix(key), newValue(text));
    }

    public static void putStringValue(Map<String, Value> map, String key, String text) {
        putString(map, key, text);
    }

    public static void putStringValue(ItemInfo info, String key, String text) {
        putString(extraData(info), key, text);
    }

    public static void putIntValue(Map<String, Value> map, String key, long number) {
        map.put(stripPrefix(key), newValue(number));
    }

    public static void putValue(ItemInfo info, String key, long number) {
        putIntValue(extraData(info), key, number);
    }

    public static void putExtraData(ItemInfo info, String key, String text) {
        putString(extraData(info), key, text);
    }

    public static void putActionValue(Action action, String key, long number) {
        putIntValue(actionArgs(action), key, number);
    }

    /** Puts a number (isInt) or a text into the action's arguments. */
    public static void putActionValue(Action action, boolean isInt, String key, Object value) {
        // A Number is truncated by longValue (3.9 gives 3); anything else goes through toInt on
        // its text, so unparseable input stores 0. In text mode, null stores "".
        if (isInt) {
            putIntValue(actionArgs(action), key, value instanceof Number ? ((Number) value).longValue()
                    : toInt(String.valueOf(value)));
        } else {
            putString(actionArgs(action), key, value == null ? "" : String.valueOf(value));
        }
    }

    public static void setActionValue(Action action, String key, long number) {
        putActionValue(action, key, number);
    }

    public static void putActionParam(Action action, String key, long number) {
        putActionValue(action, key, number);
    }

    public static void setIntParam(Action action, String key, long number) {
        putActionValue(action, key, number);
    }

    public static void setParam(Action action, boolean isInt, String key, Object value) {
        putActionValue(action, isInt, key, value);
    }

    public static void putActionArg(Action action, String key, Value value) {
        // Stores the key exactly as given, without stripPrefix, unlike the other put helpers.
        actionArgs(action).put(key, value);
    }

    /** A server value as an action argument; null for none. */
    public static ActionValue toActionValue(Value value, boolean asText) {
        if (value == null) {
            return null;
        }
        // asText forces text even for numbers and flags, e.g. intVal 5 becomes the ActionValue
        // "5".
        if (asText || value.valueType == VALUE_STR) {
            return new ActionValue(text(value));
        }
        return value.valueType == VALUE_BOOL ? new ActionValue(value.boolVal) : new ActionValue(value.intVal);
    }

    public static ActionValue parseActionValue(Value value, boolean asText) {
        return toActionValue(value, asText);
    }

    /** The action's arguments as an ActionValueMap; never null. */
    public static ActionValueMap toActionValueMap(Action action) {
        ActionValueMap map = new ActionValueMap();
        if (action != null && action.actionArgs != null) {
            for (Map.Entry<String, Value> entry : action.actionArgs.entrySet()) {
                // Null Values are left out of the map, and keys are copied exactly as stored in
                // actionArgs.
                ActionValue value = toActionValue(entry.getValue(), false);
                if (value != null) {
                    map.put(entry.getKey(), value);
                }
            }
        }
        return map;
    }

    public static ActionValueMap toActionArgs(Action action) {
        return toActionValueMap(action);
    }

    public static ActionValueMap getActionValueMap(Action action) {
        return toActionValueMap(action);
    }

    /** The ActionValueMap an intent carries under key; an empty one when there is none. */
    public static ActionValueMap getActionValueMap(Intent intent, String key) {
        // A missing extra, or one of another type, yields a fresh empty map, so callers need no
        // null check.
        Serializable extra = intent == null ? null : intent.getSerializableExtra(key);
        return extra instanceof ActionValueMap ? (ActionValueMap) extra : new ActionValueMap();
    }

    public static ActionValueMap getIntentExtra(Intent intent, String key) {
        return getActionValueMap(intent, key);
    }

    /** The number under the first of the keys that the map holds, or defValue. */
    public static int getIntValue(ActionValueMap map, int defValue, String[] keys) {
        // The first key the map contains wins, in the order given. A null map gives defValue.
        for (String key : keys) {
            if (map != null && map.containsKey(key)) {
                return (int) map.getInt(key);
            }
        }
        return defValue;
    }

    public static int getInt(ActionValueMap map, int defValue, String... keys) {
        return getIntValue(map, defValue, keys);
    }

    /** The text under the first of the keys that the map holds, or null. */
    public static String getString(ActionValueMap map, String... keys) {
        // The first key the map contains wins, even when its text is empty. A null map gives null.
        for (String key : keys) {
            if (map != null && map.containsKey(key)) {
                return map.getString(key);
            }
        }
        return null;
    }

    public static void printActionValueMap(ActionValueMap map) {
        TVCommonLog.i(TAG, "ActionValueMap: " + map);
    }

    public static void dumpActionValueMap(ActionValueMap map) {
        printActionValueMap(map);
    }

    /** The url with the map's values added as query parameters, URL-encoded when asked. */
    public static String buildUrlWithParams(String url, ActionValueMap params, boolean encode) {
        // Separators are chosen from the builder's current last character. For example, "path/x"
        // with a=1 then b=2 gives "path/x?a=1&b=2", and a url ending in "?" or "&" gets no extra
        // separator. An empty or null url counts as ending in "?", so the result is "a=1&b=2" with
        // no "?". Parameters follow the map's keySet order.
        StringBuilder builder = new StringBuilder(url == null ? "" : url);
        if (params != null) {
            for (String key : params.keySet()) {
                char last = builder.length() == 0 ? '?' : builder.charAt(builder.length() - 1);
                if (last != '?' && last != '&') {
                    builder.append(builder.indexOf("?") < 0 ? '?' : '&');
                }
                String value = params.getString(key);
                builder.append(key).append('=').append(encode ? encode(value) : value);
            }
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always supported on the Java platform, so the fallback to the raw value is
            // not expected to run. Null encodes as "".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The query parameters of a url. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        // getQueryParameterNames throws UnsupportedOperationException for an opaque URI such as
        // "mailto:x", which leaves the map empty. A repeated name keeps its first value, decoded.
        Uri uri = Uri.parse(url);
        try {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (UnsupportedOperationException e) {
            // not a hierarchical url
        }
        return params;
    }

    // ---- report data

    public static void putReportInt(ReportInfo info, String key, int number) {
        // The number is stored as its decimal text, because reportData maps text to text.
        putReportString(info, key, String.valueOf(number));
    }

    public static void putReportString(ReportInfo info, String key, String text) {
        // Creates the map on the ReportInfo itself when it is missing.
        if (info.reportData == null) {
            info.reportData = new HashMap<>();
        }
        info.reportData.put(key, text);
    }

    public static void removeReportKey(ReportInfo info, String key) {
        if (info != null && info.reportData != null) {
            info.reportData.remove(key);
        }
    }

    public static void putAll(Map<String, String> target, Map<String, String> source) {
        if (target != null && source != null) {
            target.putAll(source);
        }
    }

    public static void addReportInfo(Properties properties, ReportInfo info) {
        // Entries with a null key or value are skipped, because Properties, a Hashtable, rejects
        // nulls.
        if (properties != null && info != null && info.reportData != null) {
            for (Map.Entry<String, String> entry : info.reportData.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    // ---- outside launches

    public static String getIntentAction(Intent intent) {
        return intent == null ? null : intent.getAction();
    }

    /** The jump string an outside launch carries: the intent's data url, or its "jump" extra. */
    public static String getJumpString(Intent intent) {
        if (intent == null) {
            return "";
        }
        // The intent's data URI is preferred over the "jump" extra; with neither, the result is
        // "".
        if (intent.getData() != null) {
            return intent.getData().toString();
        }
        String jump = intent.getStringExtra("jump");
        return jump == null ? "" : jump;
    }

    /** Ends the activity's search or dialog state before a jump leaves it. */
    public static void prepareJump(Context context) {
        // The only step taken is closing the activity's context menu; any other context does
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).closeContextMenu();
        }
    }

    public static void putCallerPackage(Intent intent, String callerPackage) {
        intent.putExtra("from_package_name", callerPackage);
    }

    public static void markExternalLaunch(Intent intent) {
        intent.putExtra("is_external_launch", true);
    }

    /** The player plays a live video. */
    public static boolean isLive(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        // Live if either the data source or the player's video info says so.
        return manager != null && (manager.getDataSource().isLive()
                || (manager.getPlayerVideoInfo() != null && manager.getPlayerVideoInfo().isLive()));
    }

    /** A live of a person (live type 1) rather than of a channel. */
    public static boolean isPersonalLive(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        // Requires live playback and a video info whose liveType is 1.
        return isLive(manager) && manager.getPlayerVideoInfo() != null && manager.getPlayerVideoInfo().liveType == 1;
    }

    /** A short live (live type 2): one that ends on its own, as a sale's. */
    public static boolean isShortLive(com.tencent.qqlivetv.media.MediaPlayerManager manager) {
        // Requires live playback and a video info whose liveType is 2.
        return isLive(manager) && manager.getPlayerVideoInfo() != null && manager.getPlayerVideoInfo().liveType == 2;
    }

    /** Clears the play flags of the video info, so that it opens afresh where it was. */
    public static void resetVideoInfo(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo) {
        if (videoInfo == null) {
            return;
        }
        // The current position becomes the start position before the end, retry and ready flags
        // are cleared.
        videoInfo.setStartPosition(videoInfo.getCurrentPosition());
        videoInfo.setPlayEnd(false);
        videoInfo.setErrorRetry(false);
        videoInfo.setMediaReady(false);
    }

    /** The video to play again from its start: the collection's current one, else its first. */
    public static com.lanvenex.video.data.jce.Video findReplayVideo(
            com.tencent.qqlivetv.tvplayer.model.VideoCollection collection) {
        if (collection == null) {
            return null;
        }
        // The current video wins; otherwise the first of videos, or null when the list is null or
        // empty.
        if (collection.getCurrentVideo() != null) {
            return collection.getCurrentVideo();
        }
        return collection.videos == null || collection.videos.isEmpty() ? null : collection.videos.get(0);
    }

    /** Whether the player is opened again on coming back from a pay or login page (a setting, on by default). */
    public static boolean needReopenMediaPlayer() {
        // Read from the "player_config" setting under "reopen_after_pay", with true passed as the
        // third argument.
        return com.lanvenex.video.logic.config.ConfigManager.getInstance()
                .getConfigWithFlag("player_config", "reopen_after_pay", true);
    }
}
