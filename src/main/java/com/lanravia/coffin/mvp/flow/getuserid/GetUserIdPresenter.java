/*
 * Actions the user id view sends its presenter: a plain id, or a phone number with country code
 * and optional operator.
 */
package com.lanravia.coffin.mvp.flow.getuserid;

import com.lanravia.coffin.model.configuration.CoffinOperator;
import com.lanravia.coffin.mvp.core.Presenter;

public interface GetUserIdPresenter extends Presenter {

    void submitCountryNumber(String number);

    void submitNumberWithOperator(String countryCode, String fullInputNumber, CoffinOperator currentOperator);
}
