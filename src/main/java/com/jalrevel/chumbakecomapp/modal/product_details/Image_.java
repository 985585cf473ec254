package com.jalrevel.chumbakecomapp.modal.product_details;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Serializable lets an image travel in an Intent or Bundle. Any value held in label must also be
 * serializable at runtime.
 */
public class Image_ implements Serializable {

    @Expose
    private String file;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String,
     * Double, Boolean, map or list.
     */
    @Expose
    private Object label;

    /**
     * @return The file
     */
    public String getFile() {
        return file;
    }

    /**
     * @param file The file
     */
    public void setFile(String file) {
        this.file = file;
    }

    /**
     * @return The label
     */
    public Object getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(Object label) {
        this.label = label;
    }

}
