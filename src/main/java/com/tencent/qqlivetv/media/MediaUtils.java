/*
 * Static helpers for three jobs: positional reads from untyped argument arrays, backward scans
 * over a media state history, and a recursive log dump of a view hierarchy. The state checks share
 * containsStateBefore, which walks from the newest entry back to a boundary state.
 */
package com.tencent.qqlivetv.media;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.media.base.MediaState;

import java.util.List;

public class MediaUtils {

    /**
     * Returns null for a null array or an out-of-range index. The cast is unchecked, so a wrong
     * type shows up only as a ClassCastException where the caller uses the result.
     */
    public static <T> T getArg(Object[] args, int indexOf) {
        if (args == null) {
            return null;
        }
        if (indexOf < 0 || args.length <= indexOf) {
            return null;
        }
        return (T) args[indexOf];
    }

    /**
     * Unlike getArg, a value of the wrong type gives null here instead of failing later.
     */
    public static <T> T getArgAs(Object[] args, int indexOf, Class<T> type) {
        Object ret = getArg(args, indexOf);
        return type.isInstance(ret) ? type.cast(ret) : null;
    }

    public static int getIntArg(Object[] args, int indexOf, int defValue) {
        if (args == null) {
            return defValue;
        }
        if (indexOf < 0 || args.length <= indexOf) {
            return defValue;
        }
        Object value = args[indexOf];
        // Any Number is accepted and narrowed, so a Double 3.7 gives 3 and a Long beyond int range
        // wraps.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public static long getLongArg(Object[] args, int indexOf, long defValue) {
        if (args == null) {
            return defValue;
        }
        if (indexOf < 0 || args.length <= indexOf) {
            return defValue;
        }
        Object value = args[indexOf];
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public static boolean getBooleanArg(Object[] args, int indexOf, boolean defValue) {
        if (args == null) {
            return defValue;
        }
        if (indexOf < 0 || args.length <= indexOf) {
            return defValue;
        }
        Object value = args[indexOf];
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    /**
     * Requires a non-empty list. A trailing STARTING counts as the current state and is left out.
     * For IDLE, PREPARED, STARTING, the scan of IDLE, PREPARED meets PREPARED first, so the result
     * is true.
     */
    public static boolean hasNoStartingSincePrepared(List<MediaState> states) {
        if (states.get(states.size() - 1) == MediaState.STARTING) {
            return !containsStateBefore(states.subList(0, states.size() - 1), MediaState.STARTING, MediaState.PREPARED);
        }
        return !containsStateBefore(states, MediaState.STARTING, MediaState.PREPARED);
    }

    public static boolean containsStateSinceIdle(List<MediaState> states, MediaState state) {
        // 如果最后一个是目标状态, 视为当前状态, 判断去除最后一个元素的子列表.
        // 否则直接判断列表中空闲状态之后是否出现目标状态.
        if (states.get(states.size() - 1) == state) {
            return containsStateBefore(states.subList(0, states.size() - 1), state, MediaState.IDLE);
        }
        return containsStateBefore(states, state, MediaState.IDLE);
    }

    /**
     * Scans from newest to oldest. It returns true if state is met before the boundary stateIdle,
     * and false if the boundary comes first or neither occurs. Any exception, such as on a null
     * list, also gives false.
     */
    public static boolean containsStateBefore(List<MediaState> states, MediaState state, MediaState stateIdle) {
        try {
            for (int i = states.size() - 1; i >= 0; i--) {
                MediaState currentState = states.get(i);
                if (currentState == stateIdle) {
                    return false;
                }
                if (currentState == state) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void dumpView(View view) {
        dumpViewTree("dumpView: ", view);
    }

    private static void dumpViewTree(String indent, View view) {
        // Each level appends one arrow, so a root logs as "dumpView: -> " and its children as
        // "dumpView: -> -> ".
        indent += "-> ";
        TVCommonLog.i("Utils", indent + describeView(view));
        if (view instanceof ViewGroup) {
            dumpViewGroup(indent, (ViewGroup) view);
        }
    }

    private static void dumpViewGroup(String indent, ViewGroup vg) {
        try {
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                dumpViewTree(indent, child);
            }
        } catch (Exception e) {
            TVCommonLog.e("Utils", "dumpGroup: fail to dump view info", e);
        }
    }

    private static String describeView(View view) {
        if (view == null) {
            return "null";
        }
        return view.getClass().getSimpleName() + "_" + view.hashCode() + "_(" + view.getLeft() + ", " + view.getTop()
                + ", " + view.getRight() + ", " + view.getBottom() + ")_" + view.getClass().getName();
    }
}
