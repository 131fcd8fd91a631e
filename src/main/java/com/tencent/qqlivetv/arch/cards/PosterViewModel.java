/*
 * An abstract base for poster cards backed by PosterViewInfo, where each subclass supplies the
 * component holder through createBinding. bindPosterInfo stores the info in the holder, caches it
 * for the report element id and asks RedDotManager whether to show the red dot. A click hides a
 * showing dot and records that in the manager. onBind and onUnbind link and unlink the holder from
 * the lifecycle, and getFocusScale enlarges certain poster types.
 */
package com.tencent.qqlivetv.arch.cards;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.RedDotInfo;
import com.tencent.qqlivetv.arch.component.PosterComponent;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssTitleStyle;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.reddot.RedDotManager;
import com.tencent.qqlivetv.report.VideoReportUtils;

public abstract class PosterViewModel<T extends PosterComponent, Binding extends ComponentHolder<T>> extends BasePosterViewModel<T, PosterViewInfo> {

    /**
     * The value is observable, so bound views follow it; it is set on bind and cleared on click.
     */
    protected ObservableBoolean redDotVisible = new ObservableBoolean(false);

    private PosterViewInfo viewInfo;

    /**
     * The current poster's red-dot info is kept for onClick and set to null on unbind.
     */
    private RedDotInfo tips;

    @Override
    protected boolean onUpdateUI(Object o) {
        return bindPosterInfo((PosterViewInfo) o);
    }

    /**
     * The field initializer calls createBinding during construction, before subclass fields are
     * set, so implementations must not rely on subclass state.
     */
    private Binding binding = createBinding();

    protected abstract Binding createBinding();

    protected Binding getBinding() {
        return binding;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The holder gets the component once, when the view is created.
        binding.setComponent(getComponent());
    }

    @Override
    public void onClick(View v) {
        // A dot is cleared only if it is showing, both locally and in the manager, before the
        // usual click handling.
        if (RedDotManager.getInstance().isShowRedDot(tips)) {
            redDotVisible.set(false);
            RedDotManager.getInstance().setShowRedDot(tips, false);
        }
        super.onClick(v);
    }

    @Override
    protected boolean bindPosterInfo(PosterViewInfo info) {
        super.bindPosterInfo(info);
        binding.setData(info);
        viewInfo = info;
        // info is dereferenced here, so callers must pass non-null data.
        tips = info.redDotInfo;
        // 刷新红点（显示、隐藏）
        boolean v = RedDotManager.getInstance().isShowRedDot(info.redDotInfo);
        redDotVisible.set(v);
        // The element id is built from viewInfo, so it is set only after viewInfo is assigned.
        VideoReportUtils.setElementId(getRootView(), getElementId());

        return true;
    }

    @Override
    protected String getElementId() {
        // The key is the first non-empty value of subtitle, title and extraText. For example,
        // class FooPoster with title Abc and hashCode 12345 gives FooPoster_Abc12345.
        String key = "";
        if (viewInfo != null) {
            if (!TextUtils.isEmpty(viewInfo.subtitle)) {
                key = viewInfo.subtitle;
            } else if (!TextUtils.isEmpty(viewInfo.title)) {
                key = viewInfo.title;
            } else if (!TextUtils.isEmpty(viewInfo.extraText)) {
                key = viewInfo.extraText;
            }
        }
        // 格式：类名_key + hashCode
        return getClass().getSimpleName() +"_"+ key + hashCode();
    }

    @Override
    protected void onBind() {
        super.onBind();
        binding.bindLifecycle(this, getTVLifecycle());
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        binding.setData(null);
        binding.bindLifecycle(this, null);
        //释放资源
        tips = null;
    }

    @Override
    public float getFocusScale() {
        // A locked scale skips the type check.
        if(isScaleLocked())  return super.getFocusScale();
        if (getBinding().getData() != null) {
            int type = ((PosterViewInfo) getBinding().getData()).type;
            // Only the listed types get 1.1, and all others use the parent's scale.
            if(type == 18 || type == 22 || type == 24 || type == 34 || type == 36 || type == 45 || type == 48 || type == 51
                    || type == 104 || type == 39 || type ==40){
                return 1.1f;
            }
        }
        return super.getFocusScale();
    }

    @Override
    public CssImageStyle createCss() {
        // The returned CssTitleStyle is used where a CssImageStyle is expected.
        return new CssTitleStyle();
    }

}
