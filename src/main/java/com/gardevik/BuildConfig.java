package com.gardevik;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
