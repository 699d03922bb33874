package com.sysalio.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the objects an MVP screen names in its generic parameters.
 */
public class TUtil {

    /**
     * A new instance of the i-th type argument of o's class (or of the nearest superclass that
     * gives type arguments), made with its no-argument constructor; null when it can't be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Class<?> c = o.getClass();
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
                if (arg instanceof Class) {
                    try {
                        return (T) ((Class<?>) arg).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
