package com.lanvenex.sharedpreference;

/**
 * Where shared preferences are served from: the package that owns them.
 */
public class SharedPreferenceConfig {
    public final String packageName;

    private SharedPreferenceConfig(String packageName) {
        this.packageName = packageName;
    }

    public static SharedPreferenceConfig fromPackageName(String packageName) {
        return new SharedPreferenceConfig(packageName);
    }
}
