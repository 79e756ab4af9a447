package com.lorretec;

/**
 * Single-method callback that is handed one boolean flag value.
 */
public interface BooleanCallback {
    void onChanged(boolean isEnabled);
}
