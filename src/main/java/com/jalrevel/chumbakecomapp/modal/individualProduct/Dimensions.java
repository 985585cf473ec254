/*
 * Gson data holder for a product's size block, pairing a text label with nested width, length,
 * height and diameter objects, each read from a key named as its field.
 */
package com.jalrevel.chumbakecomapp.modal.individualProduct;

import com.google.gson.annotations.Expose;

public class Dimensions {
    @Expose
    private Width width;
    @Expose
    private Length length;
    @Expose
    private Height height;
    @Expose
    private String label;
    /**
     * Each measure stays null when its key is missing from the JSON, so a caller has to null-check
     * width, length, height and diameter separately before use.
     */
    @Expose
    private Diameter diameter;

    public Width getWidth() {
        return width;
    }

    public void setWidth(Width width) {
        this.width = width;
    }

    public Length getLength() {
        return length;
    }

    public void setLength(Length length) {
        this.length = length;
    }

    public Height getHeight() {
        return height;
    }

    public void setHeight(Height height) {
        this.height = height;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Diameter getDiameter() {
        return diameter;
    }

    public void setDiameter(Diameter diameter) {
        this.diameter = diameter;
    }
}
