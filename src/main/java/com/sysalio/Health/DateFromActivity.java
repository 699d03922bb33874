/*
 * Shows whether the activity-recognition permission is on and offers a help button that opens a
 * web page. Widget setup reads the "url" extra, sets the title and the help button, hooks up back,
 * and sets tv_statue from the current permission check. A denial callback later switches it to
 * closed.
 */
package com.sysalio.Health;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.XWebViewActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DateFromActivity extends SysalioBaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks{

    TextView tv_statue;
    String url;

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        tv_statue = findViewById(R.id.tv_statue);
        // This stays null if the starting intent carried no "url" extra, and it is handed to
        // XWebViewActivity unchanged.
        url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.t_service)).setText("我的数据源");
        mXFunc3.setText("使用帮助");
        mXFunc3.setVisibility(View.VISIBLE);
        findViewById(R.id.b_func3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), XWebViewActivity.class);
                intent.putExtra("url", url); // 跳转URL地址
                intent.putExtra("ad_title", "使用帮助"); // 跳转界面的头部显示的标题
                startActivity(intent);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The status is read once, during widget setup, and after that onPermissionsDenied is the
        // only place that changes it.
        if(hasActivityRecognitionPermission()){
            tv_statue.setText("已开启");
        }else {
            tv_statue.setText("已关闭");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_date_from);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Permanent and ordinary denials both end with the status text 已关闭.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            tv_statue.setText("已关闭");
        } else {
            tv_statue.setText("已关闭");
        }
    }


    private boolean hasActivityRecognitionPermission() {
        // Before Android 10 (API 29), ACTIVITY_RECOGNITION is not a runtime permission, so older
        // devices always count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            return true;
        }
        else
        {
            String[] permissions = {Manifest.permission.ACTIVITY_RECOGNITION };
            return EasyPermissions.hasPermissions(this, permissions[0]);
        }
    }
}
