package com.github.tvbox.osc.bean;

/** A live-TV source: a name and a URL, like the other sources. */
public class LiveSourceBean extends MoreSourceBean {
}
