/*
 * Receives callbacks from the SMS purchase SDK. Initialisation results are posted as text to an
 * IAPHandler under message code 10000. Billing results become a status, 0 for codes 1001 and 1214
 * and 1 otherwise, which is reported to AndroidSMSInfo against the pay ID that SMSInfo stored
 * before the order.
 */
package com.smart.sms;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.brironix.sms.AndroidSMSInfo;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler _iapHandler) {
		iapHandler = _iapHandler;
	}
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：" + "订购成功";
		int statusCode = 1;

		// Only these two codes count as a completed order; the paycode and trade ID from the
		// result map are appended when present and non-blank.
		if (code == 1001 || code == 1214) {

			if (null != arg1) {
				String paycode = (String) arg1.get("Paycode");
				if (null != paycode && 0 != paycode.trim().length()) {
					result += "," + "Paycode:" + paycode;
				}

				String tradeID = (String) arg1.get("TradeID");
				if (null != tradeID && 0 != tradeID.trim().length()) {
					result += "," + "tradeid:" + tradeID;
				}
			}
			statusCode = 0;
		}
		else{
			result = "订购结果：" + SMSPurchase.getReason(code);
		}
		AndroidSMSInfo.onSendMessageResult(SMSInfo.smsPayID,statusCode);
		System.out.println(result);
	}
}
