package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ui;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * The element cp of MultiAngleListComponent, as the component cp table registers it: the component's own
 * elements are given by its class; this cp hands on to the cp of the parent class.
 */
public class MultiAngleListComponent_NodeCp extends ComponentCp {

    public MultiAngleListComponent_NodeCp(Class<?> parentClass) {
        super(parentClass);
    }

    @Override
    public void createElements(Object component) {
        createParent(component);
    }

    @Override
    public void recycleElements(Object component) {
        recycleParent(component);
    }
}
