package com.prisanex.ringtone.model.wallpaper;

import com.google.gson.annotations.SerializedName;

/**
 * One wallpaper category from the API. image is a full URL.
 */
public class WallpaperCategoryItemModel {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
