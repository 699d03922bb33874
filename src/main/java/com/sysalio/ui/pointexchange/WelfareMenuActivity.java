/*
 * Builds the list of exchange menu entries picked by the "id" extra of the launching intent and
 * shows it in a ListView through ExchangeMenuAdapter. onCreate sets the layout, reads the id and
 * calls buildItems before super.onCreate, and initViews later binds the adapter that buildItems
 * created, so buildItems must run first. Each known id adds two fixed entries, and any entry whose
 * isHidden returns true is left out. For id "32", rows stored in the local database under parent
 * menu "32" are added after the two fixed entries. An id matching no branch gives an empty list.
 */
package com.sysalio.ui.pointexchange;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.config.AppConstants;
import com.sysalio.mobclient.R;
import com.sysalio.model.MenuItem;
import com.sysalio.util.DbHelper;
import com.sysalio.view.adapter.ExchangeMenuAdapter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class WelfareMenuActivity extends ExchangeBaseActivity {
    private List<MenuItem> items;
    private ListView menuList;
    private TextView tipsView;
    private TextView hintView;
    private String menuId;
    /**
     * Intent extras, kept so the id is read once in onCreate.
     */
    Bundle extras;
    ExchangeMenuAdapter adapter;
    /**
     * Reused by several branches of buildItems; afterwards it holds the last entry built, or null
     * when the id takes the "302" branch or no branch.
     */
    MenuItem menuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tele_list);
        extras = getIntent().getExtras();
        // The launching intent must carry an "id" string; every branch in buildItems and the title
        // choice in initViews call equals on it.
        menuId = extras.getString("id");
        this.buildItems();
        // Runs after buildItems so the items and adapter already exist when the base class starts
        // its own setup.
        super.onCreate(savedInstanceState);
    }

    protected void buildItems() {
        items = new ArrayList<MenuItem>();
        // Branch ids and entry ids are compared as strings, so "032" or " 32" match nothing and
        // leave the list empty.
        if (menuId.equals("302")) {
            MenuItem authenticateItem = new MenuItem("30201");
            authenticateItem.setSubtitle(getResources().getString(
                    R.string.voucher_tel_two_subtitle));
            authenticateItem.setIcon(R.drawable.tele_icon);
            authenticateItem.setTargetClass(CheckCodeActivity.class);
            // Hidden entries are dropped here rather than in the adapter, so the list only ever
            // holds visible fixed entries.
            if (!authenticateItem.isHidden()) {
                items.add(authenticateItem);
            }
            MenuItem inputCodeItem = new MenuItem("30202");
            inputCodeItem.setSubtitle(getResources().getString(
                    R.string.voucher_tel_two_subtitle_code));
            inputCodeItem.setIcon(R.drawable.tele_icon);
            inputCodeItem.setTargetClass(ActivateCodeActivity.class);
            if (!inputCodeItem.isHidden()) {
                items.add(inputCodeItem);
            }
        } else if (menuId.equals("304")) {
            menuItem = new MenuItem("30401");
            menuItem.setSubtitle(getResources().getString(
                    R.string.voucher_pingan_two_subtitle));
            menuItem.setIcon(R.drawable.icon_wlt);
            // The entry is set as its own source item, unlike the "302" and "32" entries, which
            // get no source item.
            menuItem.setSourceItem(menuItem);
            menuItem.setTargetClass(CheckCodeActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
            menuItem = new MenuItem("30402");
            menuItem.setSubtitle(getResources().getString(
                    R.string.voucher_pingan_two_code_subtitle));
            menuItem.setIcon(R.drawable.icon_wlt);
            menuItem.setSourceItem(menuItem);
            menuItem.setTargetClass(ActivateCodeActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
        } else if (menuId.equals("32")) {
            menuItem = new MenuItem("312");
            menuItem.setSubtitle(getResources()
                    .getString(R.string.voucher_sysalio_subtitle));
            menuItem.setIcon(R.drawable.wallet_sysalio);
            menuItem.setTargetClass(SysalioPointLoginActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
            menuItem = new MenuItem("315");
            menuItem.setSubtitle(getResources()
                    .getString(R.string.voucher_sysalio_subtitle));
            menuItem.setIcon(R.drawable.icon_ip_media);
            menuItem.setTargetClass(IPMediaCheckUserActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
            // 追加数据库中配置的子菜单
            try {
                List<MenuItem> menuItems = DbHelper.getInstance(this)
                        .findAll(Selector.from(MenuItem.class)
                                .where("parent_menu_id", "=",
                                        "32")
                                .and("is_delete", "=", "0")
                                .and("is_on_off", "<>",
                                        "2").and("template_config", "<>", ""));
                // Rows are appended after the two fixed entries, so for example two matching rows
                // give a list of fixed, fixed, row, row.
                if (menuItems != null && menuItems.size() > 0) {
                    items.addAll(menuItems);
                }
            } catch (DbException e) {
                // On a database error only the trace is printed, and the list keeps just the fixed
                // entries that passed isHidden.
                e.printStackTrace();
            }

        } else if (menuId.equals("313")) {
            menuItem = new MenuItem("31301");
            menuItem.setSubtitle(getResources().getString(
                    R.string.voucher_pingan_two_subtitle));
            menuItem.setIcon(R.drawable.wallet_unicom);
            menuItem.setSourceItem(menuItem);
            menuItem.setTargetClass(CheckCodeActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
            menuItem = new MenuItem("31302");
            menuItem.setSubtitle(getResources().getString(
                    R.string.voucher_pingan_two_code_subtitle));
            menuItem.setIcon(R.drawable.wallet_unicom);
            menuItem.setSourceItem(menuItem);
            menuItem.setTargetClass(VehicleInsuranceActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
        } else if (menuId.equals("311")) {
            menuItem = new MenuItem("31301");
            menuItem.setSubtitle(getResources().getString(
                    R.string.voucher_pingan_two_subtitle));
            menuItem.setIcon(R.drawable.wallet_unicom);
            menuItem.setSourceItem(menuItem);
            menuItem.setTargetClass(CheckCodeActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
            menuItem = new MenuItem("31302");
            menuItem.setSubtitle(getResources().getString(
                    R.string.voucher_pingan_two_code_subtitle));
            menuItem.setIcon(R.drawable.wallet_unicom);
            menuItem.setSourceItem(menuItem);
            menuItem.setTargetClass(VehicleInsuranceActivity.class);
            if (!menuItem.isHidden()) {
                items.add(menuItem);
            }
        }
        // Created for every id, including ids matching no branch, so initViews always has an
        // adapter to set.
        adapter = new ExchangeMenuAdapter(this, items);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initViews() {
        super.initViews();
        menuList = (ListView) findViewById(R.id.l_pointexchange_twomenu);
        menuList.setAdapter(adapter);
        // Showing the list is posted 100 ms later on the base class handler instead of being done
        // inline.
        handler.postDelayed(new ShowListRunnable(this),
                100);
        tipsView = (TextView) findViewById(R.id.tx_warm_tips);
        // Only id "32" gets its own title; every other id, including unknown ones, shows the
        // activation title.
        if (menuId.equals("32")) {
            titleView.setText(R.string.voucher_point_selygfl);
        } else {
            titleView.setText(getString(R.string.voucher_point_activateion_title));
        }

        if (!menuId.equals("302") && !menuId.equals("304")) {
            menuId.equals(AppConstants.SPECIAL_MENU_ID);
        }
        // Hiding the tips is also posted with the same 100 ms delay.
        handler.postDelayed(
                new HideTipsRunnable(this), 100);
    }
}
