/*
 * An ImageView that can draw its picture inside a rounded-corner path, reload its image resource
 * across attach and detach, and hold back posted work on older Android versions. Constructor
 * attributes, setRoundType, setRadius, size changes and new drawables all feed into updateConfig,
 * which rebuilds the round path and, when a bitmap can be obtained, a BitmapShader whose matrix
 * crops that bitmap to the view. onDraw then either fills the path with the shader, or clips to
 * the path and lets ImageView draw. Below API 24, posts and drawable schedules made while detached
 * go into a local queue that onAttachedToWindow flushes. Two static switches turn rounding and
 * shader drawing off for every instance at once.
 */
package com.tencent.qqlivetv.uikit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.kit.ShapeDrawableUtil;
import com.tencent.qqlivetv.uikit.R;
import com.tencent.qqlivetv.uikit.utils.BitmapUtils;
import com.tencent.qqlivetv.uikit.utils.IRoundBitmapGetter;
import com.tencent.qqlivetv.widget.queue.DetailSingleBase;

public class TVCompatImageView extends AppCompatImageView {
    private static final String TAG = "TVCompatImageView";
    /**
     * True below API 24; only then are posts made while detached diverted into mRunQueue instead
     * of going to the base View.
     */
    private static final boolean RUN_QUEUE = Build.VERSION.SDK_INT < 24;

    private static final float DEFAULT_RADIUS = 8f;

    /**
     * Created lazily by getRunQueue and set back to null once onAttachedToWindow has flushed it.
     */
    private DetailSingleBase mRunQueue = null;

    private RoundType mRoundType = RoundType.NONE;
    /**
     * Derived in setRoundType: true for any non-null type other than NONE, and it gates both path
     * building and the shader branch of onDraw.
     */
    private boolean mIsRound = false;
    /* 图片的圆角半径大小，当mIsRound为真时，此值有效*/
    private float mRadius = DEFAULT_RADIUS;
    /*如果需要用到圆角，路径*/
    private Path mRoundPath;
    // 圆角的区域矩形
    private RectF mTmpRect;
    /**
     * Source rectangle for the shader matrix, holding the current bitmap's pixel size.
     */
    private RectF mBitmapRect;
    /**
     * Reused each frame below API 16 to turn the round path into a clip rectangle.
     */
    private RectF mPathBounds = new RectF();

    /**
     * Points at mMatrix once a shader has been built; stays null until then.
     */
    private Matrix mDrawMatrix = null;
    private Matrix mMatrix = new Matrix();   // updateConfig时复用的矩阵

    /**
     * While non-null together with mPaint, onDraw fills mRoundPath with this shader and skips
     * ImageView's own drawing.
     */
    private BitmapShader mBitmapShader;
    // 切割的图片
    private Bitmap mBitmap;
    private Paint mPaint;
    private int mHeight;
    private int mWidth;
    /**
     * -1 means the image did not come from a resource id. The id is set by android:src and
     * setImageResource, cleared by setImageBitmap and setImageDrawable, and lets the drawable be
     * released on detach and reloaded on attach.
     */
    public int mResourceId;

    // 是否启用round功能, true启用，false禁用
    private static boolean sEnableRound = true;
    // 是否启用drawPath功能, true启用，false禁用
    private static boolean sEnableDrawPath = true;
    /**
     * When true, drawables that are neither BitmapDrawable nor IRoundBitmapGetter are rendered to
     * a bitmap so they can still be drawn through the round shader.
     */
    private boolean mAntiAliasCompat = false;

    public TVCompatImageView(Context context) {
        this(context, null);
    }

    public TVCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * The src id is read again here because any setImageDrawable call made from the superclass
     * constructor resets mResourceId to -1. setRoundType and setRadius only rebuild the path,
     * which waits for a real size. The shader is built here only if a drawable is already present.
     * A roundTypeOption outside the enum falls back to index 0 through convert, and a missing
     * radius gives 8.
     */
    private void initAttributes(Context context, AttributeSet attr) {
        EmptyAccessibilityDelegate.apply(this);
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.TVCompatImageView);
        mResourceId = array.getResourceId(R.styleable.TVCompatImageView_android_src, -1);
        setRoundType(convert(array.getInt(R.styleable.TVCompatImageView_roundTypeOption, 0)));
        setRadius(array.getDimension(R.styleable.TVCompatImageView_roundRadiusOption, 8f));
        setAntiAliasCompat(array.getBoolean(R.styleable.TVCompatImageView_antiAliasCompat, false));
        if (getDrawable() != null) {
            updateConfig(true);
        }
        array.recycle();
    }

    private DetailSingleBase getRunQueue() {
        if (mRunQueue == null) {
            mRunQueue = new DetailSingleBase();
        }
        return mRunQueue;
    }

    @Override
    public boolean post(Runnable action) {
        // Returns true even though the action is only queued locally; it runs once the view is
        // attached.
        if (RUN_QUEUE && !ViewCompat.isAttachedToWindow(this)) {
            getRunQueue().post(action);
            return true;
        }
        return super.post(action);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        if (RUN_QUEUE && !ViewCompat.isAttachedToWindow(this)) {
            getRunQueue().postDelayed(action, delayMillis);
            return true;
        }
        return super.postDelayed(action, delayMillis);
    }

    @Override
    public void postOnAnimation(Runnable action) {
        if (RUN_QUEUE && !ViewCompat.isAttachedToWindow(this)) {
            getRunQueue().post(action);
        } else {
            super.postOnAnimation(action);
        }
    }

    @Override
    public void postOnAnimationDelayed(Runnable action, long delayMillis) {
        if (RUN_QUEUE && !ViewCompat.isAttachedToWindow(this)) {
            getRunQueue().postDelayed(action, delayMillis);
        } else {
            super.postOnAnimationDelayed(action, delayMillis);
        }
    }

    /**
     * Clears the action from both the base View and the local queue, and always reports true
     * whether or not anything was found.
     */
    @Override
    public boolean removeCallbacks(Runnable action) {
        super.removeCallbacks(action);
        if (RUN_QUEUE) {
            getRunQueue().removeCallbacks(action);
        }
        return true;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (RUN_QUEUE && !ViewCompat.isAttachedToWindow(this)) {
            // Drawables this view does not verify, and null runnables, are dropped without being
            // queued.
            if (verifyDrawable(who) && what != null) {
                // scheduleDrawable passes an absolute uptime while the queue takes a delay; for
                // example when = now + 16 gives 16 ms, and a time already passed gives a negative
                // delay.
                long delay = when - SystemClock.uptimeMillis();
                getRunQueue().postDelayed(what, delay);
            }
        } else {
            super.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        super.unscheduleDrawable(who, what);
        if (RUN_QUEUE) {
            getRunQueue().removeCallbacks(what);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // A missing or bad background resource is logged rather than thrown.
        try {
            super.setBackgroundResource(resid);
        } catch (Resources.NotFoundException | IndexOutOfBoundsException e) {
            TVCommonLog.e(TAG, "setBackgroundResource resId: " + resid, e);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // A missing or bad resource is logged instead of thrown, and the id is recorded only when it loads.
        try {
            super.setImageResource(resId);
            mResourceId = resId;
        } catch (Resources.NotFoundException | IndexOutOfBoundsException e) {
            TVCommonLog.e(TAG, "setImageResource resId: " + resId, e);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Forgetting the resource id keeps onAttachedToWindow from replacing this bitmap with an
        // old resource.
        mResourceId = -1;
    }

    /**
     * Bypasses this class's setImageDrawable, so mResourceId survives and updateConfig is not run.
     */
    private void innerSetImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A drawable set from outside is not tied to a resource, so the id is cleared and the
        // bitmap and shader are rebuilt for the new image.
        super.setImageDrawable(drawable);
        mResourceId = -1;
        updateConfig(true);
    }

    /**
     * The queue is flushed after super.onAttachedToWindow, so the window's handler is available to
     * executeActions. A resource-backed image is then reloaded, using the view's resources and
     * falling back to the context's.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunQueue != null) {
            mRunQueue.executeActions(getHandler());
            mRunQueue = null;
        }
        Context context = getContext();
        Resources resources = getResources();
        if (mResourceId != -1 && resources != null) {
            innerSetImageDrawable(resources.getDrawable(mResourceId));
        } else if (mResourceId != -1 && context != null && context.getResources() != null) {
            innerSetImageDrawable(context.getResources().getDrawable(mResourceId));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only resource-backed images are dropped, because only those can be reloaded when the
        // view attaches again.
        if (mResourceId != -1) {
          innerSetImageDrawable(null);
        }

        Animation grow = getAnimation();
        if (grow != null) {
            grow.reset();
        }
    }

    public float getRadius() {
        return mRadius;
    }

    /**
     * 设置圆角
     */
    public void setRadius(float radius) {
        mRadius = radius;
        updateConfig(false);
    }

    public void setRoundType(RoundType type) {
        // With rounding switched off globally, every call is ignored, including the one made from
        // the constructor.
        if (!sEnableRound) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "setRoundType round is off");
            }
            return;
        }
        // Setting the same type again does nothing. A null type turns rounding off but is still
        // stored as mRoundType.
        if (type != mRoundType) {
            mRoundType = type;
            mIsRound = (type != null && type != RoundType.NONE);
            updateConfig(false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stored size is what updateRoundPath uses. A reset is needed because the shader
        // matrix depends on the view size.
        mHeight = h;
        mWidth = w;
        updateConfig(true);
    }

    /**
     * Rebuilds mRoundPath as a rounded rectangle covering the whole view, with corner radii chosen
     * by ShapeDrawableUtil from mRoundType and mRadius. When the size is not yet known, or the
     * radius is negative, it returns early and keeps the previous path.
     */
    private void updateRoundPath() {
        if (!mIsRound) {
            return;
        }
        if (mRoundPath == null) {
            mRoundPath = new Path();
        }
        if (mTmpRect == null) {
            mTmpRect = new RectF();
        }
        int height = mHeight;
        int width = mWidth;
        if (height <= 0 || width <= 0) {
            return;
        }
        mTmpRect.set(0, 0, width, height);
        if (mRoundPath != null && mIsRound && mRoundType != null) {
            if (mRadius < 0) {
                return;
            }
            mRoundPath.reset();
            mRoundPath.addRoundRect(mTmpRect, ShapeDrawableUtil.getRadiusArray(mRoundType, mRadius), Path.Direction.CW);
        }
    }

    /**
     * 更新圆角路径和mBitmapShader等
     *
     * @param isReset 是否重置Bitmap等
     */
    void updateConfig(boolean isReset) {
        // The path is built first, from the view bounds, before mTmpRect is enlarged below for the
        // bitmap crop; the next call resets mTmpRect to the view bounds.
        updateRoundPath();
        // With isReset false, or when not round, or when path drawing is off, the existing shader
        // is kept as it is.
        if (isReset && mIsRound && sEnableDrawPath) {
            // The old shader is dropped first, so if no usable bitmap is found below, onDraw falls
            // back to clipping the path.
            if (mBitmapShader != null) {
                mBitmapShader = null;
                mBitmap = null;
            }
            if (mPaint != null) {
                mPaint.setShader(null);
            }
            Drawable d = getDrawable();
            Bitmap tmp = null;
            if (d instanceof BitmapDrawable) {
                tmp = ((BitmapDrawable) d).getBitmap();
            } else if (d instanceof IRoundBitmapGetter) {
                tmp  = ((IRoundBitmapGetter) d).getBitmap();
            } else if (isAntiAliasCompat()) {
                tmp = BitmapUtils.getBitmapFromDrawable(d, true);
            }
            if (tmp == null || tmp.isRecycled()) {
                return;
            }

            if (mBitmapRect == null) {
                mBitmapRect = new RectF();
            }

            // 图片的尺寸发生变化时才设置
            if (Float.compare(mBitmapRect.width(), tmp.getWidth()) != 0 || Float.compare(mBitmapRect.height(), tmp.getHeight()) != 0) {
                mBitmapRect.set(0, 0, tmp.getWidth(), tmp.getHeight());
            }

            mDrawMatrix = mMatrix;

            float viewWidth = mTmpRect.width();
            float viewHeight = mTmpRect.height();
            float bitmapWidth = mBitmapRect.width();
            float bitmapHeight = mBitmapRect.height();
            // Taken when the bitmap is taller than the view in proportion. It fits the width and
            // centres vertically. For a 200x100 view and a 100x100 bitmap, scale is 2, the scaled
            // height is 200 and extraHeight is 50, giving a target of (0, -50, 200, 150). FILL
            // then maps the bitmap there, so 50 px above and below fall outside the path.
            // Otherwise FILL stretches the bitmap to the view rectangle.
            if ((viewHeight * bitmapWidth < viewWidth * bitmapHeight)) {
                float scale = viewWidth / bitmapWidth; // 按宽度缩放
                bitmapHeight = mBitmapRect.height() * scale; // 缩放后的高
                float extraHeight = (bitmapHeight - viewHeight) / 2;
                mTmpRect.set(mTmpRect.left, mTmpRect.top - (extraHeight), mTmpRect.right, mTmpRect.bottom + extraHeight);
            }
            if (mDrawMatrix != null) {
                mDrawMatrix.setRectToRect(mBitmapRect, mTmpRect, Matrix.ScaleToFit.FILL);
            }
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setAntiAlias(true);
            }
            // CLAMP repeats edge pixels for any part of the path the mapped bitmap does not cover.
            mBitmapShader = new BitmapShader(tmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(mBitmapShader);
            mBitmap = tmp;
            if (mDrawMatrix != null) {
                mBitmapShader.setLocalMatrix(mDrawMatrix);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean isDrawPath = false;
        int save = -1;
        // Three cases when round. A recycled bitmap clears the image and skips this frame. With no
        // shader, the canvas is clipped to the path before ImageView draws. With a shader, only
        // the path is filled. Views that are not round draw normally.
        if (mIsRound && mRoundPath != null) {

            if (mBitmap != null && mBitmap.isRecycled()) {
                setImageDrawable(null);
                return;
            }

            if (mBitmapShader == null || mPaint == null) {
                save = canvas.save();
                // Below API 16 the clip is the path's bounding rectangle, so corners are not
                // rounded there.
                if (Build.VERSION.SDK_INT < 16) {
                    mRoundPath.computeBounds(mPathBounds, true);
                    canvas.clipRect(mPathBounds.left, mPathBounds.top, mPathBounds.right, mPathBounds.bottom, Region.Op.INTERSECT);
                } else {
                    canvas.clipPath(mRoundPath);
                }
            } else {
                isDrawPath = true;
                canvas.drawPath(mRoundPath, mPaint);
            }
        }
        if (!isDrawPath) {
            super.onDraw(canvas);
        }
        if (save != -1) {
            canvas.restoreToCount(save);
        }
    }

    /**
     * Maps a stored enum index to a RoundType; any index outside the enum's range gives the first
     * constant.
     */
    private static RoundType convert(int value) {
        if (value < 0 || value >= RoundType.values().length) {
            value = 0;
        }
        return RoundType.values()[value];
    }


    /**
     * 动态设置是否启用绘制路径的功能。
     *
     * 默认启用
     *
     * 目前应用在图片圆角上，禁用后圆角改用裁剪方式绘制。
     *
     * @param enableDrawPath，true表示启用，false表示禁用。
     */
    public static void setEnableDrawPath(boolean enableDrawPath) {
        TVCompatImageView.sEnableDrawPath = enableDrawPath;
    }

    /**
     * 动态设置是否启用圆角功能。
     *
     * 默认启用
     *
     * 禁用后setRoundType将不再生效。
     *
     * @param enableRound，true表示启用，false表示禁用。
     */
    public static void setEnableRound(boolean enableRound) {
        TVCompatImageView.sEnableRound = enableRound;
    }

    public boolean isAntiAliasCompat() {
        return mAntiAliasCompat;
    }

    public void setAntiAliasCompat(boolean antiAliasCompat) {
        this.mAntiAliasCompat = antiAliasCompat;
    }


    /** The path the whole view (background included) is clipped to; null for none. */
    private Path mClipPath;

    /**
     * Takes effect on the next draw; passing null removes the clip.
     */
    public void setClipPath(Path path) {
        mClipPath = path;
        invalidate();
    }

    /**
     * Sets a background that repeats (tiles) over the view: a bitmap drawable is tiled in both
     * directions; another drawable is stretched. Null removes the background.
     */
    public void setBgRepeatDrawable(Drawable drawable) {
        // Changing the tile mode on the caller's BitmapDrawable affects that drawable wherever
        // else it is used.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        setBackground(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mClipPath == null) {
            super.draw(canvas);
            return;
        }
        // The clip wraps View.draw, so the background and foreground are clipped as well as the
        // image; the canvas is restored afterwards.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
