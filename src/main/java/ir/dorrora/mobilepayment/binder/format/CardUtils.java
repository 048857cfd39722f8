/*
 * Static helpers that turn card numbers into display data and wire up the card-number field of a
 * payment form. Prefix lookups map the first digits of a number to a bank logo or label resource.
 * Masking keeps the first six and last four characters around six asterisks, and findMatchingCard
 * uses that same shape to map a masked number back to a stored card. One static cardNumber is
 * shared by setupCardInput's listeners and its callers: it holds the issuer or picked number, and
 * its length decides whether a touch clears the field. init must run before the preference
 * methods, which use the prefs and editor it creates.
 */
package ir.dorrora.mobilepayment.binder.format;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import ir.dorrora.mobilepayment.binder.models.BankCard;
import ir.dorrora.mobilepayment.binder.pan.PanAdapter;
import ir.dorrora.mobilepayment.binder.views.SepAutoCompleteTextView;
import ir.dorrora.mobilepayment.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CardUtils {
    /**
     * Both stay null until init runs, so saveSdkAppId and getSdkAppId throw NullPointerException
     * if called earlier.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    private static int limit = 200;
    /**
     * Starts empty. It holds either the unmasked issuer number or the 16-character masked form of
     * a picked card, and a touch on the field resets it to empty.
     */
    private static String cardNumber = "";
    /**
     * keyFileName and sdkAppIdLimit stay at null and 0 until init assigns them.
     */
    private static String keyFileName;
    public static int sdkAppIdLimit;

    // Maps the card's BIN prefix to the bank logo; 0 when the bank is unknown.
    public static int getBankIcon(String cardNumber) {
        // Prefixes are tested top to bottom and the first match returns, and several prefixes
        // share one logo. Only the first six characters are read, so a masked number such as
        // 123456******3456 resolves the same as the full number.
        if ((cardNumber.startsWith("603799")))
            return R.drawable.zz_bank_ic_melli;
        else if (cardNumber.startsWith("589210"))
            return R.drawable.zz_bank_ic_sepah;
        else if (cardNumber.startsWith("207177"))
            return R.drawable.zz_bank_ic_tose_saderat;
        else if (cardNumber.startsWith("627381"))
            return R.drawable.zz_bank_ic_ansar;
        else if (cardNumber.startsWith("639217"))
            return R.drawable.zz_bank_ic_keshavarzi;
        else if (cardNumber.startsWith("627648"))
            return R.drawable.zz_bank_ic_tose_saderat;
        else if (cardNumber.startsWith("603770"))
            return R.drawable.zz_bank_ic_keshavarzi;
        else if (cardNumber.startsWith("628023"))
            return R.drawable.zz_bank_ic_maskan;
        else if (cardNumber.startsWith("502908"))
            return R.drawable.zz_bank_ic_tosee;
        else if (cardNumber.startsWith("627412"))
            return R.drawable.zz_bank_ic_eghtesad_novin;
        else if (cardNumber.startsWith("622106"))
            return R.drawable.zz_bank_ic_parsian;
        else if (cardNumber.startsWith("502229"))
            return R.drawable.zz_bank_ic_pasargad;
        else if (cardNumber.startsWith("627488"))
            return R.drawable.zz_bank_ic_kar_afarin;
        else if (cardNumber.startsWith("621986"))
            return R.drawable.zz_bank_ic_saman;
        else if (cardNumber.startsWith("639346"))
            return R.drawable.zz_bank_ic_sina;
        else if (cardNumber.startsWith("639607"))
            return R.drawable.zz_bank_ic_sarmaye;
        else if (cardNumber.startsWith("636214"))
            return R.drawable.zz_bank_ic_ayande;
        else if (cardNumber.startsWith("603769"))
            return R.drawable.zz_bank_ic_saderat;
        else if (cardNumber.startsWith("610433"))
            return R.drawable.zz_bank_ic_mellat;
        else if (cardNumber.startsWith("589463"))
            return R.drawable.zz_bank_ic_refah;
        else if (cardNumber.startsWith("636214"))
            return R.drawable.zz_bank_ic_ayande;
        else if (cardNumber.startsWith("627353"))
            return R.drawable.zz_bank_ic_tejarat;
        else if (cardNumber.startsWith("585983"))
            return R.drawable.zz_bank_ic_tejarat;
        else if (cardNumber.startsWith("502806"))
            return R.drawable.zz_bank_ic_shahr;
        else if (cardNumber.startsWith("502938"))
            return R.drawable.zz_bank_ic_dey;
        else if (cardNumber.startsWith("504172"))
            return R.drawable.zz_bank_ic_resalat;
        else if (cardNumber.startsWith("504706"))
            return R.drawable.zz_bank_ic_shahr;
        else if (cardNumber.startsWith("505416"))
            return R.drawable.zz_bank_ic_gardeshgari;
        else if (cardNumber.startsWith("505785"))
            return R.drawable.zz_bank_ic_iranzamin;
        else if (cardNumber.startsWith("505801"))
            return R.drawable.zz_bank_ic_kosar;
        else if (cardNumber.startsWith("505809"))
            return R.drawable.zz_bank_ic_khavarmiyane;
        else if (cardNumber.startsWith("585947"))
            return R.drawable.zz_bank_ic_khavarmiyane;
        else if (cardNumber.startsWith("627648"))
            return R.drawable.zz_bank_ic_tose_saderat;
        else if (cardNumber.startsWith("627760"))
            return R.drawable.zz_bank_ic_post_bank;
        else if (cardNumber.startsWith("627961"))
            return R.drawable.zz_bank_ic_sanat_madan;
        else if (cardNumber.startsWith("636949"))
            return R.drawable.zz_bank_ic_hekmat_iraniyan;
        else if (cardNumber.startsWith("639194"))
            return R.drawable.zz_bank_ic_parsian;
        else if (cardNumber.startsWith("639347"))
            return R.drawable.zz_bank_ic_pasargad;
        else if (cardNumber.startsWith("639370"))
            return R.drawable.zz_bank_ic_kar_afarin;
        else if (cardNumber.startsWith("639599"))
            return R.drawable.zz_bank_ic_ghavamin;
        else if (cardNumber.startsWith("628157"))
            return R.drawable.zz_bank_ic_tosee;
        else if (cardNumber.startsWith("606256"))
            return R.drawable.zz_bank_ic_asgariye;
        return 0;
    }

    /**
     * The verbose flag is not read; the merchant name is substituted into a formatted string
     * resource.
     */
    public static String getMerchantName(Context context, String merchantName, boolean verbose) {
        return context.getString(R.string.zz_sep_merchant_name, merchantName);
    }

    public static String getKeyFileName() {
        return keyFileName;
    }

    public static void setLimit(int limit) {
        CardUtils.limit = limit;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getSdkAppId already sees the new value. It reuses the single editor created in
     * init.
     */
    public static void saveSdkAppId(long sdkAppId) {
        prefsEditor.putLong("sdk_app_id", sdkAppId);
        prefsEditor.apply();
    }

    public static void init(Context context) {
        // MODE_PRIVATE limits the file to this app. The editor is created once here and reused by
        // saveSdkAppId.
        prefs = context.getSharedPreferences("ir.mpg.android", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
        keyFileName = "key.pfx";
        sdkAppIdLimit = 30;
    }

    /**
     * Either fills the field from issuerPAN or lets the user pick a saved card from the drop-down.
     * In both cases the number is shown masked with its bank logo, and a pick also pre-fills
     * expiry month and year. Afterwards, a touch on the field while the stored number has 16 or
     * more characters wipes it so a new number can be typed. When nextView is not null, it
     * receives focus after a pick.
     */
    public static void setupCardInput(final Context context,
                                      final ArrayList<BankCard> bankCards,
                                      String issuerPAN,
                                      final SepAutoCompleteTextView panInput,
                                      final EditText panMonth,
                                      final EditText panYear,
                                      final AppCompatImageView panIcon,
                                      final View nextView) {
        // Clears any number left from an earlier form, so the touch listeners start in the
        // nothing-selected state.
        CardUtils.setCardNumber("");

        // The list order must match bankCards. onItemClick reads the expiry from the card in
        // bankCards whose number was picked.
        String[] pans = new String[bankCards.size()];

        for (int i = 0; i < bankCards.size(); i++) {
            pans[i] = bankCards.get(i).getNumber();
        }
        PanAdapter panAdapter = new PanAdapter(context, pans);

        // TextUtils.isEmpty is true for both null and empty strings, so either one goes to the
        // else branch and no mask is attempted.
        if (!TextUtils.isEmpty(issuerPAN)) {
            // The issuer number is stored unmasked here, while a picked card is stored masked;
            // both forms reach the 16-character threshold.
            CardUtils.setCardNumber(issuerPAN);
            // A touch clears the field only while a full-length number is held. Returning false
            // lets the view still handle the touch itself, for focus and cursor placement.
            panInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (CardUtils.getCardNumber().length() >= 16) {
                        panInput.setText("");
                        CardUtils.setCardNumber("");
                        panIcon.setVisibility(View.INVISIBLE);
                        panInput.updateClearIcon();
                    }
                    return false;
                }
            });
            // issuerPAN needs at least six characters or substring throws. For 1234567890123456
            // this gives 123456******3456, which is also 16 characters long.
            String maskedPan = issuerPAN.substring(0, 6) + "******" + issuerPAN.substring((issuerPAN.length() - 4), issuerPAN.length());
            panInput.setText(maskedPan);
            panIcon.setImageResource(getBankIcon(issuerPAN));
            panIcon.setVisibility(View.VISIBLE);
        } else {
            panInput.setText(issuerPAN);
        }
        panInput.setAdapter(panAdapter);
        panInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, not from bankCards, so it is the string
                // actually shown at that position.
                String pan = (String) parent.getItemAtPosition(position);

                String maskedPan = pan.substring(0, 6) + "******" + pan.substring((pan.length() - 4), pan.length());
                // Storing the masked form keeps the length at 16, which arms the clear-on-touch
                // check in the listener below.
                CardUtils.setCardNumber(maskedPan);
                panInput.setText(maskedPan);
                // A view holds one touch listener, so this replaces the one set for an issuer
                // number. This version also clears the expiry fields and hides the icon with GONE
                // rather than INVISIBLE, so the icon no longer takes layout space.
                panInput.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (CardUtils.getCardNumber().length() >= 16) {
                            panInput.setText("");
                            panMonth.setText("");
                            panYear.setText("");
                            CardUtils.setCardNumber("");
                            panIcon.setVisibility(View.GONE);
                            panInput.updateClearIcon();
                        }
                        return false;
                    }
                });
                String month = "";
                String year = "";
                // The entry at position is only a fallback. The loop prefers the card whose number
                // equals the picked string, so the expiry belongs to the chosen number even if
                // adapter positions differ from bankCards.
                BankCard card = bankCards.get(position);
                for (BankCard c : bankCards) {
                    if (c.getNumber().equals(pan)) {
                        card = c;
                        break;
                    }
                }
                // Expiry is read as four characters, month then year: 1234 gives month 12 and year
                // 34. Any other length leaves both fields empty.
                if (card.getExpiry().length() == 4) {
                    month = card.getExpiry().substring(0, 2);
                    year = card.getExpiry().substring(2, 4);
                    panMonth.setText(month);
                } else {
                    panMonth.setText("");
                }
                panYear.setText(year);
                // The lookup uses the masked number, which still begins with the six prefix
                // digits.
                panIcon.setImageResource(getBankIcon(CardUtils.getCardNumber()));
                panIcon.setVisibility(View.VISIBLE);

                // Focus is given to the next view first, so it has a target when panInput releases
                // focus.
                if (nextView != null) {
                    nextView.requestFocus();
                }
                panInput.clearFocus();
            }
        });
    }

    public static void setVerbose(boolean verbose) {
    }

    public static String getSepAddress(Context context) {
        return context.getString(R.string.zz_sep_seppay_addr_alt);
    }

    public static void setCardNumber(String cardNumber) {
        CardUtils.cardNumber = cardNumber;
    }

    // 16 random bytes whose start is overwritten with a time-derived text.
    public static byte[] makeNonce() {
        SecureRandom rand = new SecureRandom();
        byte[] bytes = new byte[16];
        rand.nextBytes(bytes);
        Calendar calendar = Calendar.getInstance();

        // %2d pads milliseconds only below 10 (5 becomes " 5"), while 100 to 999 take three
        // digits. %3d pads seconds (0 to 59) to three characters.
        String milliseconds =
                String.format(Locale.US, "%2d", calendar
                        .get(Calendar.MILLISECOND));
        String seconds =
                String.format(Locale.US, "%3d", calendar.get(Calendar.SECOND));

        // After these two lines, seconds holds seconds, milliseconds, seconds. For second 7 and
        // millisecond 123 it is "  7123  7".
        milliseconds += seconds;

        seconds += milliseconds;

        // The text is only ASCII digits and spaces, so it encodes to 8 or 9 bytes. The copy
        // overwrites that many leading bytes, and the rest of the 16 stay random.
        byte[] timeBytes = seconds.getBytes();
        System.arraycopy(timeBytes, 0, bytes, 0, timeBytes.length);
        return bytes;
    }

    public static String getCardNumber() {
        return cardNumber;
    }

    /**
     * Needs at least six characters. A 16-digit number keeps 6 + 4 digits and comes out 16
     * characters long, like the masks in setupCardInput.
     */
    public static String maskCardNumber(String cardNumber) {
        return cardNumber.substring(0, 6) + "******" + cardNumber.substring((cardNumber.length() - 4), cardNumber.length());
    }

    public static long getSdkAppId() {
        // Returns 0 when nothing has been saved.
        return prefs.getLong("sdk_app_id", 0);
    }

    /**
     * Prefixes are tested in order and the first match wins, and some prefixes share one label.
     * Unknown prefixes get the DEFAULT string rather than 0 as in getBankIcon.
     */
    public static int getCardLabel(String cardNumber) {
        if ((cardNumber.startsWith("603799")))
            return R.string.zz_sep_card_603799;
        else if (cardNumber.startsWith("589210"))
            return R.string.zz_sep_card_589210;
        else if (cardNumber.startsWith("627648"))
            return R.string.zz_sep_card_627648;
        else if (cardNumber.startsWith("207177"))
            return R.string.zz_sep_card_207177;
        else if (cardNumber.startsWith("627381"))
            return R.string.zz_sep_card_627381;
        else if (cardNumber.startsWith("639217"))
            return R.string.zz_sep_card_639217;
        else if (cardNumber.startsWith("603770"))
            return R.string.zz_sep_card_603770;
        else if (cardNumber.startsWith("628023"))
            return R.string.zz_sep_card_628023;
        else if (cardNumber.startsWith("502908"))
            return R.string.zz_sep_card_502908;
        else if (cardNumber.startsWith("627412"))
            return R.string.zz_sep_card_627412;
        else if (cardNumber.startsWith("622106"))
            return R.string.zz_sep_card_622106;
        else if (cardNumber.startsWith("639347"))
            return R.string.zz_sep_card_639347;
        else if (cardNumber.startsWith("627488"))
            return R.string.zz_sep_card_627488;
        else if (cardNumber.startsWith("621986"))
            return R.string.zz_sep_card_621986;
        else if (cardNumber.startsWith("639346"))
            return R.string.zz_sep_card_639346;
        else if (cardNumber.startsWith("639607"))
            return R.string.zz_sep_card_639607;
        else if (cardNumber.startsWith("636214"))
            return R.string.zz_sep_card_636214;
        else if (cardNumber.startsWith("603769"))
            return R.string.zz_sep_card_603769;
        else if (cardNumber.startsWith("610433"))
            return R.string.zz_sep_card_610433;
        else if (cardNumber.startsWith("589463"))
            return R.string.zz_sep_card_589463;
        else if (cardNumber.startsWith("636214"))
            return R.string.zz_sep_card_636214;
        else if (cardNumber.startsWith("627353"))
            return R.string.zz_sep_card_627353;
        else if (cardNumber.startsWith("585983"))
            return R.string.zz_sep_card_627353;
        else if (cardNumber.startsWith("983254"))
            return R.string.zz_sep_card_983254;
        else if (cardNumber.startsWith("502806"))
            return R.string.zz_sep_card_502806;
        else if (cardNumber.startsWith("502938"))
            return R.string.zz_sep_card_502938;
        else if (cardNumber.startsWith("504172"))
            return R.string.zz_sep_card_504172;
        else if (cardNumber.startsWith("504706"))
            return R.string.zz_sep_card_504706;
        else if (cardNumber.startsWith("505416"))
            return R.string.zz_sep_card_505416;
        else if (cardNumber.startsWith("505785"))
            return R.string.zz_sep_card_505785;
        else if (cardNumber.startsWith("505801"))
            return R.string.zz_sep_card_505801;
        else if (cardNumber.startsWith("505809"))
            return R.string.zz_sep_card_505809;
        else if (cardNumber.startsWith("585947"))
            return R.string.zz_sep_card_585947;
        else if (cardNumber.startsWith("606373"))
            return R.string.zz_sep_card_606373;
        else if (cardNumber.startsWith("627648"))
            return R.string.zz_sep_card_627648;
        else if (cardNumber.startsWith("627760"))
            return R.string.zz_sep_card_627760;
        else if (cardNumber.startsWith("627961"))
            return R.string.zz_sep_card_627961;
        else if (cardNumber.startsWith("636949"))
            return R.string.zz_sep_card_636949;
        else if (cardNumber.startsWith("639194"))
            return R.string.zz_sep_card_639194;
        else if (cardNumber.startsWith("639347"))
            return R.string.zz_sep_card_639347;
        else if (cardNumber.startsWith("639370"))
            return R.string.zz_sep_card_639370;
        else if (cardNumber.startsWith("639599"))
            return R.string.zz_sep_card_639599;
        else if (cardNumber.startsWith("502229"))
            return R.string.zz_sep_card_502229;
        else if (cardNumber.startsWith("628157"))
            return R.string.zz_sep_card_628157;
        else if (cardNumber.startsWith("606256"))
            return R.string.zz_sep_card_606256;
        return R.string.zz_sep_card_DEFAULT;
    }

    /**
     * Compares only the first six and last four characters, so the masked 123456******3456 finds
     * the stored 1234567890123456. Returns the first such card, or null if none matches. number
     * must have at least six characters.
     */
    public static BankCard findMatchingCard(ArrayList<BankCard> bankCards, String number) {
        String firstSix = number.substring(0, 6);
        String lastFour = number.substring(number.length() - 4, number.length());

        for (int i = 0; i < bankCards.size(); i++) {
            if ((bankCards.get(i).getNumber().startsWith(firstSix) &&
                    bankCards.get(i).getNumber().endsWith(lastFour))) {
                return bankCards.get(i);
            }
        }
        return null;
    }
}
