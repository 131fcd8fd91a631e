/*
 * Holds the five views of the history notice dialog: a background image, title and message texts,
 * and exit and back buttons. The protected constructor passes the component and root to
 * RootOnlyBinding and then stores each view once.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * The views and variables of layout/tv_history_notice_dialog that the code reaches;
 * TvHistoryNoticeDialogBinding binds them.
 */
public abstract class HistoryNoticeDialog2Binding extends RootOnlyBinding {

    public final TVCompatImageView background;

    public final TVCompatTextView titleText;

    public final TVCompatTextView messageText;

    public final NinePatchTextButton exitButton;

    public final NinePatchTextButton backButton;

    /**
     * Both buttons share one type, so a caller that swaps exitButton and backButton still compiles
     * but gets the wrong button in each field.
     */
    protected HistoryNoticeDialog2Binding(DataBindingComponent bindingComponent, View root, TVCompatImageView background, TVCompatTextView titleText, TVCompatTextView messageText, NinePatchTextButton exitButton, NinePatchTextButton backButton) {
        super(bindingComponent, root);
        this.background = background;
        this.titleText = titleText;
        this.messageText = messageText;
        this.exitButton = exitButton;
        this.backButton = backButton;
    }
}
