/*
 * One Robolectric test builds three accounts on the backend, moves the stub backend a day back for
 * part of the earning, and checks both leaderboard pages. Each posted view is worth two points per
 * ad: 5 ads give 10, 3 give 6, and the current user's 1 ad yesterday and 2 ads today give 2 and 4.
 * Pages are keyed by the user's own score, so "4" is today's page and "2" is yesterday's, however
 * the pager orders its children. The tall 4000dp screen qualifier lets every row be laid out as a
 * child of the list. The day offset is cleared after the test.
 */
package com.jalsafen.livetv.aphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.twitter.PostAwardPointsModel;
import com.jalsafen.livetv.aphone.start.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The leaderboard: today's and yesterday's ranks, and the user's own score on each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class LeaderBoardActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDriver app = new AppDriver();

    @After
    public void backToToday() {
        System.clearProperty("stubs.backend.day_offset");
    }

    @Test
    public void todayAndYesterdayRankEveryoneAndShowTheUsersOwnScore() {
        AppDriver.startBackend();
        String today = earn(5);
        // A day_offset of "-1" books the next two users' views on the previous day.
        System.setProperty("stubs.backend.day_offset", "-1");
        String yesterday = earn(3);
        // The last account signed up stays signed in and is the user whose own score each page
        // shows.
        String me = earn(1);
        System.clearProperty("stubs.backend.day_offset");
        // Back on today, the same user watches 2 ads, worth 4 points.
        watch(2);

        Activity board = app.launch(new Intent(context, LeaderBoardActivity.class)).waitFor(2).current();
        ViewPager pager = board.findViewById(R.id.leaderboard_viewpager);
        Map<String, List<String>> pages = new HashMap<>();
        // Both pages are attached as children, because the pager keeps one page beyond the current
        // one by default.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            assertEquals(name(me), ((TextView) page.findViewById(R.id.lb_user_name)).getText().toString());
            pages.put(((TextView) page.findViewById(R.id.lb_user_score)).getText().toString(), rows(page));
        }
        // Today's page: 5 ads give 10, ranked above the user's 2 ads giving 4. Yesterday's page: 3
        // ads give 6, above 1 ad giving 2.
        assertAhead(pages.get("4"), name(today) + " 10", name(me) + " 4");
        assertAhead(pages.get("2"), name(yesterday) + " 6", name(me) + " 2");
        assertEquals("Today", pager.getAdapter().getPageTitle(0));
        assertEquals("Yesterday", pager.getAdapter().getPageTitle(1));
    }

    /** A new user who watched the given number of ads, now the signed-in one. */
    private String earn(int ads) {
        String email = Accounts.signUp(app, new Date(0));
        watch(ads);
        return email;
    }

    private void watch(int ads) {
        // The first three arguments are fixed placeholders; only the ad count varies. await blocks
        // until the listener answers.
        Accounts.<PostAwardPointsModel>await(app, l -> SampleAPIController.INSTANCE.postView(context, "b", "d", "p", String.valueOf(ads), l));
    }

    private static void assertAhead(List<String> rows, String first, String second) {
        // indexOf returns -1 for a missing row, so the check fails if the first row is missing, if
        // the second is missing, or if they are out of order; the list is printed as the message.
        assertTrue(rows.toString(), 0 <= rows.indexOf(first) && rows.indexOf(first) < rows.indexOf(second));
    }

    private static String name(String email) {
        // The display name is the part of the email before '@'; an email without '@' would throw
        // here.
        return email.substring(0, email.indexOf('@'));
    }

    /** "name score" a row, checking each row's rank, colour and badge on the way. */
    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.lb_recyclerview);
        // Ranks 1 to 3 take these colours in order and show a badge; lower ranks are white with
        // the badge kept invisible.
        String[] colours = {"#FFA727", "#CACACA", "#C79645"};
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView rank = row.findViewById(R.id.lb_element_rank);
            // Rank i + 1 assumes the list's children are laid out in adapter order from the top.
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
            assertEquals(Color.parseColor(i < 3 ? colours[i] : "#FFFFFF"), rank.getCurrentTextColor());
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.lb_element_badge).getVisibility());
            rows.add(((TextView) row.findViewById(R.id.lb_element_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.lb_element_score)).getText());
        }
        return rows;
    }
}
