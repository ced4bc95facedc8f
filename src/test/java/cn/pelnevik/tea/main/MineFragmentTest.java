/*
 * Tests the Mine tab: what it shows right away from the profile stored at login, and how the
 * member badge, discount and QR code values change once the account's data arrives from SERVER.
 */
package cn.pelnevik.tea.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.util.UserSPF;
import cn.pelnevik.tea.main.ui.activity.MainActivity;
import cn.pelnevik.tea.splash.SplashActivity;

public class MineFragmentTest extends AppTestBase {

    /**
     * Nickname, phone and avatar are checked without waiting. The member badge and discount need
     * waitUntil. The QR code and its image URL under SERVER.apiUrl() are then read from UserSPF.
     */
    @Test
    public void theMineTabShowsTheStoredProfileThenTheMemberDataFromTheServer() {
        logIn();
        JSONObject user = SERVER.user(PHONE);
        launch(SplashActivity.class);
        View mine = openMineTab(follow(MainActivity.class));

        assertTrue(shows(mine, user.getString("userNickname")));
        assertTrue(shows(mine, PHONE));
        assertTrue(loadsImage(mine.findViewById(R.id.iv_avatar), user.getString("avatar")));
        waitUntil(() -> shows(mine, "金牌会员"));
        assertTrue(shows(mine, "9折"));
        assertEquals("TEA8000", UserSPF.getInstance().getMyQrCode());
        assertEquals(SERVER.apiUrl() + "img/qr/TEA8000.png", UserSPF.getInstance().getUserQrCode());
    }

    /**
     * A badge and discount are stored first, then SERVER gives an empty agentLevel. Once the new
     * discount text shows, tv_verify_member must be GONE instead of keeping the stored badge.
     */
    @Test
    public void aMemberLevelTheServerNoLongerGivesHidesTheStoredBadge() {
        logIn();
        UserSPF.getInstance().setAgentLevel("金牌会员");
        UserSPF.getInstance().setDiscountMsg("9折");
        SERVER.user(PHONE).put("agentLevel", "");
        SERVER.user(PHONE).put("discountMsg", "无折扣");
        View mine = openMineTab(launch(MainActivity.class));
        waitUntil(() -> shows(mine, "无折扣"));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_verify_member).getVisibility());
    }
}
