/*
 * Wraps the default SharedPreferences for app-update data. It reads the message, status, url and
 * version code as strings, each empty when absent, and writes a single boolean flag.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UpdatePrefs {

    public SharedPreferences prefs;

    public String keyNewAppUpdate = "PRE_newappupdate";
    public String keyMessage = "message1";
    public String keyApi = "api_truee";
    public String keyId = "id";
    public String keyStatus = "status";
    public String keyVersionCode = "version_code";
    public String keyUrl = "url";

    /**
     * The same store and keys under the names the splash and launcher screens use.
     */
    public SharedPreferences preferences;
    /**
     * Field initializers run in declaration order, so these copies take the key values assigned
     * above; reassigning a key field later does not change its alias.
     */
    public String flagKey = keyApi;
    public String idKey = keyId;
    public String statusKey = keyStatus;
    public String urlKey = keyUrl;
    public String versionCodeKey = keyVersionCode;
    public String messageKey = keyMessage;
    public String newAppUpdateKey = keyNewAppUpdate;

    public UpdatePrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both fields refer to the same preferences object.
        this.preferences = this.prefs;

    }

    public void setNewAppUpdate(boolean chk) {


        // commit writes synchronously, so the value is stored before this returns.
        prefs.edit().putBoolean(keyNewAppUpdate, chk).commit();
    }

    /**
     * "Don't show again" for the optional update dialog.
     */
    public void setDialogShown(boolean shown) {
        setNewAppUpdate(shown);
    }

    public String getMessage() {
        return prefs.getString(keyMessage, "");
    }

    public String getStatus() {
        return prefs.getString(keyStatus, "");
    }

    public String getUrl() {
        return prefs.getString(keyUrl, "");
    }

    public String getVersionCode() {
        return prefs.getString(keyVersionCode, "");
    }


}
