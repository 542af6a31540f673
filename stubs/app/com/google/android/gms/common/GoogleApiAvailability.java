// Stand-in for Play services' GoogleApiAvailability: the services count as present (SUCCESS)
// unless a test sets another code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static int availability = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    // for tests only
    public static void setAvailabilityForTest(int resultCode) {
        availability = resultCode;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Returns the test-set code; the real method checks the device's Play services.
        return availability;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        String state = errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ? "must be updated"
                : errorCode == ConnectionResult.SERVICE_DISABLED ? "is disabled" : "is missing";
        // A plain message dialog; the real one offers to resolve the error.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services " + state + ".")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
