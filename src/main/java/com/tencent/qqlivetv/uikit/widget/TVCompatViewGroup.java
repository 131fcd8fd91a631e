/*
 * Base ViewGroup that, below API 24, holds back posted runnables and drawable schedules while it
 * is not attached, then hands them over when it attaches. Attachment is tracked with its own flag,
 * set in onAttachedToWindow and cleared in onDetachedFromWindow. The flag and the lazily created
 * queue are read and changed only while holding the instance's lock, so a post cannot slip in
 * between the attach check and the flush. Accessibility subtree notifications are ignored.
 */
package com.tencent.qqlivetv.uikit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tencent.qqlivetv.widget.queue.DetailSingleBase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 修恢复ViewGroup在Android 7.0 以前anim,post,drawable异步播放的不兼容问题
 */
public abstract class TVCompatViewGroup extends ViewGroup {

    private static final boolean RUN_QUEUE = Build.VERSION.SDK_INT < 24;
    /**
     * Created on the first post made while detached and set back to null after each flush on
     * attach.
     */
    private volatile DetailSingleBase mRunQueue = null;
    /**
     * Stays null until the first post or attach; ensureAttachInited then creates it as false, so a
     * view that has never attached counts as detached.
     */
    private volatile AtomicBoolean mAttached = null;

    public TVCompatViewGroup(Context context) {
        this(context, null);
    }

    public TVCompatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVCompatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmptyAccessibilityDelegate.apply(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TVCompatViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        EmptyAccessibilityDelegate.apply(this);
    }

    private DetailSingleBase getRunQueue() {
        if (mRunQueue == null) {
            mRunQueue = new DetailSingleBase();
        }
        return mRunQueue;
    }

    private void ensureAttachInited() {
        if (mAttached != null) {
            return;
        }
        mAttached = new AtomicBoolean();
    }

    @Override
    public boolean post(Runnable action) {
        if (RUN_QUEUE) {
            synchronized (this) {
                ensureAttachInited();
                // Checking the flag and queueing under the same lock that onAttachedToWindow holds
                // means an action is either queued before the flush or posted to the base View
                // after it, never lost in between.
                if (!mAttached.get()) {
                    getRunQueue().post(action);
                    return true;
                }
            }
        }
        return super.post(action);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        if (RUN_QUEUE) {
            synchronized (this) {
                ensureAttachInited();
                if (!mAttached.get()) {
                    getRunQueue().postDelayed(action, delayMillis);
                    return true;
                }
            }
        }
        return super.postDelayed(action, delayMillis);
    }

    @Override
    public void postOnAnimation(Runnable action) {
        if (RUN_QUEUE) {
            synchronized (this) {
                ensureAttachInited();
                if (!mAttached.get()) {
                    getRunQueue().post(action);
                    return;
                }
            }
        }
        super.postOnAnimation(action);
    }

    @Override
    public void postOnAnimationDelayed(Runnable action, long delayMillis) {
        if (RUN_QUEUE) {
            synchronized (this) {
                ensureAttachInited();
                if (!mAttached.get()) {
                    getRunQueue().postDelayed(action, delayMillis);
                    return;
                }
            }
        }
        super.postOnAnimationDelayed(action, delayMillis);
    }

    /**
     * Never creates a queue just to remove from it, and always returns true whether or not
     * anything was found.
     */
    @Override
    public boolean removeCallbacks(Runnable action) {
        super.removeCallbacks(action);
        if (RUN_QUEUE) {
            synchronized (this) {
                if (mRunQueue != null) {
                    mRunQueue.removeCallbacks(action);
                }
            }
        }
        return true;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (RUN_QUEUE) {
            synchronized (this) {
                ensureAttachInited();
                if (!mAttached.get()) {
                    if (verifyDrawable(who) && what != null) {
                        // Converts the absolute uptime into a delay for the queue; for example
                        // when = now + 16 gives 16 ms.
                        long delay = when - SystemClock.uptimeMillis();
                        getRunQueue().postDelayed(what, delay);
                    }
                    // Returns even when nothing was queued, so the base View never sees a schedule
                    // made while detached.
                    return;
                }
            }
        }
        super.scheduleDrawable(who, what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        super.unscheduleDrawable(who, what);
        if (RUN_QUEUE) {
            synchronized (this) {
                if (mRunQueue != null) {
                    mRunQueue.removeCallbacks(what);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            ensureAttachInited();
            // The flag is set before the flush, so posts that arrive afterwards go straight to the
            // base View instead of into a queue that is about to be dropped.
            mAttached.set(true);
            if (mRunQueue != null) {
                mRunQueue.executeActions(getHandler());
                mRunQueue = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            ensureAttachInited();
            // Posts made after this point go into a newly created queue until the next attach.
            mAttached.set(false);
        }
        Animation grow = getAnimation();
        if (grow != null) {
            grow.reset();
        }
    }

    /**
     * The empty body neither calls super nor passes the change to the parent.
     */
    @Override
    public void notifySubtreeAccessibilityStateChanged(View child, View source, int changeType) {
        // 忽略子树无障碍状态变更通知
    }
}
