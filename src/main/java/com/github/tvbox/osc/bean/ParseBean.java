/*
 * A named parser whose URL PlayActivity puts in front of the video URL.
 */
package com.github.tvbox.osc.bean;

public class ParseBean {
    public String name;
    public String url;

    public ParseBean() {}

    public ParseBean(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
