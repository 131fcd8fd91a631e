/*
 * Backs the "me" entry in the status bar. It inflates a data-binding layout, fills observable
 * fields from the item's normal info and the login state, and launches the item's action on click.
 * The icon resource follows the CSS style's focus and state through iconResId. The red dot
 * combines two RedDotManager flags. Red-dot events that arrive while the entry is hidden only set
 * pendingRedDotRefresh, which onAttach or the next resume consumes. The exposure report is
 * debounced to 500 ms after resume.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.databinding.MeEntryBinding;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssStatusStyle;
import com.tencent.qqlivetv.arch.reddot.RedDotManager;
import com.tencent.qqlivetv.arch.viewmodels.event.RedDotInfoEvent;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.imageslide.ImageSlideView;
import com.tencent.qqlivetv.statusbar.bar.AccountPanelHelper;
import com.tencent.qqlivetv.statusbar.bar.KidsStatusBarReport;
import com.tencent.qqlivetv.statusbar.base.StatusBarViewData;
import com.tencent.qqlivetv.statusbar.data.Item;
import com.tencent.qqlivetv.statusbar.data.LogoTextInfo;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeEntryViewModel extends StatusBarBaseViewModel {

    /**
     * The layout reads these fields through setViewModel, so setting them updates the views.
     */
    public final ObservableField<CharSequence> title = new ObservableField<>();
    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableField<Drawable> avatarDrawable = new ObservableField<>();
    public final ObservableField<String> logoText = new ObservableField<>();
    public final ObservableInt iconResId = new ObservableInt();
    private MeEntryBinding binding;
    private CssStatusStyle cssStyle;

    private Item item;

    /**
     * Set when a red-dot event arrives while the entry is not visible to the user. It is cleared
     * by whichever comes first: attach or resume.
     */
    private boolean pendingRedDotRefresh;

    public MeEntryViewModel() {
    }

    /**
     * Posted 500 ms after resume. Visibility is checked again when it runs, so a quickly hidden
     * page is not reported.
     */
    private final Runnable refreshRunnable = this::reportMeEntryShown;

    private void reportMeEntryShown() {
        if (isShownAndAttached() && isUserVisible()) {
            KidsStatusBarReport.reportMeEntryShow(getPageName(), getPageId(), getReportInfo());
        }
    }

    @Override
    public void initView(ViewGroup parent) {
        // Inflated without attaching to the parent; the root is handed to setRootView instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131362177, parent, false);
        binding.setViewModel(this);
        setRootView(binding.getRoot());

        // Field initializers run during construction, before initView can be called, so
        // slideImages already exists even though it is declared below.
        slideImages.add(binding.firstSlideImage);
        slideImages.add(binding.secondSlideImage);
    }

    private final ArrayList<ImageSlideView> slideImages = new ArrayList<>();

    @Override
    public void updateViewData(StatusBarViewData viewData) {
        super.updateViewData(viewData);
        // The item is stored even when it is null, so onClick always sees the latest data. An
        // early return leaves the previous title and avatar in place.
        item = viewData.item;
        if (viewData.item == null || viewData.item.normalInfo == null) {
            TVCommonLog.d("MeEntryViewModel", "updateViewData: data is null");
            return;
        }
        LogoTextInfo titleInfo = viewData.item.normalInfo;
        title.set(titleInfo.text);
        //登录状态展示头像
        if (AccountPanelHelper.isLogin()) {
            String avatar = AccountPanelHelper.getAccountAvatarUrl();
            TVCommonLog.d("MeEntryViewModel", "updateViewData: avatar = " + avatar);
            avatarUrl.set(avatar);
            avatarDrawable.set(AccountPanelHelper.getAvatarDrawable());

            logoText.set(titleInfo.subText);

        } else {
            avatarUrl.set(null);
            avatarDrawable.set(null);
            logoText.set(null);
        }
    }

    @Override
    protected void onStatusChanged(boolean isSelected) {
        super.onStatusChanged(isSelected);
        // Selecting the entry refreshes the red dot directly, whatever the pending flag says.
        if (isSelected) {
            refreshRedDotInfo();
        }
    }

    @Override
    protected void onResumeChanged(boolean isResumed) {
        super.onResumeChanged(isResumed);
        // Resume schedules the exposure report and consumes any red-dot refresh deferred while the
        // entry was hidden.
        if (isResumed) {
            scheduleRefresh();
            if (pendingRedDotRefresh) {
                pendingRedDotRefresh = false;
                refreshRedDotInfo();
            }
        }
    }

    @Override
    protected void onAttach(ComponentBinder holder) {
        super.onAttach(holder);
        registerCallbacks();
        // cssStyle exists only after createCssStyle. Attach registers redDotCallback on its
        // styleState and syncs the icon once; onDetach removes the callback.
        if (cssStyle != null) {
            cssStyle.styleState.addOnPropertyChangedCallback(redDotCallback);
            iconResId.set(cssStyle.getIconResId(isFocused(), getIconState(2)));
        }
        if (pendingRedDotRefresh) {
            pendingRedDotRefresh = false;
            refreshRedDotInfo();
        }
    }

    @Override
    protected void onDetach(ComponentBinder holder) {
        super.onDetach(holder);
        unregisterCallbacks();
        if (cssStyle != null) {
            cssStyle.styleState.removeOnPropertyChangedCallback(redDotCallback);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        if (cssStyle != null) {
            // The icon is recomputed with the new focus value passed in, before the style is told
            // about the focus change.
            iconResId.set(cssStyle.getIconResId(hasFocus, getIconState(2)));
            cssStyle.updateFocus(hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The action starts only when the item and its action exist, but the click is reported
        // either way.
        if (item != null && item.action != null) {
            FrameManager.getInstance().startAction(getActivity(), item.action.actionId, DateUtils.toActionValueMap(item.action));
        }
        KidsStatusBarReport.reportMeEntryClick(getPageName(), getPageId(), getReportInfo());
    }

    @Override
    protected void onStateChanged(int stateIndex) {
        super.onStateChanged(stateIndex);
        if (cssStyle != null) {
            // The icon uses the current focus and the new icon state before the style's own state
            // is updated.
            iconResId.set(cssStyle.getIconResId(isFocused(), getIconState(2)));
            cssStyle.updateState(getIconState(2));
        }
    }

    @Override
    public CssImageStyle createCssStyle() {
        cssStyle = new CssStatusStyle();
        return cssStyle;
    }

    public void scheduleRefresh() {
        // Removing the pending runnable first makes rapid resumes produce a single report.
        getHandler().removeCallbacks(refreshRunnable);
        getHandler().postDelayed(refreshRunnable, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotInfoUpdateEvent(RedDotInfoEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("MeEntryViewModel", "onRedDotInfoUpdateEvent");
        }
        // Null events are ignored. While the entry is hidden, the refresh is deferred by setting
        // the flag instead of touching the view.
        if (event != null) {
            // Deferred while not visible. onAttach or a resume consumes the flag.
            if (!isVisibleToUser()) {
                pendingRedDotRefresh = true;
            } else {
                refreshRedDotInfo();
            }
        }
    }

    private void refreshRedDotInfo() {
        boolean isMsgCenterRedDotVisible = RedDotManager.getInstance().isRedDotVisible(6);
        boolean isAboutUsRedDotVisible = RedDotManager.getInstance().isRedDotVisible(3);
        // The dot shows if either of the two red-dot ids is visible. Before initView, binding is
        // null and the view is left alone.
        boolean isRedDotVisible = isMsgCenterRedDotVisible || isAboutUsRedDotVisible;
        TVCommonLog.i("MeEntryViewModel", "### refreshRedDotInfo isMsgCenterRedDotVisible:" + isMsgCenterRedDotVisible + ", isAboutUsRedDotVisible:" + isAboutUsRedDotVisible);
        if (binding != null) {
            if (isRedDotVisible) {
                binding.redDot.setVisibility(View.VISIBLE);
            } else {
                binding.redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any change to the style's state recomputes the icon from the current focus and icon state.
     */
    private final Observable.OnPropertyChangedCallback redDotCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (cssStyle != null) {
                iconResId.set(cssStyle.getIconResId(isFocused(), getIconState(2)));
            }
        }
    };

}
