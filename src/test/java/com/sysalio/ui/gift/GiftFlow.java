package com.sysalio.ui.gift;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftType;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.testing.TestBackend;
import com.sysalio.util.DbHelp;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import backendstub.GiftActions;

/** Steps the gift tests share: the stand-in's gift module, the gift tables synced, a gift type. */
final class GiftFlow {
    static GiftActions gifts() {
        return TestBackend.start().module(GiftActions.class);
    }

    /** The launch's table sync (SplashActivity.init) on a fresh install: gift types, denominations and businesses reach the local tables. */
    static void sync() throws Exception {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        FusionField.giftTypeVersion = FusionField.giftDenominationVersion = FusionField.businessVersion = -1;
        SysalioManager.getInstance(app).loadDataVersion();
        SysalioManager.getInstance(app).systemReady();
        TestBackend.await(() -> count(app, GiftType.class) == TestBackend.start().table("giftcards").length()
                && count(app, GiftDenomination.class) == TestBackend.start().table("denominations").length()
                && count(app, BusinessItem.class) == TestBackend.start().table("business").length());
        GiftManager.getInstance(app).loadGiftTypeMap();
    }

    private static int count(Context app, Class<?> type) {
        try {
            List<?> rows = DbHelp.getDbUtils(app).findAll(Selector.from(type));
            return rows == null ? 0 : rows.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A gift type as the home's gift grid hands it on: with the denomination it opens at. */
    static GiftType giftType(String code) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GiftType type = GiftManager.getInstance(app).getGiftType(code);
        type.defaultValue = GiftManager.getInstance(app).getDefaultDenomination(code, app).denomination;
        return type;
    }

    private GiftFlow() {
    }
}
