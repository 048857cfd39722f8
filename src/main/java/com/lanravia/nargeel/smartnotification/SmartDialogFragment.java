/*
 * Shows a notification's title and description in a Material dialog with an OK button. show puts
 * the notification into the fragment's arguments before showing it, and onCreate reads it back
 * into the notification field, which createDialogBuilder then uses. The fragment must therefore be
 * shown through show, or given those arguments, before onCreate runs. Subclasses can extend
 * createDialogBuilder and override onOkClicked, which the OK button calls.
 */
package com.lanravia.nargeel.smartnotification;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravia.nargeel.smartnotification.smart.BaseSmartNotification;

public class SmartDialogFragment<T extends BaseSmartNotification> extends DialogFragment {

    private static final String ARG_NOTIFICATION = "ARG_NOTIFICATION";

    protected T notification;

    /**
     * Stores the notification in the Bundle from getArguments() under ARG_NOTIFICATION. A new Bundle
     * is created and passed to setArguments() only when getArguments() returns null.
     */
    public static void show(FragmentManager fragmentManager, SmartDialogFragment smartDialogFragment, BaseSmartNotification notif, String tag) {
        Bundle args = smartDialogFragment.getArguments();
        if (args == null) {
            args = new Bundle();
            smartDialogFragment.setArguments(args);
        }
        args.putParcelable(ARG_NOTIFICATION, notif);
        smartDialogFragment.show(fragmentManager, tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was shown without arguments, getArguments returns null and this line
        // throws.
        notification = (T) getArguments().getParcelable(ARG_NOTIFICATION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogBuilder().build();
    }

    protected MaterialDialog.Builder createDialogBuilder() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.titleColor(Color.parseColor("#3f51b5"));
        builder.contentColor(Color.parseColor("#888888"));
        builder.title(notification.getTitle());
        String description = notification.getDescription();
        // With a null description, the dialog shows only the title and the button.
        if (description != null)
            builder.content(description);
        // The button label comes from the fixed id in SmartResources, so that id must resolve in
        // the running app.
        builder.positiveText(getString(SmartResources.Strings.ok));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onOkClicked();
            }
        });
        return builder;
    }

    /**
     * Does nothing unless overridden; the positive button's callback calls it after a tap.
     */
    public void onOkClicked() {

    }
}
