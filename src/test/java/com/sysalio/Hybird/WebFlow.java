package com.sysalio.Hybird;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sysalio.fusion.FusionField;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.wallet.WalletFlow;

import org.robolectric.shadows.ShadowWebView;

import backendstub.ShellActions;
import backendstub.WebActions;

/** Steps the web, partner and health tests share: a member of their own, the pages the web views are given. */
public final class WebFlow {

    public static WebActions web() {
        return TestBackend.start().module(WebActions.class);
    }

    /** A member of the test's own, logged in, with the demo member's 阿拉兑 (130.00 usable) and cards. */
    public static String member(String id) throws Exception {
        WalletFlow.member(id);
        ShellActions shell = TestBackend.start().module(ShellActions.class);
        shell.authorized.add(FusionField.user.getUdid());
        shell.rated.add(FusionField.user.getUdid());
        return id;
    }

    /** The platform web view that shows the page: the view itself, or the one inside an X5 web view. */
    public static ShadowWebView page(View view) {
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return shadowOf((WebView) view);
    }

    private WebFlow() {
    }
}
