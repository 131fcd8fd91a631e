/*
 * Holds the ad image and focus frame of the status bar ad banner item.
 * StatusbarItemAdbannerBinding finds both by id and passes them in; the layout declares no
 * variables, so the binding carries only these two view references.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * The views and variables of layout/statusbar_item_adbanner that the code reaches;
 * StatusbarItemAdbannerBinding binds them.
 */
public abstract class StatusbarAdBannerBinding extends RootOnlyBinding {

    public final TVCompatImageView adImage;

    public final TVCompatView focusFrame;

    protected StatusbarAdBannerBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView adImage, TVCompatView focusFrame) {
        super(bindingComponent, root);
        this.adImage = adImage;
        this.focusFrame = focusFrame;
    }
}
