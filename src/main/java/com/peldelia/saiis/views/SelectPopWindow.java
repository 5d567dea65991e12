/*
 * Bottom popup with one action button, whose label the caller supplies, and a cancel button, built
 * on BasePopupWindow from the pop_delete_song layout. A tap on the action goes to the SetOnClick
 * given through setSetOnClick, which has to be set before the user taps. Only cancel closes the
 * popup itself.
 */
package com.peldelia.saiis.views;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.interfacee.SetOnClick;

import razerdp.basepopup.BasePopupWindow;

public class SelectPopWindow extends BasePopupWindow {

    private SetOnClick setOnClick;
    private Activity contextInActivity;

    public SetOnClick getSetOnClick() {
        return setOnClick;
    }

    public void setSetOnClick(SetOnClick setOnClick) {
        this.setOnClick = setOnClick;
    }

    /**
     * text becomes the action's label. Tapping it passes that TextView to the listener and leaves
     * the popup open, so the listener decides whether to dismiss.
     */
    public SelectPopWindow(Activity context, String text) {
        super(context);
        this.contextInActivity = context;
        findViewById(R.id.delete_other);
        TextView tv_pic = (TextView) findViewById(R.id.tv_pic);
        tv_pic.setText(text);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick.setOnClick(tv_pic);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // Slides up from one full height below over 300 ms; the exit animation reverses it.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_delete_song);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.delete_container);
    }
}
