/*
 * Screen for adding one family contact: the user enters a name and phone number, may pick or shoot
 * a head image, crops it, and submits everything through ConverseModel. Tapping the head image
 * opens a bottom popup. Its camera and gallery options first check storage and camera permissions,
 * then launch the capture or pick activity. onActivityResult sends the returned image into UCrop,
 * then keeps the cropped file's path in filePath and shows the image in the avatar. Images are
 * written under a per-screen folder named by a random fileId, and the submit call receives that
 * folder too.
 */
package com.peldelia.saiis.ui.contact;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evraria.axframe.mvp.model.IModel;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.data.model.ConverseModel;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.UUID;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftTextClickListener;

public class SyncOneFamilyActivity extends BaseNetActivity {

    /**
     * Request codes told apart in onActivityResult; they must differ from each other and from
     * UCrop.REQUEST_CROP, which is handled in the same switch.
     */
    private static final int REQUEST_PIC_CODE = 1001;
    private static final int REQUEST_CAMMERA_CODE = 1002;

    @BindView(R.id.sab_title)
    SimpleActionBar sabTitle;
    @BindView(R.id.iv_contact_head)
    CircleImageView ivContactHead;
    @BindView(R.id.ed_contact_name)
    EditText edContactName;
    @BindView(R.id.ed_contact_tel)
    EditText edContactTel;
    @BindColor(R.color.colorTextNormal)
    int colorTextNormal;
    @BindColor(R.color.colorWhite)
    int colorWhite;
    @BindColor(R.color.colorAccent)
    int colorAccent;
    /**
     * Root layout, used as the anchor view when the image-choice popup is shown.
     */
    @BindView(R.id.ly_outer)
    LinearLayout flInter;
    @BindView(R.id.tv_add_head_hint)
    TextView tvAddHeadHint;
    private PopupWindow popupWindow;
    /**
     * Camera output location before Android N, a file Uri; it is read back when the camera
     * returns.
     */
    private Uri mUri;
    /**
     * Camera output location on Android N and later, a FileProvider content Uri; it is read back
     * when the camera returns.
     */
    private Uri mProviderUri;
    /**
     * The same three permissions gate both the camera and the gallery paths, so denying any one of
     * them blocks both.
     */
    private String[] mPerms = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Assigned in loadModel rather than at declaration; the submit handler relies on that
     * assignment having happened.
     */
    private ConverseModel converseModel;
    /**
     * Folder name for this screen's images; set once in onCreate, so every shot and crop made here
     * lands in the same folder.
     */
    private String fileId;
    /**
     * Path of the last cropped image; it stays null until a crop succeeds, and a submit before
     * that passes null.
     */
    private String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        ButterKnife.bind(this);
        // Must be set before any call to getDirPath, which uses it as the last path segment.
        fileId = UUID.randomUUID().toString();
        initBackEvent();
        initCompleteEvent();
    }

    private void initCompleteEvent() {
        sabTitle.setOnRightTextClickListener(() -> {

            // Name and phone are both required and are checked in that order; the first empty
            // field shows its hint and stops submission.
            if (TextUtils.isEmpty(edContactName.getText().toString())) {
                toast(R.string.hint_input_contact_name);
                return;
            }
            if (TextUtils.isEmpty(edContactTel.getText().toString())) {
                toast(R.string.hint_input_contact_tel);
                return;
            }

            // The folder path is sent alongside the image path; both derive from the same fileId.
            converseModel.syncSingleContact(edContactName.getText().toString(),edContactTel.getText().toString(),
                    filePath,getDirPath());
        });
    }

    private void initBackEvent() {
        sabTitle.setOnLeftTextClickListener(new OnLeftTextClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.iv_contact_head)
    public void onViewClicked() {
        initPop();
        // Dims the window to half opacity while the popup is visible; every popup button and the
        // dismiss listener set it back to 1.
        bgAlpha(0.5f);
        popupWindow.showAtLocation(flInter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected IModel[] loadModel() {
        converseModel=new ConverseModel();
        return new IModel[]{converseModel};
    }

    /**
     * Builds a fresh popup on every tap of the head image and replaces the previous instance in
     * popupWindow.
     */
    private void initPop() {
        View popView = LayoutInflater.from(this)
                .inflate(R.layout.pop_img_choose, null);
        TextView tvCamera = popView.findViewById(R.id.tv_camera);
        TextView tvPic = popView.findViewById(R.id.tv_pic);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        tvCamera.setOnClickListener(v -> {
            // The chosen source is launched before the popup closes; dismissing also fires the
            // dismiss listener, which restores opacity a second time.
            chooseImgFromCamera();
            popupWindow.dismiss();
            bgAlpha(1f);
        });

        tvPic.setOnClickListener(v -> {
            chooseImgFromPic();
            popupWindow.dismiss();
            bgAlpha(1f);
        });
        tvCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            bgAlpha(1f);
        });
        // Covers dismissal by an outside touch or back press, where none of the three buttons run.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });

    }

    private void chooseImgFromPic() {
        // Launches at once if every permission is already granted; otherwise requests them and
        // continues from the grant callback.
        if (PermissionUtils.isGranted(mPerms)) {
            selectImg();
        } else {
            PermissionUtils.permission(mPerms).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    selectImg();
                }

                @Override
                public void onDenied() {
                    toast(R.string.warning_perssion_deny);
                }

            }).request();
        }

    }

    private void selectImg() {
        // ACTION_PICK on the external images collection; the chosen image's Uri comes back as the
        // result data.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_PIC_CODE);
        } catch (ActivityNotFoundException e) {
            toast(R.string.error_no_reason);
        }
    }

    private void chooseImgFromCamera() {
        if (PermissionUtils.isGranted(mPerms)) {
            camera();
        } else {
            PermissionUtils.permission(mPerms).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    camera();
                }

                @Override
                public void onDenied() {
                    toast(R.string.warning_perssion_deny);
                }

            }).request();
        }
    }

    /**
     * Prepares a jpg path in the per-screen folder, named by the current time in milliseconds.
     */
    private void camera() {
        File imgPath =
                new File(getDirPath(), System.currentTimeMillis() + ".jpg");
        // Creates the per-screen folder so the camera app has somewhere to write.
        if (!imgPath.getParentFile().exists()) {
            imgPath.getParentFile().mkdirs();
        }

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N a file Uri in an intent raises FileUriExposedException, so a FileProvider
        // content Uri with read permission is passed instead; the Uri is saved for
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //加入uri临时存取许可权
            mProviderUri = FileProvider.getUriForFile(SyncOneFamilyActivity.this,
                    "com.xiaoguo.saiis.fileprovider", imgPath);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            mUri = Uri.fromFile(imgPath);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        }
        try {
            startActivityForResult(imageCaptureIntent, REQUEST_CAMMERA_CODE);
        } catch (ActivityNotFoundException e1) {
            toast(R.string.error_no_data);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A failed crop is logged and ignored; UCrop reports errors with its own result code, so
        // this check runs before the RESULT_OK branch.
        if (resultCode == UCrop.RESULT_ERROR) {
            Log.e("resulttt", "onActivityResult: t=" + UCrop.getError(data));
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PIC_CODE:
                    // Gallery result: the picked Uri goes straight to the cropper.
                    Uri mPhotoUri = data.getData();
                    cropRawPhoto(mPhotoUri);
                    break;
                case REQUEST_CAMMERA_CODE:
                    // The camera result carries no Uri, so the one saved in camera() under the
                    // same SDK branch is cropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                        Log.e("resulttt", "mUri" + mUri);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // Crop result: the output path becomes filePath for submission, and the image
                    // replaces the add-head hint.
                    final Uri resultUri = UCrop.getOutput(data);
                    filePath = resultUri.getPath();
                    Bitmap bitmap = ImageUtils.getBitmap(filePath);
                    Drawable drawable = ConvertUtils.bitmap2Drawable(bitmap);
                    ivContactHead.setImageDrawable(drawable);
                    tvAddHeadHint.setVisibility(View.GONE);
                    Logger.d("filePath=" + filePath);
                    break;
            }
        }

    }

    /**
     * Starts UCrop on the given image and writes a square JPEG of at most 500 by 500 pixels at
     * quality 100 into the per-screen folder under a millisecond name; the result arrives in
     * onActivityResult as UCrop.REQUEST_CROP.
     */
    public void cropRawPhoto(Uri uri) {

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(colorWhite);
        options.setStatusBarColor(colorWhite);
        options.setActiveWidgetColor(colorAccent);
        options.setToolbarWidgetColor(colorTextNormal);
        options.setHideBottomControls(false);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setShowCropGrid(true);

        // Creates the folder here too, because a gallery image can be cropped before any camera
        // shot has created it.
        FileUtils.createOrExistsDir(getDirPath());
        String destinationFileName = getDirPath() + "/" + System.currentTimeMillis() + ".jpg";
        UCrop.of(uri, Uri.fromFile(new File(destinationFileName)))
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(500, 500)
                .withOptions(options)
                .start(SyncOneFamilyActivity.this);
    }

    private String getDirPath() {
        // Joins the path of the first storage entry from SDCardUtils with SAI_BOX and fileId.
        String fixPath = SDCardUtils.getSDCardInfo().get(0).getPath() + "/SAI_BOX" + "/" + fileId;
        return fixPath;
    }

    /**
     * Sets the window alpha, 0.5 while the popup shows and 1 afterwards, adding FLAG_DIM_BEHIND on
     * each call.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }
    /**
     * Network errors and server failures both show the same retry toast.
     */
    @Override
    public void onError(String tag, Throwable throwable) {
        toast("添加失败,请稍后重试");
    }

    @Override
    public void onSuccess(String tag) {
    }

    @Override
    public void onFailure(String tag, String code, String msg) {
        toast("添加失败,请稍后重试");
    }
}
