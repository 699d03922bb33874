package com.sysalio.view.adapter;

import android.content.Context;

import com.sysalio.entity.Menu;

import java.util.List;

/**
 * The list adapter of the exchange and recharge menus: MenuAdapter's rows and dispatch, for lists
 * of menu entries of any Menu type (model.MenuItem).
 */
public class ExchangeMenuAdapter extends MenuAdapter {

	@SuppressWarnings("unchecked")
	public ExchangeMenuAdapter(Context context, List<? extends Menu> items) {
		super(context, (List<Menu>) items);
	}
}
