package com.lanvenex.component.binder.base;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class ComponentBinder extends ComponentCp {

    protected ComponentBinder(Class<?> parentClass) {
        super(parentClass);
    }

    public abstract void obtain(Object component);

    public abstract void recycle(Object component);

    @Override
    public final void createElements(Object component) {
        obtain(component);
    }

    @Override
    public final void recycleElements(Object component) {
        recycle(component);
    }

    /** Gives the component the elements of its parent class. */
    protected final void onObtain(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void onRecycle(Object component) {
        recycleParent(component);
    }
}
