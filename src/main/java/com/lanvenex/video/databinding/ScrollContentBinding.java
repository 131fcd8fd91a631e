/*
 * Holds references to 29 views of a scrolling layout: nine TVCompatLinearLayout rows, two
 * TVCompatRelativeLayout containers, the ScrollView, sixteen text views and the root
 * TVCompatConstraintLayout. A subclass passes each view into the constructor once, and the final
 * fields never change after that. No variables are declared, so the class adds no binding logic of
 * its own.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ScrollView;

import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatRelativeLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

public abstract class ScrollContentBinding extends ViewDataBinding {

    /**
     * The nine TVCompatLinearLayout fields share one type, so swapping two of them in a subclass's
     * argument list still compiles. Only argument position fixes which view each field receives.
     */
    public final TVCompatLinearLayout babyInfoSwitchLayout;

    public final TVCompatLinearLayout babyInfoLayout;

    public final TVCompatLinearLayout topicLevelLayout;

    public final TVCompatLinearLayout singleTimeLayout;

    public final TVCompatLinearLayout dailyTimeLayout;

    public final TVCompatLinearLayout lockSwitchLayout;

    public final TVCompatLinearLayout lockTimeLayout;

    public final TVCompatLinearLayout blueLightLayout;

    public final TVCompatLinearLayout parentSwitchLayout;

    /**
     * Two TVCompatRelativeLayout fields, also filled purely by position.
     */
    public final TVCompatRelativeLayout settingGroupContainer;

    public final TVCompatRelativeLayout blueLightContainer;

    public final ScrollView scrollView;

    /**
     * Sixteen TVCompatTextView fields, from babyInfoTitle through label16. A field name need not
     * match the id of the view handed in; ScrollContentImplBinding, for example, passes the view
     * with id top_bar as babyInfoTitle.
     */
    public final TVCompatTextView babyInfoTitle;

    public final TVCompatTextView lockTimeTitle;

    public final TVCompatTextView label3;

    public final TVCompatTextView label4;

    public final TVCompatTextView label5;

    public final TVCompatTextView label6;

    public final TVCompatTextView label7;

    public final TVCompatTextView label8;

    public final TVCompatTextView label9;

    public final TVCompatTextView label10;

    public final TVCompatTextView label11;

    public final TVCompatTextView label12;

    public final TVCompatTextView label13;

    public final TVCompatTextView label14;

    public final TVCompatTextView label15;

    public final TVCompatTextView label16;

    /**
     * The root layout, last in the parameter list.
     */
    public final TVCompatConstraintLayout rootLayout;

    /**
     * bindingComponent is cast to DataBindingComponent, so a non-null object of another type
     * throws ClassCastException. localFieldCount is forwarded unchanged to ViewDataBinding, and a
     * subclass passing 0 registers no observable fields.
     */
    protected ScrollContentBinding(Object bindingComponent, View root, int localFieldCount, TVCompatLinearLayout babyInfoSwitchLayout, TVCompatLinearLayout babyInfoLayout, TVCompatLinearLayout topicLevelLayout, TVCompatLinearLayout singleTimeLayout, TVCompatLinearLayout dailyTimeLayout, TVCompatLinearLayout lockSwitchLayout, TVCompatLinearLayout lockTimeLayout, TVCompatLinearLayout blueLightLayout, TVCompatLinearLayout parentSwitchLayout, TVCompatRelativeLayout settingGroupContainer, TVCompatRelativeLayout blueLightContainer, ScrollView scrollView, TVCompatTextView babyInfoTitle, TVCompatTextView lockTimeTitle, TVCompatTextView label3, TVCompatTextView label4, TVCompatTextView label5, TVCompatTextView label6, TVCompatTextView label7, TVCompatTextView label8, TVCompatTextView label9, TVCompatTextView label10, TVCompatTextView label11, TVCompatTextView label12, TVCompatTextView label13, TVCompatTextView label14, TVCompatTextView label15, TVCompatTextView label16, TVCompatConstraintLayout rootLayout) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.babyInfoSwitchLayout = babyInfoSwitchLayout;
        this.babyInfoLayout = babyInfoLayout;
        this.topicLevelLayout = topicLevelLayout;
        this.singleTimeLayout = singleTimeLayout;
        this.dailyTimeLayout = dailyTimeLayout;
        this.lockSwitchLayout = lockSwitchLayout;
        this.lockTimeLayout = lockTimeLayout;
        this.blueLightLayout = blueLightLayout;
        this.parentSwitchLayout = parentSwitchLayout;
        this.settingGroupContainer = settingGroupContainer;
        this.blueLightContainer = blueLightContainer;
        this.scrollView = scrollView;
        this.babyInfoTitle = babyInfoTitle;
        this.lockTimeTitle = lockTimeTitle;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.rootLayout = rootLayout;
    }
}
