/*
 * Plain Gson model for one JSON object, mapping the keys p_id, points and today_add onto string
 * fields with getters and setters. Values stay text, so callers must parse numeric points
 * themselves, and a key absent from the JSON leaves its field null.
 */
package com.seldato.spinandearnrewardscash.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("p_id")
    @Expose
    private String pId;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("today_add")
    @Expose
    private String todayAdd;

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTodayAdd() {
        return todayAdd;
    }

    public void setTodayAdd(String todayAdd) {
        this.todayAdd = todayAdd;
    }

}
