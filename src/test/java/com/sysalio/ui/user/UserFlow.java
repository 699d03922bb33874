package com.sysalio.ui.user;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.util.SysalioHttpUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import backendstub.UserActions;

/** Steps the user tests share: the stand-in's user module, a member of a test's own. */
final class UserFlow {
    static final String DEMO_PASSWORD = "abc123";

    private static Object sApp;

    /**
     * The stand-in's user module. On a new application (whose singletons TestBackend.start makes anew) the HTTP util
     * gets the application context the start gives it.
     */
    static UserActions users() {
        UserActions users = TestBackend.start().module(UserActions.class);
        if (sApp != RuntimeEnvironment.getApplication()) {
            sApp = RuntimeEnvironment.getApplication();
            SysalioHttpUtil.getInstance(RuntimeEnvironment.getApplication());
            PrefFactory.getDefaultPref().setSelectedCityName("+86");
        }
        return users;
    }

    /** A member of its own for a test that changes it: the demo member's profile under another id and mobile. */
    static JSONObject newMember(String id, String mobile) throws Exception {
        JSONObject member = new JSONObject(users().users.get("U1001").toString()).put("UserID", id).put("Mobile", mobile)
                .put("Email", id.toLowerCase() + "@example.com");
        users().users.put(id, member);
        return member;
    }

    /** That member logged in. */
    static void login(String id) throws Exception {
        users();
        Screens.login(id);
    }

    private UserFlow() {
    }
}
