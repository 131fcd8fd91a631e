/*
 * Shows one advertising banner as status bar item 3 when a sticky AdShowEvent arrives whose notice
 * matches the current page (home, detail or channel). onAdShowEvent records the content id and
 * exposure URL and passes a StatusBarAdInfo to bindAdInfo, which loads the image from a local file
 * or through Glide and then shows or hides the item through ensureAttached or ensureDetached.
 * Focus toggles a frame and the opacity, and clicks run the ad's jump and report it. Resuming
 * reports exposure and, on the home page only, starts a timer message that hides the item after
 * the display duration unless the banner still has focus. The event bus subscription is held
 * between onAttach and onDetach.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.databinding.StatusbarAdBannerBinding;
import com.tencent.qqlivetv.arch.viewmodels.event.AdBannerShownEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.AdShowEvent;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.advertisement.ADProxy;
import com.tencent.qqlivetv.model.open.OpenJumpAction;
import com.tencent.qqlivetv.model.open.OpenJumpActions;
import com.tencent.qqlivetv.model.vip.PTagManager;
import com.tencent.qqlivetv.model.vip.VipSourceManager;
import com.tencent.qqlivetv.statusbar.bar.StatusBarReport;
import com.tencent.qqlivetv.statusbar.data.StatusBarAdInfo;
import com.tencent.qqlivetv.statusbarmanager.StatusbarHelper;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusBarAdBannerViewModel extends StatusBarBaseViewModel {

    /**
     * The hash code suffix keeps log lines from different instances of this view model apart.
     */
    private final String logTag = "StatusBarAdBannerViewModel_" + hashCode();
    private StatusbarAdBannerBinding binding;
    /**
     * Set by bindAdInfo and read by clicks, reports, page type and display duration; it stays null
     * until the first matching event, so each reader either checks for null or runs only after
     * onClick has checked it.
     */
    private StatusBarAdInfo adInfo;
    /**
     * Kept apart from adInfo because reportExposure passes it on its own to the show reports.
     */
    private String adContentId;
    /**
     * Only the channel page branch of reportExposure sends this URL, and only when it is
     * non-empty.
     */
    private String adExposureUrl;

    @SuppressLint("WrongThread")
    @Override
    public void createView(ViewGroup viewContainer) {
        // Inflated without attaching to the container; the inflated root becomes this view model's
        // root view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(viewContainer.getContext()), 2131362174, viewContainer, false);
        setRootView(binding.getRoot());
        // Starts at the same 0.7 opacity used when focus is lost, so the banner has its unfocused
        // look before any focus change.
        binding.getRoot().setAlpha(0.7f);
    }

    @Override
    protected void onAttach(ComponentBinder binder) {
        super.onAttach(binder);
        // Paired with unregisterEventBus in onDetach, so sticky AdShowEvents are delivered only
        // while attached.
        registerEventBus();
    }

    @Override
    protected void onDetach(ComponentBinder binder) {
        super.onDetach(binder);
        unregisterEventBus();
    }

    private void bindAdInfo(StatusBarAdInfo adInfo) {
        // Stored before the image is checked, so clicks and reports use this info even when the
        // image fails and the item is hidden.
        this.adInfo = adInfo;
        String bindImageUrl = adInfo.getImageUrl();

        // With no image URL there is nothing to show, so the item is hidden rather than left with
        // an older image.
        if (TextUtils.isEmpty(bindImageUrl)) {
            ensureDetached();
            return;
        }

        if (isLocalPath(bindImageUrl)) {
            // Local images are decoded synchronously in this call; a missing, unreadable or
            // undecodable file gives null and hides the item.
            Bitmap decodeBitmap = decodeLocalBitmap(bindImageUrl);
            if (decodeBitmap != null) {
                binding.adImage.setImageBitmap(decodeBitmap);
                ensureAttached();
            } else {
                ensureDetached();
            }
        } else {
            // Remote URLs load asynchronously and the result arrives in bindDrawable, so the show
            // or hide decision is made later, not within this call.
            RequestBuilder<Drawable> requestBuilder = GlideTV.with(this).load(bindImageUrl).sizeMultiplier(1f);
            GlideTV.into(getGlideTarget(), requestBuilder, this::bindDrawable);
        }
    }

    /**
     * Glide callback: a null drawable clears the image and hides the item, and a loaded one shows
     * it.
     */
    private void bindDrawable(Drawable drawable) {
        binding.adImage.setImageDrawable(drawable);
        if (drawable == null) {
            ensureDetached();
        } else {
            ensureAttached();
        }
    }

    private void ensureAttached() {
        // Checking the state first means an already shown item gets no extra commit or log, so
        // repeated binds are harmless.
        if (getStatusBarState().isItemShown(3)) {
            return;
        }
        getStatusBarEditor().showItem(3).commit();
        TVCommonLog.i(logTag, "ensureAttach: attached");
    }

    private void ensureDetached() {
        // Mirrors ensureAttached: only an item that is currently shown gets a hide commit.
        if (getStatusBarState().isItemShown(3)) {
            getStatusBarEditor().hideItem(3).commit();
            TVCommonLog.i(logTag, "ensureDetach: detached");
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // 重新处理已到达的粘性广告事件
        onAdShowEvent(getStickyEvent(AdShowEvent.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdShowEvent(AdShowEvent event) {
        // The resumed state decides whether the event is consumed now or left sticky for later.
        boolean isResumed = isLifecycleResumed();
        TVCommonLog.i(logTag, "onAdShowEvent: event.notice = [" + (event == null ? null : event.notice)
                + "], event.data = [" + (event != null ? event.data : null) + "], isLifecycleResumed = [" + isResumed + "]");

        if (event == null) {
            return;
        }
        // Returning before removeStickyEvent leaves the event on the bus, so onVisibilityChanged
        // can fetch and handle it once the page is resumed.
        if (!isResumed) {
            return;
        }

        // Removed before the page check, so an event whose notice does not match this page is
        // consumed and dropped as well.
        removeStickyEvent(event);
        String pageType = getPageName();
        // Each notice is honored on one page only; for example, "show_detail_banner_ad" arriving
        // while getPageName returns "HOMEPAGE" binds nothing.
        if ("show_splash_banner_ad".equals(event.notice) && TextUtils.equals(pageType, "HOMEPAGE")) {
            adContentId = event.data;
            adExposureUrl = event.exposureUrl;
            // The StatusBarAdInfo is built from the content id alone, so image, jump and report
            // data all derive from that id.
            bindAdInfo(new StatusBarAdInfo(adContentId));
        } else if ("show_detail_banner_ad".equals(event.notice) && TextUtils.equals(pageType, "DETAILPAGE")) {
            adContentId = event.data;
            adExposureUrl = event.exposureUrl;
            bindAdInfo(new StatusBarAdInfo(adContentId));
        } else if ("show_channel_frame_ad".equals(event.notice) && TextUtils.equals(pageType, "CHANNELPAGE")) {
            adContentId = event.data;
            adExposureUrl = event.exposureUrl;
            bindAdInfo(new StatusBarAdInfo(adContentId));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // Gaining focus reports it, shows the frame and raises the opacity to 1; losing focus
        // hides the frame and returns the opacity to 0.7.
        if (hasFocus) {
            reportFocused();
            binding.focusFrame.setVisibility(View.VISIBLE);
            binding.getRoot().setAlpha(1f);
        } else {
            binding.focusFrame.setVisibility(View.GONE);
            binding.getRoot().setAlpha(0.7f);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks that arrive before any ad is bound do nothing.
        if (adInfo != null) {
            Action action = adInfo.getAction();
            // Jump type 2 opens the jump URL through OpenJumpActions; any other type starts the
            // ad's Action through FrameManager.
            if (adInfo.getJumpType() == 2) {
                OpenJumpAction openJumpAction = OpenJumpActions.createAction(getActivity(), adInfo.getJumpUrl());
                // When createAction returns null nothing opens, but the click is still reported
                // and the page tag is still set.
                if (openJumpAction != null) {
                    openJumpAction.doAction(true);
                }
            } else {
                FrameManager.getInstance().startAction(getActivity(), action.actionId, DateUtils.toActionValueMap(action));
            }
            reportClicked(action);
            // Sets the VIP source and page tag after the jump has been started.
            setPageTag();
        }
    }

    @Override
    protected void onResumeChanged(boolean isResumed) {
        super.onResumeChanged(isResumed);
        if (isResumed) {
            // The hide timer runs only on the home page; the hasMessages check keeps a second
            // resume from queuing a duplicate message.
            if (isHomePage() && !getHandler().hasMessages(65297)) {
                getHandler().sendEmptyMessageDelayed(65297, getDisplayDuration());
            }
            reportExposure();
            // Posted on every resume, and also from onStatusChanged whenever the bar becomes
            // visible.
            InterfaceTools.getEventBus().post(new AdBannerShownEvent());
            StatusbarHelper.getInstance().sendMessageRejectBroadcast();
        } else {
            // Pausing cancels the pending hide, so a home page ad is not hidden while the page is
            // in the background; the next resume queues a fresh full duration.
            getHandler().removeMessages(65297);
            StatusbarHelper.getInstance().sendMessageReceiveBroadcast();
        }
    }

    @Override
    protected void onStatusChanged(boolean isStatusBarVisible) {
        if (isStatusBarVisible) {
            // Only a change to visible posts the event; hiding the status bar does nothing here.
            InterfaceTools.getEventBus().post(new AdBannerShownEvent());
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 65297) {
            // While the banner holds focus the hide is postponed by another full duration; with
            // the default 10000 ms, focus is checked again every 10 s until it leaves.
            if (getRootView().hasFocus()) {
                getHandler().sendEmptyMessageDelayed(65297, getDisplayDuration());
            } else {
                // Hides through the editor directly rather than through ensureDetached, so there
                // is no state check and no log line.
                getStatusBarEditor().hideItem(3).commit();
            }
        }
    }

    private void setPageTag() {
        String pageType = getPageName();
        // The home page sets only a first source; the detail and channel pages set both a first
        // source and a page tag.
        if (TextUtils.equals("HOMEPAGE", pageType)) {
            VipSourceManager.getInstance().setFirstSource(724);
        } else if (TextUtils.equals("DETAILPAGE", pageType)) {
            VipSourceManager.getInstance().setFirstSource(728);
            PTagManager.setPTag("detail.bnr");
        } else if (TextUtils.equals("CHANNELPAGE", pageType)) {
            VipSourceManager.getInstance().setFirstSource(741);
            PTagManager.setPTag("list.bnr");
        } else if (TextUtils.equals("SportMatchActivity", getPageName())) {
            // The sport page sets a page tag but no first source.
            PTagManager.setPTag("sport.vipbnr");
        }
    }

    public void reportExposure() {
        // Nothing is reported unless the item is attached to the status bar and visible to the
        // user, so exposure counts only a banner that can be seen.
        if (!isAttachedToStatusBar() || !isVisibleToUser()) {
            return;
        }
        if (TextUtils.equals("HOMEPAGE", getPageName())) {
            StatusBarReport.reportShow(getPageName(), getSubPageName(), adInfo != null ? adInfo.getJumpUrl() : "",
                    getPageType(), "SPLASHADTISEMENT", "splash_ad_banner_show", adContentId);
            // The home page reports splash exposure by content id, while the detail and channel
            // pages report by the ad's report key.
            ADProxy.doReportSplashShow(adContentId);
        } else if (TextUtils.equals("DETAILPAGE", getPageName())) {
            StatusBarReport.reportShow(getPageName(), getSubPageName(), adInfo == null ? "" : adInfo.getJumpUrl(),
                    getPageType(), "DETAILADTISEMENT", "detail_adbanner_show", adContentId);
            ADProxy.doExposureReport(1, adInfo != null ? adInfo.getReportKey() : "");
        } else if (TextUtils.equals("CHANNELPAGE", getPageName())) {
            StatusBarReport.reportShow(getPageName(), getSubPageName(), adInfo == null ? "" : adInfo.getJumpUrl(),
                    getPageType(), "CHANNELADTISEMENT", "channel_adbanner_show", adContentId);
            ADProxy.doExposureReport(1, adInfo != null ? adInfo.getReportKey() : "");
            // The exposure URL from the event is reported only on the channel page, and only when
            // it is present.
            if (!TextUtils.isEmpty(adExposureUrl)) {
                ADProxy.reportADExposure(adExposureUrl, false);
            }
        }
    }

    private void reportFocused() {
        // Uses the same page-to-key mapping as reportExposure and reportClicked; any other page
        // reports nothing.
        if (TextUtils.equals("HOMEPAGE", getPageName())) {
            StatusBarReport.reportFocus(getPageName(), getSubPageName(), "SPLASHADTISEMENT", "splash_ad_banner_focused");
        } else if (TextUtils.equals("DETAILPAGE", getPageName())) {
            StatusBarReport.reportFocus(getPageName(), getSubPageName(), "DETAILADTISEMENT", "detail_adbanner_focused");
        } else if (TextUtils.equals("CHANNELPAGE", getPageName())) {
            StatusBarReport.reportFocus(getPageName(), getSubPageName(), "CHANNELADTISEMENT", "channel_adbanner_focused");
        }
    }

    private boolean isHomePage() {
        return TextUtils.equals(getPageName(), "HOMEPAGE");
    }

    private void reportClicked(Action action) {
        // Called only from onClick after adInfo was checked, so adInfo is non-null here.
        if (TextUtils.equals("HOMEPAGE", getPageName())) {
            StatusBarReport.reportClick(getPageName(), getSubPageName(), adInfo.getJumpUrl(),
                    getPageType(), "SPLASHADTISEMENT", "splash_ad_banner_clicked");
        } else if (TextUtils.equals("DETAILPAGE", getPageName())) {
            StatusBarReport.reportClick(getPageName(), getSubPageName(), adInfo.getJumpUrl(),
                    getPageType(), "DETAILADTISEMENT", "detail_adbanner_clicked");
        } else if (TextUtils.equals("CHANNELPAGE", getPageName())) {
            StatusBarReport.reportClick(getPageName(), getSubPageName(), adInfo.getJumpUrl(),
                    getPageType(), "CHANNELADTISEMENT", "channel_adbanner_clicked");
        }

        // The click ping is skipped when the action id is 56 or when the ad has no report key.
        if (action.actionId != 56 && !TextUtils.isEmpty(adInfo.getReportKey())) {
            ADProxy.doADClickPing(adInfo.getReportKey(), isHomePage());
        }
    }

    /**
     * Classifies the jump target for the reports: empty when there is no ad or no jump URL,
     * "h5page" for jump type 0, otherwise by a substring of the URL.
     */
    private String getPageType() {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getJumpUrl())) {
            return "";
        }
        if (adInfo.getJumpType() == 0) {
            return "h5page";
        } else {
            // Tested in order: a URL containing "action=1" returns "detailpage" before "action=7"
            // is checked, and a URL containing neither gives "unknow".
            if (adInfo.getJumpUrl().contains("action=1")) {
                return "detailpage";
            } else if (adInfo.getJumpUrl().contains("action=7")) {
                return "player";
            }
        }
        return "unknow";
    }

    /**
     * Gives the delay in milliseconds for the hide message; an ad duration of zero or less falls
     * back to 10 * 1000 = 10000 ms.
     */
    private int getDisplayDuration() {
        if (adInfo != null && adInfo.getDuration() > 0) {
            return adInfo.getDuration();
        }
        return 10 * 1000;
    }


    /**
     * Anything not starting with "http:" or "https:" counts as local; for example "/sdcard/ad.png"
     * is local, and a string starting with "https:" is remote. An empty path also counts as local,
     * but bindAdInfo filters it out first.
     */
    private  static boolean isLocalPath(String path) {
        if (TextUtils.isEmpty(path) || ( !path.startsWith("http:") && !path.startsWith("https:"))) {
            //如果不是以http/https开头则认为是本地路径
            return true;
        }
        return false;
    }

    /**
     * Returns null instead of throwing when the path is missing, unreadable or a directory;
     * decodeFile also returns null for data it cannot decode.
     */
    private static Bitmap decodeLocalBitmap(String path) {
        File file = new File(path);
        if (file.exists() && file.canRead() && file.isFile()) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }
}
