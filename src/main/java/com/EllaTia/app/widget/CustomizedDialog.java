/*
 * Configurable two-button dialog whose title, message, button labels, placement, layout and flags
 * are stored by chained setters and applied only in onCreate, which Dialog runs once before the
 * first display. Setters called after that do not touch the views already built. One shared
 * instance can be kept in the static mInstance through getInstance and dropped with Clear.
 * onCreate inflates the default or a custom layout, fills the texts, wires the right button, left
 * button and back view to the listener, and hides or shows parts by flag. With colouring on, two
 * fixed ranges of the message become clickable and open CommActivity with different commType
 * extras.
 */
package com.EllaTia.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.EllaTia.app.R;
import com.EllaTia.app.activity.CommActivity;
import com.blankj.utilcode.util.ActivityUtils;

public class CustomizedDialog extends Dialog {
    //标题内容消息
    private String titleMsg;
    //Warning提示内容消息
    private String warningMsg;
    //右键按钮内容消息
    private String rightBtnMsg;
    //左键按钮内容消息
    private String leftBtnMsg;
    //按钮点击事件
    private OnDialogClickListener onClickBottomListener;
    //上下文对象
    private Context mContext;
    //标题控件
    private TextView titleTv;
    //warning提示信息内容
    private TextView warningMsgTv;
    //右键、左键按钮
    private LinearLayout rightBtn, leftBtn;
    private View v_inst;
    private TextView tv_left, tv_right;
    private LinearLayout ll_back;
    //单一按钮 判断显示
    private boolean isSingleBtn = false;
    /**
     * When true, onCreate makes ll_back visible. When false its visibility is whatever the layout
     * declares, since nothing hides it.
     */
    private boolean isClose = false;
    /**
     * Defaults to true, so the message is turned into clickable spans unless setColor(false) is
     * called first. That path needs a message of at least 96 characters.
     */
    private boolean isColor = true;
    /**
     * 0 centers the dialog, and any other value anchors it to the bottom.
     */
    private int mType = 0;
    //自定义Dialog布局
    private int customizedDialogLayout = INVALID_LAYOUT_ID;
    /**
     * Sentinel meaning no custom layout was set, so onCreate falls back to layout_custom_dialog.
     */
    private static final int INVALID_LAYOUT_ID = -1;

    /**
     * Holds the one shared dialog until Clear nulls it. Later getInstance calls return it even
     * when given a different context.
     */
    public static CustomizedDialog mInstance;

    public CustomizedDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The context is used only when no instance exists yet. Otherwise the stored dialog, built
     * with the first context, comes back.
     */
    public static CustomizedDialog getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomizedDialog(context);
        }
        return mInstance;
    }

    //清除单例
    public static void Clear(Context context) {
        // After this the next getInstance call builds a fresh dialog.
        mInstance = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom layout must contain every id looked up below (tv_title, tv_message, btn_right,
        // btn_left, v_inst, tv_right, ll_back, tv_left). A missing one makes findViewById return
        // null and the later calls throw.
        if (customizedDialogLayout == INVALID_LAYOUT_ID) {
            setContentView(R.layout.layout_custom_dialog);
        } else {
            setContentView(customizedDialogLayout);
        }

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        //点击屏幕外不消失
        setCanceledOnTouchOutside(false);

        if (mType == 0) {
            getWindow().setGravity(Gravity.CENTER);
        } else {
            getWindow().setGravity(Gravity.BOTTOM);
        }

        titleTv = findViewById(R.id.tv_title);
        // A null or empty title leaves the layout's own text in place. The same holds for both
        // button labels below.
        if (!TextUtils.isEmpty(titleMsg)) {
            titleTv.setText(titleMsg);
        }

        warningMsgTv = findViewById(R.id.tv_message);
        // Plain text is set first. When isColor is true, setSpannableText replaces it with the
        // spanned version.
        warningMsgTv.setText(warningMsg);
        if (isColor)
            setSpannableText(warningMsgTv, warningMsg);

        rightBtn = findViewById(R.id.btn_right);
        leftBtn = findViewById(R.id.btn_left);
        v_inst = findViewById(R.id.v_inst);
        tv_right = findViewById(R.id.tv_right);
        ll_back = findViewById(R.id.ll_back);
        if (!TextUtils.isEmpty(rightBtnMsg)) {
            tv_right.setText(rightBtnMsg);
        }
        // Taps do nothing when no listener is set, and the dialog never dismisses itself, so
        // closing is up to the listener.
        rightBtn.setOnClickListener(view -> {
            if (onClickBottomListener != null)
                onClickBottomListener.onRightClick();
        });

        // The back view reports the same onLeftClick as the left button, so the listener cannot
        // tell them apart.
        ll_back.setOnClickListener(view -> {
            if (onClickBottomListener != null)
                onClickBottomListener.onLeftClick();
        });

        tv_left = findViewById(R.id.tv_left);
        if (!TextUtils.isEmpty(leftBtnMsg)) {
            tv_left.setText(leftBtnMsg);
        }
        leftBtn.setOnClickListener(view -> {
            if (onClickBottomListener != null)
                onClickBottomListener.onLeftClick();
        });

        // In single-button mode the left button and the v_inst view are removed from layout,
        // leaving only the right button.
        if (isSingleBtn) {
            leftBtn.setVisibility(View.GONE);
            v_inst.setVisibility(View.GONE);
        }

        if (isClose) {
            ll_back.setVisibility(View.VISIBLE);
        }
    }

    public interface OnDialogClickListener {
        void onRightClick();

        void onLeftClick();
    }


    /**
     * Like every setter here, it only stores the value and returns this for chaining. The stored
     * values matter only if set before the first show.
     */
    public CustomizedDialog setOnDialogClickListener(OnDialogClickListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public CustomizedDialog setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
        return this;
    }

    public CustomizedDialog setWarningMsg(String warningMsg) {
        this.warningMsg = warningMsg;
        return this;
    }

    public CustomizedDialog setRightBtnMsg(String rightBtnMsg) {
        this.rightBtnMsg = rightBtnMsg;
        return this;
    }

    public CustomizedDialog setLeftBtnMsg(String leftBtnMsg) {
        this.leftBtnMsg = leftBtnMsg;
        return this;
    }

    public CustomizedDialog setSingleBtn(boolean isSingleBtn) {
        this.isSingleBtn = isSingleBtn;
        return this;
    }

    public CustomizedDialog setClose(boolean isClose) {
        this.isClose = isClose;
        return this;
    }

    public CustomizedDialog setColor(boolean isColor) {
        this.isColor = isColor;
        return this;
    }

    public CustomizedDialog setType(int mType) {
        this.mType = mType;
        return this;
    }

    /**
     * Stores a layout resource id that onCreate uses instead of the default.
     */
    public CustomizedDialog setCustomizedLayout(int layoutResId) {
        this.customizedDialogLayout = layoutResId;
        return this;
    }

    /**
     * 设置字体不同颜色和超链接
     */
    public void setSpannableText(TextView tv, String rawText) {
        // The spans use fixed character offsets, so rawText must be at least 96 characters long,
        // or setSpan throws IndexOutOfBoundsException. End indexes are exclusive: 83..89 marks six
        // characters and 91..96 marks five.
        SpannableString ss = new SpannableString(rawText);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first range opens CommActivity with commType "yhxy", started through
                // ActivityUtils rather than mContext.
                Intent intent = new Intent(mContext, CommActivity.class);
                intent.putExtra("commType", "yhxy");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link colour and underline, and the next two
                // lines then override both.
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(ContextCompat.getColor(mContext, R.color.white));
                //去除链接的下划线
                ds.setUnderlineText(false);
            }
        }, 83, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second range works the same way but passes commType "yszc".
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, CommActivity.class);
                intent.putExtra("commType", "yszc");
                ActivityUtils.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(ContextCompat.getColor(mContext, R.color.white));
                //去除链接的下划线
                ds.setUnderlineText(false);
            }
        }, 91, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());//必须要加的代码，否则点击无反应
        tv.setHighlightColor(Color.TRANSPARENT);//去除点击时的背景颜色
        // The spanned text replaces the plain message set in onCreate.
        tv.setText(ss);

    }
}
