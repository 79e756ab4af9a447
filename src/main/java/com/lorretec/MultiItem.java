/*
 * Lets an item report the integer type it belongs to.
 */
package com.lorretec;

public interface MultiItem {
    int getItemType();
}
