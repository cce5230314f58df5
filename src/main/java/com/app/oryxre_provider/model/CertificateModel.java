/*
 * Plain holder for a certificate's title and up to two pictures. Unlike the API models it has
 * setters and a no-arg constructor, so app code fills it.
 */
package com.app.oryxre_provider.model;

public class CertificateModel {

    public String title;
    private String pic_one;
    private String pic_two;

    public CertificateModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_one() {
        return pic_one;
    }

    public void setPic_one(String pic_one) {
        this.pic_one = pic_one;
    }

    public void setPic_two(String pic_two) {
        this.pic_two = pic_two;
    }
}
