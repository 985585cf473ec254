/*
 * Holds the object Gson reads from the JSON key MEDIA_URLS as a nested MEDIAURLS instance; the
 * getter returns null when that key is absent or null.
 */
package com.jalrevel.chumbakecomapp.modal.staticAppStartup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppStartUrl {

    @SerializedName("MEDIA_URLS")
    @Expose
    private MEDIAURLS MEDIAURLS;

    /**
     * @return The MEDIAURLS
     */
    public MEDIAURLS getMEDIAURLS() {
        return MEDIAURLS;
    }

    /**
     * @param MEDIAURLS The MEDIA_URLS
     */
    public void setMEDIAURLS(MEDIAURLS MEDIAURLS) {
        this.MEDIAURLS = MEDIAURLS;
    }

}
