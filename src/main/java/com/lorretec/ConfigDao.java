package com.lorretec;

import java.util.List;

/**
 * Insert, delete-by-id and list-all access to the stored RemoteConfig rows.
 */
public interface ConfigDao {
    long insert(RemoteConfig config);

    void deleteById(int id);

    List<RemoteConfig> getAll();
}
