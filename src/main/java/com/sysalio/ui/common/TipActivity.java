/*
 * Shows a usage-tip screen: the title text is set, and the image view is looked up in
 * initWidgetProperty, then "/ips.jpg" on the server domain is displayed in that view.
 */
package com.sysalio.ui.common;

import android.os.Bundle;
import android.widget.ImageView;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;

public class TipActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tip);
        super.onCreate(savedInstanceState);
        // imageView is assigned only in initWidgetProperty, so this display call gets a view only
        // if that hook has already run.
        ImageUtils.getInstance().display(this, imageView, ServerInfo.DOMAIN + "/ips.jpg");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("使用提示");
        imageView = (ImageView) findViewById(R.id.img_tip);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

}
