/*
 * LoadSir state callback that supplies the empty-state layout resource for any page switched to
 * this state.
 */
package com.sysalio.base_module.loadsir;

import com.sysalio.base_module.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }
}
