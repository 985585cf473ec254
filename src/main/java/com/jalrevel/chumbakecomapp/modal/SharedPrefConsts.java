/*
 * Key names for stored preferences. Only sorting is non-final, so any code can reassign it at
 * runtime.
 */
package com.jalrevel.chumbakecomapp.modal;

public class SharedPrefConsts {
    public static final String PREFS_NAME  = "Jalrevel";
    public static String sorting = "SORTING";
    public static final String AUTHTOKEN = "AUTHTOKEN";
    public static final String PHRASES_VERSION = "PHRASES_VERSION";
    public static final String DEFAULT_LANGUAGE= "DEFAULT_LANGUAGE";
}
