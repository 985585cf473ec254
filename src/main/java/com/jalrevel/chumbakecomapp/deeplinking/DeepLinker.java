/*
 * Keeps deep-link state in process-wide static fields: an enabled flag, a type string and a URL
 * key. Callers set them through the static setters and read them directly or through
 * isDeepLinkingEabled, and clearAllKeys resets all three together.
 */
package com.jalrevel.chumbakecomapp.deeplinking;

public class DeepLinker {

    public static String deepLinkingType,deepLinkUrlKey;
    public static boolean isDeepLinkingEabled = false;

    public static final String HOME_KEY = "homePageActive";
    public static final String CATEGORY_KEY = "categoryUrlKey";
    public static final String PRODUCT_KEY = "productUrlKey";


    /**
     * Sets the flag back to false and both strings to null, so any reader that sees the flag off
     * also sees null type and key.
     */
    public static void clearAllKeys()
    {
        isDeepLinkingEabled = false;
        deepLinkingType = null;
        deepLinkUrlKey = null;
    }
    public static void setIsDeepLinkingEabled(boolean deepLinkingEaled)
    {
        isDeepLinkingEabled = deepLinkingEaled;
    }
    public static void  setDeepLinkUrlKey(String deepLinkUrlKey)
    {
        DeepLinker.deepLinkUrlKey = deepLinkUrlKey;
    }
    public static void setDeepLinkingType(String deepLinkingType)
    {
        DeepLinker.deepLinkingType = deepLinkingType;
    }
    public static boolean isDeepLinkingEabled()
    {
        return isDeepLinkingEabled;
    }
}
