/*
 * Works out which vendor build of Android the device runs and reads that build's version string.
 * getSystem checks build.prop in the system root directory for marker properties and returns one
 * of the private ROM_ codes, which callers then pass to getRomVersion. That method reads the
 * version either through the getprop command or by reflection on the hidden SystemProperties
 * class, depending on the code.
 */
package com.sysalio.base_module.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class RomUtil {
    private static final String TAG = "ContentValues";
    /**
     * Xiaomi
     */
    private static final int ROM_MIUI = 1;
    /**
     * Huawei
     */
    private static final int ROM_EMUI = 2;
    /**
     * Android native
     */
    private static final int ROM_OTHER = 3;

    /***
     *  get the Phone manufacturer identity
     */
    public static int getSystem() {
        // Starts at ROM_OTHER, so an unreadable build.prop, or one with no marker key, reports the
        // stock case.
        int rom = ROM_OTHER;
        try {
            Properties properties = new Properties();
            // try-with-resources closes the stream even if load throws; the IOException is caught
            // below and rom keeps its default.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(in);
            }

            // Any one of the three keys is enough. This family is tested first, so a file carrying
            // markers of both families yields ROM_MIUI.
            if (properties.getProperty("ro.miui.ui.version.code", null) != null ||
                    properties.getProperty("ro.miui.ui.version.name", null) != null ||
                    properties.getProperty("ro.miui.internal.storage", null) != null) {
                rom = ROM_MIUI;
            } else if (properties.getProperty("ro.build.hw_emui_api_level", null) != null ||
                    properties.getProperty("ro.build.version.emui", null) != null ||
                    properties.getProperty("ro.confg.hw_systemversion", null) != null) {
                rom = ROM_EMUI;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rom;
    }

    /**
     * Version of the given ROM, or "" for other ROMs.
     */
    public static String getRomVersion(int rom) {
        // Starts empty, so codes other than ROM_MIUI and ROM_EMUI return an empty string; the two
        // known codes can still yield null when their reader fails.
        String version = "";
        if (rom == ROM_MIUI) {
            version = getSystemProperty("ro.miui.ui.version.name");
        } else if (rom == ROM_EMUI) {
            version = getEMUI();
        }
        return version;
    }


    /**
     * get EMUI version, or null if it can't be read.
     */
    private static String getEMUI() {
        String emuiVersion = null;
        try {
            // Reflection reaches SystemProperties, which is not in the public SDK; any lookup,
            // access or invoke failure is caught below and leaves the result null.
            final Class SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            // get is static, so the first argument passed to invoke is ignored.
            Object object = SystemPropertiesClass.getDeclaredMethod("get", String.class).invoke(SystemPropertiesClass, "ro.build.version.emui");
            if (object != null) {
                emuiVersion = (String) object;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return emuiVersion;
    }

    /**
     * Reads a system property through getprop; null if it can't be read.
     */
    private static String getSystemProperty(String propName) {
        BufferedReader input = null;
        try {
            // Runs getprop with the property name as its argument and keeps only the first output
            // line, which is null if nothing was printed.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            input.close();

            return line;
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            // Closes the reader on the exception path, where the close inside the try was skipped.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
    }

}
