package com.lanvenex.ui.component.binding;

import com.lanvenex.node.component.cp.ComponentCp;

/**
 * A {@link ComponentCp} whose subclasses fill and empty a component's element fields.
 */
public abstract class ElementBinder extends ComponentCp {

    protected ElementBinder(Class<?> parentClass) {
        super(parentClass);
    }

    @Override
    public abstract void createElements(Object component);

    @Override
    public abstract void recycleElements(Object component);

    /** Gives the component the elements of its parent class. */
    protected final void createParentElements(Object component) {
        createParent(component);
    }

    /** Takes back the elements of the component's parent class. */
    protected final void recycleParentElements(Object component) {
        recycleParent(component);
    }
}
