/*
 * Shows the end screen of a live e-commerce stream. On ecommerce_live_end_show, it stops playback
 * when the current video is not a live stream with a vid. It then shows a live-end detail page if
 * any of three string parameters is non-empty. Otherwise it shows the goods held by LiveDataUtil,
 * and shows nothing when there are none. An openPlay event or onExit calls release, which destroys
 * the view and clears mView.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.livedata.LiveDataUtil;
import com.tencent.qqlivetv.windowplayer.module.ui.view.EcommerceLiveEndView;

/*
    直播间卖货结束界面处理类
 */
public class EcommerceLiveEndPresenter extends BasePresenter<EcommerceLiveEndView> {

    public EcommerceLiveEndPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void getLayoutId() {
        // The view is built in code here rather than from a layout id.
        mView = new EcommerceLiveEndView(getContext());
    }

    @Override
    public void onLayout() {
        mView.initLayout();
    }

    @Override
    protected void registerHandlers() {
        registerEvents("ecommerce_live_end_show").setHandler(event -> onShowEvent(event));
        registerEvents("openPlay").setHandler(this::release);
    }

    private void onShowEvent(Event event) {
        if (isShowing()) {
            return;
        }
        // An empty id means there is no video info or the video is not live. In that case a
        // playing player is stopped, and a missing manager ends the handler without showing
        // anything.
        if (TextUtils.isEmpty(getCurrentVideoId())) {
            if (mPlayerManager == null) {
                return;
            }
            if (mPlayerManager.isPlaying()) {
                mPlayerManager.stop();
            }
        }
        String liveEndView = PlayerUtils.getEventParam(event, String.class, 0, "");
        String liveEndPlay = PlayerUtils.getEventParam(event, String.class, 1, "");
        String liveEndView2 = PlayerUtils.getEventParam(event, String.class, 2, "");
        // For example, parameters "", "p", "" give true and select the detail page. Three empty
        // strings select the goods view.
        boolean hasDetailViewParam = !(TextUtils.isEmpty(liveEndView) && TextUtils.isEmpty(liveEndPlay) && TextUtils.isEmpty(liveEndView2)); //只要有一个带了才认为有
        if (!hasDetailViewParam) {
            EcommerceGoods goods = LiveDataUtil.getEcommerceGoods();
            if (goods == null) {
                return;
            }
            createView();
            if (mView != null) {
                mView.showGoods(goods);
            }
        } else {
            createView();
            if (mView != null) {
                mView.showLiveEnd(liveEndView, liveEndPlay, liveEndView2);
            }
        }
    }

    public String getCurrentVideoId() {
        String currentVideoId = "";
        VideoInfo2 videoInfo = getVideoInfo();
        // Stays empty when there is no video info or it is no live.
        if (videoInfo != null && videoInfo.isLive()) {
            currentVideoId = videoInfo.getVid();
        }
        return currentVideoId;
    }

    @Override
    protected boolean checkFocus() {
        // requestDefaultFocus is only reached once isShowing has confirmed the view is attached
        // and visible.
        return isActive && isShowing() && mView.requestDefaultFocus();
    }

    @Override
    public void onExit() {
        // The view is destroyed before the superclass exit runs.
        release();
        super.onExit();
    }

    @Override
    public boolean isShowing() {
        // isAttached is checked first, so mView is only dereferenced when attached. The content
        // must be showing and the view must be VISIBLE.
        return isAttached() && mView.isContentShowing() && mView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void release() {
        super.release();
        if (mView != null) {
            mView.destroy();
            // After destroy, mView is cleared so the null checks here and in onShowEvent see no
            // view.
            mView = null;
        }
    }
}
