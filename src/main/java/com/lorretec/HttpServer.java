package com.lorretec;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/** The local server's types, on nanohttpd (which parses each request and its form body). */
public abstract class HttpServer extends NanoHTTPD {
    public HttpServer(int port) {
        super(port);
    }

    public interface HttpSession {
    }

    public enum HttpMethod {
        GET, PUT, POST, DELETE, HEAD, OPTIONS, TRACE, CONNECT, PATCH,
        PROPFIND, PROPPATCH, MKCOL, MOVE, COPY, LOCK, UNLOCK
    }

    public static class HttpRequest implements HttpSession {
        public final IHTTPSession session;
        public final HttpMethod method;

        public HttpRequest(IHTTPSession session) {
            this.session = session;
            this.method = HttpMethod.valueOf(session.getMethod().name());
        }
    }

    public static class HttpResponse extends Response {
        public enum HttpStatus implements IStatus {
            OK(200, "OK"), NOT_FOUND(404, "Not Found"), INTERNAL_ERROR(500, "Internal Server Error");

            public final int code;
            public final String text;

            HttpStatus(int code, String text) {
                this.code = code;
                this.text = text;
            }

            @Override
            public String getDescription() {
                return code + " " + text;
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        }

        public HttpResponse(HttpStatus status, String mimeType, InputStream data, long length) {
            super(status, mimeType, data, length);
        }
    }

    public static HttpResponse newFixedLengthResponse(HttpResponse.HttpStatus status, String mimeType, InputStream data, long length) {
        return new HttpResponse(status, mimeType, data, length);
    }
}
