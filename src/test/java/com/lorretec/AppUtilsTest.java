/*
 * Robolectric tests of the AppUtils helpers: Base64 decoding, QR code creation, file writing,
 * copying, reading and deleting, serialization, tracking the top activity, safe activity starts,
 * screen classification, and the view and collection helpers.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static com.lorretec.AppUtils.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.github.tvbox.osc.ui.activity.H5Activity;
import java.io.*;
import java.nio.charset.IllegalCharsetNameException;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void base64AndQrCode() {
        // Bytes run from 255 down to 0, so every value appears. Lengths 1, 2, 3 and 256 cover each
        // remainder: 1 byte encodes to 2 characters plus ==, 2 bytes to 3 plus =, and 3 bytes to 4
        // with no padding.
        byte[] all = new byte[256];
        for (int i = 0; i < 256; i++) all[i] = (byte) (255 - i);
        for (int n : new int[]{1, 2, 3, 256}) {
            byte[] b = Arrays.copyOf(all, n);
            assertArrayEquals(b, base64Decode(Base64.getEncoder().encodeToString(b), 0));
            assertArrayEquals(b, base64Decode(Base64.getEncoder().withoutPadding().encodeToString(b), 0));
            // Flag 8 decodes the URL-safe alphabet, shown by decoding the output of Java's URL
            // encoder.
            assertArrayEquals(b, base64Decode(Base64.getUrlEncoder().encodeToString(b), 8));
        }
        assertArrayEquals("foo".getBytes(), base64Decode("Z m\n9v", 0));
        assertArrayEquals("f".getBytes(), base64Decode("Zg= =\n", 0));
        // Characters outside the standard alphabet are dropped rather than rejected, so four
        // underscores decode to no bytes.
        assertEquals(0, base64Decode("____", 0).length);
        // Each case is malformed: a lone character, one = short of padding, padding at the front,
        // too much padding, or data after the padding.
        for (String s : new String[]{"Z", "Zg=", "=Zg=", "Z===", "Zg==Zg", "Zm8=A"})
            assertThrows(s, IllegalArgumentException.class, () -> base64Decode(s, 0));
        // charset hint is hidden ("")
        assertThrows(IllegalCharsetNameException.class, () -> createQrCodeNoMargin("x", 40, 40));
    }

    @Test
    public void files() throws Exception {
        // 3000 seeded random bytes are written, copied into a subdirectory and read back.
        // Rewriting a with two bytes then checks that the old, longer content is not left behind.
        File dir = tmp.getRoot(), sub = new File(dir, "s"), a = new File(dir, "a"), b = new File(sub, "b");
        sub.mkdir();
        byte[] big = new byte[3000];
        new Random(1).nextBytes(big);
        assertTrue(writeBytes(big, a));
        copyFile(a, b);
        assertArrayEquals(big, readFileBytes(b));
        assertTrue(writeBytes("xy".getBytes(), a));
        assertArrayEquals("xy".getBytes(), readFileBytes(a));
        // A missing parent directory makes writeBytes return false instead of throwing, and a
        // missing file reads as null.
        assertFalse(writeBytes(big, new File(dir, "no/such")));
        assertNull(readFileBytes(new File(dir, "missing")));
        // Deletes the directory even though it still holds files and a subdirectory.
        deleteRecursively(dir);
        assertFalse(dir.exists());
        // serialize writes a standard Java serialization stream, and an object that cannot be
        // serialized gives an empty array.
        assertEquals(List.of("a"), new ObjectInputStream(new ByteArrayInputStream(serialize(List.of("a")))).readObject());
        assertEquals(0, serialize(new Object()).length);
    }

    @Test
    public void activities() {
        // launched is shared static state, so it is reset before the checks that follow.
        launched = false;
        Application app = RuntimeEnvironment.getApplication();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        // getTopActivity returns the newest live activity, and once that one finishes, the one
        // before it.
        assertSame(b.get(), getTopActivity());
        b.get().finish();
        assertSame(a, getTopActivity());
        // An intent that nothing can handle returns false without throwing.
        assertFalse(startActivitySafely(new Intent("com.lorretec.NONE")));
        assertTrue(startActivitySafely(new Intent(app, H5Activity.class)));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), started.getComponent().getClassName());
        // The first start is recorded on the activity and carries no NEW_TASK flag.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        byte[] bytes = new byte[32];
        new CryptoRandom().nextBytes(bytes);
        assertFalse(Arrays.equals(new byte[32], bytes));
        assertTrue(launched);
        assertTrue(startActivitySafely(new Intent(app, H5Activity.class)));
        // This start is recorded on the application and carries FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when starting from a non-activity context.
        assertNotEquals(0, shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        launched = false;
        // With the cached application cleared, getApplication falls back to the runtime's
        // application.
        application = null;
        assertSame(app, getApplication());
    }

    @Test
    public void screen() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(isLargeScreen(app));
        assertFalse(isTelevision(app));
        // At mdpi one dp is one pixel, so the width is 1600 px. The diagonal is sqrt(1600² +
        // 1200²) = 2000 px, and at 160 dpi that is 12.5 inches.
        RuntimeEnvironment.setQualifiers("w1600dp-h1200dp-xlarge-mdpi");
        assertTrue(isLargeScreen(app));
        assertTrue(isTelevision(app));
        assertEquals(1600, getScreenWidth());
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(12.5, getScreenDiagonalInches(act), 0.01);
    }

    @Test
    public void viewsAndHelpers() {
        View v = new View(RuntimeEnvironment.getApplication());
        var looper = shadowOf(Looper.getMainLooper());
        // Clicks stay off for 500 ms: still off at 499 ms and back on at 500 ms.
        disableClickTemporarily(v);
        assertFalse(v.isClickable());
        looper.idleFor(Duration.ofMillis(499));
        assertFalse(v.isClickable());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(v.isClickable());
        setGone(v);
        assertEquals(View.GONE, v.getVisibility());
        setVisible(v);
        assertEquals(View.VISIBLE, v.getVisibility());
        List<Integer> list = new ArrayList<>(List.of(1, 2, 3, 2));
        // Only the first 2 is removed; the later 2 stays.
        assertTrue(removeFirstMatch(list, x -> x == 2));
        assertEquals(List.of(1, 3, 2), list);
        assertFalse(removeFirstMatch(list, x -> x > 5));
        assertTrue(isCollectionEmpty(null));
        assertTrue(isCollectionEmpty(List.of()));
        assertFalse(isCollectionEmpty(list));
        checkState(true, "m");
        assertEquals("m", assertThrows(IllegalStateException.class, () -> checkState(false, "m")).getMessage());
        // Hawk key is hidden ("")
        assertNull(getStoredString());
    }
}
