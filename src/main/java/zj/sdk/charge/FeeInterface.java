/*
 * Static billing facade that picks one of three payment SDKs by ZJSDK.SMS_Type. initializeApp sets
 * that type from the SIM's IMSI prefix, keeps the Activity in a singleton, passes the fee config
 * XML files to Util, and initialises the SDK for that type. sendSMS looks up the fee point in
 * chargeTable, calls the matching SDK, and reports the outcome through a BillingCallback. sendSMS
 * reads feeInterface.activity and, on the SMSPurchase path, purchase, both of which are set in
 * initializeApp, so initializeApp must run first.
 */
package zj.sdk.charge;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import zj.sdk.ZJSDK;

public class FeeInterface {
	private static boolean initOver = false;
	/**
	 * Overwritten on each sendSMS call. The SDK listeners read the static feeIndex, so a result
	 * that arrives after a later call reports the later index.
	 */
	public static BillingCallback curCallback;
	public static String feeCode ,feeIndex;
	public static boolean hasFeeContent;
	private static String feeName;
	private static FeeInterface feeInterface;
	private Activity activity;
	
	private FeeInterface(Activity context) {
		activity = context;
	}

	
	
	//获取支付类型
	public static int getOperators() {
		//此方法直接的到支持计费的sim卡的类型
		return ZJSDK.SMS_Type;
	}
	
	public static void FeeExit(Context context) {
		
		byte operator = ZJSDK.SMS_Type;
		
	}

	/**
	 * 初始化SDK计费
	 * 
	 * @param context
	 */
	public static void initializeApp(Activity context) {
		ZJSDK.initialize(context);
		System.out.println("-------------------1");
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		System.out.println("---------------2");
		String iMSI = telManager.getSubscriberId();
		System.out.println("-------------------3");
		// When the IMSI is null or matches no prefix, SMS_Type keeps the value ZJSDK already
		// holds.
		if (iMSI != null){
			if (iMSI.startsWith("46000") || iMSI.startsWith("46002")){
				ZJSDK.SMS_Type = 0;
			} else if (iMSI.startsWith("46001")){
				ZJSDK.SMS_Type = 2;
			} else if (iMSI.startsWith("46003")){
				ZJSDK.SMS_Type = 1;
			}
	   	}
		feeInterface = new FeeInterface(context);
		/**
		 * 客户端定价：
		 */
		readConfig_WXT(context);
		//读取运营商定价文件
		readConfigXML(context);

		
		// Type 1 needs no setup here. Type 0 with useYD set configures SMSPurchase, and every
		// other case, including type 0 with useYD off, initialises the Utils SDK.
		if (ZJSDK.SMS_Type == 1) {
			// 电信
		} else if ( ZJSDK.SMS_Type == 0 && ZJSDK.useYD) {
			// 移动
			purchase = SMSPurchase.getInstance();  
			purchase.setAppInfo(ZJSDK.APPID, ZJSDK.APPKEY, ZJSDK.skin);
		} else {
			Utils.UnipayPayResultListener listener = new PayResultListener();
			//联通
			Utils.getInstances().init(context, ZJSDK.lt_appid, ZJSDK.lt_cpCode,
					ZJSDK.lt_cpId, ZJSDK.lt_companyName, ZJSDK.lt_telphone, ZJSDK.lt_appName, ZJSDK.lt_uid, listener);
		}
	}
	
	public static SMSPurchase purchase;
	//检测是否飞行模式
	public static boolean IsAirModeOn(Context context) {    
		// Any non-zero setting counts as airplane mode; the default is 0 when the setting is
		// missing.
		int isAirplaneModeOn = Settings.System.getInt( context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		//0表示未打开。  
		if (isAirplaneModeOn == 0){
			return false;    
		}else{    
			return true;    
		}    
	}   
	
	/**
	 * 调用短信发送
	 * @param feeindex 计费点
	 * @param checkSIM
	 * @param repeat
	 * @param b 计费结果回调
	 */
	public static boolean sendSMS(String feeindex, boolean checkSIM, boolean repeat, final BillingCallback b){
		curCallback = b;
		feeIndex = feeindex;
		// Airplane mode is the only case that returns false; every other path returns true, even
		// when the payment later fails or nothing is sent.
		boolean isAirModeOn  = IsAirModeOn(feeInterface.activity);
		if(isAirModeOn){
			b.onBillingFail(feeIndex);  //支付失败或者待处理
			return false;
		}
			if (ZJSDK.SMS_Type == 1 && ZJSDK.useDX) {
				feeCode = getFeeCode(feeindex);
				feeName = getFeename(feeindex);
				if( feeName == null ) {
					feeName = feeindex;
				}
				Log.v("SIM", "电信计费");
				feeName = getFeename(feeindex);
				feeCode = getFeeCode(feeindex);
				getFeeContent(feeindex);
				getFeeSuccTip(feeindex);
				Log.v("SIM", "电信计费");
				EgamePay.pay(feeInterface.activity, feeCode,ZJSDK.DX_CPID ,new EgamePayListener() { 
					@Override								   
					public void payCancel(String data) {
						Log.v("Cancel",data);
						b.onBillingFail(feeIndex);  //支付失败返回
					}

					@Override
					public void payFailed(String data, int arg1) {
						Log.v("payFailed",data+":"+arg1);
						b.onBillingFail(feeIndex);  //支付失败返回
					}

					@Override				
					public void paySuccess(String data) {					
						b.onBillingSuccess(feeIndex);  //支付成功返回
					}
				});

			} else if (ZJSDK.SMS_Type == 0
					&& ZJSDK.useYD) {
				feeCode = getFeeCode(feeindex);
				feeName = getFeename(feeindex);
				if( feeName == null ) {
					feeName = feeindex;
				}
				// purchase is set only in initializeApp's type-0 branch.
				purchase.smsOrder(feeInterface.activity, feeCode, new OnSMSPurchaseListener(){   
					@Override
					public void onBillingFinish(int code, HashMap arg1) {
						Log.v("订购结果:",code+"");
						// onBillingFinish treats 1001 or 1214 as success; onInitFinish below
						// treats only 1001 as success, and still reports it as a billing success.
						if ((code == 1001) || (code == 1214)){
							//订购成功
							b.onBillingSuccess(feeIndex);  //支付成功返回
						}else{
							//订购失败
							SMSPurchase.getReason(code);  
							b.onBillingFail(feeIndex);  //支付失败或者待处理
						}
					}
					@Override
					public void onInitFinish(int code)
					{
						if (code == 1001){
							//订购成功
							b.onBillingSuccess(feeIndex);  //支付成功返回
						} else{
							//订购失败
							String reason = SMSPurchase.getReason(code);  
							b.onBillingFail(feeIndex);  //支付失败或者待处理
							Log.v("订购结果:",reason);
						}
					}	    	
				});
				
				Log.v("SIM", "移动计费");
				
			}else if(ZJSDK.SMS_Type == 2 && ZJSDK.useLT){
				feeCode = getFeeCode(feeindex);
				feeName = getFeename(feeindex);
				if( feeName == null ) {
					feeName = feeindex;
				}
            	String  payInfo = "";
            	
            	String money = getMoney(feeindex);
                String orderId = feeCode;
                // The order id is the fee code followed by a 14-digit timestamp, padded with '0'
                // or cut to exactly 24 characters. A 5-character code gives 19 characters, so five
                // zeros are appended.
                Format format = new SimpleDateFormat("yyyyMMddHHmmss");
                orderId += format.format(new Date());
                // 订单号补齐或截断为24位
                while(orderId.length()<24){
                    orderId += "0";
                }
                if (orderId.length()>24){
                    orderId = orderId.substring(0,24);    
                }
				// Base info, including the checkSIM flag, is set before each pay call.
				Utils.getInstances().setBaseInfo(feeInterface.activity, false, checkSIM,"");
				Utils.getInstances().pay(feeInterface.activity, feeCode, payInfo, feeName,
						money, orderId, new Utils.UnipayPayResultListener() {
							@Override
							public void PayResult(String orderId, int resultCode,
												  String resultInfo) {
								// Only 9 is a success and only 2 and 3 are failures; any other
								// code leaves the callback uncalled.
								switch (resultCode) {
								case 9:
									//支付成功
									b.onBillingSuccess(feeIndex);  //支付成功返回
									
									break;
								case 3:
									b.onBillingFail(feeIndex);  //支付失败或者待处理
									break;
								case 2:
									b.onBillingFail(feeIndex);  //支付失败或者待处理
									break;
								default:
									break;
								}

							}
						});
			}
			else if ((ZJSDK.SMS_Type == 0 && !ZJSDK.useYD) || (ZJSDK.SMS_Type==2 && ZJSDK.useLT) || (ZJSDK.SMS_Type==1 && ZJSDK.useDX)) {
				b.onBillingFail(feeIndex);  //支付失败或者待处理
			}
			return true;
	}
	public static Hashtable<String, ChargeInfo> chargeTable ;
	/**
	 * Runs after the shared wxt config. A type other than 0, 1 or 2 loads no carrier file.
	 */
	private static void readConfigXML(Context context) {
		if ( ZJSDK.SMS_Type ==1 ) {
			Log.v("Util","开始加载dx_config.xml");
			getfeeId(context,"dx_config.xml");
			Log.v("Util","加载dx_config.xml完成");
		} else if(ZJSDK.SMS_Type==0){
			Log.v("Util","开始加载mm_config.xml");
			getfeeId(context,"mm_config.xml");
			Log.v("Util","加载mm_config.xml完成");
		}else if(ZJSDK.SMS_Type==2){
			Log.v("Util","开始加载lt_config.xml");
			getfeeId(context,"lt_config.xml");
			Log.v("Util","加载lt_config.xml完成");
		}
		if (chargeTable == null) {
			Log.v("Util","chargeTable == null");
		}
	}
	private static void readConfig_WXT(Context context) {
		Log.v("Util","开始加载wxt_config.xml");
		getfeeId(context,"wxt_config.xml");
		Log.v("Util","加载wxt_config.xml完成");

	}

	/**
	 * Every '&' becomes "&amp;" before parsing. Any exception is printed and swallowed, so
	 * initialisation goes on.
	 */
	private static void getfeeId(Context con, String xmlName) {		
		String change = Util.readFile(con, xmlName);		
		try {
			change = new String(change).replace("&", "&amp;");

			Util.getfeeIdFromXml(con, change);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//非用户类计费提示
	private static String getFeeContent(String feeIndex){
		return getChargeInfo(feeIndex).getTfeeTip();
	}

	//成功提示
	private static String getFeeSuccTip(String feeIndex){
		return getChargeInfo(feeIndex).gettip_suc();
	}
	//计费名称
	private static String getFeename(String feeIndex){
		return getChargeInfo(feeIndex).getName();
	}

	//获取金额
	private static String getMoney(String money){
		return getChargeInfo(money).getMoney();
	}
	//获取计费代码
	private static String getFeeCode(String feeIndex){
		Log.v("Util", feeIndex);
		ChargeInfo ci = chargeTable.get(feeIndex);
		return ci.getCode();
	}

	public static ChargeInfo getChargeInfo(String feeIndex){
		ChargeInfo ci = chargeTable.get(feeIndex);
		return ci;
	}
	/**
	 * initOver is read and written only through these two accessors.
	 */
	public static void setInitOver(boolean initOver) {
		FeeInterface.initOver = initOver;
	}
	public static boolean isInitOver() {
		return initOver;
	}
}
