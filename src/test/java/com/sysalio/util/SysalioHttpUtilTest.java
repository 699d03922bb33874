package com.sysalio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.exception.HttpException;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's and the data sync's requests: SysalioHttpUtil gets each answer decrypted and parsed, with the body key its reader takes. */
@RunWith(RobolectricTestRunner.class)
public class SysalioHttpUtilTest {

    @Test
    public void everyStartAndSyncActionIsAnswered() {
        TestBackend.start();
        String[][] calls = {
                {"getcommonauthorization", "authorizeContent"}, {"getbasicversion", "basicversion"},
                {"getgiftcardlist", "CardTypeList"}, {"GetCardDenomination", "CardDenominationList"},
                {"getgiftcategorylist", "CardTypeList"}, {"getgiftcategoryrelationlist", "GetGiftCategoryRelation"},
                {"getbasicutility", "getbasicutility", "keycode", "ViewNavigation"},
                {"getbasicutility", "getbasicutility", "keycode", "T_sysAPP_AdInfo"},
                {"getbasicutility", "getbasicutility", "keycode", "Proclamation"},
                {"geteticketbasicutility", "geteticketbasicutility", "keycode", "V_SysApp_BZ_SubBZ_Nav_Relation"},
                {"getbasicprovince", "basicprovince"}, {"getbasiccity", "basiccity"},
                {"getbasiclocation", "basiclocation", "cityid", ""}, {"getrechamount", "rechamount"},
                {"getgamecardlistnew", "GameCardList"}, {"getgameproductitemlist", "gameproductitemlist", "gameid", ""},
                {"getallinpayagency", "rule"}, {"getavailableshops", "stores", "citycode", ""},
                {"savetokenid", "TokenID", "tokenid", "t1"}, {"getuserisaddauthorization", "isNeedAuthorize"},
                {"userauthorize", null}, {"getappLaunchadinfo", "ADList"}, {"appupdatecheck", "true", "ver", "6.1.1.20"},
                {"getuserisneedrate", "IsNeedRate", "udid", "u1"}};
        for (String[] call : calls) {
            HttpRequestParam param = new HttpRequestParam(call[0]);
            param.addParam("version", "0");
            if (call.length > 2) {
                param.addParam(call[2], call[3]);
            }
            int[] code = {-9};
            AlaResponse[] answer = new AlaResponse[1];
            SysalioHttpUtil.getInstance(RuntimeEnvironment.getApplication()).sendHttpRequest(param, new IHttpRequestCallBack() {
                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    code[0] = resultCode;
                    answer[0] = response;
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    throw new AssertionError(call[0] + ": " + msg);
                }
            });
            TestBackend.await(() -> answer[0] != null);
            JsonResponse json = answer[0].getResponseContent();
            assertEquals(call[0], 0, code[0]);
            assertEquals(call[0], json.getAction());
            assertTrue(call[0], call[1] == null ? json.getResponseBody() != null : json.getBodyField(call[1]) != null);
        }
    }
}
