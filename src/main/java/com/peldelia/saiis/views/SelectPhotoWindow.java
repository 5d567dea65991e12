/*
 * Bottom sheet offering to take a photo, pick one from the gallery, or cancel, built on
 * BasePopupWindow. The base class gets the layout from onCreatePopupView. It slides the view
 * returned by initAnimaView in and out with the two translate animations and treats the whole
 * popup view as the tap-to-dismiss target. Both picking buttons hand off to PictureSelector, bound
 * to the activity passed to the constructor, and then close the popup. The chosen image comes back
 * through that activity's result handling under the request codes used in onClick.
 */
package com.peldelia.saiis.views;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.peldelia.saiis.R;

import razerdp.basepopup.BasePopupWindow;

public class SelectPhotoWindow extends BasePopupWindow implements View.OnClickListener {

    private Fragment context;
    private Activity contextInActivity;

    public void setContext(Fragment context) {
        this.context = context;
    }

    private TextView btn_take_photo, btn_pick_photo, btn_cancel;

    /**
     * The buttons are looked up right after super(), so the base class has already inflated the
     * popup layout by this point; all three share this class as their click listener.
     */
    public SelectPhotoWindow(Activity context) {
        super(context);
        this.contextInActivity = context;
        btn_take_photo = (TextView) findViewById(R.id.tv_camera);
        btn_pick_photo = (TextView) findViewById(R.id.tv_pic);
        btn_cancel = (TextView) findViewById(R.id.tv_cancel);
        setViewClickListener(this, btn_take_photo, btn_pick_photo, btn_cancel);
    }

    @Override
    protected Animation initShowAnimation() {
        // Offsets are relative to the view: it starts one full height below its final place and
        // slides up over 300 ms, and the exit animation runs the same path in reverse.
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
        return createPopupById(R.layout.pop_img_choose);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                // The captured photo is returned to the activity's result callback under request
                // code 909, distinct from the gallery's 188, so the handler can tell the two flows
                // apart; the popup closes right after launching either one.
                PictureSelector.create(contextInActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .imageFormat(".JPEG")
                        .compress(true)
                        .forResult(909);

                dismiss();
                break;
            case R.id.tv_pic:
                PictureSelector.create(contextInActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style) // 主题样式设置
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(1)// 单选
                        .previewImage(false)// 是否可预览图片 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1, 1)// 裁剪比例
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                        .cropCompressQuality(70)// 裁剪压缩质量
                        .forResult(188);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }
}
