/*
 * Runs one payment screen from start to result. On create it reads the launch bundle and sends a
 * token request. A good token response fills the card list, bank ranges, trace number, both
 * tokens, the amount and the reference number. Next it either offers a wallet-or-card choice or
 * builds the card form, starts a ten-minute countdown and sends one of three pipe-joined request
 * strings. Which one is chosen from tokenA, tokenB, the amount and the bank range of the first six
 * card digits. Every ending path builds a bundle with a 230xx code, hands it to the static
 * listener set by newIntent and finishes. The fields written by handleTokenResponse are read later
 * by routing, validation and result building, so form setup must follow a successful token
 * response.
 */
package ir.dorrora.mobilepayment.binder.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.SepPaymentService;
import ir.dorrora.mobilepayment.binder.dialogs.MessageDialogFragment;
import ir.dorrora.mobilepayment.binder.dialogs.ProgressDialogFragment;
import ir.dorrora.mobilepayment.binder.dialogs.TransactionResultDialogFragment;
import ir.dorrora.mobilepayment.binder.dialogs.WalletDialogFragment;
import ir.dorrora.mobilepayment.binder.models.BankCard;
import ir.dorrora.mobilepayment.binder.models.BankRange;
import ir.dorrora.mobilepayment.binder.network.ApiClient;
import ir.dorrora.mobilepayment.binder.network.RequestBuilder;
import ir.dorrora.mobilepayment.binder.network.ResponseParser;
import ir.dorrora.mobilepayment.binder.format.CardBankResolver;
import ir.dorrora.mobilepayment.binder.format.CardUtils;
import ir.dorrora.mobilepayment.binder.format.DisplayUtils;
import ir.dorrora.mobilepayment.binder.format.ItemFinder;
import ir.dorrora.mobilepayment.binder.format.NetworkUtils;
import ir.dorrora.mobilepayment.binder.format.AppLogger;
import ir.dorrora.mobilepayment.binder.views.PasswordMaskTransformation;
import ir.dorrora.mobilepayment.binder.views.SepAutoCompleteTextView;
import ir.dorrora.mobilepayment.binder.views.SepButton;
import ir.dorrora.mobilepayment.binder.views.SepEditText;
import ir.dorrora.mobilepayment.binder.views.SepTextView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Activity that keeps all payment state in instance fields and acts as the shared focus listener
 * for the five input fields, so that focusing a non-empty field puts the caret at the end of its
 * text.
 */
public class PurchaseActivity extends BaseActivity implements View.OnFocusChangeListener {
    
    private LinearLayout paymentPageLayout;
    private SepTextView remainedTimeView;
    private LinearLayout merchantNameLayout;
    private SepTextView merchantNameView;
    private SepTextView paymentDescView;
    private SepTextView amountView;
    private AppCompatImageView bankIconView;
    private SepAutoCompleteTextView cardNumberField;
    private SepEditText passwordField;
    private LinearLayout cvv2Container;
    private SepEditText cvv2Field;
    private LinearLayout expirationContainer;
    private SepEditText expiryMonthField;
    private SepEditText expiryYearField;
    private SepButton cancelButton;
    private SepButton sendButton;
    
    /**
     * Bundle stored under the "bundle" extra. Its "additional_data" entry is copied into every
     * result bundle, so it must be set before any result is built; onCreate calls readBundleExtra
     * before initPayment for this reason.
     */
    private Bundle launchBundle;
    private String merchantId;
    private String userMsisdn;
    private String additionalData;
    private String paymentParams;
    private String traceNumber;
    private String verifyUrl;
    private String merchantName;
    private String transactionTitle;
    /**
     * "NA" in tokenA or tokenB marks that route as unavailable. tokenA ends the request strings
     * that carry code 5 or 99, and tokenB ends the one that carries code 59 with cvv2 and expiry.
     */
    private String tokenA;
    private String tokenB;
    /**
     * Starts as "NA" so that results built before any server reply still carry a merchant
     * reference. handleTokenResponse replaces it from "rn", and handlePaymentResponse replaces it
     * from "mrn".
     */
    private String referenceNumber = "NA";
    private String walletNumber;
    
    /**
     * Written only by the two validators: either the matching saved card's id as text, or the
     * digits typed into the card field. Both request builders read it.
     */
    private String cardNumber;
    private ArrayList<BankCard> cardList = new ArrayList<>();
    /**
     * Bank ranges parsed from the token response. isWithinCardLimit and isWithinRange filter them
     * by card prefix and compare the amount with a range's min and max.
     */
    private ArrayList<BankRange> bankRanges = new ArrayList<>();
    /**
     * Parsed from the "amn" entry of the token response. The card-limit check and the initial
     * cvv2/expiry visibility both compare it with 2000000.
     */
    private long amount = 0L;
    /**
     * Stays -1 until initPayment derives it from the merchant id. It is then passed to every
     * request that RequestBuilder builds.
     */
    private int merchantTypeCode = -1;
    private ProgressDialogFragment progressDialog;
    private MessageDialogFragment messageDialog;
    /**
     * Static, so a later newIntent call replaces it for every instance. Every path that ends the
     * payment calls deliverResult on it, so the activity must be started through newIntent.
     */
    private static PaymentResultListener resultListener;
    /**
     * Read from "ldc" in the token response. When true, selecting a saved card disables the card
     * number field.
     */
    private boolean lastDigitsCheck = false;
    /**
     * Kept so that onDestroy can cancel it; otherwise onFinish could still deliver a timeout
     * result after the activity is destroyed.
     */
    private CountDownTimer countdownTimer;
    
    /**
     * Puts the caller's bundle under the "bundle" key that readBundleExtra requires. The callback
     * is kept in the static field rather than in the intent.
     */
    public static Intent newIntent(SepPaymentService context, Bundle bundle, PaymentResultListener resultListener) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("bundle", bundle);
        PurchaseActivity.resultListener = resultListener;
        return intent;
    }
    
    /**
     * Receives the single final result: a bundle with result_code, result_message, user_ref_num,
     * merchant_ref_num and additional_data.
     */
    public interface PaymentResultListener {
        void deliverResult(Bundle resultBundle);
    }
    
    /**
     * Scans the whole list, so if several cards are flagged selected the last one wins; with none
     * flagged nothing changes. The chosen card's display number is registered in CardUtils, which
     * switches both validators to sending that card's id instead of typed digits.
     */
    private void selectSavedCard() {
        int selectFlag = -1;
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i).isSelected()) {
                selectFlag = i;
            }
        }
        if (selectFlag != -1) {
            if (lastDigitsCheck) {
                cardNumberField.setEnabled(false);
            }
            String savedCard = cardList.get(selectFlag).getDisplayNumber();
            CardUtils.setCardNumber(savedCard);
            // The card watcher is already attached when this runs (setupFields adds it before
            // setupSavedCards). This setText therefore runs afterTextChanged, and if six or more
            // characters remain after dashes are removed, it also runs onCardNumberChanged with
            // the first six.
            cardNumberField.setText(savedCard);
            // A four-character expiry is split year first, then month. For example "0312" gives
            // year "03" and month "12". Any other length clears both fields instead of leaving
            // values from an earlier card.
            if (cardList.get(selectFlag).getExpiryDate().length() == 4) {
                String yearCard = cardList.get(selectFlag).getExpiryDate().substring(0, 2);
                String monthCard = cardList.get(selectFlag).getExpiryDate().substring(2, 4);
                expiryYearField.setText(yearCard);
                expiryMonthField.setText(monthCard);
            } else {
                expiryYearField.setText("");
                expiryMonthField.setText("");
            }
            bankIconView.setImageResource(CardUtils.getBankIcon(CardUtils.getCardNumber()));
            bankIconView.setVisibility(View.VISIBLE);
            cardNumberField.clearFocus();
        }
    }
    
    private void showMerchantInfo() {
        merchantNameView.setText(merchantName);
        paymentDescView.setText(transactionTitle);
        // The amount is turned to text, passed through DisplayUtils.formatAmount and followed by
        // the rial string resource, the same layout the receipt dialogs use.
        String amountText = DisplayUtils.formatAmount(String.valueOf(amount)) + " " + getString(R.string.zz_sep_rial);
        amountView.setText(amountText);
    }
    
    /**
     * Attaches one watcher that, after each edit, updates the bank icon, passes the six-digit
     * prefix to onCardNumberChanged and rewrites the text into dash-separated groups of four.
     */
    private void addCardNumberWatcher() {
        cardNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Accepts text that is already grouped: up to four digits, one or more "dddd-"
                // groups, or repeated "dddd-" groups each followed by up to four digits. For
                // example "1234-5678-9" matches, but "12345" does not and is rewritten.
                Pattern cardPattern = Pattern.compile("([0-9]{0,4})|([0-9]{4}-)+|([0-9]{4}-[0-9]{0,4})+");
                String cardText = stripDashes(s.toString());
                // Bank icon lookup and routing both need at least six digits. A zero resource id
                // means no known bank and hides the icon without removing its space.
                if (cardText.length() >= 6) {
                    int bankResId = CardUtils.getBankIcon(cardText);
                    if (bankResId != 0) {
                        bankIconView.setVisibility(View.VISIBLE);
                        bankIconView.setImageResource(bankResId);
                    } else {
                        bankIconView.setVisibility(View.INVISIBLE);
                    }
                    // Runs on every edit that leaves six or more digits, so the cvv2 and expiry
                    // containers and the limit warning follow each change of the prefix.
                    onCardNumberChanged(cardText.substring(0, 6));
                } else {
                    bankIconView.setVisibility(View.INVISIBLE);
                }
                // Only non-empty text that fails the pattern is rewritten. For example "12345"
                // becomes "1234-5", with the caret placed after the last character.
                if (s.length() > 0 && !cardPattern.matcher(s).matches()) {
                    String input = cardText;
                    String num = insertDashes(input);
                    // The watcher is removed while its own setText runs, so the rewrite does not
                    // call afterTextChanged again, and then it is attached again for later typing.
                    cardNumberField.removeTextChangedListener(this);
                    cardNumberField.setText(num);
                    cardNumberField.setSelection(num.length());
                    cardNumberField.addTextChangedListener(this);
                }
            }
            
            private String stripDashes(CharSequence source) {
                return source.toString().replaceAll("-", "");
            }
            
            // Groups the digits in blocks of four separated by dashes.
            private String insertDashes(CharSequence source) {
                // Empty input returns early, because the charAt call after the loop needs at least
                // one character.
                if (source.length() == 0) {
                    return "";
                }
                String input = "";
                int j = 0;
                int i = 0;
                // The loop stops one character short and the last character is added after it, so
                // no dash ever trails the text. For example "12345678" gives a dash after the
                // fourth digit and ends as "1234-5678".
                for (i = 0; i < source.length() - 1; i++) {
                    input += source.charAt(i);
                    j++;
                    if (j == 4) {
                        j = 0;
                        input += "-";
                    }
                }
                input += source.charAt(i);
                return input;
            }
        });
    }
    
    private void maskSecretFields() {
        // Both the password and cvv2 fields get a PasswordMaskTransformation for what they show;
        // the real text, read by the validators and request builders, is not changed.
        passwordField.setTransformationMethod(new PasswordMaskTransformation());
        cvv2Field.setTransformationMethod(new PasswordMaskTransformation());
    }
    
    private void bindButtons() {
        // Tapping the merchant name opens verifyUrl in a browser only when it parses and has an
        // https scheme and a host with the configured ending. Every other case shows the
        // not-verified dialog, which ends the payment with 23001.
        merchantNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean toAsk = false;
                // An empty value, and the literal text "null", skip the parse and go straight to
                // the warning.
                if (!TextUtils.isEmpty(verifyUrl) && !verifyUrl.equals("null")) {
                    try {
                        URI uri = new URI(verifyUrl);
                        // A URI without a scheme or host, such as a relative path, is not opened.
                        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
                            toAsk = false;
                        } else {
                            toAsk = (uri.getScheme().equals("https") && uri.getHost().endsWith("gateway.example"));
                        }
                    } catch (URISyntaxException e) {
                        // a malformed address counts as unverified
                    } catch (Throwable e) {
                        // Any other failure shows the warning and is then thrown again to the
                        // click handler's caller.
                        showMerchantNotVerified();
                        throw e;
                    }
                    if (toAsk) {
                        try {
                            // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task. If no
                            // activity can handle the intent, ActivityNotFoundException falls
                            // through to the warning below.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(verifyUrl));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Returning here is what keeps a successful launch from also showing
                            // the warning.
                            return;
                        } catch (ActivityNotFoundException e) {
                            // no browser available, fall back to the warning
                        }
                    }
                }
                showMerchantNotVerified();
            }
        });
        // The send button and the password or expiry-year Done action both go through
        // submitPayment, so validation and routing are the same either way.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPayment();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling delivers 23003 and finishes at once without a confirmation dialog;
                // onBackPressed reaches the same code through performClick.
                cancelPayment();
            }
        });
    }
    
    private void startCountdown() {
        // Runs 600000 ms in 1000 ms steps. At 125000 ms left a tick shows 2 minutes and 5 seconds.
        // At the end it delivers 23005 with the current reference number and finishes.
        countdownTimer = new CountDownTimer(600000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minutes = millisUntilFinished / 60000;
                long seconds = millisUntilFinished % 60000 / 1000;
                remainedTimeView.setText(getString(R.string.zz_sep_time_remain, String.valueOf(minutes), String.valueOf(seconds)));
                // Each tick enables the send button again, so a disabled button becomes usable
                // within a second while the countdown runs.
                sendButton.setEnabled(true);
            }
            
            @Override
            public void onFinish() {
                Bundle bundle = buildResultBundle("23005", "payment countdown timer finished", "NA", referenceNumber);
                resultListener.deliverResult(bundle);
                finish();
            }
        }.start();
    }
    
    /**
     * Reads the text shown in the card field, which may be a saved card's display number. It
     * returns at most six characters with dashes removed: "6037-99" gives "603799", and "1234" is
     * returned whole as "1234".
     */
    private String getCardDigits() {
        String cardText = cardNumberField.getText().toString();
        if (TextUtils.isEmpty(cardText)) {
            return "";
        }
        if (cardText.length() < 6) {
            return cardText.replace("-", "");
        }
        return cardText.replace("-", "").substring(0, 6);
    }
    
    /**
     * Checks run in this order: connectivity, empty card, the tokenA route, the tokenB route, and
     * the card-limit message. A card that passes both routes goes through the tokenA route because
     * it is tested first.
     */
    private void submitPayment() {
        String message;
        if (!NetworkUtils.isConnected(this)) {
            message = getString(R.string.zz_sep_no_conn);
        } else {
            // With no card text, one validator runs only to mark empty fields and move focus; its
            // result is not used and nothing is sent. When the cvv2 and expiry containers differ
            // in visibility, neither validator runs.
            if (TextUtils.isEmpty(getCardDigits())) {
                if (cvv2Container.getVisibility() == View.VISIBLE && expirationContainer.getVisibility() == View.VISIBLE) {
                    validateFullForm();
                    return;
                }
                if (cvv2Container.getVisibility() == View.GONE && expirationContainer.getVisibility() == View.GONE) {
                    validateCardAndPassword();
                }
                return;
            }
            // The tokenA route needs a type-5 range that allows the amount, or no such range with
            // the amount at or below 2000000, and tokenA must not be "NA". It sends card number
            // and password only.
            if (isWithinCardLimit(getCardDigits()) && !tokenA.equals("NA")) {
                if (validateCardAndPassword()) {
                    DisplayUtils.hideKeyboard(PurchaseActivity.this, passwordField);
                    sendCardPayment();
                }
                return;
            }
            // The tokenB route needs the type-59 range check to pass and tokenB must not be "NA".
            // The full form, including cvv2 and expiry, must validate first.
            if (isWithinRange(getCardDigits()) && !tokenB.equals("NA")) {
                if (validateFullForm()) {
                    DisplayUtils.hideKeyboard(PurchaseActivity.this, expiryYearField);
                    sendCvvPayment();
                }
                return;
            }
            // Reached when a range check passes but its token is "NA". It returns without any
            // message or request.
            if (isWithinCardLimit(getCardDigits()) || isWithinRange(getCardDigits())) {
                return;
            }
            DisplayUtils.hideKeyboard(PurchaseActivity.this, cardNumberField);
            // Neither check accepts the amount for this prefix, so the dialog names the bank from
            // CardBankResolver for the first six digits.
            message = buildCardLimitMessage(CardBankResolver.getBankName(this, getCardDigits()));
        }
        showMessageDialog(message, false, null);
    }
    
    /**
     * Sends the code-5 request. A server reply goes to handlePaymentResponse as a card payment. A
     * network error or an exception thrown while building or sending shows the generic message,
     * and confirming it delivers 23006 and finishes.
     */
    private void sendCardPayment() {
        try {
            showProgressDialog();
            String cardInfo = buildCardRequest();
            JSONObject request = RequestBuilder.buildPaymentRequest(merchantId, userMsisdn, merchantTypeCode, cardInfo);
            ApiClient.getInstance().sendPayment(request, new ApiClient.ResponseCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    handlePaymentResponse(response, false);
                }
                
                @Override
                public void onError(final String errorMessage) {
                    MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
                        @Override
                        public void onConfirmed() {
                            // errorMessage is final so that the inner listener can pass the
                            // network error text on as the result message.
                            Bundle bundle = buildResultBundle("23006", errorMessage, "NA", referenceNumber);
                            resultListener.deliverResult(bundle);
                            finish();
                        }
                    };
                    showMessageDialog(getString(R.string.zz_sep_msg_1001), true, listener);
                }
            });
        } catch (Exception e) {
            MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
                @Override
                public void onConfirmed() {
                    Bundle bundle = buildResultBundle("23006", "Exception in Payment MPG", "NA", referenceNumber);
                    resultListener.deliverResult(bundle);
                    finish();
                }
            };
            showMessageDialog(getString(R.string.zz_sep_msg_1001), true, listener);
        }
    }
    
    private String buildCardRequest() {
        try {
            // Pipe-joined fields in this order: the first segment of paymentParams (for "A|B" that
            // is "A"), trace number, card number or saved card id, password, code 5, "NA" in the
            // two positions the code-59 request uses for cvv2 and expiry, reference number and
            // tokenA.
            String cardInfoToSend = (paymentParams.split("\\|")[0]) + "|" + traceNumber + "|" + cardNumber + "|" + passwordField.getText().toString() + "|5|NA|NA|" + referenceNumber + "|" + tokenA;
            return cardInfoToSend;
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            // Any exception, such as paymentParams being null, is logged, and the string "NA" is
            // returned to the caller in place of the request.
            return "NA";
        }
    }
    
    private String buildVerificationRequest() {
        try {
            // Same layout as the code-5 request, but with "NA" for card and password and code 99,
            // still ending with tokenA. Only the wallet path uses it.
            String verifyToSend = (paymentParams.split("\\|")[0]) + "|" + traceNumber + "|NA|NA|99|NA|NA|" + referenceNumber + "|" + tokenA;
            return verifyToSend;
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            return "NA";
        }
    }
    
    /**
     * Sends the code-59 request. Network errors are handled as in sendCardPayment (23006 after a
     * dialog), but an exception thrown here delivers 23007 at once without a dialog.
     */
    private void sendCvvPayment() {
        try {
            showProgressDialog();
            String cvvInfoToSend = buildCvvRequest();
            JSONObject request = RequestBuilder.buildPaymentRequest(merchantId, userMsisdn, merchantTypeCode, cvvInfoToSend);
            ApiClient.getInstance().sendPayment(request, new ApiClient.ResponseCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    handlePaymentResponse(response, false);
                }
                
                @Override
                public void onError(final String errorMessage) {
                    MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
                        @Override
                        public void onConfirmed() {
                            Bundle bundle = buildResultBundle("23006", errorMessage, "NA", referenceNumber);
                            resultListener.deliverResult(bundle);
                            finish();
                        }
                    };
                    showMessageDialog(getString(R.string.zz_sep_msg_1001), true, listener);
                }
            });
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            Bundle bundle = buildResultBundle("23007", "unknown error", "NA", referenceNumber);
            resultListener.deliverResult(bundle);
            finish();
        }
    }
    
    private String buildCvvRequest() {
        try {
            String mpgInfo = paymentParams.split("\\|")[0];
            String trace = traceNumber;
            String cardInfo = cardNumber;
            String pin2 = passwordField.getText().toString();
            String cvv = cvv2Field.getText().toString();
            // Expiry is sent year first, then month. For example year "03" and month "12" give
            // "0312", the same order selectSavedCard splits saved expiry strings in.
            String expireDate = expiryYearField.getText().toString() + expiryMonthField.getText().toString();
            // Same field order as the code-5 request, but with code 59, the real cvv2 and expiry,
            // and tokenB instead of tokenA.
            String cvvInfo = mpgInfo + "|" + trace + "|" + cardInfo + "|" + pin2 + "|59|" + cvv + "|" + expireDate + "|" + referenceNumber + "|" + tokenB;
            return cvvInfo;
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            return "NA";
        }
    }
    
    private void showMerchantNotVerified() {
        // Password and cvv2 are cleared before the dialog opens. Confirming it delivers 23001 with
        // the current reference number and finishes.
        passwordField.setText("");
        cvv2Field.setText("");
        MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
            @Override
            public void onConfirmed() {
                Bundle bundle = buildResultBundle("23001", "merchant cannot be verified", "NA", referenceNumber);
                resultListener.deliverResult(bundle);
                finish();
            }
        };
        showMessageDialog(getString(R.string.zz_merchant_not_verified), true, listener);
    }
    
    // Returns true when the card, password, cvv2 and expiry fields are all valid.
    private boolean validateFullForm() {
        // Reset errors.
        cardNumberField.setError(null);
        // Clearing every error first means only the first failing field below ends up marked.
        passwordField.setError(null);
        cvv2Field.setError(null);
        expiryMonthField.setError(null);
        expiryYearField.setError(null);
        // A number registered in CardUtils means saved-card mode: the matching card's id is sent
        // and the 16-digit check below is skipped. Otherwise only the digits of the typed text are
        // kept.
        if (CardUtils.getCardNumber().length() > 0) {
            cardNumber = "" + CardUtils.findMatchingCard(cardList, CardUtils.getCardNumber()).getCardId();
        } else {
            cardNumber = DisplayUtils.extractDigits(cardNumberField.getText().toString());
        }
        String password = passwordField.getText().toString();
        String cvv2 = cvv2Field.getText().toString();
        String expYear = expiryYearField.getText().toString();
        String expMonth = expiryMonthField.getText().toString();
        boolean cancel = false;
        View focusView = null;
        // Only the first failing check counts. For example 15 typed digits fail on the card, and a
        // 4-character password fails the five-character minimum. Cvv2, month and year are only
        // checked for being non-empty.
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumberField.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = cardNumberField;
            cancel = true;
        } else if (cardNumber.length() < 16 && CardUtils.getCardNumber().length() == 0) {
            cardNumberField.setError(getString(R.string.zz_sep_err_card_digits));
            focusView = cardNumberField;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = passwordField;
            cancel = true;
        } else if (password.length() < 5) {
            passwordField.setError(getString(R.string.zz_sep_err_psw));
            focusView = passwordField;
            cancel = true;
        } else if (TextUtils.isEmpty(cvv2)) {
            cvv2Field.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = cvv2Field;
            cancel = true;
        } else if (TextUtils.isEmpty(expMonth)) {
            expiryMonthField.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = expiryMonthField;
            cancel = true;
        } else if (TextUtils.isEmpty(expYear)) {
            expiryYearField.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = expiryYearField;
            cancel = true;
        }
        // Every branch that sets cancel also sets focusView, so focusView is never null here.
        if (cancel) {
            focusView.requestFocus();
        }
        return !cancel;
    }
    
    // Returns true when the card and password fields are valid.
    private boolean validateCardAndPassword() {
        // Reset errors.
        cardNumberField.setError(null);
        passwordField.setError(null);
        // Uses the same card-source rule and the same first four checks as validateFullForm, and
        // stops after the password because cvv2 and expiry are not part of the code-5 request.
        if (CardUtils.getCardNumber().length() > 0) {
            cardNumber = "" + CardUtils.findMatchingCard(cardList, CardUtils.getCardNumber()).getCardId();
        } else {
            cardNumber = DisplayUtils.extractDigits(cardNumberField.getText().toString());
        }
        String password = passwordField.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(cardNumber)) {
            cardNumberField.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = cardNumberField;
            cancel = true;
        } else if (cardNumber.length() < 16 && CardUtils.getCardNumber().length() == 0) {
            cardNumberField.setError(getString(R.string.zz_sep_err_card_digits));
            focusView = cardNumberField;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.zz_sep_err_field_empty));
            focusView = passwordField;
            cancel = true;
        } else if (password.length() < 5) {
            passwordField.setError(getString(R.string.zz_sep_err_psw));
            focusView = passwordField;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        }
        return !cancel;
    }
    
    private void cancelPayment() {
        // The user-cancel result carries code 23003 with the current reference number and "NA" as
        // user reference.
        Bundle bundle = buildResultBundle("23003", "user canceled the payment", "NA", referenceNumber);
        resultListener.deliverResult(bundle);
        finish();
    }
    
    private void showProgressDialog() {
        // The new fragment is kept in progressDialog so that response handlers and
        // showMessageDialog can close it through dismissDialogFragment.
        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.zz_prg_processing));
        progressDialog.show(getSupportFragmentManager(), "sep");
    }
    
    /**
     * Used when the token request fails at the network level. Both references are "NA", because no
     * reference number has been received yet.
     */
    private Bundle buildTokenFailBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("result_code", "23009");
        bundle.putString("result_message", "token response parse failed");
        bundle.putString("user_ref_num", "NA");
        bundle.putString("merchant_ref_num", "NA");
        bundle.putString("additional_data", launchBundle.getString("additional_data"));
        return bundle;
    }
    
    /**
     * Back is routed through the cancel button. Its click listener is set only in bindButtons
     * during form setup, so before that, back has no effect.
     */
    @Override
    public void onBackPressed() {
        cancelButton.performClick();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zz_sep_act_purch);
        bindViews();
        readBundleExtra(getIntent());
        initPayment();
    }
    
    @Override
    public void onDestroy() {
        // The timer exists only after setupUi, so it may still be null if the activity closes
        // during the token or wallet phase.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
    
    /**
     * Every result-building path except the token-fail and payment-error helpers uses this.
     * additional_data always comes from the launch bundle.
     */
    private Bundle buildResultBundle(String resultCode, String resultMessage, String userReferenceNumber, String merchantReferenceNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("result_code", resultCode);
        bundle.putString("result_message", resultMessage);
        bundle.putString("user_ref_num", userReferenceNumber);
        bundle.putString("merchant_ref_num", merchantReferenceNumber);
        bundle.putString("additional_data", launchBundle.getString("additional_data"));
        return bundle;
    }
    
    /**
     * Moves the caret to the end of non-empty text in whichever field gains focus. Losing focus,
     * or focusing an empty field, changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof SepAutoCompleteTextView && hasFocus) {
            if (!TextUtils.isEmpty(((SepAutoCompleteTextView) v).getText().toString())) {
                cardNumberField.setSelection(cardNumberField.getText().length());
            }
        } else if (v instanceof SepEditText && hasFocus) {
            SepEditText editText = (SepEditText) v;
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                editText.setSelection(editText.getText().length());
            }
        }
    }
    
    /**
     * Does nothing for a null fragment or one whose dialog is not showing, then pops back stack
     * entries one at a time while the loop runs.
     */
    private void dismissDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.dismiss();
        }
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }
    
    /**
     * Makes the group visible and fully opaque and gives it the fall-down layout animation, which
     * plays when the children are next laid out.
     */
    private void animateIn(ViewGroup viewGroup) {
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        viewGroup.setAlpha(1.0f);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(PurchaseActivity.this, R.anim.layout_anim_fall_down);
        viewGroup.setLayoutAnimation(controller);
    }
    
    /**
     * Decides which fields show for a six-digit prefix. If tokenB is "NA", cvv2 and expiry are
     * hidden. With tokenB only, they are shown. With both tokens, a prefix that neither range
     * check accepts raises the limit warning; if the code-5 check fails but the code-59 check
     * passes they are shown; and if the code-5 check passes they are hidden.
     */
    private void onCardNumberChanged(String cardNumber2) {
        if (!tokenB.equals("NA")) {
            if (tokenA.equals("NA")) {
                cvv2Container.setVisibility(View.VISIBLE);
                expirationContainer.setVisibility(View.VISIBLE);
                setupCardEditorActions();
                return;
            }
            // both tokens exist
            if (!isWithinCardLimit(cardNumber2) && !isWithinRange(cardNumber2) && (messageDialog == null || !messageDialog.isActionInProgress())) {
                // getCardLabel returns a string resource id, which getString turns into the label
                // placed in the message.
                int cardflag = CardUtils.getCardLabel(cardNumber2);
                MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
                    @Override
                    public void onConfirmed() {
                        cardNumberField.setText("");
                        cardNumberField.requestFocus();
                        CardUtils.setCardNumber("");
                        expiryMonthField.setText("");
                        expiryYearField.setText("");
                    }
                };
                showMessageDialog(buildCardLimitMessage(getString(cardflag)), false, listener);
            }
            // With both tokens, when the code-5 check fails the method returns here whether or not
            // cvv2 is shown, so the card-only editor actions are not applied.
            if (!isWithinCardLimit(cardNumber2)) {
                if (isWithinRange(cardNumber2)) {
                    cvv2Container.setVisibility(View.VISIBLE);
                    expirationContainer.setVisibility(View.VISIBLE);
                    setupCardEditorActions();
                }
                return;
            }
        }
        // Reached when tokenB is "NA", or when both tokens exist and the code-5 check passes. The
        // fields the code-59 request needs are hidden and the card-only IME chain is set.
        cvv2Container.setVisibility(View.GONE);
        expirationContainer.setVisibility(View.GONE);
        bindViewsForCard();
    }
    
    /**
     * Builds the card receipt, masking the typed number or the saved card's display number,
     * whichever is in use. Any exception is only logged, leaving no receipt and no result
     * delivered.
     */
    private void showSuccessDialog(final String resultCode, final String resultMessage, final String userReferenceNumber) {
        try {
            String cardToUse;
            String cardFlag;
            if (CardUtils.getCardNumber().length() == 0) {
                cardToUse = CardUtils.maskCardNumber(cardNumber);
                cardFlag = getString(CardUtils.getCardLabel(cardNumber));
            } else {
                cardToUse = CardUtils.maskCardNumber(CardUtils.getCardNumber());
                cardFlag = getString(CardUtils.getCardLabel(CardUtils.getCardNumber()));
            }
            Date date = new Date();
            String merchantTitle = CardUtils.getMerchantName(this, merchantName, true);
            // Fills the zz_sep_trx_ok string with merchant id, masked card, card label, merchant
            // reference, user reference and the current time.
            String txMessage = getString(R.string.zz_sep_trx_ok, "" + merchantId, cardToUse, cardFlag, referenceNumber, userReferenceNumber, DisplayUtils.formatDateTime(date, true));
            String amountText = getString(R.string.zz_sep_amount_title) + " : " + DisplayUtils.formatAmount("" + amount) + " " + getString(R.string.zz_sep_rial);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = buildResultBundle(resultCode, resultMessage, userReferenceNumber, referenceNumber);
                    resultListener.deliverResult(bundle);
                    finish();
                }
            };
            TransactionResultDialogFragment receiptDialogFragment = TransactionResultDialogFragment.newInstance(merchantTitle, txMessage, amountText, clickListener, true);
            // The response may arrive after the activity state has been saved, and
            // commitAllowingStateLoss adds the fragment even then instead of throwing
            // IllegalStateException.
            getSupportFragmentManager().beginTransaction().add(receiptDialogFragment, receiptDialogFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
        }
    }
    
    /**
     * Closes any progress or earlier message dialog first, so at most one message dialog is
     * tracked. The wrapper closes this dialog before running the caller's listener, and a null
     * listener just closes it.
     */
    private void showMessageDialog(String message, boolean forceFinish, final MessageDialogFragment.ActionListener listener) {
        dismissDialogFragment(progressDialog);
        dismissDialogFragment(messageDialog);
        MessageDialogFragment.ActionListener dialogListener = new MessageDialogFragment.ActionListener() {
            @Override
            public void onConfirmed() {
                dismissDialogFragment(messageDialog);
                if (listener != null) {
                    listener.onConfirmed();
                }
            }
        };
        messageDialog = MessageDialogFragment.newInstance(message, forceFinish, dialogListener);
        getSupportFragmentManager().beginTransaction().add(messageDialog, messageDialog.getClass().getCanonicalName()).commitAllowingStateLoss();
    }
    
    /**
     * An "sm" value that isSdkVersionSupported rejects gives the update warning (23004). Otherwise
     * rc "243" gives the security halt (23002), "244" gives 23010 and finishes, "0" with a non-"0"
     * app id loads payment data, "0" with app id "0" gives 23009, and any other rc gives 23009.
     */
    private void handleTokenResponse(JSONObject response) {
        try {
            String message;
            boolean forceFinish;
            MessageDialogFragment.ActionListener listener;
            if (RequestBuilder.isSdkVersionSupported(response.getString("sm"))) {
                // 243 marks an insecure device
                if (!response.getString("rc").equals("243")) {
                    if (response.getString("rc").equals("244")) {
                        AppLogger.log("244");
                        AppLogger.log(response.toString());
                        Bundle bundle = buildResultBundle("23010", "verification needed but not implemented", "NA", "NA");
                        resultListener.deliverResult(bundle);
                    } else if (response.getString("rc").equals("0")) {
                        // A missing key or an unparsable number anywhere in this block throws, and
                        // the catch below turns that into 23009 with the exception's message.
                        String appId = response.getJSONObject("ard").getString("r");
                        if (!appId.equals("0")) {
                            CardUtils.saveSdkAppId(Long.parseLong(appId));
                            JSONObject responseData = response.getJSONObject("rd");
                            cardList = ResponseParser.parseCards(responseData.getString("pl"));
                            bankRanges = ResponseParser.parseBankRanges(responseData.getString("bl"));
                            traceNumber = responseData.getString("t");
                            verifyUrl = responseData.getString("vu");
                            merchantName = responseData.getString("mn");
                            tokenA = responseData.getString("ta");
                            tokenB = responseData.getString("tb");
                            amount = Long.parseLong(responseData.getString("amn"));
                            transactionTitle = responseData.getString("ttl");
                            referenceNumber = responseData.getString("rn");
                            walletNumber = responseData.getString("wb");
                            lastDigitsCheck = responseData.getBoolean("ldc");
                            // A wallet number made only of digits opens the wallet-or-card choice.
                            // Otherwise the card form is set up after the short delay.
                            if (isNumeric(walletNumber)) {
                                showVerificationDialog();
                                return;
                            }
                            scheduleUiSetup();
                            return;
                        }
                        AppLogger.log("internal error : rc is 0 and appId is : " + appId);
                        AppLogger.log(response.toString());
                        Bundle bundle = buildResultBundle("23009", "token response inconsistent appId state", "NA", referenceNumber);
                        resultListener.deliverResult(bundle);
                    } else {
                        AppLogger.log("token response parse failed");
                        AppLogger.log(response.toString());
                        Bundle bundle = buildResultBundle("23009", "token response parse failed", "NA", referenceNumber);
                        resultListener.deliverResult(bundle);
                    }
                    // Shared by the 244, inconsistent app id and unknown rc paths; each has
                    // already delivered its result.
                    finish();
                    return;
                }
                message = getString(R.string.zz_sep_security_halt);
                // For the security halt, forceFinish is false, and the payment still ends with
                // 23002 only when the dialog is confirmed.
                forceFinish = false;
                listener = new MessageDialogFragment.ActionListener() {
                    @Override
                    public void onConfirmed() {
                        Bundle bundle = buildResultBundle("23002", "environment is vulnerable", "NA", "NA");
                        resultListener.deliverResult(bundle);
                        finish();
                    }
                };
            } else {
                message = getString(R.string.zz_sep_warn_upd);
                forceFinish = true;
                listener = new MessageDialogFragment.ActionListener() {
                    @Override
                    public void onConfirmed() {
                        Bundle bundle = buildResultBundle("23004", "app needs to be updater with the new version of sdk", "NA", referenceNumber);
                        resultListener.deliverResult(bundle);
                        finish();
                    }
                };
            }
            showMessageDialog(message, forceFinish, listener);
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            Bundle bundle = buildResultBundle("23009", e.getLocalizedMessage(), "NA", referenceNumber);
            resultListener.deliverResult(bundle);
            finish();
        }
    }
    
    /**
     * isVerified is true only for the wallet path. rc and ds are read first, so a reply without
     * them ends with 23008. referenceNumber is replaced from "mrn" before any dialog, so every
     * later result carries the server reference.
     */
    private void handlePaymentResponse(JSONObject response, boolean isVerified) {
        try {
            String userReferenceNumber;
            String resultCode = response.getString("rc");
            String resultMessage = response.getString("ds");
            if (RequestBuilder.isSdkVersionSupported(response.getString("sm"))) {
                JSONObject responseData = response.getJSONObject("rd");
                userReferenceNumber = responseData.getString("urn");
                referenceNumber = response.getJSONObject("rd").getString("mrn");
                // rc "0" opens the wallet or card receipt. Any other code opens the failure
                // receipt with the server's description, and an empty user reference is replaced
                // by "NA".
                if (resultCode.equals("0")) {
                    if (isVerified) {
                        showReceiptDialog(resultCode, resultMessage, userReferenceNumber);
                    } else {
                        showSuccessDialog(resultCode, resultMessage, userReferenceNumber);
                    }
                } else {
                    if (TextUtils.isEmpty(userReferenceNumber)) {
                        userReferenceNumber = "NA";
                    }
                    showFailureDialog(resultCode, resultMessage, userReferenceNumber);
                }
            } else {
                // A reply whose "sm" is rejected shows the same update warning as the token path
                // and ends with 23004.
                showUpdateWarning(response.getString("sm"));
            }
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            Bundle bundle = buildResultBundle("23008", e.getLocalizedMessage(), "NA", referenceNumber);
            resultListener.deliverResult(bundle);
            finish();
        }
    }
    
    /**
     * Wallet receipt. Its body is built inline from fixed label literals joined with CRLF:
     * merchant id, the user msisdn, merchant reference, user reference and time. Exceptions are
     * only logged.
     */
    private void showReceiptDialog(final String resultCode, final String resultMessage, final String userReferenceNumber) {
        try {
            Date date = new Date();
            String merchantTitle = CardUtils.getMerchantName(this, merchantName, true);
            String txMessage = "\u06a9\u062f \u067e\u0630\u06cc\u0631\u0646\u062f\u0647 : " + merchantId
                    + "\r\n" + "\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647 \u0627\u0632 \u06a9\u06cc\u0641 \u067e\u0648\u0644 : " + userMsisdn
                    + "\r\n" + "\u0634\u0645\u0627\u0631\u0647 \u0645\u0631\u062c\u0639 : " + referenceNumber
                    + "\r\n" + "\u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc : " + userReferenceNumber
                    + "\r\n" + "\u0632\u0645\u0627\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634 :" + DisplayUtils.formatDateTime(date, true)
                    + "\r\n";
            String amountText = getString(R.string.zz_sep_amount_title) + " : " + DisplayUtils.formatAmount("" + amount) + " " + getString(R.string.zz_sep_rial);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = buildResultBundle(resultCode, resultMessage, userReferenceNumber, referenceNumber);
                    resultListener.deliverResult(bundle);
                    finish();
                }
            };
            TransactionResultDialogFragment receiptDialogFragment = TransactionResultDialogFragment.newInstance(merchantTitle, txMessage, amountText, clickListener, true);
            getSupportFragmentManager().beginTransaction().add(receiptDialogFragment, receiptDialogFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
        }
    }
    
    /**
     * Any amount above 2000000 fails. At or below it, the check passes unless a type-5 range
     * exists for the prefix and the amount falls outside its min and max. For example 1500000
     * against a range of 1000 to 1000000 fails, while no ranges or no matching range passes.
     */
    private boolean isWithinCardLimit(String cardDigits) {
        if (amount <= 2000000L) {
            if (bankRanges != null && bankRanges.size() != 0) {
                ArrayList<BankRange> filteredList = ItemFinder.filterItemsByName(cardDigits, bankRanges);
                // the amount must fall inside the matching range
                if (filteredList != null && filteredList.size() != 0) {
                    BankRange range = ItemFinder.findItemType5(filteredList);
                    if (range != null) {
                        if (amount > range.getMaxAmount() || amount < range.getMinAmount()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
    
    private void readBundleExtra(Intent intent) {
        // The launch bundle must come under the "bundle" key that newIntent uses. Otherwise the
        // problem is logged and finish is called.
        if (intent != null && intent.getExtras().containsKey("bundle")) {
            launchBundle = intent.getBundleExtra("bundle");
        } else {
            AppLogger.log("cannot init process because bundle is not ok");
            finish();
        }
    }
    
    /**
     * Failure receipt: the last argument false selects the failure style, and the server's
     * description is shown as the body. Confirming it delivers the server's rc and description.
     */
    private void showFailureDialog(final String resultCode, final String resultMessage, final String userReferenceNumber) {
        dismissDialogFragment(progressDialog);
        String merchantTitle = CardUtils.getMerchantName(this, merchantName, true);
        String amountText = getString(R.string.zz_sep_amount_title) + " : " + DisplayUtils.formatAmount("" + amount) + " " + getString(R.string.zz_sep_rial);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = buildResultBundle(resultCode, resultMessage, userReferenceNumber, referenceNumber);
                resultListener.deliverResult(bundle);
                finish();
            }
        };
        TransactionResultDialogFragment receiptDialogFragment = TransactionResultDialogFragment.newInstance(merchantTitle, resultMessage, amountText, clickListener, false);
        getSupportFragmentManager().beginTransaction().add(receiptDialogFragment, receiptDialogFragment.getClass().getCanonicalName()).commitAllowingStateLoss();
    }
    
    /**
     * Same filtering as isWithinCardLimit but with the type-59 range and no 2000000 cap. No
     * ranges, no match or no type-59 range all pass.
     */
    private boolean isWithinRange(String cardDigits) {
        if (bankRanges != null && bankRanges.size() != 0) {
            ArrayList<BankRange> filteredList = ItemFinder.filterItemsByName(cardDigits, bankRanges);
            if (filteredList != null && filteredList.size() != 0) {
                BankRange range = ItemFinder.findItemType59(filteredList);
                if (range != null) {
                    if (amount > range.getMaxAmount() || amount < range.getMinAmount()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Shows the update message with forceFinish true, and confirming it delivers 23004 with the
     * current reference number.
     */
    private void showUpdateWarning(String sm) {
        MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
            @Override
            public void onConfirmed() {
                Bundle bundle = buildResultBundle("23004", "app needs to be updater with the new version of sdk", "NA", referenceNumber);
                resultListener.deliverResult(bundle);
                finish();
            }
        };
        showMessageDialog(getString(R.string.zz_sep_warn_upd), true, listener);
    }
    
    
    /**
     * True only for a non-empty, all-digit value: "12345" passes, while "" and "NA" fail. This is
     * what decides whether the wallet choice is offered.
     */
    private boolean isNumeric(String walletDigits) {
        return !TextUtils.isEmpty(walletDigits) && TextUtils.isDigitsOnly(walletDigits);
    }
    
    /**
     * Puts the given card label or bank name between two fixed message literals, giving the text
     * used by both card-limit dialogs.
     */
    private String buildCardLimitMessage(String cardFlag) {
        return "\u0645\u0628\u0644\u063a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0634\u0645\u0627 \u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc  "
                + cardFlag
                + " \u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.\r\n \u0644\u0637\u0641\u0627 \u0627\u0632 \u06a9\u0627\u0631\u062a \u062f\u06cc\u06af\u0631\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f.";
    }
    
    /**
     * Result used only by the wallet path's errors: code 23011, "NA" as user reference, and the
     * given merchant reference.
     */
    private Bundle buildPaymentErrorBundle(String referenceNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("result_code", "23011");
        bundle.putString("result_message", "payment response parse failed");
        bundle.putString("user_ref_num", "NA");
        bundle.putString("merchant_ref_num", referenceNumber);
        bundle.putString("additional_data", launchBundle.getString("additional_data"));
        return bundle;
    }
    
    
    /**
     * Must run after readBundleExtra, because it reads four launch values from launchBundle.
     * merchant_id must parse as an int to get merchantTypeCode. Both token callbacks close the
     * progress dialog before anything else.
     */
    private void initPayment() {
        showProgressDialog();
        merchantId = launchBundle.getString("merchant_id");
        userMsisdn = launchBundle.getString("user_msisdn");
        additionalData = launchBundle.getString("additional_data");
        paymentParams = launchBundle.getString("payment_params");
        merchantTypeCode = RequestBuilder.getMerchantType(Integer.parseInt(merchantId));
        JSONObject request = RequestBuilder.buildTokenRequest(merchantId, userMsisdn, merchantTypeCode, additionalData, paymentParams);
        ApiClient.getInstance().requestToken(request, new ApiClient.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                dismissDialogFragment(progressDialog);
                handleTokenResponse(response);
            }
            
            @Override
            public void onError(String errorMessage) {
                dismissDialogFragment(progressDialog);
                // A network-level token failure ends at once with 23009 from buildTokenFailBundle,
                // without any dialog.
                Bundle bundle = buildTokenFailBundle();
                resultListener.deliverResult(bundle);
                finish();
            }
        });
    }
    
    /**
     * Closes the progress and message dialogs, then offers wallet or card. Wallet sends the
     * code-99 request at once; card goes on to the normal delayed form setup.
     */
    private void showVerificationDialog() {
        dismissDialogFragment(progressDialog);
        dismissDialogFragment(messageDialog);
        WalletDialogFragment dialog = WalletDialogFragment.newInstance(String.valueOf(amount), walletNumber, new WalletDialogFragment.PaymentChoiceListener() {
            @Override
            public void onWalletSelected() {
                sendVerifiedPayment();
            }
            
            @Override
            public void onCardSelected() {
                scheduleUiSetup();
            }
        });
        getSupportFragmentManager().beginTransaction().add(dialog, dialog.getClass().getCanonicalName()).commitAllowingStateLoss();
    }
    
    /**
     * Replies go to handlePaymentResponse with isVerified true, so success shows the wallet
     * receipt. Network errors (after a dialog) and exceptions (at once) both end with 23011.
     */
    private void sendVerifiedPayment() {
        try {
            showProgressDialog();
            String verifyInfoToSend = buildVerificationRequest();
            JSONObject request = RequestBuilder.buildPaymentRequest(merchantId, userMsisdn, merchantTypeCode, verifyInfoToSend);
            ApiClient.getInstance().sendPayment(request, new ApiClient.ResponseCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    handlePaymentResponse(response, true);
                }
                
                @Override
                public void onError(String errorMessage) {
                    MessageDialogFragment.ActionListener listener = new MessageDialogFragment.ActionListener() {
                        @Override
                        public void onConfirmed() {
                            Bundle bundle = buildPaymentErrorBundle(referenceNumber);
                            resultListener.deliverResult(bundle);
                            finish();
                        }
                    };
                    showMessageDialog(getString(R.string.zz_sep_msg_1001), true, listener);
                }
            });
        } catch (Exception e) {
            AppLogger.log(e.getLocalizedMessage());
            Bundle bundle = buildPaymentErrorBundle(referenceNumber);
            resultListener.deliverResult(bundle);
            finish();
        }
    }
    
    private void scheduleUiSetup() {
        // Posting to the main looper runs the dismissal and view setup on the UI thread after 500
        // ms, whichever thread called this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialogFragment(progressDialog);
                setupUi();
            }
        }, 500L);
    }
    
    /**
     * Order of steps: show the page, attach focus handling, set the first cvv2/expiry visibility,
     * fill and wire the fields, then start the countdown, whose ticks enable the send button.
     */
    private void setupUi() {
        animateLayout();
        bindFocusListeners();
        updateCvvVisibility();
        setupFields();
        startCountdown();
    }
    
    private void animateLayout() {
        animateIn(paymentPageLayout);
    }
    
    private void updateCvvVisibility() {
        // Initial visibility only: hidden when tokenB is "NA", or when tokenA exists and the
        // amount is at most 2000000; shown otherwise. For example both tokens with 2500000 shows
        // them. Each card prefix later decides again in onCardNumberChanged.
        if (tokenB.equals("NA") || (!tokenA.equals("NA") && amount <= 2000000L)) {
            cvv2Container.setVisibility(View.GONE);
            expirationContainer.setVisibility(View.GONE);
        } else {
            cvv2Container.setVisibility(View.VISIBLE);
            expirationContainer.setVisibility(View.VISIBLE);
        }
    }
    
    private void bindViews() {
        // Each cast must match the view type in zz_sep_act_purch, or a ClassCastException is
        // thrown from onCreate.
        paymentPageLayout = (LinearLayout) findViewById(R.id.linearPaymentPage);
        remainedTimeView = (SepTextView) findViewById(R.id.tv_remained_time);
        merchantNameLayout = (LinearLayout) findViewById(R.id.linearMerchantName);
        merchantNameView = (SepTextView) findViewById(R.id.tvMerchantName);
        paymentDescView = (SepTextView) findViewById(R.id.tvPaymentDesc);
        AppCompatImageView verifiedMerchantView = (AppCompatImageView) findViewById(R.id.imgVerifiedMerchant);
        amountView = (SepTextView) findViewById(R.id.tvAmount);
        
        bankIconView = (AppCompatImageView) findViewById(R.id.card_bank_icon);
        cardNumberField = (SepAutoCompleteTextView) findViewById(R.id.card_number_field);
        passwordField = (SepEditText) findViewById(R.id.password_field);
        cvv2Container = (LinearLayout) findViewById(R.id.cvv2_container);
        cvv2Field = (SepEditText) findViewById(R.id.cvv2_field);
        expirationContainer = (LinearLayout) findViewById(R.id.expiration_date_container);
        expiryMonthField = (SepEditText) findViewById(R.id.expiration_date_month_field);
        expiryYearField = (SepEditText) findViewById(R.id.expiration_date_year_field);
        cancelButton = (SepButton) findViewById(R.id.cancel_payment_button);
        sendButton = (SepButton) findViewById(R.id.send_card_data_button);
    }
    
    
    private void bindFocusListeners() {
        // The same listener object (this activity) serves all five fields; onFocusChange tells
        // them apart by view type.
        cardNumberField.setOnFocusChangeListener(this);
        passwordField.setOnFocusChangeListener(this);
        cvv2Field.setOnFocusChangeListener(this);
        expiryMonthField.setOnFocusChangeListener(this);
        expiryYearField.setOnFocusChangeListener(this);
    }
    
    private void setupFields() {
        // The watcher must be attached before setupSavedCards, so that filling in a saved card
        // also runs prefix routing.
        showMerchantInfo();
        addCardNumberWatcher();
        maskSecretFields();
        bindButtons();
        setupSavedCards();
    }
    
    private void bindViewsForCard() {
        // IME chain for the code-5 form: Next moves on from the card field, and Done on the
        // password hides the keyboard and submits.
        cardNumberField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cardNumberField.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        
        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordField.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    DisplayUtils.hideKeyboard(PurchaseActivity.this, passwordField);
                    submitPayment();
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * IME chain for the code-59 form: password, cvv2, month and year each move focus with Next,
     * and Done on the year submits without hiding the keyboard first.
     */
    private void setupCardEditorActions() {
        
        cardNumberField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cardNumberField.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        
        passwordField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordField.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    cvv2Field.requestFocus();
                    return true;
                }
                return false;
            }
        });
        
        cvv2Field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cvv2Field.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        cvv2Field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    expiryMonthField.requestFocus();
                    return true;
                }
                return false;
            }
        });
        
        expiryMonthField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        expiryMonthField.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        expiryMonthField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    expiryYearField.requestFocus();
                    return true;
                }
                return false;
            }
        });
        
        expiryYearField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        expiryYearField.setImeActionLabel("Done", EditorInfo.IME_ACTION_DONE);
        expiryYearField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitPayment();
                    return true;
                }
                return false;
            }
        });
    }
    
    private void setupSavedCards() {
        // Card suggestions are wired only when saved cards exist. selectSavedCard runs either way
        // and does nothing when no card is flagged selected.
        if (cardList != null && cardList.size() != 0) {
            CardUtils.setupCardInput(PurchaseActivity.this, cardList, "", cardNumberField, expiryYearField, expiryMonthField, bankIconView, passwordField);
        }
        selectSavedCard();
    }
}
