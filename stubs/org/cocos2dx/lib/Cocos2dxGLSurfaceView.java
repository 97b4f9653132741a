// Stand-in for the Cocos2d-x engine's GL view: a plain view; queueEvent runs the event on the
// main looper in place of the GL thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView mInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mInstance;
    }

    public void queueEvent(Runnable runnable) {
        mHandler.post(runnable);
    }
}
