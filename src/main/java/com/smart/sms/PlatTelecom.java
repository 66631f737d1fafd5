/*
 * Fills the PlatPayInfo contract for platform 1 of SMSInfo, which builds it from an Activity.
 * payMessage resolves a pay ID through getPayCode and hands the code to order, the same path the
 * other platforms use.
 */
package com.smart.sms;

import android.app.Activity;

public class PlatTelecom implements PlatPayInfo {

	private Activity mActivity;

	public PlatTelecom(Activity activity) {
		mActivity = activity;
	}
	
	@Override
	public void init() {
	}

	@Override
	public void order(String payCode) {
	}

	@Override
	public void payMessage(int payID) {
        String payCode = getPayCode(payID);
        order(payCode);
	}

	@Override
	public String getPayCode(int payID) {
        String strCode = "";
        // Pay IDs 0 to 9 each have their own case; any other ID falls to default.
        switch (payID) {
        case 0:
        	strCode = "";
            break;
        case 1:
        	strCode = "";
            break;
        case 2:
        	strCode = "";
        	break;
        case 3:
        	strCode = "";
        	break;
        case 4:
        	strCode = "";
        	break;
        case 5:
        	strCode = "";
    		break;
        case 6:
        	strCode = "";
        	break;
        case 7:
        	strCode = "";
        	break;
        case 8:
        	strCode = "";
        	break;
        case 9:
        	strCode = "";
        	break;
        default:
        	break;
        }
        
        return strCode;
	}

}
