package com.lanvenex.node.component.cp;

/**
 * Hands out the {@link ComponentCp} of each component class it knows.
 */
public interface ComponentCpProvider {
    Class<?>[] getSupportedClasses();

    ComponentCp getCp(Class key);
}
