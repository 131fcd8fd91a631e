/*
 * Binds a StarInfo to a CirclePosterComponent that shows a circle-cropped image, a title and, in
 * the large variant only, a subtitle. The large flag is fixed at construction. It chooses the
 * component variant, the root size and whether subtitle text, size and colour are ever set.
 * Binding loads the image and passes the star's action on through a new ItemInfo to bindItemInfo.
 * State changes, focus changes and applyKeys all lead to updateFocusState, which recolours the
 * text and resets the focus shadow.
 */
package com.tencent.qqlivetv.detail.header;

import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.StarInfo;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.arch.component.CirclePosterComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;

public class CirclePosterPresenter extends ComponentViewModel<CirclePosterComponent, StarInfo> {

    /**
     * Set only in the constructor and read by createComponent, initRootView, updateLayout,
     * bindStarInfo and updateFocusState, so one presenter always produces one layout variant.
     */
    private boolean large;

    public CirclePosterPresenter(boolean large) {
        this.large = large;
    }

    @Override
    protected Class<StarInfo> getDataClass() {
        return StarInfo.class;
    }

    @Override
    public CirclePosterComponent createComponent() {
        return new CirclePosterComponent(large);
    }

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        // Makes the root focusable, touch-focusable and clickable so it can take focus and reach
        // onFocusChange below.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setClickable(true);

        // Both variants are 132 wide; only the large one, which also shows a subtitle, is taller
        // (204 against 180).
        if (large) {
            setSize(132, 204);

        } else {
            setSize(132, 180);
        }
    }

    @Override
    protected void onComponentCreated() {
        super.onComponentCreated();

        // Runs once the component exists, because the text sizes are set on it.
        updateLayout();
    }

    private void updateLayout() {
        // The title size is 28 in both branches; only the large variant sets a subtitle size (22),
        // matching the only case where a subtitle is shown.
        if (large){
            getComponent().setTitleTextSize(28);
            getComponent().setSubtitleTextSize(22);
        } else {
            getComponent().setTitleTextSize(28);
        }
    }

    @Override
    protected boolean acceptData(StarInfo data) {
        return bindStarInfo(data);
    }

    /**
     * Calls the base acceptData first and then fills the component; it returns true
     * unconditionally, so every bind counts as accepted.
     */
    protected boolean bindStarInfo(StarInfo context) {
        super.acceptData(context);

        getComponent().setTitle(context.title);
        if (large) {
            getComponent().setSubtitle(context.subtitle);
        }
        // Loads imageUrl as a drawable with circleCrop into the poster view, using the root view
        // as the load context.
        GlideTV.into(this, GlideTV.with(getRootView()).asDrawable().load(context.imageUrl).circleCrop(),
                getComponent().getPosterView());

        // The new ItemInfo carries only the star's action; all its other fields keep their
        // defaults.
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.action = context.action;
        bindItemInfo(itemInfo);
        return true;
    }


    @Override
    protected void onStateChanged(int state) {
        // Each of the three hooks calls super first and then restyles, so colours follow the
        // newest state, focus or UI type.
        super.onStateChanged(state);
        updateFocusState();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        updateFocusState();
    }

    @Override
    public void applyKeys(String normalId, UiType uiType, String updateMark, String poster) {
        super.applyKeys(normalId, uiType, updateMark, poster);
        updateFocusState();
    }

    // Text colours depend on state 1, then on focus; the shadow depends on the UI type.
    private void updateFocusState() {
        // State 1 is checked before focus, so a focused item in state 1 still gets the UI-type
        // colour rather than the focused one; the subtitle is recoloured only when large.
        if (hasState(1)) {
            getComponent().setTitleColor(getRootView().getResources().getColor(getUiType().getColorId(2131034396, 2131034374)));
            if (large) {
                getComponent().setSubtitleColor(getRootView().getResources().getColor(getUiType().getColorId(2131034396, 2131034374)));
            }
        } else if (getRootView().hasFocus()) {
            getComponent().setTitleColor(getRootView().getResources().getColor(2131034429));
            if (large) {
                getComponent().setSubtitleColor(getRootView().getResources().getColor(2131034429));
            }
        } else {
            getComponent().setTitleColor(getRootView().getResources().getColor(2131034437));
            if (large) {
                getComponent().setSubtitleColor(getRootView().getResources().getColor(2131034437));
            }
        }
        // Set on every call whatever the focus, picking the normal or _vip shadow through the UI
        // type.
        getComponent().setFocusShadow(DrawableGetter.getDrawable(getUiType().getDrawableId(R.drawable.common_132_round_focus_shadow, R.drawable.common_132_round_focus_shadow_vip)));
    }
}
