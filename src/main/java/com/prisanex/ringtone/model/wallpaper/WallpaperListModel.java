/*
 * Holds the wallpaper category list that Gson fills from the JSON "items" array; MainActivity
 * copies it into AppConstance after a successful category fetch.
 */
package com.prisanex.ringtone.model.wallpaper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WallpaperListModel {

    @SerializedName("items")
    private ArrayList<WallpaperCategoryItemModel> wallpaperCategoryList;

    public ArrayList<WallpaperCategoryItemModel> getWallpaperCategoryList() {
        return wallpaperCategoryList;
    }

    public void setWallpaperCategoryList(ArrayList<WallpaperCategoryItemModel> wallpaperCategoryList) {
        this.wallpaperCategoryList = wallpaperCategoryList;
    }
}
