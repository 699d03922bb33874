/*
 * Builds a list of GiftTypeBean for a gift category from local data, without a network call. The
 * value "all" takes the full gift list from SudoManager and copies eight fields of each entry. Any
 * other value is used as a CategoryID in a SQL join over the local gift tables. Database errors
 * are printed and swallowed, leaving the returned list empty instead of throwing.
 */
package com.sysalio.mvvm.model;

import com.sysalio.SysalioApp;
import com.sysalio.base_module.basemvvm.base.BaseModel;
import com.sysalio.entity.GiftType;
import com.sysalio.mvvm.bean.GiftTypeBean;
import com.sysalio.ui.gift.SudoManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class DynamicModel extends BaseModel {

    /**
     * 获取数据
     * @param type  all->全部  CategoryID指定分类
     */
    public List<GiftTypeBean> getData(String type) {
        // A fresh list is returned even when nothing was found, so the caller gets an empty list
        // and never null.
        List<GiftTypeBean> data=new ArrayList<>();
        // type must be non-null because equals is called on it, and the match is exact and
        // case-sensitive.
        if (type.equals("all")) {
            // A new SudoManager is created with the application context on every call.
            SudoManager manager = new SudoManager(SysalioApp.getApplication());
            List<GiftType> viewList = null;
            try {
                viewList = manager.initGiftInfos();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // A null list, left by a DbException, and an empty list both leave data empty.
            if (viewList != null && viewList.size() > 0) {
                for (GiftType entity : viewList) {
                    GiftTypeBean bean=new GiftTypeBean();
                    bean.setCardTypeName(entity.cardTypeName);
                    bean.setImagePath(entity.imagePath);
                    bean.setBusinessId(entity.businessId);
                    bean.setMinPrice(entity.MinPrice);
                    bean.setMinPriceSuffix(entity.MinPriceSuffix);
                    bean.setListImgUrl(entity.listImgUrl);
                    bean.setCardTypeId(entity.cardTypeId);
                    bean.setCardTypeCode(entity.cardTypeCode);
                    data.add(bean);
                }
            }
        } else {
            // Keeps only rows of the given category whose CategoryCardStatus is 0, joins each to
            // its gift type, and orders them by r.Sort. Every column of table_gift_type is
            // selected.
            String sql = "select g.* from table_gift_category_cardtype r " +
                    "inner join table_gift_type g on r.CardTypeID = g.CardTypeID " +
                    "where r.CategoryID\n" +
                    " =? " +
                    "and r.CategoryCardStatus=0 " +
                    "order by r.Sort";
            // The category id is bound to the ? placeholder instead of being concatenated into the
            // SQL text.
            SqlInfo info = new SqlInfo(sql, type);
            // 创建DbUtils对象
            DbUtils dbUtils = DbUtils.create(SysalioApp.getApplication(), "sysalio359.db", 4, null);

            try {
                // Columns are read by name, so these strings have to match the columns of
                // table_gift_type. This path fills more fields than the "all" path, such as sort,
                // the effective times and the tips, but not businessId, so the two paths return
                // differently populated beans.
                List<DbModel>     records = dbUtils.findDbModelAll(info);
                for (int i = 0; i < records.size(); i++) {
                    GiftTypeBean record = new GiftTypeBean();
                    record.cardTypeName = records.get(i).getString("cardTypeName");
                    record.MinPriceSuffix = records.get(i).getString("MinPriceSuffix");
                    record.MinPrice = records.get(i).getString("MinPrice");
                    record.listImgUrl = records.get(i).getString("ListImgUrl");
                    record.cardTypeId = records.get(i).getString("cardTypeId");
                    record.cardEffectiveStartTime = records.get(i).getString("cardEffectiveStartTime");
                    record.cardEffectiveEndTime = records.get(i).getString("cardEffectiveEndTime");
                    record.sort = records.get(i).getInt("sort");
                    record.cardTypeCode = records.get(i).getString("cardTypeCode");
                    record.cardTypeDesc = records.get(i).getString("cardTypeDesc");
                    record.giftCategory = records.get(i).getInt("giftCategory");
                    record.imagePath = records.get(i).getString("imagePath");
                    record.isDeleted = records.get(i).getInt("isDeleted");
                    record.displayMode = records.get(i).getInt("DisplayMode");
                    record.bannerImgUrl = records.get(i).getString("BannerImgUrl");
                    record.userTip = records.get(i).getString("userTip");
                    record.useTip = records.get(i).getString("useTip");
                    record.RechargeObjectType = records.get(i).getString("RechargeObjectType");
                    record.RechargeObjectName = records.get(i).getString("RechargeObjectName");
                    data.add(record);
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return data;
    }


}
