/*
 * Plain Gson-bound holder of string values read from one JSON object, with each field tied by
 * @SerializedName to an upper-case, underscore-separated key. Gson fills the private fields
 * directly by reflection, so deserialization does not pass through the setters, and callers read
 * the values back through the getters. Any key missing from the JSON leaves its field null, and
 * nothing here checks, trims or combines the strings. AppStartUrl holds one of these under its
 * MEDIA_URLS key.
 */
package com.jalrevel.chumbakecomapp.modal.staticAppStartup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MEDIAURLS {

    @SerializedName("CATEGORY_IMAGE")
    @Expose
    private String CATEGORYIMAGE;
    /**
     * The size suffix is part of the key string itself; a key spelled differently, for example
     * with a capital X, would not bind and this field would stay null.
     */
    @SerializedName("PRODUCT_IMAGE_840x1260")
    @Expose
    private String PRODUCTIMAGE840x1260;
    /**
     * DOMAIN_URL and SECURE_DOMAIN_URL are separate keys with no link between them in this class;
     * each field is filled only from its own key.
     */
    @SerializedName("DOMAIN_URL")
    @Expose
    private String DOMAINURL;
    @SerializedName("SECURE_DOMAIN_URL")
    @Expose
    private String SECUREDOMAINURL;
    @SerializedName("BANNER_IMAGE")
    @Expose
    private String BANNERIMAGE;
    /**
     * Each sized variant is its own key; the class never derives one size from another and never
     * falls back to PRODUCT_IMAGE when a sized key is absent.
     */
    @SerializedName("PRODUCT_SMALL_IMAGE_320x560")
    @Expose
    private String PRODUCTSMALLIMAGE320x560;
    @SerializedName("PRODUCT_IMAGE_840x840")
    @Expose
    private String PRODUCTIMAGE840x840;
    @SerializedName("STATIC_SVG_URL")
    @Expose
    private String STATICSVGURL;
    @SerializedName("PRODUCT_IMAGE_640x1120")
    @Expose
    private String PRODUCTIMAGE640x1120;
    @SerializedName("PRODUCT_SMALL_IMAGE_440x440")
    @Expose
    private String PRODUCTSMALLIMAGE440x440;
    /**
     * PRODUCT_IMAGE carries no size suffix and is bound independently of the sized product keys,
     * so it may be present while they are null, or the reverse.
     */
    @SerializedName("PRODUCT_IMAGE")
    @Expose
    private String PRODUCTIMAGE;
    @SerializedName("PRODUCT_SMALL_IMAGE_220x330")
    @Expose
    private String PRODUCTSMALLIMAGE220x330;
    @SerializedName("PRODUCT_THUMBNAIL_74x110")
    @Expose
    private String PRODUCTTHUMBNAIL74x110;
    @SerializedName("PRODUCT_SMALL_IMAGE_220x220")
    @Expose
    private String PRODUCTSMALLIMAGE220x220;
    @SerializedName("PRODUCT_THUMBNAIL_110x192")
    @Expose
    private String PRODUCTTHUMBNAIL110x192;
    @SerializedName("API_URL")
    @Expose
    private String APIURL;
    @SerializedName("PRODUCT_SMALL_IMAGE_440x660")
    @Expose
    private String PRODUCTSMALLIMAGE440x660;
    @SerializedName("PRODUCT_THUMBNAIL_110x110")
    @Expose
    private String PRODUCTTHUMBNAIL110x110;
    @SerializedName("PRODUCT_SMALL_IMAGE_260x455")
    @Expose
    private String PRODUCTSMALLIMAGE260x455;
    /**
     * MEDIA_URL is the last of the twenty mapped keys; a new key needs its own field carrying both
     * annotations, plus a getter and a setter, to be readable.
     */
    @SerializedName("MEDIA_URL")
    @Expose
    private String MEDIAURL;

    /**
     * @return The CATEGORYIMAGE
     */
    public String getCATEGORYIMAGE() {
        // Returns exactly what Gson stored, unchanged, or null when the CATEGORY_IMAGE key was
        // missing or held JSON null.
        return CATEGORYIMAGE;
    }

    /**
     * @param CATEGORYIMAGE The CATEGORY_IMAGE
     */
    public void setCATEGORYIMAGE(String CATEGORYIMAGE) {
        // Setters replace the value without any check, so null or an empty string is stored as
        // given and returned by the next getter call.
        this.CATEGORYIMAGE = CATEGORYIMAGE;
    }

    /**
     * @return The PRODUCTIMAGE840x1260
     */
    public String getPRODUCTIMAGE840x1260() {
        return PRODUCTIMAGE840x1260;
    }

    /**
     * @param PRODUCTIMAGE840x1260 The PRODUCT_IMAGE_840x1260
     */
    public void setPRODUCTIMAGE840x1260(String PRODUCTIMAGE840x1260) {
        this.PRODUCTIMAGE840x1260 = PRODUCTIMAGE840x1260;
    }

    /**
     * @return The DOMAINURL
     */
    public String getDOMAINURL() {
        return DOMAINURL;
    }

    /**
     * @param DOMAINURL The DOMAIN_URL
     */
    public void setDOMAINURL(String DOMAINURL) {
        this.DOMAINURL = DOMAINURL;
    }

    /**
     * @return The SECUREDOMAINURL
     */
    public String getSECUREDOMAINURL() {
        // No scheme check is made here; the value is whatever string the SECURE_DOMAIN_URL key
        // held, or null if it was absent.
        return SECUREDOMAINURL;
    }

    /**
     * @param SECUREDOMAINURL The SECURE_DOMAIN_URL
     */
    public void setSECUREDOMAINURL(String SECUREDOMAINURL) {
        this.SECUREDOMAINURL = SECUREDOMAINURL;
    }

    /**
     * @return The BANNERIMAGE
     */
    public String getBANNERIMAGE() {
        // Returns null when the response has no BANNER_IMAGE key, so callers building a full
        // address from it must handle that case.
        return BANNERIMAGE;
    }

    /**
     * @param BANNERIMAGE The BANNER_IMAGE
     */
    public void setBANNERIMAGE(String BANNERIMAGE) {
        this.BANNERIMAGE = BANNERIMAGE;
    }

    /**
     * @return The PRODUCTSMALLIMAGE320x560
     */
    public String getPRODUCTSMALLIMAGE320x560() {
        return PRODUCTSMALLIMAGE320x560;
    }

    /**
     * @param PRODUCTSMALLIMAGE320x560 The PRODUCT_SMALL_IMAGE_320x560
     */
    public void setPRODUCTSMALLIMAGE320x560(String PRODUCTSMALLIMAGE320x560) {
        this.PRODUCTSMALLIMAGE320x560 = PRODUCTSMALLIMAGE320x560;
    }

    /**
     * @return The PRODUCTIMAGE840x840
     */
    public String getPRODUCTIMAGE840x840() {
        return PRODUCTIMAGE840x840;
    }

    /**
     * @param PRODUCTIMAGE840x840 The PRODUCT_IMAGE_840x840
     */
    public void setPRODUCTIMAGE840x840(String PRODUCTIMAGE840x840) {
        this.PRODUCTIMAGE840x840 = PRODUCTIMAGE840x840;
    }

    /**
     * @return The STATICSVGURL
     */
    public String getSTATICSVGURL() {
        // The STATIC_SVG_URL value is returned as received; no prefix or suffix is added in this
        // class.
        return STATICSVGURL;
    }

    /**
     * @param STATICSVGURL The STATIC_SVG_URL
     */
    public void setSTATICSVGURL(String STATICSVGURL) {
        this.STATICSVGURL = STATICSVGURL;
    }

    /**
     * @return The PRODUCTIMAGE640x1120
     */
    public String getPRODUCTIMAGE640x1120() {
        return PRODUCTIMAGE640x1120;
    }

    /**
     * @param PRODUCTIMAGE640x1120 The PRODUCT_IMAGE_640x1120
     */
    public void setPRODUCTIMAGE640x1120(String PRODUCTIMAGE640x1120) {
        this.PRODUCTIMAGE640x1120 = PRODUCTIMAGE640x1120;
    }

    /**
     * @return The PRODUCTSMALLIMAGE440x440
     */
    public String getPRODUCTSMALLIMAGE440x440() {
        return PRODUCTSMALLIMAGE440x440;
    }

    /**
     * @param PRODUCTSMALLIMAGE440x440 The PRODUCT_SMALL_IMAGE_440x440
     */
    public void setPRODUCTSMALLIMAGE440x440(String PRODUCTSMALLIMAGE440x440) {
        this.PRODUCTSMALLIMAGE440x440 = PRODUCTSMALLIMAGE440x440;
    }

    /**
     * @return The PRODUCTIMAGE
     */
    public String getPRODUCTIMAGE() {
        // Returns the unsized PRODUCT_IMAGE value; it is not computed from any of the sized
        // fields, even when they are set.
        return PRODUCTIMAGE;
    }

    /**
     * @param PRODUCTIMAGE The PRODUCT_IMAGE
     */
    public void setPRODUCTIMAGE(String PRODUCTIMAGE) {
        this.PRODUCTIMAGE = PRODUCTIMAGE;
    }

    /**
     * @return The PRODUCTSMALLIMAGE220x330
     */
    public String getPRODUCTSMALLIMAGE220x330() {
        return PRODUCTSMALLIMAGE220x330;
    }

    /**
     * @param PRODUCTSMALLIMAGE220x330 The PRODUCT_SMALL_IMAGE_220x330
     */
    public void setPRODUCTSMALLIMAGE220x330(String PRODUCTSMALLIMAGE220x330) {
        this.PRODUCTSMALLIMAGE220x330 = PRODUCTSMALLIMAGE220x330;
    }

    /**
     * @return The PRODUCTTHUMBNAIL74x110
     */
    public String getPRODUCTTHUMBNAIL74x110() {
        // The thumbnail keys are separate from the small-image keys; reading 74x110 never consults
        // the 110x110 or 110x192 fields.
        return PRODUCTTHUMBNAIL74x110;
    }

    /**
     * @param PRODUCTTHUMBNAIL74x110 The PRODUCT_THUMBNAIL_74x110
     */
    public void setPRODUCTTHUMBNAIL74x110(String PRODUCTTHUMBNAIL74x110) {
        this.PRODUCTTHUMBNAIL74x110 = PRODUCTTHUMBNAIL74x110;
    }

    /**
     * @return The PRODUCTSMALLIMAGE220x220
     */
    public String getPRODUCTSMALLIMAGE220x220() {
        return PRODUCTSMALLIMAGE220x220;
    }

    /**
     * @param PRODUCTSMALLIMAGE220x220 The PRODUCT_SMALL_IMAGE_220x220
     */
    public void setPRODUCTSMALLIMAGE220x220(String PRODUCTSMALLIMAGE220x220) {
        this.PRODUCTSMALLIMAGE220x220 = PRODUCTSMALLIMAGE220x220;
    }

    /**
     * @return The PRODUCTTHUMBNAIL110x192
     */
    public String getPRODUCTTHUMBNAIL110x192() {
        return PRODUCTTHUMBNAIL110x192;
    }

    /**
     * @param PRODUCTTHUMBNAIL110x192 The PRODUCT_THUMBNAIL_110x192
     */
    public void setPRODUCTTHUMBNAIL110x192(String PRODUCTTHUMBNAIL110x192) {
        this.PRODUCTTHUMBNAIL110x192 = PRODUCTTHUMBNAIL110x192;
    }

    /**
     * @return The APIURL
     */
    public String getAPIURL() {
        // Returns the API_URL string as delivered; an absent key gives null rather than an empty
        // string.
        return APIURL;
    }

    /**
     * @param APIURL The API_URL
     */
    public void setAPIURL(String APIURL) {
        this.APIURL = APIURL;
    }

    /**
     * @return The PRODUCTSMALLIMAGE440x660
     */
    public String getPRODUCTSMALLIMAGE440x660() {
        return PRODUCTSMALLIMAGE440x660;
    }

    /**
     * @param PRODUCTSMALLIMAGE440x660 The PRODUCT_SMALL_IMAGE_440x660
     */
    public void setPRODUCTSMALLIMAGE440x660(String PRODUCTSMALLIMAGE440x660) {
        this.PRODUCTSMALLIMAGE440x660 = PRODUCTSMALLIMAGE440x660;
    }

    /**
     * @return The PRODUCTTHUMBNAIL110x110
     */
    public String getPRODUCTTHUMBNAIL110x110() {
        return PRODUCTTHUMBNAIL110x110;
    }

    /**
     * @param PRODUCTTHUMBNAIL110x110 The PRODUCT_THUMBNAIL_110x110
     */
    public void setPRODUCTTHUMBNAIL110x110(String PRODUCTTHUMBNAIL110x110) {
        this.PRODUCTTHUMBNAIL110x110 = PRODUCTTHUMBNAIL110x110;
    }

    /**
     * @return The PRODUCTSMALLIMAGE260x455
     */
    public String getPRODUCTSMALLIMAGE260x455() {
        return PRODUCTSMALLIMAGE260x455;
    }

    /**
     * @param PRODUCTSMALLIMAGE260x455 The PRODUCT_SMALL_IMAGE_260x455
     */
    public void setPRODUCTSMALLIMAGE260x455(String PRODUCTSMALLIMAGE260x455) {
        this.PRODUCTSMALLIMAGE260x455 = PRODUCTSMALLIMAGE260x455;
    }

    /**
     * @return The MEDIAURL
     */
    public String getMEDIAURL() {
        // Returns the MEDIA_URL value untouched; DOMAIN_URL and the image keys are not used to
        // build or replace it.
        return MEDIAURL;
    }

    /**
     * @param MEDIAURL The MEDIA_URL
     */
    public void setMEDIAURL(String MEDIAURL) {
        // Overwrites the value Gson read; a later serialization with the same Gson setup would
        // write the new value under the MEDIA_URL key.
        this.MEDIAURL = MEDIAURL;
    }

}
