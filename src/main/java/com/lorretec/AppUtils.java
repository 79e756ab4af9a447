/*
 * Static helpers for an Android app: they render QR bitmaps, decode Base64 with a hand-written
 * state machine, copy, read, write and delete files, keep serialized objects in a DAO-backed cache
 * table, and answer screen and device questions. The Application lives in the static field
 * application; getApplication fills it lazily by reflection and hands it to initApplication, which
 * registers ActivityTracker for lifecycle callbacks so that getTopActivity and startActivitySafely
 * can pick a launching context. syncConfigArray and syncConfigObject index the stored RemoteConfig
 * rows by URL and call addConfigEntry only for incoming URLs not yet stored. serialize feeds
 * putCacheObject and putCacheObjectAsync, and getCacheObject reverses it with an
 * ObjectInputStream.
 */
package com.lorretec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AppUtils {
    public static List<Field> sReflectFields;


    /**
     * Encodes str as a QR matrix of exactly width by height modules-to-pixels and paints it into
     * an RGB_565 bitmap; returns null when the writer throws WriterException, so callers must
     * handle null.
     */
    public static Bitmap createQrCode(String str, int width, int height, int margin) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode("", ""));//设置字符编码
            // The margin hint is passed as text; the writer reads the hint's string form, so a
            // margin of 0 becomes "0" and yields no quiet zone.
            hints.put(EncodeHintType.MARGIN, margin + "");//设置外边距

            BitMatrix bitMatrix = qrCodeWriter.encode(str, BarcodeFormat.QR_CODE, width, height,
                    hints);

            // Row-major layout: pixel (x, y) sits at y * width + x, so with width 200 the point
            // (5, 2) lands at index 405.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //循环，将二维矩阵转换成一维数组
                    if (bitMatrix.get(x, y)) {
                        // Set modules become black and unset ones white; RGB_565 has no alpha
                        // channel, so the alpha byte of either value has no effect on the stored
                        // bitmap.
                        pixels[y * width + x] = 0x000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // Offset 0 and stride width match the row-major fill above, so each row of the array
            // becomes one bitmap row.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
                    Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Decodes Base64 text into bytes; only the URL_SAFE bit of flags is read, to choose the
     * alphabet table, and malformed input throws IllegalArgumentException with an empty message.
     */
    public static byte[] base64Decode(String str, int flags) {
        byte[] data = str.getBytes();
        int offset = 0;
        int len = data.length;

        int[] alphabet = ((flags & Base64.URL_SAFE) == 0) ? Base64Tables.STANDARD : Base64Tables.URL_SAFE;

        // Four input characters carry at most three bytes, so 8 characters reserve 6 bytes; the
        // array is trimmed at the end if fewer were written.
        byte[] buffer = new byte[len * 3/4];
        int bufferIndex = 0;
        int value = 0;
        int state = 0;
        int i = offset;
        int length = offset + len;
        // In the alphabet, -1 marks a skipped character and -2 marks '=' padding.
        while (i < length) {
            // The fast path runs only at a quad boundary (state 0), so a partly read group always
            // goes through the switch below.
            if (state == 0) {
                // Fast path: decode whole groups of four valid characters at once.
                while (i + 4 <= length) {
                    // Negative table entries sign-extend when shifted, so x is non-negative only
                    // if all four characters are real digits. Example "TWFu": 19<<18 | 22<<12 |
                    // 5<<6 | 46 = 0x4D616E, giving bytes 0x4D, 0x61, 0x6E.
                    int x = (alphabet[data[i + 0] & 0xff] << 18)
                            | (alphabet[data[i + 1] & 0xff] << 12)
                            | (alphabet[data[i + 2] & 0xff] << 6)
                            | alphabet[data[i + 3] & 0xff];
                    if (x >= 0) {
                        buffer[bufferIndex + 2] = (byte) x;
                        buffer[bufferIndex + 1] = (byte) (x >> 8);
                        buffer[bufferIndex] = (byte) (x >> 16);
                        bufferIndex += 3;
                        i += 4;
                    } else {
                        // A skipped or padding character inside the group sends the remaining
                        // input through the one-character state machine.
                        break;
                    }
                }
                if (i >= length) {
                    break;
                }
            }

            // state counts digits of the current group (0 to 3); 4 means one '=' seen after two
            // digits, and 5 means padding is complete, after which only skipped characters are
            // allowed.
            int d = alphabet[data[i++] & 0xff];

            switch (state) {
                case 0:
                    if (d >= 0) {
                        value = d;
                        ++state;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("");
                    }
                    break;

                case 1:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        ++state;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("");
                    }
                    break;

                case 2:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        ++state;
                    } else if (d == -2) {
                        // Two digits plus '=' hold 12 bits; the top 8 (value >> 4) form the single
                        // output byte, and state 4 then requires a second '='.
                        buffer[bufferIndex++] = (byte) (value >> 4);
                        state = 4;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("");
                    }
                    break;

                case 3:
                    if (d >= 0) {
                        value = (value << 6) | d;
                        buffer[bufferIndex + 2] = (byte) value;
                        buffer[bufferIndex + 1] = (byte) (value >> 8);
                        buffer[bufferIndex] = (byte) (value >> 16);
                        bufferIndex += 3;
                        state = 0;
                    } else if (d == -2) {
                        // Three digits plus '=' hold 18 bits, of which the top 16 become two bytes
                        // via value >> 10 and value >> 2.
                        buffer[bufferIndex + 1] = (byte) (value >> 2);
                        buffer[bufferIndex] = (byte) (value >> 10);
                        bufferIndex += 2;
                        state = 5;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("");
                    }
                    break;

                case 4:
                    if (d == -2) {
                        ++state;
                    } else if (d != -1) {
                        throw new IllegalArgumentException("");
                    }
                    break;

                case 5:
                    if (d != -1) {
                        throw new IllegalArgumentException("");
                    }
                    break;
            }
        }

        // Input that ends without padding is accepted: a trailing pair of digits yields one byte
        // and a trailing triple yields two, as in the padded cases.
        if (state == 2) {
            buffer[bufferIndex++] = (byte) (value >> 4);
        } else if (state == 3) {
            buffer[bufferIndex++] = (byte) (value >> 10);
            buffer[bufferIndex++] = (byte) (value >> 2);
        } else if (state == 1 || state == 4) {
            throw new IllegalArgumentException(""); // Dangling single character or incomplete padding
        }

        // Maybe we got lucky and allocated exactly enough output space.
        if (bufferIndex == buffer.length) {
            return buffer;
        }

        // Need to shorten the array, so allocate a new one of the right size
        // and copy.
        byte[] shorter = new byte[bufferIndex];
        System.arraycopy(buffer, 0, shorter, 0, bufferIndex);
        return shorter;
    }


    /**
     * Copies src into dst in 1024-byte chunks until read reports no more data; dst is created or
     * overwritten, and both streams are closed in the finally block whether or not the copy fails.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Serializes obj and inserts it under key on the calling thread; if serialization fails the
     * stored data is an empty array, which getCacheObject later reads back as null.
     */
    public static <T> void putCacheObject(String key, T obj) {
        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = serialize(obj);
        CacheDatabase database = DatabaseProvider.getInstance();
        CacheEntryDao cacheEntryDao = database.getDao();
        cacheEntryDao.insert(entry);
    }


    /**
     * 创建无边距二维码
     *
     * @param str    二维码内容
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createQrCodeNoMargin(String str, int width, int height) {
        // Same as createQrCode with margin 0, so the code fills the whole bitmap with no quiet
        // zone.
        return createQrCode(str, width, height, 0);
    }

    /**
     * Returns the cached Application or resolves it through ActivityTracker's ActivityThread
     * object and its getApplication method, then passes it to initApplication. If the field is
     * still null afterwards, requireNonNull throws NullPointerException with "reflect failed.".
     * The process-name lookup that follows only feeds the log line; its nested getApplication
     * calls return at once because the field is set by then.
     */
    public static Application getApplication() {
        if (application != null) {
            return application;
        }

        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
        Application app = null;
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Object result = activityTracker.getActivityThread();
            if (result != null) {
                Method method = cls.getMethod("getApplication");
                Object objectResult = method.invoke(result);
                if (objectResult != null) {
                    app = (Application) objectResult;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initApplication(app);
        Objects.requireNonNull(application, "reflect failed.");

        StringBuilder logSb = new StringBuilder();
        String processName = "";
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // cmdline holds NUL-separated arguments; trim strips trailing NUL characters because
            // they fall below the space character.
            processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        // step 2
        if (TextUtils.isEmpty(processName)) {
            try {
                // Second attempt: scan running processes for the entry whose pid matches this
                // process; failures are ignored and leave the name empty.
                ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                    if (processInfoList != null && processInfoList.size() != 0) {
                        int pid = android.os.Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
                            if (process.pid == pid && process.processName != null) {
                                processName = process.processName;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // step 3
        if (TextUtils.isEmpty(processName)) {
            try {
                Application application_ = getApplication();

                // Third attempt reads mLoadedApk, then its mActivityThread, and invokes
                // getProcessName on that object; any reflective failure is printed and the name
                // stays empty.
                Field loadedApkField = application_.getClass().getField("mLoadedApk");
                loadedApkField.setAccessible(true);

                Object loadedApkObject = loadedApkField.get(application_);
                Field activityThreadField = loadedApkObject.getClass().getDeclaredField("mActivityThread");
                activityThreadField.setAccessible(true);
                Object activityThreadObject = activityThreadField.get(loadedApkObject);

                Class<?> activityThreadCls = activityThreadObject.getClass();
                String methodName = "getProcessName";
                Method getProcessNameMethod = activityThreadCls.getDeclaredMethod(methodName);
                processName = (String) getProcessNameMethod.invoke(activityThreadObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logged as "<name> reflect app success."; the name part is empty when all three lookups
        // failed.
        logSb.append(processName).append(" reflect app success.");
        Log.i("Utils", logSb.toString());
        return application;
    }

    /**
     * Written only by initApplication; getApplication returns it directly once it is non-null.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static String getStoredString() {
        // Reads a string from Hawk under a decoded key, returning null when nothing is stored
        // there.
        return Hawk.get(StringDecoder.decode("", ""), null);
    }

    /**
     * Looks up key through the DAO and deserializes the stored bytes; returns null when the row or
     * its data is missing or when readObject throws, so callers must cast and null-check.
     */
    public static Object getCacheObject(String key) {
        CacheDatabase database = DatabaseProvider.getInstance();
        CacheEntryDao cacheEntryDao = database.getDao();
        CacheEntry entry = cacheEntryDao.query(key);
        Object obj = null;
        if (entry == null || entry.data == null) {
            return null;
        }
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(entry.data);
            ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Converts pixel dimensions to inches with the per-axis densities and applies Pythagoras.
     * Example: 1080 by 1920 at 440 dpi gives 2.45 and 4.36 inches, about 5.0 inches diagonal.
     */
    public static double getScreenDiagonalInches(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();

        // 获取屏幕尺寸信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // 计算屏幕对角线长度（英寸）
        double widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
    }


    /**
     * Returns the real display width in pixels, including areas used by system bars, or -1 when no
     * WindowManager is available.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    public static boolean isLargeScreen(Context context) {
        // The masked size class is LARGE (3) or XLARGE (4) for true, so normal and small layouts
        // return false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Returns true for the television UI mode, or for a large screen without telephony; without a
     * UiModeManager only the second test decides, and any exception, including one from
     * hasTelephony, makes the answer true.
     */
    public static boolean isTelevision(Context context) {
        try {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(StringDecoder.decode("", ""));
            if (uiModeManager == null) {
                return isLargeScreen(context) && !hasTelephony(context);
            }

            int uiModeType = uiModeManager.getCurrentModeType();
            return uiModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    || (isLargeScreen(context) && !hasTelephony(context));
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean hasTelephony(Context context) {
        // Casts a system service looked up by a decoded name and reports telephony whenever the
        // phone type is anything other than PHONE_TYPE_NONE.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
        int phoneType = tm.getPhoneType();
        return phoneType != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Returns the first activity, in the tracker's list order, that ActivityFilter accepts, or
     * null when none passes.
     */
    public static Activity getTopActivity() {
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        List<Activity> activities = tracker.getActivities();
        for (Activity activity : activities) {
            if (ActivityFilter.accept(activity)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * A null app is logged and ignored. The first non-null app is stored, gets the tracker
     * registered, and starts InitTask on an executor from ThreadPools; the same app again is a
     * no-op. A different app clears the tracked activities and moves the lifecycle callbacks from
     * the old app to the new one.
     */
    public static void initApplication(Application app) {
        if (app == null) {
            Log.e("Utils", "app is null.");
            return;
        }
        if (application == null) {
            application = app;
            ActivityTracker tracker = ActivityTracker.INSTANCE;
            app.registerActivityLifecycleCallbacks(tracker);
            // The one-element array makes this loop submit exactly one task.
            for (Runnable task : new Runnable[]{new InitTask()}) {
                ExecutorService executor = ThreadPools.getExecutor(-2);
                executor.execute(task);
            }
            return;
        }

        if (application.equals(app)) {
            return;
        }

        Application oldApplication = application;
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        tracker.activityList.clear();
        oldApplication.unregisterActivityLifecycleCallbacks(tracker);
        application = app;
        application.registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * 禁用按钮Temporarily, 用于防抖
     *
     * @param view
     */
    public static void disableClickTemporarily(View view) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; the view becomes clickable again 500 ms later, and
        // each call posts its own re-enable.
        view.setClickable(false);
        long duration = 500;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, duration);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        // A null collection counts as empty.
        return collection == null || collection.size() == 0;
    }

    public static final void setGone(View view) {
        // A null view is ignored, and a view that is already GONE is left untouched.
        boolean isGone = view != null && view.getVisibility() == View.GONE;
        if (isGone) {
            return;
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only the first element, in iteration order, for which predicate returns true and
     * reports whether one was removed; the collection's iterator must support remove.
     */
    public static final <T> boolean removeFirstMatch(Collection<T> collection, ValueCallback<? super T, Boolean> predicate) {
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            boolean match = predicate.invoke(iterator.next());
            if (match) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new client per call with 1000 ms connect, read and write timeouts and posts params
     * as a form body; enqueue returns immediately and the callback runs later on a client thread,
     * not the caller's.
     */
    public static void postForm(String url, Map<String, String> params, Callback callback) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        long timeout = 1000;
        clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = clientBuilder.build();
        FormBody.Builder formBuilder = new FormBody.Builder();
        //请求参数
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = formBuilder.build();

        Request request = new Request.Builder().url(url).post(requestBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public static final void setVisible(View view) {
        // Same null and no-change guards as setGone, for VISIBLE.
        boolean isVisible = view != null && view.getVisibility() == View.VISIBLE;
        if (isVisible) {
            return;
        }

        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 写入 bytes 数据
     *
     * @param file
     */
    public static boolean writeBytes(byte[] data, File file) {
        // Deletes any existing file and then writes data in full; returns false when opening or
        // writing throws IOException, true otherwise.
        try {
            // 1. 先删除文件
            if (file.exists()) {
                file.delete();
            }
            try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                bufferedOutputStream.write(data);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static byte[] readFileBytes(File file) {
        // Sizes the array from available() and fills it with one read; returns null when the file
        // cannot be opened or read.
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[bufferedInputStream.available()];
            bufferedInputStream.read(bytes);
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Deletes children before their directory, so each directory is empty by the time its own
     * delete runs; a missing path returns at once.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }


    /**
     * Indexes stored configs by the URL field of their JSON, then for each incoming object reads a
     * name and URL, normalizes the URL when it lacks the expected suffix, and adds only URLs not
     * found in the index. The index is not updated after adding.
     */
    public static void syncConfigArray(JsonArray array) {
        List<RemoteConfig> sourceConfigs = VodCacheHelper.getAllConfigs();
        Map<String, RemoteConfig> existConfigSet = new HashMap<>();
        for (RemoteConfig sourceConfig : sourceConfigs) {
            JsonObject configJsonObject = JsonParser.parseString(sourceConfig.configJson).getAsJsonObject();
            String configUrl = configJsonObject.get(StringDecoder.decode("", "")).getAsString();
            existConfigSet.put(configUrl, sourceConfig);
        }

        for (JsonElement uidJsonElement : array) {
            JsonObject uidJsonObject = uidJsonElement.getAsJsonObject();
            String uname = uidJsonObject.get(StringDecoder.decode("", "")).getAsString();
            String configUrl = uidJsonObject.get(StringDecoder.decode("", "")).getAsString();
            if (!configUrl.endsWith(StringDecoder.decode("", ""))) {
                // addConfigEntry makes the same suffix check, so a URL already normalized here
                // passes through it unchanged.
                configUrl = UrlFormatter.format("", "", UrlFormatter.encode(configUrl));
            }
            RemoteConfig sourceConfig = existConfigSet.get(configUrl);
            if (sourceConfig == null) {
                addConfigEntry(uname, configUrl);
            }
        }
    }

    /**
     * Same as putCacheObject but hands the row to the DAO's insertAsync, so the write may finish
     * after this method returns.
     */
    public static <T> void putCacheObjectAsync(String key, T obj) {
        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.data = serialize(obj);
        CacheDatabase database = DatabaseProvider.getInstance();
        CacheEntryDao cacheEntryDao = database.getDao();
        cacheEntryDao.insertAsync(entry);
    }

    /**
     * Each entry's key is the name, and its value is either a URL string or an array of name/URL
     * objects, both checked against the stored-URL index before addConfigEntry is called.
     */
    public static void syncConfigObject(JsonObject object) {
        List<RemoteConfig> sourceConfigs = VodCacheHelper.getAllConfigs();
        Map<String, RemoteConfig> existConfigSet = new HashMap<>();
        for (RemoteConfig sourceConfig : sourceConfigs) {
            JsonObject configJsonObject = JsonParser.parseString(sourceConfig.configJson).getAsJsonObject();
            String configUrl = configJsonObject.get(StringDecoder.decode("", "")).getAsString();
            existConfigSet.put(configUrl, sourceConfig);
        }

        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // 字符串 || jsonArray
            try {
                // A string value takes this path; an array makes getAsString throw, and the catch
                // block treats the value as an array of objects.
                String configUrl = entry.getValue().getAsString();
                if (!configUrl.endsWith(StringDecoder.decode("", ""))) {
                    // On the string path a missing suffix is appended directly rather than rebuilt
                    // through UrlFormatter.
                    configUrl += StringDecoder.decode("", "");
                }
                RemoteConfig sourceConfig = existConfigSet.get(configUrl);
                if (sourceConfig == null) {
                    addConfigEntry(entry.getKey(), configUrl);
                }
            } catch (Exception ignored) {
                // handle JsonArray
                JsonArray uidsJsonArray = entry.getValue().getAsJsonArray();
                for (JsonElement uidJsonElement : uidsJsonArray) {
                    JsonObject uidJsonObject = uidJsonElement.getAsJsonObject();
                    String uname = uidJsonObject.get(StringDecoder.decode("", "")).getAsString();
                    String configUrl = uidJsonObject.get(StringDecoder.decode("", "")).getAsString();
                    if (!configUrl.endsWith(StringDecoder.decode("", ""))) {
                        configUrl = UrlFormatter.format("", "", UrlFormatter.encode(configUrl));
                    }
                    RemoteConfig sourceConfig = existConfigSet.get(configUrl);
                    if (sourceConfig == null) {
                        addConfigEntry(uname, configUrl);
                    }
                }
            }
        }

    }

    /**
     * When true, startActivitySafely always launches from the Application context.
     */
    public static boolean launched;

    // 未标记时优先使用可用的Activity启动，否则使用Application
    public static boolean startActivitySafely(@NonNull Intent intent) {
        // Returns false without launching when no activity resolves the intent under
        // MATCH_DEFAULT_ONLY; otherwise starts it and returns true.
        Context context;
        if (launched) {
            context = getApplication();
        } else {
            context = getTopActivity();
            if (context == null) {
                context = getApplication();
            }
        }
        List<ResolveInfo> resolveInfoList = getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentAvailable = resolveInfoList.size() > 0;
        if (!(isIntentAvailable)) {
            Log.e("ActivityUtils", "intent is unavailable");
            return false;
        }


        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // which this adds for the Application fallback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 添加配置来源
     *
     * @param name      来源名
     * @param configUrl 配置URL
     */
    public static void addConfigEntry(String name, String configUrl) {
        // Stores a config of type ALISTWEB under name, holding the normalized URL plus two fields
        // set to empty strings.
        if (!configUrl.endsWith(StringDecoder.decode("", ""))) {
            configUrl = UrlFormatter.format("", "", UrlFormatter.encode(configUrl));
        }
        JsonObject configJsonObject = new JsonObject();
        configJsonObject.addProperty(StringDecoder.decode("", ""), configUrl);
        configJsonObject.addProperty(StringDecoder.decode("", ""), "");
        configJsonObject.addProperty(StringDecoder.decode("", ""), "");
        VodCacheHelper.saveConfig(name, ConfigHolder.ConfigType.ALISTWEB, configJsonObject);

    }


    /**
     * 将对象序列化为字节数组
     *
     * @param value a value can be serialized.
     * @return bytes representation of the object.
     */
    public static <T> byte[] serialize(T value) {
        // Returns Java-serialized bytes of value, or an empty array when writing fails, for
        // example with NotSerializableException for a value that is not Serializable.
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(value);
            // flush pushes the object stream's buffered block data into the byte stream, and
            // without it toByteArray could return a truncated payload.
            objectOutputStream.flush();
            byte[] data = byteArrayOutputStream.toByteArray();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }


}
