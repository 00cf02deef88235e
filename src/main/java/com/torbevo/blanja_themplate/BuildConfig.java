package com.torbevo.blanja_themplate;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
