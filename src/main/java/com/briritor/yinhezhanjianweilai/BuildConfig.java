package com.briritor.yinhezhanjianweilai;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
