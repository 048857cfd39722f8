package com.lanravia.tanzashena.view.communication.like;

import android.content.Context;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.text.Text;

/**
 * Alerts for like failures: no title, fixed text color #004968, and not cancelable.
 */
public class LikeDialogs {


    public static AlertDialogView.Alert duplicateAlert() {
        // Uses the application context, so the string resolves without an Activity.
        Context context = TanzApp.getAppContext();
        return AlertDialogView.Alert.builder().title((Text) null)
                .message(Text.builder().text(context.getString(R.string.commentLikeDuplicate)).color("#004968").build()).cancelable(false).build();
    }

    public static AlertDialogView.Alert failedAlert() {
        Context context = TanzApp.getAppContext();
        return AlertDialogView.Alert.builder().title((Text) null)
                .message(Text.builder().text(context.getString(R.string.commentLikeFailed)).color("#004968").build()).cancelable(false).build();
    }
}
