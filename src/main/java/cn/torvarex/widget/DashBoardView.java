/*
 * Draws a progress gauge as an arc of tick bitmaps: the full arc in bmLeft, then the done part
 * over it in bmRight, with bmIndicator on its last tick. setProgress shows a value at once.
 * setProgressWithAnim starts the lit part at 100, and each onDraw lowers actualValue by one and
 * invalidates until it meets targetValue. onMeasure squares the view and sets the center and
 * radius that onDraw uses.
 */
package cn.torvarex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.ixvevel.app.assistant.R;

@SuppressLint("DrawAllocation")
public class DashBoardView extends View{
	
	
	private int angleStep = 4;//每刻度的间隔角度  
    private float centerY, centerX;  
    private int radius; //半径  
    private Bitmap bmLeft;
    private Bitmap bmRight;
    private Bitmap bmIndicator;
    private Handler handler = new Handler();  
    // 设置这个值可以改变仪表总体进度  
    private int targetValue = 100;  
    // 这个值可以改变刻度总数  
    private int tickCount = 66;  
    // tickCount是逆时针移动的刻度数量 startTick是开始的刻度位置  
    private int startTick = 13;  
    //实际进度  
    private int actualValue = 0;  
    private Paint paint;
	private int progress = 100; 
	
	public int getProgress()
	{
		return progress;
	}
    
    
	public DashBoardView(Context context) {
		super(context);
        initBitmaps();
	}
	
	public DashBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initBitmaps();
	}
	
	public DashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        initBitmaps();
	}

    public void initBitmaps(){
        bmLeft = BitmapFactory.decodeResource(getResources(),  
                R.drawable.icon_person_dark);  
        bmRight = BitmapFactory.decodeResource(getResources(),  
                R.drawable.icon_person_light);  
        bmIndicator = BitmapFactory.decodeResource(getResources(),  
                R.drawable.icon_person_indicator);  
        //new 一个Paint,默认的  
        paint = new Paint();  
        //设置抗锯齿  
        paint.setAntiAlias(true);  
        // setFlags replaces every flag with the anti-alias one, so dithering has to be turned on
        // after it.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);  
        //设置图像抖动处理  
        paint.setDither(true);  
    }

	
	@Override  
    protected void onDraw(final Canvas canvas) {  
        // 画一个刻度盘  
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
        canvas.save();
        // Each tick bitmap is halved, turned and placed at angle 4·j degrees, at (r·sin, r·cos)
        // from the center, so angle 0 is straight below it. j runs from -13 to -78, giving 66
        // ticks over 260 degrees; j = -45 (-180 degrees) lands straight above the center.
        for (int j = -startTick; j > -startTick - tickCount; j--) {  
            Matrix matrix = new Matrix();  
            matrix.postScale(0.5f, 0.5f);  
            matrix.postRotate(-angleStep * j); 
            matrix.postTranslate(centerX + (float) (radius *  
                    Math.sin(angleStep * j / 180f * Math.PI)),  
                    centerY + (float) (radius *  
                            Math.cos(angleStep * j / 180f * Math.PI)));
            canvas.drawBitmap(bmLeft, matrix, paint);  
        } 
        canvas.restore();

        //画已完成的进度部分   
        canvas.save();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
        // The lit count is actualValue/100 of tickCount, truncated: at 50 it is (int)33.0 = 33
        // ticks, from j = -13 to -45.
        for (int j = -startTick; j > -startTick-(int) (actualValue / 100f * tickCount); j--) {  
            Matrix matrix = new Matrix();  
            matrix.postScale(0.5f, 0.5f);  
            matrix.postRotate(-angleStep * j);  
            matrix.postTranslate(centerX + (float) (radius *  
                    Math.sin(angleStep * j / 180f * Math.PI)),  
                    centerY + (float) (radius *  
                            Math.cos(angleStep * j / 180f * Math.PI)));  
             
            // Only the last lit tick gets the indicator bitmap; at 50 that is j = -13 - 33 + 1 =
            // -45.
            if(j == -startTick-(int) (actualValue / 100f * tickCount) + 1){
                canvas.drawBitmap(bmIndicator, matrix, paint); 
            }
            else  
                canvas.drawBitmap(bmRight, matrix, paint); 
        } 
        canvas.restore();
        
        // The animation moves one unit per frame, so going from 100 down to a target of 40 takes
        // 60 redraws.
        if (actualValue != targetValue) {  
            actualValue--;  
            invalidate();  
        }  
    }  



    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        int mPaddingLeft = getPaddingLeft();  
        int mPaddingRight = getPaddingRight();  
        int mPaddingTop = getPaddingTop();  
        int mPaddingBottom = getPaddingBottom();  
  
        int mMaxPadding = mPaddingLeft + mPaddingRight;  
        int ymMaxPadding = mPaddingTop + mPaddingBottom;  
  
        // The content width and height are cut to the smaller of the two and the padding is added
        // back. A 300×400 content area with no padding therefore measures 300×300.
        int mRealWidth = getMeasuredWidth() - mMaxPadding;  
        int mRealHeight = getMeasuredHeight() - ymMaxPadding;  
  
        // 取宽高中的小者  
        if (mRealWidth < mRealHeight) {  
            mRealHeight = mRealWidth;  
        } else {  
            mRealWidth = mRealHeight;  
        }  
        setMeasuredDimension(mRealWidth + mMaxPadding, mRealHeight + ymMaxPadding);  
        // Both center coordinates come from the squared content width, giving (150, 150) in that
        // example.
        centerX = (mRealWidth / 2);  
        centerY = (mRealWidth / 2);  
        // The radius is half the smaller measured side minus one tick bitmap height.
        if (getMeasuredWidth() > getMeasuredHeight()) {  
            radius = (getMeasuredHeight() / 2) - bmLeft.getHeight();  
        } else {  
            radius = (getMeasuredWidth() / 2) - bmLeft.getHeight();  
        }  
    }
    
    /**
     * 设置进度
     */
    public void setProgress(int progress){
    	// The raw value is stored for getProgress before clamping. The drawn value is at least 2,
    	// so (int)(2/100 × 66) = 1 tick, the indicator, stays lit.
    	this.progress = progress;
    	if(progress<=2)
    		progress=2;
    	
        // 设置这个值可以改变仪表总体进度  
        targetValue = progress;  
        // With the target and actual values equal, onDraw draws once and takes no animation steps.
        actualValue = progress;
        invalidate();
    }
    
    /**
     * 设置进度 并播放动画
     */
    public void setProgressWithAnim(int progress){
    	this.progress = progress;
        if(progress<=2)
        	progress = 2;
        // 设置这个值可以改变仪表总体进度  
        targetValue = progress;  
        //实际进度从100递减到目标进度的缓冲动画  
        actualValue = 100;  
        invalidate();
    }
}
