/*
 * Runs the account screens end to end under Robolectric. Each test builds an activity, types into
 * its fields and clicks its button. It then checks the toast shown, the next activity started, the
 * password saved in SPUtils, the local profile in the DaoSession and what the server object holds
 * for the account. loggedIn prepares an account, and proxyPort with answering makes the screens
 * receive a chosen raw body. The tests also check that passwords are saved and accepted without
 * trailing spaces, and that rejected input leaves the screen open.
 */
package com.vellavex.sangna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.vellavex.sangna.activity.ChangePasswordActivity;
import com.vellavex.sangna.activity.FeedbackActivity;
import com.vellavex.sangna.activity.ForgetPasswordActivity;
import com.vellavex.sangna.activity.LoginActivity;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.activity.RegisterActivity;
import com.vellavex.sangna.bean.UserInfoBean;
import com.vellavex.sangna.ui.CodeUtils;
import com.vellavex.sangna.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Log in, register, reset a forgotten password, change the password, send feedback. */
public class AccountTest extends AppTest {

    /**
     * setup drives a new LoginActivity through create, start and resume, so every attempt begins
     * with empty fields. The activity is returned so callers can check isFinishing.
     */
    private static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_pass_word, password);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void logInMistakesShowTheirMessages() throws Exception {
        // Covers in turn a wrong password, an empty user name, a user name that is not an email
        // address and an empty password, each on a new screen.
        login("demo@example.com", "wrong");
        assertToast(R.string.user_name_or_password_wrong);
        login("", "demo1234");
        assertEquals(text(R.string.user_name_empty), toast());
        login("demo", "demo1234");
        assertEquals(text(R.string.format_wrong), toast());
        LoginActivity login = login("demo@example.com", "");
        assertEquals(text(R.string.password_is_empty), toast());
        // A rejected attempt must leave the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void unreadableAnswersShowTheNetworkMessage() throws Exception {
        // An HTML body that is not the expected answer has to show network_wrong, not a login
        // error.
        proxyPort(answering("<html>Bad gateway</html>"));
        LoginActivity login = login("demo@example.com", "demo1234");
        assertToast(R.string.network_wrong);
        assertFalse(login.isFinishing());
        // An empty body is then tested on the change-password screen of a logged-in account.
        loggedIn("empty@example.com", "before");
        proxyPort(answering(""));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.ed_original_password, "before");
        type(change, R.id.ed_new_password, "after");
        type(change, R.id.ed_confirm_new_password, "after");
        // The toasts are cleared so the assertion cannot be met by a toast left from the earlier
        // login.
        ShadowToast.reset();
        click(change, R.id.bt_change);
        assertToast(R.string.network_wrong);
        // A failed change must not overwrite the saved password.
        assertEquals("before", SPUtils.get(change, "password", ""));
    }

    /**
     * A null code types the code CodeUtils drew last, in lower case. It is read after setup so it
     * is the code this screen shows, and the success test expects the lower-case form to be
     * accepted.
     */
    private static RegisterActivity register(String user, String phone, String nick, String pass, String confirm, String code) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.ed_username, user);
        type(register, R.id.ed_phone, phone);
        type(register, R.id.ed_nikename, nick);
        type(register, R.id.ed_password, pass);
        type(register, R.id.ed_confirm_password, confirm);
        type(register, R.id.ed_code_number, code == null ? CodeUtils.getCheckCode().toLowerCase() : code);
        click(register, R.id.bt_register);
        return register;
    }

    @Test
    public void registerStoresTheProfileAndReturnsToLogin() throws Exception {
        // The password "pw123 " ends in a space, to test the trimming checked below.
        RegisterActivity register = register("new@example.com", "13912345678", "Newbie", "pw123 ", "pw123 ", null);
        // Waits for the success toast, because registration finishes asynchronously.
        waitFor(() -> text(R.string.register_success).equals(ShadowToast.getTextOfLatestToast()));
        nextStarted(register, LoginActivity.class);
        // the password is remembered as it was sent, without the space
        assertEquals("pw123", SPUtils.get(register, "password", ""));
        List<UserInfoBean> profiles = MyApplication.getDaoSession().getUserInfoBeanDao().loadAll();
        assertEquals("Newbie", profiles.get(0).getNIKENAME());
        assertEquals("13912345678", profiles.get(0).getPHONE_NUMBER());
        // The account must exist on the server as well as in the local database.
        assertEquals("new@example.com", server.account("new@example.com").getAsJsonObject("profile").get("USERNAME").getAsString());
        // The saved password is cleared so the next login alone must save it again, trimmed, from
        // "pw123 ".
        SPUtils.put(register, "password", "");
        waitFor(login("new@example.com", "pw123 ")::isFinishing);
        assertEquals("pw123", SPUtils.get(register, "password", ""));
    }

    @Test
    public void registerChecksEachField() throws Exception {
        // Each row holds user name, phone, nickname, password, confirmation, code (null for the
        // right one) and the expected message. Only one field in each row is bad, so every row
        // tests a single check.
        Object[][] inputs = {
                {"", "13912345678", "N", "p", "p", null, R.string.user_name_is_empty},
                {"bad", "13912345678", "N", "p", "p", null, R.string.format_wrong},
                {"a@example.com", "", "N", "p", "p", null, R.string.phone_is_empty},
                {"a@example.com", "1391234", "N", "p", "p", null, R.string.phone_is_wrong},
                {"a@example.com", "13912345678", "N", "p", "p", "", R.string.verification_code_is_empty},
                {"a@example.com", "13912345678", "", "p", "p", null, R.string.nick_name_is_empty},
                {"a@example.com", "13912345678", "N", "", "", null, R.string.password_is_empty},
                {"a@example.com", "13912345678", "N", "p", "q", null, R.string.password_is_different},
                {"a@example.com", "13912345678", "N", "p", "p", "zzzz", R.string.verification_code_is_wrong},
        };
        for (Object[] in : inputs) {
            ShadowToast.reset();
            register((String) in[0], (String) in[1], (String) in[2], (String) in[3], (String) in[4], (String) in[5]);
            assertEquals(text((Integer) in[6]), toast());
        }
        // None of the rejected attempts may have created the account on the server.
        assertNull(server.account("a@example.com"));
        // An otherwise valid form with the existing demo account must be refused as a duplicate.
        register("demo@example.com", "13912345678", "N", "p", "p", null);
        assertToast(R.string.user_name_exist);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        loggedIn("forgot@example.com", "old-pass");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.ed_username, "forgot@example.com");
        click(forget, R.id.bt_get_code_number);
        assertToast(R.string.get_code_number_succeed);
        // The code is read from the server's record, so the test needs no message channel.
        String code = server.account("forgot@example.com").get("CODE").getAsString();
        type(forget, R.id.ed_password, "new-pass ");
        type(forget, R.id.ed_confirm_password, "new-pass ");
        // The wrong code is chosen to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(forget, R.id.ed_code_number, "000000".equals(code) ? "111111" : "000000");
        click(forget, R.id.bt_ok);
        // A wrong code is reported with the same message as a wrong password.
        assertToast(R.string.user_name_or_password_wrong);
        type(forget, R.id.ed_code_number, code);
        click(forget, R.id.bt_ok);
        // The typed "new-pass " must be saved trimmed, as "new-pass".
        waitFor(() -> "new-pass".equals(SPUtils.get(forget, "password", "")));
        nextStarted(forget, LoginActivity.class);
        // Logging in with the new password must succeed and close the login screen.
        waitFor(login("forgot@example.com", "new-pass")::isFinishing);
    }

    @Test
    public void changedPasswordIsRememberedAsTyped() throws Exception {
        loggedIn("change@example.com", "before");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.ed_original_password, "not-it");
        type(change, R.id.ed_new_password, "after");
        type(change, R.id.ed_confirm_new_password, "after");
        // A wrong original password must be refused before anything is changed.
        click(change, R.id.bt_change);
        assertToast(R.string.user_name_or_password_wrong);
        type(change, R.id.ed_original_password, "before");
        click(change, R.id.bt_change);
        assertToast(R.string.change_password_succeed);
        // After success the new password is saved exactly as typed.
        assertEquals("after", SPUtils.get(change, "password", ""));
        // the remembered password logs in again
        waitFor(login("change@example.com", (String) SPUtils.get(change, "password", ""))::isFinishing);
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextSendsNothing() throws Exception {
        loggedIn("feedback@example.com", "pw");
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no text must send nothing. The 200 ms sleep gives any request time to
        // arrive before the server is checked.
        click(feedback, R.id.bt_submit);
        Thread.sleep(200);
        assertFalse(server.account("feedback@example.com").has("Suggest"));
        type(feedback, R.id.et_feedback, "The band is great");
        click(feedback, R.id.bt_submit);
        assertToast(R.string.submitted_successfully);
        // The first entry in the account's Suggest array must hold the text under SUGGEST,
        // together with a TIMESTAMP.
        JsonObject stored = server.account("feedback@example.com").getAsJsonArray("Suggest").get(0).getAsJsonObject();
        assertEquals("The band is great", stored.get("SUGGEST").getAsString());
        assertTrue(stored.has("TIMESTAMP"));
    }
}
