/*
 * Serves HTTP requests through an ordered list of handlers built in the constructor: the
 * push-action handler first, then the bundled index page at "/". For POST and PUT, serve first
 * parses the body into a file map, and a parse failure ends the request with a 500 carrying the
 * exception text. It then offers the request to each handler in list order, and the first one
 * whose matches returns true builds the response. If none match, the reply is a plain-text 404
 * naming the path.
 */
package com.lorretec;

import android.content.Context;

import com.bidcdcdbj.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/** The app's local server: each request goes to the first handler that matches it. */
public class LocalProxyServer extends NanoHTTPD {
    public static int port = 9700;
    public ServerEventListener eventListener;
    /**
     * List order is priority: the first handler that matches wins, so a handler added later cannot
     * take a path an earlier one already matches.
     */
    public final List<RequestHandler> handlers = new ArrayList<>();

    public LocalProxyServer(int port, Context context) {
        super(port);
        // Added before the root page handler so it gets the first look at each request.
        handlers.add(new PushActionHandler(this));
        handlers.add(new RawResourceHandler(context, "/", R.raw.index, "text/html"));
    }

    public String getServerAddress() {
        // Uses the port the running server reports rather than the static field.
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            // parseBody must run before getParms is read below, because it fills the files map
            // with body content for these two methods.
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) session.parseBody(files);
        } catch (IOException | ResponseException e) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            return createResponse(Response.Status.INTERNAL_ERROR, String.valueOf(e.getMessage()));
        }
        String path = session.getUri();
        for (RequestHandler handler : handlers) {
            if (handler.matches(session, path)) return handler.serve(session, path, session.getParms(), files);
        }
        return createResponse(Response.Status.NOT_FOUND, "Not Found: " + path);
    }

    public static Response createResponse(Response.Status status, String text) {
        return newFixedLengthResponse(status, "text/plain; charset=UTF-8", text);
    }
}
