package com.lanvenex.binding.core.base;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class FieldBinder extends ComponentCp {

    protected FieldBinder(Class<?> parentClass) {
        super(parentClass);
    }

    public abstract void attachFields(Object component);

    public abstract void detachFields(Object component);

    @Override
    public final void createElements(Object component) {
        attachFields(component);
    }

    @Override
    public final void recycleElements(Object component) {
        detachFields(component);
    }

    /** Gives the component the elements of its parent class. */
    protected final void attachSuperFields(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void detachSuperFields(Object component) {
        recycleParent(component);
    }
}
