package com.dorsarex.wallpaper.liverpool;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
