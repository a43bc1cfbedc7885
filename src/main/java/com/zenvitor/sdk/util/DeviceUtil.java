/*
 * Produces identifiers for the device and app. It keeps a random id in a private SharedPreferences
 * file, returns the raw device id, and digests a UUID built from the Android ID, the device id and
 * the SIM serial. It also reads the app's versionCode. Both telephony methods return an empty
 * string unless READ_PHONE_STATE has been granted.
 */
package com.zenvitor.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtil {

	protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    
    /**
     * Keeps at most the first 40 characters and turns each character outside letters, digits and
     * underscore into an underscore; null input gives null. Example: "ab-c.d" becomes "ab_c_d".
     */
    public static String replaceToRegString(String str) {
        String regString = null;
        if (str != null) {
            if (str.length() > 40) {
                str = str.substring(0, 40);
            }
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9_]");
            Matcher matcher = pattern.matcher(str);
            regString = matcher.replaceAll("_");
        }
        return regString;
    }
    
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName() , 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取用户生成的唯一ID，将ID信息存储在app的私有目录的xml文件中
     * 如果用户的应用被清理数据，标示不同的用户，该值会发生变化
     * @param context 应用的context，如果为null，返回null
     */
    public static String deviceUUID(Context context) {
        String deviceId = null;
        if (context != null) {
            // Locking on the class makes the read-then-create step atomic among callers in this
            // process, so two concurrent first calls cannot store two different ids.
            synchronized (DeviceUtil.class) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                deviceId = prefs.getString(PREFS_DEVICE_ID, null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    // A random UUID string has 36 characters, so nothing is cut off; its hyphens
                    // become underscores.
                    deviceId = replaceToRegString(deviceId);
                    // commit writes synchronously, so the id is saved before the lock is released.
                    prefs.edit().putString(PREFS_DEVICE_ID, deviceId).commit();
                }
            }
        }
        return deviceId;
    }


	public static String getImei(Context context) {
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return "";
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null device id into the text "null" rather than returning
		// null.
		return "" + tm.getDeviceId(); // 取出IMEI
	}
    public static String getDeviceNo(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "" + tm.getDeviceId(); // 取出IMEI
        String simSerial = "" + tm.getSimSerialNumber(); // 取出ICCID
        String androidid = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        androidid = "" + androidid;
        // The high half is the Android ID's hash, sign-extended to 64 bits. The low half puts the
        // device id's hash in its upper 32 bits and the SIM serial's hash in its lower 32. Masking
        // with 0xffffffffL stops a negative SIM hash from overwriting those upper bits: a hash of
        // -1 contributes only 0x00000000ffffffff.
        UUID deviceUuid = new UUID(
                androidid.hashCode(),
                ((long) imei.hashCode() << 32)
                        | (simSerial.hashCode() & 0xffffffffL));
        return DigestUtil.digest(deviceUuid.toString());
    }

}
