/*
 * Reads and writes fields by name through reflection and looks up server-internal methods whose
 * package depends on the running server. Field access first makes the field accessible, so private
 * fields work, and searches only the declared fields of one class: the instance's runtime class,
 * or its direct superclass for the Super variants. Fields declared higher up are not found. The
 * typed getters unbox the result of the generic getter, and the method lookups build a class name
 * from a DynamicPackage prefix plus a simple class name.
 */
package com.jalrivex.portability.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;

public class ReflectionUtil {

    /*
     * The "Object instance" is the object of the class where the field is at.
     */
    public static void setValue(Object instance, String fieldName, Object value) throws Exception {
        // getDeclaredField throws NoSuchFieldException for a field inherited from a superclass;
        // use setSuperValue for those.
        Field field = instance.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(instance, value);
    }

    public static Object getObject(Object instance, String fieldName) throws Exception {
        Field field = instance.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(instance);
    }

    public static int getInt(Object instance, String fieldName) throws Exception {
        // The cast unboxes an Integer; a null field value throws NullPointerException and another
        // boxed type throws ClassCastException.
        return (int) getObject(instance, fieldName);
    }

    public static double getDouble(Object instance, String fieldName) throws Exception {
        return (double) getObject(instance, fieldName);
    }

    public static float getFloat(Object instance, String fieldName) throws Exception {
        return (float) getObject(instance, fieldName);
    }

    public static boolean getBoolean(Object instance, String fieldName) throws Exception {
        return (boolean) getObject(instance, fieldName);
    }

    public static String getString(Object instance, String fieldName) throws Exception {
        return (String) getObject(instance, fieldName);
    }

    public static void setSuperValue(Object instance, String fieldName, Object value) throws Exception {
        // Only one level up is searched, so a field from the grandparent still throws
        // NoSuchFieldException.
        Field field = instance.getClass().getSuperclass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(instance, value);
    }

    public static Object getSuperObject(Object instance, String fieldName) throws Exception {
        Field field = instance.getClass().getSuperclass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(instance);
    }

    public static int getSuperInt(Object instance, String fieldName) throws Exception {
        return (int) getSuperObject(instance, fieldName);
    }

    public static double getSuperDouble(Object instance, String fieldName) throws Exception {
        return (double) getSuperObject(instance, fieldName);
    }

    public static float getSuperFloat(Object instance, String fieldName) throws Exception {
        return (float) getSuperObject(instance, fieldName);
    }

    public static boolean getSuperBoolean(Object instance, String fieldName) throws Exception {
        return (boolean) getSuperObject(instance, fieldName);
    }

    public static String getSuperString(Object instance, String fieldName) throws Exception {
        return (String) getSuperObject(instance, fieldName);
    }

    public static Method getCraftMethod(String className, String methodName, Class<?>... args) throws Exception {
        Class<?> cbclass = Class.forName(DynamicPackage.CRAFTBUKKIT.toString() + "." + className);
        // getMethod finds only public methods, including inherited ones, matching the exact
        // parameter types given.
        return cbclass.getMethod(methodName, args);
    }

    public static Method getNMSMethod(String className, String methodName, Class<?>... args) throws Exception {
        Class<?> nmsclass = Class.forName(DynamicPackage.MINECRAFT_SERVER.toString() + "." + className);
        return nmsclass.getMethod(methodName, args);
    }

    /**
     * Each constant works out its package name on every toString call from the running server's
     * class, so Bukkit must already have a server set.
     */
    public static enum DynamicPackage {

        /**
         * For a server class in package org.bukkit.craftbukkit.X this gives
         * net.minecraft.server.X.
         */
        MINECRAFT_SERVER {
            @Override
            public String toString() {
                // Drops the 23-character prefix "org.bukkit.craftbukkit." and keeps the rest as the
                // version segment.
                return "net.minecraft.server." + Bukkit.getServer().getClass().getPackage().getName().substring(23);
            }
        },
        CRAFTBUKKIT {
            @Override
            public String toString() {
                return Bukkit.getServer().getClass().getPackage().getName();
            }
        }
    }

}
