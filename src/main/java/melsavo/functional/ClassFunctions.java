package melsavo.functional;

import melsavo.algorithms.Predicate;

public final class ClassFunctions {

    public static final Function<Class<?>, Class<?>> TO_BOXED = new Function<Class<?>, Class<?>>() {
        public Class<?> apply(Class<?> x) {

            // Null passes through, and any class that is not one of the listed primitives is
            // returned unchanged.
            if (x == null) {
                return null;
            } else if (x.equals(Double.TYPE)) {
                return Double.class;
            } else if (x.equals(Integer.TYPE)) {
                return Integer.class;
            } else if (x.equals(Float.TYPE)) {
                return Float.class;
            } else if (x.equals(Long.TYPE)) {
                return Long.class;
            } else if (x.equals(Short.TYPE)) {
                return Short.class;
            } else if (x.equals(Byte.TYPE)) {
                return Byte.class;
            } else if (x.equals(Character.TYPE)) {
                return Character.class;
            } else if (x.equals(Boolean.TYPE)) {
                return Boolean.class;
            } else {
                return x;
            }
        }
    };
    /**
     * Returns the nearest class, starting with x itself, whose canonical name is in a java or
     * javax package. A subclass of java.util.ArrayList maps to ArrayList.
     */
    public static final Function<Class<?>, Class<?>> TO_STANDARD_CLASS = new Function<Class<?>, Class<?>>() {
        public Class<?> apply(Class<?> x) {
            Class<?> c = x;

            String pname = c.getCanonicalName();

            // walk up the hierarchy until a JDK class is reached; an anonymous or local class has
            // no canonical name
            while(pname == null || !(pname.startsWith("java.") || pname.startsWith("javax."))) {
                // The walk ends at the latest at java.lang.Object, which an interface or a
                // primitive, having no superclass, takes at once.
                c = c.getSuperclass() == null ? Object.class : c.getSuperclass();
                pname = c.getCanonicalName();
            }

            return c;
        }
    };
    

    private ClassFunctions() {
    }

    public static final Predicate<Class<?>> IS_ARRAY = new Predicate<Class<?>>() {
        @Override
        public boolean hasProperty(Class<?> object) {
            // Null gives false instead of throwing.
            return object != null && object.isArray();
        }
    };
}
