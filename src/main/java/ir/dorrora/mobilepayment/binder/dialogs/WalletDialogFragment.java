package ir.dorrora.mobilepayment.binder.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.format.DisplayUtils;
import ir.dorrora.mobilepayment.binder.views.SepButton;
import ir.dorrora.mobilepayment.binder.views.SepTextView;

/**
 * Lets the user choose card or wallet payment, showing the amount and the wallet balance in rials.
 */
public class WalletDialogFragment extends DialogFragment {

    private View rootView;
    private SepTextView amountText,
            balanceText;
    private SepButton cardButton,
            walletButton;

    /**
     * Set only through newInstance and read in B(); they are not stored in an arguments bundle.
     */
    private String amount,
            walletBalance;
    private PaymentChoiceListener listener;

    /**
     * Create an instance of WalletDialogFragment with specified parameter.
     *
     * @param amount        Amount value to show
     * @param walletBalance Wallet balance to show
     * @param l             Listener for button clicks
     * @return new instance of WalletDialogFragment
     */
    public static WalletDialogFragment newInstance(
            String amount,
            String walletBalance,
            PaymentChoiceListener l
    ) {

        WalletDialogFragment frag = new WalletDialogFragment();
        frag.walletBalance = walletBalance;
        frag.amount = amount;
        frag.listener = l;
        return frag;
    }

    /**
     * Initialize views
     */
    private void initViews() {
        amountText = (SepTextView) rootView.findViewById(R.id.tvAmount);
        balanceText = (SepTextView) rootView.findViewById(R.id.tvWalletBalance);
        cardButton = (SepButton) rootView.findViewById(R.id.zz_btn_pay_with_card);
        walletButton = (SepButton) rootView.findViewById(R.id.zz_btn_pay_with_wallet);
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally
     * tied to {@link android.app.Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();

        // String.valueOf turns a null value into the text "null" before formatting; the rial label
        // follows after one space.
        amountText.setText(
                DisplayUtils.formatAmount(String.valueOf(amount)) + " " +
                        getString(R.string.zz_sep_rial));
        balanceText.setText(
                DisplayUtils.formatAmount(String.valueOf(walletBalance)) + " " +
                        getString(R.string.zz_sep_rial));

        // Listeners are attached here rather than in initViews, so each call to B() sets them
        // again, replacing the earlier ones on the same buttons.
        cardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                dismiss();
                // The listener is notified only after dismissal, and only if one was given.
                if (listener != null) listener.onCardSelected();
            }
        });
        walletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                dismiss();
                if (listener != null) listener.onWalletSelected();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        rootView = inflater.inflate(R.layout.zz_sep_dlg_wallet, container, false);
        setRetainInstance(true);
        initViews();
        return rootView;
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
            // Full-width, content-height window; cancel and outside-touch are disabled here as
            // well as in a().
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Listener used to notify clicks.
     */
    public interface PaymentChoiceListener {

        /**
         * called when user chooses to pay with wallet.
         */
        void onWalletSelected();

        /**
         * called when user chooses to pay with card.
         */
        void onCardSelected();
    }
}
