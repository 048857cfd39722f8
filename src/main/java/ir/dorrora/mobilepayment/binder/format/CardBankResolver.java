/*
 * Maps a card number to a localized bank name. It matches the first six digits against a fixed
 * list of prefixes and reads the string resource tied to the matching prefix. The public method
 * only forwards to the private lookup, so both follow the same rules.
 */
package ir.dorrora.mobilepayment.binder.format;

import android.content.Context;

import ir.dorrora.mobilepayment.R;

public class CardBankResolver {

    /**
     * The card number must not be null, since the lookup calls startsWith on it directly and a
     * null value throws NullPointerException.
     */
    public static String getBankName(Context context, String cardNumber) {
        String bankName = findBankName(context, cardNumber);
        return bankName;
    }

    // maps the card number prefix to the string resource of the issuing bank
    private static  String findBankName(Context context, String cardNo) {
        // Holds the resource id of the chosen name; every branch of the chain below assigns it, so
        // it is always set before getString reads it.
        int r;

        // The chain is checked top to bottom and the first match wins. Every prefix is six
        // characters long, so two different prefixes can never both match, and the order matters
        // only for prefixes listed twice. For example 6037991234567890 starts with 603799 and
        // resolves to zz_sep_card_603799.
        if (cardNo.startsWith("603799")) {
            r = R.string.zz_sep_card_603799;
        } else if (cardNo.startsWith("589210")) {
            r = R.string.zz_sep_card_589210;
        } else if (cardNo.startsWith("627648")) {
            r = R.string.zz_sep_card_627648;
        } else if (cardNo.startsWith("207177")) {
            r = R.string.zz_sep_card_207177;
        } else if (cardNo.startsWith("627381")) {
            r = R.string.zz_sep_card_627381;
        } else if (cardNo.startsWith("639217")) {
            r = R.string.zz_sep_card_639217;
        } else if (cardNo.startsWith("603770")) {
            r = R.string.zz_sep_card_603770;
        } else if (cardNo.startsWith("628023")) {
            r = R.string.zz_sep_card_628023;
        } else if (cardNo.startsWith("502908")) {
            r = R.string.zz_sep_card_502908;
        } else if (cardNo.startsWith("627412")) {
            r = R.string.zz_sep_card_627412;
        } else if (cardNo.startsWith("622106")) {
            r = R.string.zz_sep_card_622106;
        } else if (cardNo.startsWith("639347")) {
            r = R.string.zz_sep_card_639347;
        } else if (cardNo.startsWith("627488")) {
            r = R.string.zz_sep_card_627488;
        } else if (cardNo.startsWith("621986")) {
            r = R.string.zz_sep_card_621986;
        } else if (cardNo.startsWith("639346")) {
            r = R.string.zz_sep_card_639346;
        } else if (cardNo.startsWith("639607")) {
            r = R.string.zz_sep_card_639607;
        } else if (cardNo.startsWith("636214")) {
            r = R.string.zz_sep_card_636214;
        } else if (cardNo.startsWith("603769")) {
            r = R.string.zz_sep_card_603769;
        } else if (cardNo.startsWith("610433")) {
            r = R.string.zz_sep_card_610433;
        } else if (cardNo.startsWith("589463")) {
            r = R.string.zz_sep_card_589463;
        } else if (cardNo.startsWith("636214")) {
            r = R.string.zz_sep_card_636214;
        } else if (cardNo.startsWith("627353") || cardNo.startsWith("585983")) {
            r = R.string.zz_sep_card_627353;
        } else if (cardNo.startsWith("983254")) {
            r = R.string.zz_sep_card_983254;
        } else if (cardNo.startsWith("502806")) {
            r = R.string.zz_sep_card_502806;
        } else if (cardNo.startsWith("502938")) {
            r = R.string.zz_sep_card_502938;
        } else if (cardNo.startsWith("504172")) {
            r = R.string.zz_sep_card_504172;
        } else if (cardNo.startsWith("504706")) {
            r = R.string.zz_sep_card_504706;
        } else if (cardNo.startsWith("505416")) {
            r = R.string.zz_sep_card_505416;
        } else if (cardNo.startsWith("505785")) {
            r = R.string.zz_sep_card_505785;
        } else if (cardNo.startsWith("505801")) {
            r = R.string.zz_sep_card_505801;
        } else if (cardNo.startsWith("505809")) {
            r = R.string.zz_sep_card_505809;
        } else if (cardNo.startsWith("585947")) {
            r = R.string.zz_sep_card_585947;
        } else if (cardNo.startsWith("606373")) {
            r = R.string.zz_sep_card_606373;
        } else if (cardNo.startsWith("627648")) {
            r = R.string.zz_sep_card_627648;
        } else if (cardNo.startsWith("627760")) {
            r = R.string.zz_sep_card_627760;
        } else if (cardNo.startsWith("627961")) {
            r = R.string.zz_sep_card_627961;
        } else if (cardNo.startsWith("636949")) {
            r = R.string.zz_sep_card_636949;
        } else if (cardNo.startsWith("639194")) {
            r = R.string.zz_sep_card_639194;
        } else if (cardNo.startsWith("639347")) {
            r = R.string.zz_sep_card_639347;
        } else if (cardNo.startsWith("639370")) {
            r = R.string.zz_sep_card_639370;
        } else if (cardNo.startsWith("639599")) {
            r = R.string.zz_sep_card_639599;
        } else if(cardNo.startsWith("502229")) {
            r = R.string.zz_sep_card_502229;
        } else if(cardNo.startsWith("628157")) {
            r = R.string.zz_sep_card_628157;
        } else if(cardNo.startsWith("606256")) {
            r = R.string.zz_sep_card_606256;
        } else {
            r = R.string.zz_sep_card_DEFAULT;
        }

        // getString picks the text for the context's current configuration, so the same prefix can
        // give different text in different locales.
        return context.getString(r);
    }
}
