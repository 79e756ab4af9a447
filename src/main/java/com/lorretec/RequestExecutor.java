/*
 * Runs an OkHttp request, returning its response or throwing IOException.
 */
package com.lorretec;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestExecutor {
    Response execute(Request request) throws IOException;
}
