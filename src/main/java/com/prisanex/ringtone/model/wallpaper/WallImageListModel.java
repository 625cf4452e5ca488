/*
 * Holds the wallpaper image list that Gson fills from the JSON "items" array; the list stays null
 * when the response lacks that key.
 */
package com.prisanex.ringtone.model.wallpaper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WallImageListModel {

    @SerializedName("items")
    private ArrayList<WallpaperItemModel> wallpaperImageList;

    public ArrayList<WallpaperItemModel> getWallpaperImageList() {
        return wallpaperImageList;
    }

    public void setWallpaperImageList(ArrayList<WallpaperItemModel> wallpaperImageList) {
        this.wallpaperImageList = wallpaperImageList;
    }


}
