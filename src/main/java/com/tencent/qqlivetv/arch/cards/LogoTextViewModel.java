/*
 * Binds LogoTextViewInfo data to a logo-plus-text card. The factory methods supply the
 * LogoTextRectW260H96Component, a ViewComponentHolder and a CssLogoStyle. Each data update is cast
 * and forwarded to bindLogoTextInfo, which runs the base binding and then sets the main text and
 * logo. The lifecycle, unbind and focus overrides only delegate to the superclass.
 */
package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssLogoStyle;
import com.tencent.qqlivetv.arch.holder.HPicHolder;
import com.tencent.qqlivetv.arch.holder.ViewComponentHolder;
import com.tencent.qqlivetv.arch.viewmodels.BaseLogoTextViewModel;
import com.tencent.qqlivetv.arch.yjview.LogoTextRectW260H96Component;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class LogoTextViewModel extends BaseLogoTextViewModel  {


    @Override
    protected HPicHolder createHolder() {
        return createLogoTextHolder();
    }

    @Override
    public BaseComponent createComponent() {
        return createLogoTextComponent();
    }

    @Override
    public CssImageStyle createCss() {
        return createLogoTextCss();
    }

    public LogoTextRectW260H96Component createLogoTextComponent() {
        return new LogoTextRectW260H96Component();
    }

    protected ViewComponentHolder<LogoTextRectW260H96Component> createLogoTextHolder() {
        return new ViewComponentHolder<>();
    }

    @Override
    protected boolean onUpdateUI(Object o) {
        // The cast assumes the payload is a LogoTextViewInfo; any other type throws
        // ClassCastException here.
        LogoTextViewInfo info = (LogoTextViewInfo) o;
        return bindLogoTextInfo(info);
    }

    @Override
    protected boolean bindLogoTextInfo(LogoTextViewInfo info) {
        // The base binding runs before the component-specific text. getComponent() must be the
        // LogoTextRectW260H96Component from createComponent, or the cast on the next line fails.
        super.bindLogoTextInfo(info);
        ((LogoTextRectW260H96Component) getComponent()).setMainText(info.mainText);
        bindLogo(info.logo);
        // Every update that reaches this point is reported as handled, whether or not the text or
        // logo is empty.
        return true;
    }

    @Override
    protected void onBindLifecycle(ComponentBinder binder) {
        super.onBindLifecycle(binder);

    }

    @Override
    protected void onLifecycleStop(ComponentBinder binder) {
        super.onLifecycleStop(binder);

    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
    }

    public CssLogoStyle createLogoTextCss() {
        return new CssLogoStyle();
    }
}
