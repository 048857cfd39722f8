/*
 * Builds two one-button alerts for like outcomes: one for a duplicate like and one for a failed
 * like. Each has no title, a description from string resources in a fixed color, and no cancel
 * button. The strings come from the application context, so the alerts can be built without a
 * view.
 */
package com.lanravia.tanzashena.view.communication.like;

import android.content.Context;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.text.Text;

public class LikeDialogs {


    public static AlertDialogView.Alert duplicateAlert() {
        Context context = TanzApp.getAppContext();
        // The cast picks the Text overload of setTitle for the null argument.
        return AlertDialogView.Alert.builder().setTitle((Text) null)
                .setDescription(Text.builder().setContent(context.getString(R.string.commentLikeDuplicate)).setColor("#004968").build()).setHasCancelButton(false).build();
    }

    public static AlertDialogView.Alert failedAlert() {
        Context context = TanzApp.getAppContext();
        return AlertDialogView.Alert.builder().setTitle((Text) null)
                .setDescription(Text.builder().setContent(context.getString(R.string.commentLikeFailed)).setColor("#004968").build()).setHasCancelButton(false).build();
    }
}
