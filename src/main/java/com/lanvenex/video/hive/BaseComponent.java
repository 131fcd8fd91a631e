package com.lanvenex.video.hive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.lanvenex.node.component.cp.ComponentCp;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.base.Measurer;
import com.lanvenex.video.hive.base.layout.LayoutSpec;
import com.lanvenex.video.hive.base.layout.MeasureListener;
import com.lanvenex.video.hive.layout.HiveLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A component draws a card or a button as a list of elements inside one {@link HiveView}, with no
 * views of its own. Its cp (ComponentCp) fills its element fields before onCreate; onMeasure
 * places the elements; the elements are drawn in the order they were added. Focused elements show
 * only while the component is focused, unfocused ones only while it is not.
 */
public abstract class BaseComponent extends com.lanvenex.video.hive.base.BaseComponent {
    private final List<Element> mElements = new ArrayList<>();
    private final Set<Element> mFocusedElements = new LinkedHashSet<>();
    private final Set<Element> mUnfocusedElements = new LinkedHashSet<>();
    private final Set<Element> mSceneElements = new LinkedHashSet<>();
    private final Set<Element> mRootElements = new LinkedHashSet<>();
    private final LayoutHelper.Result mMeasureResult = new LayoutHelper.Result();
    private HiveView mView;
    private Context mContext;
    private ComponentCp mCp;
    private boolean mCreated;
    private boolean mFocused;
    private boolean mSelected;
    private int mWidth;
    private int mHeight;
    private int mDesignWidth = -1;
    private int mDesignHeight = -1;
    private boolean mLayoutRequested = true;

    /** Creates the elements through the component's cp and runs onCreate, once. */
    public final void create(Context context) {
        if (context != null) {
            mContext = context;
        }
        if (mCreated) {
            return;
        }
        mCp = ComponentCp.findCp(getClass());
        if (mCp != null) {
            mCp.createElements(this);
        }
        mCreated = true;
        onCreate();
        mLayoutRequested = true;
    }

    /** Runs onDestroy and gives the elements back through the cp. */
    public final void destroy() {
        if (!mCreated) {
            return;
        }
        onDestroy();
        onClear();
        for (Element element : mElements) {
            element.attachComponent(null);
        }
        mElements.clear();
        mFocusedElements.clear();
        mUnfocusedElements.clear();
        mSceneElements.clear();
        mRootElements.clear();
        if (mCp != null) {
            mCp.recycleElements(this);
        }
        mCreated = false;
    }

    public void onCreate() {
    }

    protected void onDestroy() {
    }

    /** Forgets the state of this use, so that a reused component starts afresh. */
    protected void onClear() {
    }

    /** The component goes back to its pool: it is destroyed and its elements given back. */
    public void onRecycle() {
        destroy();
    }

    public boolean isCreated() {
        return mCreated;
    }

    public void attachView(HiveView view) {
        mView = view;
        if (view != null) {
            mContext = view.getContext();
        }
    }

    public HiveView getView() {
        return mView;
    }

    /** True while the component is shown in a HiveView. */
    public boolean isAttached() {
        return mView != null && mView.getComponent() == this;
    }

    public Context getContext() {
        return mView != null ? mView.getContext() : mContext;
    }

    public Drawable getDrawable(int resId) {
        Context context = getContext();
        return context == null || resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    public int getColor(int resId) {
        Context context = getContext();
        return context == null ? 0 : ContextCompat.getColor(context, resId);
    }

    // ---- elements ----

    public void addElement(Element element, Element... elements) {
        addOne(mElements.size(), element);
        for (Element e : elements) {
            addOne(mElements.size(), e);
        }
        invalidate();
    }

    /** Adds the elements just before anchor in the drawing order (at the end without anchor). */
    public void addElementBefore(Element anchor, Element... elements) {
        int index = mElements.indexOf(anchor);
        if (index < 0) {
            index = mElements.size();
        }
        for (Element e : elements) {
            if (e != null && !mElements.contains(e)) {
                addOne(index++, e);
            }
        }
        invalidate();
    }

    private void addOne(int index, Element element) {
        if (element == null || mElements.contains(element)) {
            return;
        }
        element.attachComponent(this);
        mElements.add(index, element);
    }

    public void removeElement(Element... elements) {
        for (Element e : elements) {
            if (e != null && mElements.remove(e)) {
                e.attachComponent(null);
                mFocusedElements.remove(e);
                mUnfocusedElements.remove(e);
            }
        }
        invalidate();
    }

    public List<Element> getElements() {
        return mElements;
    }

    /** These elements show only while the component is focused; the earlier such set is replaced. */
    public void setFocusedElement(Element... elements) {
        setFocusElement(true, elements);
    }

    /** As setFocusedElement; clear false keeps the elements set before. */
    public void setFocusElement(boolean clear, Element... elements) {
        putAll(mFocusedElements, clear, elements);
    }

    public void addFocusedElements(boolean clear, Element... elements) {
        putAll(mFocusedElements, clear, elements);
    }

    /** The elements that belong only to the focused look: hidden when focus is lost. */
    public void setLostFocusedElements(boolean clear, Element... elements) {
        putAll(mFocusedElements, clear, elements);
    }

    /** These elements show only while the component is not focused. */
    public void setUnFocusElement(Element... elements) {
        setUnFocusElement(true, elements);
    }

    public void setUnFocusElement(boolean clear, Element... elements) {
        putAll(mUnfocusedElements, clear, elements);
    }

    public void addUnfocusedElements(boolean clear, Element... elements) {
        putAll(mUnfocusedElements, clear, elements);
    }

    /** The elements shown whatever the focus. */
    public void setRootElement(Element... elements) {
        putAll(mRootElements, true, elements);
    }

    /** Elements that the component shows and hides itself, as a scene changes. */
    public void setSceneElements(Element... elements) {
        putAll(mSceneElements, true, elements);
    }

    /** Adds the bound elements right after anchor, so they draw with it. */
    public void bindElement(Element anchor, Element... elements) {
        int index = mElements.indexOf(anchor);
        if (index < 0) {
            addElement(anchor, elements);
            return;
        }
        for (Element e : elements) {
            if (e != null && !mElements.contains(e)) {
                addOne(++index, e);
            }
        }
        invalidate();
    }

    private void putAll(Set<Element> set, boolean clear, Element... elements) {
        if (clear) {
            set.clear();
        }
        for (Element e : elements) {
            if (e != null) {
                set.add(e);
            }
        }
        invalidate();
    }

    // ---- state ----

    public boolean isFocused() {
        return mFocused;
    }

    public void setFocused(boolean focused) {
        if (mFocused != focused) {
            mFocused = focused;
            onFocusChanged(focused);
            invalidate();
        }
    }

    protected void onFocusChanged(boolean focused) {
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
            invalidate();
        }
    }

    /** The state of the host view (focused, selected, pressed...) for colour state lists. */
    public int[] getDrawableState() {
        return mView != null ? mView.getDrawableState() : null;
    }

    /** True when the element is to be drawn in the current focus state. */
    public boolean isElementShown(Element element) {
        if (!element.isVisible()) {
            return false;
        }
        if (mFocused) {
            return !mUnfocusedElements.contains(element);
        }
        return !mFocusedElements.contains(element);
    }

    // ---- size and layout ----

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** The size the component asks for; -1 when it takes the size its view gives. */
    public int getDesignWidth() {
        return mDesignWidth;
    }

    public int getDesignHeight() {
        return mDesignHeight;
    }

    public void setSize(int width, int height) {
        if (mDesignWidth != width || mDesignHeight != height) {
            mDesignWidth = width;
            mDesignHeight = height;
            requestLayout();
        }
    }

    public void requestLayout() {
        mLayoutRequested = true;
        if (mView != null) {
            mView.requestLayout();
            mView.invalidate();
        }
    }

    public void requestRelayout() {
        requestLayout();
    }

    public void requestSizeChanged() {
        requestLayout();
    }

    public boolean isLayoutRequested() {
        return mLayoutRequested;
    }

    public void invalidate() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (mView != null) {
            mView.scheduleDrawable(who, what, when);
        }
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (mView != null) {
            mView.unscheduleDrawable(who, what);
        }
    }

    /**
     * Lays the component out at the given size: onMeasure places the elements and may give the
     * component another size through the listener. Returns the size taken, as {width, height}.
     */
    public final int[] measure(int width, int height) {
        boolean changed = width != mWidth || height != mHeight;
        mWidth = width;
        mHeight = height;
        mMeasureResult.reset();
        onMeasure(width, height, changed, (MeasureListener) mMeasureResult);
        if (mMeasureResult.hasMeasuredSize()) {
            mWidth = mMeasureResult.getMeasuredWidth();
            mHeight = mMeasureResult.getMeasuredHeight();
        }
        mLayoutRequested = false;
        return new int[]{mWidth, mHeight};
    }

    /*
     * Each form of onMeasure hands on to the next, so a component may override whichever form it
     * names; they all receive the one result object.
     */
    protected void onMeasure(int width, int height, boolean changed, MeasureListener listener) {
        onMeasure(width, height, changed, (LayoutSpec) listener);
    }

    protected void onMeasure(int width, int height, boolean changed, LayoutSpec spec) {
        onMeasure(width, height, changed, (HiveLayout.Params) spec);
    }

    protected void onMeasure(int width, int height, boolean changed, HiveLayout.Params params) {
        onMeasure(width, height, changed, (Measurer.SizeHelper) params);
    }

    protected void onMeasure(int width, int height, boolean changed, Measurer.SizeHelper sizeHelper) {
        onMeasure(width, height, changed, (MeasureInfo) sizeHelper);
    }

    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        onMeasure(width, height, changed, (LayoutHelper.Result) info);
    }

    protected void onMeasure(int width, int height, boolean changed, LayoutHelper.Result result) {
        onLayout(width, height, changed, result);
    }

    /** The last form of onMeasure: the elements are placed for the size. */
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
    }

    /** Draws the shown elements in order. */
    public void draw(Canvas canvas) {
        List<Element> elements = new ArrayList<>(mElements);
        for (Element element : elements) {
            if (!element.isFloatOnTop() && isElementShown(element)) {
                element.draw(canvas);
            }
        }
        for (Element element : elements) {
            if (element.isFloatOnTop() && isElementShown(element)) {
                element.draw(canvas);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.asList(mWidth, mHeight);
    }
}
