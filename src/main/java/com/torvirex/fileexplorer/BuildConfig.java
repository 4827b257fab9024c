package com.torvirex.fileexplorer;

public final class BuildConfig {
}
