/*
 * Lets the user replace the avatar. The current picture from the intent is shown first, then the
 * camera or gallery picker supplies a new image, which is displayed at once and uploaded through
 * the ViewModel. The reply arrives in onChanged: success returns RESULT_OK with the new path under
 * "headImage" and closes; any other status shows a message and stays open for another try. picPath
 * links the picker callback to onChanged, so the path returned is the one uploaded.
 */
package com.sysalio.mvvm.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.sysalio.base_module.basemvvm.base.BaseViewModel;
import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.base_module.basemvvm.base.ResponseBean;
import com.sysalio.base_module.basemvvm.config.NotificationUI;
import com.sysalio.base_module.basemvvm.config.ViewStatus;
import com.sysalio.base_module.basemvvm.utils.IPictureSelecterUtils;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.ActivityHeadSelectBinding;
import com.sysalio.mvvm.model.HeadSelectModel;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * 更换头像: UserSettingsActivity opens it for result 100 with the picture it shows in "headImage", and reads the
 * uploaded picture's path back from "headImage".
 */
public class HeadSelectActivity extends IBaseActivity<ActivityHeadSelectBinding, HeadSelectActivity.HeadViewModel> {

    public static class HeadViewModel extends BaseViewModel {
        private final HeadSelectModel model = new HeadSelectModel();

        public HeadViewModel(@NonNull Application application) {
            super(application);
        }

        void upload(File file) {
            // postValue lets the upload call back on any thread, and onChanged then runs on the
            // main thread.
            model.uploadIMG(file, viewData::postValue);
        }
    }

    /**
     * Starts as the intent's picture and is replaced by each picked image. It is returned only
     * after a successful upload.
     */
    private String picPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_select;
    }

    @Override
    protected HeadViewModel getViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(HeadViewModel.class);
    }

    @Override
    protected void initDatas(Bundle savedInstanceState) {
        dataBinding.layoutToolbar.tvTitle.setText(R.string.head_select_title);
        // UserSettingsActivity hands over the picture it shows now
        picPath = getIntent().getStringExtra("headImage");
        // With no extra or an empty string, ivHead keeps what the layout gives it.
        if (picPath != null && !picPath.isEmpty()) {
            ImageUtils.getInstance().display(this, dataBinding.ivHead, picPath);
        }
        // Both pickers deliver to the same upload method, so camera and gallery follow one path.
        dataBinding.constraintLayoutCamera.setOnClickListener(v -> IPictureSelecterUtils.pickFromCamera(this, this::upload));
        dataBinding.constraintLayoutPhoto.setOnClickListener(v -> IPictureSelecterUtils.pickFromMediaStore(this, this::upload));
    }

    private void upload(List<LocalMedia> result) {
        // A cancelled or empty pick does nothing: no upload and no progress dialog.
        if (result == null || result.isEmpty()) {
            return;
        }
        LocalMedia media = result.get(0);
        // Prefers the cut path when the picker produced one, and falls back to the original file
        // path.
        picPath = media.getCutPath() != null ? media.getCutPath() : media.getPath();
        // Displayed before the upload ends, so after a failure the new picture stays on screen
        // although no result was set.
        ImageUtils.getInstance().display(this, dataBinding.ivHead, picPath);
        showProgressDialog(null);
        viewModel.upload(new File(picPath));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(@Nullable Object object) {
        // Dismissed for every status, pairing with showProgressDialog in upload.
        dismissProgressBar();
        NotificationUI<ResponseBean.Head> ui = (NotificationUI<ResponseBean.Head>) object;
        if (ui.status == ViewStatus.LOAD_SUCCESS) {
            // Only success sets a result. Leaving by Back gives the caller the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("headImage", picPath));
            finish();
        } else {
            // Falls back to the exchange_password_fail string when the reply carries no message.
            showToast(ui.msg == null ? getString(R.string.exchange_password_fail) : ui.msg);
        }
    }

    @Override
    protected boolean showBottomBar() {
        return false;
    }

    @Override
    protected Class<?> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    protected boolean isHighlight() {
        return false;
    }

    @Override
    protected boolean isRegisterBus() {
        return false;
    }
}
