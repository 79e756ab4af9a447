/*
 * Owns one lazily created local proxy server and hands out its address. getInstance returns the
 * shared manager, and getAddress starts the server on first use. startServer tries ports upward
 * from the static LocalProxyServer.port until one binds, then tells the IJK player which port to
 * use.
 */
package com.lorretec;

import android.content.Context;

import com.github.tvbox.osc.base.App;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.Objects;

import fi.iki.elonen.NanoHTTPD;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LocalProxyManager {
    public static LocalProxyManager instance;
    public static Context appContext;
    public LocalProxyServer server = null;

    public String getAddress(boolean fromPort) {
        // If startServer gives up, server stays null and either branch below throws a
        // NullPointerException.
        if (this.server == null) {
            startServer();
        }

        String address;
        if (fromPort) {
            Objects.requireNonNull(this.server);
            address = StringTable.get("", "") + LocalProxyServer.port + StringTable.get("", "");
        } else {
            address = this.server.getServerAddress();
        }

        return address;
    }

    public static LocalProxyManager getInstance() {
        if (instance == null) {
            synchronized (LocalProxyManager.class) {
                if (instance == null) {
                    instance = new LocalProxyManager();
                }
            }
        }
        return instance;
    }

    public void startServer() {
        if (server != null) {
            return;
        }

        // Try successive ports until the server starts or the port limit is reached
        while (true) {
            LocalProxyServer proxyServer = new LocalProxyServer(LocalProxyServer.port, App.instance);
            this.server = proxyServer;

            proxyServer.eventListener = new ServerEventListener() {};

            try {
                proxyServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                // The flag passed is whether an int stored in Hawk, defaulting to 0 when absent,
                // is positive.
                IjkMediaPlayer.setDotPort(Hawk.get(StringTable.get("", ""), 0) > 0, LocalProxyServer.port);
                return;
            } catch (IOException e) {
                // The port stays advanced in the static field, so later attempts resume from it;
                // for example, a failure at 9998 moves to 9999, and the loop gives up.
                LocalProxyServer.port++;
                this.server.stop();
                if (LocalProxyServer.port >= 9999) {
                    this.server = null;
                    return;
                }
            }
        }
    }
}
