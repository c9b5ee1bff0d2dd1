/*
 * Draws a fixed-size panel centred in the view that shows the partial sum of 1 + 1/1! + 1/2! + ...
 * approaching e, adding one term on each draw. Touches cycle flag through 0, 1 and 2. Mode 1 makes
 * each draw request the next one, so terms keep accruing on their own. Mode 2 freezes the count
 * and sum, and returning to 0 resets them. The illustration is decoded once at construction and
 * rescaled on each draw by the density that MainActivity stored.
 */
package jp.raltarex.wuena.mykinjiofe1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofe1 extends View {
    private Bitmap bitmap1 = null;
    /**
     * Only onTouchEvent changes this; onDraw reads it to decide whether to add a term and whether
     * to redraw again.
     */
    int flag = 0;//フラグ制御用
    /**
     * Counts the terms added after the leading 1, so the screen shows ct + 1 terms.
     */
    int ct = 0;//項数カウント用
    double e = 0.0;
    double s = 1.0;
    /**
     * Starts at 1 so the 1/0! term is already included before the first draw.
     */
    double t = 1.0;//自然対数の底ｅの総和する値ｔ
    int n;
    int count;

    public MyKinjiofe1(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofe1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyKinjiofe1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * All three constructors call this, so bitmap1 is set however the view is created.
     */
    private  void init(Context context) {
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.euler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE); // 背景色
        Paint paint = new Paint();

        paint.setColor(Color.BLUE);
        paint.setAlpha(50);
        // The panel's origin is the view centre minus (240, 343), and the box spans 460 by 665
        // pixels; on a 1080-wide view its left edge is 540 - 240 + 10 = 310.
        canvas.drawRect( getWidth()/2 -240 + 10 , getHeight()/2 -343 + 10, getWidth()/2 -240 + 470, getHeight()/2 -343 +675, paint);
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);
        // Each pass insets all four lines by one more pixel, building a border three pixels thick.
        for(int i =0; i < 3;i++){
            canvas.drawLine(getWidth()/2 -240 + 10 + i, getHeight()/2 -343 + 10 + i , getWidth()/2 -240 + 10 + i, getHeight()/2 -343 + 675 - i, paint ); // 縦線
            canvas.drawLine(getWidth()/2 -240 + 10 + i, getHeight()/2 -343 + 675 - i , getWidth()/2 -240 + 470 - i, getHeight()/2 -343 +675 - i, paint);
            canvas.drawLine(getWidth()/2 -240 + 470 - i, getHeight()/2 -343 +675 - i , getWidth()/2 -240 + 470 - i, getHeight()/2 -343 +10 + i, paint);
            canvas.drawLine(getWidth()/2 -240 + 470 - i, getHeight()/2 -343 +10 + i , getWidth()/2 -240 + 10 + i, getHeight()/2 -343 +10 + i, paint);  //横線
        }

        float scaleWidth = 1, scaleHeight = 1;

        // The scale is 224 divided by the dpi, so at 448 dpi the image is drawn at half size.
        if(MainActivity.ritsu != 0){
            scaleWidth = (float)(224.0 / MainActivity.ritsu );
            scaleHeight = (float)(224.0 / MainActivity.ritsu );
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // A new scaled copy is made on every draw, including every automatic redraw in mode 1.
        Bitmap bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getWidth() / 2 - 240 + 180 - 10, getHeight()/2 -343 + 130, paint); //イラスト
        }

        paint.setTextSize(23);
        canvas.drawText("【自然対数の底ｅの近似１】", getWidth() / 2 -240 + 105-24 + 20,getHeight()/2 -343 + 60, paint); //タイトル

        canvas.drawText("（2.718281828459045 ･･･）",getWidth()/2 -240 + 80 + 20, getHeight()/2 -343 + 90, paint);//真値の表示

        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        canvas.drawText("＜収束が速い＞", getWidth()/2 -240 + 175, getHeight()/2 -343 + 120, paint);
        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) A.Sample 2019.11.22",getWidth()/2 -240 + 100, getHeight()/2 -343 + 600, paint);

        // Every onDraw adds one series term, so any redraw, not only a touch, moves the sum
        // forward, except in mode 2 (stopped), where a redraw keeps the count and sum.
        if(flag != 2){
            ct += 1;//項数カウント
            double d = 1.0;
            // Rebuilds 1/ct! from scratch each time: for ct = 3, d goes 1, 1/2, 1/6.
            for(n = 1; n<= ct; n++){//1/ct! の計算
                d = d * 1.0 / n;
            }
            // Trace: ct = 1 gives t = 2, ct = 2 gives 2.5, and ct = 3 gives about 2.6667.
            t = t + d;
            e = t;
        }

        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        canvas.drawText("項数 ＝ " + (ct + 1) + " のとき", getWidth()/2 - 240 + 60, getHeight()/2 -343 + 310, paint);
        canvas.drawText("自然対数の底ｅ", getWidth()/2 - 240 + 60, getHeight()/2 -343 + 350, paint);
        canvas.drawText("＝1+1/1!+1/2!+1/3!+1/4!+･･･", getWidth()/2 - 240 + 100, getHeight()/2 -343 + 390, paint);
        paint.setColor(Color.BLUE);
        canvas.drawText("＝" + e, getWidth()/2 - 240 + 100, getHeight()/2 -343 + 430, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。",getWidth()/2 - 240 + 50, getHeight()/2 -343 + 470, paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。",getWidth()/2 - 240 + 50, getHeight()/2 -343 + 500, paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。",getWidth()/2 - 240 + 50, getHeight()/2 -343 + 530, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ!", getWidth()/2 - 240 + 50, getHeight()/2 -343 + 560, paint);

        // Requesting a redraw from inside onDraw runs onDraw again, adding another term, until a
        // touch moves flag to 2.
        if(flag == 1){
            invalidate();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The modulo keeps the cycle at 0, 1, 2, 0; only the step to 0 clears the sum and the
        // count.
        flag += 1;
        flag %= 3;// 0,1,2のモード切替　0で初期化
        if(flag == 0){
            e = 0.0;
            ct = 0;
            s = 1.0; //四つの変数をリセット
            t = 1.0;

        }

        invalidate();
        // Returning false on the down event means the rest of the gesture is not delivered here,
        // so each touch advances the mode once.
        return false;
    }

}
