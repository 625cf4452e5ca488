package com.prisanex.ringtone.model.ringtonemodel;

import com.google.gson.annotations.SerializedName;

/**
 * One ringtone category from the API. thumbnail is a full URL.
 */
public class RingtoneCategoryItemModel {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("thumbnail")
    private String thumbnail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
