// Stand-in for the one-key phone sign-in SDK's token result (a sign-in service; not served by the
// registry): the JSON that the token listener receives.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    /** Null when result is not a JSON object. */
    public static TokenRet fromJson(String result) {
        if (result == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(result);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code");
            ret.token = object.optString("token");
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }
}
