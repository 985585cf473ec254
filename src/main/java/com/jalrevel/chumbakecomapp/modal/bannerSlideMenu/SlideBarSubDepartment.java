/*
 * Gson model of a side-menu sub-department: a display name and its url string.
 */
package com.jalrevel.chumbakecomapp.modal.bannerSlideMenu;

import com.google.gson.annotations.Expose;

public class SlideBarSubDepartment {
    @Expose
    private String name;
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
