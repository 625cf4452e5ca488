/*
 * Holds the ringtone list that Gson fills from the JSON "items" array; the list is null when that
 * key is absent.
 */
package com.prisanex.ringtone.model.ringtonemodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RingtoneMusicListModel {

    @SerializedName("items")
    private ArrayList<RingtoneItemModel> RingtoneList;

    public ArrayList<RingtoneItemModel> getRingtoneList() {
        return RingtoneList;
    }

    public void setRingtoneList(ArrayList<RingtoneItemModel> ringtoneList) {
        RingtoneList = ringtoneList;
    }
}
