package com.lorretec;

/** Start-up work that initApplication runs off the main thread: builds the shared HTTP client. */
public final class InitTask implements Runnable {
    @Override
    public void run() {
        HttpClientHolder.getClient();
    }
}
