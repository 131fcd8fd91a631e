package com.lanvenex.component.pool.base;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class FieldInitializer extends ComponentCp {

    protected FieldInitializer(Class<?> parentClass) {
        super(parentClass);
    }

    public abstract void initFields(Object component);

    public abstract void releaseFields(Object component);

    @Override
    public final void createElements(Object component) {
        initFields(component);
    }

    @Override
    public final void recycleElements(Object component) {
        releaseFields(component);
    }

    /** Gives the component the elements of its parent class. */
    protected final void initSuperFields(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void releaseSuperFields(Object component) {
        recycleParent(component);
    }
}
