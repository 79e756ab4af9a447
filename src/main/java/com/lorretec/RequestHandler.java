package com.lorretec;

import java.util.Map;

public interface RequestHandler {
    boolean matches(HttpServer.HttpSession session, String path);

    /** params: the query and form fields; files: what nanohttpd parsed out of the body. */
    HttpServer.HttpResponse serve(HttpServer.HttpSession session, String path, Map<String, String> params, Map<String, String> files);
}
