/*
 * Shows a modal message that cannot be cancelled and has one action button. The message text and a
 * fatal flag travel in the argument bundle, while the listener is kept in a field. onCreateView
 * inflates the layout and calls initViews, which fills in the text, chooses the button label and
 * wires the click. actionInProgress is true from view creation until the button is pressed or the
 * dialog is dismissed, and callers read it through isActionInProgress.
 */
package ir.dorrora.mobilepayment.binder.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.views.SepTextView;

public class MessageDialogFragment extends DialogFragment {

    private SepTextView messageText,
            actionButton;
    private ActionListener listener;
    private View rootView;
    private boolean actionInProgress = false;

    /**
     * Create a new instance of MessageDialogFragment.
     *
     * @param message Text to be shown for the message
     * @param fatal   True for "abort payment" button text, false for "confirm" button text.
     * @param l       ActionListener to register for action button click.
     * @return new MessageDialogFragment instance
     */
    public static MessageDialogFragment newInstance(String message, boolean fatal, ActionListener l) {
        MessageDialogFragment frag = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("is_fatal", fatal);
        frag.setArguments(args);

        // An arbitrary listener object cannot go into the Bundle, so it is held in a field. After
        // the fragment is recreated without this factory it is null, which the click handler
        // checks.
        frag.listener = l;

        return frag;
    }

    /**
     * Initialize views and listeners
     */
    private void initViews() {
        // Marks the dialog as open and waiting for the user's action.
        actionInProgress = true;
        messageText = (SepTextView) rootView.findViewById(R.id.tvDesc);
        actionButton = (SepTextView) rootView.findViewById(R.id.btnAction);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and fragment are dismissed and the flag cleared before the listener
                // runs, so the callback never sees this dialog as still active.
                getDialog().dismiss();
                dismiss();
                actionInProgress = false;
                if (listener != null)
                    listener.onConfirmed();
            }
        });

        Bundle b = getArguments();
        if (b != null && b.containsKey("message")) {
            messageText.setText(b.getString("message"));
        }
        if (b != null && b.containsKey("is_fatal")) {
            // A fatal flag of true gives the abort-payment label and false gives the confirm
            // label. Without the key the layout's own button text stays.
            actionButton.setText(getString(
                    b.getBoolean("is_fatal") ?
                            R.string.zz_abort_payment :
                            R.string.zz_sep_confirm)
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, which is why it precedes
        // inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        rootView = inflater.inflate(R.layout.zz_sep_dlg_general_msg, container, false);
        // Retaining the instance keeps the listener field across configuration changes.
        setRetainInstance(true);
        initViews();
        return rootView;
    }

    public boolean isActionInProgress() {
        return actionInProgress;
    }

    /**
     * stylize dialog window
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Applied in onStart because the dialog window exists by then. The dialog spans the
            // full width and takes only the height its content needs.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, including one started by the fragment manager, resets the flag.
        actionInProgress = false;
    }

    /**
     * Listener to be used to notify action button clicks.
     */
    public interface ActionListener {

        /**
         * Notifies after action button clicks.
         */
        void onConfirmed();
    }

}
