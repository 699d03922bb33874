/*
 * Walks a loan application from the financial list, opened with a bare Intent, through the loan
 * list and the form to the success screen. It then checks what the backend received. The form
 * pre-fills the member's mobile number. A first ID number is rejected before a second one is
 * accepted.
 */
package com.sysalio.ui.financial;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.recharge.ServiceFlow.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.recharge.ServiceFlow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.BillActions;

/** The loan, from the financial list to the submitted application (started by nothing: an Intent). */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    @Test
    public void loanApplicationIsSubmitted() throws Exception {
        ServiceFlow.member();
        FinancialListActivity list = open(FinancialListActivity.class, new Intent());
        tapRow(list.findViewById(R.id.l_financialmenu), 0);
        FinancialLoanList loan = next(FinancialLoanList.class);
        tap(loan, R.id.b_applyloan);
        FinancialFillInfoActivity form = next(FinancialFillInfoActivity.class);
        // The phone field may show spaces as separators, so they are removed before comparing with
        // Screens.MOBILE.
        assertEquals(Screens.MOBILE, text(form, R.id.e_phone).replace(" ", ""));
        type(form, R.id.e_name, "李雷");
        type(form, R.id.e_age, "30");
        type(form, R.id.e_idcard, "11010519900307001X");
        tap(form, R.id.b_determine);
        // The first ID number is refused with this message, and the form stays open for a
        // corrected entry.
        assertEquals("请输入正确的身份证号码", closeMessage());
        type(form, R.id.e_idcard, "110105199003070017");
        // l_mans selects the male option. The greeting then uses 先生, and the backend receives sex
        // 0.
        tap(form, R.id.l_mans);
        tap(form, R.id.b_determine);
        FinancialSuccessActivity done = next(FinancialSuccessActivity.class);
        assertEquals("李雷先生，您好！", text(done, R.id.t_name));
        // Reads the first application the backend's BillActions module stored, which is the one
        // this form sent.
        JSONObject sent = TestBackend.start().module(BillActions.class).applications.get(0);
        assertEquals("203", sent.getString("operatetype"));
        assertEquals("0", sent.getString("sex"));
    }
}
