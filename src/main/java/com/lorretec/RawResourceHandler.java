package com.lorretec;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class RawResourceHandler implements RequestHandler {
    public final Context context;
    public final int rawResId;
    public final String path;
    public final String mimeType;

    public RawResourceHandler(Context context, String path, int rawResId, String mimeType) {
        this.context = context;
        this.path = path;
        this.rawResId = rawResId;
        this.mimeType = mimeType;
    }

    @Override
    public boolean matches(HttpServer.HttpSession iHTTPSession, String str) {
        return ((HttpServer.HttpRequest) iHTTPSession).method == HttpServer.HttpMethod.GET && this.path.equalsIgnoreCase(str);
    }

    @Override
    public HttpServer.HttpResponse serve(HttpServer.HttpSession iHTTPSession, String str, Map<String, String> map, Map<String, String> map2) {
        InputStream inputStreamOpenRawResource = this.context.getResources().openRawResource(this.rawResId);
        try {
            return HttpServer.newFixedLengthResponse(HttpServer.HttpResponse.HttpStatus.OK, this.mimeType + StringTable.lookup("", ""), inputStreamOpenRawResource, inputStreamOpenRawResource.available());
        } catch (IOException e) {
            return LocalProxyServer.createResponse(HttpServer.HttpResponse.HttpStatus.INTERNAL_ERROR, StringTable.lookup("", "") + e.getMessage());
        }
    }
}
