package com.github.tvbox.osc.bean;

public class LiveSourceBean {
    public String sourceName;
    public String sourceUrl;

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
