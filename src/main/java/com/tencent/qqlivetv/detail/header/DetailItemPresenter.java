package com.tencent.qqlivetv.detail.header;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.kit.AutoDesignUtils;

/** Presents an item of the detail page's header in its root view, sized in design pixels. */
public class DetailItemPresenter {
    private View rootView;

    public void initRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /** Sizes the root view to width by height design pixels. */
    public void setSize(int width, int height) {
        if (rootView == null) {
            return;
        }
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        int w = AutoDesignUtils.designpx2px(width);
        int h = AutoDesignUtils.designpx2px(height);
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        rootView.setLayoutParams(params);
    }
}
