// Replacement for the network library's update-check reply (the library is not served).
package com.bazooka.networklibs.core.model;

public class AppUpdate {
    private AppInfo appInfo;

    public AppInfo getAppInfo() { return appInfo; }
}
