/*
 * Rebuilds an outgoing request from its URL string: pieces after decoded separators are cut off
 * the URL and re-sent as request headers, then the new request runs synchronously through the
 * client. The execute method splits in two stages. The first stage takes off one header value. The
 * second stage splits what remains into a value kept in BA and, depending on which side holds a
 * further marker, a value kept in UA.
 */
package com.lorretec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Executes a request whose URL may carry header values after separators;
 * those parts are removed from the URL and sent as request headers.
 */
public final class HeaderUrlInterceptor implements RequestExecutor {
    /**
     * Holds the client passed to the constructor; every rebuilt request is executed through it.
     */
    @VisibleForTesting
    public final Call.Factory callFactory;

    public HeaderUrlInterceptor(@NonNull OkHttpClient client) {
        callFactory = client;
    }

    @NonNull
    @Override
    public Response execute(@NonNull Request request) throws IOException {
        String strUrl = request.url().toString();
        String headerValue = null;
        String UA = null;
        String BA = null;
        String[] urlSp1;
        String[] urlSp2;
        // Only the piece right after the first separator becomes headerValue; any later pieces are
        // dropped.
        urlSp1 = strUrl.split(StringDecoder.decode("", ""));
        if (urlSp1.length > 1) {
            strUrl = urlSp1[0];
            headerValue = urlSp1[1];
        }
        urlSp2 = strUrl.split(StringDecoder.decode("", ""));
        if (urlSp2.length > 1) {
            // The marker may sit before or after the second separator, so the two branches split
            // the left or the right piece to pull out UA, and the URL is whatever precedes it.
            if (urlSp2[0].contains(StringDecoder.decode("", ""))) {
                BA = urlSp2[1];
                strUrl = urlSp2[0].split(StringDecoder.decode("", ""))[0];
                // The limit of -1 keeps trailing empty pieces, so a marker at the very end yields
                // an empty UA rather than a missing index.
                UA = urlSp2[0].split(StringDecoder.decode("", ""), -1)[1];
            } else if (urlSp2[1].contains(StringDecoder.decode("", ""))) {
                BA = urlSp2[1].split(StringDecoder.decode("", ""))[0];
                strUrl = urlSp2[0];
                UA = urlSp2[1].split(StringDecoder.decode("", ""), -1)[1];
            } else {
                BA = urlSp2[1];
                strUrl = urlSp2[0];
            }
        } else {
            if (strUrl.contains(StringDecoder.decode("", ""))) {
                strUrl = strUrl.replace(StringDecoder.decode("", ""), "");
                // An empty BA counts as absent later, so this branch only strips the marker from
                // the URL.
                BA = "";
            }
            if (strUrl.contains(StringDecoder.decode("", ""))) {
                UA = strUrl.split(StringDecoder.decode("", ""), -1)[1];
                strUrl = strUrl.split(StringDecoder.decode("", ""))[0];
            }
        }
        // Only the cleaned URL is copied; the original method, body and headers are not set on
        // this builder.
        Request.Builder builder = new Request.Builder().url(strUrl);
        if (!TextUtils.isEmpty(headerValue)) {
            builder.addHeader(StringDecoder.decode("", ""), urlSp1[1]);
        }
        if (!TextUtils.isEmpty(UA)) {
            // UA is added whenever non-empty, and BA is added alongside it only if BA is also
            // non-empty.
            if (TextUtils.isEmpty(BA)) {
                builder.addHeader(StringDecoder.decode("", ""), UA);
            } else {
                builder.addHeader(StringDecoder.decode("", ""), UA).addHeader(StringDecoder.decode("", ""), BA);
            }
        } else if (!TextUtils.isEmpty(BA)) {
            builder.addHeader(StringDecoder.decode("", ""), BA);
        }
        // Blocks the calling thread until the response arrives; an IOException from the call
        // propagates to the caller.
        return callFactory.newCall(builder.build()).execute();
    }
}
