/*
 * Carries out purchases on platform 0 of SMSInfo through the MM SMS purchase SDK. init must run
 * first: it casts the context to an Activity for the IAPHandler, creates the shared IAPListener
 * and registers the app with the SDK. order and payMessage then use that same listener and SDK
 * instance, so billing results reach IAPListener.onBillingFinish.
 */
package com.smart.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import mm.sms.purchasesdk.SMSPurchase;

public class PlatMobileMM implements PlatPayInfo {

	private static final String APPKEY = "YOUR_MM_APP_KEY";
	private static final String APPID = "YOUR_MM_APP_ID";
	private IAPListener mListener;
	private Context mContext;
	private ProgressDialog mProgressDialog;
	private SMSPurchase purchase;
	
	public PlatMobileMM(Context context) {
		mContext = context;
	}
	
	@Override
	public void init() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        IAPHandler iapHandler = new IAPHandler((Activity) mContext);
        mListener = new IAPListener(mContext, iapHandler);
        purchase = SMSPurchase.getInstance();

        // Failures here are printed and swallowed, so init returns normally even if the SDK was
        // not set up.
        try {
            purchase.setAppInfo(APPID, APPKEY,2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化
        try {
            purchase.smsInit(mContext, mListener);
        } catch (Exception e) {
            e.printStackTrace();

        }
	}
	
	@Override
	public void order(String payCode) {
        // Before init, purchase is null; the exception is caught and printed here, and smsOrder
        // never runs.
        try {
            purchase.smsOrder(mContext, payCode, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	public void payMessage(int payID) {
        String payCode = getPayCode(payID);
        order(payCode);
	}

	@Override
	public String getPayCode(int payID) {
        String strCode = "";
        switch (payID) {
        case 0:
        	strCode = "30000822220801";
            break;
        case 1:
        	strCode = "30000822220802";
            break;
        case 2:
        	strCode = "30000822220803";
        	break;
        case 3:
        	strCode = "30000822220804";
        	break;
        case 4:
        	strCode = "30000822220805";
        	break;
        case 5:
        	strCode = "30000822220806";
    		break;
        case 6:
        	strCode = "30000822220807";
        	break;
        case 7:
        	strCode = "30000822220808";
        	break;
        case 8:
        	strCode = "30000822220809";
        	break;
        case 9:
        	strCode = "30000822220810";
        	break;
        default:
        	break;
        }
        
        return strCode;
	}

}
