/*
 * Drives a status bar component through a ComponentDataBinding: the binding is created in the
 * constructor, tied to the component in setComponentView, fed each StatusBarViewData, given the
 * CSS on bind and cleared of component and CSS on unbind.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

import android.view.View;

import com.tencent.qqlivetv.arch.binding.base.ComponentDataBinding;
import com.tencent.qqlivetv.arch.component.statusbar.AbstractStatusbarItemComponent;
import com.tencent.qqlivetv.arch.css.ColorBaseCss;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.statusbar.base.StatusBarViewData;

public abstract class StatusBarBindingViewModel<T extends AbstractStatusbarItemComponent, Binding extends ComponentDataBinding<T>>
        extends StatusBarComponentViewModel<T> {
    private Binding binding;

    public StatusBarBindingViewModel() {
        // createBinding runs inside this constructor, before subclass field initializers, so an
        // implementation must not depend on its own instance fields.
        binding = createBinding();
    }

    @Override
    public void setComponentView(View vRoot) {
        super.setComponentView(vRoot);
        binding.bindComponent(getComponent());
    }

    protected abstract Binding createBinding();

    @Override
    protected boolean onUpdateUI(StatusBarViewData viewData) {
        // The binding receives the data before the superclass handles the update.
        binding.updateData(viewData);
        return super.onUpdateUI(viewData);
    }

    @Override
    protected void onBindCss() {
        super.onBindCss();
        binding.bindCss(this, getCss());
    }

    @Override
    protected void onUnbindCss() {
        super.onUnbindCss();
        // Unbinding the CSS also releases the component, so setComponentView must run again before
        // the binding drives a component.
        binding.bindComponent(null);
        binding.bindCss(this, null);
    }

    @Override
    public CssImageStyle createCss() {
        return new ColorBaseCss();
    }
}
