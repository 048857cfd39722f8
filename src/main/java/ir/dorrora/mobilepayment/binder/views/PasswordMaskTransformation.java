/*
 * Password transformation that shows every character as an asterisk while reporting the source's
 * length, so the field shows one star per typed character.
 */
package ir.dorrora.mobilepayment.binder.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskTransformation extends PasswordTransformationMethod {
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        return new MaskedCharSequence(charSequence);
    }

    private class MaskedCharSequence implements CharSequence {
        private final CharSequence source;

        public MaskedCharSequence(CharSequence charSequence) {
            this.source = charSequence;
        }

        /**
         * The index is ignored, and every position reads as an asterisk whatever the source holds.
         */
        public char charAt(int i) {
            return '*';
        }

        public int length() {
            return this.source.length();
        }

        public CharSequence subSequence(int i, int i2) {
            return this.source.subSequence(i, i2);
        }
    }
}
