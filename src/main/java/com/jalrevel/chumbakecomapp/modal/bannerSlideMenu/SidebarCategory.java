/*
 * Gson model of a side-menu category: a name and its list of sub-departments, read from the JSON
 * key sub_department; the list is null when the key is absent.
 */
package com.jalrevel.chumbakecomapp.modal.bannerSlideMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SidebarCategory {
    @Expose
    private String name;
    @SerializedName("sub_department")
    @Expose
    private List<SlideBarSubDepartment> subDepartment;

    public String getName() {
        return name;
    }

    public List<SlideBarSubDepartment> getSubDepartment() {
        return subDepartment;
    }
}
