/*
 * Shows one category of gift types as a two-column grid, loaded page by page. It is created
 * through newInstance, which puts the category id into the arguments, and initDataView reads it
 * back from there. Loading goes through a DynamicViewModel scoped to this fragment, so each
 * category page keeps its own list. A click on an item picks a target activity from the item's
 * giftCategory and cardTypeCode, and for the card-writing and recharge flows it passes the
 * matching gift type from GiftManager.
 */
package com.sysalio.mvvm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.base_module.basemvvm.recyclerview.IRecyclerView;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.BusinessType;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.BR;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.FragmentsDynamicBinding;
import com.sysalio.mvvm.bean.GiftTypeBean;
import com.sysalio.mvvm.ui.adapter.DynamicAdapter;
import com.sysalio.mvvm.vm.DynamicViewModel;
import com.sysalio.ui.common.DividerGridItemDecoration;
import com.sysalio.ui.gift.RechargeActivity;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.gift.WriteJtkCardActivity;
import com.sysalio.ui.recharge.AmazonRechargeActivity;
import com.sysalio.ui.recharge.PhoneRechargeActivity;
import com.sysalio.ui.user.SysalioMember;

import java.util.ArrayList;

public class DynamicFragments extends IBaseFragment<FragmentsDynamicBinding, DynamicViewModel> implements IRecyclerView.ItemOnClickListener {

    private DynamicAdapter dynamicAdapter;
    private ArrayList<GiftTypeBean> mList;
    /**
     * The page number sent to getMenuData. It starts at 1 and is raised before each load-more, so
     * the first pull-up asks for page 2; it is never reset.
     */
    protected int index = 1;
    private String CategoryID;



    @Override
    protected int getLayoutId() {
        return R.layout.fragments_dynamic;
    }

    @Override
    protected DynamicViewModel getViewModel() {
        //UI 控制器中实例化 ViewModel，需要根据生命周期声明 ViewModel ；如果activity 和 Fragment 中有同一个ViewModel 需要共享 ，那么必须用 getActivity()获取Activity的上下文
        viewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
        return viewModel;
    }

    /**
     * The id has to come in through newInstance: initDataView calls getArguments().getString, and
     * with a plain constructor the arguments would be null.
     */
    public static DynamicFragments newInstance(String CategoryID) {
        DynamicFragments dynamicFragments = new DynamicFragments();
        Bundle arg = new Bundle();
        arg.putString("CategoryID",CategoryID);
        dynamicFragments.setArguments(arg);
        Log.i("357LEE", "NEWFRAGMENT---" + CategoryID);
        return dynamicFragments;
    }

    @Override
    protected void initDataView(Bundle savedInstanceState) {
        CategoryID = getArguments().getString("CategoryID");
        dynamicAdapter = new DynamicAdapter(getActivity());
        dynamicAdapter.setListener(this);
        mList = new ArrayList<GiftTypeBean>();
        dataBinding.setVariable(BR.adapter, dynamicAdapter);
        // This is the same list that onItemClick indexes, so a clicked position matches the item
        // that was drawn.
        dataBinding.setVariable(BR.dataList, viewModel.cardTypeBeans);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        dataBinding.recyclerview.setLayoutManager(gridLayoutManager);
        dataBinding.recyclerview.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        dataBinding.recyclerview.setAdapter(dynamicAdapter);

        // Pull-to-refresh is turned off; the only gesture this page accepts is load-more.
        dataBinding.refreshLayout.setEnableRefresh(false);
        //加载更多
        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            index++;
            viewModel.getMenuData(CategoryID, index);
            // The load-more indicator ends at once, without waiting for the requested page to
            // arrive.
            dataBinding.refreshLayout.finishLoadMore();
        });

        // The first request uses page 1.
        viewModel.getMenuData(CategoryID, index);

    }


    @Override
    public void onItemClick(int position) {
        GiftTypeBean giftTypeBean = viewModel.cardTypeBeans.get(position);

        // Items without a cardTypeId are ignored on click.
        if (null != giftTypeBean && !TextUtils.isEmpty(giftTypeBean.cardTypeId)) {
            // The order of checks decides the target. Categories 7 and 6 are tested before the
            // code checks, and the phone and Amazon codes are tested before category 5. So an item
            // with category 5 and an Amazon code goes to AmazonRechargeActivity, not
            // RechargeActivity.
            if (giftTypeBean.giftCategory == 7) {//进入WriteJtkCard写卡流程
                Intent jtkWriteCard = new Intent(getActivity(), WriteJtkCardActivity.class);
                jtkWriteCard.putExtra("giftinfo", GiftManager.getInstance(getActivity()).getGiftType(giftTypeBean.cardTypeCode));
                startActivity(jtkWriteCard);
            } else if (giftTypeBean.giftCategory == 6) {//阿拉丁会员中心
                startActivity(new Intent(getActivity(), SysalioMember.class));
            } else if ((giftTypeBean.cardTypeCode).equals(BusinessType.PHONE_RECHARGE_MOBILE) || (giftTypeBean.cardTypeCode).equals(BusinessType.PHONE_RECHARGE_UNICOM) || giftTypeBean.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_TELECOM)) {//进入手机充值模块
                // The last navigation id is saved before the recharge screen opens.
                PrefFactory.getDefaultPref().setLastNavId("101");
                startActivity(new Intent(getActivity(), PhoneRechargeActivity.class));
            } else if (giftTypeBean.cardTypeCode.equals(BusinessType.AMAZON)) {//进入亚马逊流程
                PrefFactory.getDefaultPref().setLastNavId("104");
                startActivity(new Intent(getActivity(), AmazonRechargeActivity.class));
            } else if (giftTypeBean.giftCategory == 5) {//进入充值模块
                Intent writeCard = new Intent(getActivity(), RechargeActivity.class);
                writeCard.putExtra("giftinfo", GiftManager.getInstance(getActivity()).getGiftType(giftTypeBean.cardTypeCode));
                startActivity(writeCard);
            } else {//进入送礼流程
                // Every item that no earlier branch matched goes to the greeting-card gift flow.
                Intent writeCard = new Intent(getActivity(), WriteGreetingCardActivity.class);
                writeCard.putExtra("giftinfo", GiftManager.getInstance(getActivity()).getGiftType(giftTypeBean.cardTypeCode));
                Log.i("listDenomination", giftTypeBean.displayMode + "====");
                startActivity(writeCard);
            }
        }

    }

}
