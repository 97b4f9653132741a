/*
 * Hosts the game activity and acts as the static bridge between Java, the payment/statistics SDK
 * and the Lua game code. onCreate stores the activity in mActivity, initialises the caller helper
 * and starts the SDK one second later. Most static methods forward one value to a named Lua global
 * through queueEvent, so the call runs on the GL thread that owns the Lua state. Many of them wait
 * until gameInitCallBack has set isGameInitFinish, re-posting themselves every 500 ms until then.
 * Payments keep a single pending Lua callback in LuaFunID and Itemid, which PaySuccess or PayFaild
 * answer and release.
 */
package org.lanrotra.bear;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.alsatra.sdk.SDKManager;
import com.calderia.autotestmonitor.AutoTestMonitor;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.Cocos2dxCaller;

public class AppActivity extends Cocos2dxActivity {
    private final static String TAG = AppActivity.class.getName();
    /**
     * Handle of the Lua callback for the one pending payment; a second pay call before the result
     * overwrites the first handle.
     */
    private static int LuaFunID = 0;
    /**
     * Item id of the pending payment, handed back to Lua on success.
     */
    private static String Itemid = "0000";
    /**
     * Static reference to the running activity, set in onCreate; SetAbout and the delayed SDK init
     * read it.
     */
    public static Activity mActivity;

    /**
     * Starts false and is only ever set to true, by gameInitCallBack; the deferred forwarders poll
     * it.
     */
    private static boolean isGameInitFinish;

    //-------------游戏信息-------------
    public static String Company = "";
    /**
     * Leading newlines let these strings be appended straight after another line of about-text, as
     * SetAbout does with GameType.
     */
    public static String Tele = "\n客服电话:4000000001";
    public static String GameType = "\n应用类型:休闲益智类射击游戏";
    public static String mianzeshengming = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Must be set before the delayed runnable fires, because that runnable passes mActivity to
        // the SDK.
        mActivity = this;
        Cocos2dxCaller.init(this);
        // 延时初始化SDK
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKManager.getInstance().init(mActivity);
            }
        }, 1000);
        AutoTestMonitor.getInstance().init(AppActivity.this, AutoTestMonitor.OPEN_MONITOR);
    }

    /**
     * Marks the Lua side as ready; from then on the deferred forwarders queue their Lua calls at
     * once instead of re-posting.
     */
    public static void gameInitCallBack() {
        Log.i("EDLOG-XCM", "打印此日志表示游戏已经运行，接下来执行各种控制不会出错");
        isGameInitFinish = true;
    }

    /**
     * Records id and func so that PaySuccess or PayFaild can answer the right Lua callback later,
     * then starts the SDK payment for id.
     */
    public static void pay(String id, String productName, float price, int func) {
        Itemid = id;
        LuaFunID = func;
        SDKManager.getInstance().pay(id);
    }

    /**
     * Queued onto the GL thread where Lua runs; Lua receives the stored item id, and the handle is
     * then released so each pay call gets a single answer.
     */
    public static void PaySuccess() {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaFunID,
                        "" + Itemid);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaFunID);
            }
        });
    }

    /**
     * Same as PaySuccess but Lua receives "0" in place of an item id.
     */
    public static void PayFaild() {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaFunID, "0");
                Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaFunID);
            }
        });
    }

    /**
     * Until init finishes, re-posts itself every 500 ms on a Handler bound to the calling thread's
     * Looper, so the caller's thread must have one. For example, with init done at 1200 ms the
     * retries at 500 and 1000 ms wait, and the one at 1500 ms forwards show to setShowCostTips.
     */
    public static void ShowTip(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowTip(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowCostTips", "" + show);
                }
            });
        }

    }

    /**
     * Same deferral as ShowTip; forwards type to the Lua global setShowBuyImg.
     */
    public static void BuyOrGet(final int type) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BuyOrGet(type);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowBuyImg", "" + type);
                }
            });
        }
    }

    /**
     * Deferred like ShowTip; forwards show to setPushFlag1.
     */
    public static void DropA(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DropA(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag1", "" + show);
                }
            });
        }
    }

    /**
     * Deferred like ShowTip; forwards show to setPushFlag2.
     */
    public static void DropB(int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DropB(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag2", "" + show);
                }
            });
        }
    }

    /**
     * Deferred like ShowTip; forwards show to setPushFlag3.
     */
    public static void DropC(int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DropC(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag3", "" + show);
                }
            });
        }
    }

    /**
     * Builds the about text from the app label plus GameType, e.g. label "Bear" gives the name
     * line followed by the type line. Unlike the forwarders, it calls Lua directly on whatever
     * thread invokes it.
     */
    public static void SetAbout() {        
        String gameName = "游戏名称:" + mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString();//获得游戏名
        String about = gameName+GameType;
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAboutText",about);//设置关于文字
    }

    /**
     * Deferred like ShowTip; forwards show to setShowActivity.
     */
    public static void ActiveBtnShow(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActiveBtnShow(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowActivity", "" + show);
                }
            });
        }
    }

    public static void showActivity() {
        Log.e("fxShowActivity","调用发行接口，打开活动");
        SDKManager.getInstance().startActivity();
    }

    /**
     * Not gated on init: the items string is queued to the Lua global getItems immediately.
     */
    public static void getItems(final String items) {
        Log.e("EDLOG-XCM", items);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
                        "getItems", items);

            }
        });
    }

    /**
     * Deferred like ShowTip; forwards isUse to the Lua global of the same name.
     */
    public static void setUseExit(final int isUse) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUseExit(isUse);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setUseExit", isUse + "");

                }
            });
        }
    }

    public static void exit() {
        SDKManager.getInstance().exit();
    }

    /**
     * Deferred like ShowTip; forwards show to setStoreOneJiaoGift.
     */
    public static void ShowGiftOneJiao(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowGiftOneJiao(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setStoreOneJiaoGift", String.valueOf(show));
                }
            });
        }
    }

    /**
     * Deferred like ShowTip; forwards show to setStoreOneFenGift.
     */
    public static void ShowGiftOneFen(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowGiftOneFen(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setStoreOneFenGift", String.valueOf(show));
                }
            });
        }
    }

    /**
     * Deferred like ShowTip; forwards is30 to the Lua global of the same name.
     */
    public static void ShowStorePrice29To30Fun(final int is30) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowStorePrice29To30Fun(is30);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ShowStorePrice29To30Fun",String.valueOf(is30));
                }
            });
        }
    }

    /**
     * These four setters skip the init check and queue their Lua call straight away.
     */
    public static void SetGiftTypeToMigu(final int type) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setKdState", type + "");
            }
        });
    }

    /**
     * The float is turned into a string by concatenation, so 1.5f reaches setKdStateTime as "1.5".
     */
    public static void SetGiftDelayTime(final float time) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setKdStateTime", time + "");
            }
        });
    }

    public static void SetCommitPackage(final int commit) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setCommitPackage", commit + "");
            }
        });
    }

    public static void SetShowGiftBtn(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowGiftBtn", show + "");
            }
        });
    }

    public static void ShowDoubleGold(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowDoubleGold(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ShowDoubleGold", show + "");
                }
            });
        }
    }

    /**
     * String concatenation turns a null number into the text "null" before it reaches
     * setSecretNum.
     */
    public static void SetSecretNum(final String number) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
                        "setSecretNum", number + "");
            }
        });
    }

    public static void SetHalfBuy(final int show) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SetHalfBuy(show);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setHalfBuy", "" + show);
                }
            });
        }
    }

    public static void SetTipsOpacity(final int opacity) {
        if(!isGameInitFinish){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SetTipsOpacity(opacity);
                }
            },500);
        }else{
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setTipsOpacity", "" + opacity);
                }
            });
        }
    }

    public static int IsBanHao() {
        //0不是版号地区
        //1是版号地区
        return 0;
    }

    public static void onCallServer() {
        SDKManager.getInstance().openOtherPay();
    }

    /**
     * A payId of 0 is logged but not forwarded; any other value goes to the Lua global GivenItem.
     */
    public static void GivenItem(final int payId){
        Log.i("", "apple-GivenItem-payId="+payId);
        if(payId != 0){
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("GivenItem", payId + "");
                }
            });
        }
    }
    
    // 友盟统计部分调用SDKManager的统计方法
    public static void onPauseEvent(int ggType, int jType) {
        // Both arguments are ignored; only the pause event is reported to the statistics object.
        SDKManager.getInstance().getStatistics().userPause();

    }
    
    public static void onFanPaiEvent(int ggType, int jType) {
    }
    
    public static void umengOpenShop(){
        SDKManager.getInstance().getStatistics().openShop();

    }
    
    public static void umengCloseShop(){
    }
    
    public static void umengOpenGift(String giftName){
        Log.i("EDLOG-GAME","友盟统计--打开礼包-giftName="+giftName);
        SDKManager.getInstance().getStatistics().openGift(giftName);
    }
    
    public static void umengStartLevel(String levelName){
        // levelName must be a decimal integer string such as "12"; anything else throws
        // NumberFormatException out of this method, as in the two methods below.
        SDKManager.getInstance().getStatistics().levelStart(Integer.parseInt(levelName));
    }

    public static void umengFailLevel(String levelName){
        SDKManager.getInstance().getStatistics().levelFail(Integer.parseInt(levelName));
    }

    public static void umengFinishLevel(String levelName){
        SDKManager.getInstance().getStatistics().levelFinish(Integer.parseInt(levelName));
    }

    public static void umengPay(String count,String method){
        
    }
    
    public static void umengBuy(String item,String num,String price){
        try{
            // A NumberFormatException from either parse is caught and logged, so malformed input
            // never leaves the method.
            Double.parseDouble(price);
            Integer.parseInt(num);
        }catch(NumberFormatException e){
            Log.e("NumberFormatException", "string 转 数字出错");
        } 
    }
    
    /**
     * Same parse-and-log handling as umengBuy.
     */
    public static void umengUse(String item,String num,String price){
        try{
            Double.parseDouble(price);
            Integer.parseInt(num);
        }catch(NumberFormatException e){
            Log.e("NumberFormatException", "string 转 数字出错");
        } 
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lifecycle overrides pass each event to the SDK after the base class has handled it.
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy();
    }

    /**
     * Lets Java callers check whether gameInitCallBack has run yet.
     */
    public static boolean isGameInitFinish() {
        return isGameInitFinish;
    }
}
