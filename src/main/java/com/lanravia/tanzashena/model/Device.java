/*
 * Gathers a snapshot of the device: system build facts, CPU, memory, storage and display metrics,
 * held in public fields whose SerializedName keys give the JSON names for Gson. Device itself is a
 * lazily created singleton holding one value, the Md5Hasher.md5 result of ANDROID_ID.
 * setup(Context) must run before getInstance(), although getAndroidId() calls setup itself with
 * the app context. DeviceSnapshot.getInstance(Context) builds SystemInfo, CpuInfo, MemoryInfo, the
 * shared DisplayInfo singleton and that hashed id once, then returns the same cached object, so
 * later calls never refresh any value.
 */
package com.lanravia.tanzashena.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.TanzApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import ir.quavilin.util.Md5Hasher;

/**
 * Concrete class that could be accessed by other classes in app to get some attributes
 * intended to be device snapshot
 */
public class Device {

    /**
     * Holds either the literal "unknown" or the Md5Hasher.md5 result of ANDROID_ID, never the raw
     * setting.
     */
    private String androidId;

    private Device(Context context) {
        String rawAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty is true for null as well as "", so a missing setting and an empty one
        // both fall back to "unknown".
        if (TextUtils.isEmpty(rawAndroidId))
            androidId = "unknown";
        else
            androidId = Md5Hasher.md5(rawAndroidId);
    }

    private static Device instance;

    /**
     * Only the first call's context is used; later calls ignore their argument and return the
     * instance already built.
     */
    public static Device setup(Context context) {
        if (instance == null) {
            instance = new Device(context);
        }
        return instance;
    }

    /**
     * Cannot create the instance itself because it has no context, so it throws until setup has
     * run once.
     */
    public static Device getInstance() {
        if (instance == null)
            throw new RuntimeException("device instance is null call Device.setup() first");
        return instance;
    }

    /**
     * Calls setup with the application context first, so this works without an earlier setup; if
     * setup already ran, that earlier instance and its id are kept.
     */
    public static String getAndroidId() {
        Device.setup(TanzApp.getAppContext());
        return Device.getInstance().androidId;
    }

    public static class SystemInfo {
        @SerializedName("id")
        public String buildId = Build.ID;
        @SerializedName("display")
        public String display = Build.DISPLAY;
        @SerializedName("product")
        public String product = Build.PRODUCT;
        @SerializedName("device")
        public String device = Build.DEVICE;
        @SerializedName("board")
        public String board = Build.BOARD;
        @SerializedName("brand")
        public String brand = Build.BRAND;
        @SerializedName("model")
        public String model = Build.MODEL;
        /**
         * The JSON key is "manufacture", not the field name, so whatever reads the JSON must use
         * that key.
         */
        @SerializedName("manufacture")
        public String manufacturer = Build.MANUFACTURER;

        @SerializedName("sdk_version")
        public int sdkVersion = Build.VERSION.SDK_INT;
        @SerializedName("imei")
        public String imei;
        @SerializedName("wlan_address")
        public String wlanAddress;
        @SerializedName("android_id")
        public String androidId;

        SystemInfo() {

        }

        /**
         * Unlike Device.androidId, this field keeps the raw ANDROID_ID, so a snapshot carries both
         * the raw value here and the hashed one as udk.
         */
        public SystemInfo(Context context) {
            imei = readImei(context);
            wlanAddress = readWlanAddress(context);
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /**
         * Returns null when READ_PHONE_STATE is not granted or no TelephonyManager is available,
         * so "imei" may be null in the JSON.
         */
        private String readImei(Context context) {
            //if permission is granted
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                final TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                        /*getting device id*/
                if (telephonyManager != null)
                    return telephonyManager.getDeviceId();
            }
            return null;
        }

        /**
         * Returns the MAC address reported by the current Wi-Fi connection info.
         */
        private String readWlanAddress(Context context) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            return info.getMacAddress();
        }
    }

    public static class CpuInfo {
        @SerializedName("cores")
        public int cores;
        @SerializedName("frequency_max")
        public int frequencyMax;
        @SerializedName("cpu_abi")
        public String[] abis;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private CpuInfo() {
            cores = countCores();
            frequencyMax = readMaxFrequency();
            // API 21 and later report every supported ABI from SUPPORTED_ABIS; older releases
            // always give a two-entry array of CPU_ABI and CPU_ABI2.
            if (Build.VERSION.SDK_INT >= 21) {
                abis = Build.SUPPORTED_ABIS;
            } else {
                abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
        }

        /**
         * Counts the entries in /sys/devices/system/cpu whose whole name is "cpu" followed by
         * digits, so cpu0 to cpu7 give 8 while cpufreq or cpuidle are skipped. Any exception,
         * including the one from listFiles returning null on an unreadable directory, yields 1.
         */
        private int countCores() {
            try {
                class CpuCoreFilter implements FileFilter {
                    @Override
                    public boolean accept(File pathname) {
                        if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                            return true;
                        }
                        return false;
                    }
                }
                File dir = new File("/sys/devices/system/cpu/");
                File[] files = dir.listFiles(new CpuCoreFilter());
                return files.length;
            } catch (Exception e) {
                return 1;
            }
        }

        /**
         * Reads the first line of cpu0's cpuinfo_max_freq as an int and returns the number as
         * written in the file; an IOException leaves the result at -1. Only cpu0 is read, so other
         * cores' limits are not considered.
         */
        private int readMaxFrequency() {
            int frequency = -1;
            try {
                /*Reading Max CPU Frequency*/
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(
                                new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))));

                frequency = Integer.valueOf(reader.readLine());
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return frequency;
        }
    }

    /**
     * All sizes are in bytes.
     */
    public static class MemoryInfo {
        @SerializedName("ram_size")
        public long ramSize;
        @SerializedName("storage_internal")
        public long storageInternal;
        @SerializedName("storage_internal_free")
        public long storageInternalFree;
        @SerializedName("storage_external")
        public long storageExternal;
        @SerializedName("storage_external_free")
        public long storageExternalFree;
        @SerializedName("ram_max_size_per_app")
        public long ramMaxSizePerApp;

        private MemoryInfo() {

        }

        private MemoryInfo(Context context) {
            // API 16 and later ask ActivityManager for totalMem; older releases parse
            // /proc/meminfo instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                this.ramSize = getTotalRam(context);
            else
                this.ramSize = this.readProcMemTotal();
            this.storageInternal = this.getInternalTotal();
            this.storageInternalFree = this.getInternalFree();
            this.storageExternal = this.getExternalTotal();
            this.storageExternalFree = this.getExternalFree();
            // This is the heap limit of the current process's VM, not a device RAM figure.
            this.ramMaxSizePerApp = Runtime.getRuntime().maxMemory();
        }

        @SuppressLint("NewApi")
        private long getTotalRam(Context context) {
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                manager.getMemoryInfo(outInfo);
                return outInfo.totalMem;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * Expects the first line of /proc/meminfo to look like "MemTotal:  2048000 kB". Splitting
         * on whitespace gives ["MemTotal:", "2048000", "kB"], and index 1 times 1024 is 2097152000
         * bytes. An IOException gives -1.
         */
        public long readProcMemTotal() {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);

                String line = reader.readLine();
                String totalRamStr = line.split("\\s+")[1];
                long totalRam = Long.parseLong(totalRamStr) * 1024L;

                reader.close();
                return totalRam;
            } catch (IOException e) {
                return -1;
            }
        }

        @SuppressLint("NewApi")
        private long getInternalTotal() {
            // "Internal" is measured on Environment.getRootDirectory(), the system partition, not
            // the app data partition.
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            // API 18 and later use the long getters. Older releases cast the int values to long
            // before multiplying so the product cannot overflow int: 1,000,000 blocks of 4096
            // bytes is 4,096,000,000, above the int maximum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                return stat.getBlockCountLong() * stat.getBlockSizeLong();
            } else {

                return (long) stat.getBlockCount() * (long) stat.getBlockSize();
            }
        }

        @SuppressLint("NewApi")
        private long getInternalFree() {
            // Available blocks count only the space usable by apps, which can be less than the raw
            // free space.
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } else {

                return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            }
        }

        @SuppressLint("NewApi")
        private long getExternalTotal() {
            // Measures the primary external storage directory in the same way as the internal
            // figures.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                return stat.getBlockCountLong() * stat.getBlockSizeLong();
            } else {

                return (long) stat.getBlockCount() * (long) stat.getBlockSize();
            }
        }

        @SuppressLint("NewApi")
        private long getExternalFree() {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } else {

                return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            }
        }
    }

    public static class DisplayInfo {
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("density")
        public float density;
        @SerializedName("densityDpi")
        public int densityDpi;
        @SerializedName("xdpi")
        public float xdpi;
        @SerializedName("ydpi")
        public float ydpi;
        @SerializedName("size_inches")
        public double sizeInches;

        private static DisplayInfo instance;


        /**
         * initiation of object is not allowd directly on instane of that class
         * for getting an an instance user getInstance(Context) method
         */
        private DisplayInfo() {
            width = height = 0;
        }

        /**
         * The pixel size is read before computeSizeInches so the diagonal uses the same width and
         * height stored in the fields.
         */
        private DisplayInfo(Context context) {
            updateSize(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            xdpi = metrics.xdpi;
            ydpi = metrics.ydpi;
            sizeInches = computeSizeInches(width, height, xdpi, ydpi);
            updateSize(context);
        }

        /**
         * Cached after the first call, so width and height keep the orientation and size seen at
         * that time, and later contexts are ignored.
         */
        public static DisplayInfo getInstance(Context context) {
            if (instance == null)
                instance = new DisplayInfo(context);

            return instance;
        }

        /**
         * API 17 and later take the real size through getRealMetrics, which includes system
         * decorations. API 14 to 16 call getRawWidth and getRawHeight by reflection. Otherwise, or
         * if reflection fails, getWidth and getHeight are used, which exclude the decorations.
         */
        private void updateSize(Context context) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getRealMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            } else if (Build.VERSION.SDK_INT >= 14) {
                try {
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    width = (Integer) mGetRawW.invoke(display);
                    height = (Integer) mGetRawH.invoke(display);
                } catch (Exception e) {
                    width = display.getWidth();
                    height = display.getHeight();
                }
            } else {
                width = display.getWidth();
                height = display.getHeight();
            }
        }

        /**
         * Diagonal in inches from per-axis physical sizes. Example: 1080x1920 at 480 dpi on both
         * axes gives 2.25 and 4.0 inches, 5.0625 + 16 = 21.0625, and its root is about 4.59.
         */
        private double computeSizeInches(int width, int height, double xdpi, double ydpi) {
            double x = width / xdpi;
            double y = height / ydpi;

            double answerWithPower = x * x + y * y;

            try {
                return Math.sqrt(answerWithPower);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * The root object for the JSON; each of its parts is built once when the snapshot is built.
     */
    public static class DeviceSnapshot {
        @SerializedName("system")
        public SystemInfo system;
        @SerializedName("processor")
        public CpuInfo processor;
        @SerializedName("memory")
        public MemoryInfo memory;
        @SerializedName("display")
        public DisplayInfo display;
        @SerializedName("udk")
        public String udk;

        private static DeviceSnapshot instance;

        /*prevents object of this class to be instantiated from outside access*/
        private DeviceSnapshot() {
        }

        private DeviceSnapshot(Context context) {
            system = new SystemInfo(context);
            processor = new CpuInfo();
            memory = new MemoryInfo(context);
            display = DisplayInfo.getInstance(context);
            // The hashed id comes through Device.getAndroidId, which also sets up the Device
            // singleton with the application context as a side effect.
            udk = Device.getAndroidId();
        }

        /**
         * Built on the first call only, so free-space and memory values stay as they were then for
         * the life of the process.
         */
        public static DeviceSnapshot getInstance(Context context) {
            if (instance == null)
                instance = new DeviceSnapshot(context);
            return instance;
        }
    }
}
