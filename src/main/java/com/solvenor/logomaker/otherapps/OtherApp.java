package com.solvenor.logomaker.otherapps;

/**
 * One entry of the other-apps list: the store package, its icon and its name.
 */
public class OtherApp {
    private final String packageName;
    private final int iconRes;
    private final String name;

    public OtherApp(String packageName, int iconRes, String name) {
        this.packageName = packageName;
        this.iconRes = iconRes;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
