package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Scrolls toward a target position in two phases. While the target is off screen it seeks with
 * long linear scrolls. Once the target view is found it eases onto it with a decelerating scroll.
 */
public class SnapSmoothScroller extends RecyclerView.SmoothScroller {

    //减速的比例
    private static final double DEFAULT_SLOWDOWN_RATIO = 0.3356;

    //寻找目标时滚动距离与时长的放大系数
    private static final float OLD_STRATEGY_SPEED_INTERVAL = 1.2f;

    private static final int SNAP_TO_START = -1;
    private static final int SNAP_TO_END = 1;
    private static final int SNAP_TO_ANY = 0;

    protected final LinearInterpolator linearInterpolator = new LinearInterpolator();
    private final float millisecondsPerPixel;
    protected final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    protected PointF targetVector;
    protected int offsetX = 0;
    protected int offsetY = 0;

    //寻找目标时一次滚动的距离
    private static final float TARGET_SEEK_SCROLL_DISTANCE_PX = 10000;

    public SnapSmoothScroller(Context context) {
        millisecondsPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onStart() {}

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // The sign of targetVector becomes the snap preference. Positive maps to SNAP_TO_END (1),
        // negative to SNAP_TO_START (-1), and zero or no vector to SNAP_TO_ANY (0).
        final int dx = calculateDxToMakeVisible(targetView, getHorizontalDirection());
        final int dy = calculateDyToMakeVisible(targetView, getVerticalDirection());
        // Straight-line length of the move, e.g. dx 30 and dy 40 give 50.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = calculateTimeForDistance(distance);
        // A zero distance gives zero time, so no action is queued when the view already fits.
        if (time > 0) {
            // The dx/dy values say how far the view must move, and scrolling moves content the
            // opposite way, hence the negation.
            action.update(-dx, -dy, time, decelerateInterpolator);
        }
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        if (getChildCount() == 0) {
            stop();
            return;
        }
        // The offsets count down the remaining seek distance. They drop to 0 once a step reaches
        // or crosses zero.
        offsetX = calculateDeltaInDirection(offsetX, dx);
        offsetY = calculateDeltaInDirection(offsetY, dy);
        // Both seek offsets are used up, so another seek step is issued while the target is still
        // not found.
        if (offsetX == 0 && offsetY == 0) {
            scrollToTarget(action);
        }
    }

    // 重置滚动状态
    @Override
    protected void onStop() {
        // Clearing targetVector makes a later snap fall back to SNAP_TO_ANY.
        offsetY = 0;
        offsetX = 0;
        targetVector = null;
    }

    /**
     * Calculates the speed in milliseconds per pixel. This method is called with a display metrics
     * and being cached.
     *
     * @param displayMetrics Display metrics
     * @return Time in milliseconds required to scroll one pixel.
     */
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: at 320 dpi this is 25 / 320 = 0.078125 ms per pixel, so denser screens scroll
        // faster per pixel.
        return 25f / displayMetrics.densityDpi;
    }

    /**
     * Compute the amount of time needed to scroll the given distance.
     *
     * @param distance Distance to scroll in pixels
     * @return Time in milliseconds to scan the given distance
     */
    protected int calculateTimeForDistance(int distance) {
        // Example at 320 dpi: 500 px takes ceil(39.06) = 40 ms, and 40 / 0.3356 gives ceil(119.19)
        // = 120 ms.
        return (int) Math.ceil(calculateTimeForScrolling(distance) / DEFAULT_SLOWDOWN_RATIO);
    }

    /**
     * Compute the number of milliseconds it should take for the given scroll distance.
     *
     * @param distance Distance to scroll in pixels
     * @return Time for scrolling in milliseconds
     */
    protected int calculateTimeForScrolling(int distance) {
        return (int) Math.ceil(Math.abs(distance) * millisecondsPerPixel);
    }

    protected int getHorizontalDirection() {
        return (targetVector == null || targetVector.x == 0) ? 0
                : (targetVector.x > 0 ? 1 : -1);
    }

    protected int getVerticalDirection() {
        return (targetVector == null || targetVector.y == 0) ? 0
                : (targetVector.y > 0 ? 1 : -1);
    }

    protected void scrollToTarget(RecyclerView.SmoothScroller.Action action) {
        PointF scrollVector = computeScrollVectorForPosition(getTargetPosition());
        // With no usable direction, seeking is abandoned: the target position is jumped to and the
        // scroller stops.
        if (scrollVector == null || (scrollVector.x == 0 && scrollVector.y == 0)) {
            action.jumpTo(getTargetPosition());
            stop();
            return;
        }
        // normalize
        normalize(scrollVector);
        targetVector = scrollVector;
        // Example: a vector of (0, 1) sets offsetY to 10000 and offsetX to 0.
        offsetX = (int) (scrollVector.x * TARGET_SEEK_SCROLL_DISTANCE_PX);
        offsetY = (int) (scrollVector.y * TARGET_SEEK_SCROLL_DISTANCE_PX);
        // At 320 dpi, 10000 px takes 782 ms. The action asks for 12000 px over 938 ms, while the
        // tracked offsets stay at 10000. They therefore run out before the scroll ends, and the
        // next seek step is queued without a pause.
        final int time = calculateTimeForScrolling((int) TARGET_SEEK_SCROLL_DISTANCE_PX);
        if (time > 0) {
            action.update((int) (offsetX * OLD_STRATEGY_SPEED_INTERVAL), (int) (offsetY * OLD_STRATEGY_SPEED_INTERVAL), (int) (time * OLD_STRATEGY_SPEED_INTERVAL), linearInterpolator);
        }
    }

    /**
     * Calculates the distance to move the range from @param viewStart to @param viewEnd
     * relative to the range from @param boxStart to @param boxEnd, according to the
     * @param snapPreference.
     *
     * @param viewStart    The view start
     * @param viewEnd      The view end
     * @param boxStart     The box start
     * @param boxEnd       The box end
     * @param snapPreference The edge which the view should be aligned with the box.
     * @return The new scroll to be performed for that child view
     */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
            int snapPreference) {
        // Example for SNAP_TO_ANY with box 0..1000: a view at 900..1100 gives -100, a view at
        // -50..100 gives 50, and a view fully inside gives 0.
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            case SNAP_TO_ANY:
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
        }
        // Any preference other than -1, 0 or 1 ends up here.
        throw new IllegalArgumentException("snap preference should be one of the"
                + " constants defined in SmoothScroller, starting with SNAP_");
    }

    /**
     * Calculates the vertical scroll amount necessary to make the given view
     * fully visible in the view.
     *
     * @param view              {@link View}
     * @param snapPreference  The edge which the view should be aligned with appended.
     * @return The vertical scroll amount necessary to make the view visible, or 0 if
     * the layout manager cannot scroll vertically.
     */
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // Margins are added to the view bounds so the view fits including its margins.
        final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
        final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
        final int start = layoutManager.getPaddingTop();
        final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        return calculateDtToFit(top, bottom, start, end, snapPreference);
    }

    /**
     * Calculates the horizontal scroll amount necessary to make the given view
     * fully visible in the view.
     *
     * @param view              {@link View}, holding the view to make visible.
     * @param snapPreference  The edge which the view should be aligned with appended.
     * @return The horizontal scroll amount necessary to make the view visible, or 0 if
     * the layout manager cannot scroll horizontally.
     */
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        final int left = layoutManager.getDecoratedLeft(view) - params.leftMargin;
        final int right = layoutManager.getDecoratedRight(view) + params.rightMargin;
        final int start = layoutManager.getPaddingLeft();
        final int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
        return calculateDtToFit(left, right, start, end, snapPreference);
    }

    /**
     * Asks the layout manager for the scroll vector if it implements {@link RecyclerView.SmoothScroller.ScrollVectorProvider},
     * otherwise logs a warning and returns null.
     */
    public PointF computeScrollVectorForPosition(int targetPosition) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(targetPosition);
        }
        Log.w("LinearSmoothScroller", "You should override computeScrollVectorForPosition "
                + "when the LayoutManager does not implement "
                + RecyclerView.SmoothScroller.ScrollVectorProvider.class.getCanonicalName());
        return null;
    }

    /**
     * Example: current 10000 with d 3000 gives 7000. Current 2000 with d 3000 would cross zero, so
     * it gives 0. Current 0 always stays 0.
     */
    private int calculateDeltaInDirection(int current, int d) {
        final int after = current - d;
        return current * after <= 0 ? 0 : after;
    }

}
