/*
 * Side panel for choosing a colour-vision mode for the player, and reapplying the saved choice to
 * new playback. attachPlayer subscribes to player events, and onEvent2 routes them. The
 * direction-show event opens the panel, open/scene-change/error/completion/stop close it, and
 * prepared or start-from-back reapplies the stored index. The four modes are built lazily in
 * patterns, whose positions match the index kept by TVUtils. The view reports a choice through
 * showToast, which closes the panel, saves the index, adds the player effect, toasts and reports
 * the click. Back or Escape closes the panel on key release.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.SelectionItem;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerEffect;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.ColorPatternView;

import java.util.ArrayList;
import java.util.Properties;

/**
 * 色觉包模式-侧边移入界面
 */
public class ColorPatternPresenter extends BasePresenter2<ColorPatternView>
        implements ColorPatternView.Callback {
    private static final String TAG = "ColorPatternPresenter";
    /**
     * Built once by initPatterns in a fixed order: default, protan, deutan, tritanope. Positions 0
     * to 3 are the values stored through TVUtils. Stays null until the panel first opens or a
     * saved mode is reapplied.
     */
    private ArrayList<SelectionItem> patterns;

    public ColorPatternPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initViewStub() {
        setViewStubId(R.id.video_color_pattern_stub);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        if (view != null) {
            // Inflated hidden; showColorPatterns makes it visible.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        TVCommonLog.i(TAG, "### ColorPatternPresenter onEnter");
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.add("color_pattern_direction_show");
        eventNames.add("openPlay");
        eventNames.add("prepared");
        eventNames.add("completion");
        eventNames.add("error");
        eventNames.add("stop");
        eventNames.add("changePlayerScene");
        eventNames.add("player_inner_start_from_back");
        // This presenter is the listener for exactly these names, and onEvent2 tells them apart.
        getEventBus().register(eventNames, this);
    }

    @Override
    public void doSwitchWindows(MediaPlayerConstants.WindowType windowType) {
        super.doSwitchWindows(windowType);
        // The panel only stays open in full screen; any smaller window closes it.
        if (!isFullScreen) {
            hideColorPatterns();
        }
    }

    @Override
    public EventListener.EventResult onEvent2(Event event) {
        // Null or unnamed events are ignored. Every path returns null.
        if (event == null || TextUtils.isEmpty(event.getName())) {
            return null;
        }
        if (TextUtils.equals(event.getName(), "color_pattern_direction_show")) {
            if (playerManager != null) {
                showColorPatterns();
            }
        } else if (DateUtils.equalsAny(event.getName(),
                "openPlay",
                "changePlayerScene",
                "error", "completion", "stop")) {
            hideColorPatterns();
        } else if (TextUtils.equals(event.getName(), "prepared")
                || TextUtils.equals(event.getName(), "player_inner_start_from_back")) {
            PlayerType playerType = getPlayerType();
            // Reapplies the saved mode only before media is ready and only on detail or tv_player.
            // Index 0 (default) adds no effect. For example, a stored 2 applies patterns[2]
            // without a toast. An index of 4 or more with four items is skipped.
            if (!isMediaReady()) {
                if (playerType == PlayerType.detail || playerType == PlayerType.tv_player) {
                    int index = TVUtils.getColorPatternIndex();
                    if (index > 0) {
                        initPatterns();
                        if (index < patterns.size()) {
                            applyColorPattern(patterns.get(index).getText(), false);
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean isMediaReady() {
        if (playerManager != null && playerManager.getVideoInfo() != null) {
            return playerManager.getVideoInfo().isMediaReady();
        }
        return false;
    }

    private void showColorPatterns() {
        // The click report still runs if the view could not be created. In that case patterns may
        // be null and the joined names come out as "".
        createView();
        if (view != null) {
            initPatterns();
            view.show();
            view.setData(patterns, TVUtils.getColorPatternIndex());
        }
        reportColorPatternShow();
    }

    private void initPatterns() {
        // Returns early once built, so the texts stay as resolved from resources on the first
        // call.
        if (patterns != null) {
            return;
        }
        patterns = new ArrayList<SelectionItem>();
        SelectionItem defaultItem = new SelectionItem.Builder().setText(getContext().getString(R.string.color_pattern_default)).build();
        patterns.add(defaultItem);
        SelectionItem protanItem = new SelectionItem.Builder().setText(getContext().getString(R.string.color_pattern_protan)).build();
        patterns.add(protanItem);
        SelectionItem deutanItem = new SelectionItem.Builder().setText(getContext().getString(R.string.color_pattern_deutan)).build();
        patterns.add(deutanItem);
        SelectionItem tritanopeItem = new SelectionItem.Builder().setText(getContext().getString(R.string.color_pattern_tritanope)).build();
        patterns.add(tritanopeItem);
    }


    private void hideColorPatterns() {
        // The view is hidden and then detached; later opens go through createView again.
        if (isShowing() && view != null) {
            view.hide();
            detachView();
        }
    }

    @Override
    protected boolean tryRequestFocus() {
        // Focus is taken only while showing in full screen, and the existing focus is kept rather
        // than requested again.
        return isShowing() && isFullScreen && (view != null) &&
                (view.hasFocus() || view.requestFocus());
    }

    @Override
    public void showToast(String text) {
        // Called with the chosen item's text. The panel closes first in every case. Text is
        // matched against patterns, and choosing the current index only closes the panel: nothing
        // is saved, applied or reported.
        hideColorPatterns();
        if (TextUtils.isEmpty(text) || patterns == null) {
            return;
        }
        for (int i = 0; i < patterns.size(); i++) {
            SelectionItem item = patterns.get(i);
            if (item != null && TextUtils.equals(item.getText(), text)) {
                if (TVUtils.getColorPatternIndex() != i) {
                    // The index is saved before applyColorPattern, so it persists even if no
                    // player exists to take the effect.
                    TVUtils.setColorPatternIndex(i);
                    applyColorPattern(item.getText(), true);
                    reportColorPatternClick(item.getText());
                }
                break;
            }
        }
    }

    private void applyColorPattern(String patternName, boolean showTip) {
        // Without a player, the method returns before building an effect and before any toast.
        if (playerManager.getMediaPlayerManager().getTvkMediaPlayer() == null) {
            return;
        }
        TVKPlayerEffect tvkPlayerEffect = new TVKPlayerEffect(1);
        String toastText = "";
        TVKPlayerEffect.TVKColorBlindnessParam tvkColorBlindnessParam;
        // The mode is chosen by comparing the display name with the string resources. Any
        // unmatched name, including the default, falls through to DEFAULT.
        if (TextUtils.equals(patternName, getContext().getString(R.string.color_pattern_protan))) {
            TVCommonLog.i(TAG, "\u7ea2\u8272\u76f2");
            tvkColorBlindnessParam = new TVKPlayerEffect.TVKColorBlindnessParam("PROTANOPIA"); //红色盲
            toastText = getContext().getString(R.string.color_pattern_toast_text, getContext().getString(R.string.color_pattern_protan));
        } else if (TextUtils.equals(patternName, getContext().getString(R.string.color_pattern_deutan))) {
            TVCommonLog.i(TAG, "\u7eff\u8272\u76f2");
            tvkColorBlindnessParam = new TVKPlayerEffect.TVKColorBlindnessParam("DEUTERANOPIA"); //绿色盲
            toastText = getContext().getString(R.string.color_pattern_toast_text, getContext().getString(R.string.color_pattern_deutan));
        } else if (TextUtils.equals(patternName, getContext().getString(R.string.color_pattern_tritanope))) {
            TVCommonLog.i(TAG, "\u84dd\u9ec4\u8272\u76f2");
            tvkColorBlindnessParam = new TVKPlayerEffect.TVKColorBlindnessParam("TRITANOPIA"); //蓝黄色盲
            toastText = getContext().getString(R.string.color_pattern_toast_text, getContext().getString(R.string.color_pattern_tritanope));
        } else {
            TVCommonLog.i(TAG, "\u9ed8\u8ba4\u8272\u5f69");
            tvkColorBlindnessParam = new TVKPlayerEffect.TVKColorBlindnessParam("DEFAULT"); //默认，恢复正常
            toastText = getContext().getString(R.string.color_pattern_toast_text, getContext().getString(R.string.color_pattern_default));
        }
        tvkPlayerEffect.setEffectParam(tvkColorBlindnessParam);
        // A new effect object is added on every call, for the default mode too.
        playerManager.getMediaPlayerManager().getTvkMediaPlayer().addEffect(tvkPlayerEffect);
        if (showTip && !TextUtils.isEmpty(toastText)) {
            ToastTipsNew.getInstance().showToast((CharSequence) toastText,
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean onKeyDown(KeyEvent keyEvent) {
        // Back and Escape are consumed on both actions, but only the release hides the panel, so
        // each press closes it once. Other keys return false.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // 消费back的down事件
                return true;
            } else {
                hideColorPatterns();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onKeyUp(KeyEvent keyEvent) {
    }

    private void reportColorPatternShow() {
        Properties properties = new NullableProperties();
        // The show report lists every mode name in tab_val, while the click report below carries
        // only the chosen one.
        properties.put("tab_name", "more");
        properties.put("tab_val", joinPatternNames());
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName,
                "module_menu", null, null, null, null, "color_vision_selection_show");
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(statData);
    }

    private void reportColorPatternClick(String pattern) {
        Properties properties = new NullableProperties();
        properties.put("tab_name", "more");
        properties.put("tab_val", pattern);
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName,
                "module_menu", null, null, null, null, "color_vision_selection_click");
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "click", null);
        StatUtil.reportUAStream(statData);
    }

    /**
     * 将patterns数组转为","连接的字符串用于上报
     */
    private String joinPatternNames() {
        // Null entries are skipped. For example, three items A, B, C give "A,B,C".
        if (patterns == null || patterns.isEmpty()) {
            return "";
        }
        int size = patterns.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (patterns.get(i) != null) {
                sb.append(patterns.get(i).getText());
                if (i < size - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }
}
