/*
 * Draws a loading indicator: a filled dot at the centre and two opposite 90° arcs of a ring. Three
 * looping one-second animators scale the dot from 1 to 0.3 and back, scale the ring from 1 to 0.6
 * and back, and turn the ring 360°. Each update stores its value in a field and requests a redraw,
 * and draw reads those fields.
 */
package com.hx.sobu.widget.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class PulseSpinner extends LoadingDrawable {

    //各拐点的缩放比例
    float dotScale;
    float ringScale;
    //旋转的角度
    float rotation;


    //绘制
    @Override
    public void draw(Canvas canvas, Paint paint) {
        //画点
        float centerX = getDrawWidth()/2;
        float centerY = getDrawHeight()/2;
        // save and restore keep the dot's scale from affecting the ring drawn after it.
        canvas.save();
        canvas.translate(centerX,centerY);
        canvas.scale(dotScale,dotScale);
        paint.setStyle(Paint.Style.FILL);
        // The radius is a fifth of the width: a 100 px drawable gives centerX 50 and radius 20
        // before scaling.
        canvas.drawCircle(0,0,centerX/2.5f,paint);
        canvas.restore();
        //画环
        canvas.translate(centerX,centerY);
        canvas.scale(ringScale,ringScale);
        canvas.rotate(rotation);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        // Arcs at 225° and 45°, each 90° wide, sit opposite each other on the same circle.
        int[] angles = {225,45};
        for(int angle : angles){
            int arc = 90;
            // The oval is inset 12 px from each edge; for a 100×100 drawable it spans -38 to 38
            // around the centre.
            RectF oval = new RectF((-centerX+12f),(-centerY+12f),(centerX-12f),(centerY-12f));
            canvas.drawArc(oval,angle,arc,false,paint);
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ValueAnimator dotScaleAnimator = ValueAnimator.ofFloat(1,0.3f,1);
        dotScaleAnimator.setDuration(1000);
        dotScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        addUpdateListener(dotScaleAnimator, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                dotScale = (float)valueAnimator.getAnimatedValue();
                requestRedraw();
            }
        });
        ValueAnimator ringScaleAnimator = ValueAnimator.ofFloat(1,0.6f,1);
        ringScaleAnimator.setDuration(1000);
        ringScaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        addUpdateListener(ringScaleAnimator, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ringScale = (float)valueAnimator.getAnimatedValue();
                requestRedraw();
            }
        });
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0,180,360);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        addUpdateListener(rotationAnimator, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rotation = (float)valueAnimator.getAnimatedValue();
                requestRedraw();
            }
        });
        ArrayList<ValueAnimator> animators = new ArrayList<ValueAnimator>();
        animators.add(dotScaleAnimator);
        animators.add(ringScaleAnimator);
        animators.add(rotationAnimator);
        return animators;
    }
}
