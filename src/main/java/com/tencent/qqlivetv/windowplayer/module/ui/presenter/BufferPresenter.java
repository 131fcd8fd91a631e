/*
 * Shows a looping Lottie loading animation for the media player, and declares BUFFERING as the
 * only media state it reacts to. createView builds a canvas view holding a single node. That
 * node's build callback wraps a shared drawable, and its state callback starts or stops the
 * animation when the node's attached bit changes. The drawable is held weakly and recreated on the
 * next build once it has been collected. Visibility follows the superclass only in the small
 * window; show and hide also toggle the view's selected flag, and exit hides the view before
 * releasing it.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieDrawable;
import com.lanvenex.video.R;
import com.lanvenex.video.ui.canvas.DrawableCanvas;
import com.lanvenex.video.ui.node.Node;
import com.lanvenex.video.ui.node.NodeSpec;
import com.lanvenex.video.ui.node.NodeState;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CanvasModuleView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class BufferPresenter extends MediaStatePresenter<CanvasModuleView> {
    /**
     * Weak reference, so the drawable can be collected. buildNode recreates it when get() returns
     * null, while updateAnimation and releaseView simply skip their drawable work in that case.
     */
    private WeakReference<LottieDrawable> drawableRef = null;

    public BufferPresenter(PlayerType playerType, PlayerManager2 playerMgr) {
        super(playerType, playerMgr);
    }

    @Override
    public void createView() {
        mView = new CanvasModuleView<>(getContext());
        mViewStub.bindView(mView);
        // A 100 by 100 card with one node spec: the first lambda builds the node, and the second
        // reacts to node state changes.
        SearchCard search = new SearchCard(100, 100, Collections.singletonList(NodeSpec.create((context,info)->buildNode(context,info), (oldState,newState,node)->updateAnimation(oldState,newState,node))));
        SearchCard.bind(mView, search);
        // Wraps content and sits centered in its parent frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mView.setLayoutParams(params);
    }

    /**
     * Reuses the cached drawable when it is still alive. The null check below covers a failed
     * creation, in which case the node gets no drawable at all. The node always starts with
     * animating off; only updateAnimation turns it on.
     */
    private DrawableCanvas buildNode(Context context, Node bc) {
        DrawableCanvas node = DrawableCanvas.obtain();
        LottieDrawable drawable = drawableRef==null ? null : drawableRef.get();
        if(drawable == null) {
            drawable = DateUtils.createLottieDrawable(context, R.raw.animation_loading);
            drawableRef = new WeakReference<>(drawable);
        }
        node.setAnimating(false);
        if(drawable != null){
            drawable.loop(true);
            node.setDrawable(drawable);
        }
        return node;
    }

    private boolean updateAnimation(int oldState, int newState, DrawableCanvas node) {
        // XOR keeps the bits that changed, and the mask keeps only ATTACHED. For example,
        // old=ATTACHED and new=0 give delta=ATTACHED, so isAttached is false and the animation is
        // cancelled. Any other state change returns false here.
        int deltaState = (oldState ^ newState) & NodeState.ATTACHED;
        if(deltaState == 0)
            return false;
        boolean isAttached = ((newState & NodeState.ATTACHED) == NodeState.ATTACHED);
        LottieDrawable drawable = drawableRef==null ? null : drawableRef.get();
        if(drawable != null) {
            node.setAnimating(isAttached);
            if(isAttached)
                drawable.playAnimation();
            else
                drawable.cancelAnimation();
        }
        // Returns true whenever the attached bit flipped, even if the drawable was already
        // collected.
        return true;
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // The window type has just changed, so visibility is checked again against the new window.
        if(mPlayerMgr!=null) //update self
            updateVisibilityByState(mPlayerMgr);
    }

    @Override
    protected void updateVisibilityByState(MediaPlayerManager player) {
        // Every window type other than SMALL hides the view, whatever the player state.
        if(mWindowType == MediaPlayerConstants.WindowType.SMALL) { //only display self in small window!
            super.updateVisibilityByState(player);
        } else {
            hideStateView();
        }
    }

    @Override
    protected boolean showView() {
        boolean isShown = super.showView();
        if(isShown && mView != null) {
            // The selected flag mirrors visibility, and is set only when the superclass reports
            // the view was actually shown.
            mView.setSelected(true);
        }
        return isShown;
    }

    @Override
    protected boolean hideStateView() {
        boolean isHidden = super.hideStateView();
        if(isHidden && mView != null) {
            mView.setSelected(false);
        }
        return isHidden;
    }

    @Override
    protected void releaseView() {
        super.releaseView();
        LottieDrawable drawable = drawableRef==null ? null : drawableRef.get();
        if(drawable != null) {
            drawable.cancelAnimation();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        // Hides first, which clears the selected flag, and then releases the view, which also
        // cancels a running animation.
        hideStateView();
        releaseView();
    }

    @Override
    protected List<MediaState> queryStates() {
        return Collections.singletonList(MediaState.BUFFERING);
    }
}
