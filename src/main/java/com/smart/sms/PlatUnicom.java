/*
 * Carries out purchases on platform 2 of SMSInfo through the Unicom dcLoader Utils SDK. init reads
 * the app and company details from string resources and registers them with the SDK, together with
 * one PayResultListener. payMessage then calls getPayCode, which returns the pay code and also
 * stores the item name and price in It_Name and It_Price. order sends those stored values with a
 * 24-character order ID. Payment outcomes come back to PayResultListener, which reports them to
 * AndroidSMSInfo against SMSInfo.smsPayID.
 */
package com.smart.sms;

import android.content.Context;

import com.brironix.sms.AndroidSMSInfo;
import com.unicom.dcLoader.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.brironix.turbofly.R;

public class PlatUnicom implements PlatPayInfo {

	/**
	 * Created in init and shared by the SDK registration and every pay call, so all outcomes
	 * arrive at the same listener.
	 */
	private PayResultListener mResultListener;
	private Context mContext;
	
	private String lt_appid;
	private String lt_cpCode;
	private String lt_cpId;
	private String lt_companyName;
	private String lt_telphone;
	private String lt_appName;			
	private String lt_uid;

    /**
     * Set as a side effect of getPayCode and read by order, so getPayCode must run first for the
     * item being bought.
     */
    private String It_Name;
    private String It_Price;

	public PlatUnicom(Context context) {
		mContext = context;
	}
	
	@Override
	public void init() {
    	// mResultListener is null until this runs, and order passes it to pay.
    	mResultListener = new PayResultListener();
		
		lt_appid = mContext.getResources().getString(R.string.Unicom_SMS_IT_APPID);
        lt_cpCode = mContext.getResources().getString(R.string.Unicom_SMS_IT_CPCODE);
        lt_cpId = mContext.getResources().getString(R.string.Unicom_SMS_IT_CPID);
        lt_companyName = mContext.getResources().getString(R.string.Unicom_SMS_IT_COMPANYNAME);
        lt_telphone = mContext.getResources().getString(R.string.Unicom_SMS_IT_TELPHONE);
        lt_appName = mContext.getResources().getString(R.string.Unicom_SMS_IT_APPNAME);
        lt_uid = mContext.getResources().getString(R.string.Unicom_SMS_IT_UID);
        
        Utils.getInstances().init(mContext, lt_appid, lt_cpCode, lt_cpId,
        		lt_companyName, lt_telphone, lt_appName, lt_uid,
        		mResultListener );
	}
	
	@Override
	public void order(String payCode) {
        // The timestamp is always 14 characters, so the ID length is the pay code length plus 14
        // before the adjustment below.
        Format format = new SimpleDateFormat("yyyyMMddHHmmss");
        String orderId = payCode;
        orderId += format.format(new Date(System.currentTimeMillis()));
        // pad or cut the order id to exactly 24 characters
    	while( orderId.length() < 24 ){
    		orderId += "0";
    	}
    	if( orderId.length() > 24 ){
    		orderId = orderId.substring(0,24);
    	}
    	Utils.getInstances().setBaseInfo(mContext, false, true, "");
    	// It_Name and It_Price here are whatever the last getPayCode call stored; they are null if
    	// none has run.
    	Utils.getInstances().pay(mContext, payCode, "", It_Name, It_Price, orderId,
                mResultListener);
	}
	
	@Override
	public void payMessage(int payID) {
        String payCode = getPayCode(payID);
        order(payCode);
	}

	@Override
	public String getPayCode(int payID) {
        // Each known ID reads three matching resources: the pay code to return, the item name and
        // the price. An ID outside 0 to 9 sets none of them, so It_Name and It_Price keep the
        // previous item's values.
        String strCode = "";
        switch (payID) {
        case 0:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_SINGLE_TRACE);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_SINGLE_TRACE);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_SINGLE_TRACE);
            break;
        case 1:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_SHIP_REFIT);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_SHIP_REFIT);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_SHIP_REFIT);
            break;
        case 2:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_GOLD50);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_GOLD50);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_GOLD50);
        	break;
        case 3:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_GOLD110);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_GOLD110);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_GOLD110);
        	break;
        case 4:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_GOLD140);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_GOLD140);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_GOLD140);
        	break;
        case 5:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_GOLD180);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_GOLD180);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_GOLD180);
    		break;
        case 6:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_GOLD235);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_GOLD235);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_GOLD235);
        	break;
        case 7:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_GOLD500);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_GOLD500);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_GOLD500);
        	break;
        case 8:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_DAREN_PACKS);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_DAREN_PACKS);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_DAREN_PACKS);
        	break;
        case 9:
        	strCode = mContext.getResources().getString(R.string.Unicom_SMS_BUY_TIRO_PACKS);
        	It_Name = mContext.getResources().getString(R.string.Unicom_SMS_DES_TIRO_PACKS);
        	It_Price = mContext.getResources().getString(R.string.Unicom_SMS_PRICE_TIRO_PACKS);
        	break;
        default:
        	break;
        }
        
        return strCode;
	}
	
	/**
	 * Maps the SDK flag to the status passed to AndroidSMSInfo: flag 9 sends 0, the value
	 * IAPListener sends for its successful billing codes; flags 2 and 3 send 1; any other flag
	 * sends nothing.
	 */
	public class PayResultListener implements Utils.UnipayPayResultListener {
        @Override
        public void PayResult(String paycode, int flag, String error) {

            switch (flag) {
            case 2:
                AndroidSMSInfo.onSendMessageResult(SMSInfo.smsPayID,1);
                break;
            case 9:
            	AndroidSMSInfo.onSendMessageResult(SMSInfo.smsPayID,0);
                break;
            case 3:
            	AndroidSMSInfo.onSendMessageResult(SMSInfo.smsPayID,1);
            	break;
            default:
                break;
            }
        }
    }

}
