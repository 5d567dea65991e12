// Stand-in for ActionBarEx (com.github.goweii), which no registry serves: a bar with left image/text, title and right text/image.
package per.goweii.actionbarex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnLeftTextClickListener;
import per.goweii.actionbarex.listener.OnRightImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

/** A layout may give the title (android:text), sab_leftText, sab_rightText, sab_rightImage and sab_leftImageShown (default true). */
public class SimpleActionBar extends FrameLayout {
    /**
     * Builds the bar in code as a FrameLayout that holds a left row (a drawn chevron, then text),
     * a right row (text, then image) and a centred single-line title, all filled from the layout's
     * styled attributes; each click setter wraps the bar's listener in a plain View click listener
     * on the matching child.
     */
    private final ImageView leftImage, rightImage;
    private final TextView leftText, title, rightText;

    public SimpleActionBar(Context context) {
        this(context, null);
    }

    public SimpleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        setMinimumHeight(dp(48));
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        LinearLayout left = new LinearLayout(context), right = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        leftImage.setImageDrawable(new BackArrow(dp(2)));
        leftImage.setPadding(pad, pad, pad, pad);
        leftText = text(context, 15);
        leftText.setPadding(pad, pad, pad, pad);
        rightText = text(context, 15);
        rightText.setPadding(pad, pad, pad, pad);
        rightImage = new ImageView(context);
        rightImage.setPadding(pad, pad, pad, pad);
        left.addView(leftImage, new LinearLayout.LayoutParams(dp(44), dp(44)));
        left.addView(leftText);
        right.addView(rightText);
        right.addView(rightImage);
        title = text(context, 18);
        title.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleActionBar);
        title.setText(a.getText(R.styleable.SimpleActionBar_android_text));
        leftText.setText(a.getText(R.styleable.SimpleActionBar_sab_leftText));
        rightText.setText(a.getText(R.styleable.SimpleActionBar_sab_rightText));
        rightImage.setImageDrawable(a.getDrawable(R.styleable.SimpleActionBar_sab_rightImage));
        if (!a.getBoolean(R.styleable.SimpleActionBar_sab_leftImageShown, true)) leftImage.setVisibility(GONE);
        a.recycle();
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public TextView getLeftTextView() {
        return leftText;
    }

    public TextView getTitleTextView() {
        return title;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    public void setOnLeftImageClickListener(OnLeftImageClickListener l) {
        leftImage.setOnClickListener(v -> l.onClick());
    }

    public void setOnLeftTextClickListener(OnLeftTextClickListener l) {
        leftText.setOnClickListener(v -> l.onClick());
    }

    public void setOnRightTextClickListener(OnRightTextClickListener l) {
        rightText.setOnClickListener(v -> l.onClick());
    }

    public void setOnRightImageClickListener(OnRightImageClickListener l) {
        rightImage.setOnClickListener(v -> l.onClick());
    }

    /** A "<" chevron standing in for the library's back icon. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrow(int stroke) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(0xFF333333);
        }

        @Override
        public void draw(Canvas canvas) {
            float x = getBounds().left, y = getBounds().top, w = getBounds().width(), h = getBounds().height();
            Path p = new Path();
            p.moveTo(x + w * 0.65f, y + h * 0.2f);
            p.lineTo(x + w * 0.3f, y + h * 0.5f);
            p.lineTo(x + w * 0.65f, y + h * 0.8f);
            canvas.drawPath(p, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
