package com.lorretec;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public interface RequestHandler {
    boolean matches(NanoHTTPD.IHTTPSession session, String path);

    /** params: the query and form fields; files: what nanohttpd parsed out of the body. */
    NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String path, Map<String, String> params, Map<String, String> files);
}
