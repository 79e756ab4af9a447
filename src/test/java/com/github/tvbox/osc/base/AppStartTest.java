/*
 * A Robolectric test of the app's start-up wiring. It checks the application singleton, the
 * running local server, the results the start-up tasks left in ServiceLocator, and the single
 * LoadSir callback. It prints each result as it checks it.
 */
package com.github.tvbox.osc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.github.tvbox.osc.startup.PlayerTask;
import com.github.tvbox.osc.startup.PyTask;
import com.kingja.loadsir.core.LoadSir;
import com.lorretec.AppUtils;
import com.lorretec.LoadingCallback;
import com.lorretec.LocalProxyManager;
import com.lorretec.LocalProxyServer;
import com.lorretec.PythonEntry;
import com.lorretec.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host and prints what started (the README's start command runs this). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStarts() {
        App app = App.instance;
        assertNotNull(app);
        // AppUtils must hold the very same application instance that App exposes.
        assertSame(app, AppUtils.application);
        System.out.println("App created: " + app.getClass().getName() + " (" + app.getPackageName() + ")");

        LocalProxyManager manager = LocalProxyManager.getInstance();
        // Start-up must already have launched the local server; the test does not start it.
        assertTrue(manager.server.isAlive());
        System.out.println("Local server: " + manager.getAddress(false) + " port " + LocalProxyServer.port);

        // The result stored for PlayerTask is a PythonEntry.
        assertTrue(ServiceLocator.get(PlayerTask.class) instanceof PythonEntry);
        String python = (String) ServiceLocator.get(PyTask.class);
        // The result stored for PyTask is a string path inside the app's files directory.
        assertTrue(python.startsWith(app.getFilesDir().getAbsolutePath()));
        System.out.println("PythonEntry result: " + python);

        // Exactly one callback is registered, and it must be able to build its root view.
        assertEquals(1, LoadSir.getDefault().callbacks.size());
        LoadingCallback callback = (LoadingCallback) LoadSir.getDefault().callbacks.get(0);
        assertNotNull(callback.getRootView(app));
        System.out.println("Loading callback registered: " + callback.getClass().getName());
    }
}
