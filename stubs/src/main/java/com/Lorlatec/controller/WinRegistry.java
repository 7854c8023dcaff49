// Stand-in for the Windows registry access: there is no registry here, so a read finds nothing
// and a write stores nothing.
package com.Lorlatec.controller;

import java.lang.reflect.InvocationTargetException;

public class WinRegistry
{
    public static final int HKEY_LOCAL_MACHINE = 0x80000002;

    public static String readString(int hkey, String key, String valueName)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
    {
        return null;
    }

    public static void createKey(int hkey, String key)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
    {
    }

    public static void writeStringValue(int hkey, String key, String valueName, String value)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
    {
    }
}
