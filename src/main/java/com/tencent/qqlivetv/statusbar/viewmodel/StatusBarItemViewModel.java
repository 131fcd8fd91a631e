/*
 * Builds and drives one clickable status-bar entry: createView assembles a focusable FrameLayout
 * root holding a HiveView for a StatusBarItemH72Component plus an empty background container, then
 * binds every CSS binding and the component holder to that component. updateViewData stores the
 * incoming Item and pushes its normal and focused texts, colours and icon alpha into the
 * component. View-state and focus callbacks re-apply alpha and icon drawable, and clicks start the
 * item's action. Attachment and becoming visible ask the StatusBarEditor to show or hide this
 * item's type.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.binding.base.ComponentHolder;
import com.tencent.qqlivetv.arch.binding.base.css.BackgroundCssBinding;
import com.tencent.qqlivetv.arch.binding.base.css.IconCssBinding;
import com.tencent.qqlivetv.arch.binding.base.css.LeftIconCssBinding;
import com.tencent.qqlivetv.arch.binding.base.css.RightIconCssBinding;
import com.tencent.qqlivetv.arch.binding.base.css.SubtitleCssBinding;
import com.tencent.qqlivetv.arch.binding.base.css.TitleCssBinding;
import com.tencent.qqlivetv.arch.css.ColorBaseCss;
import com.tencent.qqlivetv.arch.css.ColorParser;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.statusbar.base.StatusBarEditor;
import com.tencent.qqlivetv.statusbar.base.StatusBarViewData;
import com.tencent.qqlivetv.statusbar.data.Item;
import com.tencent.qqlivetv.statusbar.data.LogoTextInfo;
import com.tencent.qqlivetv.statusbar.view.BaseStatusBarItemComponent;
import com.tencent.qqlivetv.statusbar.view.StatusBarItemH72Component;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

public class StatusBarItemViewModel extends StatusBarBaseViewModel {

    /**
     * Both set only by addItemView during createView, so they stay null until the view has been
     * created.
     */
    private HiveView hiveView;
    private BaseStatusBarItemComponent itemComponent;

    /**
     * All bindings and the holder are bound to the same itemComponent and to matching sub-parts of
     * the ColorBaseCss in createView.
     */
    private final BackgroundCssBinding<BaseStatusBarItemComponent> backgroundBinding = BackgroundCssBinding.create();

    private final LeftIconCssBinding<BaseStatusBarItemComponent> leftIconBinding = LeftIconCssBinding.create();

    /**
     * Latest Item delivered through updateViewData; read everywhere through getItem.
     */
    private Item item;
    private final RightIconCssBinding<BaseStatusBarItemComponent> rightIconBinding = RightIconCssBinding.create();
    private final TitleCssBinding<BaseStatusBarItemComponent> titleBinding = TitleCssBinding.create();
    private final SubtitleCssBinding<BaseStatusBarItemComponent> subtitleBinding = SubtitleCssBinding.create();

    private final ComponentHolder<BaseStatusBarItemComponent> componentHolder = ComponentHolder.create();
    private final IconCssBinding<BaseStatusBarItemComponent> iconBinding = IconCssBinding.create();

    @Override
    protected void onAttach(ComponentBinder binder) {
        super.onAttach(binder);
        // Re-evaluates show/hide as soon as the model is attached.
        refreshVisibility();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Only the transition to visible re-checks; becoming hidden needs no editor update here.
        if (isVisible) {
            refreshVisibility();
        }
    }

    @Override
    @SuppressLint({"NetworkClearLack", "ViewModelSetCallbackLack"})
    protected void onDetach(ComponentBinder binder) {
        super.onDetach(binder);
    }

    @SuppressLint("WrongThread")
    @Override
    public final void createView(ViewGroup viewContainer) {
        Context context = viewContainer.getContext();

        // The root owns focus and clicks; clipping is off so content drawn outside its bounds
        // stays visible.
        FrameLayout vRoot = new FrameLayout(context);
        vRoot.setId(R.id.custom_item_view_vroot);
        vRoot.setClipChildren(false);
        vRoot.setClipToPadding(false);
        vRoot.setFocusable(true);
        vRoot.setFocusableInTouchMode(true);
        vRoot.setClickable(true);
        // Children never receive focus, so focus and click callbacks always arrive at this root.
        vRoot.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setRootView(vRoot);
        vRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 添加UI到VRoot
        addItemView(context, vRoot);
        // 添加背景容器
        addBackgroundView(context, vRoot);

        // 设置绑定关系
        leftIconBinding.bindComponent(itemComponent);
        // Binding must follow addItemView, since itemComponent is null before that call assigns
        // it.
        titleBinding.bindComponent(itemComponent);
        iconBinding.bindComponent(itemComponent);
        backgroundBinding.bindComponent(itemComponent);
        rightIconBinding.bindComponent(itemComponent);
        componentHolder.bindComponent(itemComponent);
        subtitleBinding.bindComponent(itemComponent);

        // The cast relies on createCss returning a ColorBaseCss.
        ColorBaseCss colorCss = (ColorBaseCss) getCss();
        leftIconBinding.bindCss(this, colorCss.leftIcon);
        titleBinding.bindCss(this, colorCss.title);
        backgroundBinding.bindCss(this, colorCss.background);
        rightIconBinding.bindCss(this, colorCss.rightIcon);
        subtitleBinding.bindCss(this, colorCss.subtitle);
        componentHolder.bindCss(this, colorCss);
        iconBinding.bindCss(this, colorCss.icon);

        setComponentView(hiveView);
    }

    private void addItemView(Context context, FrameLayout vRoot) {
        // A new component and HiveView are created per createView call, replacing any earlier
        // ones.
        itemComponent = new StatusBarItemH72Component();
        // VROOT 增加 ItemView，默认不可让焦点
        hiveView = HiveView.create(context, itemComponent, getLifecycleOwner());
        hiveView.setId(R.id.custom_item_view_item);
        // Disabled so the HiveView cannot take focus or clicks away from the root.
        hiveView.setFocusable(false);
        hiveView.setFocusableInTouchMode(false);
        hiveView.setClickable(false);


        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred inside the wrap-content root.
        rlp.gravity = Gravity.CENTER;
        vRoot.addView(hiveView, rlp);
    }

    private void addBackgroundView(Context context, FrameLayout vRoot) {
        // Empty container added after the item view; createTipTextView later resizes it and places
        // the tip text in it.
        FrameLayout vBackground = new FrameLayout(context);
        vBackground.setId(R.id.custom_item_view_background);
        vBackground.setClipChildren(false);
        vBackground.setClipToPadding(false);
        vBackground.setFocusable(false);
        vBackground.setFocusableInTouchMode(false);
        vBackground.setClickable(false);
        vRoot.addView(vBackground);
    }

    protected HiveView getHiveView() {
        return hiveView;
    }

    @Override
    public void updateViewData(StatusBarViewData viewData) {
        super.updateViewData(viewData);
        // The item is stored even if the component is not ready; updateItemContent then returns
        // early and the content is not filled at that point.
        item = viewData.item;
        updateItemContent();
    }

    @Override
    protected void onResumeChanged(boolean isResumed) {
        super.onResumeChanged(isResumed);
    }

    private void updateItemContent() {
        // Skips work until the component exists and is created, and when the item or its normal
        // info is missing.
        if (itemComponent == null || !itemComponent.isCreated()) {
            return;
        }
        if (getItem() == null) {
            TVCommonLog.d("StatusBarBaseViewModel", "item is null.");
            return;
        }

        if (getItem().normalInfo == null) {
            TVCommonLog.d("StatusBarBaseViewModel", "mNormalInfo is null.");
            return;
        }

        LogoTextInfo textInfo = getItem().normalInfo;
        ColorBaseCss colorCss = (ColorBaseCss) getCss();
        if (colorCss != null) {
            // Lets the CSS pick up per-item styling before texts and colours are set.
            colorCss.applyItem(getItem());

        }
        // Without focused info the focused texts are passed as null.
        if (getItem().focusedInfo != null) {
            LogoTextInfo focusTextInfo = getItem().focusedInfo;
            getItemComponent().setTexts(textInfo.text, textInfo.subText, focusTextInfo.text, focusTextInfo.subText);
        } else {
            getItemComponent().setTexts(textInfo.text, textInfo.subText, null, null);
        }

        if (getItem().extra != null && !TextUtils.isEmpty(getItem().extra.get("title_color_focused"))) {
            ((ColorBaseCss) getCss()).setFocusedTitleColor(getItem().extra.get("title_color_focused"));
        }

        int leftMargin;
        // Despite its name, this value is an alpha from 0 to 255: 255 when view state 2 is
        // present, otherwise 153.
        if (hasViewState(2)) {
            leftMargin = 255;
        } else {
            leftMargin = 153;
        }
        itemComponent.setIconTint(leftMargin);

        if (getItem().extra != null && !TextUtils.isEmpty(getItem().extra.get("title_color_unfocused"))) {
            String titleColor = getItem().extra.get("title_color_unfocused");
            // Invalid or unparsable colours fall back to white with the chosen alpha, e.g. alpha
            // 153 gives 0x99FFFFFF; without an unfocused colour in extra, the title colour is left
            // untouched.
            if (ColorParser.isValidColor(titleColor)) {
                try {
                    getItemComponent().setTitleColor(ColorParser.parseColorOrThrow(titleColor));
                } catch (Exception e) {
                    getItemComponent().setTitleColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(0xffffff, leftMargin));
                }
            } else {
                getItemComponent().setTitleColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(0xffffff, leftMargin));
            }
        }
    }

    public boolean isSupportShow() {
        // 由子类来判定是否需要显示
        TVCommonLog.i("StatusBarBaseViewModel", "isSupportShow");
        return true;
    }

    private void refreshVisibility() {
        // Does nothing if the editor holds no entry for this item type; otherwise shows or hides
        // per isSupportShow and commits immediately.
        int itemViewType = getItemType();
        StatusBarEditor statusBar = getStatusBarEditor();
        if (!statusBar.getItems().containsKey(itemViewType)) {
            return;
        }
        // This class always returns true here, so only an overriding subclass can make it hide.
        if (isSupportShow()) {
            statusBar.showItem(itemViewType).commit();
        } else {
            statusBar.hideItem(itemViewType).commit();
        }
    }

    @Override
    protected void onViewStateChanged(int newState) {
        super.onViewStateChanged(newState);
        int leftMargin;
        // Same alpha choice as updateItemContent, applied to both title and icon on every state
        // change.
        if (hasViewState(2)) {
            leftMargin = 255;
        } else {
            leftMargin = 153;
        }
        getItemComponent().setTitleAlpha(leftMargin);
        getItemComponent().setIconTint(leftMargin);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (getItem() != null && getItem().action != null) {
            // Requires both an item and its action; the action is converted to a value map and
            // started for the current activity.
            FrameManager.getInstance().startAction(getActivity(), getItem().action.actionId, DateUtils.toActionValueMap(getItem().action));
        }
    }

    private void updateIconDrawable() {
        // A non-empty icon URL from the CSS means the bound icon is used and the default is
        // skipped.
        if (getCss() != null && ((ColorBaseCss) getCss()).icon != null) {
            CharSequence text = getItemComponent().resolveIconUrl(((ColorBaseCss) getCss()).icon);
            if (!TextUtils.isEmpty(text)) {
                return;
            }
        }
        // Otherwise the component's default icon resource for the current focus state is loaded.
        getItemComponent().setIconDrawable(DrawableGetter.getDrawable(getItemComponent().getDefaultIconRes(getFocusState())));
    }

    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // Runs after the base handling so the icon matches the new focus state.
        updateIconDrawable();
    }

    private void updateLayoutSize() {
        // Copies the component's measured width and height onto the root's existing layout params.
        ViewGroup.LayoutParams lp = getRootView().getLayoutParams();
        lp.width = getItemComponent().getWidth();
        lp.height = getItemComponent().getHeight();
        TVCommonLog.d("StatusBarBaseViewModel", "lp.width=" + lp.width);
        getRootView().setLayoutParams(lp);
    }

    /**
     * 在背景容器中添加一个默认隐藏的文本
     */
    public TextView createTipTextView(int width, int height, int marginTop) {
        int[] location = new int[2];
        View view = getRootView();
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        // Finds the background container added in createView and gives it the requested width.
        FrameLayout vBackground = view.findViewById(R.id.custom_item_view_background);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        vBackground.setLayoutParams(lp);
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setTextColor(DrawableGetter.getColor(2131034175));
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        // Resizes the root to the component before the root height is read for the margin.
        updateLayoutSize();
        // Non-negative heights are converted from design pixels; negative values such as
        // WRAP_CONTENT or MATCH_PARENT are passed through unchanged.
        int textHeight = height >= 0 ? AutoDesignUtils.designpx2px(height) : height;
        FrameLayout.LayoutParams tv_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight);
        int viewHeight = view.getHeight();
        // The top margin is the root's current height plus marginTop, which places the text below the item.
        tv_lp.setMargins(0, viewHeight + AutoDesignUtils.designpx2px(marginTop), 0, 0);
        textView.setLayoutParams(tv_lp);
        vBackground.addView(textView);

        // Returned hidden; the caller decides when to show it.
        textView.setVisibility(View.GONE);
        return textView;
    }

    @Override
    public CssImageStyle createCss() {
        // Supplies the ColorBaseCss that createView and updateItemContent cast getCss to.
        return new ColorBaseCss();
    }

    public BaseStatusBarItemComponent getItemComponent() {
        return itemComponent;
    }

    public Item getItem() {
        return item;
    }
}
