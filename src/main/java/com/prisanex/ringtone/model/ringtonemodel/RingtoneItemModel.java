package com.prisanex.ringtone.model.ringtonemodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ringtone from the API, or a favourite read back from DbHelper. ring_tone is the file name
 * under the ringtone base path. Serializable because the player gets its list in an Intent.
 */
public class RingtoneItemModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("ring_tone")
    private String ring_tone;
    private String fav_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRing_tone() {
        return ring_tone;
    }

    public void setRing_tone(String ring_tone) {
        this.ring_tone = ring_tone;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }
}
