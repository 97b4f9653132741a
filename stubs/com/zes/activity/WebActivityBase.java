// Stand-in for the billing SDK's web activity base: keeps the context; the SDK's pages call the
// prop methods that the game overrides.
package com.zes.activity;

import android.content.Context;

public abstract class WebActivityBase {
    private Context mContext;

    public void init(Context context, String game, String proId) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract void init(Context context);

    protected abstract void getDuiHuanProp(String code);

    public abstract void sendPrizeZhuanPan(String json);

    protected abstract void getZhuanPanProp(int id);

    protected abstract void getZaJinDanProp(int id);
}
