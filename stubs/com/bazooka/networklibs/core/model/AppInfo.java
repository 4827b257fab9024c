// Replacement for the network library's app version record (the library is not served).
package com.bazooka.networklibs.core.model;

public class AppInfo {
    private String packageName;
    private int versionCode;
    private String versionName;
    private String description;

    public String getPackageName() { return packageName; }
    public int getVersionCode() { return versionCode; }
    public String getVersionName() { return versionName; }
    public String getDescription() { return description; }
}
