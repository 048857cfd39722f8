package com.lanravia.nargeel.smartnotification;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.l;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravia.nargeel.smartnotification.smart.BaseSmartNotification;

public class SmartDialogFragment<T extends BaseSmartNotification> extends DialogFragment {

    private static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";

    protected T notification;

    /**
     * Stores the notification in the Bundle from m() under ARG_NOTIFICATION. A new Bundle is
     * created and passed to g() only when m() returns null.
     */
    public static void show(l fragmentManager, SmartDialogFragment smartDialogFragment, BaseSmartNotification notif, String tag) {
        Bundle args = smartDialogFragment.m();
        if (args == null) {
            args = new Bundle();
            smartDialogFragment.g(args);
        }
        args.putParcelable(ARG_NOTIFICATION, notif);
        smartDialogFragment.a(fragmentManager, tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // This is an unchecked cast, so the stored Parcelable is not checked against T at this
        // point.
        notification = (T) m().getParcelable(ARG_NOTIFICATION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogBuilder().b();
    }

    /**
     * Subclasses extend this builder. The notification must already be set, because getTitle is
     * called on it unconditionally.
     */
    protected MaterialDialog.Builder createDialogBuilder() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(o());
        builder.a(Color.parseColor("#3f51b5"));
        builder.b(Color.parseColor("#888888"));
        builder.a(notification.getTitle());
        String description = notification.getDescription();
        // Description is optional; a null description is simply not passed to the builder.
        if (description != null)
            builder.b(description);
        builder.c(a(SmartResources.Strings.ok));
        builder.a(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onOkClicked();
            }
        });
        return builder;
    }

    /**
     * No-op by default; subclasses override it to react to the button.
     */
    public void onOkClicked() {

    }
}
