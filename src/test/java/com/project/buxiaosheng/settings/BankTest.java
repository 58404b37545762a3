/*
 * Drives the bank settings screens under Robolectric and checks which requests they send and with
 * which fields. The backend is primed with JSON answers keyed by request path. The edit test
 * follows a list row click into the intent the list records, builds the edit screen from that
 * intent, and checks the update request it sends. The add test checks that saving is held back
 * until an opening amount is typed. Both rely on the backend, waitFor, click and row helpers
 * inherited from SettingsTestBase.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddBankActivity;
import com.project.buxiaosheng.View.activity.setting.BankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class BankTest extends SettingsTestBase {

    @Test
    public void bankIsEditedFromTheListAndItsOpeningAmountIsNotResent() throws Exception {
        // The single listed bank has id 2, and the row click is expected to carry that id into the
        // edit intent.
        backend.put("bank/bank_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"工商银行\",\"status\":0}]}");
        // The detail carries initialValue "500" and status 1; the edit screen must show 500 in a
        // disabled field, label status 1 as "不可用", and send status "1" back unchanged.
        backend.put("bank/bank_detail.do", "{\"code\":200,\"data\":{\"id\":2,\"name\":\"工商银行\",\"cardNumber\":\"6222\",\"initialValue\":\"500\",\"status\":1}}");
        BankActivity list = Robolectric.buildActivity(BankActivity.class).setup().get();
        RecyclerView banks = list.findViewById(R.id.rv_bank_list);
        // The list fills only after its request is answered, so the item count is awaited rather
        // than read straight after setup.
        assertTrue(waitFor(() -> banks.getAdapter().getItemCount() == 1));
        click(row(banks, 0));
        // The click only records the started intent; the edit screen below is built from it by
        // hand.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("id", -1));

        AddBankActivity screen = Robolectric.buildActivity(AddBankActivity.class, edit).setup().get();
        EditText money = screen.findViewById(R.id.et_money);
        assertTrue(waitFor(() -> "500".equals(money.getText().toString())));
        assertFalse(money.isEnabled());
        assertEquals("不可用", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_bank_name)).setText("工商银行北区");
        click(screen.findViewById(R.id.tv_save));
        // The lambda gives null until an update request is recorded, so waitFor hands back that
        // first request itself.
        BackendStandIn.Request sent = waitFor(() -> backend.requests("bank/update_bank.do").isEmpty() ? null : backend.requests("bank/update_bank.do").get(0));
        assertEquals("2", sent.field("id"));
        assertEquals("工商银行北区", sent.field("name"));
        assertEquals("1", sent.field("status"));
        // On edit the opening amount is locked, so it must be absent from the request, not resent
        // as "500".
        assertNull(sent.field("initialValue"));
        assertTrue(backend.requests("bank/add_bank.do").isEmpty());
    }

    @Test
    public void newBankNeedsAnOpeningAmount() throws Exception {
        AddBankActivity screen = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_bank_name)).setText("农业银行");
        click(screen.findViewById(R.id.tv_save));
        // A fixed pause lets a wrongly sent add request arrive before checking that none was
        // recorded; awaiting cannot prove a request is absent.
        Thread.sleep(300);
        assertTrue(backend.requests("bank/add_bank.do").isEmpty());
        ((EditText) screen.findViewById(R.id.et_money)).setText("0");
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = waitFor(() -> backend.requests("bank/add_bank.do").isEmpty() ? null : backend.requests("bank/add_bank.do").get(0));
        assertEquals("0", sent.field("initialValue"));
        // A new bank goes out with status "0" although no status was picked on the screen.
        assertEquals("0", sent.field("status"));
    }
}
