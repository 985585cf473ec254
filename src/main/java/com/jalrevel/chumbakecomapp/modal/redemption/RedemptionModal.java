/*
 * Holds a redemption reply; all three fields are boxed, so each reads null when its key is
 * missing.
 */
package com.jalrevel.chumbakecomapp.modal.redemption;

import com.google.gson.annotations.Expose;

public class RedemptionModal {
    @Expose
    private Integer status;
    @Expose
    private String message;
    @Expose
    private Boolean redeemed;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getRedeemed() {
        return redeemed;
    }
}
