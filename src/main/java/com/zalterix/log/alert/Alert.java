/*
 * Shows toasts and modal dialogs with one, two or three buttons or a text field, and turns each
 * button press into a call on one caller-supplied AlertBackLinstener. Callers use the single
 * shared instance from getInstance. Each show method resolves a context through getmContext,
 * stores its listener in the shared alertBackLinstener field, builds and shows a NormalDialog,
 * MaterialDialog or EditDialog, then attaches click callbacks. Each callback posts a delayed
 * message with a code to mHandler, and handleMessage maps that code to oneBtn, leftBtn, rightBtn,
 * middleBtn or their String forms. The listener is read only when that message is handled, so a
 * press reaches whichever listener the most recent show call stored.
 */
package com.zalterix.log.alert;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.EditDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.zalterix.log.AppManager;
import com.zalterix.log.R;

/**
 * Dialog 弹窗
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class Alert {
    /**
     * Cached context set by init. getmContext sets it back to null once its activity is finishing,
     * and it stays null until init is called again.
     */
    private Context mContext;
    public static final int res = 0xffff;
    /**
     * Shared by every dialog. Each show method overwrites it, and mHandler reads it only when a
     * button message is delivered. A null value makes handleMessage skip the call, so the press
     * has no effect.
     */
    private AlertBackLinstener alertBackLinstener;

    /**
     * Created lazily by getInstance and kept in this static field, so every caller shares one
     * listener slot and one handler.
     */
    private static Alert ourInstance;


    /**
     * Passed to showAnim and dismissAnim of every dialog built after the setters run. Both stay
     * null until setmBasIn and setmBasOut are called.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    /**
     * Delay in milliseconds between a button press and the listener call. It is used for every
     * message posted to mHandler, so with 50 a press at time t reaches the listener at about t +
     * 50 ms.
     */
    private int handlerTime = 50;


    /**
     * synchronized makes the null check and the construction one step, so concurrent first calls
     * still create only one instance. Constructing it also creates mHandler, which binds to the
     * Looper of the thread that makes this first call.
     */
    public static synchronized Alert getInstance() {
        if (ourInstance == null) {
            ourInstance = new Alert();
        }
        return ourInstance;
    }

    /**
     * Returns the context set by init while it is not a finishing activity. Otherwise it is
     * resolved on each call: the current activity if there is one, otherwise the application
     * context.
     */
    public Context getmContext() {
        // The null is written to the field, not just returned. From then on the fallback below is
        // used until init caches a new context.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            mContext = null;
        }
        if (null == mContext) {
            // The fallback is looked up on every call and never cached, so successive calls can
            // return different activities. When no activity is current, the application context is
            // returned.
            Context context = AppManager.getAppManager().currentActivity();
            if (context == null) {
                context = AppManager.getAppManager().getAppContext();
            }
            return context;
        }
        return mContext;
    }

    /**
     * Replaces the cached context used for later toasts, dialogs and default button labels, until
     * its activity finishes.
     */
    public void init(Context mContext) {
        this.mContext = mContext;

    }

    public void showToast(String msg) {
        showToast(msg, false);
    }

    /**
     * longDuration selects LENGTH_LONG over LENGTH_SHORT. The toast uses the context resolved at
     * call time.
     */
    public void showToast(String msg, boolean longDuration) {
        if (longDuration) {
            Toast toast = Toast.makeText(getmContext(), msg, Toast.LENGTH_LONG);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getmContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    //---------------------------一个按钮-------------------------------
    public void showOne(String content) {
        // The default label is read from the context resolved on each call. The empty title makes
        // the four-argument showOne hide the title row.
        showOne(content, "", getmContext().getString(R.string.library_log_alert_common_ok), null);
    }

    public void showOne(String content, String title) {
        showOne(content, title, getmContext().getString(R.string.library_log_alert_common_ok), null);
    }

    public void showOne(String content, String title, String btnText) {
        showOne(content, title, btnText, null);
    }

    public void showOne(String content, AlertBackLinstener alertBackLinstener) {
        showOne(content, "", getmContext().getString(R.string.library_log_alert_common_ok), alertBackLinstener);
    }

    /**
     * 1个按钮
     *
     * @param content
     */
    public void showOne(String content, String title, AlertBackLinstener alertBackLinstener) {
        showOne(content, title, getmContext().getString(R.string.library_log_alert_common_ok), alertBackLinstener);
    }

    /**
     * The single button dismisses the dialog and posts code 1, which handleMessage turns into
     * oneBtn after handlerTime ms.
     */
    public void showOne(String content, String title, String btnText, AlertBackLinstener alertBackLinstener) {
        final NormalDialog dialog = new NormalDialog(getmContext());
        this.alertBackLinstener = alertBackLinstener;
        boolean showTitle;
        // title must not be null, because isEmpty would throw NullPointerException. Callers hide
        // the title by passing an empty string, as the shorter overloads do.
        if (title.isEmpty()) {
            showTitle = false;
        } else
            showTitle = true;
        dialog.content(content)//
                .btnNum(1)
                .btnText(btnText)
                .showAnim(mBasIn)
                .contentGravity(Gravity.CENTER)
                .dismissAnim(mBasOut)
                .title(title).isTitleShow(showTitle)
                .show();
        // The callbacks are attached after show(). Only the no-argument onBtnClick acts; the
        // String form does nothing for this dialog.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(1, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                });
    }

    //---------------------------两个按钮-------------------------------
    public void showTwo(String content) {
        showTwo(content, "", getmContext().getString(R.string.library_log_alert_common_ok), getmContext().getString(R.string.library_log_alert_common_cancel), null);
    }

    public void showTwo(String content, String title) {
        showTwo(content, title, getmContext().getString(R.string.library_log_alert_common_ok), getmContext().getString(R.string.library_log_alert_common_cancel), null);
    }

    public void showTwo(String content, AlertBackLinstener alertBackLinstener) {
        showTwo(content, "", getmContext().getString(R.string.library_log_alert_common_ok), getmContext().getString(R.string.library_log_alert_common_cancel), alertBackLinstener);
    }

    /**
     * 两个按钮
     *
     * @param content
     */
    public void showTwo(String content, String btnTextLeft, String btnTextRight, AlertBackLinstener alertBackLinstener) {
        // Unlike showTwo(content, title), this form treats its second and third strings as button
        // labels, and it always hides the title.
        showTwo(content, "", btnTextLeft, btnTextRight, alertBackLinstener);
    }

    // 设置默认样式
    public void showTwo(String content, String title, String btnTextLeft, String btnTextRight, AlertBackLinstener alertBackLinstener) {
        // The left press posts code 2, delivered as leftBtn, and the right press posts code 3,
        // delivered as rightBtn.
        this.alertBackLinstener = alertBackLinstener;
        final NormalDialog dialog = new NormalDialog(getmContext());
        boolean showTitle;
        if (title.isEmpty()) {
            showTitle = false;
        } else
            showTitle = true;
        dialog.content(content)//
                .contentGravity(Gravity.CENTER)//
                .title(title)//
                .btnText(btnTextLeft, btnTextRight)//
                .isTitleShow(showTitle)
                .style(1)//
                .titleTextSize(23) //
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(2, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(3, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                });
    }
//---------------------------两个按钮自定义样式-------------------------------

    /**
     * @param bgColor 背景颜色
     * @param corner  背景圆角
     */
    //  自定义默认样式
    public void showCustom(String bgColor, int corner, String conent, String title, boolean isTitleShow,
                           String titleTextColor, float titleSize, int contentGravity,
                           String contentTextColor, String dividerColor,
                           float btnTextSizeLeft, float btnTextSizeRight,
                           String btnTextColorLeft, String btnTextColorRight, String btnPressColor,
                           float widthScale, AlertBackLinstener alertBackLinstener) {

        // The listener is stored before any color string is parsed, so a failing parse still
        // replaces the previous listener.
        this.alertBackLinstener = alertBackLinstener;
        final NormalDialog dialog = new NormalDialog(getmContext());
        // Each Color.parseColor call runs while the chain is evaluated, before show() is reached.
        // A string such as "#FF0000" or "#80FFFFFF" parses, while an unknown string throws
        // IllegalArgumentException and no dialog appears. Unlike the other methods, the title flag
        // here is the isTitleShow argument and is not derived from title.
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor(bgColor))//
                .cornerRadius(corner)//
                .content(conent)//
                .contentGravity(contentGravity)
                .contentTextColor(Color.parseColor(contentTextColor))//
                .dividerColor(Color.parseColor(dividerColor))//
                .btnTextSize(btnTextSizeLeft, btnTextSizeRight)//
                .btnTextColor(Color.parseColor(btnTextColorLeft), Color.parseColor(btnTextColorRight))//
                .btnPressColor(Color.parseColor(btnPressColor))//
                .widthScale(widthScale)//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .title(title)
                .isTitleShow(isTitleShow)
                .titleTextColor(Color.parseColor(titleTextColor))//
                .titleTextSize(titleSize)//
                .show();
        // Same codes as showTwo: the first callback posts 2 (leftBtn) and the second posts 3
        // (rightBtn).
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(2, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(3, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                });
    }

//---------------------------三个按钮-------------------------------

    // 三个按钮
    public void showThree(String content, String btnTextLeft, String btnTextRight, String btnTextMiddle,
                          AlertBackLinstener alertBackLinstener) {
        // Passes an empty title, so the three-button dialog is shown without a title row.
        showThree(content, "", btnTextLeft, btnTextRight, btnTextMiddle, alertBackLinstener);
    }

    public void showThree(String content, String title, String btnTextLeft, String btnTextRight, String btnTextMiddle,
                          AlertBackLinstener alertBackLinstener) {
        this.alertBackLinstener = alertBackLinstener;
        final NormalDialog dialog = new NormalDialog(getmContext());
        boolean isShowTitle;
        if (title.isEmpty()) {
            isShowTitle = false;
        } else {
            isShowTitle = true;
        }
        dialog.content(content)//
                .title(title)
                .contentGravity(Gravity.CENTER)
                .isTitleShow(isShowTitle)
                .style(1)
                .btnNum(3)
                .btnText(btnTextLeft, btnTextRight, btnTextMiddle)//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)
                .show();

        // Callbacks are matched by position: the first posts code 2 (leftBtn), the second 3
        // (rightBtn) and the third 4 (middleBtn). The third label, btnTextMiddle, therefore pairs
        // with middleBtn.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(2, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(3, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(4, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                });

    }
    //---------------------------两个按钮默认样式-------------------------------

    /**
     * 两个按钮(默认样式)
     */
    public void showDefaultTwo(String content, String title, String btnTextLeft, String btnTextRight, AlertBackLinstener alertBackLinstener) {
        this.alertBackLinstener = alertBackLinstener;
        // Uses MaterialDialog instead of NormalDialog, with no style or size overrides. Its
        // presses use codes 2 and 3, as in showTwo.
        final MaterialDialog dialog = new MaterialDialog(getmContext());
        boolean isShowTitle;
        if (title.isEmpty()) {
            isShowTitle = false;
        } else {
            isShowTitle = true;
        }
        dialog.content(content)//
                .title(title)
                .contentGravity(Gravity.CENTER)
                .isTitleShow(isShowTitle)
                .btnText(btnTextLeft, btnTextRight)//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(2, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(3, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                });
    }

    /**
     * 三个按钮(默认样式)
     */
    public void showDefaultThree(String content, String title, String btnTextLeft, String btnTextRight, String btnTextMiddle,
                                 AlertBackLinstener alertBackLinstener) {
        this.alertBackLinstener = alertBackLinstener;
        // Codes 2, 3 and 4 map to leftBtn, rightBtn and middleBtn in the order the callbacks are
        // passed, as in showThree.
        final MaterialDialog dialog = new MaterialDialog(getmContext());
        boolean isShowTitle;
        if (title.isEmpty()) {
            isShowTitle = false;
        } else {
            isShowTitle = true;
        }
        dialog.isTitleShow(false)//
                .btnNum(3)
                .contentGravity(Gravity.CENTER)
                .content(content)
                .title(title)
                .isTitleShow(isShowTitle)
                .btnText(btnTextLeft, btnTextRight, btnTextMiddle)//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(2, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(3, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(4, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                });
    }

    public void showDefault(String content) {
        // Falls back to the localized ok label and an empty title, so the title row is hidden.
        showDefault(content, "", getmContext().getString(R.string.library_log_alert_common_ok), null);
    }

    public void showDefault(String content, String btnText, AlertBackLinstener alertBackLinstener) {
        showDefault(content, "", btnText, alertBackLinstener);
    }

    public void showDefault(String content, String title, String btnText) {
        showDefault(content, title, btnText, null);
    }

    public void showDefault(String content, String title, String btnText, AlertBackLinstener alertBackLinstener) {
        this.alertBackLinstener = alertBackLinstener;
        boolean isShowTitle;
        if (title.isEmpty()) {
            isShowTitle = false;
        } else {
            isShowTitle = true;
        }
        final MaterialDialog dialog = new MaterialDialog(getmContext());
        dialog.btnNum(1)
                .content(content)
                .contentGravity(Gravity.CENTER)
                .title(title)
                .isTitleShow(isShowTitle)
                .btnText(btnText)
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();

        // The single press posts code 1, which reaches oneBtn like showOne.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.sendEmptyMessageDelayed(1, handlerTime);
                    }

                    @Override
                    public void onBtnClick(String str) {

                    }
                }
        );
    }


    //---------------------------编辑框-------------------------------

    /**
     * 编辑框
     *
     * @param alertBackLinstener
     */
    public void showEdit(String content, AlertBackLinstener alertBackLinstener) {
        // Defaults the left label to ok and the right to cancel, both read from the context
        // resolved on this call.
        showEdit(content, "", getmContext().getString(R.string.library_log_alert_common_ok), getmContext().getString(R.string.library_log_alert_common_cancel), alertBackLinstener);
    }

    public void showEdit(String content, String title, AlertBackLinstener alertBackLinstener) {
        showEdit(content, title, getmContext().getString(R.string.library_log_alert_common_ok), getmContext().getString(R.string.library_log_alert_common_cancel), alertBackLinstener);

    }

    public void showEdit(String content, String title, String btnLeftTitle, String btnRightTitle, AlertBackLinstener alertBackLinstener) {
        final EditDialog dialog = new EditDialog(getmContext());
        this.alertBackLinstener = alertBackLinstener;
        boolean isShowTitle;
        if (title.isEmpty()) {
            isShowTitle = false;
        } else {
            isShowTitle = true;
        }
        dialog.btnNum(1)
                .content(content)
                .contentGravity(Gravity.CENTER)
                .title(title)
                .btnText(btnLeftTitle, btnRightTitle)
                .isTitleShow(isShowTitle)
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();

        // Only the String callbacks act. The first posts code 6 (leftBtn(String)) and the second
        // code 5 (rightBtn(String)), each carrying the entered text. These callbacks do not call
        // dismiss on the dialog.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                    }

                    @Override
                    public void onBtnClick(String str) {
                        // The message is built by hand because sendEmptyMessageDelayed carries no
                        // data. The text travels under the key "s", which handleMessage reads
                        // back.
                        Message message = new Message();
                        message.what = 6;
                        Bundle bundle = new Bundle();
                        bundle.putString("s", str);
                        message.setData(bundle);
                        mHandler.sendMessageDelayed(message, handlerTime);
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                    }

                    @Override
                    public void onBtnClick(String str) {
                        Message message = new Message();
                        message.what = 5;
                        Bundle bundle = new Bundle();
                        bundle.putString("s", str);
                        message.setData(bundle);
                        mHandler.sendMessageDelayed(message, handlerTime);
                    }
                }
        );
    }

    /**
     * 弹出框消失动画
     *
     * @param mBasOut
     */
    public void setmBasOut(BaseAnimatorSet mBasOut) {
        // Affects only dialogs built after this call, because each dialog receives the animation
        // object at build time.
        this.mBasOut = mBasOut;
    }

    /**
     * 弹出框弹入动画
     * @param mBasIn
     */
    public void setmBasIn(BaseAnimatorSet mBasIn) {
        // Like setmBasOut, this affects only dialogs built after the call.
        this.mBasIn = mBasIn;
    }

    /**
     * Built in a field initializer without a Looper argument, so it delivers on the thread that
     * first called getInstance. Construction fails if that thread has no Looper. Every press is
     * therefore handled on that thread, handlerTime ms after the click.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes: 1 oneBtn, 2 leftBtn, 3 rightBtn, 4 middleBtn, 5 rightBtn(String), 6
            // leftBtn(String). Any other code is ignored.
            switch (msg.what) {
                case 1:{
                    // The listener is read now, not when the dialog was shown, so it is whichever
                    // one the latest show call stored.
                    if (alertBackLinstener!=null){
                        alertBackLinstener.oneBtn();
                    }
                }
                break;
                case 2:{
                    if (alertBackLinstener!=null){
                        alertBackLinstener.leftBtn();

                    }
                }
                break;
                case 3: {
                    if (alertBackLinstener!=null){
                        alertBackLinstener.rightBtn();

                    }
                }
                break;
                case 4: {
                    if (alertBackLinstener!=null){
                        alertBackLinstener.middleBtn();

                    }
                }
                break;
                case 5: {
                    if (alertBackLinstener!=null) {
                        Bundle bundle = msg.getData();
                        // getString with a default returns "" when the key is missing or holds
                        // null, so the listener never receives null. For example, typing abc gives
                        // rightBtn("abc"), while an empty field gives rightBtn("").
                        if (bundle == null || bundle.getString("s", "").isEmpty()) {
                            alertBackLinstener.rightBtn("");
                        } else {
                            alertBackLinstener.rightBtn(bundle.getString("s", ""));

                        }
                    }
                }
                break;
                case 6: {
                    if (alertBackLinstener!=null) {
                        Bundle bundle = msg.getData();
                        // Same rule as code 5, delivered to leftBtn: a missing or empty text
                        // arrives as "".
                        if (bundle == null || bundle.getString("s", "").isEmpty()) {
                            alertBackLinstener.leftBtn("");
                        } else {
                            alertBackLinstener.leftBtn(bundle.getString("s", ""));
                        }
                    }
                }
                break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards. It is not
            // overridden here, so nothing further happens.
            return false;
        }
    });
}
