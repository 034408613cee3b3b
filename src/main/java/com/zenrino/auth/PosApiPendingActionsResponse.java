package com.zenrino.auth;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Pending post-login actions. Actions is null when the user has none; field names match the JSON.
 */
public class PosApiPendingActionsResponse {

    public List<Map<String, Object>> Actions;

    public static PosApiPendingActionsResponse build(String json) {
        PosApiPendingActionsResponse response = json != null ? new Gson().fromJson(json, PosApiPendingActionsResponse.class) : null;
        if (response == null) {
            response = new PosApiPendingActionsResponse();
        }
        if (response.Actions != null && response.Actions.isEmpty()) {
            response.Actions = null;
        }
        return response;
    }
}
