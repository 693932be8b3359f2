// Stand-in for the small JSON wrapper library the app bundles (a JSON value holding either a
// JSONObject or a JSONArray). Only what app.ads.ReportSender.saveCache uses: parse and print back.
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonText {
    public JSONObject jsonObject;
    public JSONArray jsonArray;

    public JsonText(String json) {
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException notObject) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException notArray) {
                // neither: prints as empty text
            }
        }
    }

    @Override
    public String toString() {
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return jsonArray != null ? jsonArray.toString() : "";
    }
}
