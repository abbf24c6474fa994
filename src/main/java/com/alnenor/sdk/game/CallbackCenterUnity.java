/*
 * Bridges the Unity game and the Android SDK through static methods that the game calls by name.
 * Each start method (startLogin, startPay, openAv, onFinish, startGetPayInfo, startEditHead,
 * openShare) records a Unity object name in a static field. The matching success or fail method
 * later passes that name to UnityMessageHelper with a UnityAction and an optional pipe-separated
 * payload. Work that must run on the UI thread is posted to a shared Handler on the main looper of
 * UnityPlayer.currentActivity. A start method therefore has to run before its callback, because
 * the target fields begin as null or empty.
 */
package com.alnenor.sdk.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alnenor.foundation.model.IapInfo;
import com.alnenor.foundation.util.LogUtils;
import com.alnenor.foundation.util.extend.QileDeviceInfoHelper;
import com.alnenor.sdk.game.event.GameExitDelegate;
import com.alnenor.sdk.game.model.UnityAction;
import com.alnenor.sdk.game.ui.AvActivity;
import com.alnenor.sdk.game.ui.LoginBackDialog;
import com.alnenor.sdk.game.util.UnityMessageHelper;
import com.alnenor.sdk.userplat.game.QileUserPlat;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class CallbackCenterUnity {
	
    /**
     * Log tag for the login and account messages; the pay callbacks log under their own tag
     * instead.
     */
    private static final String LOG = "hyg";

    private static final int REQUEST_ACHIEVEMENTS = 5001;
    private static final int REQUEST_LEADERBOARD = 5002;
    /**
     * Created lazily by getHandler on the main looper and shared by every post call, so posted
     * runnables run on the UI thread.
     */
    private static Handler handler;
    /**
     * Dismissed by both loginSuccess overloads whenever it is non-null.
     */
    private static LoginBackDialog loginBackDialog;
    /**
     * Set by onFinish and read by finishSuccess, so finishSuccess reaches the object named in the
     * latest accepted onFinish call.
     */
    private static String finish_target = null;
    /**
     * Together with lastFinishTime, this debounces onFinish. It is public, so other classes can
     * also read or reset it.
     */
    public static boolean exitshow = false;
    /**
     * Starts at class-load time; because exitshow also starts false, the first onFinish call is
     * always accepted.
     */
    private static long lastFinishTime = System.currentTimeMillis();
    /**
     * Fixed to "MainCamera" by startLogin and read by changeAccount and both loginSuccess
     * overloads; it stays null until startLogin runs.
     */
    private static String login_target = null;
    private static String share_target = null;
    private static String pay_target = null;
    /**
     * Written by startPay with the product ID of the most recent purchase request.
     */
    public static String mProductId = "";
    private static String edithead_target = null;
    /**
     * Set by openAv and read by avPlaySuccess.
     */
    private static String av_target = "";
    /**
     * Set by startGetPayInfo and read by getPayInfoSuccess.
     */
    private static String payinfo_target="";

    /**
     * 执行统计
     * 
     * @param btnName
     * @param uuid
     */
    public static void GameStat(String btnName, String uuid) {
        // Only prints both values to standard output; nothing is sent to the SDK or to Unity.
        System.out.println("btnName:" + btnName);
        System.out.println("uuid:" + uuid);
    }

    /**
     * 游戏更新
     * 
     * @param url
     */
    public static void UpDateGame(String url) {
        // Uses a plain ACTION_VIEW intent with no resolveActivity check, unlike gotoMarket, so a
        // URL that no app can handle makes startActivity throw.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);
    }

    /**
     * Always sends the payload "1" to the object recorded by openAv.
     */
    public static void avPlaySuccess(){
    	UnityMessageHelper.sendMessage(av_target, UnityAction.AvPlaySuccess,"1");
    }

    /**
     * Sends the ChangeAccount action with no payload to the login target.
     */
    public static void changeAccount() {
        Log.d(LOG, "changeAccount  login_target->" + login_target);
        UnityMessageHelper.sendMessage(login_target, UnityAction.ChangeAccount);
    }

    private static void checkIsNeedToUpdateGame(final String gameversion, boolean force) {
    }

    /**
     * 复制字符串到粘贴板
     */
    public static void copyString(final String copystr) {
        // The anonymous Handler is bound to the main looper, so sendEmptyMessage(0) runs
        // handleMessage on the UI thread even when Unity calls from its own thread.
        new Handler(getActivity().getMainLooper()) {
            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Sets the copied text as the primary clip with a null label.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, copystr));
            }
        }.sendEmptyMessage(0);
    }

    /**
     * 完成——退出成功
     */
    public static void finishSuccess() {
        UnityMessageHelper.sendMessage(finish_target, UnityAction.FinishSuccess);
    }

    /**
     * Every activity-dependent call in this class goes through here, so all of them need
     * UnityPlayer.currentActivity to be set.
     */
    private static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * 获取渠道号。
     */
    public static String getChannelId() {
        // QileSDK.init must have run first; until then getGameInfo returns null.
        return QileSDK.inst().getGameInfo().getChannelID();
    }

    public static String getDeviceName() {
        return "";
    }

    /**
     * Only the first call builds the Handler; later calls reuse it even if currentActivity has
     * changed since.
     */
    private static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getActivity().getMainLooper());
        }
        return handler;
    }

    /**
     * 获取商品数据
     */
    public static void getPayInfoSuccess(ArrayList<IapInfo> list) {
    	LogUtils.debug("list" + list);
    	// Builds one "productId,currencyCode,price;" entry per item. For example, two items give
    	// "a,USD,0.99;b,USD,1.99;", which ends with a trailing semicolon.
    	final StringBuffer payData = new StringBuffer();
    	// A null or empty list sends no message at all, so Unity gets no reply in that case.
    	if (list != null && list.size() > 0) {  
            for (int i = 0; i < list.size(); i++) {
                IapInfo iapInfo = list.get(i);
                payData.append(iapInfo.getProductId()+","+iapInfo.getCurrencyCode()+","+iapInfo.getPrice()+";");
            }
            // The finished string is delivered on the UI thread through the shared handler.
            post(new Runnable() {
    			@Override
    			public void run() {
    				UnityMessageHelper.sendMessage(payinfo_target, UnityAction.GetPayInfoSuccess, payData.toString());
    			}
    		});
        }
	}

    /**
     * The url argument is not read; the target is always built from the app's own package name.
     */
    public static void gotoMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
        // Each intent is checked with resolveActivity before startActivity. The order is store
        // app, then the web store page, then a toast when neither can be opened.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 启动应用商店
            getActivity().startActivity(intent);
        } else {
            // 打开浏览器
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + getActivity().getPackageName()));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "您没安装应用市场和浏览器，请安装后尝试", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    public static void initGoogApi(Activity a) {
    }

    /**
     * Sends "platid|uuid|token|channelID|driverId" to the login target. For example, platid 3,
     * uuid u1, token t1, channel c1 and driver d1 give "3|u1|t1|c1|d1". Here uuid and token come
     * from QileUserPlat.
     */
    public static void loginSuccess() {
        if(loginBackDialog != null){
        	loginBackDialog.dismiss();
        }
        String platid = QileSDK.inst().getGameInfo().getPlatid();
        String channelID = QileSDK.inst().getGameInfo().getChannelID();
        final String param = platid + "|" + QileUserPlat.inst().getUuid() + "|"
                + QileUserPlat.inst().getToken() + "|" + channelID + "|"+QileDeviceInfoHelper.defaultHelper().getDriverId();
        Log.d(LOG, "param" + param);
        UnityMessageHelper.sendMessage(login_target, UnityAction.LoginSuccess, param);
    }

    /**
     * Builds the same five-field payload as the no-argument overload, but with the uuid and token
     * passed in rather than the values stored in QileUserPlat.
     */
    public static void loginSuccess(String uuid, String token) {
        if(loginBackDialog != null){
        	loginBackDialog.dismiss();
        }
        String param = QileSDK.inst().getGameInfo().getPlatid() +"|" + uuid + "|" + token + "|"
                + QileSDK.inst().getGameInfo().getChannelID() + "|"+QileDeviceInfoHelper.defaultHelper().getDriverId();
        Log.d(LOG, "param" + param);
        UnityMessageHelper.sendMessage(login_target, UnityAction.LoginSuccess, param);
    }

    /*
     * 退出游戏
     */
    public static void onFinish(final String target) {
        // Debounces exits. For example, calls at 0 ms and 500 ms accept only the first, while a
        // call at 1500 ms resets exitshow and is accepted again.
        if (System.currentTimeMillis() - lastFinishTime > 1000) {
            exitshow = false;
        }
        if (!exitshow) {
            finish_target = target;
            exitshow = true;
            lastFinishTime = System.currentTimeMillis();
            // Handed to the plugin's exit flow. When the plugin reports an exit without a dialog,
            // the report is forwarded on the UI thread to the delegate the plugin supplied.
            GameExitDelegate exitDelegate = new GameExitDelegate() {
                @Override
                public void onExitSuccess(final boolean dialoged, final GameExitDelegate delegate) {
                    new Handler(UnityPlayer.currentActivity.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // When dialoged is true, nothing is forwarded from here.
                            if (!dialoged) {
                                delegate.onExitSuccess(false, null);
                            }
                        }
                    }.sendEmptyMessage(0);
                }
            };
            QileSDK.inst().getQileSdkPlugin().onFinish(exitDelegate);
        }
    }

    /**
     * Stores the target before showing AvActivity, so a later avPlaySuccess reaches this caller.
     */
    public static void openAv(String target, String videoid, int playtime ,String stpetype) {
        Log.d(LOG, "openAV");
        av_target = target;
        AvActivity.show(getActivity(), videoid, playtime,stpetype);
    }

    /**
     * Only the target is kept; shareSuccess later sends its extra value to it.
     */
    public static void openShare(String extra, final String content, String curl, String iconUrl, String platform,
            final String target) {
        share_target = target;
    }

    public static void openWebView(final String url, final String target, final String title) {
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 支付失败
     */
    public static void payFail(String msg) {
        // Payload is "uuid|msg", with the uuid taken from QileUserPlat at the time of failure.
        final String param = QileUserPlat.inst().getUuid() + "|" + msg;
        Log.d("walila", "param>>" + param);
        UnityMessageHelper.sendMessage(pay_target, UnityAction.PayFail, param);
    }

    /**
     * 支付成功
     */
    public static void paySuccess(String orderId, String receipt) {
        // Payload is "orderId|receipt", passed through without changes.
        final String param = orderId + "|" + receipt;
        Log.d("walila", "param>>" + param);
        UnityMessageHelper.sendMessage(pay_target, UnityAction.PaySuccess, param);
    }

    /**
     * Routes runnables through the shared main-looper handler.
     */
    private static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    /**
     * 发送游戏数据
     */
    public static void sendExtraData(int type, int level, String roleId, String roleName,
            String serverName, int vip, int lastCoin, int liCoin) {
        // Forwards all role and currency values to the plugin unchanged.
        QileSDK.inst().getQileSdkPlugin().sendExtraData(type, level, roleId, roleName, serverName,
                vip, lastCoin, liCoin);
    }

    /**
     * 分享成功
     */
    public static void shareSuccess(String extra) {
        UnityMessageHelper.sendMessage(share_target, UnityAction.ShareSuccess, extra);
    }

    public static void showAchievements(String pkg) {

    }

    public static void showRanking(String pkg) {

    }

    /**
     * The target argument is not stored; head-upload results always go to "MainCamera" through
     * uploadSuccess.
     */
    public static void startEditHead(String target) {
        edithead_target = "MainCamera";
    }
    
    /**
     * Must run before getPayInfoSuccess so that the product list reaches this target.
     */
    public static void startGetPayInfo(String target){
    	payinfo_target = target;
    }

    /**
     * Neither param nor access is read. Login results go to "MainCamera", and the plugin login
     * runs on the UI thread.
     */
    public static void startLogin(final String param, final boolean access) {
        login_target = "MainCamera";
        post(new Runnable() {
            @Override
            public void run() {
                QileSDK.inst().getQileSdkPlugin().login();
            }
        });
    }

    public static void startPay(String param, final String uid, final String orderid, final String price,
            final String pdtid, final String info) {
        // Stored before paying so later callbacks can read the product ID. Pay results go to the
        // fixed object "MainCamera", as login results do.
        mProductId = pdtid;
        pay_target = "MainCamera";
        post(new Runnable() {
            @Override
            public void run() {
                // The price must be a whole-number string: "600" becomes 600, while "0.99" throws
                // NumberFormatException inside the posted runnable.
                QileSDK.inst().getQileSdkPlugin()
                        .pay(uid, Integer.parseInt(price), orderid, pdtid, info);
            }
        });
    }

    public static void startShowInfo(String info) {
    }

    public static void submitScore(String param, String score) {
    }
    /**
     * The label is not passed on; the plugin call takes no arguments.
     */
    public static void swtichLogin(String label) {
        QileSDK.inst().getQileSdkPlugin().swtichLogin();
    }

    public static void unlockAchievements(String param, String extra) {
    }

    private static void unregistUploadHeadReceiver() {
    }

    /**
     * 上传成功
     * 
     * @param path
     */
    public static void uploadSuccess(String path) {
        // Sends the uploaded path to the target fixed by startEditHead, which is null until that
        // method has run.
        UnityMessageHelper.sendMessage(CallbackCenterUnity.edithead_target,
                UnityAction.NewHeadUpload, path);
    }

}
