/*
 * Checks login input against the mode a FlowConfiguration selects: the phone pattern, the email
 * pattern, or otherwise any non-empty text.
 */
package com.lanravia.coffin.mvp.core;

import android.util.Patterns;

import com.lanravia.coffin.model.configuration.FlowConfiguration;

public class InputValidator {

    private final FlowConfiguration configuration;

    public InputValidator(FlowConfiguration configuration) {
        this.configuration = configuration;
    }

    public boolean isValid(String text) {
        if (text == null) return false;
        // Phone mode is tested first, so a configuration reporting both modes uses only the phone
        // pattern.
        if (configuration.isPhoneLogin())
            return Patterns.PHONE.matcher(text).matches();
        if (configuration.isEmailLogin())
            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
        return text.length() > 0;
    }
}
