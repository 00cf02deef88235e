package com.gallazo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
