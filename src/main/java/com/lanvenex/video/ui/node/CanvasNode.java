package com.lanvenex.video.ui.node;

import android.content.Context;
import android.graphics.Rect;

import com.lanvenex.video.hive.base.Element;
import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * One node of a card: it creates its element when the card is built, shows it in the card's
 * focus states it is made for (always, focused only, unfocused only), and hands each change of
 * the card's state (NodeStates bits) to its updater.
 */
public class CanvasNode<T extends Element> {
    public static final int SHOW_ALWAYS = 0;
    public static final int SHOW_FOCUSED = 1;
    public static final int SHOW_UNFOCUSED = 2;
    public static final int NO_KEY = 0;

    /** Updates the element on a change of the card's state; true when it changed anything. */
    public interface Updater<T> {
        boolean onStateChanged(int oldState, int newState, T element);
    }

    private final int mKey;
    private final int mShowMode;
    private final CanvasCreator<? extends T> mCreator;
    private final Updater<? super T> mUpdater;
    private T mElement;

    public CanvasNode(int key, int showMode, CanvasCreator<? extends T> creator, Updater<? super T> updater) {
        mKey = key;
        mShowMode = showMode;
        mCreator = creator;
        mUpdater = updater;
    }

    public static <T extends Element> CanvasNode<T> always(CanvasCreator<T> creator) {
        return new CanvasNode<>(NO_KEY, SHOW_ALWAYS, creator, null);
    }

    public static <T extends Element> CanvasNode<T> always(CanvasCreator<T> creator, Updater<? super T> updater) {
        return new CanvasNode<>(NO_KEY, SHOW_ALWAYS, creator, updater);
    }

    public static <T extends Element> CanvasNode<T> always(int key, CanvasCreator<T> creator, Updater<? super T> updater) {
        return new CanvasNode<>(key, SHOW_ALWAYS, creator, updater);
    }

    public static <T extends Element> CanvasNode<T> focused(CanvasCreator<T> creator) {
        return new CanvasNode<>(NO_KEY, SHOW_FOCUSED, creator, null);
    }

    public static <T extends Element> CanvasNode<T> unfocused(CanvasCreator<T> creator) {
        return new CanvasNode<>(NO_KEY, SHOW_UNFOCUSED, creator, null);
    }

    public int getKey() {
        return mKey;
    }

    public int getShowMode() {
        return mShowMode;
    }

    /** Creates the node's element in the card (once; later calls give the same element). */
    public T build(Context context, DetailSingleBase host) {
        if (mElement == null && mCreator != null) {
            mElement = mCreator.create(context, host);
            if (mElement != null) {
                mElement.setVisible(mShowMode != SHOW_FOCUSED);
            }
        }
        return mElement;
    }

    public T getElement() {
        return mElement;
    }

    /** Follows a change of the card's state; true when the element changed. */
    public boolean onStateChanged(int oldState, int newState) {
        if (mElement == null) {
            return false;
        }
        boolean changed = false;
        boolean focused = (newState & NodeStates.FOCUSED) != 0;
        if (mShowMode != SHOW_ALWAYS) {
            boolean visible = (mShowMode == SHOW_FOCUSED) == focused;
            if (mElement.isVisible() != visible) {
                mElement.setVisible(visible);
                changed = true;
            }
        }
        if (mUpdater != null && mUpdater.onStateChanged(oldState, newState, mElement)) {
            changed = true;
        }
        return changed;
    }

    /** Gives the element back to its pool. */
    public void recycle() {
        if (mElement != null) {
            mElement.reset();
            ObjectPools.recycle(mElement);
            mElement = null;
        }
    }

    public int getWidth() {
        return mElement == null ? 0 : mElement.getWidth();
    }

    public int getHeight() {
        return mElement == null ? 0 : mElement.getHeight();
    }

    public Rect getDesignRect() {
        return mElement == null ? new Rect() : mElement.getDesignRect();
    }

    public void setDesignRect(int left, int top, int right, int bottom) {
        if (mElement != null) {
            mElement.setDesignRect(left, top, right, bottom);
        }
    }
}
