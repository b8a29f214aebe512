/*
 * Draws a ten-sector wheel whose rotation is InitAngle degrees, with a ring of alternating dots,
 * and animates it to land on a chosen sector. startRotate turns a target sector, a duration and an
 * id into a total rotation, and start plays it with a ValueAnimator. Each frame adds the extra
 * spin built up by speedUp taps and stored in offset, writes the result into InitAngle and
 * invalidates the view. When the animation ends, the sector from queryPosition is passed to the
 * AnimationEndListener. Detaching from the window cancels any running animation.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.netease.nim.uikit.common.util.Util;

public class RotatePan extends View {
    /**
     * Number of sectors, each spanning 360 / 10 = 36 degrees.
     */
    private final int GRID_NUM = 10;
    /**
     * Half a sector. Subtracting it in onDraw centers sector 0 on the top of the wheel when
     * InitAngle is 0, and adding it in queryPosition rounds to the nearest sector.
     */
    private final int INIT_ANGLE = 18;
    private int InitAngle = 0;
    /**
     * Number of full turns that a spin lasting getEndTime() milliseconds makes; shorter spins get
     * proportionally fewer turns.
     */
    private final int ARING = 20;
    /**
     * Length of the speed-up window in the animTime units; start resets it to total / 2000.
     */
    private int EDN_sTIME = 15;
    public static final int DEF_tTIME = 30000;
    ValueAnimator animtor;
    private Context context;
    private int CircleX, CircleY;
    private Paint bPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint rPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private boolean isYellow = false;
    private int delayTime = 500;
    private Canvas canvas;
    private final int SPEED_NUM = 3;
    private int speed = 0;
    /**
     * Extra degrees added on top of the animated value by speed-ups. The stopping logic brings it
     * to a whole number of turns, so the landing sector stays the one the animator targets.
     */
    int offset = 0;
    /**
     * Last slowdown tick seen, so cStep drops by only one per tick and not once per frame.
     */
    private int curT;
    /**
     * Elapsed time of the current spin, counted from the virtual start of total rather than from
     * when the animator started.
     */
    private long animTime;
    /**
     * Value of animTime at the most recent speedUp call.
     */
    private long clickTime;
    final int STEP_DEF = 3;
    /**
     * Degrees added to offset per frame. It grows by STEP_DEF on each speed-up, then decays to
     * STEP_DEF - 1 and finally to 0 while the wheel settles.
     */
    private int cStep = 0;
    /**
     * How many animTime units after the last tap the extra speed lasts.
     */
    final int cTime = 4;

    private AnimationEndListener endListener;

    public RotatePan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getEndTime() {
        return DEF_tTIME;
    }

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        backgroundPaint.setColor(Color.rgb(0xff, 0x56, 0x81));
        backgroundPaint2.setColor(Color.rgb(0xdc, 0x37, 0x62));
        whitePaint.setColor(Color.WHITE);
        yellowPaint.setColor(Color.YELLOW);
        bPaint.setColor(Color.rgb(0x52, 0xd4, 0xee));
        rPaint.setColor(Color.rgb(255, 102, 104));
        gPaint.setColor(Color.rgb(103, 239, 97));
        textPaint.setColor(Color.rgb(255, 255, 255));
        textPaint.setTextSize(Util.sp2px(context, 16));

        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Either dimension measured as AT_MOST defaults to 300dp. When both are exact, the size
        // set by super.onMeasure stands.
        int mHeight = Util.dip2px(context, 300);
        int mWidth = Util.dip2px(context, 300);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, mHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept for drawSmallCircle, so that method is valid only while onDraw runs.
        this.canvas = canvas;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        int MinValue = Math.min(width, height);
        radius = MinValue / 2;
        CircleX = getWidth() / 2;
        CircleY = getHeight() / 2;
        // The -90 moves the 0 degree origin of drawArc from the right side up to the top.
        int angle = InitAngle - INIT_ANGLE - 90;
        canvas.drawCircle(CircleX, CircleY, radius, backgroundPaint);
        canvas.drawCircle(CircleX, CircleY, radius - Util.dip2px(context, 10), backgroundPaint2);
        canvas.drawCircle(CircleX, CircleY, radius - Util.dip2px(context, 13), whitePaint);
        drawSmallCircle(isYellow, InitAngle);
        int dp15 = Util.dip2px(context, 15);
        RectF rectF = new RectF(CircleX - radius + dp15,
                CircleY - radius + dp15,
                CircleX + radius - dp15,
                CircleY + radius - dp15);

        angle = angle % (360);
        for (int i = 0; i < GRID_NUM; i++) {
            // The sectors are colored blue at 0 and 5, red at 1, 3, 6 and 8, and green at the
            // rest, so the pattern repeats every five sectors.
            if (i == 0 || i == 5) {
                canvas.drawArc(rectF, angle, 36, true, bPaint);
            } else if (i == 1 || i == 3 || i == 6 || i == 8) {
                canvas.drawArc(rectF, angle, 36, true, rPaint);
            } else if (i == 2 || i == 4 || i == 7 || i == 9) {
                canvas.drawArc(rectF, angle, 36, true, gPaint);
            }
            angle = angle + (360 / GRID_NUM);
        }
    }

    private void drawSmallCircle(boolean FirstYellow, int Init_Angle) {
        Init_Angle = Init_Angle % 360;
        int pointDistance = radius - Util.dip2px(context, 5);
        // Theta runs from 0 to 360 inclusive in steps of 22.5, drawing 17 dots; the dots at 0 and
        // 360 land on the same spot.
        for (float theta = 0; theta <= 360; theta += 22.5f) {
            int x = (int) (pointDistance * Math.sin(Util.change(theta - Init_Angle))) + CircleX;
            int y = (int) (pointDistance * Math.cos(Util.change(theta - Init_Angle))) + CircleY;
            if (FirstYellow) {
                canvas.drawCircle(x, y, Util.dip2px(context, 2), yellowPaint);
            } else {
                canvas.drawCircle(x, y, Util.dip2px(context, 2), whitePaint);
            }
            if (!FirstYellow) {
                FirstYellow = true;
            } else {
                FirstYellow = false;
            }
        }
    }

    /**
     * Ignored while a spin is running or when time is not positive. The target rotation is made
     * from extra full turns, the sector distance to pos and a small offset derived from id.
     */
    public void startRotate(View go, int pos, long time, long total, int id) {
        if (animtor != null && animtor.isRunning()) {
            return;
        }

        if (time <= 0) {
            return;
        }

        // Snaps the wheel back to 0 so the sector arithmetic below starts from a known angle; as a
        // result, initPos always evaluates to 0.
        if (InitAngle != 0) {
            InitAngle = 0;
            ViewCompat.postInvalidateOnAnimation(this);
        }

        if (total < time) {
            total = time;
        }

        // After total is raised to at least time, any total under 8000 ms is replaced by
        // DEF_tTIME.
        if (total < 8000) {
            total = DEF_tTIME;
        }
        long duration = Math.max(10, Math.min(total, time));
        // Example: time 12000 gives (int)(20 * 12000 / 30000) = 8 turns; pos 3 uses one turn for
        // the 108 degree sector offset, giving 7 * 360 + 108 = 2628 degrees.
        int lap = (int) (ARING * (duration / (float) getEndTime()));
        int angle = 0;
        final int INTAG = (360 / GRID_NUM);
        int initPos = queryPosition();
        if (pos > initPos) {
            angle = (pos - initPos) * INTAG;
            lap--;
        } else if (pos < initPos) {
            angle = (initPos - pos) * INTAG;
            lap--;
            angle = 360 - angle;
        }
        int increaseDegree = lap * 360 + angle;
        // Trims the rotation back to a multiple of 18 degrees within the last turn.
        int offRotate = (increaseDegree % 360) % INIT_ANGLE;
        increaseDegree -= offRotate;
        increaseDegree += InitAngle;
        // id squared modulo 35, minus 17, falls between -17 and 17, inside half a sector. The
        // landing point can move within the target sector without leaving it; for example, id 4
        // gives 16 - 17 = -1.
        int offAngle = (int) ((Math.pow(id, 2)) % 35 - 17);
        increaseDegree += offAngle;
        start(go, increaseDegree, duration, total);
    }

    private void resetAnim() {
        speed = 0;
        animTime = 0;
        cStep = 0;
    }

    /**
     * @return true 可继续加速
     */
    public boolean speedUp() {
        // At most three speed-ups, each only within the first EDN_sTIME units of the spin. The
        // third one returns false to say that no more are allowed.
        if (speed < 3 && animTime <= EDN_sTIME) {
            speed++;
            cStep += STEP_DEF;
            clickTime = animTime;
            return speed != 3;
        }
        return false;
    }

    private void start(final View go, final int angle, final long time, final long total) {
        // 0 for totals under 10000 ms and 1 otherwise. It widens the gap that time must fall short
        // of total by before DecelerateInterpolator is used.
        final int steps = Math.min((int) (total / 10000), 1);
        EDN_sTIME = (int) (total / 2000);
        LinearInterpolator defaultInterpolator = new LinearInterpolator() {
            @Override
            public float getInterpolation(float input) {
                float result;
                float mULT = 2f;
                // Both branches give 0.25 at input 0.25, so the curve is continuous. It eases in
                // from 0 and ends at (4 * 1 - 1) / 3 = 1 at input 1.
                if (input <= 0.25) {
                    result = (float) (0.25 - Math.cos((input * mULT - 0) * Math.PI) / 4.0);
                } else {
                    result = (4 * input * (mULT - input) - 1) / (mULT + 1);
                }

                return result;
            }
        };

        TimeInterpolator interpolator = defaultInterpolator;
        if (time < total - steps * 2000) {
            interpolator = new DecelerateInterpolator();
        }

        animtor = ValueAnimator.ofInt(InitAngle, angle);
        animtor.setInterpolator(interpolator);
        animtor.setDuration(time);
        animtor.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        try {
                            int updateValue = (Integer) animation.getAnimatedValue();
                            long atime = animation.getCurrentPlayTime();
                            // Elapsed time in 100 ms units, measured as if the spin had started
                            // total ms ago. For example, total 20000, time 12000 and 3000 ms
                            // played give 110.
                            long dur = (total - time + atime) / 100;
                            RotatePan.this.animTime = dur / 10;
                            // True only before EDN_sTIME * 10 and within cTime of the last tap;
                            // during that window offset grows at a constant cStep per frame.
                            boolean cananim = dur < (EDN_sTIME * 10) && RotatePan.this.animTime - clickTime <= cTime;
                            if (speed > 0 && dur >= 0) {
                                //可加速且处于加速时间内，则匀速
                                if (cananim) {
                                    curT = 0;
                                    offset += cStep;
                                } else if (cStep > STEP_DEF - 1) {
                                    long endTime = Math.min(EDN_sTIME, clickTime + cTime);
                                    if (curT != (int) (dur / 5 - 2 * endTime)) {
                                        curT = (int) (dur / 5 - 2 * endTime);
                                        cStep--;
                                        cStep = Math.max(STEP_DEF - 1, cStep);

                                        if (dur >= total / 100 - 30) {
                                            cStep = STEP_DEF - 1;
                                        }
                                    }

                                    if (cStep > STEP_DEF - 1) {
                                        offset += cStep;
                                    }
                                }
                            }

                            if (!cananim) {
                                // The trigger view is disabled once the speed-up window has
                                // passed, so no further taps reach speedUp.
                                if (dur >= EDN_sTIME * 10 && go != null && go.isEnabled()) {
                                    go.setEnabled(false);
                                }

                                //准备停下时减速
                                if ((cStep > 0 && cStep <= (STEP_DEF - 1))
                                        || (total / 100 - dur) < 30) {
                                    final int eangle = 360;
                                    int os = offset % eangle;
                                    // Within the first quarter turn of a multiple of 360, and
                                    // earlier than 5 seconds before the end, the extra spin slows
                                    // to 1 degree per frame.
                                    if ((os / (eangle / 4)) == 0 &&
                                            dur < (total - 5000) / 100) {
                                        cStep = 1; //缓
                                    }
                                    int estep = cStep;
                                    os = eangle - os;
                                    // Adds offset in steps until the next multiple of 360 is
                                    // reached. From 2 seconds before the end, or when the rest is
                                    // smaller than one step, it jumps straight there, and cStep
                                    // becomes 0.
                                    if (os != eangle) {
                                        int dt = (int) ((total - 2000) / 100);
                                        if (dur < dt && os > estep) {
                                            offset += estep;
                                        } else {
                                            offset += os;
                                            cStep = 0;
                                        }
                                    } else {
                                        cStep = 0;
                                    }
                                }
                            }
                            updateValue += offset;

                            // Normalizes into 0 to 359, including negative sums; for example, -30
                            // becomes 330.
                            RotatePan.this.InitAngle = (updateValue % 360 + 360) % 360;
                            ViewCompat.postInvalidateOnAnimation(RotatePan.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        animtor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Clears any leftover step so a new spin starts with no extra speed.
                cStep = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                resetAnim();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetAnim();
                if (endListener != null) {
                    // Reports the sector at the final angle, which queryPosition also normalizes
                    // into InitAngle.
                    endListener.endAnimation(queryPosition());
                }
            }
        });

        animtor.start();
    }

    private int queryPosition() {
        InitAngle = (InitAngle % 360 + 360) % 360;
        // Example: InitAngle 40 gives (40 + 18) / 36 = 1, so position 1.
        int pos = ((InitAngle + INIT_ANGLE) / 36) % GRID_NUM;
        return pos;
    }

    private int calcumAngle(int pos) {
        // Maps 0 to 5 onto 5 down to 0, and 6 to 9 onto 9 down to 6.
        return pos >= 0 && pos <= 5 ? 5 - pos : 10 - pos + 5;
    }

    public interface AnimationEndListener {
        public void endAnimation(int position);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Cancels and drops the animator so no further updates invalidate the view.
     */
    public void destory() {
        try {
            clearAnimation();
            if (animtor != null) {
                animtor.cancel();
                animtor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destory();
    }
}
