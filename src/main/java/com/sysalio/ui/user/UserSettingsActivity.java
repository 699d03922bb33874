/*
 * Shows the signed-in user's profile and routes edits of it, reading every displayed value from
 * FusionField.user. Tapping a field row opens an edit screen with a "modify_type" selector in a
 * Bundle. Tapping the portrait goes through a camera-permission check to HeadSelectActivity with
 * request code 100. A second photo path runs through a bottom popup: gallery or camera results
 * return to onActivityResult, go to the system crop activity writing into imageUri, and the crop
 * is then decoded, uploaded, rounded, cached and shown. handleEvent updates the user's image
 * fields once the upload reports success, and logout clears session state behind a confirm dialog.
 */
package com.sysalio.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.mvvm.ui.activity.HeadSelectActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.RealPathFromUriUtils;
import com.sysalio.ui.common.SysalioBaseOldActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.today.step.lib.ITodayStepDBHelper;
import com.today.step.lib.TodayStepDBHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UserSettingsActivity extends SysalioBaseOldActivity  implements EasyPermissions.PermissionCallbacks {

    private static final int RC_CAMERA_PERM = 123;
    private static final String[] CAMERA_PERMISSIONS =
            {Manifest.permission.CAMERA};

    /**
     * The three codes are 0, 1 and 2. They must stay distinct from each other and from 100, which
     * cameraTask uses, because onActivityResult switches on them.
     */
    public static final int REQUEST_CODE_MEDIA_STORE = 0x000000;
    public static final int REQUEST_CODE_CAMERA = 0x000001;
    public static final int REQUEST_CODE_CROP = 0x000002;


    private ImageView mUserPortraitIV;
    private TextView mUserNickNameTV;
    private TextView mUserBirthdayTV;
    private TextView mUserSexTV;
    private TextView mUserMobileTV;
    private TextView mUserRealNameTV;
    private TextView mUserIDNumberTV;
    private RelativeLayout mUserModifyPortraitRL;
    private RelativeLayout mUserModifyNickNameRL;
    private RelativeLayout mUserModifyBirthdayRL;
    private RelativeLayout mUserModifySexRL;
    private RelativeLayout mUserModifyPasswordRL;
    private RelativeLayout mUserModifyMobileRL;
    private RelativeLayout mUserModifyEmailRL;
    private RelativeLayout mUserModifyAddressRL;
    private RelativeLayout mUserModifyRealNameRL;
    private RelativeLayout mUserModifyIDNumberRL;
    private PickPhotoView mPickPhotoView;
    /**
     * Portrait path or URL shown by setUI. It starts as the user's stored image and is replaced by
     * the "headImage" extra returned under request code 100.
     */
    String picPath;
    Uri imageUri ;
    ITodayStepDBHelper mTodayStepDBHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detail);
        super.onCreate(savedInstanceState);
        mTodayStepDBHelper = TodayStepDBHelper.factory(getApplicationContext());
        // Seeds the portrait source before the first onResume, so setUI has something to display.
        picPath = FusionField.user.getUserImage();
        // Shared target for the camera shot and the crop output; the media-store branch crops the
        // picked file into it.
        imageUri = Uri.parse("file://" +  getExternalCacheDir().getAbsolutePath() + File.separator + "temp.jpg");
    }

    /**
     * Dispatches by view id. The popup's three buttons arrive here too, because PickPhotoView is
     * built with this activity as its click listener. The portrait row goes to cameraTask rather
     * than the popup.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.r_user_portrait:
                cameraTask();
                break;
            case R.id.r_user_modify_nickname:
                // Each editable text field maps to one UserModifyActivity constant, carried by
                // getBundle under "modify_type".
                bundle=getBundle(UserModifyActivity.MODIFY_NICK_NAME);
                jumpToPage(UserModifyActivity.class,bundle);
                break;
            case R.id.r_user_modify_birthday:
                bundle=getBundle(UserModifyActivity.MODIFY_BIRTHDAY);
                jumpToPage(UserModifyActivity.class,bundle);
                break;
            case R.id.r_user_modify_sex:
                bundle=getBundle(UserModifyActivity.MODIFY_SEX);
                jumpToPage(UserModifyActivity.class,bundle);
                break;
            case R.id.r_modify_password:
                // Password and address have dedicated screens, so no selector bundle is passed.
                jumpToPage(ChangePasswordActivity.class);
                break;
            case R.id.r_user_modify_email:
                bundle=getBundle(UserModifyActivity.MODIFY_EMAIL);
                jumpToPage(UserModifyActivity.class,bundle);
                break;
            case R.id.r_user_modify_address:
                jumpToPage(DeliveryAddressActivity.class);
                break;
            case R.id.r_user_modify_real_name:
                bundle=getBundle(UserModifyActivity.MODIFY_REAL_NAME);
                jumpToPage(UserModifyActivity.class,bundle);
                break;
            case R.id.r_user_modify_id_number:
                bundle=getBundle(UserModifyActivity.MODIFY_ID_NUMBER);
                jumpToPage(UserModifyActivity.class,bundle);
                break;
            case R.id.b_pick_photo_cancel:
                mPickPhotoView.dismiss();
                break;
            case R.id.b_media_store:
                handlePickFromMediaStore();
                break;
            case R.id.b_from_camera:
                handlePickFromCamera();
                break;

        }
    }

    /**
     * Builds a fresh Bundle whose only entry is the field selector under the key "modify_type".
     */
    private Bundle getBundle(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("modify_type",type);
        return bundle;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super.onResume. Values changed in the edit screens
        // therefore show as soon as the user returns here.
        setUI();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from HeadSelectActivity, started with code 100 in cameraTask. The new path is
        // shown at once and is kept in picPath, so the setUI call from the following onResume
        // shows it as well.
        if (requestCode == 100 && resultCode == RESULT_OK){
            picPath = data.getStringExtra("headImage");
            ImageUtils.getInstance().display(this,mUserPortraitIV, picPath);
        }
        // Only successful results continue the chain gallery (0) to crop, camera (1) to crop, and
        // crop (2) to handleImageUri. A cancelled step at any point leaves the old portrait in
        // place. Code 100 matches no case, so it stops after the block above.
        if (resultCode ==  RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MEDIA_STORE:
                    // The picked document is turned into a file path used as the crop input; the
                    // crop step writes its result to imageUri, which handleImageUri later reads.
                    cropImageUri(Uri.parse("file://" + RealPathFromUriUtils.getRealPathFromUri(this, data.getData())),300,300, REQUEST_CODE_CROP);
                    break;
                case REQUEST_CODE_CAMERA:
                    // handlePickFromCamera had the camera write to imageUri, so the crop reads and
                    // overwrites the same file.
                    cropImageUri(imageUri,300,300, REQUEST_CODE_CROP);
                    break;
                case REQUEST_CODE_CROP:
                    handleImageUri();
                    break;
            }

        }
    }
    @OnClick(R.id.logout)
    public void logoutonClick(View button) {
        handleLogOut();
    }

    @Override
    protected void initWidgetEvent() {
    // Passes the row fields assigned in initWidgetProperty. Null would be passed for any row not
    // yet looked up.
    super.initWidgetEvent();
    addWidgetEventListener(mUserModifyPortraitRL);
    addWidgetEventListener(mUserModifyNickNameRL);
    addWidgetEventListener(mUserModifyBirthdayRL);
    addWidgetEventListener(mUserModifySexRL);
    addWidgetEventListener(mUserModifyPasswordRL);
    addWidgetEventListener(mUserModifyMobileRL);
    addWidgetEventListener(mUserModifyEmailRL);
    addWidgetEventListener(mUserModifyAddressRL);
    addWidgetEventListener(mUserModifyRealNameRL);
    addWidgetEventListener(mUserModifyIDNumberRL);

    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(getString(R.string.user_modify_title));
        mUserPortraitIV = findViewById(R.id.i_user_photo);
        mUserNickNameTV = findViewById(R.id.t_user_nickname);
        mUserBirthdayTV = findViewById(R.id.t_user_birthday);
        mUserSexTV = findViewById(R.id.t_user_sex);
        mUserMobileTV = findViewById(R.id.t_user_mobile);
        mUserRealNameTV = findViewById(R.id.t_user_real_name);
        mUserIDNumberTV = findViewById(R.id.t_user_id_number);
        mUserModifyPortraitRL=findViewById(R.id.r_user_portrait);
        mUserModifyNickNameRL=findViewById(R.id.r_user_modify_nickname);
        mUserModifyBirthdayRL=findViewById(R.id.r_user_modify_birthday);
        mUserModifySexRL=findViewById(R.id.r_user_modify_sex);
        mUserModifyPasswordRL=findViewById(R.id.r_modify_password);
        mUserModifyMobileRL=findViewById(R.id.r_user_modify_mobile);
        mUserModifyEmailRL=findViewById(R.id.r_user_modify_email);
        mUserModifyAddressRL=findViewById(R.id.r_user_modify_address);
        mUserModifyRealNameRL=findViewById(R.id.r_user_modify_real_name);
        mUserModifyIDNumberRL=findViewById(R.id.r_user_modify_id_number);
        mPickPhotoView = new PickPhotoView(this, this);


        //设置用户头像
        String imageURL = FusionField.user.getUserImage();
        ImageUtils.getInstance().display(this,mUserPortraitIV,imageURL);

    }

    /**
     * Fills the labels from FusionField.user. Sex code 2 shows the "not set" text, 1 shows the
     * female label, and any other value shows the male label.
     */
    private void setUI(){
        mUserNickNameTV.setText(FusionField.user.getNickName());
        mUserBirthdayTV.setText(FusionField.user.getBirthday2());
        if (FusionField.user.getSex() == 2){
            mUserSexTV.setText("未设置");

        }else {
            mUserSexTV.setText(FusionField.user.getSex() == 1  ? "女" : "男");
        }
        //showMobilePhone
        String mobile = FusionField.user.getMobile();
        // A number containing "+" is shown as stored. Otherwise "+86-" is prefixed, so 13800000000
        // is shown as +86-13800000000. getMobile must not return null here, because contains is
        // called on it.
        if(mobile.contains("+")){
            mUserMobileTV.setText(FusionField.user.getMobile());
        }else {
            mUserMobileTV.setText("+86-"+FusionField.user.getMobile());
        }

        mUserRealNameTV.setText(FusionField.user.getUserRealName());
        String idCardNumber = FusionField.user.getIdCardNumber();

        // Keeps the first three and last three characters with twelve asterisks between them. An
        // 18-character number therefore still shows 18 characters, 6 of them real. A non-empty
        // value needs at least three characters for the substrings. An empty value leaves the
        // label's previous text unchanged.
        if (!StringUtil.isEmpty(idCardNumber)){
            String secretMidIndexStr=idCardNumber.substring(0,3)+"************"+idCardNumber.substring(idCardNumber.length()-3,idCardNumber.length());
            mUserIDNumberTV.setText(secretMidIndexStr);
        }

        ImageUtils.getInstance().display(this,mUserPortraitIV, picPath);
    }

    private void handlePickFromMediaStore() {
        mPickPhotoView.dismiss();
        // Below KitKat the picker uses ACTION_GET_CONTENT, and from KitKat on it uses
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE. Both report under REQUEST_CODE_MEDIA_STORE,
        // and onActivityResult reads the picked URI from data.getData().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_MEDIA_STORE);
        }else{
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_MEDIA_STORE);

        }
    }

    private void handlePickFromCamera() {
        mPickPhotoView.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          // With EXTRA_OUTPUT the camera writes the full-size picture to imageUri instead of
          // returning a thumbnail, so onActivityResult ignores the result intent for this code.
          intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Reads the crop output from imageUri and stops silently if it cannot be decoded. It then
     * uploads PNG bytes of the square crop, saves a rounded copy to the cache and shows that copy.
     * The Handler is created on the thread calling this, which is the main thread when reached
     * from onActivityResult, so the delayed setImageBitmap touches the view on that thread.
     */
    private void handleImageUri(){
        if (imageUri == null){return;}
        final Bitmap bitmap = decodeUriAsBitmap(imageUri);
        if (bitmap == null){return;}
        mSysalioManager.userUpdateUserPhoto(Bitmap2Bytes(bitmap));
        //圆形裁剪头像显示
        final Bitmap roundBitmap = CommonUtils.getNewRoundedCornerBitmap(bitmap,-1);
        // The rounded copy, not the uploaded square, is what is cached under the member id.
        saveBitmap(roundBitmap);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mUserPortraitIV.setImageBitmap(roundBitmap);
            }
        }, 200);

    }

    /**
     * Writes to the app cache as "<memberID>.jpg", the same name handleEvent stores with
     * setUserImage after a successful upload. Any existing file is deleted first. Open or write
     * errors are printed and swallowed, so callers get no signal of failure.
     */
    public void saveBitmap(Bitmap bitmap) {
        File photoFile = new File(getCacheDir().getAbsolutePath() + "/" + FusionField.user.getMemberID() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }

        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            bitmap.compress(CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param uri URI对象，可以是file://sdcard/abc.png,也可以是content://abc.png
     * @param width
     * @param height 截图区大小为width*height
     */
    private void cropImageUri(Uri uri, int width, int height, int requestCode){
        // Asks the system crop activity for a 1:1 crop scaled to width by height, which is 300 by
        // 300 from both callers.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // Output goes to imageUri, so after REQUEST_CODE_CROP the cropped image sits at imageUri;
        // handleImageUri depends on this.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // With return-data false the bitmap is not put in the result intent. The cropped image is
        // read back from imageUri instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Encodes the whole bitmap as PNG into memory. For PNG the quality argument of 100 has no
     * effect, since the format is lossless. The returned array is the upload payload.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;

    }

    /**
     * Bottom sheet offering camera, gallery or cancel. It is full width with content height, and
     * focusable so it takes input while shown. The semi-transparent black background is drawn
     * behind its content. Every button forwards to the listener given to the constructor.
     */
    private class PickPhotoView extends PopupWindow{
        private Button mCancel;
        private Button mFromCamera;
        private Button mFromMediaStore;
        private View mPickPhotoView;

        public PickPhotoView(Context context, View.OnClickListener itemsOnClick) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPickPhotoView = inflater.inflate(R.layout.pick_photo_view, null);

            setContentView(mPickPhotoView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.AnimBottom);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            setBackgroundDrawable(dw);

            mFromCamera = (Button) mPickPhotoView.findViewById(R.id.b_from_camera);
            mFromMediaStore = (Button) mPickPhotoView.findViewById(R.id.b_media_store);
            mCancel = (Button) mPickPhotoView.findViewById(R.id.b_pick_photo_cancel);

            mFromCamera.setOnClickListener(itemsOnClick);
            mFromMediaStore.setOnClickListener(itemsOnClick);
            mCancel.setOnClickListener(itemsOnClick);
        }
    }




    /**
     * Ignores anything analyzeAsyncResultCode rejects, and handles only the USER_UPDATE_PHOTO
     * event of SysalioCommonResponse.
     */
    @Override public void handleEvent(int statusCode, AlaResponse response) {
        if (!analyzeAsyncResultCode(statusCode, response)) {
            return;
        }
        int responseEvent = response.getResponseEvent();
        JsonResponse jsonResponse = response.getResponseContent();
        if (response instanceof SysalioCommonResponse) {
            if (responseEvent == SysalioCommonResponse.USER_UPDATE_PHOTO) {
                String resultCode = jsonResponse.getResultCode();
                // "0000" is treated as success. Only then are the mandatory-update flag cleared,
                // the update time stamped and the image set to "<memberID>.jpg", the file
                // saveBitmap wrote. Any other code leaves the user record unchanged.
                if(resultCode.equals("0000")){
                    FusionField.user.setMandatoryUpdate(false);
                    //设置修改时间
                    FusionField.user.setLastUpdateTime(new Date());
                    FusionField.user.setUserImage(FusionField.user.getMemberID()+".jpg");

                }
            }

        }
    }

    /**
     * 处理注销操作
     */
    private void handleLogOut() {
        // Confirm runs the whole logout and Cancel only closes the dialog.
        SysalioAlertDialog dialog = new SysalioAlertDialog(this);
        dialog.setTitleText(getString(R.string.app_prompt))
                .setContentText(getString(R.string.user_settings_logout))
                .setPositiveText(getString(R.string.app_ok))
                .setNegativeText(getString(R.string.app_cancel))
                .setShowEndTag(true)
                .setContentTextGravity(Gravity.CENTER)
                .setOnPositiveListener(view -> {
                    // Server token and push token are dropped first, then the user record and the
                    // wallet and gift preferences are cleared. Navigation then goes to
                    // MainActivity at tab 0.
                    mSysalioManager.deleteTokenid();
                    FusionField.jPushTokenId = null;
                    FusionField.user.clear();
                    PrefFactory.getWalletPref().clear();
                    PrefFactory.getGiftPref().clear();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_index", 0);
                    jumpToPage(MainActivity.class, bundle, true);
                    GiftManager.getInstance(this).notifyGiftCountChange();
                    // Sets three logout flags to true, then clears cached data before the dialog
                    // is dismissed.
                    PrefFactory.getDefaultPref().putBooleanKey("isLogOutGift", true);
                    PrefFactory.getDefaultPref().putBooleanKey("isLogOutWallet", true);
                    PrefFactory.getDefaultPref().putBooleanKey("isLogOutTicket", true);
                    PrefFactory.getCachePref().clearCacheData();
                    dialog.dismiss();
                })
                .setOnNegativeListener(view -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * With the camera permission granted, it opens HeadSelectActivity with the current picPath as
     * "headImage" and expects code 100 back. Otherwise it requests the permission. The annotation
     * makes EasyPermissions call this method again after a grant, and that second call takes the
     * first branch.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (hasCameraPermission()) {
            Intent intent = new Intent(this, HeadSelectActivity.class);
            intent.putExtra("headImage",picPath);
            startActivityForResult(intent, 100);
        } else {
            ActivityCompat.requestPermissions(this,
                    CAMERA_PERMISSIONS,RC_CAMERA_PERM);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this,  Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only after a permanent denial. A plain denial does nothing
        // here, so the next portrait tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("相机权限：系统设置-> 示例应用-> 权限")
                    .setRationale("请允许获取设备摄像头权限，以便设置个人头像")
                    .setPositiveButton("同意")
                    .setNegativeButton("暂不使用")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }
}
