/*
 * Serves one raw Android resource for GET requests on a single path, matched ignoring case. The
 * reply uses the configured mime type with a fixed suffix appended.
 */
package com.lorretec;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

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
    public boolean matches(NanoHTTPD.IHTTPSession session, String path) {
        return session.getMethod() == NanoHTTPD.Method.GET && this.path.equalsIgnoreCase(path);
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path, Map<String, String> params, Map<String, String> files) {
        InputStream stream = this.context.getResources().openRawResource(this.rawResId);
        try {
            // The stream is handed to the response unread, and its available() count is used as
            // the fixed content length.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, this.mimeType + StringTable.lookup("", ""), stream, stream.available());
        } catch (IOException e) {
            // If available() throws, the reply is an internal error whose body ends with the
            // exception message.
            return LocalProxyServer.createResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, StringTable.lookup("", "") + e.getMessage());
        }
    }
}
