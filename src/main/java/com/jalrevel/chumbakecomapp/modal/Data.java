/*
 * Process-wide mutable holders for the sidebar categories, banner containers and user picture. The
 * lists start empty and the bitmap null, and any code may replace them.
 */
package com.jalrevel.chumbakecomapp.modal;

import android.graphics.Bitmap;

import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.BannerContainer;
import com.jalrevel.chumbakecomapp.modal.bannerSlideMenu.SidebarCategory;

import java.util.ArrayList;
import java.util.List;

public class Data {
  public static List<SidebarCategory> slideMenuList = new ArrayList<>();
    public static List<BannerContainer> bannerContainerList = new ArrayList<>();
    public static Bitmap userImageBitmap;

}
