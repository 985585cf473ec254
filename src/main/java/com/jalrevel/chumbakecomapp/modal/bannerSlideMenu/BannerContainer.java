/*
 * Describes one banner container from the decoded JSON: an id, a type code, a stated banner count
 * and the list of ContainerContent entries it holds. Gson fills each field from its
 * @SerializedName key, and the accessors only read or replace the stored values. The count is kept
 * as sent and is never checked against the size of the content list.
 */
package com.jalrevel.chumbakecomapp.modal.bannerSlideMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BannerContainer {

    @SerializedName("container_banner_count")
    @Expose
    private Integer containerBannerCount;
    @SerializedName("container_id")
    @Expose
    private Integer containerId;
    /**
     * Starts empty, so a missing key yields no banners rather than null; a JSON null still
     * replaces it with null.
     */
    @SerializedName("container_content")
    @Expose
    private List<ContainerContent> containerContent = new ArrayList<ContainerContent>();
    /**
     * Boxed Integer that stays null when the key is absent; comparing it with == against an int
     * unboxes it and throws NullPointerException.
     */
    @SerializedName("container_type")
    @Expose
    private Integer containerType;

    /**
     * 
     * @return
     *     The containerBannerCount
     */
    public Integer getContainerBannerCount() {
        return containerBannerCount;
    }

    /**
     * 
     * @param containerBannerCount
     *     The container_banner_count
     */
    public void setContainerBannerCount(Integer containerBannerCount) {
        this.containerBannerCount = containerBannerCount;
    }

    /**
     * 
     * @return
     *     The containerId
     */
    public Integer getContainerId() {
        return containerId;
    }

    /**
     * 
     * @param containerId
     *     The container_id
     */
    public void setContainerId(Integer containerId) {
        this.containerId = containerId;
    }

    /**
     * 
     * @return
     *     The containerContent
     */
    public List<ContainerContent> getContainerContent() {
        // Returns the live list, so changes made by callers show in this container.
        return containerContent;
    }

    /**
     * 
     * @param containerContent
     *     The container_content
     */
    public void setContainerContent(List<ContainerContent> containerContent) {
        this.containerContent = containerContent;
    }

    /**
     * 
     * @return
     *     The containerType
     */
    public Integer getContainerType() {
        return containerType;
    }

    /**
     * 
     * @param containerType
     *     The container_type
     */
    public void setContainerType(Integer containerType) {
        this.containerType = containerType;
    }

}
