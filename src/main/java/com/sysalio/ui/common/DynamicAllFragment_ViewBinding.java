/*
 * Binds DynamicAllFragment's recycler view and refresh layout from an inflated view by their ids,
 * and clears both references on unbind.
 */
package com.sysalio.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysalio.mobclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicAllFragment_ViewBinding implements Unbinder {
  private DynamicAllFragment target;

  public DynamicAllFragment_ViewBinding(DynamicAllFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicAllFragment target = this.target;
    // A second unbind throws, because the first call nulls target; the fragment fields are cleared
    // only after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
