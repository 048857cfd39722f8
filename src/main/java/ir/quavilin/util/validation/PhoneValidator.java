package ir.quavilin.util.validation;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneValidator {

    /**
     * True for a valid mobile number, read as Iranian when it has no country code.
     */
    public static boolean isValidPhoneNumber(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.getNumberType(util.parse(number, "IR")) == PhoneNumberUtil.PhoneNumberType.MOBILE;
        } catch (NumberParseException e) {
            return false;
        }
    }
}
