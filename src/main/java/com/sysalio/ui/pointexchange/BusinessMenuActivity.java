/*
 * Shows the child menus of the parent menu whose id arrives as the "id" intent extra, read from
 * the local database and bound to a ListView through MenuAdapter. initMenu uses mListView, which
 * is assigned only in initWidgetProperty, so that method must have run during super.onCreate
 * before initMenu is called.
 */
package com.sysalio.ui.pointexchange;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.Toast;

import com.sysalio.entity.Menu;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.mobclient.R;
import com.sysalio.util.DbHelp;
import com.sysalio.view.adapter.MenuAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换选择业务
 */
public class BusinessMenuActivity extends ExchangeBaseActivity implements AlaListener {
    private ListView mListView;
    private String mParentMenuId;
    private List<Menu> mPointExchangeMenu;
    private MenuAdapter mMenuAdapter;
    protected String TAG = "Sysalio-BusinessMenuActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, because initWidgetProperty looks up the list
        // view in it.
        super.setContentView(R.layout.activity_business_menu);
        super.onCreate(savedInstanceState);
        if (mIntent.hasExtra("id")) { // 判断有没有带过来父菜单id

            mParentMenuId = mIntent.getStringExtra("id");
            initMenu();
        } else {
            // Without a parent id there is nothing to query, so creation fails here.
            throw new IllegalArgumentException("menu_id不能为空！");
        }
    }

    private void initMenu() {
        mPointExchangeMenu = new ArrayList<Menu>();
        try {
            DbUtils db = DbHelp.getDbUtils(BusinessMenuActivity.this);
            // Keeps children of mParentMenuId whose is_on_off is not "2" and whose template_config
            // is not an empty string.
            List<Menu> menus = db
                    .findAll(Selector.from(Menu.class)
                            .where("parent_menu_id", "=", mParentMenuId)
                            .and("is_on_off", "<>", "2").and("template_config","<>",""));
            if (menus != null && menus.size() > 0) {
                mPointExchangeMenu.addAll(menus);
            }

        } catch (DbException e) {
            // On a database error the list stays empty, so the adapter shows no rows instead of
            // failing.
            e.printStackTrace();
        }

        mMenuAdapter = new MenuAdapter(BusinessMenuActivity.this, mPointExchangeMenu);
        mListView.setAdapter(mMenuAdapter);
    }
	

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("选择兑换项");
        mListView = (ListView) findViewById(R.id.l_pointexchange_menu);
	}
	
    @Override
    public void showToast(String content) {
        Toast toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        // Places the toast at the top of the screen, 220 pixels down, instead of the default
        // bottom position.
        toast.setGravity(Gravity.TOP, 0, 220);
        toast.show();
    }
    @Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}
}
