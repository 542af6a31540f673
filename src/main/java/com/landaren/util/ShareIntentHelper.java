/*
 * Opens a share chooser for plain text, limited to installed apps whose package names contain one
 * of the SHARE_PACKAGES fragments. shareText asks the PackageManager for the activities that
 * handle a plain-text ACTION_SEND. It keeps those that isShareTarget accepts and builds one
 * package-targeted intent per match carrying the text. The first targeted intent becomes the
 * chooser's main intent, and the rest are added as initial intents.
 */
package com.landaren.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShareIntentHelper {


    public static String TAG = "IntentHelper";

    /**
     * Each entry matches as a substring anywhere in a package name, so "mail" accepts any package
     * containing "mail".
     */
    public static String[] SHARE_PACKAGES = new String[]{"facebook", "twitter", "twee", "carbon", "hoot", "buffer", // Social media
            "whatsapp", "telegram", "line", "icq", "tencent", "talk", "skype", "bbm", // IM
            "android.gm", "outlook", "mail", "mms", "sms", "linkedin",};

    public static void shareText(Activity activity, String textToShare, String textToShareFacebook, String dialogTitle) {

        boolean hasValidShareText = ((textToShare != null) && (textToShare.length() > 0));
        boolean hasValidTitle = ((dialogTitle != null) && (dialogTitle.length() > 0));
        boolean hasFacebookText = ((textToShareFacebook != null) && (textToShareFacebook.length() > 0));

        // All three strings, including the Facebook text, must be non-empty; otherwise only an
        // error is logged and no chooser opens.
        if (!hasValidShareText || !hasValidTitle || !hasFacebookText) {
            Log.e(TAG, "launchShareText failed! textToShare and/or dialogTitle is null or empty!");
            return;
        }

        List<Intent> targetedShareIntents = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        // Match general package names of the apps able to share plain text
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : resInfo) {
            String suspectedPackage = info.activityInfo.packageName;
            if (isShareTarget(suspectedPackage)) {
                Intent uriSharingIntent = new Intent(Intent.ACTION_SEND);
                uriSharingIntent.setType("text/plain");

                // Facebook gets its own text
                if (TextUtils.equals(suspectedPackage, "com.facebook.katana")) {
                    uriSharingIntent.putExtra(Intent.EXTRA_TEXT, textToShareFacebook);
                } else {
                    uriSharingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                }
                uriSharingIntent.setPackage(suspectedPackage);
                targetedShareIntents.add(uriSharingIntent);
            }
        }
        Intent chooserIntent;

        if (targetedShareIntents.size() > 0) {
            // remove(0) takes the first intent out of the list so it is not repeated among the
            // initial intents; for example, three matches give one main intent plus two extras.
            chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), dialogTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
        } else {
            // With no matches, the chooser wraps a bare Intent that has no action or text.
            chooserIntent = Intent.createChooser(new Intent(), dialogTitle);
        }

        activity.startActivity(chooserIntent);
    }

    /**
     * This method checks if we should add a specific package to the list of share targets.
     *
     * @param targetPackage Package for a share target
     * @return true if desired, otherwise false
     */
    protected static boolean isShareTarget(String targetPackage) {

        Log.d(TAG, "Checking if package " + targetPackage + " should be added to chooser.");
        for (String option : SHARE_PACKAGES) {
            // The emptiness check sits inside the loop, so a null or empty package returns false
            // once every entry has been tried.
            if (!TextUtils.isEmpty(targetPackage) && targetPackage.contains(option)) {
                return true;
            }
        }
        return false;
    }
}
