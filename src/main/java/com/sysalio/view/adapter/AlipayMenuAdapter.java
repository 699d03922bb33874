package com.sysalio.view.adapter;

import android.content.Context;

import com.sysalio.model.MenuItem;

import java.util.List;

/**
 * The Alipay recharge menu: the same rows and taps as ExchangeMenuAdapter.
 */
public class AlipayMenuAdapter extends ExchangeMenuAdapter {

    public AlipayMenuAdapter(Context context, List<MenuItem> items) {
        super(context, items);
    }
}
