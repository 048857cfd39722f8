/*
 * Single access point for every payment API interface; ApiProviderImpl builds them all from shared
 * HTTP and JSON objects.
 */
package com.lanravia.coffin.model.payment;

public interface ApiProvider {

    AccountApi getAccountApi();

    CheckApi getCheckApi();

    OtpApi getOtpApi();

    CharkhooneApi getCharkhooneApi();

    WrappedPurchaseApi getWrappedPurchaseApi();

    MplApi getMplApi();

    IabApi getIabApi();

    SepMplApi getSepMplApi();

    TPayApi getTPayApi();
}
