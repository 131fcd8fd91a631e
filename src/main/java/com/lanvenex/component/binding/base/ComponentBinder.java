package com.lanvenex.component.binding.base;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class ComponentBinder extends ComponentCp {

    protected ComponentBinder(Class<?> parentClass) {
        super(parentClass);
    }

    public abstract void obtainElements(Object component);

    @Override
    public abstract void recycleElements(Object component);

    @Override
    public final void createElements(Object component) {
        obtainElements(component);
    }

    /** Gives the component the elements of its parent class. */
    protected final void obtainBaseElements(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void recycleBaseElements(Object component) {
        recycleParent(component);
    }
}
