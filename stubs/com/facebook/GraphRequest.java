// Stand-in for the Facebook SDK's GraphRequest (facebook-core), whose Graph API is Facebook's
// server: not rebuilt. The "me" request answers from the account its token was handed back with,
// with only the fields its "fields" parameter names ("picture" as picture.data.url).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the SDK, whose executeAsync fetches over the network and returns a
     * GraphRequestAsyncTask, this returns nothing and posts an answer built from the token to the
     * main looper, with a GraphResponse that carries no error.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            callback.onCompleted(me, new GraphResponse());
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        try {
            for (String field : fields.split(",")) {
                switch (field.trim().split("\\.")[0]) {
                    case "id": me.putOpt("id", token.userId); break;
                    case "name": me.putOpt("name", token.name); break;
                    case "email": me.putOpt("email", token.email); break;
                    case "picture":
                        if (token.pictureUrl != null) {
                            me.put("picture", new JSONObject().put("data", new JSONObject().put("url", token.pictureUrl)));
                        }
                        break;
                    default: break;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
