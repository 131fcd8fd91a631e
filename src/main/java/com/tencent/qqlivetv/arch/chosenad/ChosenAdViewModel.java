package com.tencent.qqlivetv.arch.chosenad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.arch.yjview.FocusAdPlayerComponent;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;

/**
 * The chosen channel's ad. Ads are not served here: this stand-in has an empty view and, as soon
 * as its owner shows the page, tells its listener that the ad is over, so the page goes on.
 */
public class ChosenAdViewModel {

    public interface AdListener {
        void onAdFinished(boolean immediately);
    }

    private FrameLayout rootView;
    private AdListener adListener;
    private TVLifecycleOwner lifecycleOwner;
    private final FocusAdPlayerComponent adComponent = new FocusAdPlayerComponent();

    public void initView(ViewGroup parent) {
        if (rootView == null && parent != null) {
            rootView = new FrameLayout(parent.getContext());
            rootView.setFocusable(true);
        }
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public FocusAdPlayerComponent getAdComponent() {
        return adComponent;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void bindLifecycleOwner(TVLifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * Once the page shows, there is no ad to play: the listener hears that the ad is over.
     */
    public void onStateChanged(TVLifecycleOwner owner, TVLifecycle.Event event) {
        if (event != null && event.getType() == TVLifecycle.EventType.ON_SHOW && adListener != null) {
            adListener.onAdFinished(true);
        }
    }
}
