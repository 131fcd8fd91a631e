/*
 * Holds the background, title and back button of the personal info download dialog.
 * TvPersonalInfoDownloadDialogBinding locates them by id and passes them in this order, and
 * RootOnlyBinding supplies the rebind bookkeeping because the layout has no variables.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * The views and variables of layout/tv_personal_info_download_dialog that the code reaches;
 * TvPersonalInfoDownloadDialogBinding binds them.
 */
public abstract class PersonalInfoDownloadBinding extends RootOnlyBinding {

    public final TVCompatImageView background;

    public final TVCompatTextView titleText;

    public final NinePatchTextButton backButton;

    protected PersonalInfoDownloadBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView background, TVCompatTextView titleText, NinePatchTextButton backButton) {
        super(bindingComponent, root);
        this.background = background;
        this.titleText = titleText;
        this.backButton = backButton;
    }
}
