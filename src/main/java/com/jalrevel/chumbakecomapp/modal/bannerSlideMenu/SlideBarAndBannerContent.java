/*
 * Top-level payload carrying the sidebar category list, the banner containers and two badge
 * counts: wishlist items and cart quantity. Gson decodes it from the @SerializedName keys, and
 * each nested list is filled with SidebarCategory or BannerContainer objects. The getters return
 * the live lists, and the counts are boxed Integers that are null when their keys are absent.
 */
package com.jalrevel.chumbakecomapp.modal.bannerSlideMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideBarAndBannerContent {

    /**
     * Both lists start empty, so a missing key leaves an empty list; an explicit JSON null
     * replaces the list with null.
     */
    @SerializedName("sidebar_categories")
    @Expose
    private List<SidebarCategory> sidebarCategories = new ArrayList<SidebarCategory>();
    @SerializedName("wishlist_count")
    @Expose
    private Integer wishlistCount;
    @SerializedName("banner_containers")
    @Expose
    private List<BannerContainer> bannerContainers = new ArrayList<BannerContainer>();
    /**
     * The JSON key is "cart_items_quantity" although the field is named cartItemsCount; searching
     * the JSON for "cart_items_count" finds nothing.
     */
    @SerializedName("cart_items_quantity")
    @Expose
    private Integer cartItemsCount;

    /**
     * 
     * @return
     *     The sidebarCategories
     */
    public List<SidebarCategory> getSidebarCategories() {
        return sidebarCategories;
    }

    /**
     * 
     * @param sidebarCategories
     *     The sidebar_categories
     */
    public void setSidebarCategories(List<SidebarCategory> sidebarCategories) {
        this.sidebarCategories = sidebarCategories;
    }

    /**
     * 
     * @return
     *     The wishlistCount
     */
    public Integer getWishlistCount() {
        return wishlistCount;
    }

    /**
     * 
     * @param wishlistCount
     *     The wishlist_count
     */
    public void setWishlistCount(Integer wishlistCount) {
        this.wishlistCount = wishlistCount;
    }

    /**
     * 
     * @return
     *     The bannerContainers
     */
    public List<BannerContainer> getBannerContainers() {
        // Returns the list itself, so reordering or removing containers through it changes this
        // object.
        return bannerContainers;
    }

    /**
     * 
     * @param bannerContainers
     *     The banner_containers
     */
    public void setBannerContainers(List<BannerContainer> bannerContainers) {
        this.bannerContainers = bannerContainers;
    }

    public Integer getCartItemsCount() {
        return cartItemsCount;
    }

    public void setCartItemsCount(Integer cartItemsCount) {
        this.cartItemsCount = cartItemsCount;
    }
}
