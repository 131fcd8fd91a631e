/*
 * Small object utilities: an Arrays-based hash, a null check that throws NullPointerException, and
 * a builder for debug strings. toStringHelper and toStringHelperForClass derive a short class name
 * for the builder. ToStringHelper appends each added name and value as a node of a singly linked
 * list behind a dummy head, and toString walks that list to render the class name followed by the
 * entries inside braces.
 */
package com.tencent.qqlivetv.push.util;

import java.util.Arrays;

public final class ObjectHelper {

    /**
     * The varargs are packed into one array, so hash(a, b) equals Arrays.hashCode(new Object[]{a,
     * b}); a null array argument gives 0.
     */
    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(simpleName(object.getClass()));
    }

    public static ToStringHelper toStringHelperForClass(Class<?> clazz) {
        return new ToStringHelper(simpleName(clazz));
    }

    /**
     * Collapses numeric suffixes such as $1 to a bare '$', then keeps the text after the last '$',
     * or after the last '.' when there is no '$'; e.g. com.x.Outer$Inner becomes Inner and
     * com.x.Plain becomes Plain.
     */
    private static String simpleName(Class<?> clazz) {
        String canonicalName = clazz.getName();
        canonicalName = canonicalName.replaceAll("\\$[0-9]+", "\\$");
        int lastDollarSign = canonicalName.lastIndexOf('$');
        if (lastDollarSign == -1) {
            lastDollarSign = canonicalName.lastIndexOf('.');
        }
        return canonicalName.substring(lastDollarSign + 1);
    }

    public static final class ToStringHelper {
        private final String className;
        /**
         * Empty sentinel node: entries start at head.next, so appending never needs an empty-list
         * check.
         */
        private ValueHolder head = new ValueHolder();
        private ValueHolder tail = head;
        private boolean omitNullValues = false;

        private ToStringHelper(String className) {
            this.className = requireNonNull(className);
        }

        public ToStringHelper add(String name, Object value) {
            return addValue(name, value);
        }

        public ToStringHelper addInt(String name, int value) {
            return addValue(name, String.valueOf(value));
        }

        public ToStringHelper addLong(String name, long value) {
            return addValue(name, String.valueOf(value));
        }

        @Override
        public String toString() {
            boolean omitNullValuesSnapshot = omitNullValues;
            StringBuilder builder = new StringBuilder(32).append(className).append('{');
            String separator = "";
            // Entries print in the order they were added; a null value is appended as the text
            // null by StringBuilder.
            for (ValueHolder valueHolder = head.next; valueHolder != null; valueHolder = valueHolder.next) {
                if (!omitNullValuesSnapshot || valueHolder.value != null) {
                    builder.append(separator);
                    separator = "";
                    if (valueHolder.name != null) {
                        builder.append(valueHolder.name).append('=');
                    }
                    builder.append(valueHolder.value);
                }
            }
            return builder.append('}').toString();
        }

        private ValueHolder addHolder() {
            ValueHolder valueHolder = new ValueHolder();
            // Links the new node after the current tail and makes it the new tail in one chained
            // assignment.
            tail = tail.next = valueHolder;
            return valueHolder;
        }

        private ToStringHelper addValue(String name, Object value) {
            ValueHolder valueHolder = addHolder();
            valueHolder.value = value;
            // requireNonNull throws on a null name, but only after the node has been linked with
            // its value.
            valueHolder.name = requireNonNull(name);
            return this;
        }

        private static final class ValueHolder {
            String name;
            Object value;
            ValueHolder next;
        }
    }
}
