/*
 * Maps a CoffinElement onto the three configuration callbacks of the Coffin library: flow, web
 * service and theme. CoffinActivity hands it to Coffin.Builder together with its own context.
 * configureFlow sets the label, login type, user id and back behaviour, and rejects inconsistent
 * input. configureTheme resolves remote style and layout names into resource ids and wraps the
 * element's style in CoffinI18n for the texts.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import android.content.Context;

import com.lanravia.coffin.NoOpConfigurator;
import com.lanravia.coffin.util.Utils.StringUtils;
import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.configuration.layout.DefaultLayoutIds;

import java.util.Map;

public class CoffinConfigurator extends NoOpConfigurator {

    private CoffinElement element;
    /**
     * Used only to look up resources by name in the app's own package.
     */
    private Context context;

    CoffinConfigurator(CoffinElement element, Context context) {
        this.element = element;
        this.context = context;
    }

    @Override
    public void configureFlow(FlowConfiguration configuration) {
        super.configureFlow(configuration);
        configuration.setLabel(element.getIntro());
        // The null check must come first because isInvalidUserType unboxes the Integer. Only 1 and
        // 2 pass through; null, 0 or any value above 2 becomes -1, so user_type 5 gives -1.
        int loginType = element.getUserType() == null ? -1 : isInvalidUserType() ? -1 : element.getUserType();
        configuration.setLoginType(loginType);
        // The reset runs only when read_header is true. Null counts as false. It locks the
        // configuration, so it comes after setLoginType, which unlocks it.
        Boolean readHeader = element.getReadHeader();
        if (readHeader != null && readHeader) {
            configuration.reset();
        }
        String userId = element.getUserId();
        // With no user id, auto_next true or editable false is refused with
        // IllegalArgumentException.
        if (StringUtils.isEmpty(userId)) {
            if (element.getAutoNext() != null && element.getAutoNext()) {
                throw new IllegalArgumentException("Cannot set AutoNext while user ID is not set");
            }
            if (element.getEditable() != null && !element.getEditable()) {
                throw new IllegalArgumentException("Cannot set Editable while user ID is not set");
            }
        } else if (configuration.isPhoneLogin()) {
            configuration.setPhone(userId);
        } else if (configuration.isEmailLogin()) {
            configuration.setEmail(userId);
        } else {
            configuration.setUserId(userId);
        }
        // A null editable allows going back; otherwise allow-back equals editable.
        configuration.setAllowBack(element.getEditable() == null ? true : element.getEditable());
        // auto_next true calls cancel as the last step, after every other flow field is set.
        if (element.getAutoNext() != null && element.getAutoNext()) {
            configuration.cancel();
        }
    }

    /**
     * True for any value outside 1..2; callers must rule out null first.
     */
    private boolean isInvalidUserType() {
        return element.getUserType() > 2 || element.getUserType() < 1;
    }

    @Override
    public void configureWebService(WebServiceConfiguration configuration) {
        configuration.setUrl(element.getUrl());
        if (element.getExtraParams() != null) {
            for (Map.Entry<String, String> entry : element.getExtraParams().entrySet()) {
                configuration.addHeader(entry.getKey(), entry.getValue());
            }
        }

        if (element.getExtraHeaders() != null) {
            for (Map.Entry<String, String> entry : element.getExtraHeaders().entrySet()) {
                configuration.addParam(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void configureTheme(ThemeConfiguration configuration) {
        super.configureTheme(configuration);
        // A null typeface leaves whatever super.configureTheme set.
        if (element.getCoffinStyle().getTypeface() != null)
            configuration.setFontPath(element.getCoffinStyle().getTypeface());
        configuration.setI18n(new CoffinI18n(element.getCoffinStyle()));

        //for set cf style from remote.
        if (element.getCoffinStyle().getStyleName() != null)
            configuration.setColorRes(context.getResources().getIdentifier(
                    element.getCoffinStyle().getStyleName(), "style"
                    , context.getPackageName()));

        // Each layout getter looks the id up when it is called. An empty name (per
        // StringUtils.isEmpty) keeps the DefaultLayoutIds id, and any other name is resolved as a
        // layout in this package, where getIdentifier returns 0 for an unknown name. So
        // check_layout "x" with no such layout yields 0.
        configuration.setLayoutIds(new DefaultLayoutIds() {
            @Override
            public int getUserIdLayout() {
                String resName = element.getCoffinStyle().getUserIdLayout();
                if (StringUtils.isEmpty(resName)) {
                    return super.getUserIdLayout();
                }
                return context.getResources().getIdentifier(
                        resName, "layout"
                        , context.getPackageName());
            }

            @Override
            public int getCheckViewLayout() {
                String resName = element.getCoffinStyle().getCheckLayout();
                if (StringUtils.isEmpty(resName)) {
                    return super.getCheckViewLayout();
                }
                return context.getResources().getIdentifier(
                        resName, "layout"
                        , context.getPackageName());
            }

            @Override
            public int getOtpLayout() {
                String resName = element.getCoffinStyle().getOtpLayout();
                if (StringUtils.isEmpty(resName)) {
                    return super.getOtpLayout();
                }
                return context.getResources().getIdentifier(
                        resName, "layout"
                        , context.getPackageName());
            }
        });
    }
}
