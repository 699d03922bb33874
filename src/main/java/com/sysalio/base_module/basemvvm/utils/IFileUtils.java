/*
 * File helpers behind a lazily created singleton. They resolve folders under a fixed subfolder of
 * external storage, check whether a file exists or is empty, build paths under the app cache
 * folder, and check installed packages. fileFolderExists creates the folder it returns. isExists
 * uses getFilsName to turn a URL into a file name inside a given folder.
 */
package com.sysalio.base_module.basemvvm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * 文件操作工具
 *
 */
public class IFileUtils {
    /**
     * Appended to the external storage root, and the path passed to fileFolderExists is appended
     * after it, so that path needs its own leading slash.
     */
    private String ROOTDIRECTORY = "/sortpick";//根目录

    public static IFileUtils getInstance() {
        if (instance == null) {
            synchronized (IFileUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance; volatile on the field lets other threads see the
                // finished object.
                if (instance == null) {
                    instance = new IFileUtils();
                }
            }
        }
        return instance;
    }

    private static volatile IFileUtils instance;

    //获取跟路径
    private String getRootPath() {
        File file = null;
        try {
            file = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // Null when the storage call throws or gives no directory, which fileFolderExists treats
        // as having no root.
        return file == null ? null : file.getPath();
    }

    /**
     * @param file
     * @return 文件是否存在
     */
    public boolean fileExists(File file) {
        return file.exists();
    }

    /**
     * @param filepath
     * @return
     */
    private File fileFolderExists(String filepath) {
        String path = getRootPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path + ROOTDIRECTORY + filepath);
        if (!fileExists(file)) {
            // mkdirs also creates missing parent folders; the File is returned whether or not it
            // succeeded.
            file.mkdirs();
        }
        return file;
    }

    /**
     * 判断文件是否为空
     *
     * @param file
     * @return
     */
    public boolean fileEmpty(File file) {
        // A missing file and a zero-length one are both reported as empty.
        if (!file.exists() || file.length() == 0) {
            System.out.println("文件为空！");
            return true;
        }
        return false;
    }

    public static String obtainFileCache(Context context, String url, String cachePath) {
        if (!TextUtils.isEmpty(url)) {
            File cacheDir = new File(context.getCacheDir().getAbsolutePath(), cachePath);
            if (!cacheDir.exists() && !cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }

            // The url is used as the file name as given, so any slashes in it become subfolders of
            // the cache folder; only the cache folder is created, not this file.
            File content = new File(cacheDir, url);
            return content.getAbsolutePath();
        }
        // An empty or null url gives an empty string rather than a path.
        return "";
    }

    /**
     * @param url 取url后面的名字
     */
    public String isExists(String url, String path) {
        String fileName = getFilsName(url);
        // The name from getFilsName keeps its leading slash, and File still treats it as a child
        // of path.
        File file = new File(path, fileName);
        if (file.exists())
            return file.getAbsolutePath();
        return "";
    }

    public String getFilsName(String url) {
        // From the last '/' to the '?', or to the end when there is no query. For example,
        // "x/y/a.png?v=1" and "x/y/a.png" give "/a.png".
        return url.substring(url.lastIndexOf("/"), url.contains("?") ? url.indexOf("?") : url.length());
    }

    /**
     * 判断程序是否安装
     *
     * @param context
     * @param pkg
     * @return
     */
    private boolean isInstall(Context context, String pkg) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (int i = 0; i < packageInfos.size(); i++) {
            // Package names are compared ignoring case.
            if (packageInfos.get(i).packageName.equalsIgnoreCase(pkg)) {
                return true;
            }
        }
        return false;
    }
}
