// Stand-in for PictureSelector 2.x (com.luck.picture.lib): a picked file, with the path of its cropped copy if any.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }
}
