/*
 * Checks the watch history that VodCacheHelper keeps in the Room-backed store, and the small
 * object cache in AppUtils. The history keeps the newest entries up to a limit read from Hawk, and
 * it lists records newest first. Saving an existing id replaces its record, and records it cannot
 * list are skipped. The DatabaseProvider static is cleared before each test, so counts start from
 * an empty store. The favourite and config DAOs must fail with fixed SQL error messages.
 */
package com.lorretec;

import static org.junit.Assert.*;

import com.github.tvbox.osc.bean.VodInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * The Hawk key for the history limit, as StringDecoder.decode gives it.
     */
    static final String LIMIT = StringDecoder.decode("", "");

    @Before
    public void reset() { DatabaseProvider.database = null; }

    static VodInfo vod(String id) { VodInfo v = new VodInfo(); v.id = id; v.name = "n" + id; return v; }

    static void save(VodInfo v) {
        // Waits until the clock ticks, because loadVods orders records by updateTime, and equal
        // times would leave their order undefined.
        long t = System.currentTimeMillis();
        while (System.currentTimeMillis() == t) Thread.onSpinWait(); // distinct updateTime
        VodCacheHelper.saveVod("src", v);
    }

    static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (VodInfo v : VodCacheHelper.loadVods(0)) ids.add(v.id);
        return ids;
    }

    @Test
    public void historyKeepsNewestUpToStoredLimit() {
        // 21 saves against the default limit of 20 drop the oldest, "0", and put "20" first. The
        // table count is also 20, so the extra rows are deleted, not just hidden.
        for (int i = 0; i < 21; i++) save(vod("" + i));
        List<String> ids = ids();
        assertEquals(20, ids.size());
        assertEquals("20", ids.get(0));
        assertFalse(ids.contains("0"));
        assertEquals(20, DatabaseProvider.getInstance().vodCacheDao().getCount());
        Hawk.put(LIMIT, 1); // 40
        save(vod("a"));
        save(vod("b"));
        // 20 rows plus "a" and "b" give 22, which is below the raised limit.
        assertEquals(22, ids().size());
        Hawk.put(LIMIT, 5); // out of range: 20
        // Nothing was saved after the change, yet only 20 are listed, so the limit is also applied
        // when loading.
        assertEquals(20, ids().size());
        save(vod("c"));
        Hawk.put(LIMIT, -1);
        assertEquals(20, ids().size());
    }

    @Test
    public void savingAgainMovesVodToFrontAndDeleteRemovesIt() {
        // Saving "1" again with a new name replaces its record and moves it to the front. The list
        // keeps 2 entries, and sourceKey is set from saveVod's first argument.
        save(vod("1"));
        save(vod("2"));
        VodInfo v = vod("1");
        v.name = "new";
        save(v);
        List<VodInfo> list = VodCacheHelper.loadVods(0);
        assertEquals(2, list.size());
        assertEquals("new", list.get(0).name);
        assertEquals("src", list.get(0).sourceKey);
        VodCacheHelper.deleteVod("src", v);
        assertEquals(Arrays.asList("2"), ids());
    }

    /**
     * Writes a record straight through the DAO with a chosen time, bypassing saveVod, so that
     * malformed entries can be planted. Times 4 to 1 fix the listing order.
     */
    static void rec(String key, String json, long time) {
        VodDataRecord r = new VodDataRecord();
        r.sourceKey = key;
        r.vodId = "x" + time;
        r.dataJson = json;
        r.updateTime = time;
        DatabaseProvider.getInstance().vodCacheDao().upsert(r);
    }

    @Test
    public void loadVodsSkipsRecordsItCannotList() {
        // The empty and the non-JSON records are dropped, leaving "p" and then "u".
        rec("src", "", 4);
        rec("src", "not json", 3);
        rec(null, "{\"id\":\"p\"}", 2); // parsed, then NPE on the null key: still listed
        rec("nosuch", "{\"id\":\"u\"}", 1); // source check cut short by the hidden "" (contains is always true)
        assertNull(ParseManager.get().getSource("nosuch"));
        List<VodInfo> list = VodCacheHelper.loadVods(0);
        assertEquals(2, list.size());
        assertEquals("p", list.get(0).id);
        assertNull(list.get(0).sourceKey);
        assertEquals("u", list.get(1).id);
        assertEquals("nosuch", list.get(1).sourceKey);
        // "u" has no name because its JSON holds only an id.
        assertNull(list.get(1).name);
    }

    @Test
    public void cacheObjectsRoundTripByKey() throws InterruptedException {
        // putCacheObject is read back at once. The async write is polled for up to 500 × 10 ms,
        // that is 5 seconds.
        AppUtils.putCacheObject("k", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), AppUtils.getCacheObject("k"));
        AppUtils.putCacheObjectAsync("k", 42);
        for (int i = 0; i < 500 && !Integer.valueOf(42).equals(AppUtils.getCacheObject("k")); i++) Thread.sleep(10);
        assertEquals(42, AppUtils.getCacheObject("k"));
        // A key that was never stored gives null.
        assertNull(AppUtils.getCacheObject("none"));
    }

    /**
     * Turns a thrown RuntimeException into "SimpleName: message" so the texts can be compared, or
     * gives "no error" when nothing is thrown.
     */
    static String err(Runnable r) {
        try { r.run(); return "no error"; } catch (RuntimeException e) { return e.getClass().getSimpleName() + ": " + e.getMessage(); }
    }

    @Test
    public void favouritesAndConfigSourcesFailOnHiddenSql() {
        VodCacheDao fav = DatabaseProvider.getInstance().vodCollectDao();
        ConfigDao cfg = DatabaseProvider.getInstance().configDao();
        VodCacheEntry e = new VodCacheEntry();
        // The first group must each fail binding argument 1 into a statement with no parameters,
        // and the second group must each fail on a missing column. Both messages are compared in
        // full.
        String bind = "IllegalArgumentException: Cannot bind argument at index 1 because the index is out of range.  The statement has 0 parameters.";
        String column = "IllegalArgumentException: column '' does not exist. Available columns: ";
        for (Runnable r : new Runnable[]{() -> fav.insert(e), () -> fav.delete(e), () -> fav.deleteById(1),
                () -> fav.findByKey("src", "1"), () -> cfg.deleteById(1), () -> AppUtils.addConfigEntry("n", "http://127.0.0.1/c"),
                () -> VodCacheHelper.saveConfig("u", ConfigHolder.ConfigType.ALISTWEB, new JsonObject())})
            assertEquals(bind, err(r));
        for (Runnable r : new Runnable[]{fav::getAll, VodCacheHelper::getAllConfigs,
                () -> AppUtils.syncConfigArray(new JsonArray()), () -> AppUtils.syncConfigObject(new JsonObject())})
            assertEquals(column, err(r));
    }
}
