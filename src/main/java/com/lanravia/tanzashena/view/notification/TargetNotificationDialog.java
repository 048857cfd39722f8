/*
 * Dialog fragment for a TargetNotification, shown under a fixed tag; pressing OK opens the
 * notification's dialog target element when one is set.
 */
package com.lanravia.tanzashena.view.notification;

import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravia.nargeel.smartnotification.SmartDialogFragment;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.universe.element.Element;

public class TargetNotificationDialog extends SmartDialogFragment<TargetNotification> {

    public static void show(FragmentManager manager, TargetNotification notification) {
        show(manager, new TargetNotificationDialog(), notification, "TaNotificationDialog");
    }

    @Override
    protected MaterialDialog.Builder createDialogBuilder() {
        return super.createDialogBuilder();
    }

    @Override
    public void onOkClicked() {
        // When dialogTarget is null, OK opens nothing.
        Element target = notification.dialogTarget();
        if (target != null) {
            new ElementTarget(getContext(), target).dispatch(target);
        }
    }
}
