/*
 * Base for fragments that provides progress and prompt dialogs, server result checking, activity
 * navigation and a storage permission request. Dismissing the progress dialog and showing the
 * prompt dialog are posted to mBaseHandler as messages, so they run later on the handler's looper
 * rather than inside the caller; showing the progress dialog runs directly. analyzeAsyncResultCode
 * ties these together, opening or closing the progress dialog and posting prompts based on the
 * response. Subclasses can react to granted storage permission by overriding storagePermissionsOK.
 */
package com.sysalio.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sysalio.base_module.util.RxPermissionsUtils;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.SysalioProgressDialog;
import com.tbruyelle.rxpermissions2.Permission;

public class BaseFragment extends Fragment implements View.OnClickListener {
    protected static final String TAG = "Sysalio-Fragment";
    /**
     * Message codes handled by mBaseHandler.
     */
    private static final int MSG_DISMISS_PROGRESS_DIALOG = 0;
    private static final int MSG_SHOW_TOAST = 1;

    /**
     * The single reused progress dialog. It is null when none exists and is set back to null
     * whenever it is dismissed here.
     */
    protected SysalioProgressDialog mProgressDialog;
    /**
     * Prompt dialog used for showToast messages; while it is showing, new messages are dropped.
     */
    protected SysalioAlertDialog mToastView;

    private Context mContext;

		//存储权限
	private static final String[] LOCATION_AND_STORAGE = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the fragment.
     */
    protected Handler mBaseHandler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_PROGRESS_DIALOG:
                    // Skipped when there is no dialog or the fragment is detached. Otherwise the
                    // dismissal runs on the UI thread and clears the field, so the next
                    // showProgressDialog builds a new dialog.
                    if (mProgressDialog != null && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                mProgressDialog.dismiss();
                                mProgressDialog = null;
                            }
                        });
                    }
                    break;
                case MSG_SHOW_TOAST:
                    String message = (String) msg.obj;
                    // A second message that arrives while a prompt is showing is discarded, not
                    // queued; the return also skips super.handleMessage.
                    if (mToastView != null && mToastView.isShowing()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    mToastView = new SysalioAlertDialog(getActivity(), 2, false);
                    mToastView.setTitleText(getString(R.string.app_prompt))
                            .setContentText(message)
                            .setPositiveText(getString(R.string.app_ok))
                            .setShowEndTag(true)
                            .hideNegative()
                            .setContentTextGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL)
                            .setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mToastView.dismiss();
                                }
                            });

                    mToastView.show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * mContext is set here, so the showWarmTips overloads work only after this callback has run.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    protected void dismissProgressBar() {
        Message msg = Message.obtain();
        msg.what = MSG_DISMISS_PROGRESS_DIALOG;
        mBaseHandler.sendMessage(msg);
    }

    /**
     * Cancelable only takes effect when a new dialog is built; an existing dialog keeps its
     * setting. For example, showProgressDialog(true) after showProgressDialog() leaves the dialog
     * non-cancelable. A null or empty title keeps the dialog's current text.
     */
    protected void showProgressDialog(String title, boolean Cancelable) {
        if (mProgressDialog == null) {
            if (getActivity() == null) {
                return;
            }
            mProgressDialog = new SysalioProgressDialog(getActivity(),
                    Cancelable);
        }
        if (title != null && !title.equals("")) {
            mProgressDialog.setContentText(title);
        }
        mProgressDialog.show();
    }

    protected void showProgressDialog() {
        showProgressDialog("", false);
    }

    public void showProgressDialog(boolean Cancelable) {
        showProgressDialog("", Cancelable);
    }

    protected boolean analyzeAsyncResultCode(int result, AlaResponse response) {
        return analyzeAsyncResultCode(result, response, true);
    }

    /**
     * Checks run in this order. A null response closes the progress dialog and fails. Event 1001
     * reopens the progress dialog and fails. getCloseProgress closes it. Result -2 posts the
     * network error prompt. Any other nonzero result posts the server message if that message is
     * non-empty. Only result 0, after passing every check, returns true. showToast gates only the
     * server-message prompt, not the network-error one.
     */
    protected boolean analyzeAsyncResultCode(int result,
                                             AlaResponse response, boolean showToast) {
        if (response == null) {
            dismissProgressBar();
            return false;
        }

        if (response != null && response.getResponseEvent() == 1001) {
            showProgressDialog();
            return false;
        }

        if (response.getCloseProgress()) {
            dismissProgressBar();
        }
        // -2：网络错误
        if (result == -2) {
            showToast(getString(R.string.network_error));
            return false;
        }

        if (result != 0) {
            String message = response.getResponseMessage();
            if (message != null && !message.isEmpty()) {
                if (showToast) {
                    showToast(message);
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Posts the message instead of showing it directly, so the dialog is built on the handler's
     * thread.
     */
    protected void showToast(String message) {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_TOAST;
        msg.obj = message;
        mBaseHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onPause() {
        // Closes the dialog at once rather than through the handler, so no progress dialog is left
        // on a paused fragment.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the latest warm-tips dialog, and each call replaces it. The OK listener dismisses
     * whichever dialog the field holds at the moment of the tap.
     */
    protected SysalioAlertDialog dialog;
    /**
     * Storage permission settings prompt. It is created once and reconfigured on every onSetting
     * call.
     */
    SysalioAlertDialog dialog1;

    protected void showWarmTips(Spanned content, int illustration) {
        showWarmTips(getString(R.string.app_warm_tips), content, illustration);
    }

    protected void showWarmTips(String content, int illustration) {
        showWarmTips(getString(R.string.app_warm_tips), content, illustration);
    }

    protected void showWarmTips(String title, Spanned content, int illustration) {
        dialog = new SysalioAlertDialog(mContext, 2);
        dialog.setTitleText(title)
                .setContentText(content)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // The illustration is set only for positive resource ids; 0 or less means none.
        if (illustration > 0) {
            dialog.setBunssinessIllustration(illustration);
        }
        dialog.show();
    }

    protected void showWarmTips(String title, String content, int illustration) {
        dialog = new SysalioAlertDialog(mContext, 2);
        dialog.setTitleText(title)
                .setContentText(content)
                .setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true)
                .hideNegative()
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        if (illustration > 0) {
            dialog.setBunssinessIllustration(illustration);
        }
        dialog.show();
    }

    public void jumpToPage(Class<?> c) {
        jumpToPage(c, null, false, 0, false);
    }

    /**
     * Finishes the host activity after starting the target when addFlag is true. forResult uses
     * the fragment's own startActivityForResult, so the result comes back to onActivityResult here
     * with requestCode.
     */
    public void jumpToPage(Class<?> c, Bundle info, boolean forResult,
                           int requestCode, boolean addFlag) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        if (info != null) {
            intent.putExtras(info);
        }

        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }

        if (addFlag) {
            getActivity().finish();
        }
    }

	/**
	 * 获取存储权限（数组形式）
	 */
	public void openPermissionsStorage() {
		// Requests both storage permissions through RxPermissionsUtils. onSuccess calls the
		// storagePermissionsOK hook, onSetting shows a dialog whose positive button opens the app
		// settings, and onFail does nothing.
		RxPermissionsUtils.getInstance().ensureEach(this, new RxPermissionsUtils.RxPermissionsCallBack() {

			@Override
			public void onSuccess(Permission permission) {

				Log.e("===aa===", "授权啦2");

				storagePermissionsOK();
			}

			@Override
			public void onSetting() {

				if (dialog1 == null) {
					dialog1 = new SysalioAlertDialog(getContext(), 2, false);
				}
				dialog1.setTitleText("提示").setContentText("请允许获取设备存储权限，以便开启闪送功能!").setPositiveText("同意").setNegativeText
						("不同意").setShowEndTag(true).setOnNegativeListener(view -> dialog1.dismiss()).setOnPositiveListener(view ->
						RxPermissionsUtils.getInstance().jump2Setting(getActivity()));
				// The prompt is shown only while the host activity is not finishing.
				if (!getActivity().isFinishing()) {
					dialog1.show();
				}
			}

			@Override
			public void onFail(Permission permission) {
			}
		}, LOCATION_AND_STORAGE);
	}

	protected void storagePermissionsOK() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("==requestCode==", requestCode + "");
		// Request code 20000 re-runs the storage permission request.
		if (requestCode == 20000) {
			openPermissionsStorage();
		}
	}
}
