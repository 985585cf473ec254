/*
 * Distinct int codes, from 100 to 109, for kinds of dialog. RE_ACTIVATE (108) is listed before
 * 107, so pick new codes by value rather than by position.
 */
package com.jalrevel.chumbakecomapp.modal;

public class DialogType {
    public static final int TEXTMESSAGE = 100;
    public static final int DATE = 101;
    public static final int PROMPT_USER_ACTIVATION = 102;
    public static final int RECOVER_PWD = 103;
    public static final int PROMPT_USER_LOGIN = 104;
    public static final int SHARE_DIALOG_EMAIL = 105;
    public static final int SHARE_DIALOG_SMS = 106;
    public static final int RE_ACTIVATE = 108;
    public static final int BID_HIGH_AMOUNT_CONFIRMATION = 107;
    public static final int CHECK_INTERNET = 109;
}
