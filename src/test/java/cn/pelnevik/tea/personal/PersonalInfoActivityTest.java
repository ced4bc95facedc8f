/*
 * Covers the personal info screen and the forms it leads to: avatar, nickname, password, QR card
 * and logout, all for the account logIn opens. openPersonalInfo walks from MainActivity's Mine tab
 * to PersonalInfoActivity and keeps main and mine in fields. Later assertions use those fields to
 * check that a change reaches the tab and that logout finishes it. Each change is checked on the
 * test server through SERVER, in UserSPF's stored values, and on screen.
 */
package cn.pelnevik.tea.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.DataStore;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.login.ui.LoginActivity;
import cn.pelnevik.tea.main.ui.activity.MainActivity;

public class PersonalInfoActivityTest extends AppTestBase {
    /**
     * Set only by openPersonalInfo. The password-form test launches its form directly and leaves
     * both fields null.
     */
    private MainActivity main;
    private View mine;

    @Before
    public void session() {
        logIn();
    }

    /** Main screen, Mine tab (once it has the member data), then its avatar. */
    private PersonalInfoActivity openPersonalInfo() {
        main = launch(MainActivity.class);
        mine = openMineTab(main);
        // 金牌会员 appearing shows the member data has arrived, so the avatar tap follows a loaded
        // tab.
        waitUntil(() -> shows(mine, "金牌会员"));
        mine.findViewById(R.id.iv_avatar).performClick();
        return follow(PersonalInfoActivity.class);
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatarOnTheMineTab() throws Exception {
        // Writes an image fetched from the test server into the app's external pictures directory,
        // where the picker lists it as me.png.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try (InputStream png = new URL(SERVER.apiUrl() + "img/avatar/2.png").openStream()) {
            Files.write(new File(pictures, "me.png").toPath(), png.readAllBytes());
        }
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.ll_avatar);
        Intent pick = nextStarted();
        BGAPhotoPickerActivity picker = launch(BGAPhotoPickerActivity.class, pick);
        ((View) viewWithText(picker.getWindow().getDecorView(), "me.png").getParent()).performClick();
        // The confirm button reads 确定(1/1) once the one photo is selected.
        viewWithText(picker.getWindow().getDecorView(), "确定(1/1)").performClick();
        // The test hands the picker's result back to the info screen itself, rather than waiting
        // for Robolectric to deliver it.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload has finished once the stored avatar URL points under the server's upload/
        // path.
        waitUntil(() -> SERVER.user(PHONE).getString("avatar").startsWith(SERVER.apiUrl() + "upload/"));
        String url = SERVER.user(PHONE).getString("avatar");
        // The Mine tab reloads the new avatar on its own, so the test waits for it.
        waitUntil(() -> loadsImage(mine.findViewById(R.id.iv_avatar), url));
        assertTrue(loadsImage(info.findViewById(R.id.iv_avatar), url));
        assertEquals(url, UserSPF.getInstance().getUserAvatar());
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheMineTabButAnEmptyOneIsRefused() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.ll_nickname);
        Activity modify = follow(ModifyNicknameActivity.class);
        // An empty nickname is refused with a toast before anything is sent.
        click(modify, R.id.stv_confirm_modify);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.edt_name, "品茶人");
        click(modify, R.id.stv_confirm_modify);
        // The form closes only after the save succeeds.
        waitUntil(modify::isFinishing);
        assertEquals("品茶人", SERVER.user(PHONE).getString("userNickname"));
        assertEquals("品茶人", UserSPF.getInstance().getUserNickame());
        assertTrue(shows(mine, "品茶人"));
        assertTrue(shows(info, "品茶人"));
    }

    @Test
    public void aNewPasswordLeadsToTheLoginScreenWhereOnlyItLogsIn() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.tv_modify_pwd);
        Activity modify = follow(ModifyPwdActivity.class);
        type(modify, R.id.edt_original_pwd, PASSWORD);
        type(modify, R.id.edt_new_pwd, "654321");
        type(modify, R.id.edt_comfirm_pwd, "654322");
        click(modify, R.id.stv_confirm_modify);
        // Mismatched new passwords are refused on the device.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.edt_comfirm_pwd, "654321");
        click(modify, R.id.stv_confirm_modify);
        Activity login = follow(LoginActivity.class);
        // The server now holds the new password.
        assertEquals("654321", SERVER.user(PHONE).getString("password"));
        // A password change finishes the main, info and form screens, leaving only the login
        // screen.
        assertTrue(main.isFinishing() && info.isFinishing() && modify.isFinishing());

        type(login, R.id.edt_pwd, PASSWORD);
        click(login, R.id.stv_login);
        // String.valueOf keeps the check from failing while no toast has been shown yet.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败："));
        type(login, R.id.edt_pwd, "654321");
        click(login, R.id.stv_login);
        follow(MainActivity.class);
    }

    @Test
    public void thePasswordFormNamesTheFirstEmptyFieldAndSendsNothing() {
        // Launched on its own, without MainActivity, so main and mine stay null.
        Activity modify = launch(ModifyPwdActivity.class);
        click(modify, R.id.stv_confirm_modify);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.edt_original_pwd, PASSWORD);
        click(modify, R.id.stv_confirm_modify);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.edt_new_pwd, "654321");
        click(modify, R.id.stv_confirm_modify);
        // The form checks its fields in order: original password, then new password, then the
        // confirmation.
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        // No request changed the password at any step.
        assertEquals(PASSWORD, SERVER.user(PHONE).getString("password"));
    }

    @Test
    public void myQrCodeCardShowsTheStoredInvitationCodeAndQrImage() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.tv_my_qr_code);
        Activity card = follow(MyQrCodeActivity.class);
        assertTrue(shows(card, "我的邀请码：TEA8000"));
        assertTrue(shows(card, "茶客小张"));
        // The first commit loads the QR image from the URL user_center gives; it does not draw one from the code.
        assertTrue(loadsImage(card.findViewById(R.id.iv_qr_code), SERVER.apiUrl() + "img/qr/TEA8000.png"));
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLoginScreen() {
        PersonalInfoActivity info = openPersonalInfo();
        // The token is kept so the server can be asked about it after logout.
        String token = UserSPF.getInstance().getAccessToken();
        click(info, R.id.tv_logout);
        follow(LoginActivity.class);
        assertFalse(UserSPF.getInstance().isLogin());
        // Logout leaves an empty token, not a missing one.
        assertEquals("", UserSPF.getInstance().getAccessToken());
        assertTrue(main.isFinishing() && info.isFinishing());
        // The old token is put back only to call the user center directly; the assertion pins the
        // code the server answers for it after logout.
        UserSPF.getInstance().setAccessToken(token);
        assertEquals(2008, new DataStore().getUserCenter().toBlocking().single().getCode());
    }
}
