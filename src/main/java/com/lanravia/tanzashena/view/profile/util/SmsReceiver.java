/*
 * BroadcastReceiver that extracts a code from an incoming SMS sent by one of a configured set of
 * numbers. The configuration comes from the "CONFIRM_NUMBERS" SharedPreferences: a set of sender
 * numbers, a regex, and a capture group index. If the number set is absent or the regex is empty,
 * nothing happens. On the first matching message the receiver marks itself handled, disables its
 * own component, and sends a package-scoped broadcast whose "REGISTRATION_CODE" extra holds the
 * captured group.
 */
package com.lanravia.tanzashena.view.profile.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {

    private boolean handled;
    /**
     * Set by matchesAndCapture just before onReceive copies it into the result intent.
     */
    private String registrationCode;
    Pattern numberPattern = Pattern.compile("^(?s:.*)([0-9]{4})$");

    /**
     * Disabling the component stops the system from delivering further SMS broadcasts to it until
     * it is re-enabled; DONT_KILL_APP keeps the app process alive.
     */
    public static void disableReceiver(Context context) {
        Log.i("validNumbers", "disable");
        ComponentName component = new ComponentName(context, SmsReceiver.class);
        context.getPackageManager()
                .setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Returns null when no set has been saved, which onReceive treats as not configured.
     */
    private static Set<String> getConfirmNumbers(Context context) {
        return context
                .getSharedPreferences("CONFIRM_NUMBERS", Context.MODE_PRIVATE)
                .getStringSet("NUMBERS", null);
    }

    private static String getRegex(Context context) {
        return context
                .getSharedPreferences("CONFIRM_NUMBERS", Context.MODE_PRIVATE)
                .getString("REGEX", "");
    }

    /**
     * The default group 0 captures the whole match.
     */
    private static int getGroup(Context context) {
        return context
                .getSharedPreferences("CONFIRM_NUMBERS", Context.MODE_PRIVATE)
                .getInt("GROUP", 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!handled && intent != null && intent.getExtras() != null) {
            Set<String> confirmNumbers = getConfirmNumbers(context);
            String regex = getRegex(context);
            int group = getGroup(context);
            if (confirmNumbers == null || TextUtils.isEmpty(regex)) {
                return;
            }
            SmsMessage[] messages = getMessages(intent);
            // A long SMS arrives in several parts; join them into the whole body.
            StringBuilder fullBody = new StringBuilder();
            // Parts are joined in array order, so the regex runs on the complete text rather than
            // on a single fragment.
            for (SmsMessage part : messages) {
                fullBody.append(part.getDisplayMessageBody());
            }
            for (SmsMessage message : messages) {
                // Each part's sender is checked against the list, but the regex always runs on the
                // joined body, so the first part from a listed number triggers the match.
                if (isConfirmNumber(confirmNumbers, message.getDisplayOriginatingAddress()) &&
                        matchesAndCapture(fullBody.toString(), regex, group)) {
                    // Run this receiver for the first match only.
                    handled = true;
                    // Disable the receiver.
                    disableReceiver(context);
                    // Broadcast the result
                    Intent resultIntent = new Intent("custom.action.SMSRECEVEDINFO");
                    // setPackage limits delivery of the result to this app's own receivers.
                    resultIntent.setPackage(context.getPackageName());
                    resultIntent.putExtra("REGISTRATION_CODE", registrationCode);
                    context.sendBroadcast(resultIntent);
                    break;
                }
            }
        }
    }

    private SmsMessage[] getMessages(Intent intent) {
        SmsMessage[] messages;
        // From KitKat on, the platform parser is used; older versions build messages from the raw
        // "pdus" extra and the "format" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        } else {
            // If the "pdus" extra is missing, reading its length throws NullPointerException.
            Object[] pdusObj = (Object[]) intent.getExtras().get("pdus");
            assert pdusObj != null;
            messages = new SmsMessage[pdusObj.length];
            for (int i = 0; i < pdusObj.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i], intent.getStringExtra("format"));
            }
        }
        return messages;
    }

    private boolean isConfirmNumber(Set<String> confirmNumbers, String number) {
        for (String n : confirmNumbers) {
            // PhoneNumberUtils.compare compares loosely, so formatting differences such as
            // separators do not prevent a match.
            if (PhoneNumberUtils.compare(n, number)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesAndCapture(String message, String regex, int group) {
        // matches() needs the whole trimmed body to match, not just a substring: regex "Code:
        // (\d+)" with group 1 captures "1234" from "Code: 1234\n". An invalid regex throws
        // PatternSyntaxException, and a group number above the group count throws
        // IndexOutOfBoundsException.
        message = message.trim();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(message);
        if (matcher.matches()) {
            registrationCode = matcher.group(group);
            return true;
        }
        return false;
    }
}
