/*
 * Answers POST requests on one fixed path of the local HTTP server. It reads an action parameter
 * and turns it into an effect in the app: a search broadcast to SearchReceiver, or an EventBus
 * Event carrying a string, a MoreSourceBean or a LiveSourceBean. Before each effect, an H5Activity
 * at the top of the activity stack is finished. Once the path matches, the reply is OK whether an
 * action ran or not.
 */
package com.lorretec;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.bean.MoreSourceBean;
import com.github.tvbox.osc.receiver.SearchReceiver;
import com.github.tvbox.osc.ui.activity.H5Activity;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import org.greenrobot.eventbus.EventBus;

public class PushActionHandler implements RequestHandler {
    /**
     * Server whose eventListener must be non-null for any action to run; the listener itself is
     * never called here.
     */
    public final LocalProxyServer responder;

    public PushActionHandler(LocalProxyServer server) {
        this.responder = server;
    }

    @Override
    public boolean matches(NanoHTTPD.IHTTPSession session, String path) {
        // The hashCode comparison is a quick pre-check, and equals confirms the exact path.
        return session.getMethod() == NanoHTTPD.Method.POST
                && path.hashCode() == 1635016485 && path.equals(StringTable.lookup("", ""));
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path, Map<String, String> params, Map<String, String> files) {
        ServerEventListener serverEventListener = this.responder.eventListener;
        // serve repeats the path test, so a call without a prior successful matches gets
        // NOT_FOUND.
        if (!(path.hashCode() == 1635016485 && path.equals(StringTable.lookup("", "")))) {
            return LocalProxyServer.createResponse(NanoHTTPD.Response.Status.NOT_FOUND, StringTable.lookup("", ""));
        }
        // Both the action parameter and a server event listener are required; if either is
        // missing, nothing runs and OK is still returned.
        if (params.get(StringTable.lookup("", "")) != null && serverEventListener != null) {
            String actionName = params.get(StringTable.lookup("", ""));
            // Map the requested action name to its branch below
            int action = -1;
            // Each case compares the hash first and then confirms with equals, so two names with
            // the same hash still map correctly; an unmatched name leaves action at -1 and no
            // branch runs.
            switch (actionName.hashCode()) {
                case -906336856:
                    if (actionName.equals(StringTable.lookup("", ""))) {
                        action = 0;
                    }
                    break;
                case -779699737:
                    if (actionName.equals(StringTable.lookup("", ""))) {
                        action = 3;
                    }
                    break;
                case 96794:
                    if (actionName.equals(StringTable.lookup("", ""))) {
                        action = 1;
                    }
                    break;
                case 3452698:
                    if (actionName.equals(StringTable.lookup("", ""))) {
                        action = 2;
                    }
                    break;
                case 1417575974:
                    if (actionName.equals(StringTable.lookup("", ""))) {
                        action = 4;
                    }
                    break;
                default:
                    break;
            }
            if (action == 0) {
                String keyword = params.get(StringTable.lookup("", "")).trim();
                // A keyword that is empty after trimming sends no broadcast, though OK is still
                // returned.
                if (!TextUtils.isEmpty(keyword)) {
                    if (AppUtils.getTopActivity() instanceof H5Activity) {
                        AppUtils.getTopActivity().finish();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringTable.lookup("", ""), keyword);
                    // Setting both the package and an explicit component sends the broadcast only
                    // to this app's SearchReceiver, with the keyword in the extras bundle.
                    intent.setAction(SearchReceiver.ACTION_SEARCH);
                    intent.setPackage(LocalProxyManager.appContext.getPackageName());
                    intent.setComponent(new ComponentName(LocalProxyManager.appContext, SearchReceiver.class));
                    intent.putExtras(bundle);
                    LocalProxyManager.appContext.sendBroadcast(intent);
                }
            } else if (action == 1) {
                String value = params.get(StringTable.lookup("", "")).trim();
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                // The action 1 and action 2 branches post the same trimmed string value, with
                // codes 8 and 9 respectively.
                EventBus.getDefault().post(new Event(8, value));
            } else if (action == 2) {
                String value = params.get(StringTable.lookup("", "")).trim();
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventBus.getDefault().post(new Event(9, value));
            } else if (action == 3) {
                // Unlike the live-source branch, these values are not trimmed and are passed to
                // the bean as they arrive.
                String sourceName = params.get(StringTable.lookup("", ""));
                String sourceUrl = params.get(StringTable.lookup("", ""));
                MoreSourceBean moreSourceBean = new MoreSourceBean();
                moreSourceBean.setSourceName(sourceName);
                moreSourceBean.setSourceUrl(sourceUrl);
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventBus.getDefault().post(new Event(14, moreSourceBean));
            } else if (action == 4) {
                String sourceName = params.get(StringTable.lookup("", "")).trim();
                String sourceUrl = params.get(StringTable.lookup("", "")).trim();
                LiveSourceBean liveSourceBean = new LiveSourceBean();
                liveSourceBean.setSourceName(sourceName);
                liveSourceBean.setSourceUrl(sourceUrl);
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventBus.getDefault().post(new Event(15, liveSourceBean));
            }
        }
        // Reached after any action branch, an unknown action or a missing listener, all with the
        // same OK body.
        return LocalProxyServer.createResponse(NanoHTTPD.Response.Status.OK, StringTable.lookup("", ""));
    }
}
