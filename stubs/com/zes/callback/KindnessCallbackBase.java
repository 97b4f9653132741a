// Stand-in for the billing SDK's callback base: what the SDK calls on the game.
package com.zes.callback;

public abstract class KindnessCallbackBase {
    public abstract void setHappiness(int happyfee, int phonetype, int userAct);
    public abstract void controlScreen(int screen);
    public abstract void controlBuy(int show);
    public abstract void orderFail();
    public abstract void orderCancel();
    public abstract void orderSuccess();
    public abstract void showHDTip(int show);
    public abstract void controlClose(int mode);
    public abstract void setComplaintInfo(String qq, String time, String phone);
    public abstract void controlComplaint(int mode);
    public abstract void openSound();
    public abstract void closeSound();
    public abstract void showTip(int tip);
    public abstract void showFinger(int mode);
    public abstract void setDropGiftA(int drop);
    public abstract void setDropGiftB(int drop);
    public abstract void setDropGiftC(int drop);
    public abstract void setDropGiftD(int drop);
    public abstract void setDropGiftE(int drop);
    public abstract void setDropTelecomMonthly(int drop);
    public abstract void setDropMobileMonthly(int drop);
    public abstract void setDropUnicomMonthly(int drop);
    public abstract void setDropGiftExit(int drop);
    public abstract void setDropGiftFree(int drop);
    public abstract void setVersionInfo(int versionId);
    public abstract void exitGame();
    public abstract void initFinish();
    public abstract void setDropGiftPopNow(int pop);
    public abstract void showActivity();
    public abstract void hideActivity();
}
