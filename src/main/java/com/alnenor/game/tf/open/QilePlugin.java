/*
 * Bridges the game's QileSDK plugin interface to the YinHu SDK. init registers a new instance as
 * the YinHu listener and initialises YHSDK against the activity. It then builds a GameInfo and
 * hands the same instance to QileSDK. Game-side requests for login, account switch, payment, role
 * data and exit are forwarded to the YinHu user and pay singletons, with login, switch and pay
 * posted through runOnMainThread. YinHu callbacks flow back: a successful auth hands the user id
 * and token to the global login delegate, an account switch notifies CallbackCenterUnity, logout
 * clears its exitshow flag, and onResult logs by code.
 */
package com.alnenor.game.tf.open;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alnenor.sdk.game.CallbackCenterUnity;
import com.alnenor.sdk.game.QileSDK;
import com.alnenor.sdk.game.event.GameExitDelegate;
import com.alnenor.sdk.game.plugin.GameInfo;
import com.alnenor.sdk.game.plugin.QileSdkPlugin;
import com.alnenor.sdk.game.util.ChannelIDHelper;
import com.alnenor.sdk.userplat.game.GlobalUserPlatHolder;
import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.InitResult;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHLogger;
import com.yinhu.sdk.YHPayParams;
import com.yinhu.sdk.YHPayResult;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuAnalytics;
import com.yinhu.sdk.plugin.YinHuPay;
import com.yinhu.sdk.plugin.YinHuUser;
import com.yinhu.sdk.verify.UToken;

public class QilePlugin implements QileSdkPlugin, IYHActivitySDKListener {
	/**
	 * Static, so it is shared by every instance; it is set on each init call.
	 */
	private static QileSDK qileSDK;
    /**
     * Set only in init and returned by getActivity, which the pay toast uses as its context.
     */
    private Activity _activity;

    public static void init(final Activity activity){
        final QilePlugin qp = new QilePlugin();
        qp._activity = activity;

        //初始化YHSDK
        YHLogger.DEBUG_MODES = true;
        // The listener is registered before YHSDK init, so callbacks raised during init can reach
        // this instance.
        YHSDK.getInstance().setSDKListener(qp);
        YHSDK.getInstance().init(activity);
        YHSDK.getInstance().onCreate();

        qileSDK = QileSDK.inst();
        GameInfo gameinfo = new GameInfo();
        gameinfo.setAppid("YOUR_APP_ID");
        gameinfo.setCallbackURL("https://payapi.example/pay/callback/game");
        gameinfo.setAppName("王座之战");
        gameinfo.setPlatid(qp.getPlatId());
        // The current channel is turned into a String by concatenating it with an empty string.
        gameinfo.setChannelID(YHSDK.getInstance().getCurrChannel()+"");
        Log.d("hyg","cid~~~~~~~~~~="+gameinfo.getChannelID());
        // The same instance that receives YinHu callbacks is handed to QileSDK as its plugin, so
        // game calls and SDK callbacks meet in one object.
        qileSDK.init(qp,gameinfo);
    }


    @Override
    public void login(final String uid, final String pwd, final String token) {
    }

    @Override
    public void pay(int pointId, String orderid, String userParam) {

    }

    @Override
    public void pay(final String params, final int paytype,final String cpOrderID, final String channelData, final String exData) {
        // The returned channel id is not used here.
        ChannelIDHelper.getChannelID();
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The fields are mapped from the arguments: buy count is paytype times ten, price
                // is paytype, and coin count is fixed at 100. For example, paytype 6 gives buy
                // count 60 and price 6. The game's order id rides in the extension field, and the
                // role id comes from params.
                YHPayParams yhPayParams = new YHPayParams();
                yhPayParams.setBuyNum(paytype*10);
                yhPayParams.setCoinNum(100);
                yhPayParams.setExtension(cpOrderID);
                yhPayParams.setPrice(paytype);
                yhPayParams.setRoleId(params);

                // exData must hold at least seven fields separated by "|": level, role name, vip,
                // server id, server name, product id and product name. Fields past the seventh are
                // ignored. Because split drops trailing empty strings, "30|a|||||" yields two
                // parts and falls to the toast. A non-numeric first field throws inside the posted
                // runnable.
                String[] split = exData == null ? null : exData.split("\\|");
                if(null!=split && split.length >= 7){
                    yhPayParams.setRoleLevel(Integer.parseInt(split[0]));
                    yhPayParams.setRoleName(split[1]);
                    yhPayParams.setVip(split[2]);
                    yhPayParams.setServerId(split[3]);
                    yhPayParams.setServerName(split[4]);
                    yhPayParams.setProductId(split[5]);
                    yhPayParams.setProductName(split[6]);
                    // The product description reuses the product name from field six.
                    yhPayParams.setProductDesc(split[6]);
                    YinHuPay.getInstance().pay(yhPayParams);
                }else{
                    // A null or short exData only shows a toast; no payment is started.
                    Toast.makeText(getActivity(),"参数不正确,extdata不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void swtichLogin() {
        Log.d("hyg","swtichLogin");
        // The switch is posted to the main thread, like login and pay.
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                YinHuUser.getInstance().switchLogin();
            }
        });
    }

    @Override
    public void login() {
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YinHuUser.getInstance().login();
            }
        });
    }

    @Override
    public void userCenter() {

    }

    @Override
    public void sendExtraData(int dataType, int numServerID, String serverName, String roleID, String roleName, int roleLevel, int gameMoenyNum, int gamePartyName) {
        // Any exception while building or submitting the data is caught and ignored, so this
        // method never throws to the caller.
        try{
            UserExtraData data = new UserExtraData();
            data.setDataType(dataType);
            data.setServerID(numServerID);
            data.setServerName(serverName);
            data.setRoleID(roleID);
            data.setRoleName(roleName);
            // The level and the party value are sent as decimal strings, and the role game name is
            // always "0".
            data.setRoleLevel(roleLevel+"");//游戏中等级
            data.setMoneyNum(gameMoenyNum);//游戏中money
            data.setRoleGameName("0");
            data.setOthers(gamePartyName+"");
            data.setGameName("王座之战");
            YinHuUser.getInstance().submitExtraData(data);
        }catch (Exception e){
        }
    }

    @Override
    public void exchangeAccount() {

    }

    @Override
    public String getPlatId() {
        // This constant also becomes the GameInfo plat id in init.
        return "100";
    }

    @Override
    public void linkLogin(final String accDoubleLine) {

    }

    @Override
    public void onKeyDowns(int keyCode, KeyEvent event) {
    }

    @Override
    public void onFinish(final GameExitDelegate delegate) {
        // The game's delegate is called at once with false and an inner delegate. When the game
        // calls that inner delegate back, YinHu exit runs whatever its boolean is.
        delegate.onExitSuccess(false, new GameExitDelegate() {
            @Override
            public void onExitSuccess(boolean bSucess, GameExitDelegate dele) {
                YinHuUser.getInstance().exit();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return _activity;
    }

    /**
     * CP获取Token回调
     */
    @Override
    public void onAuthResult(final UToken uToken) {
        // The token is handled on the UI thread of the activity held by YHSDK.
        YHSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the user id, as a string, and the token go to the login delegate.
                // getSuid and getUsername are only logged.
                if(uToken.isSuc()){
                    YHLogger.getInstance().i("获取Token成功");
                    YHLogger.getInstance().i("获取userid成功:"+ uToken.getSuid());
                    YHLogger.getInstance().i("获取username成功:"+uToken.getUsername());

                    /**
                     * 将userid和token交给登录代理
                     */
                    GlobalUserPlatHolder.getLoginDelegate().onLoginSuccessEvent(""+uToken.getUserID(),uToken.getToken());
                }else{
                    // On failure nothing is reported to the game; the failure is only logged.
                    YHLogger.getInstance().i("获取Token失败");
                }
            }
        });
    }

    /**
     * 初始化回调
     */
    @Override
    public void onInitResult(InitResult initResult) {
    }

    /**
     * 登录回调
     */
    @Override
    public void onLoginResult(String result) {
        YHLogger.getInstance().i("The sdk login result is :"+result);
    }

    @Override
    public void onSwitchAccount(String msg) {
        Log.d("hyg","onSwitchAccount-----2   result->"+msg);
    }

    /**
     * 切换账号回调
     */
    @Override
    public void onSwitchAccount() {
        Log.d("hyg","onSwitchAccount");
        // Only the no-argument overload notifies the game; the overload with a message only logs.
        CallbackCenterUnity.changeAccount();
    }

    /**
     * 点击取消退出回调
     */
    @Override
    public void onCancelQuitResult() {

    }

    /**
     * 点击确认退出回调
     */
    @Override
    public void onSureQuitResult() {

    }
    /**
     * 支付结果回调
     * @param yhPayResult  支付结果
     */
    @Override
    public void onPayResult(YHPayResult yhPayResult) {

    }

    /**
     * 登出回调
     */
    @Override
    public void onLogout() {
        // Logout only clears this flag on CallbackCenterUnity.
        CallbackCenterUnity.exitshow = false;
    }

    @Override
    public void onResult(final int code, final String msg) {
        // Results are logged on the main thread by code: 1 and 2 for init, 4 and 5 for login, 10
        // and 11 for payment, 23 and 24 for sharing, and 8 for exit. Any other code falls to the
        // default branch.
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YHLogger.getInstance().d("onResult:"+msg);
                switch (code){
                    case 4:
                        YHLogger.getInstance().d("result info:登录成功"+":"+ msg);
                        break;
                    case 5:
                        YHLogger.getInstance().d("result info:登录失败"+":"+ msg);
                        break;
                    case 1:
                        YHLogger.getInstance().d("result info:初始化成功 "+":"+ msg);
                        break;
                    case 2:
                        YHLogger.getInstance().d("result info:初始化失败"+":"+ msg);
                        break;
                    case 10:
                        YHLogger.getInstance().d("result info:支付成功"+":"+ msg);
                        break;
                    case 11:
                        YHLogger.getInstance().d("result info:支付失败"+":"+ msg);
                        break;
                    case 23:
                        YHLogger.getInstance().d("result info:分享成功"+":"+ msg);
                        break;
                    case 24:
                        YHLogger.getInstance().d("result info:分享失败"+":"+ msg);
                        break;
                    case 8:
                        YHLogger.getInstance().d("result info:退出成功"+":"+ msg);
                        // Code 8 is the only case with an effect beyond logging: it also logs out
                        // of YinHu analytics.
                        YinHuAnalytics.getInstance().logout();
                        break;
                    default:
                        YHLogger.getInstance().d("result info:其它"+":"+msg);
                        break;
                }
            }
        });
    }
}
