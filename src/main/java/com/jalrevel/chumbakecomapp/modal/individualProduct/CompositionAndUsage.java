/*
 * Gson data holder for a product's composition block: a plain text label plus nested fragile and
 * material objects, each read from a JSON key that matches its field name.
 */
package com.jalrevel.chumbakecomapp.modal.individualProduct;

import com.google.gson.annotations.Expose;

public class CompositionAndUsage {
    @Expose
    private Fragile fragile;
    @Expose
    private String label;
    @Expose
    private Material material;

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Fragile getFragile() {
        return fragile;
    }

    public void setFragile(Fragile fragile) {
        this.fragile = fragile;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
