/*
 * Adds style keys (page, ui type, block, module) and a lazily created CssImageStyle to the base
 * view model. bindTextKeys fills in missing keys from defaults and from the bound ItemInfo. Only
 * when a key changed does applyKeys store the keys and push the ui type and freshly fetched
 * DataCacheManager style params into the css. The css becomes a lifecycle observer when it is
 * first made, and goes into the view's binding when the view is bound. Unbinding the view resets
 * the keys, so with style enabled the next bindTextKeys applies again.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ViewType;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.model.style.DataCacheManager;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.model.style.StyleSheetEvent;
import com.tencent.qqlivetv.uikit.LifecycleComponent;
import com.tencent.qqlivetv.uikit.UiType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
这是带有css和分页key的基类。
*/
public abstract class StyleViewModel<T> extends BaseViewModel<T> {
    private String blockKey = "";
    private String pageKey = "";
    private String moduleKey = "";

    private UiType uiType = UiType.UI_NORMAL;

    protected ItemData styleParams;

    /**
     * Runs on the main thread and passes the model's stored keys back into bindTextKeys.
     */
    public class StyleSheetListener {
        StyleViewModel viewModel;

        @Subscribe(threadMode = ThreadMode.MAIN) //事件总线主线程
        public void onStyleSheetUpdate(StyleSheetEvent event) {
            viewModel.bindTextKeys(viewModel.getPageKey(), viewModel.getUiType(), viewModel.getBlockKey(), viewModel.getModuleKey());
        }
    }

    private StyleSheetListener styleListener = null;

    private CssImageStyle cssStyle = null;

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        ViewDataBinding binding = android.databinding.DataBindingUtil.findBinding(view);
        if (binding != null) {
            CssImageStyle css = getCss();
            if (css != null) {
                binding.setVariable(4, css);
            }
        }
    }

    /* 获取css，首次调用时创建 */
    @SuppressWarnings("unused")
    public final <CSS extends CssImageStyle> CSS getCss() {
        if (cssStyle == null) {
            cssStyle = createCss();
            if (cssStyle != null) {
                // 注意这里的顺序
                addLifecycleObserver((LifecycleComponent.LifecycleObserver) cssStyle);
                onStyleCreated(cssStyle);
                cssStyle.updateStyle((ItemData) null); //触发一下
            }
        }
        return (CSS) cssStyle;
    }

    /*css 缺省实现。支持复杂css的子类应重载*/
    @SuppressWarnings("unchecked")
    public CssImageStyle createCss() {
        return new CssImageStyle();
    }

    @Override
    public final void bindTextKeys(String pageKey, UiType uiType, String parentCardKey, String viewKey) {
        super.bindTextKeys(pageKey, uiType, parentCardKey, viewKey);
        ItemInfo info = getItemInfo();

        if (pageKey == null)
            pageKey = "";

        if (uiType == null) {
            uiType = UiType.UI_NORMAL;
        }

        if (TextUtils.isEmpty(parentCardKey)) {
            parentCardKey = null;
            if (info != null && info.view != null)
                parentCardKey = info.view.blockKey;

            if (parentCardKey == null) {
                parentCardKey = "";
            }
        }

        if (TextUtils.isEmpty(viewKey)) {
            viewKey = getViewKey(info);
        }

        /* apply style params */
        if (isStyleEnabled() && (this.uiType != uiType || !TextUtils.equals(this.pageKey, pageKey) || !TextUtils.equals(this.blockKey, parentCardKey)
                || !TextUtils.equals(viewKey, this.moduleKey))) {
            applyKeys(pageKey, uiType, parentCardKey, viewKey);
        }
    }

    //使用css后，建议重载
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        this.uiType = uiType;
        this.pageKey = pageKey;
        this.blockKey = blockKey;
        this.moduleKey = moduleKey;

        CssImageStyle cssStyle = getCss();
        if (cssStyle != null) {
            cssStyle.updateBackground(this.uiType);
            cssStyle.updateStyle(createStyleParams());
        }
    }

    /**
     * 重置样式key
     */
    @Override
    public void onReset() {
        this.pageKey = "";
        this.moduleKey = "";
        this.blockKey = "";
        this.uiType = UiType.UI_NORMAL;
    }

    /**
     * 继承者如果重写了该方法，注意把父类方法调用。
     */
    @Override
    protected void onRebind() {
        super.onRebind();
    }

    /**
     * 继承者如果重写了该方法，注意把父类方法调用。
     */
    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        onReset();
        android.databinding.ViewDataBinding binding = android.databinding.DataBindingUtil.getBinding(getRootView());
        if (binding != null) {
            binding.setVariable(1, null);
        }
    }

    protected boolean isStyleEnabled() {
        //默认启用
        return true;
    }

    protected void onStyleCreated(CssImageStyle style) {
    }

    public String getBlockKey() {
        return blockKey;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getPageKey() {
        return pageKey;
    }

    protected boolean isVip() {
        return UiType.UI_VIP == uiType;
    }

    public UiType getUiType() {
        return uiType;
    }

    /**
     * Keeps the fetched params in styleParams as well as returning them.
     */
    protected ItemData createStyleParams() {
        styleParams = DataCacheManager.getInstance().getStyleParams(getStyleScene(), getPageKey(), getModuleKey(), getBlockKey(), getStyleExtra());
        return styleParams;
    }

    /**
     * Drops the first ten characters of the ViewType name. A name "ABCDEFGHIJXY" gives "VIEW.XY",
     * while null info, a null view, an unknown code, a name of ten characters or fewer, or a
     * remainder of "ERROR" all give "VIEW".
     */
    protected String getViewKey(ItemInfo info) {
        com.lanvenex.video.data.jce.tvVideoComm.View view = info == null ? null : info.view;
        ViewType type = view == null ? null : ViewType.fromCode(view.viewType);
        String viewKey = type == null ? null : type.toString();
        if (!TextUtils.isEmpty(viewKey) && viewKey.length() > 10) {
            String key = viewKey.substring(10);
            if (!TextUtils.equals("ERROR", key))
                return "VIEW." + key;
        }

        return "VIEW";
    }

    protected String getStyleScene() {
        return "HOMEPAGE";
    }

    protected String getStyleExtra() {
        return "";
    }

}
