/*
 * A SecureRandom whose nextBytes first sets the shared AppUtils.launched flag, under the AppUtils
 * class lock, and then fills the array.
 */
package com.lorretec;

import java.security.SecureRandom;

public class CryptoRandom extends SecureRandom {
    @Override
    public synchronized void nextBytes(byte[] bytes) {
        synchronized (AppUtils.class) {
            if (!AppUtils.launched) {
                AppUtils.launched = true;
            }
        }
        super.nextBytes(bytes);
    }
}
