package com.zalnetor.perfect.piano;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
