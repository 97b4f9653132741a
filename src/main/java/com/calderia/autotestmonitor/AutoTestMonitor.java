/*
 * Lays a transparent full-screen view over an activity and, for each down, move or up touch it
 * receives, dispatches a fresh copy of that touch back through the activity. The static
 * isIntercept flag and eventCatch pair the original event with its copy, so each touch is copied
 * only once. init adds the overlay with addContentView, so it sits above the views added before it
 * and sees their touches first.
 */
package com.calderia.autotestmonitor;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * 
 * @desc: 此类用于自动化测试监听用户或模拟器随机点击产生的事件
 * 
 * 使用方法：在APPactivity结束位置添加以下代码 
 *      
 *              AutoTestMonitor.getInstance().init(APPactivity.this,AutoTestMonitor.OPEN_MONITOR);
 */

public class AutoTestMonitor implements View.OnTouchListener{
	private static final String TAG = AutoTestMonitor.class.getName();
	
	private static AutoTestMonitor mInstance;		//单例模式
	public static final String OPEN_MONITOR = "open_monitor";  //参数
	
	private Activity mActivity;
	private String mParam;
	
	private static MotionEvent eventCatch;
	/**
	 * True while waiting for a real touch; false while the copy of the last touch is expected
	 * back.
	 */
	private static boolean isIntercept = true;
	
	public static AutoTestMonitor getInstance() {
        // 单例模式双重检查
        if (mInstance == null) {
            synchronized (AutoTestMonitor.class) {
                if (mInstance == null) {
                	mInstance = new AutoTestMonitor();
                }
            }
        }
        return mInstance;
    }
	
	/**
	 * @param activity  上下文
	 * @param param     参数
	 */
	public void init(Activity activity, String param) {
		this.mActivity = activity;
		this.mParam = param;
		
		//设置布局
		View layout = new View(activity);
		layout.setBackgroundColor(Color.TRANSPARENT);
		layout.setOnTouchListener(this);
		activity.addContentView(layout, new
				LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean touch  = false;
		
		if(!TextUtils.isEmpty(mParam)) {
			if(mParam.equals(OPEN_MONITOR)) {
				
			}
		} 
		
		if(event.getAction() == MotionEvent.ACTION_DOWN 
			|| event.getAction() == MotionEvent.ACTION_MOVE
			||	event.getAction() == MotionEvent.ACTION_UP) {
			//重复生成的模拟事件不分发
			if(isIntercept) {
				isIntercept = false;
				eventCatch = event;
				long time = System.currentTimeMillis();
				// The copy keeps the action, position and meta state, but gets the current time
				// for both its down time and its event time.
				MotionEvent motionEvent = MotionEvent.obtain(time,
				    time, event.getAction(), event.getX(), event.getY(), event.getMetaState());
				//模拟分发事件
				mActivity.dispatchTouchEvent(motionEvent);
				// Returning true consumes the original event, so only the copy travels on to the
				// views below.
				touch  = true;
				Log.i(TAG, "系统分发的事件：" + "action=" + event.getAction()+  " x=" + event.getX() + " y" + event.getY());
			} else {
				//系统生成的第二个相同事件
				if(eventCatch.getAction() == event.getAction() && eventCatch.getX() == event.getX() 
						&& eventCatch.getY() == event.getY()) {
					eventCatch = null;
					isIntercept = true;
					Log.i(TAG, "模拟分发的事件：" + "action=" + event.getAction()+  " x=" + event.getX() + " y" + event.getY());
				}
			}
		}
		
		return touch;
	}

}
