/*
 * Favourite entries: insert, delete by entry or id, list all, find by source and video id.
 */
package com.lorretec;

import java.util.List;

public interface VodCacheDao {
    long insert(VodCacheEntry entry);

    int delete(VodCacheEntry entry);

    void deleteById(int id);

    List<VodCacheEntry> getAll();

    VodCacheEntry findByKey(String sourceKey, String vodId);
}
