/*
 * Lets the user photograph or pick an image, crops it to a square with uCrop, and reports the
 * saved file path through OnSelectPicCallBack. showPicPopWindow dims the activity and shows the
 * sheet; each picking button checks permissions, then starts the camera or the gallery. The
 * hosting activity must forward its onActivityResult to dealResultCode. That method sends camera
 * and gallery results into cropRawPhoto and the crop result to the callback. The camera target URI
 * is kept in mUri or mProviderUri between camera() and dealResultCode, and every file goes under
 * one directory named by fileId.
 */
package com.peldelia.saiis.views;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.UUID;

public class SelectPicWindow {
    public static final int REQUEST_PIC_CODE = 1001;
    public static final int REQUEST_CAMMERA_CODE = 1002;
    private PopupWindow popupWindow;

    /**
     * The camera and gallery paths both require all three permissions, so picking from the gallery
     * also asks for camera access.
     */
    private String[] mPerms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    Activity context;
    /**
     * Random per instance, so all images from one window share a directory and a second window
     * writes into its own.
     */
    private final String fileId;

    /**
     * Set by camera(): mUri below SDK 24, mProviderUri from 24 on; dealResultCode reads back
     * whichever one the same SDK check selects.
     */
    private Uri mUri;
    private Uri mProviderUri;
    private OnSelectPicCallBack onSelectPicCallBack;

    public SelectPicWindow setOnSelectPicCallBack(OnSelectPicCallBack onSelectPicCallBack) {
        this.onSelectPicCallBack = onSelectPicCallBack;
        return this;
    }

    public SelectPicWindow(Activity context) {
        this.context = context;
        initPop();
        fileId = UUID.randomUUID().toString();
    }

    //显示popupwindow
    public void showPicPopWindow(ViewGroup view) {
        //设置Popupwindow显示位置（从底部弹出）
        bgAlpha(0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //初始化popupwindow，绑定点击事件
    private void initPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_img_choose, null);
        TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvPic = view.findViewById(R.id.tv_pic);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 这里是为了点击Popupwindow外部关闭Popupwindow
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Each button starts its flow before dismissing; dismissal fires the listener below, which
        // restores full window opacity.
        tvCamera.setOnClickListener(v -> {
            chooseImgFromCamera();
            popupWindow.dismiss();
        });

        tvPic.setOnClickListener(v -> {
            chooseImgFromPic();
            popupWindow.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        //Popupwindow消失的监听方法，在dismiss中恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
    }

    /**
     * 请求权限,读相册
     */
    private void chooseImgFromPic() {
        // With permissions already held the picker opens at once; otherwise selectImg runs from
        // the request callback only if the user grants them, and a denial just shows a toast.
        if (PermissionUtils.isGranted(mPerms)) {
            selectImg();
        } else {
            PermissionUtils.permission(mPerms)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            selectImg();
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(context, R.string.warning_perssion_deny, Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }

    private void selectImg() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets the content URI and the image MIME type together, because setting
        // the type alone would clear the data given to the constructor.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            context.startActivityForResult(intent, REQUEST_PIC_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_no_reason, Toast.LENGTH_SHORT).show();
        }
    }

    private void chooseImgFromCamera() {
        if (PermissionUtils.isGranted(mPerms)) {
            camera();
        } else {
            PermissionUtils.permission(mPerms)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            camera();
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(context, R.string.warning_perssion_deny, Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        }
    }


    private void camera() {
        // Named by the current milliseconds, as in <dir>/<millis>.jpg, inside the per-instance
        // directory, whose missing parents are created first.
        File file = new File(getDirPath(), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            mProviderUri = FileProvider.getUriForFile(context, "com.xiaoguo.saiis.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        }

        try {
            context.startActivityForResult(intent, REQUEST_CAMMERA_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error_no_data, Toast.LENGTH_SHORT).show();
        }
    }

    //设置屏幕透明度
    private void bgAlpha(float v) {
        // Sets the alpha of the whole activity window: 0.5 while the popup is shown and 1 after it
        // is dismissed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;//0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private String getDirPath() {
        // The path is the first storage volume reported by SDCardUtils, plus /SAI_BOX/, plus
        // fileId; an empty volume list makes get(0) throw.
        String sdpath = SDCardUtils.getSDCardInfo().get(0).getPath()
                + "/SAI_BOX/" + fileId;
        return sdpath;
    }

    public void dealResultCode(int requestCode, int resultCode, Intent data) {
        // A uCrop error is recognised by result code alone, whatever the request code, and is only
        // logged. Results that are neither an error nor OK, such as a cancelled pick, are ignored.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable t = UCrop.getError(data);
            Log.e("resulttt", "onActivityResult: t=" + t);
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PIC_CODE://调用相册返回
                    cropRawPhoto(data.getData());
                    break;
                case REQUEST_CAMMERA_CODE://调用摄像机返回
                    // The camera result intent carries no URI to use here, so the one saved by
                    // camera() is cropped, chosen by the same SDK check.
                    if (Build.VERSION.SDK_INT >= 24) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                        Log.e("resulttt", "mUri" + mUri);
                    }
                    break;
                case UCrop.REQUEST_CROP://调用裁剪返回
                    // With no callback set, nothing is reported and the logged path stays empty.
                    String filePath = "";
                    if (onSelectPicCallBack != null) {
                        Uri resultUri = UCrop.getOutput(data);
                        filePath = resultUri.getPath();
                        onSelectPicCallBack.onBack(filePath);
                    }
                    Logger.d("filePath=" + filePath);
                    break;
            }
        }
    }

    public void cropRawPhoto(Uri imageUri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ColorUtils.getColor(R.color.white));
        options.setStatusBarColor(ColorUtils.getColor(R.color.white));
        options.setActiveWidgetColor(ColorUtils.getColor(R.color.colorAccent));
        options.setToolbarWidgetColor(ColorUtils.getColor(R.color.colorTextNormal));
        options.setHideBottomControls(false);
        //创建支持格式为jpg格式的图片压缩类型
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setShowCropGrid(true);//是否显示裁剪框
        // Crop output goes to a new <millis>.jpg in the same per-instance directory, which is
        // created first if missing.
        FileUtils.createOrExistsDir(getDirPath());
        String fileName = getDirPath() + "/" + System.currentTimeMillis() + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(fileName));
        // Locked to 1:1 and capped at 500 by 500, so a 1200 by 1200 crop is saved at no more than
        // 500 by 500, as JPEG at quality 100. uCrop returns to context under UCrop.REQUEST_CROP,
        // which dealResultCode handles.
        UCrop.of(imageUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .withOptions(options)
                .start(context);
    }

    /**
     * Receives the local file path of the cropped image.
     */
    public interface OnSelectPicCallBack {
        void onBack(String path);
    }
}
