/*
 * Title bar that inflates a layout with a back slot, a title text and a right slot, where each
 * slot can show an image or a text. The three-argument constructor inflates the children first,
 * then reads the TitleBar XML attributes and applies them through the same public setters that
 * callers use. For each slot, a drawable id (0 meaning none) and a text (null meaning none) decide
 * what showBackBtn and showRightBtn reveal, and the image takes precedence. A back-slot click goes
 * to the OnBackClickListener if one is set, otherwise to the host Activity's back handling, while
 * a right-slot click only reaches its listener.
 */
package com.garvebex.pangmaobao.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvebex.pangmaobao.R;

public class TitleBar extends RelativeLayout {
    private CharSequence title;
    private int titleColor;
    /**
     * Drawable resource id for the back image; 0 means none, which sends showBackBtn to the text
     * branch. rightBtnBackground follows the same convention.
     */
    private int backBtnBackground;
    private int rightBtnBackground;
    private int titleSize = 12;
    private int btnTextSize;
    private TextView titleText;
    private int btnTextColor;
    private OnRightBtnClickListener rightBtnClickListener;
    private OnBackClickListener leftBtnClickListener;
    private ImageView backBtn;
    private ImageView rightBtn;
    private FrameLayout leftBtnLayout;
    private CharSequence rightBtnText;
    /**
     * Back-slot text, where null means none; setBackBtnText updates it, but setLeftBtnText(int)
     * does not.
     */
    private CharSequence backBtnText;
    private Context context;
    private TextView backBtnTextView;
    private TextView rightBtnTextView;
    private FrameLayout rightBtnLayout;
    private int animId = R.anim.scale_alpha;
    /**
     * Holds the last value from the backBtnVisibility attribute or from setBackBtnVisibility.
     * Calling showBackBtn or hideBackBtn directly does not update it, so it can disagree with what
     * is on screen.
     */
    private boolean backBtnVisibility;
    private boolean rightBtnVisibility;

    public boolean isBackBtnVisibility() {
        return backBtnVisibility;
    }

    /**
     * setBackBtnBackground, setBackBtnText and setBackBtn all route through here with true, so
     * giving the slot an image or text also makes it visible.
     */
    public void setBackBtnVisibility(boolean visible) {
        this.backBtnVisibility = visible;
        if(visible){
            showBackBtn();
        }else{
            hideBackBtn();
        }
    }

    public boolean isRightBtnVisibility() {
        return rightBtnVisibility;
    }

    public void setRightBtnVisibility(boolean visible) {
        this.rightBtnVisibility = visible;
        if(visible){
            showRightBtn();
        }else{
            hideRightBtn();
        }
    }

    public interface OnRightBtnClickListener {
        void onRightBtnClicked(View v);
    }

    public interface OnBackClickListener {
        void onBack(View v);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(final Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Children must exist before attributes are applied, because setBtnTextSize and
        // setBtnTextColor use the button text views without a null check.
        initViews(context);

        // When attrs is null, as from the one-argument constructor, each read below returns its
        // default, so both slots default to visible.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        backBtnBackground = a.getResourceId(R.styleable.TitleBar_backBtnBackground, 0);

        backBtnVisibility = a.getBoolean(R.styleable.TitleBar_backBtnVisibility, true);

        backBtnText = a.getText(R.styleable.TitleBar_backBtnText);

        rightBtnBackground = a.getResourceId(R.styleable.TitleBar_rightBtnBackground, 0);
        rightBtnVisibility = a.getBoolean(R.styleable.TitleBar_rightBtnVisibility, true);

        rightBtnText = a.getText(R.styleable.TitleBar_rightBtnText);

        title = a.getText(R.styleable.TitleBar_title);

        // Unspecified title and button colours default to white.
        titleColor = a.getColor(R.styleable.TitleBar_titleColor, Color.WHITE);

        // Sizes are read as plain integers and applied later in sp, so titleSize="18" gives an
        // 18sp title; this value replaces the field's initial 12.
        titleSize = a.getInt(R.styleable.TitleBar_titleSize, 16);

        btnTextColor = a.getColor(R.styleable.TitleBar_btnTextColor, Color.WHITE);

        btnTextSize = a.getInt(R.styleable.TitleBar_btnTextSize, 14);

        // set values
        setTitle(title);
        setTitleColor(titleColor);
        setTitleSize(titleSize);

        setBtnTextSize(btnTextSize);
        setBtnTextColor(btnTextColor);
        // A background id wins over text. With both attributes set only setBackBtnBackground runs,
        // so the text view never receives the text. With neither set, no setter runs and the slot
        // keeps the visibility the layout gives it.
        if(backBtnVisibility) {
            if (backBtnBackground != 0) {
                setBackBtnBackground(backBtnBackground);
            } else if (backBtnText != null) {
                setBackBtnText(backBtnText);
            }
        }else{
            hideBackBtn();
        }

        if(rightBtnVisibility) {
            if (rightBtnBackground != 0) {
                setRightBtnBackground(rightBtnBackground);
            } else if (rightBtnText != null) {
                setRightBtnText(rightBtnText);
            }
        }else{
            hideRightBtn();
        }

        // Returns the TypedArray to the framework, so no attribute may be read after this.
        a.recycle();
    }

    private void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the inflated children directly under this RelativeLayout, which
        // is why findViewById on this view finds them next.
        inflater.inflate(R.layout.layout_title_bar, this, true);

        leftBtnLayout = (FrameLayout) findViewById(R.id.leftBtn_linear);
        leftBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener the context is cast to Activity, so the default back action
                // requires the bar to live in an Activity. It sets the slide-left/slide-right
                // pending transition and then calls onBackPressed.
                if (leftBtnClickListener != null)
                    leftBtnClickListener.onBack(v);
                else {
                    ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ((Activity) context).onBackPressed();
                }
            }
        });

        rightBtnLayout = (FrameLayout) findViewById(R.id.rightbtn_linear);
        rightBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the right slot do nothing.
                if (rightBtnClickListener != null)
                    rightBtnClickListener.onRightBtnClicked(v);
            }
        });

        backBtn = (ImageView) findViewById(R.id.leftBtn);
        backBtnTextView = (TextView) findViewById(R.id.leftBtn_text);
        rightBtn = (ImageView) findViewById(R.id.rightbtn);
        rightBtnTextView = (TextView) findViewById(R.id.rightbtn_text);
        titleText = (TextView) findViewById(R.id.titlebar);


        setTitleTxt(titleText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        // setTitleTxt can replace titleText or set it to null, hence the null checks in the title
        // setters and in getTitle.
        if (titleText != null)
            titleText.setText(title);
    }

    public void setTitle(int title) {
        if (titleText != null)
            titleText.setText(title);
    }

    /**
     * 返回标题
     *
     * @return
     */
    public CharSequence getTitle() {
        return titleText == null ? null : titleText.getText();
    }


    /**
     * 设置按钮文字字体大小
     *
     * @param size
     */
    public void setBtnTextSize(int size) {
        // Both button texts share one size interpreted as sp, so setBtnTextSize(14) gives each
        // 14sp.
        this.backBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        this.rightBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置按钮文字颜色
     *
     * @param color
     */
    public void setBtnTextColor(int color) {
        this.backBtnTextView.setTextColor(color);
        this.rightBtnTextView.setTextColor(color);
    }

    /**
     * 设置标题字体大小
     *
     * @param size
     */
    public void setTitleSize(int size) {
        if (titleText != null)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        if (titleText != null)
            titleText.setTextColor(color);
    }

    /*
     * 设置标题颜色
     * @param colors
     */
    public void setTitleColor(ColorStateList colors) {
        if (titleText != null)
            titleText.setTextColor(colors);
    }

    /**
     * 显示返回按钮：
     * 有背景图时显示图片，
     * 否则有文字时显示文字。
     */
    public void showBackBtn() {
        // The slot is made visible first. If neither an image id nor a text is set, neither branch
        // runs and the image and text views keep their previous visibility.
        leftBtnLayout.setVisibility(View.VISIBLE);
        // The image takes precedence over text, as in showRightBtn and the constructor.
        if (backBtnBackground != 0) {
            backBtn.setVisibility(View.VISIBLE);
            backBtnTextView.setVisibility(View.GONE);
        } else if (backBtnText != null) {
            backBtn.setVisibility(View.GONE);
            backBtnTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide button maintain space
     */
    public void hideBackBtn() {
        leftBtnLayout.setVisibility(INVISIBLE);
    }


    public boolean isBackBtnShow() {
        // isShown is true only if the slot and all its ancestors are VISIBLE and attached to a
        // window, so this also returns false while the whole bar is hidden.
        return ((getBackBtn() != null) && (leftBtnLayout.isShown()));
    }


    public void showRightBtn() {
        rightBtnLayout.setVisibility(View.VISIBLE);
        if (rightBtnBackground != 0) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtnTextView.setVisibility(View.GONE);
        } else if (rightBtnText != null) {
            rightBtnTextView.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * hide button maintain space
     */
    public void hideRightBtn() {
        rightBtnLayout.setVisibility(INVISIBLE);
    }

    public boolean isRightBtnShow() {
        return ((getRightBtn() != null) && rightBtnLayout.isShown());
    }

    public void setBackBtnBackground(int backBtnBackground) {
        // The id is stored before setBackBtnVisibility(true) because showBackBtn reads it to pick
        // the image branch.
        this.backBtnBackground = backBtnBackground;
        setBackBtnVisibility(true);
        if (backBtnBackground != 0) {
            backBtn.setImageResource(backBtnBackground);
        } else {
            // With id 0, showBackBtn has just taken the text branch if text exists and hidden the
            // image view, yet the launcher icon is still loaded into that view.
            backBtn.setImageResource(R.mipmap.ic_launcher);
        }
    }

    public void setRightBtnBackground(int rightBtnBackground) {
        this.rightBtnBackground = rightBtnBackground;
        setRightBtnVisibility(true);
        if (rightBtnBackground != 0)
            rightBtn.setImageResource(rightBtnBackground);
        else
            rightBtn.setImageResource(R.mipmap.ic_launcher);
    }

    public void setTitleTxt(TextView titleTxt) {
        this.titleText = titleTxt;
    }

    public TextView getTitleTxt() {
        return titleText;
    }

    /**
     * The visibility update runs before the field is replaced, so it acts on the current image
     * view. The new button is only stored here and is not added to the view hierarchy.
     */
    public void setBackBtn(ImageButton backBtn) {
        setBackBtnVisibility(true);
        this.backBtn = backBtn;
    }

    public ImageView getBackBtn() {
        return backBtn;
    }

    public void setRightBtn(ImageButton rightBtn) {
        setRightBtnVisibility(true);
        this.rightBtn = rightBtn;
    }

    public ImageView getRightBtn() {
        return rightBtn;
    }

    public void setAnimId(int animId) {
        this.animId = animId;
    }

    public int getAnimId() {
        return animId;
    }

    public void setRightBtnClickListener(OnRightBtnClickListener mListener) {
        rightBtnClickListener = mListener;
    }

    public OnRightBtnClickListener getRightBtnClickListener() {
        return rightBtnClickListener;
    }

    public void setLeftBtnClickListener(OnBackClickListener mListener) {
        leftBtnClickListener = mListener;
    }

    public OnBackClickListener getLeftBtnClickListener() {
        return leftBtnClickListener;
    }

    /**
     * The field is set before the visibility call so showBackBtn sees the new text. With null, the
     * field is cleared but the text view keeps its old text.
     */
    public void setBackBtnText(CharSequence text) {
        this.backBtnText = text;
        setBackBtnVisibility(true);
        if (text != null)
            this.backBtnTextView.setText(text);
    }

    public CharSequence getBackBtnText() {
        return backBtnText;
    }

    public void setRightBtnText(CharSequence text) {
        this.rightBtnText = text;
        setRightBtnVisibility(true);
        if (text != null)
            this.rightBtnTextView.setText(text);
    }

    public CharSequence getRightBtnText() {
        return rightBtnText;
    }

    /**
     * Changes only the displayed text; rightBtnText and the slot's visibility are left alone, so
     * showRightBtn still decides by the CharSequence field.
     */
    public void setRightBtnText(int resId) {
        this.rightBtnTextView.setText(resId);
    }

    /**
     * As with the right slot, backBtnText is not updated here.
     */
    public void setLeftBtnText(int resId) {
        this.backBtnTextView.setText(resId);
    }

    public static final int TITLE_GRAVITY_LEFT = 0;
    public static final int TITLE_GRAVITY_CENTER = 1;

}
