package com.lanravia.tanzashena.tanzutil.sword;

import android.text.TextUtils;

import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.sword.Sword;
import com.lanravia.nargeel.sword.SwordErrors;
import com.lanravia.tanzashena.TanzApp;
import ir.quavilin.util.NetworkUtils;
import ir.quavilin.util.RtlState;

public class RequestHelper {

	/**
	 * Returns null on any parse failure, so callers check for null instead of catching an
	 * exception.
	 */
	public static <T> T parseJson(String jsonString, Class<T> type) {
		try {
			return Sword.getInstance().getGson().fromJson(jsonString, type);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getErrorMessage(Exception e) {
		return getErrorMessage(e, null);
	}

	/**
	 * When the library gives no message, the fallbacks run in this order: the no-connection text
	 * when offline, then the exception's own message if RTL is enabled, then ifNullMessage, then
	 * the generic server error string.
	 */
	public static String getErrorMessage(Exception e, String ifNullMessage) {
		final String errorMessage = SwordErrors.getErrorMessage(e);
		if (TextUtils.isEmpty(errorMessage)) {
			if (!NetworkUtils.isConnected(TanzApp.getAppContext())) {
				return TanzApp.getAppContext().getString(R.string.errNoInternetConnection);
			}
			if (RtlState.isEnabled() && !TextUtils.isEmpty(e.getMessage())) {
				return e.getMessage();
			}
			if (!TextUtils.isEmpty(ifNullMessage)) {
				return ifNullMessage;
			}
			return TanzApp.getAppContext().getString(R.string.error_server);
		}
		return errorMessage;
	}

	public static int getErrorCode(Exception e) {
		Integer errorCode = SwordErrors.getErrorCode(e);
		// Returns -1 when the library reports no code.
		return errorCode == null ? -1 : errorCode;
	}
}
