/*
 * Stacks two children vertically and lets the user drag the first child up past its end to reveal
 * the second, then drag back down. Touch listeners are attached to the children on the first
 * layout pass. They set topPullable and bottomPullable, and dispatchTouchEvent reads those flags
 * to turn finger movement into offsetY. onLayout places both children at offsetY. On release
 * between the two ends, MyTimer posts handler messages every 2 ms; each one steps offsetY until it
 * reaches 0 or -contentHeight, then the listener is told which end was reached.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout {
	private float lastY;//上一次触摸的Y坐标
	private float lastX;//上一次触摸的X坐标

	public static final float SPEED = 6.5f;//速率
	public static final int AUTO_UP  = 0;//状态自动选择，自动向上滚动
	public static final int AUTO_DOWN = 1;//状态自动选择，自动向下滚动
	public static final int DONE = 2;

	/**
	 * Direction of the running settle animation; DONE means the handler stops the timer on its
	 * next tick.
	 */
	private int targetState = DONE;

	public static int TOP = 1;
	public static int BOTTOM = 2;
	/**
	 * Which end is fully shown, TOP or BOTTOM; both touch listeners and the move handling read it
	 * to decide who may drag.
	 */
	private int currentState = TOP;
	private boolean topPullable;
	private boolean bottomPullable;
	private View topView;
	private View bottomView;
	private MyTimer timer;

	private float downY;
	private float downX;
	private float deltaY;
	private float deltaX;

	/**
	 * Kept within [-contentHeight, 0]: 0 shows the top child, -contentHeight shows the bottom one.
	 */
	private float offsetY;//顶部View滚动的距离
	private int width;
	private int contentHeight;//容器的高度
	private boolean laidOut = false;//是否已经布局完毕

	private onStateChangeListener stateListener;

	//多点触控标志
	private int multiTouchFlag;

	//速度追踪器
	private VelocityTracker velocityTracker;

	//处理自动回弹的Handler
	private Handler handler = new Handler(){
		// Created without a Looper argument, so it runs on the thread that built the view; the
		// timer thread only posts messages, so offsetY and the state fields change only here and
		// in touch handling.
		@Override
		public void handleMessage(Message msg) {
			// Each timer tick moves SPEED px toward the target, so at 2 ms ticks a 1000 px
			// container needs about 154 ticks. A tick with offsetY at 0 stops the timer.
			if(offsetY != 0){
				if(targetState == AUTO_UP){//自动向上
					offsetY -= SPEED;
					if(offsetY <= -contentHeight){
						offsetY = -contentHeight;
						targetState = DONE;
						currentState = BOTTOM;
						if(stateListener !=null)
							stateListener.onBottomReached();
						timer.stop();
					}
				}else if(targetState == AUTO_DOWN){//自动向下
					offsetY += SPEED;
					if(offsetY >= 0){
						offsetY = 0;
						targetState = DONE;
						currentState = TOP;
						if(stateListener !=null)
							stateListener.onTopReached();
						timer.stop();
					}
				}else{
					timer.stop();
				}
			}else{
				timer.stop();
			}
			// Re-runs onLayout, which moves both children to the new offsetY.
			requestLayout();
		}
	};

	//添加监听事件
	private OnTouchListener topTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The first child must be a ScrollView. It counts as pullable only when scrolled
			// exactly to its end, for example scrollY 800 with content 1800 and viewport 1000.
			ScrollView sv = (ScrollView) v;
			//判断滚动高度是否为内容高度-ScrollView的高度，且当前处于顶部状态

			topPullable = (sv.getScrollY() == sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight()) && currentState == TOP;

			// 非顶部状态时消费事件
			return currentState != TOP;
		}
	};

	// 底层监听事件
	private OnTouchListener bottomTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 判断底层View是否还能上滑，若不能，则允许顶层View得到事件
			// 否则不允许顶层View获取事件
			bottomPullable = !ViewCompat.canScrollVertically(v, -1) && currentState == BOTTOM;
			// Returning false lets the bottom view handle the event normally; the listener only
			// samples whether it is at its top.
			return false;
		}
	};

	//监听类
	public static interface onStateChangeListener{
		void onTopReached();
		void onBottomReached();
	}

	public ScrollViewContainer(Context context) {
		super(context);
		init();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs,
							   int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setOnStateChangeListener(onStateChangeListener listener){
		this.stateListener = listener;
	}

	/**
	 * The handler field is initialized before any constructor body runs, so it is non-null here.
	 */
	private void init() {
		timer = new MyTimer(handler);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Whatever the branch, super receives the event afterwards and true is returned, so this
		// container claims the whole gesture.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				try {
					//初始化速度监视器
					if(velocityTracker == null){
						velocityTracker = VelocityTracker.obtain();
					}else{
						velocityTracker.clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				lastY = event.getY();
				downY = lastY;
				lastX = event.getX();
				downX = lastX;

				velocityTracker.addMovement(event);//将事件添加到VelocityTracker中
				// Cleared on each new gesture; a second pointer sets it to -1, which blocks
				// dragging until the next down.
				multiTouchFlag = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				velocityTracker.addMovement(event);

				//获取相对down事件，水平与垂直方向的位移
				deltaX = event.getX() - downX;
				// Deltas are measured from the down point, while offsetY below grows by the change
				// since the previous move.
				deltaY = event.getY() - downY;

				//底部状态下斜率小于4时，将事件交给底部View处理，并返回true
				if(currentState == BOTTOM
						&& deltaX != 0
						&& Math.abs(deltaY * 1.0f / deltaX) < 4){

					// In the bottom state a mostly horizontal move goes straight to the bottom
					// view, and super is skipped. For example, dx 20 and dy 60 give a slope of 3,
					// which is under 4. A purely vertical move, with deltaX 0, never takes this
					// path.
					bottomView.dispatchTouchEvent(event);
					requestDisallowInterceptTouchEvent(true);
					return true;
				}

				// Dragging the top child: offsetY follows the finger and is clamped at both ends,
				// flipping currentState when an end is passed.
				if(topPullable
						&& currentState == TOP
						&& multiTouchFlag == 0){
					offsetY += event.getY() - lastY;//滑动距离
					
					if(offsetY > 0){
						offsetY = 0;
						currentState = TOP;
					}else if(offsetY < -contentHeight){
						offsetY = -contentHeight;
						currentState = BOTTOM;
					}

					// Once the top child is dragged more than 8 px up, the event passed to super
					// becomes a cancel, so the ScrollView stops scrolling with the finger.
					if(offsetY < -8){
						event.setAction(MotionEvent.ACTION_CANCEL);
					}

					requestLayout();
				}else if(bottomPullable
						&& currentState == BOTTOM
						&& multiTouchFlag == 0){
					offsetY += event.getY() - lastY;

					if(offsetY < -contentHeight){
						offsetY = -contentHeight;
						currentState = BOTTOM;
					}else if(offsetY > 0){
						offsetY = 0;
						currentState = TOP;
					}
					 
					// Mirrors the top case: more than 8 px away from -contentHeight cancels the
					// event for the bottom child.
					if(offsetY > 8-contentHeight){
						event.setAction(MotionEvent.ACTION_CANCEL);
					}
					
					requestLayout();
				}
				lastY = event.getY();
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				//多点触控
				multiTouchFlag = -1;
				break;

			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				lastY = event.getY();
				lastX = event.getX();
				velocityTracker.addMovement(event);
				// Velocity is in pixels per 700 ms, and the 500 threshold below uses that unit; a
				// negative value means the finger moved up.
				velocityTracker.computeCurrentVelocity(700);
				float yV = velocityTracker.getYVelocity();

				// Only a release between the two ends starts a settle animation.
				if(offsetY != 0 && offsetY != -contentHeight){
					//设定目标状态并开始自动向上或自动向下滚动
					if(Math.abs(yV) < 500){
						if(offsetY <= -contentHeight/2){
							targetState = AUTO_UP;
						}else if(offsetY > -contentHeight/2){
							targetState = AUTO_DOWN;
						}
					}else if(yV < 0){
						targetState = AUTO_UP;
					}else{
						targetState = AUTO_DOWN;
					}

					//开启定时器恢复静止
					timer.start(2);
				}
				break;
			default:
				break;
		}

		super.dispatchTouchEvent(event);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Size and children are captured only once, so contentHeight keeps its first-layout value.
		// At least two children are needed.
		if(!laidOut){
			laidOut = true;
			contentHeight = getMeasuredHeight();
			width = getMeasuredWidth();
			topView = getChildAt(0);
			bottomView = getChildAt(1);

			bottomView.setOnTouchListener(bottomTouchListener);
			topView.setOnTouchListener(topTouchListener);
		}

		// The top child sits at offsetY and the bottom child starts directly below it, so both
		// shift together.
		topView.layout(0, (int) offsetY, width, topView.getMeasuredHeight() + (int) offsetY);
		bottomView.layout(0, topView.getMeasuredHeight() + (int) offsetY, width, topView.getMeasuredHeight() + (int) offsetY + bottomView.getMeasuredHeight());
		// Every layout pass, including each timer tick, posts one such runnable. After 500 ms it
		// scrolls the bottom view right by 1 px if that view can scroll left.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 延迟微调底部View的横向滚动位置
				if (bottomView.canScrollHorizontally(-1)) {
					bottomView.scrollBy(1, 0);
				}
			}
		}, 500);
	}

	/**
	 * offsetY is set to 1 so the first tick is not skipped: 1 + 6.5 = 7.5 is at least 0, so the
	 * view snaps to the top and onTopReached fires.
	 */
	public void setTop(){
		if(timer!=null){
			targetState = ScrollViewContainer.AUTO_DOWN;
			offsetY = 1.0f;
			timer.start(2);
		}
	}

	/**
	 * Wraps a java.util.Timer so that at most one repeating task runs; starting again cancels the
	 * previous task.
	 */
	class MyTimer{
		private Handler handler;
		private Timer timer;
		private MyTask task;

		public MyTimer(Handler handler){
			this.handler = handler;
			timer = new Timer();
		}

		public void start(long rate){
			if(task != null){
				task.cancel();
				task = null;
			}
			task = new MyTask(handler);
			timer.schedule(task, 0,rate);
		}

		public void stop(){
			if(task != null){
				task.cancel();
				task = null;
			}
		}

		 class MyTask extends TimerTask{
			private Handler handler;

			public MyTask(Handler handler) {
				this.handler = handler;
			}

			@Override
			public void run() {
				// Runs on the timer thread and only sends an empty message, so all state changes
				// happen on the handler's thread.
				handler.obtainMessage().sendToTarget();
			}

		}
	}

}
