/*
 * Shows the outcome of a transaction with the merchant name, amount and body text, and offers an
 * ignore button and a return-to-merchant button. The values from newInstance live in fields and
 * are kept across configuration changes because the factory retains the instance. On success, a
 * 20-second CountDownTimer refreshes a countdown label every second and then clicks the return
 * button itself. Both buttons and onDestroyView cancel the timer so it cannot fire after the
 * dialog has gone.
 */
package ir.dorrora.mobilepayment.binder.dialogs;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.views.SepTextView;

public class TransactionResultDialogFragment extends DialogFragment {


    /**
     * The empty defaults mean a fragment created without the factory shows blank text rather than
     * failing on null.
     */
    private String
            bodyText = "",
            merchantName = "",
            amountText = "";

    private Button returnButton;
    private TextView countdownText;
    private View rootView;
    private View.OnClickListener returnListener;
    private boolean isSuccess;
    private CountDownTimer countDownTimer;


    /**
     * Create an instance of TransactionResultDialogFragment with specified parameter.
     *
     * @param merchantName       name of merchant to show
     * @param bodyText           result text
     * @param amountText         amount text
     * @param returnOnClickLIstener listener for "Return to Merchat" button click.
     * @param isSuccess          determines if transaction is a successful one.
     * @return new instance of TransactionResultDialogFragment
     */
    public static TransactionResultDialogFragment newInstance(
            String merchantName,
            String bodyText,
            String amountText,
            View.OnClickListener returnOnClickLIstener,
            boolean isSuccess) {

        TransactionResultDialogFragment frag = new TransactionResultDialogFragment();
        // These values are not in the argument bundle, so only the retained instance carries them
        // through a configuration change.
        frag.merchantName = merchantName;
        frag.bodyText = bodyText;
        frag.amountText = amountText;
        frag.returnListener = returnOnClickLIstener;
        frag.isSuccess = isSuccess;
        // Set in the factory so the instance is retained from the first time it is shown.
        frag.setRetainInstance(true);
        return frag;
    }

    /**
     * Initialize views and assign listeners
     */
    private void initViews() {
        countdownText = (TextView) rootView.findViewById(R.id.ads_txt);
        TextView merchant_details = (TextView) rootView.findViewById(R.id.merchant_details);
        TextView transaction_status = (TextView) rootView.findViewById(R.id.transaction_status);
        TextView amount_details = (TextView) rootView.findViewById(R.id.amount_details);
        SepTextView psp_name = (SepTextView) rootView.findViewById(R.id.psp_name);
        TextView body_txt = (TextView) rootView.findViewById(R.id.body_txt);

        merchant_details.setText(merchantName);
        amount_details.setText(amountText);
        // The provider label is fixed text rather than a value passed in.
        psp_name.setText("شرکت نمونه   00000 - 000");
        body_txt.setText(bodyText);

        Button ignoreButton = (Button) rootView.findViewById(R.id.dialog_ignore_button);
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops a pending finish from calling performClick on the return
                // button after a manual dismiss.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                dismiss();
            }
        });
        returnButton = (Button) rootView.findViewById(R.id.dialog_return_merchat_app_button);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null)
                    countDownTimer.cancel();
                // The dialog is dismissed before the caller's listener runs, so the callback never
                // sees this dialog on screen.
                dismiss();
                if (returnListener != null)
                    returnListener.onClick(v);
            }
        });
        if (isSuccess) {
            countdownText.setVisibility(View.VISIBLE);
            // This label stands only until the timer's first tick overwrites it with the remaining
            // seconds.
            countdownText.setText("تراکنش موفق");
            transaction_status.setVisibility(View.VISIBLE);
            transaction_status.setText(R.string.zz_sep_title_trx_ok);
            returnButton.setText(R.string.zz_sep_return_callback);

            countdownText.setVisibility(View.VISIBLE);

            // automatically returns to the merchant after 20 seconds
            countDownTimer = new CountDownTimer(20000, 1000) {

                public void onFinish() {
                    // performClick follows the same path as a manual tap: it cancels the timer,
                    // dismisses the dialog and invokes the return listener.
                    returnButton.performClick();
                }

                public void onTick(long millisUntilFinished) {
                    long minutes = millisUntilFinished / 60000;
                    // With 12999 ms left, 12999 % 60000 = 12999, and dividing by 1000 gives 12.
                    // The total stays under a minute, so the seconds value carries the whole
                    // count.
                    long seconds = (millisUntilFinished % 60000) / 1000;
                    countdownText.setText(seconds + " ثانیه");
                }
            };
            countDownTimer.start();
        } else {
            // A failed transaction starts no timer, so nothing returns to the merchant
            // automatically and the countdown label keeps its layout state.
            transaction_status.setVisibility(View.VISIBLE);
            transaction_status.setText(R.string.zz_sep_title_trx_nok);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        rootView = inflater.inflate(R.layout.zz_sep_dlg_trx_result, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer from updating a discarded view or clicking a stale button once this view
        // is torn down.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Clearing the dismiss message stops the retained dialog's teardown during a configuration
        // change from also dismissing the fragment.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
