/*
 * Holds one banner from a container: its id, image URL, destination id and URL, and two optional
 * labels, each with a colour. Gson fills each field from its @SerializedName key, and the
 * accessors return the stored values unchanged. The four label fields are typed Object, so they
 * hold a String, a Double, a Boolean or a map depending on the JSON, or null when absent.
 */
package com.jalrevel.chumbakecomapp.modal.bannerSlideMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContainerContent {

    @SerializedName("banner_id")
    @Expose
    private Integer bannerId;
    /**
     * Boxed Integer, null when the key is missing; unboxing it to an int throws
     * NullPointerException then.
     */
    @SerializedName("destination_id")
    @Expose
    private Integer destinationId;
    /**
     * Object so the label decodes whatever JSON type it has; String.valueOf on a null label yields
     * the text "null", so callers check for null before showing it.
     */
    @SerializedName("banner_label_1")
    @Expose
   private Object  bannerLabel1;
    @SerializedName("banner_label_2")
    @Expose
    private Object  bannerLabel2;
    @SerializedName("destination_url")
    @Expose
    private String destinationUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The colour is kept as the raw decoded value; nothing here parses it into a colour.
     */
    @SerializedName("banner_label_1_color")
    @Expose
    private Object bannerLabel1Color;
    @SerializedName("banner_label_2_color")
    @Expose
    private Object bannerLabel2Color;


    public Object getBannerLabel2() {
        // Returns the raw decoded label, which may be null or a non-String value.
        return bannerLabel2;
    }

    /**
     * The parameter is named with underscores, but it is stored in bannerLabel2, which Gson reads
     * from and writes to the key "banner_label_2".
     */
    public void setBannerLabel2(Object banner_label_2) {
        this.bannerLabel2 = banner_label_2;
    }



    /**
     * 
     * @return
     *     The bannerId
     */
    public Integer getBannerId() {
        return bannerId;
    }

    /**
     * 
     * @param bannerId
     *     The banner_id
     */
    public void setBannerId(Integer bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * 
     * @return
     *     The bannerLabel2Color
     */
    public Object getBannerLabel2Color() {
        return bannerLabel2Color;
    }

    /**
     * 
     * @param bannerLabel2Color
     *     The banner_label_2_color
     */
    public void setBannerLabel2Color(Object bannerLabel2Color) {
        this.bannerLabel2Color = bannerLabel2Color;
    }

    /**
     * 
     * @return
     *     The bannerLabel1Color
     */
    public Object getBannerLabel1Color() {
        return bannerLabel1Color;
    }

    /**
     * 
     * @param bannerLabel1Color
     *     The banner_label_1_color
     */
    public void setBannerLabel1Color(Object bannerLabel1Color) {
        this.bannerLabel1Color = bannerLabel1Color;
    }

    /**
     * 
     * @return
     *     The bannerLabel1
     */
    public Object getBannerLabel1() {
        return bannerLabel1;
    }

    /**
     * 
     * @param bannerLabel1
     *     The banner_label_1
     */
    public void setBannerLabel1(Object bannerLabel1) {
        this.bannerLabel1 = bannerLabel1;
    }

    /**
     * 
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        // Returns the URL exactly as sent; no validation or encoding happens here.
        return imageUrl;
    }

    /**
     * 
     * @param imageUrl
     *     The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 
     * @return
     *     The destinationId
     */
    public Integer getDestinationId() {
        return destinationId;
    }

    /**
     * 
     * @param destinationId
     *     The destination_id
     */
    public void setDestinationId(Integer destinationId) {
        this.destinationId = destinationId;
    }

    /**
     * 
     * @return
     *     The destinationUrl
     */
    public String getDestinationUrl() {
        return destinationUrl;
    }

    /**
     * 
     * @param destinationUrl
     *     The destination_url
     */
    public void setDestinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
    }

}
