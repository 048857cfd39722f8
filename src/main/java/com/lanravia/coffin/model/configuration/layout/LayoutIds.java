/*
 * Supplies three layout resource ids: user ID, check view and OTP.
 */
package com.lanravia.coffin.model.configuration.layout;

public interface LayoutIds {
    int getUserIdLayout();
    int getCheckViewLayout();
    int getOtpLayout();
}
