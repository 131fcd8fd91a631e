package com.lanvenex.binding.runtime.base;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class BaseFieldBinder extends ComponentCp {

    protected BaseFieldBinder(Class<?> parentClass) {
        super(parentClass);
    }

    public abstract void bind(Object component);

    public abstract void unbind(Object component);

    @Override
    public final void createElements(Object component) {
        bind(component);
    }

    @Override
    public final void recycleElements(Object component) {
        unbind(component);
    }

    /** Gives the component the elements of its parent class. */
    protected final void bindParent(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void unbindParent(Object component) {
        recycleParent(component);
    }
}
