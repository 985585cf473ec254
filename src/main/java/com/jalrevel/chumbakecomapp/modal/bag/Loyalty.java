/*
 * Wraps a single flag read from the JSON key "redeemed"; it is null, not false, when the key is
 * absent, so unboxing it can throw NullPointerException.
 */
package com.jalrevel.chumbakecomapp.modal.bag;

import com.google.gson.annotations.Expose;

public class Loyalty {

    @Expose
    private Boolean redeemed;

    /**
     *
     * @return
     * The redeemed
     */
    public Boolean getRedeemed() {
        return redeemed;
    }

    /**
     *
     * @param redeemed
     * The redeemed
     */
    public void setRedeemed(Boolean redeemed) {
        this.redeemed = redeemed;
    }

}
