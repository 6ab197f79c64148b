package app.listener;

import android.provider.Settings;
import android.util.Log;

import com.ValvoTix.Activity.Splsh_activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose form parameters identify this install by package name and device ID.
 */
public class DeviceInfoRequest extends StringRequest {

    /**
     * An instance of the activity view
     */
    public final Splsh_activity activity;

    /**
     * Create a new device info request
     * @param activity The parent activity
     * @param method The method parameter
     * @param url The request url
     * @param responseListener The method response listener
     * @param errorListener The error response listener
     */
    public DeviceInfoRequest(Splsh_activity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Create the HTTP post parameters for device info requests
     * @return The HTTP post parameters
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();

        try {
            // The ID is read before any put. If this call throws, the returned map is empty.
            String Device_id = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            map.put("package_name", activity.getPackageName());
            // The key is added even when the value read back is null.
            map.put("android_id", Device_id);
            map.put("gcm_id", "");
            Log.e("Dasdkjsadj", " param -> " + map.toString());

        } catch (Exception e) {
            // Failures are only printed. The request still goes out with whatever the map holds.
            e.printStackTrace();
        }
        return map;
    }
}
