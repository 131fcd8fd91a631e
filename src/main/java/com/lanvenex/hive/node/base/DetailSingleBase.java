package com.lanvenex.hive.node.base;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class DetailSingleBase extends ComponentCp {

    protected DetailSingleBase(Class<?> parentClass) {
        super(parentClass);
    }

    public abstract void createNodes(Object component);

    public abstract void recycleNodes(Object component);

    @Override
    public final void createElements(Object component) {
        createNodes(component);
    }

    @Override
    public final void recycleElements(Object component) {
        recycleNodes(component);
    }

    /** Gives the component the elements of its parent class. */
    protected final void beforeCreate(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void beforeRecycle(Object component) {
        recycleParent(component);
    }
}
