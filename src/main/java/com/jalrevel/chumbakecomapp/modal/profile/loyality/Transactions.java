/*
 * Gson holder for one transaction value typed as Object, so it becomes a Map for a JSON object, a
 * List for an array, or null when absent.
 */
package com.jalrevel.chumbakecomapp.modal.profile.loyality;

import com.google.gson.annotations.Expose;

public class Transactions {

    @Expose
    private Object transaction;

    /**
     * 
     * @return
     *     The transaction
     */
    public Object getTransaction() {
        return transaction;
    }

    /**
     * 
     * @param transaction
     *     The transaction
     */
    public void setTransaction(Object transaction) {
        this.transaction = transaction;
    }

}
