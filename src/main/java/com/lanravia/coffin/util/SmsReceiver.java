package com.lanravia.coffin.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    public static ListenerWrapper wrapper;

    public interface SmsCallback {
        String getSender();

        void onSmsReceived(String input);
    }

    public static void register(Activity activity, SmsCallback callback) {
        SmsReceiver receiver = new SmsReceiver();
        wrapper = new ListenerWrapper(receiver, callback);
        activity.registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    public static void unregister(Activity activity) {
        if (wrapper == null) {
            return;
        }

        try {
            activity.unregisterReceiver(wrapper.receiver);
        } catch (Exception ignored) {
        } finally {
            wrapper = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (unregisterIfStopped(context)) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        try {
            Object[] pdus = (Object[]) bundle.get("pdus");
            if (pdus == null) {
                return;
            }

            SmsMessage[] messages = new SmsMessage[pdus.length];

            extractMessages(bundle, pdus, messages);

            if (messages.length == 0) {
                return;
            }

            if (isFromSender(messages[0])) {
                wrapper.onSmsReceived(concatBodies(messages));
            }
        } catch (Exception ignored) {
        }
    }

    private void extractMessages(Bundle bundle, Object[] pdus, SmsMessage[] messages) {
        for (int i = 0; i < pdus.length; i++) {
            if (Build.VERSION.SDK_INT >= 23) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i], bundle.getString("format"));
            } else {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
        }
    }

    private boolean isFromSender(SmsMessage message) {
        String origin;

        if (message.getDisplayOriginatingAddress() == null) {
            origin = message.getOriginatingAddress();
        } else {
            origin = message.getDisplayOriginatingAddress();
        }

        if (origin == null) {
            return false;
        }

        String sender = wrapper.getSender();
        return sender != null && origin.endsWith(sender);
    }

    private String concatBodies(SmsMessage[] messages) {
        StringBuilder builder = new StringBuilder();
        for (SmsMessage message : messages) {
            String body = message.getMessageBody();

            if (body == null) {
                body = "";
            }

            // Normalize CRLF line endings to LF
            builder.append(body.replace("\r\n", "\n"));
        }

        return builder.toString().trim();
    }

    private boolean unregisterIfStopped(Context context) {
        if (wrapper == null) {
            try {
                context.unregisterReceiver(this);
            } catch (Exception ignored) {
            }

            return true;
        }

        return false;
    }

    private static class ListenerWrapper implements SmsCallback {
        private SmsReceiver receiver;
        private SmsCallback callback;

        ListenerWrapper(SmsReceiver receiver, SmsCallback callback) {
            this.receiver = receiver;
            this.callback = callback;
        }

        @Override
        public String getSender() {
            return callback.getSender();
        }

        @Override
        public void onSmsReceived(String input) {
            callback.onSmsReceived(input);
        }
    }
}
