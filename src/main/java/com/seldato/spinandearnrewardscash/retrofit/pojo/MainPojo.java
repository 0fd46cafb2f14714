/*
 * Gson target for the server replies used here: status 1 means success. message, total_points,
 * secret and the nested data are filled only when the JSON contains them; otherwise they stay
 * null.
 */
package com.seldato.spinandearnrewardscash.retrofit.pojo;

public class MainPojo {

    private Integer status;
    private String message;
    private String total_points;
    private String secret;
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal_points() {
        return total_points;
    }

    public String getSecret() {
        return secret;
    }

    public Data getData() {
        return data;
    }
}
