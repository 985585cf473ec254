/*
 * Gson holder for a single redeemed flag, read from the key of that name; null when absent.
 */
package com.jalrevel.chumbakecomapp.modal.orders;

import com.google.gson.annotations.Expose;

public class Loyalty {
    @Expose
    private Boolean redeemed;

    public Boolean getRedeemed() {
        return redeemed;
    }

    public void setRedeemed(Boolean redeemed) {
        this.redeemed = redeemed;
    }
}
