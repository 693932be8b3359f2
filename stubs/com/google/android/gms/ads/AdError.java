// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError: code, message and domain
// of a failed load or show.
package com.google.android.gms.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    /**
     * No cause error is kept in this stub, unlike the SDK's AdError, which offers getCause().
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    // The SDK's own JSON form of the error (keys "Code", "Message", "Domain").
    public JSONObject zzb() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", code);
        json.put("Message", message);
        json.put("Domain", domain);
        return json;
    }

    @Override
    public String toString() {
        try {
            return zzb().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
