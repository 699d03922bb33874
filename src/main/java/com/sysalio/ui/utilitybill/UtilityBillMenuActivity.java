/*
 * Builds the utility bill menu and, on creation, also launches MyDefaultCarActivity. It takes the
 * entries from the global FusionField.menuConfig whose parent id is "9" and that are not deleted,
 * and adjusts entries 905 and 906. It then sorts them by sort order, shows them in the list and
 * asks the manager for the bound car list.
 */
package com.sysalio.ui.utilitybill;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UtilityBillMenuActivity extends UtilityBillBaseActivity {

    private ListView mListView;
    private List<Menu> mUtilityBillMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charge_menu);

        super.onCreate(savedInstanceState);

        // MyDefaultCarActivity is started straight away, before this page's own menu is built.
        Intent intent = new Intent(this, MyDefaultCarActivity.class);
        startActivity(intent);

        mServiceTitle.setText(R.string.title_charge);
        mListView = (ListView) this.findViewById(R.id.l_charge_menu);

        initMenu();
    }

    private void initMenu() {
        mUtilityBillMenu = new ArrayList<Menu>();
        // The menu configuration is requested only when the global map is still null.
        if(FusionField.menuConfig == null){
            SysalioManager mAgent = SysalioManager.getInstance(this);
            // load server menuConfig
            mAgent.loadMenuConfigs();
        }
        for (Menu m : FusionField.menuConfig.values()) {
            if (m != null && "9".equals(m.getParentMenuId()) &&
                    m.getIsDeleted() != 1) {
                // 905 and 906 need special display
                if(m.getMenuId().equals("905"))
                {
                	// These setters change the Menu objects held in FusionField.menuConfig itself.
                	// Entry 905 keeps its new page, title and product type "oc", and entry 906's
                	// id stays "etc" for any later reader of that map.
                	m.setNextPageClassName(BillNumInputActivity.class);
                    m.setMenuTitle(getResources().getString(R.string.menu_east_cable));
                    m.setProductType("oc");
                }
                else if(m.getMenuId().equals("906"))
                {
                    m.setMenuId("etc");
                }

                mUtilityBillMenu.add(m);
            }
        }

        // sort by sort order, ascending
        Collections.sort(mUtilityBillMenu, new Comparator<Menu>() {
            @Override
            public int compare(Menu o1, Menu o2) {
                // Gives ascending order: sort orders 3 and 1 compare as 1, so the entry with 1
                // comes first. Equal orders keep their list order, because Collections.sort is
                // stable.
                if (o1.getSortOrder() > o2.getSortOrder()) {
                    return 1;
                } else if (o1.getSortOrder() == o2.getSortOrder()) {
                    return 0;
                }
                return -1;
            }
        });
        MenuAdapter menuAdapter = new MenuAdapter(this, mUtilityBillMenu);
        mListView.setAdapter(menuAdapter);
        mListView.setAdapter(menuAdapter);
        // load the bound car list
        mUtilityBillManager.getBindCarlist();
    }
}
