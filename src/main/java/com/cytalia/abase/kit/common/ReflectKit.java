/*
 * Uses Class.forName to look up a class named after the given one with "_" appended, and returns
 * the given class when none exists.
 */
package com.cytalia.abase.kit.common;

/**
 * 反射工具
 */
public class ReflectKit {

    /**
     * 返回生成的子类（类名加"_"），没有时返回类本身
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T> getSubClass(Class<T> cls) {
        try {
            return (Class<? extends T>) Class.forName(cls.getName() + "_");
        } catch (ClassNotFoundException e) {
            return cls;
        }
    }
}
