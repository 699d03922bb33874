/*
 * Builds a menu of up to three bill types (water, power and gas), each opening
 * BillNumInputActivity, and shows them in a list. initMenu runs before super.onCreate and creates
 * the adapter. initWidgetProperty later sets that adapter on the ListView, so it must not run
 * before initMenu.
 */
package com.sysalio.ui.utilitybill;

import android.os.Bundle;
import android.widget.ListView;

import com.sysalio.entity.Menu;
import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.MenuListTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class WaterElectricityGasActivity extends UtilityBillBaseActivity
{
    private ListView mListView;

    private MenuListTwoAdapter mMenuAdapter;

    private List<Menu> mWaterGasChangeMenu;

    @Override
    public void onCreate(Bundle saveInstanceState)
    {
        setContentView(R.layout.activity_water_electricity_gas);
        initMenu();

        super.onCreate(saveInstanceState);
    }

    /**
     * Each entry gets a menu id string, a product type, a title from resources, the default logo
     * and the next page class. An entry is kept only if getMenuDeleted returns false for its int
     * id. If all three are filtered out, the adapter receives an empty list.
     */
    private void initMenu()
    {
        mWaterGasChangeMenu = new ArrayList<Menu>();
        Menu menu = new Menu();
        menu.setMenuId("90101");
        menu.setProductType("water");
        menu.setMenuTitle(getResources().getString(R.string.menu_water));
        menu.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
        menu.setNextPageClassName(BillNumInputActivity.class);
        if (!getMenuDeleted(menu.getMenuIntId()))
            mWaterGasChangeMenu.add(menu);


        Menu menu2 = new Menu();
        menu2.setMenuId("90102");
        menu2.setProductType("power");
        menu2.setMenuTitle(getResources().getString(R.string.menu_electricity));
        menu2.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
        menu2.setNextPageClassName(BillNumInputActivity.class);
        if (!getMenuDeleted(menu2.getMenuIntId()))
            mWaterGasChangeMenu.add(menu2);

        Menu menu3 = new Menu();
        menu3.setMenuId("90103");
        menu3.setProductType("gas");
        menu3.setMenuTitle(getResources().getString(R.string.menu_gas));
        menu3.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
        menu3.setNextPageClassName(BillNumInputActivity.class);
        if (!getMenuDeleted(menu3.getMenuIntId()))
            mWaterGasChangeMenu.add(menu3);


        // The adapter is built over the filtered list, so any later change to mWaterGasChangeMenu
        // would need the adapter to be refreshed.
        mMenuAdapter = new MenuListTwoAdapter(
                this, mWaterGasChangeMenu);
    }

    @Override
    protected void initWidgetProperty()
    {
        // super runs first; mServiceTitle is used right after it.
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.title_water_electricity_gas);
        mListView = (ListView)findViewById(R.id.l_change_watergas);
        mListView.setAdapter(mMenuAdapter);
    }

    @Override
    protected void initWidgetEvent()
    {
        super.initWidgetEvent();
    }
}
