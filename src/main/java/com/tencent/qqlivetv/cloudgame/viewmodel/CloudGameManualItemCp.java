package com.tencent.qqlivetv.cloudgame.viewmodel;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * The element cp of CloudGameManualItemComponent, as the component cp table registers it: the component's own
 * elements are given by its class; this cp hands on to the cp of the parent class.
 */
public class CloudGameManualItemCp extends ComponentCp {

    public CloudGameManualItemCp(Class<?> parentClass) {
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
