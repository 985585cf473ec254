/*
 * Key names for login and user fields, each a fixed string. AUTHTOKEN here is lowercase
 * "authtoken", unlike the "AUTHTOKEN" key in SharedPrefConsts, so the two are not interchangeable.
 */
package com.jalrevel.chumbakecomapp.modal;

public class FeedParams {

    public static final String LOGINTYPE = "loginType";
    public static final String PASSWORD = "password";
    public static final String DEFAULTEMAIL = "defaultEmail";
    public static final String SOURCE = "source";
    public static final String USERID = "userId";
    public static final String AUTHTOKEN = "authtoken";
    public static final String USERLOGIN = "userlogin";
    public static final String USEREMAIL = "userEmail";
    public static final String DEFAULTNAME = "defaultName";
    public static final String MODE = "mode";
    public static final String FIRSTNAME = "firstName";
    public static final String LASTNAME = "lastName";
}
