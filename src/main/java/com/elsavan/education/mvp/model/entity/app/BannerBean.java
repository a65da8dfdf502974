/*
 * A plain holder with no logic: each getter returns what its setter last stored, or null before
 * any set, and nothing checks or normalises the strings.
 */
package com.elsavan.education.mvp.model.entity.app;

/**
 * One home banner: image address, title and the page it opens.
 */
public class BannerBean {

    private String imageUrl;
    private String title;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
