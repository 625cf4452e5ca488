package com.prisanex.ringtone.model.wallpaper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One wallpaper from the API, or a favourite read back from DbHelper. image and thumbnail are file
 * names under the wallpapers base path. Serializable because the slide screen gets its list in an
 * Intent.
 */
public class WallpaperItemModel implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("thumbnail")
    private String thumbnail;
    private String fav_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }
}
