// Stand-in for BasePopup 1.x (com.github.razerdp), which no registry serves: a full-screen PopupWindow over the activity, built by the subclass.
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * The constructor calls the subclass's onCreatePopupView, initAnimaView, initShowAnimation,
 * initExitAnimation and getClickToDismissView in that order, so they run before the subclass's own
 * fields are set; the popup view fills a focusable full-screen PopupWindow shown centred over the
 * activity's decor view, and dismiss waits for the exit animation's duration before it closes the
 * window.
 */
public abstract class BasePopupWindow {
    private final Activity activity;
    private final View popupView;
    private final View animaView;
    private final PopupWindow window;
    private final Animation showAnimation;
    private final Animation exitAnimation;

    public BasePopupWindow(Activity context) {
        activity = context;
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        showAnimation = initShowAnimation();
        exitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) dismissView.setOnClickListener(v -> dismiss());
    }

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return popupView;
    }

    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            if (v != null) v.setOnClickListener(listener);
        }
    }

    public void showPopupWindow() {
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (animaView != null && showAnimation != null) animaView.startAnimation(showAnimation);
    }

    /** Plays the exit animation, then closes the window. */
    public void dismiss() {
        if (animaView != null && exitAnimation != null && window.isShowing()) {
            animaView.startAnimation(exitAnimation);
            animaView.postDelayed(window::dismiss, exitAnimation.getDuration());
        } else {
            window.dismiss();
        }
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation a = new AlphaAnimation(0f, 1f);
        a.setDuration(300);
        return a;
    }

    /** The exit animation in use, a fade-out when none was given. */
    protected Animation getExitAnimation() {
        if (exitAnimation != null) return exitAnimation;
        Animation a = new AlphaAnimation(1f, 0f);
        a.setDuration(300);
        a.setFillAfter(true);
        return a;
    }

    /** Slides vertically between fractions of the parent's height. */
    protected Animation getTranslateVerticalAnimation(float start, float end, int duration) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, start, Animation.RELATIVE_TO_PARENT, end);
        a.setDuration(duration);
        a.setInterpolator(new DecelerateInterpolator());
        a.setFillAfter(true);
        return a;
    }
}
