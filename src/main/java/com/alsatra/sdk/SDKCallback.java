/*
 * Receives callbacks from the KindnessCallbackBase parent and forwards most of them as static
 * calls on AppActivity, so game UI switches follow the values the SDK pushes. setHappiness also
 * stores its first argument through SDKManager.setCurrentOperator, and SDKManager.pay later reads
 * that value to choose a payment id. Order results go through SDKManager.orderFail or orderSuccess
 * with an OrderCallback that reports PayFaild or PaySuccess to the game. Many callbacks are left
 * empty, so those SDK signals have no effect here.
 */
package com.alsatra.sdk;

import com.alsatra.gusdk.PhoneUtils;
import com.zes.callback.KindnessCallbackBase;
import com.zes.callback.OrderCallback;

import org.lanrotra.bear.AppActivity;

public class SDKCallback extends KindnessCallbackBase {

    @Override
    public void setHappiness(int happyfee, int phonetype, int userAct) {
        // Stored before any branch so that SDKManager.pay sees it; a value of 0 there turns
        // payment id "11" into "17".
        SDKManager.getInstance().setCurrentOperator(happyfee);
        // ShowGiftOneFen gets 1 only when the SIM is usable, phonetype is not 2 and sProvidersType
        // is 1; every other case passes 1 to ShowGiftOneJiao and 0 to ShowGiftOneFen.
        if (PhoneUtils.getSimUsable(SDKManager.getInstance().getContext()) && phonetype != 2) {
            if (SDKManager.sProvidersType == 1) {
                AppActivity.ShowGiftOneFen(1);
                AppActivity.ShowGiftOneJiao(0);
            } else {
                AppActivity.ShowGiftOneJiao(1);
                AppActivity.ShowGiftOneFen(0);
            }
        } else {
            AppActivity.ShowGiftOneJiao(1);
            AppActivity.ShowGiftOneFen(0);
        }

        // Only a zero value calls ShowDoubleGold; any other value leaves it as it was.
        if (happyfee == 0) {
            AppActivity.ShowDoubleGold(0);
        }
    }

    @Override
    public void controlScreen(int screen) {
        AppActivity.SetHalfBuy(screen);
    }

    @Override
    public void controlBuy(int show) {
        AppActivity.BuyOrGet(show);
    }

    @Override
    public void orderFail() {
        SDKManager.getInstance().orderFail(new OrderCallback(){
            @Override
            public void execute(String result) {
                AppActivity.PayFaild();
            }
        });
    }

    @Override
    public void orderCancel() {
        // Cancellation reuses the failure path, so the game gets PayFaild in both cases.
        orderFail();
    }

    @Override
    public void orderSuccess() {
        SDKManager.getInstance().orderSuccess(new OrderCallback(){
            @Override
            public void execute(String result) {
                AppActivity.PaySuccess();
            }
        });
    }

    @Override
    public void showHDTip(int show) {
        // Values 0 and 2 both give opacity 255 and 1 gives 100; any other value changes nothing.
        switch (show) {
            case 0:
                AppActivity.SetTipsOpacity(255);
                break;
            case 1:
                AppActivity.SetTipsOpacity(100);
                break;
            case 2:
                AppActivity.SetTipsOpacity(255);
                break;
            default:
                break;
        }
    }

    @Override
    public void controlClose(int mode) {}

    @Override
    public void setComplaintInfo(String qq, String time, String phone) {}

    @Override
    public void controlComplaint(int mode) {}

    @Override
    public void openSound() {}

    @Override
    public void closeSound() {}

    @Override
    public void showTip(int tip) {
        AppActivity.ShowTip(tip);
    }

    @Override
    public void showFinger(int mode) {}

    @Override
    public void setDropGiftA(int drop) {
        AppActivity.DropA(drop);
    }

    @Override
    public void setDropGiftB(int drop) {
        AppActivity.DropB(drop);
    }

    @Override
    public void setDropGiftC(int drop) {
        AppActivity.DropC(drop);
    }

    @Override
    public void setDropGiftD(int drop) {}

    @Override
    public void setDropGiftE(int drop) {}

    @Override
    public void setDropTelecomMonthly(int drop) {}

    @Override
    public void setDropMobileMonthly(int drop) {}

    @Override
    public void setDropUnicomMonthly(int drop) {}

    @Override
    public void setDropGiftExit(int drop) {}

    @Override
    public void setDropGiftFree(int drop) {}

    @Override
    public void setVersionInfo(int versionId) {}

    @Override
    public void exitGame() {}

    @Override
    public void initFinish() {}

    @Override
    public void setDropGiftPopNow(int pop) {}

    @Override
    public void showActivity() {
        AppActivity.ActiveBtnShow(1);
    }

    @Override
    public void hideActivity() {}

}
