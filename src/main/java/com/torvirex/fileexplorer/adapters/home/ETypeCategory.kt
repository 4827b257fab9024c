/*
 * Lists the home categories; DOWNLOAD carries an absolute storage path, the others short numeric
 * strings.
 */
package com.torvirex.fileexplorer.adapters.home

enum class ETypeCategory(val path: String) {
    IMAGE("0"),
    VIDEO("1"),
    AUDIO("2"),
    DOCUMENT("3"),
    APK("4"),
    DOWNLOAD("/storage/emulated/0/Download"),
    ZIP("7"),
    APP_MANAGER("8");
}
