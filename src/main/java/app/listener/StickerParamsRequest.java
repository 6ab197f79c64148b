package app.listener;

import com.ValvoTix.Activity.StickerStoreActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose only form parameter is this app's package name.
 */
public class StickerParamsRequest extends StringRequest {

    /**
     * The parent sticker store activity
     */
    public final StickerStoreActivity activity;

    /**
     * Create a new sticker parameter request for the parent activity
     * @param activity The parent sticker store activity
     * @param method The method parameter
     * @param url The request url
     * @param responseListener The response listener for the parameter method
     * @param errorListener The error listener for the parameter method
     */
    public StickerParamsRequest(StickerStoreActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * Create the required parameters for the Sticker Parameter request
     * @return The HTTP parameters
     */
    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so a caller that edits it does not change what later
        // calls send.
        Map<String, String> map = new HashMap<>();
        // The package name is the only value sent. No device data goes with this request.
        map.put("package_name", activity.getPackageName());
        return map;
    }
}
