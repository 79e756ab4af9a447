/*
 * Holds the ConfigType enum, which has one constant.
 */
package com.lorretec;

public final class ConfigHolder {
    public enum ConfigType {
        ALISTWEB
    }
}
