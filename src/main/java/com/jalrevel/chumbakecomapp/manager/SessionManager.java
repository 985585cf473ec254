/*
 * Saves login, startup and menu data across app restarts by turning each model into JSON with Gson
 * and writing it under its own key. The screen width is kept as an int instead. getInstance must
 * run first, because every method, the static ones included, reads the application context it
 * stores. Each setter overwrites the previous value for its key, and each getter parses that value
 * back into a new object.
 */
package com.jalrevel.chumbakecomapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.SlideBarAndBannerContent;
import com.jalrevel.chumbakecomapp.modal.login.email_login.EmailLoginModal;
import com.jalrevel.chumbakecomapp.modal.login.social_login.SocialLoginModal;
import com.jalrevel.chumbakecomapp.modal.staticAppStartup.AppStartUrl;
import com.google.gson.Gson;

/**
 * Persists session and startup data as JSON or ints in the "Jalrevel" SharedPreferences file, the
 * same name as SharedPrefConsts.PREFS_NAME.
 */
public class SessionManager {

    private static final String LEFT_MENU_AND_HOME = "LEFT_MENU_AND_HOME";
    private static final String NORMAL_LOGIN_SESSION = "NORMAL_LOGIN_SESSION";
    private static final String SOCIAL_LOGIN_SESSION = "SOCIAL_LOGIN_SESSION";
    private static final String APP_STARTUP_URL = "APP_STARTUP_URL";
    /**
     * The key actually stored is the string "SCREEN_WDITH". Changing it would leave widths saved
     * under the old key unreadable.
     */
    private static final String SCREEN_WIDTH = "SCREEN_WDITH";
    static SessionManager mSession;
    static Context mCtx;

    /**
     * Only the first call builds the instance and keeps the application context rather than the
     * given one, so no activity is held. Later calls ignore their argument.
     */
    public static SessionManager getInstance(Context context) {
        if (mSession == null) {
            synchronized (SharedPrefManager.class) {
                mSession = new SessionManager();
                mCtx = context.getApplicationContext();
            }
        }

        return mSession;
    }

    public static void setSocialLogin(SocialLoginModal src) {
        // mCtx is null until getInstance has run once, so calling this before then throws a
        // NullPointerException.
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(src);
        editor.putString(SOCIAL_LOGIN_SESSION, json);
        // commit writes to disk before returning, so the value is readable right away, at the cost
        // of blocking the calling thread.
        editor.commit();
    }

    public static SocialLoginModal getSocialLoginData() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no value stored the string is null and Gson then returns null, so callers must
        // handle a missing session.
        String json = sharedPreferences.getString(SOCIAL_LOGIN_SESSION, null);
        return gson.fromJson(json, SocialLoginModal.class);
    }

    public static void setEmailLoginData(EmailLoginModal src) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(src);
        editor.putString(NORMAL_LOGIN_SESSION, json);
        editor.commit();
    }

    public static EmailLoginModal getEmailLoginData() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(NORMAL_LOGIN_SESSION, null);
        return gson.fromJson(json, EmailLoginModal.class);
    }


    /**
     * This is an instance method but follows the same pattern as the static login setters. The
     * whole object, nested content included, is serialized into one string.
     */
    public void setLeftMenuAndHome(SlideBarAndBannerContent leftMenuAndHome) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(leftMenuAndHome);
        editor.putString(LEFT_MENU_AND_HOME, json);
        editor.commit();
    }

    public SlideBarAndBannerContent getLeftMenuAndHome() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LEFT_MENU_AND_HOME, null);
        return gson.fromJson(json, SlideBarAndBannerContent.class);
    }


    public void setCommonURLData(AppStartUrl commonURLData) {

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(commonURLData);
        editor.putString(APP_STARTUP_URL, json);
        editor.commit();
    }

    public AppStartUrl getCommonURLData() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(APP_STARTUP_URL, null);
        return gson.fromJson(json, AppStartUrl.class);
    }


    /**
     * Stored as a plain int, with no JSON step.
     */
    public void setScreenWdith(int screenWdith) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(SCREEN_WIDTH, screenWdith);
        editor.commit();
    }

    public int getScreenWdith() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("Jalrevel", Context.MODE_PRIVATE);

        // Returns 0 when no width has been saved, so a 0 result can mean nothing was stored.
        return sharedPreferences.getInt(SCREEN_WIDTH, 0);
    }
}
