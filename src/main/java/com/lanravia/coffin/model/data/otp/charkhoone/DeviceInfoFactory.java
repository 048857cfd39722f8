package com.lanravia.coffin.model.data.otp.charkhoone;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanravia.coffin.model.data.otp.charkhoone.providers.DensityMapProvider;
import com.lanravia.coffin.model.data.otp.charkhoone.providers.FeatureMapProvider;
import com.lanravia.coffin.model.data.otp.charkhoone.providers.MapProvider;
import com.lanravia.coffin.model.data.otp.charkhoone.providers.NativeMapProvider;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.DeviceInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds a DeviceInfo from Build constants, the screen configuration, telephony and the package
 * manager.
 */
public class DeviceInfoFactory {

    private Context context;

    public DeviceInfoFactory(Context context) {
        // Keeps only the application context, so the factory never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public DeviceInfo create() {
        // Default market version and port, passed to the two-argument overload.
        return create(1000002, 2);
    }

    public DeviceInfo create(int marketVersion, int marketPort) {
        // A gpuMask of -1 sets every bit.
        DeviceInfo.Builder builder = new DeviceInfo.Builder()
                .marketVersion(marketVersion)
                .marketPort(marketPort)
                .brand(Build.BRAND)
                .model(Build.MODEL)
                .fingerprint(Build.FINGERPRINT)
                .layout(getScreenLayout())
                .netIdent(getOperatorName())
                .apiLevel(Build.VERSION.SDK_INT)
                .nativeMask(getNativeMask())
                .densityMask(getDensityMask())
                .featureMask(getFeatureMask())
                .gpuMask(-1L);
        return builder.build();
    }

    private String getScreenLayout() {
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (layout) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "XLARGE";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "LARGE";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "NORMAL";
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "SMALL";
            case Configuration.SCREENLAYOUT_LONG_YES:
                return "LONG_YES";
            case Configuration.SCREENLAYOUT_LONG_NO:
                return "LONG_NO";
            case Configuration.SCREENLAYOUT_LONG_MASK:
                return "LONG_MASK";
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
            default:
                return "UNDEFINED";
        }
    }

    /**
     * Duplicates and unknown ABIs do no harm: createMask ORs, so each known ABI sets its bit only
     * once.
     */
    private long getNativeMask() {
        List<String> nativeList = new ArrayList<>();
        nativeList.add(Build.CPU_ABI); // Primary CPU ABI
        nativeList.add(Build.CPU_ABI2); // Secondary CPU ABI
        // These keys are read through the hidden SystemProperties class. A missing key or a failed
        // lookup gives the empty default.
        nativeList.add(getSystemProperty("ro.product.cpu.abi3", "")); // Tertiary CPU ABI
        nativeList.add(getSystemProperty("ro.product.cpu.abi4", "")); // Quaternary CPU ABI
        // SUPPORTED_ABIS exists only from API 21, so older devices rely on the four entries above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS != null) {
            // Build.SUPPORTED_ABIS; ordered!
            Collections.addAll(nativeList, Build.SUPPORTED_ABIS);
        }

        return createMask(nativeList, new NativeMapProvider());
    }

    private long getDensityMask() {
        List<String> densityList = new ArrayList<>();
        // Single entry: densityDpi as a decimal string, e.g. "480". Unless that string is in the
        // density map, the mask is 0.
        densityList.add(String.valueOf(context.getResources().getDisplayMetrics().densityDpi));

        return createMask(densityList, new DensityMapProvider());
    }

    private long getFeatureMask() {
        FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
        List<String> featureList = new ArrayList<>();
        // A null array counts as no features, leaving only the two forced bits.
        if (features != null) {
            for (FeatureInfo feature : features) {
                featureList.add(feature.name);
            }
        }
        long featureMask = createMask(featureList, new FeatureMapProvider());
        // two feature bits are always reported as supported
        return featureMask
                | 0x40000L
                | 0x80000L;
    }

    /**
     * ORs the map value of every entry found in the map. Entries not in the map are skipped, and
     * an empty list gives 0. Example: with the map {"a":1,"b":4}, the list [a,b,a,z] gives 5.
     */
    private long createMask(List<String> list, MapProvider provider) {
        long result = 0L;
        HashMap<String, Long> map = provider.create();
        for (String x : list) {
            Long y = map.get(x);
            if (y != null)
                result |= y;
        }
        return result;
    }

    private String numberize(String base) {
        double sum = 1;
        char[] chars = base.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            double c = chars[i];
            double p = Math.pow(10d, i);
            sum += c * p;
            sum = sum % 10000000000000d; // 10^13 = 10000000000000L
        }
        return String.format(Locale.US, "99%013d", sum);
    }

    private String getSystemProperty(String key, String defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored. Any exception falls
            // through to defValue.
            return (String) getMethod.invoke(clazz, key, defValue);
        } catch (Exception ignored) {
        }
        return defValue;
    }

    private String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // "Unknown" only when the telephony service is missing. Otherwise the operator name is
        // returned as the service gives it.
        return tm == null ? "Unknown" : tm.getNetworkOperatorName();
    }
}
