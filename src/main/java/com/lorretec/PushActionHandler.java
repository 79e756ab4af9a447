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

public class PushActionHandler implements RequestHandler {
    public final LocalProxyServer responder;

    public PushActionHandler(LocalProxyServer server) {
        this.responder = server;
    }

    @Override
    public boolean matches(HttpServer.HttpSession iHTTPSession, String str) {
        return ((HttpServer.HttpRequest) iHTTPSession).method == HttpServer.HttpMethod.POST
                && str.hashCode() == 1635016485 && str.equals(StringTable.lookup("", ""));
    }

    @Override
    public HttpServer.HttpResponse serve(HttpServer.HttpSession iHTTPSession, String str, Map<String, String> map, Map<String, String> map2) {
        ServerEventListener serverEventListener = this.responder.eventListener;
        if (!(str.hashCode() == 1635016485 && str.equals(StringTable.lookup("", "")))) {
            return LocalProxyServer.createResponse(HttpServer.HttpResponse.HttpStatus.NOT_FOUND, StringTable.lookup("", ""));
        }
        if (map.get(StringTable.lookup("", "")) != null && serverEventListener != null) {
            String str2 = map.get(StringTable.lookup("", ""));
            // Map the requested action name to its branch below
            int action = -1;
            switch (str2.hashCode()) {
                case -906336856:
                    if (str2.equals(StringTable.lookup("", ""))) {
                        action = 0;
                    }
                    break;
                case -779699737:
                    if (str2.equals(StringTable.lookup("", ""))) {
                        action = 3;
                    }
                    break;
                case 96794:
                    if (str2.equals(StringTable.lookup("", ""))) {
                        action = 1;
                    }
                    break;
                case 3452698:
                    if (str2.equals(StringTable.lookup("", ""))) {
                        action = 2;
                    }
                    break;
                case 1417575974:
                    if (str2.equals(StringTable.lookup("", ""))) {
                        action = 4;
                    }
                    break;
                default:
                    break;
            }
            if (action == 0) {
                String keyword = map.get(StringTable.lookup("", "")).trim();
                if (!TextUtils.isEmpty(keyword)) {
                    if (AppUtils.getTopActivity() instanceof H5Activity) {
                        AppUtils.getTopActivity().finish();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringTable.lookup("", ""), keyword);
                    intent.setAction(SearchReceiver.ACTION_SEARCH);
                    intent.setPackage(LocalProxyManager.appContext.getPackageName());
                    intent.setComponent(new ComponentName(LocalProxyManager.appContext, SearchReceiver.class));
                    intent.putExtras(bundle);
                    LocalProxyManager.appContext.sendBroadcast(intent);
                }
            } else if (action == 1) {
                String value = map.get(StringTable.lookup("", "")).trim();
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventHub.getDefault().post(new Event(8, value));
            } else if (action == 2) {
                String value = map.get(StringTable.lookup("", "")).trim();
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventHub.getDefault().post(new Event(9, value));
            } else if (action == 3) {
                String sourceName = map.get(StringTable.lookup("", ""));
                String sourceUrl = map.get(StringTable.lookup("", ""));
                MoreSourceBean moreSourceBean = new MoreSourceBean();
                moreSourceBean.setSourceName(sourceName);
                moreSourceBean.setSourceUrl(sourceUrl);
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventHub.getDefault().post(new Event(14, moreSourceBean));
            } else if (action == 4) {
                String sourceName = map.get(StringTable.lookup("", "")).trim();
                String sourceUrl = map.get(StringTable.lookup("", "")).trim();
                LiveSourceBean liveSourceBean = new LiveSourceBean();
                liveSourceBean.setSourceName(sourceName);
                liveSourceBean.setSourceUrl(sourceUrl);
                if (AppUtils.getTopActivity() instanceof H5Activity) {
                    AppUtils.getTopActivity().finish();
                }
                EventHub.getDefault().post(new Event(15, liveSourceBean));
            }
        }
        return LocalProxyServer.createResponse(HttpServer.HttpResponse.HttpStatus.OK, StringTable.lookup("", ""));
    }
}
