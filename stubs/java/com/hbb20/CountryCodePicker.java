// Stand-in for hbb20's CountryCodePicker (served only for AndroidX): a plain view showing the
// selected country's code, with the members Coffin calls. Number checks are libphonenumber's; a
// click opens a plain list of countries.
package com.hbb20;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {

    public enum AutoDetectionPref { SIM_ONLY, NETWORK_ONLY, LOCALE_ONLY, NETWORK_SIM }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    public interface DialogEventsListener {
        void onCcpDialogOpen(Dialog dialog);

        void onCcpDialogDismiss(DialogInterface dialogInterface);

        void onCcpDialogCancel(DialogInterface dialogInterface);
    }

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private String nameCode = "US";
    private final List<String> excluded = new ArrayList<>();
    private EditText carrierNumberEditText;
    private OnCountryChangeListener countryChangeListener;
    private DialogEventsListener dialogEventsListener;
    private boolean clickable = true;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        showCode();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) showDialog();
            }
        });
    }

    private void showCode() {
        setText("+" + getSelectedCountryCode());
    }

    private void showDialog() {
        final List<String> regions = new ArrayList<>(util.getSupportedRegions());
        regions.removeAll(excluded);
        Collections.sort(regions);
        String[] items = new String[regions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = regions.get(i) + " +" + util.getCountryCodeForRegion(regions.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        setCountryForNameCode(regions.get(which));
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialogEventsListener != null) dialogEventsListener.onCcpDialogDismiss(d);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dialogEventsListener != null) dialogEventsListener.onCcpDialogCancel(d);
            }
        });
        dialog.show();
        if (dialogEventsListener != null) dialogEventsListener.onCcpDialogOpen(dialog);
    }

    public void setDefaultCountryUsingNameCode(String code) {
        nameCode = code.toUpperCase(Locale.US);
        showCode();
    }

    public void setExcludedCountries(String codes) {
        excluded.clear();
        for (String c : codes.split(",")) excluded.add(c.trim().toUpperCase(Locale.US));
    }

    public void setCountryAutoDetectionPref(AutoDetectionPref pref) {
    }

    /** Takes the country of the network, else of the SIM; keeps the default when neither is known. */
    public void setAutoDetectedCountry(boolean loadDefaultWhenFails) {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        if ((iso == null || iso.isEmpty()) && tm != null) iso = tm.getSimCountryIso();
        if (iso != null && !iso.isEmpty() && !excluded.contains(iso.toUpperCase(Locale.US))) {
            setCountryForNameCode(iso);
        }
    }

    public void setCcpClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    public void setDialogEventsListener(DialogEventsListener listener) {
        dialogEventsListener = listener;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        countryChangeListener = listener;
    }

    public void setCountryForNameCode(String code) {
        if (code == null) return;
        nameCode = code.toUpperCase(Locale.US);
        showCode();
        if (countryChangeListener != null) countryChangeListener.onCountrySelected();
    }

    public String getSelectedCountryNameCode() {
        return nameCode;
    }

    public int getSelectedCountryCodeAsInt() {
        return util.getCountryCodeForRegion(nameCode);
    }

    public String getSelectedCountryCode() {
        return String.valueOf(getSelectedCountryCodeAsInt());
    }

    private String carrierNumber() {
        String s = carrierNumberEditText == null ? "" : carrierNumberEditText.getText().toString();
        s = s.replaceAll("[^0-9]", "");
        return s.startsWith("0") ? s.substring(1) : s;
    }

    /** Country code and carrier number, digits only. */
    public String getFullNumber() {
        return getSelectedCountryCode() + carrierNumber();
    }

    /** Splits a full number into the country and the carrier number. */
    public void setFullNumber(String fullNumber) {
        try {
            String digits = fullNumber.replaceAll("[^0-9]", "");
            Phonenumber.PhoneNumber number = util.parse("+" + digits, null);
            String region = util.getRegionCodeForNumber(number);
            if (region != null) setCountryForNameCode(region);
            if (carrierNumberEditText != null) {
                carrierNumberEditText.setText(util.getNationalSignificantNumber(number));
            }
        } catch (NumberParseException e) {
            if (carrierNumberEditText != null) carrierNumberEditText.setText(fullNumber);
        }
    }

    public boolean isValidFullNumber() {
        try {
            return util.isValidNumber(util.parse(carrierNumber(), nameCode));
        } catch (NumberParseException e) {
            return false;
        }
    }
}
