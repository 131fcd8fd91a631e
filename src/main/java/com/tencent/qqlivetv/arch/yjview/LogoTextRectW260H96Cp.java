package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.binder.runtime.core.BaseBinder;

/**
 * The cp that ComponentCpRegistry names for LogoTextRectW260H96Component: the component declares no elements of
 * its own, so it gives and takes back only those of its parent class.
 */
public class LogoTextRectW260H96Cp extends BaseBinder {

    public LogoTextRectW260H96Cp(Class<?> parentClass) {
        super(parentClass);
    }

    @Override
    public void bind(Object component) {
        bindParent(component);
    }

    @Override
    public void unbind(Object component) {
        unbindParent(component);
    }
}
