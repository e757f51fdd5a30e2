package com.easemob.redpacketui.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.StubTest;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.ReceivePacketCallback;
import com.easemob.redpacketsdk.callback.SendPacketCallback;
import com.easemob.redpacketsdk.presenter.impl.ReceivePacketPresenter;
import com.easemob.redpacketsdk.presenter.impl.SendPacketPresenter;
import com.easemob.redpacketui.AppActivityManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The records screen, on packets sent and received through the SDK against the stub.
 */
public class RecordScreenTest extends StubTest {

    private String send(String to) {
        RedPacketInfo info = new RedPacketInfo();
        info.chatType = 1;
        info.moneyAmount = "0.5";
        info.toUserId = to;
        new SendPacketPresenter(context, recorder(SendPacketCallback.class), 0).sendMoney(info);
        return (String) next("sendPacketToChat")[1];
    }

    private RPRecordActivity open() {
        return Robolectric.buildActivity(RPRecordActivity.class,
                new Intent(context, RPRecordActivity.class).putExtra("user_name", "Alice")).setup().get();
    }

    private static RecyclerView shownList(RPRecordActivity activity) {
        RecyclerView list = activity.findViewById(R.id.record_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The view's text, or null while the loading view stands in its place. */
    private static String text(RPRecordActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void receivedThenSentRecordsWithASecondPage() {
        String friend = newUser();
        String friendToken = RedPacket.sToken;
        newUser();
        BankInfo card = bindCard("13700000001");
        recharge(card, "20");
        String mine = RedPacket.sToken;
        String first = null;
        for (int i = 0; i < 11; i++) {
            String moneyID = send(friend);
            first = first == null ? moneyID : first;
        }
        RedPacket.sToken = friendToken;
        RedPacketInfo take = new RedPacketInfo();
        take.moneyID = first;
        new ReceivePacketPresenter(context, recorder(ReceivePacketCallback.class)).receiveMoney(take);
        next("showReceivePacket");
        RPRecordActivity friends = open();
        assertEquals("我收到的红包", text(friends, R.id.title));
        await(() -> "共收到1个红包".equals(text(friends, R.id.tv_total_count)));
        assertEquals(1, shownList(friends).getAdapter().getItemCount());
        assertEquals("0.50", text(friends, R.id.tv_total_money));

        RedPacket.sToken = mine;
        RPRecordActivity activity = open();
        activity.findViewById(R.id.right_text_layout).performClick();
        activity.popupWindow.getContentView().findViewById(R.id.tv_choose_send).performClick();
        assertEquals("我发出的红包", text(activity, R.id.title));
        await(() -> "共发出11个红包".equals(text(activity, R.id.tv_total_count)));
        assertEquals("5.50", text(activity, R.id.tv_total_money));
        RecyclerView list = shownList(activity);
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aFailedFirstPageShowsTheRetryView() {
        newUser();
        String token = RedPacket.sToken;
        RedPacket.sToken = "stale";
        RPRecordActivity activity = open();
        await(() -> activity.findViewById(R.id.rp_error_view) != null);

        RedPacket.sToken = token;
        activity.findViewById(R.id.rp_error_view).performClick();
        await(() -> "共收到0个红包".equals(text(activity, R.id.tv_total_count)));
        assertNotNull(activity.findViewById(R.id.record_list));
    }

    @Test
    public void aRecreatedScreenShowsOneListAndLetsTheOldScreenGo() throws Exception {
        newUser();
        ActivityController<RPRecordActivity> screen = Robolectric.buildActivity(RPRecordActivity.class,
                new Intent(context, RPRecordActivity.class).putExtra("user_name", "Alice")).setup();
        RPRecordActivity left = screen.get();
        screen.recreate();

        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        java.lang.reflect.Field activities = AppActivityManager.class.getDeclaredField("activities");
        activities.setAccessible(true);
        List<?> open = (List<?>) activities.get(AppActivityManager.getInstance());
        assertFalse(open.contains(left));
        assertTrue(open.contains(screen.get()));
    }
}
