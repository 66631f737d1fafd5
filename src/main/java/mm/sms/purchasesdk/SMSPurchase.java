/*
 * Singleton entry point for SMS purchases: it checks each request on the caller's thread, stores
 * its parameters in the static PurchaseConfig, and hands the work to a background task thread. The
 * constructor starts the task thread and a separate response thread, and gives the task thread a
 * ResponseHandler bound to the response thread. Work therefore flows from the task handler to the
 * response handler and then to the PurchaseCallback that wraps the caller's listener. Both smsInit
 * and order run the SIM and SMS-environment checks first; when a check fails, they report the code
 * through the callback and queue nothing.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import mm.sms.purchasesdk.core.PurchaseInitializer;
import mm.sms.purchasesdk.util.PurchaseConfig;
import mm.sms.purchasesdk.util.PurchaseLog;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.sms.SmsStatusChecker;

public class SMSPurchase {
    public static final String TAG = SMSPurchase.class.getSimpleName();

    /**
     * Created lazily by getInstance with no locking, and kept for the life of the process.
     */
    private static SMSPurchase instance = null;
    private SMSReceiver smsReceiver = null;
    /**
     * Bound to the response thread's looper; the task thread and every PurchaseCallback receive
     * this handler.
     */
    Handler responseHandler;
    private HandlerThread responseThread;
    /**
     * Handler of the task thread; each queued request is posted here with what = 0 and its
     * PurchaseCallback as obj.
     */
    Handler taskHandler;
    private PurchaseTaskThread taskThread = new PurchaseTaskThread("purchase-task");

    private SMSPurchase() {
        this.taskThread.start();
        // init runs only after start, and the task handler is read last, after the response
        // handler has been set on the thread.
        this.taskThread.init();
        this.responseThread = new HandlerThread("Response-thread");
        this.responseThread.start();
        this.smsReceiver = new SMSReceiver();
        // HandlerThread.getLooper blocks until the thread's looper is prepared, so the handler can
        // be built right after start.
        this.responseHandler = new ResponseHandler(this, this.responseThread.getLooper());
        this.taskThread.setResponseHandler(this.responseHandler);
        this.taskHandler = this.taskThread.getTaskHandler();
    }

    /**
     * Synchronized, so two callers cannot interleave their writes to the static PurchaseConfig.
     * The checks run in this order: Activity context, non-null listener, non-blank paycode,
     * orderCout > 0, then userData length.
     */
    private synchronized void order(Context context, String paycode, int orderCout, boolean hasSure, OnSMSPurchaseListener listener, String userData) {
        try {
            PurchaseLog.info(TAG, "enter order ");
            if (context != null && (context instanceof Activity)) {
                // The receiver is registered before the other arguments are checked, so it is
                // registered even when a later check throws.
                registerReceiver(context);
                if (listener == null) {
                    throw new Exception("OnPurchaseListener Object is null");
                } else if (paycode == null || paycode.trim().length() == 0) {
                    throw new Exception("Paycode is null");
                } else if (orderCout <= 0) {
                    throw new Exception("orderCout must be greater than 0 ");
                } else if (userData == null || userData.trim().length() <= 16) {
                    if (userData == null) {
                        PurchaseConfig.setUserData("");
                    } else {
                        PurchaseConfig.setUserData(userData);
                    }
                    // When PurchaseConfig reports busy, only a toast is shown and the listener is
                    // never called.
                    if (PurchaseConfig.isBusy(2)) {
                        Toast.makeText(context, "\u5c0a\u656c\u7684\u7528\u6237\uff0c\u5df2\u6709\u5176\u4ed6\u652f\u4ed8\u8bf7\u6c42\u6b63\u5728\u53d1\u9001\u3002", 0).show();
                        return;
                    }
                    PurchaseLog.info(TAG, "enter order 1");
                    PurchaseConfig.setContext(context);
                    PurchaseConfig.setPaycode(paycode);
                    PurchaseConfig.setOrderCount(orderCout);
                    PurchaseConfig.resetState();
                    PurchaseCallback callback = new PurchaseCallback(listener, this.taskHandler, this.responseHandler);
                    if (this.smsReceiver == null) {
                        this.smsReceiver = new SMSReceiver();
                    }
                    // A non-zero SIM state goes straight to notifyBillingFinish as the result, and
                    // no message is queued.
                    int state = SimStateChecker.checkSimState(context);
                    if (state != 0) {
                        callback.notifyBillingFinish(state, null);
                    } else {
                        int stateReason = SimStateChecker.checkSmsEnvironment(context);
                        // Only 1000 lets the order proceed; any other environment code becomes the
                        // billing result.
                        if (stateReason != 1000) {
                            callback.notifyBillingFinish(stateReason, null);
                        } else {
                            // A fresh trade id is created for each order that reaches the task
                            // thread.
                            PurchaseConfig.setTradeId(PurchaseConfig.createTradeId());
                            Message message = this.taskHandler.obtainMessage();
                            message.what = 0;
                            message.obj = callback;
                            message.sendToTarget();
                            PurchaseLog.info(TAG, "leave order ");
                        }
                    }
                } else {
                    throw new Exception("UserData Error! UserData's length must be greater than 16." + "You have input " + userData.length() + " bytes");
                }
            } else {
                throw new Exception("Context Object is null or Context Object is not instance of Activity");
            }
        } catch (Throwable th2) {
            // Throws the original Throwable unchanged, including checked exceptions, even though
            // order declares none.
            throw rethrow(th2);
        }
    }

    public static String getDescription(int resultCode) {
        return PurchaseCode.getDescription(resultCode);
    }

    public static SMSPurchase getInstance() {
        if (instance == null) {
            instance = new SMSPurchase();
        }
        return instance;
    }

    public static String getReason(int resultCode) {
        return PurchaseCode.getReason(resultCode);
    }

    /**
     * Listens for both the sent and the delivered SMS actions; order calls this on every request.
     */
    public void registerReceiver(Context context) {
        IntentFilter mainFilter = new IntentFilter(SMSReceiver.ACTION_SMS_SENT);
        mainFilter.addAction(SMSReceiver.ACTION_SMS_DELIVERED);
        context.registerReceiver(this.smsReceiver, mainFilter);
    }

    public void unregisterReceiver(Context context) {
        if (this.smsReceiver == null) {
            this.smsReceiver = new SMSReceiver();
        }
        context.unregisterReceiver(this.smsReceiver);
    }

    /**
     * Throws a checked Exception on a null or blank id or key; logging is initialised before the
     * trimmed values are stored.
     */
    public void setAppInfo(String appid, String appkey) throws Exception {
        if (appid == null || appkey == null || appid.trim().length() == 0 || appkey.trim().length() == 0) {
            throw new Exception("invalid app parameter, pls check it");
        }
        PurchaseLog.init();
        PurchaseConfig.setAppInfo(appid.trim(), appkey.trim());
    }

    /**
     * Applies the same check as the two-argument overload, but rethrows through rethrow so that
     * callers need not declare the checked Exception; it also stores the skin id.
     */
    public void setAppInfo(String appid, String appkey, int skinid) {
        try {
            if (appid == null || appkey == null || appid.trim().length() == 0 || appkey.trim().length() == 0) {
                throw new Exception("invalid app parameter, pls check it");
            }
            PurchaseLog.init();
            PurchaseConfig.setAppInfo(appid.trim(), appkey.trim());
            PurchaseConfig.setSkin(skinid);
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Unlike order, this does not register the SMS receiver. When PurchaseConfig reports busy, it
     * only shows a toast and never calls the listener.
     */
    public synchronized void smsInit(Context cui, OnSMSPurchaseListener listener) throws Exception {
        if (cui != null && (cui instanceof Activity)) {
            if (listener == null) {
                throw new Exception("OnPurchaseListener Object is null");
            } else if (PurchaseConfig.isBusy(0)) {
                Toast.makeText(cui, "\u5c0a\u656c\u7684\u7528\u6237\uff0c\u5df2\u6709\u5176\u4ed6\u652f\u4ed8\u8bf7\u6c42\u6b63\u5728\u53d1\u9001\u3002", 0).show();
            } else {
                PurchaseConfig.setContext(cui);
                PurchaseCallback callback = new PurchaseCallback(listener, this.taskHandler, this.responseHandler);
                if (this.smsReceiver == null) {
                    this.smsReceiver = new SMSReceiver();
                }
                PurchaseConfig.resetState();
                int state = SimStateChecker.checkSimState(cui);
                if (state != 0) {
                    callback.onInitFinish(state);
                } else {
                    int stateReason = SimStateChecker.checkSmsEnvironment(cui);
                    if (stateReason != 1000) {
                        callback.onInitFinish(stateReason);
                    } else {
                        // The initializer, and the optional saving of the SMS, run only when the
                        // status is 1104; in every case the init request is still queued below.
                        if (new SmsStatusChecker().getStatus() == 1104) {
                            PurchaseInitializer.getInstance().start(this.taskHandler, this.responseHandler, callback);
                            if (PurchaseConfig.shouldSaveSms()) {
                                IdentifyApp.saveSMS(PurchaseConfig.getSmsContent(), PurchaseConfig.getAppId(), PurchaseConfig.getAppKey(), PurchaseConfig.getPaycode(), PurchaseConfig.getUserData());
                            }
                        }
                        Message message = this.taskHandler.obtainMessage();
                        message.what = 0;
                        message.obj = callback;
                        message.sendToTarget();
                    }
                }
            }
        } else {
            throw new Exception("Context Object is null or Context Object is not instance of Activity");
        }
    }

    /**
     * Fixes the order count at 1; without userData, PurchaseConfig stores "".
     */
    public void smsOrder(Context cui, String paycode, OnSMSPurchaseListener listener) {
        order(cui, paycode, 1, false, listener, null);
    }

    public void smsOrder(Context cui, String paycode, OnSMSPurchaseListener listener, String userData) {
        order(cui, paycode, 1, false, listener, userData);
    }

    /**
     * The generic cast is unchecked, so the same Throwable escapes. The RuntimeException return
     * type exists only so that callers can write "throw rethrow(th)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
