/*
 * Supplies the built-in layout resource ids from AppResources, used by ThemeConfiguration when no
 * custom layouts are set.
 */
package com.lanravia.coffin.model.configuration.layout;

import com.lanravia.coffin.AppResources;

public class DefaultLayoutIds implements LayoutIds {
    @Override
    public int getUserIdLayout() {
        return AppResources.Layout.coffin_get_user_id;
    }

    @Override
    public int getCheckViewLayout() {
        return AppResources.Layout.coffin_check_view;
    }

    @Override
    public int getOtpLayout() {
        return AppResources.Layout.coffin_otp;
    }
}
