/*
 * Exercises the local HTTP server under Robolectric through the shared LocalProxyManager
 * singleton. The tests cover the address formats, the raw page on "/", the 404 text for unknown
 * paths and form posts, and the push handler rejecting bad paths. They also check that a
 * SearchReceiver broadcast reaches EventBus as a search Event, that HeaderUrlInterceptor throws,
 * and that the server moves to the next port when its own is taken. The static fields
 * LocalProxyServer.port and IjkMediaPlayer.dotPort are shared with the other tests, so the port
 * test restores them afterwards.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.bidcdcdbj.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.receiver.SearchReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import fi.iki.elonen.NanoHTTPD;
import okio.Okio;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {
    /**
     * Filled by onEvent only while this instance is registered with EventBus. JUnit makes a new
     * instance for each test method, so the list starts empty in every test.
     */
    final List<Event> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event e) { events.add(e); }

    /**
     * getAddress(false) gives the full URL ending in "/", and getAddress(true) gives only the port
     * digits, as the first two assertions check.
     */
    static String addr() { return LocalProxyManager.getInstance().getAddress(false); }

    @Test
    public void servesPageFromRawAnd404ForUnknownPath() throws IOException {
        assertEquals("http://127.0.0.1:" + LocalProxyServer.port + "/", addr());
        assertEquals(String.valueOf(LocalProxyServer.port), LocalProxyManager.getInstance().getAddress(true));
        // The expected body is read straight from res/raw/index, so the test follows whatever page
        // that resource holds.
        String page = Okio.buffer(Okio.source(App.instance.getResources().openRawResource(R.raw.index))).readUtf8();
        try (Response r = HttpClientHolder.getClient().newCall(new Request.Builder().url(addr()).build()).execute()) {
            assertEquals(200, r.code());
            assertEquals("text/html", r.header("Content-Type"));
            assertEquals(page, r.body().string());
        }
        // fetchText with an extra request header must return the same body, so that header does
        // not change what "/" serves.
        assertEquals(page, HttpClientHolder.fetchText(addr(), Map.of("X-Test", "1")));
        // An unknown path gives 404 with a plain body that names the path, here "Not Found:
        // /nope".
        try (Response r = HttpClientHolder.getClient().newCall(new Request.Builder().url(addr() + "nope").build()).execute()) {
            assertEquals(404, r.code());
            assertEquals("Not Found: /nope", r.body().string());
        }
    }

    @Test
    public void pushActionsMeetNotFoundAndSearchReceiverPostsEvent() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] got = new String[1];
        // The callback runs on an OkHttp thread, so the result goes through a one-slot array and a
        // latch. The posted form reaches no route and comes back as "404 Not Found: /".
        AppUtils.postForm(addr(), Map.of(StringTable.lookup("", ""), "movie"), new Callback() {
            public void onFailure(Call call, IOException e) { got[0] = "fail " + e; done.countDown(); }
            public void onResponse(Call call, Response r) throws IOException { got[0] = r.code() + " " + r.body().string(); done.countDown(); }
        });
        // await gives false after 10 seconds, so a server that never answers fails the test
        // instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("404 Not Found: /", got[0]);
        // Index 0 of the singleton server's handler list must be the PushActionHandler, so this
        // check depends on the order in which handlers are registered.
        RequestHandler push = LocalProxyManager.getInstance().server.handlers.get(0);
        assertTrue(push instanceof PushActionHandler);
        for (String path : new String[]{"/push", ""}) // "" fails the real path's hash check too
            assertEquals(NanoHTTPD.Response.Status.NOT_FOUND, push.serve(null, path, Map.of(), Map.of()).getStatus());

        // Registered only around the broadcast and unregistered in finally, because
        // EventBus.getDefault() is process-wide and a leftover subscriber would catch events from
        // other tests.
        EventBus.getDefault().register(this);
        try {
            // The explicit component sends the intent straight to SearchReceiver, with the search
            // text "movie" as its extra.
            Intent intent = new Intent(SearchReceiver.ACTION_SEARCH).setPackage(App.instance.getPackageName())
                    .setComponent(new ComponentName(App.instance, SearchReceiver.class)).putExtra(StringTable.lookup("", ""), "movie");
            App.instance.sendBroadcast(intent);
            // Robolectric queues the broadcast on the main looper, so onReceive runs only when the
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals(Event.TYPE_SEARCH, events.get(0).type);
        assertEquals("movie", events.get(0).obj);
    }

    @Test
    public void headerUrlInterceptorSplitsOnEmptySeparator() {
        // the hidden separator "" splits the URL into single characters; the request URL "h" is then refused
        HeaderUrlInterceptor h = new HeaderUrlInterceptor(HttpClientHolder.getClient());
        // execute is called directly on the interceptor rather than through a client call, and it
        // must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.execute(new Request.Builder().url(addr()).build()));
    }

    static ServerSocket hold(int port) throws IOException {
        return new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
    }

    @Test
    public void busyPortMovesServerToNextPortUpTo9999() throws IOException {
        // Both statics are saved so they can be restored in finally for later tests that use the
        // singleton.
        int saved = LocalProxyServer.port, dot = IjkMediaPlayer.dotPort;
        ServerSocket held = null;
        // Scans upward from 9900 and keeps the first port it can bind; an IOException means that
        // port is in use, so the next one is tried.
        for (int p = 9900; held == null; p++) try { held = hold(p); } catch (IOException e) { }
        // 9998 is held as well, so the second start cannot use it and is pushed to the 9999 limit.
        try (ServerSocket h = held; ServerSocket last = hold(9998)) {
            int p = h.getLocalPort();
            LocalProxyServer.port = p;
            // A new manager is made instead of using getInstance(), so the singleton's running
            // server is left alone.
            LocalProxyManager m = new LocalProxyManager();
            m.startServer();
            try {
                // With p busy the server binds p+1. It writes that port back to the static field
                // and the address, and passes it to IjkMediaPlayer with dot disabled.
                assertEquals(p + 1, LocalProxyServer.port);
                assertEquals("http://127.0.0.1:" + (p + 1) + "/", m.getAddress(false));
                assertEquals(p + 1, IjkMediaPlayer.dotPort);
                assertFalse(IjkMediaPlayer.dotEnabled);
            } finally {
                // Stopped in finally, so port p+1 is freed even when an assertion fails.
                m.server.stop();
            }
            // at the limit it gives up and keeps no server, so a later call starts one again
            LocalProxyServer.port = 9998;
            m = new LocalProxyManager();
            m.startServer();
            assertEquals(9999, LocalProxyServer.port);
            assertNull(m.server);
        } finally {
            LocalProxyServer.port = saved;
            IjkMediaPlayer.dotPort = dot;
        }
    }
}
