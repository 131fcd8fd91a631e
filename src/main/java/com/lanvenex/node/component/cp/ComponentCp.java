package com.lanvenex.node.component.cp;

import android.util.Log;

/**
 * Creates and recycles the pooled elements of one component class. The cp of the class's parent
 * (the class given to the constructor, null for none) runs first, through the parent's own cp
 * from the provider, so that each class fills only the fields it declares.
 */
public abstract class ComponentCp {
    private static final String TAG = "ComponentCp";
    /** The app's table of component cps; a generated class, looked up by name on first use. */
    private static final String REGISTRY = "com.lanvenex.video.ComponentCpRegistry";
    private static ComponentCpProvider sProvider;
    private static boolean sProviderLoaded;

    private final Class<?> mParentClass;

    protected ComponentCp(Class<?> parentClass) {
        mParentClass = parentClass;
    }

    public Class<?> getParentClass() {
        return mParentClass;
    }

    /** Gives the component all its elements, the parent class's first. */
    public abstract void createElements(Object component);

    /** Takes back the elements that createElements gave, the parent class's first. */
    public abstract void recycleElements(Object component);

    protected final void createParent(Object component) {
        ComponentCp cp = mParentClass == null ? null : getCp(mParentClass);
        if (cp != null) {
            cp.createElements(component);
        }
    }

    protected final void recycleParent(Object component) {
        ComponentCp cp = mParentClass == null ? null : getCp(mParentClass);
        if (cp != null) {
            cp.recycleElements(component);
        }
    }

    public static synchronized void setProvider(ComponentCpProvider provider) {
        sProvider = provider;
        sProviderLoaded = true;
    }

    public static synchronized ComponentCpProvider getProvider() {
        if (!sProviderLoaded) {
            sProviderLoaded = true;
            try {
                sProvider = (ComponentCpProvider) Class.forName(REGISTRY).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e(TAG, "no component cp registry", e);
            }
        }
        return sProvider;
    }

    /** The cp registered for exactly this class, or null. */
    public static ComponentCp getCp(Class<?> cls) {
        ComponentCpProvider provider = getProvider();
        return provider == null || cls == null ? null : provider.getCp(cls);
    }

    /** The cp of the class or of its nearest registered superclass, or null. */
    public static ComponentCp findCp(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            ComponentCp cp = getCp(c);
            if (cp != null) {
                return cp;
            }
        }
        return null;
    }
}
