// Stand-in for the Charkhoneh (Jhoobin) SDK's account helper: there is no stored store account.
package net.jhoobin.jhub.util;

public class AccountUtil {
    public static void removeAccount() {
    }
}
