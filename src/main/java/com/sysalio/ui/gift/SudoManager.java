/*
 * Builds a home screen's top menu row and its gift-card grid, and sends each tap either to the
 * login screen or to the matching business screen. initToc reads top-level menus from the local
 * database and inflates one equal-width tile per menu. Two alternative paths fill the grid. The
 * first is initListView, which installs a GiftAdapter, followed by addAllGifts, which copies gifts
 * into it. The second is initNewView, which loads gifts through GiftManager into a
 * GridViewAdapter. The shared giftInfos list is what the item listener indexes by position. The
 * static lastClickTime throttles taps across every instance, menu tiles and gift cells alike.
 */
package com.sysalio.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.BusinessType;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.adapter.GridViewAdapter;
import com.sysalio.ui.recharge.AmazonRechargeActivity;
import com.sysalio.ui.recharge.GameCardActivity;
import com.sysalio.ui.recharge.PhoneRechargeActivity;
import com.sysalio.ui.recharge.RechargeListActivity;
import com.sysalio.ui.ticket.TicketActivity;
import com.sysalio.ui.user.SysalioMember;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.utilitybill.UtilityBillMenuActivity;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.DbHelp;
import com.sysalio.util.ImageUtils;
import com.sysalio.view.MyGridView;
import com.sysalio.view.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SudoManager {
    /**
     * Minimum gap in milliseconds between accepted taps: a tap at 5000 is accepted, one at 5800 is
     * rejected (800 ≤ 1000), and one at 6100 is accepted.
     */
    public static final int DELAY = 1000;
    /**
     * Created when the class initialises, so it posts to the looper of the thread that first loads
     * SudoManager; scrollToTop queues its animation steps here.
     */
    private static Handler handler = new Handler();
    public MyGridView mListView;
    /**
     * The list the item click listener indexes by grid position; initListView, addAllGifts and
     * initNewView each replace it.
     */
    public List<GiftType> giftInfos = new ArrayList<GiftType>();
    /**
     * Only initListView assigns this; addAllGifts casts it to GiftAdapter, so initListView must
     * run first.
     */
    public Adapter giftAdapter;
    public Context mContext;
    public Boolean isOne = true;
    /**
     * Default denomination of the row bound most recently in getView, copied into that row's
     * defaultValue.
     */
    private String mDenomination;
    /**
     * 下拉刷新的滚动视图。
     */
    PullToRefreshScrollView ptrScrollView;
    private int page = 10;
    /**
     * Static, so one window is shared by every SudoManager and by both menu tiles and gift cells;
     * it starts at 0, so the first tap is always accepted.
     */
    private static long lastClickTime;
    //点击事件。
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // After addAllGifts, the adapter may hold one padding cell more than giftInfos; with 5
            // gifts the grid shows 6 cells, and tapping position 5 ends here.
            if (position > giftInfos.size()-1) {
                return;
            }
            if(giftInfos.get(position).isDeleted==1){
                return;
            }
            // A rejected tap does nothing; an accepted one also disables the tapped cell view.
            if (!isNotFastClick()) {
                Log.i("isNotFastClick", "nuot```" + itemView.isEnabled());
                return;
            }else {
                itemView.setEnabled(false);
                Log.i("isNotFastClick", "isNotFastClick```");
            }
            // Logged-out users reach the login screen with empty extras, so no redirect target is
            // carried, unlike jumpTo.
            if(!FusionField.user.isUserLogin()){
                /**
                 * 没有登录，跳转到登录界面。
                 */
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtras(new Bundle());
                mContext.startActivity(intent);
            }else{
                GiftType giftinfo = giftInfos.get(position);
                // Skips the blank filler cell that GiftAdapter.addAll appends, which is marked by
                // the literal cardTypeId "null".
                if(giftinfo == null || giftinfo.cardTypeId.equals("null")){
                    return;
                }
                // Records the chosen gift as the last business before routing: menu type 1, its
                // image path, and its business and sub-business ids.
                PrefFactory.getDefaultPref().setLastBusinessMenuType(1);
                PrefFactory.getDefaultPref().setLastBusinessMenuStr(giftinfo.imagePath);
                PrefFactory.getDefaultPref().setLastBusinessId(giftinfo.businessId); //保存大业务id
                PrefFactory.getDefaultPref().setLastSubBusinessId(giftinfo.subbusinessId);//保存 子业务id
                Intent intent;
                // The checks run in order, so a category-6 gift opens the member page even when
                // its card code matches a phone or Amazon code; the phone and Amazon branches also
                // store a navigation id.
                if(giftinfo.giftCategory ==6){
                    intent = new Intent(mContext, SysalioMember.class);
                    mContext.startActivity(intent);
                }
                else if((giftinfo.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_MOBILE)) || (giftinfo.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_UNICOM))
                        || (giftinfo.cardTypeCode.equals(BusinessType.PHONE_RECHARGE_TELECOM))) {
                    PrefFactory.getDefaultPref().setLastNavId("101");
                    intent = new Intent(mContext, PhoneRechargeActivity.class);
                    mContext.startActivity(intent);
                }else if(giftinfo.cardTypeCode.equals(BusinessType.AMAZON)){
                    PrefFactory.getDefaultPref().setLastNavId("104");
                    intent = new Intent(mContext, AmazonRechargeActivity.class);
                    mContext.startActivity(intent);
                }else if(giftinfo.giftCategory ==5){
                    // Category-5 gifts go to RechargeActivity with the whole GiftType under
                    // "giftinfo"; the fallback branch below uses the same key for
                    // WriteGreetingCardActivity.
                    intent = new Intent(mContext, RechargeActivity.class);
                    intent.putExtra("giftinfo", giftinfo);
                    mContext.startActivity(intent);
                }
                else{
                    intent = new Intent(mContext, WriteGreetingCardActivity.class);
                    intent.putExtra("giftinfo", giftinfo);
                    Log.i("listDenomination", giftinfo.displayMode + "====");
                    mContext.startActivity(intent);
                }
            }
        }
    };

    /**
     * 是否不是快速点击。
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        Log.i("isNotFastClick", "currentTime--" + currentTime);
        Log.i("isNotFastClick", "lastClickTime--" + lastClickTime);
        Log.i("isNotFastClick", "000--" + (currentTime - lastClickTime));
        // lastClickTime moves only when a tap is accepted, so rejected taps never extend the
        // window; a steady tap every 600 ms is accepted at 0, rejected at 600, and accepted at
        // 1200.
        if (currentTime - lastClickTime > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * Leaves mListView null, so this instance cannot run initListView or initNewView.
     */
    public SudoManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化 mListView、mContext
     *
     * @param context
     * @param listView
     */
    public SudoManager(Context context, MyGridView listView, PullToRefreshScrollView ptrScrollView) {
        // The ptrScrollView argument is not stored here; the field is assigned in initListView.
        this.mContext = context;
        this.mListView = listView;
    }

    public static void scrollToTop(Activity mActivity) {
        // Finds the pull-to-refresh view by id in the given activity, and after 60 ms scrolls it
        // up 500 px every 30 ms until scrollY is 0. From 1200 it moves to 700, then 200, then asks
        // for -300, which ScrollView clamps to 0, so the next run stops.
        final ScrollView view = ((PullToRefreshScrollView)
                mActivity.findViewById(R.id.scroll_view)).getRefreshableView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int scrollY = view.getScrollY();
                if (scrollY == 0)
                    return;
                view.scrollTo(0, scrollY - 500);
                handler.postDelayed(this, 30);
            }
        }, 60);
    }

    public void initToc(LinearLayout ll) {
        List<Menu> toc = null;
        try {
            // Selects top-level menus (parent 0) that are not deleted and whose on/off flag is not
            // 2, ordered by sort_order. On any exception it returns before the row is cleared, so
            // the old tiles stay.
            toc = DbHelp.getDbUtils(mContext).findAll(Selector.from(Menu.class)
                    .where("parent_menu_id", "=", 0)
                    .and("is_delete", "=", "0")
                    .and("is_on_off", "<>", "2")
                    .orderBy("sort_order"));
        } catch (Exception e) {
            return;
        }

        LayoutInflater li = LayoutInflater.from(mContext);
        // Cleared before adding, so calling initToc again replaces the tiles instead of
        // duplicating them.
        ll.removeAllViews();

        for (Menu menu : toc) {
            View v = li.inflate(R.layout.item_sudo_item, ll, false);
            // The product type travels in the view tag and is read back on click. A type other
            // than the four handled below still uses up the throttle window but opens nothing.
            v.setTag(menu.getProductType());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = v.getTag().toString();
                    if (!isNotFastClick()) {
                        return;
                    }else {
                        Log.i("isNotFastClick", "isNotFastClick```");
                    }
                    if (type.equals("recharge")) {
                        jumpTo(RechargeListActivity.class, RedirectPage.REDIRECT_PAGE_RECHARGE);
                    } else if (type.equals("ticket")) {
                        jumpTo(TicketActivity.class, RedirectPage.REDIRECT_PAGE_TICKET);
                    } else if (type.equals("payment")) {
                        jumpTo(UtilityBillMenuActivity.class, 31);
                    } else if (type.equals("game")) {
                        jumpTo(GameCardActivity.class, RedirectPage.REDIRECT_PAGE_GAMECARD);
                    }
                }
            });
            // Inflating with ll as parent yields LinearLayout params. Zero width with weight 1
            // gives each tile an equal share, so four menus get a quarter of the row each.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            ll.addView(v, lp);
            ((TextView) v.findViewById(R.id.label)).setText(menu.getMenuTitle());
            ImageUtils.getInstance().display(mContext, (ImageView) v.findViewById(R.id.img), menu.getImageUrl());
        }
    }

    /**
     * A logged-out user is sent to login with redirect_page and target_page in the extras. A
     * logged-in user is sent straight through jumpToPage, which requires mContext to be a
     * BaseActivity.
     */
    private void jumpTo(Class<?> targetPage, int page) {
        if (!FusionField.user.isUserLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("redirect_page", page);
            bundle.putSerializable("target_page", targetPage);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            ((BaseActivity) mContext).jumpToPage(targetPage);
        }
    }

    /**
     * 初始化礼品列表。
     */
    public void initListView(PullToRefreshScrollView ptrScrollView) {
        // The adapter below wraps this exact list instance, and addAllGifts later refills that
        // instance in place through GiftAdapter.addAll.
        giftInfos = new ArrayList<>();
        mListView.setHaveScrollbar(false);
        this.ptrScrollView = ptrScrollView;

        if (giftInfos != null) {
            giftAdapter = new GiftAdapter(mContext, giftInfos);
            mListView.setAdapter((ListAdapter) giftAdapter);
        }
        mListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The incoming list becomes giftInfos, while the adapter copies it into its own list and may
     * add a filler cell, so click positions match real gifts and the extra cell is caught by the
     * bounds check.
     */
    public void addAllGifts(List<GiftType> after) {
        this.giftInfos = after;
        Log.e("DBD", "giftInfos" + giftInfos.size());
        ((GiftAdapter) giftAdapter).addAll(giftInfos);
    }

    public void initNewView()
    {
        // Loads gifts from GiftManager and shows their count in a toast; on DbException the grid
        // shows the empty list. It uses GridViewAdapter, not GiftAdapter, and leaves giftAdapter
        // unchanged.
        giftInfos = new ArrayList<>();
        mListView.setHaveScrollbar(false);
        try {
            giftInfos = initGiftInfos();
            Log.e("DBD", "giftInfos" + giftInfos.size());
            Toast.makeText(mContext,""+giftInfos.size(),Toast.LENGTH_LONG).show();
        } catch (DbException e) {
            e.printStackTrace();
            Log.e("DBD", "DbHelp.addAllGifts  ERROR");
        }
        GridViewAdapter gridAdapter = new GridViewAdapter(giftInfos, mContext);
        mListView.setAdapter(gridAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
    }



    public List<GiftType> initGiftInfos() throws DbException {
        return GiftManager.getInstance(mContext).getShowGiftInfoList(mContext);
    }


    /**
     * Caches a cell's child views in its tag so recycled cells skip the findViewById lookups.
     */
    class ViewHolder {
        public ImageView giftLogo;
        public TextView giftName;
        public TextView giftPrice;
        public TextView giftPriceSuffix;
    }

    public class GiftAdapter extends BaseAdapter {
        private List<GiftType> mGiftInfos;
        private LayoutInflater mInflater;

        GiftAdapter(Context context, List<GiftType> giftInfos) {
            this.mGiftInfos = giftInfos;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Swaps in the given list reference rather than copying it; a null list is ignored and no
         * refresh happens.
         */
        public void setItem(List<GiftType> giftInfos) {
            if (giftInfos != null) {
                this.mGiftInfos = giftInfos;
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces the contents in place. An odd count gets a blank filler whose cardTypeId is
         * "null", so 7 gifts become 8 cells; a null argument only logs.
         */
        public void addAll(List<GiftType> giftInfos) {
            if (giftInfos != null) {
                mGiftInfos.clear();
                mGiftInfos.addAll(giftInfos);
                if((mGiftInfos.size() % 2)==1){
                    Log.i("isupdate","++++=空");
                    GiftType giftInfo = new GiftType();
                    giftInfo.cardTypeId="null";
                    mGiftInfos.add(giftInfo);
                }
                notifyDataSetChanged();
            } else {
                Log.i("isupdate","mGiftInfos==null");
            }


        }

        @Override
        public int getCount() {
            return mGiftInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mGiftInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Devices with density below 2 get the small cell layout; the rest get the regular
            // one.
            if (convertView == null) {
                holder = new ViewHolder();
                if(FusionField.deviceDensity < 2) {
                    convertView = mInflater.inflate(R.layout.item_sudo_giftcard_small, parent, false);
                }
                else
                {
                    convertView = mInflater.inflate(R.layout.item_sudo_giftcard, parent, false);
                }

                holder.giftLogo = (ImageView) convertView.findViewById(R.id.img_giftcard);
                holder.giftName = (TextView) convertView.findViewById(R.id.txt_giftcard_name);
                holder.giftPrice = (TextView) convertView.findViewById(R.id.txt_giftcard_price);
                holder.giftPriceSuffix = (TextView) convertView.findViewById(R.id.txt_giftcard_price_suffix);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Picks the single-item background when the list holds exactly one entry, and the
            // middle-item background otherwise.
            if(mGiftInfos.size()==1){
                convertView.setBackgroundResource(R.drawable.settings_single_item_selector);
            }else{
                convertView.setBackgroundResource(R.drawable.settings_item_middle_selector);
            }

            GiftType giftinfo = mGiftInfos.get(position);
            // The filler cell hides its texts with GONE, but its logo with INVISIBLE, so the cell
            // keeps its footprint.
            if(giftinfo.cardTypeId.equals("null")){
                holder.giftPrice.setVisibility(View.GONE);
                holder.giftPriceSuffix.setVisibility(View.GONE);
                holder.giftName.setVisibility(View.GONE);
                holder.giftLogo.setVisibility(View.INVISIBLE);
                return convertView;
            }

            // Visibility is restored on every bind because a recycled view may last have shown the
            // filler cell.
            holder.giftPrice.setVisibility(View.VISIBLE);
            holder.giftPriceSuffix.setVisibility(View.VISIBLE);
            holder.giftName.setVisibility(View.VISIBLE);
            holder.giftLogo.setVisibility(View.VISIBLE);
            String urlStr = giftinfo.listImgUrl;
            // A gift without listImgUrl returns here with its logo hidden, its name set and its
            // price texts cleared.
            if(urlStr == null) {
                holder.giftLogo.setVisibility(View.INVISIBLE);
                holder.giftName.setText(giftinfo.cardTypeName);
                holder.giftPrice.setText("");
                holder.giftPriceSuffix.setText("");
                return convertView;
            }
            // A leading "~/" in the stored path is replaced by the server base path to form a full
            // image URL.
            urlStr = urlStr.replace("~/", ServerInfo.SERVER_URL_PATH);
            //前5项用另一种方式加载图片
            if (position < 5) {
                new CommonUtils().loadImgAndFix2(mContext, holder.giftLogo, urlStr);
            } else {
                Log.i("page", "===" + position);
                ImageUtils.getInstance().display(mContext, holder.giftLogo, urlStr);
            }
            holder.giftName.setText(mGiftInfos.get(position).cardTypeName);
            GiftDenomination result = null;
            try {
                // Queried on every bind using the gift's card code. A null result throws on the
                // next line and is caught, leaving result null.
                result = GiftManager.getInstance(mContext).getDefaultDenomination(mGiftInfos.get(position).cardTypeCode, mContext);
                mDenomination = result.denomination;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Price texts are filled only when a default denomination is found, and cleared
            // otherwise. A failed lookup is swallowed and leaves result null.
            if (result == null) {
                holder.giftPrice.setText("");
                holder.giftPriceSuffix.setText("");
                return convertView;
            }
            // The price texts come from MinPrice and MinPriceSuffix, not from the denomination;
            // the denomination is only stored on the item.
            giftinfo.defaultValue = mDenomination;
            holder.giftPrice.setText(giftinfo.MinPrice);
            holder.giftPriceSuffix.setText(" " + giftinfo.MinPriceSuffix);
            return convertView;

        }
    }
}
