/*
 * Stores and restores VodInfo objects as JSON records through the vodCacheDao of DatabaseProvider,
 * and saves or lists RemoteConfig rows through its configDao. saveVod serialises with a Gson that
 * leaves out two VodInfo fields. loadVods trims the table to a configured limit before reading a
 * page, and drops records that fail to parse or fail the source and name checks. Records are keyed
 * by the pair of source key and vod id, which saveVod and deleteVod both look up with findByKey.
 */
package com.lorretec;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class VodCacheHelper {
    /**
     * The two names are matched only on fields declared by VodInfo, so fields with the same names
     * in other classes are still written. The strategy is registered for serialization only, so
     * fromJson still fills these fields when the JSON has them.
     */
    public static ExclusionStrategy excludeStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            if (f.getDeclaringClass() == VodInfo.class && f.getName().equals(StringDecoder.decode("", "")))
                return true;

            if (f.getDeclaringClass() == VodInfo.class && f.getName().equals(StringDecoder.decode("", "")))
                return true;

            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    public static void deleteVod(String sourceKey, VodInfo vod) {
        // When no record matches the source key and vod id, nothing is removed.
        VodDataRecord entry = DatabaseProvider.getInstance()
                .vodCacheDao().findByKey(sourceKey, vod.id);
        if (entry != null) {
            DatabaseProvider.getInstance().vodCacheDao().remove(entry);
        }
    }

    public static List<RemoteConfig> getAllConfigs() {
        return DatabaseProvider.getInstance().configDao().getAll();
    }

    public static List<VodInfo> loadVods(int page) {
        List<VodInfo> vodList = new ArrayList<>();
        int count = DatabaseProvider.getInstance().vodCacheDao().getCount();
        // The stored setting, 0 when absent, is turned into an entry limit by CountLimits.resolve.
        Integer maxCount = CountLimits.resolve(Hawk.get(StringDecoder.decode("", ""), 0).intValue());

        // Trimming happens before the page is read; for example, a count of 120 with a limit of
        // 100 trims the table to 100 first.
        if (count > maxCount) {
            DatabaseProvider.getInstance().vodCacheDao().trimTo(maxCount);
        }

        List<VodDataRecord> entryList = DatabaseProvider.getInstance()
                .vodCacheDao().getPage(page);
        if (entryList != null) {
            for (VodDataRecord entry : entryList) {
                VodInfo info = null;

                try {
                    // A null or empty dataJson leaves info null, so that record is skipped.
                    if (entry.dataJson != null && TextUtils.isEmpty(entry.dataJson) == false) {
                        info = createGson().fromJson(entry.dataJson, new TypeToken<VodInfo>() {
                        }.getType());
                        // The record's sourceKey replaces whatever source key the JSON carried.
                        info.sourceKey = entry.sourceKey;

                        // Keys containing the decoded string skip both checks. Any other key is
                        // kept only if ParseManager knows the source and the name is set.
                        if (info.sourceKey.contains(StringDecoder.decode("", "")) == false) {
                            if (ParseManager.get().getSource(info.sourceKey) == null) {
                                info = null;
                            } else if (info.name == null) {
                                info = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    // a record that was already parsed is still listed
                    e.printStackTrace();
                }

                if (info != null) vodList.add(info);
            }
        }

        return vodList;
    }

    /**
     * A new Gson is built on each call; its exclusion strategy affects toJson only.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(excludeStrategy)
                .create();
    }

    public static void saveVod(String sourceKey, VodInfo vod) {
        VodDataRecord entry = DatabaseProvider.getInstance()
                .vodCacheDao().findByKey(sourceKey, vod.id);
        // A matching record is reused and overwritten; otherwise a fresh one is filled.
        if (entry == null) entry = new VodDataRecord();

        entry.sourceKey = sourceKey;
        entry.vodId = vod.id;
        // The timestamp is refreshed on every save, including updates to an existing record.
        entry.updateTime = System.currentTimeMillis();
        entry.dataJson = createGson().toJson(vod);
        DatabaseProvider.getInstance().vodCacheDao().upsert(entry);
    }

    /**
     * A new RemoteConfig is inserted on every call. The type is stored as its enum ordinal, so
     * reordering ConfigType constants changes what stored numbers mean; a null obj stores null
     * JSON.
     */
    public static void saveConfig(@NonNull String url, @NonNull ConfigHolder.ConfigType type, JsonObject obj) {
        RemoteConfig config = new RemoteConfig();
        config.name = url;
        config.type = type.ordinal();
        config.configJson = obj == null ? null : obj.toString();
        DatabaseProvider.getInstance().configDao().insert(config);
    }
}
