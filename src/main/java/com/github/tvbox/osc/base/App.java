/*
 * Sets up process-wide state when the application starts: the static instance, unencrypted Hawk
 * storage, app utilities, the local proxy server, then the start-up tasks and the LoadSir loading
 * callback.
 */
package com.github.tvbox.osc.base;

import android.app.Application;

import com.github.tvbox.osc.startup.PlayerTask;
import com.github.tvbox.osc.startup.PyTask;
import com.kingja.loadsir.core.LoadSir;
import com.lorretec.AppUtils;
import com.lorretec.LoadTask;
import com.lorretec.LoadingCallback;
import com.lorretec.LocalProxyManager;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so later steps, such as DatabaseProvider, can reach App.instance.
        instance = this;
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        AppUtils.initApplication(this);
        LocalProxyManager.appContext = this;
        LocalProxyManager.getInstance().startServer();
        // runAll creates the tasks in the order given, and PlayerTask creates on the main thread,
        // so its result is stored before PyTask starts.
        LoadTask.runAll(this, new PlayerTask(), new PyTask());
        LoadSir.beginBuilder().addCallback(new LoadingCallback()).commit();
    }
}
