/*
 * Runs a two-call loyalty redemption sequence as soon as the screen is created. It first places
 * the points-fetch request, and if the reply has status 200 and is not yet redeemed, it places the
 * step-one redemption request. Both requests parse into RedemptionModal, so one onAPIResponse
 * handles both replies. Every request is sent only when the network check passes; otherwise a
 * no-connection snack is shown.
 */
package com.jalrevel.chumbakecomapp.activities;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.jalrevel.chumbakecomapp.R;
import com.jalrevel.chumbakecomapp.modal.APIMethods;
import com.jalrevel.chumbakecomapp.modal.redemption.RedemptionModal;
import com.jalrevel.chumbakecomapp.utils.Utils;

import java.util.HashMap;

public class LoyalityRedemptionActivity extends BaseSlidingJalrevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        step1makeFetchLoyalityPointsApi();

    }

    private void step1makeFetchLoyalityPointsApi() {

        if (Utils.isNetworkStatusAvialable(LoyalityRedemptionActivity.this)) {
            placeRequest(APIMethods.API_LOYALITY_REDEMPTION_POINTS_FETCH, RedemptionModal.class, null, false);

        } else {
            showSnackOnBottom(getString(R.string.no_net_connection));
        }
    }

    /**
     * apiMethod is not consulted, so the branch depends only on the status and redeemed fields. A
     * 400 reply shows the server message, and other status codes are ignored apart from hiding the
     * progress layout.
     */
    @Override
    public void onAPIResponse(Object response, String apiMethod) {
        hideProgressLayout();
        if (response instanceof RedemptionModal) {
            RedemptionModal redemptionModal = (RedemptionModal) response;
            if (redemptionModal.getStatus().equals(200)) {
                if  (redemptionModal.getRedeemed().equals(false)){

                    step2makeRdemptionStep1();

                }
            } else if (redemptionModal.getStatus().equals(400)) {
                showSnackOnBottom(redemptionModal.getMessage());
            }
        }
    }

    private void step2makeRdemptionStep1() {

        if (Utils.isNetworkStatusAvialable(LoyalityRedemptionActivity.this)) {


            HashMap<String, String> points = new HashMap<>();
            // The request body is a single map entry under the key "used_pionts" with the string
            // value "1".
            points.put("used_pionts", "1");
            placeRequest(APIMethods.API_LOYALITY_REDEMPTION_POINTS_STEP1, RedemptionModal.class, points, true);

        } else {
            showSnackOnBottom(getString(R.string.no_net_connection));
        }

    }

    /**
     * Errors go straight to the base class handling with nothing added.
     */
    @Override
    public void onErrorResponse(VolleyError error, String apiMethod) {
        super.onErrorResponse(error, apiMethod);
    }
}
