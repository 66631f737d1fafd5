/*
 * Holds one shared instance that routes payment requests to the platform chosen by the currentPlat
 * string resource. setContext must be called before init and payMessage, since it creates payInfo.
 * payMessage records the pay ID in smsPayID so the platform listeners can report the result for
 * it.
 */
package com.smart.sms;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import net.brironix.turbofly.R;
import net.brironix.turbofly.TurboFlyHDActivity;

public class SMSInfo {

	public static int payPlatform;		//0,移动MM；1电信；2联通
	public static int smsPayID = 0;
	
	private static SMSInfo instance = null;

	private PlatPayInfo payInfo;
	private Context m_context;
	
	private SMSInfo() {};
	
	public static SMSInfo getInstance() {
		if(instance == null) {
			instance = new SMSInfo();
		}
		
		return instance;
	}
	
	public void setContext(Context context,Activity activity) {
		String curPlat = context.getResources().getString(R.string.currentPlat);
		// A non-numeric resource throws NumberFormatException; a number other than 0, 1 or 2
		// leaves payInfo unchanged.
		payPlatform = Integer.parseInt(curPlat);
		m_context = context;
        switch (payPlatform) {
        case 0:
        	payInfo = new PlatMobileMM(context);		
        	break;
        case 1:
        	payInfo = new PlatTelecom(activity);
        	break;
        case 2:
        	payInfo = new PlatUnicom(context);
        	break;
        }
	}
	
	public static void sendMessage(int type) {
		Message msg = new Message();
		msg.what = type;
	    TurboFlyHDActivity.handler.sendMessage(msg);
	}
	
	public void init() {
		payInfo.init();
	}
	
	public void payMessage(int payID) {
		smsPayID = payID;
		payInfo.payMessage(payID);
	}
	
	public void getMoreGame() {
		
	}
	public static native void onSendMessageResult(int msgType, int ret);
}
