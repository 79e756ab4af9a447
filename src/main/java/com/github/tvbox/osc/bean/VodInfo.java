/*
 * A video's id, its name and the key of the source it came from.
 */
package com.github.tvbox.osc.bean;

public class VodInfo {
    public String id;
    public String name;
    public String sourceKey;
}
