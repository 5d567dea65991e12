/*
 * Draws an iOS-style toggle and slides its knob to the other end when clicked. The two-argument
 * constructor reads colours, outline width and the start state from XML attributes, then installs
 * a click listener that starts the inner ChangeSwitchStatus runnable unless it is already running.
 * Each run of that runnable moves circleCenter one step and calls invalidate. onDraw rebuilds the
 * track paths from the canvas size and paints the knob at circleCenter. When the knob reaches the
 * far end, isCheck flips and the registered SwitchOnClickListener gets the new state.
 */
package com.peldelia.saiis.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.peldelia.saiis.R;

/**
 * 仿ios 开关框
 */
public class MySwitch extends View {

    /**
     * 选中状体颜色
     */
    private int checkColor;
    private int checkColorDefault = 0XFFFF4081;
    /**
     * 圆点选中状态颜色
     */
    private int circleColor;
    private int circleColorDefault = 0XFFFFFFFF;
    /**
     * 圆点未选中状态颜色
     */
    private int circleColorFalse;
    private int circleColorFalseDefault = 0XFFFF4081;
    /**
     * 未选中颜色
     */
    private int noCheckColor;
    private int noCheckColorDefault = 0XFFFFFFFF;
    /**
     * 外框宽度
     */
    private float outLineWidth;
    /**
     * Passed as the getDimension fallback, so it is used as a raw pixel value and is not converted
     * from dp.
     */
    private float outLineWidthDefault = 2;
    /**
     * 外框颜色
     */
    private int outLineColor;
    private int outLineColorDefault = 0X74747400;
    /**
     * 初始是否选中状态
     */
    private boolean isCheck;
    private boolean isCheckDefault = false;

    /**
     * 控件的宽度
     */
    private int width;
    /**
     * 控件的高度
     */
    private int height;

    private Path outPath = new Path();
    private Paint outPaint = new Paint();

    private Path inPath = new Path();
    private Paint inPaint = new Paint();

    private Paint circlePaint = new Paint();

    /**
     * Knob x position in pixels. 0 means not placed yet, and onDraw then snaps the knob to the end
     * that matches isCheck.
     */
    private int circleCenter = 0;

    private ChangeSwitchStatus changeSwitchStatus = new ChangeSwitchStatus();

    public MySwitch(Context context) {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.MySwitch);
        this.checkColor = mTypedArray.getColor(R.styleable.MySwitch_checkColor,checkColorDefault);
        this.isCheck = mTypedArray.getBoolean(R.styleable.MySwitch_isCheck,isCheckDefault);
        this.noCheckColor = mTypedArray.getColor(R.styleable.MySwitch_noCheckColor,noCheckColorDefault);
        this.circleColor = mTypedArray.getColor(R.styleable.MySwitch_circleColor,circleColorDefault);
        this.outLineWidth = mTypedArray.getDimension(R.styleable.MySwitch_outLineWidth,outLineWidthDefault);
        this.outLineColor = mTypedArray.getColor(R.styleable.MySwitch_outLineColor,outLineColorDefault);
        this.circleColorFalse = mTypedArray.getColor(R.styleable.MySwitch_circleColorFalse,circleColorFalseDefault);
        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // afterwards.
        mTypedArray.recycle();
        //设置圆点的样式
        circlePaint.setAntiAlias(true);// 设置抗锯齿
        circlePaint.setStyle(Paint.Style.FILL);// 不设置为空心
        circlePaint.setColor(circleColor);
        //设置内框的样式
        inPaint.setAntiAlias(true);// 设置抗锯齿
        inPaint.setStyle(Paint.Style.FILL);// 不设置为空心
        //设置外框的样式
        outPaint.setAntiAlias(true);// 设置抗锯齿
        outPaint.setStyle(Paint.Style.FILL);// 不设置为空心
        outPaint.setStrokeWidth(outLineWidth);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during a running animation are ignored, so one click moves the knob once.
                if(!changeSwitchStatus.isRun){
                    changeSwitchStatus.start();
                }
            }
        });

    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    /**
     * The API level requirement comes from the Path.addArc overload that takes four floats.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The step size and end points in ChangeSwitchStatus read these fields, so they always use
        // the size from the last draw.
        width = canvas.getWidth();
        height = canvas.getHeight();
        inPath.reset();
        outPath.reset();
        // The inner track is two circles inset by outLineWidth, joined by a rectangle, so the
        // outer shape shows as a border of that width.
        inPath.addArc(outLineWidth, outLineWidth, height - outLineWidth, height - outLineWidth, 0, 360);
        inPath.addArc(width - height + outLineWidth, outLineWidth, width - outLineWidth, height - outLineWidth, 0, 360);
        inPath.addRect(height / 2 + outLineWidth, outLineWidth, width - height / 2 - outLineWidth, height - outLineWidth, Path.Direction.CW);
        // The outer shape fills the view with end arcs of diameter height and the rectangle
        // between their centres.
        outPath.addArc(0, 0, height, height, 90, 270);
        outPath.addArc(width - height, 0, width, height, 180, 360);
        outPath.addRect(height / 2,0,width - height/2 , height,Path.Direction.CW);
        // isCheck flips only when the knob finishes its travel, so the colours change at the end
        // of the slide, not during it.
        if(isCheck){
            inPaint.setColor(checkColor);
            circlePaint.setColor(circleColor);
            if(circleCenter == 0){
                // For width 200, height 60 and outline 2, the right end is 200 - 2 - 30 = 168, and
                // the left end below is 2 + 30 = 32.
                circleCenter = ((int) (width - outLineWidth - height / 2));
            }
        }else{
            circlePaint.setColor(circleColorFalse);
            inPaint.setColor(noCheckColor);
            if(circleCenter == 0){
                circleCenter = ((int) (outLineWidth + height / 2));
            }
        }
        outPaint.setColor(outLineColor);
        canvas.drawPath(outPath,outPaint);
        canvas.drawPath(inPath,inPaint);
        // The knob radius is a third of the height, and the knob is centred vertically.
        canvas.drawCircle(circleCenter,height/2,height/3,circlePaint);

    }

    /**
     * 监听
     */
    private SwitchOnClickListener switchOnClickListener;
    public SwitchOnClickListener getSwithOnClickListener(){
        return switchOnClickListener;
    }
    public void setSwithOnClickListener(SwitchOnClickListener switchOnClickListener){
        this.switchOnClickListener = switchOnClickListener;
    }

    /**
     * 开关点击 回调接口
     */
    public interface SwitchOnClickListener{
        void onClick(boolean isCheck);
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Clearing circleCenter makes the next onDraw place the knob at the new end without animating.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        circleCenter = 0;
        invalidate();
    }

    public int getCheckColor() {
        return checkColor;
    }

    /**
     * The colour and width setters do not invalidate, so a new value shows on the next redraw.
     */
    public void setCheckColor(int checkColor) {
        this.checkColor = checkColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleColorFalse() {
        return circleColorFalse;
    }

    public void setCircleColorFalse(int circleColorFalse) {
        this.circleColorFalse = circleColorFalse;
    }

    public int getNoCheckColor() {
        return noCheckColor;
    }

    public void setNoCheckColor(int noCheckColor) {
        this.noCheckColor = noCheckColor;
    }

    public int getOutLineColor() {
        return outLineColor;
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
    }

    public float getOutLineWidth() {
        return outLineWidth;
    }

    public void setOutLineWidth(float outLineWidth) {
        this.outLineWidth = outLineWidth;
    }

    /**
     * Runnable that moves the knob one step toward the opposite end on each run and reposts itself
     * through the inherited handler.
     */
    class ChangeSwitchStatus extends BaseTimer{
        private int oneMove;
        private boolean isRun = false;

        @Override
        public void start() {
            // The step is a thirtieth of the travel, with a minimum of 1. With the sizes above,
            // the travel is 168 - 32 = 136, so oneMove = 4 and the slide takes 34 steps.
            oneMove = Math.max(1, ((int) (width - outLineWidth - height / 2) - ((int) (outLineWidth + height / 2)))/30);
            handler.post(this);
            isRun = true;
        }

        @Override
        public void stop() {
            // run has already reposted itself before it calls stop, so removing callbacks here is
            // what ends the loop. The listener then gets the state after the flip.
            handler.removeCallbacks(this);
            if(switchOnClickListener != null){
                switchOnClickListener.onClick(isCheck);
            }
            isRun = false;
        }

        @Override
        public void destroy() {
            handler.removeCallbacks(this);
            handler = null;
        }

        @Override
        public void run() {
            // Dropping any pending copy before reposting keeps a single run queued.
            handler.removeCallbacks(this);
            handler.post(this);
            if(isCheck){
                // The last step can overshoot the end by up to oneMove - 1 pixels. The next run
                // then sees the limit passed and finishes.
                if(circleCenter > (int) (outLineWidth + height / 2)){
                    circleCenter -= oneMove;
                }else{
                    isCheck = false;
                    stop();
                }
            }else{
                if(circleCenter < width - outLineWidth - height / 2){
                    circleCenter += oneMove;
                }else{
                    isCheck = true;
                    stop();
                }
            }
            invalidate();
        }
    }
}
