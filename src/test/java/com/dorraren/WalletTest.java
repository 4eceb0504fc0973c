/*
 * Robolectric tests of the wallet: the balance and income tabs, top-ups through two payment paths,
 * withdrawal with its fee and its records, and refused withdrawals. Money is moved through real
 * backend calls: earn has the asker question the traveller and the traveller answer, which books
 * the asker's charge and the traveller's income; post makes each call with a fresh login session
 * for that user. The wallet is reached through the personal centre grid, the screens are awaited
 * line by line, and the amounts are then checked on the store's user objects.
 */
package com.dorraren;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorraren.Activity.AmountAty;
import com.dorraren.Activity.AmountInAty;
import com.dorraren.Activity.AmountOutAty;
import com.dorraren.Activity.AmountOutRecordAty;
import com.dorraren.Activity.PersonCenterActivity;
import com.dorraren.Application.Configer;
import com.dorraren.server.Store;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.store;
import static com.dorraren.AppTestSupport.waitForFinish;
import static com.dorraren.AppTestSupport.waitForText;
import static com.dorraren.AppTestSupport.waitForToast;
import static com.dorraren.TravellerTest.loginAs;
import static com.dorraren.TravellerTest.newTraveller;
import static com.dorraren.TravellerTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 钱包：余额与收入、充值、提现与提现记录 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The balance and its records; a traveller also has the income tab, with the income his answers earned. */
    @Test
    public void balanceAndTheTravellersIncomeTab() throws Exception {
        // The traveller's question charge is 20, so the asker's 25 drops to 5.00 and the
        // traveller's income becomes 20.00.
        Store.User t = newTraveller("20");
        Store.User asker = newUser();
        // The balance is written while holding the store's monitor.
        synchronized (store()) {
            asker.balance = 25;
        }
        earn(t, asker);

        loginAs(asker);
        AmountAty wallet = openWallet();
        waitForLine("the balance", wallet.findViewById(R.id.viewPager), "5.00 行贝");
        waitForText("the question's charge", wallet.findViewById(R.id.listView), "-20.00");
        assertTrue(AppTestSupport.texts(wallet.findViewById(R.id.listView)).contains("提问"));
        // The asker is not a traveller, so the pager has just the balance page; the traveller
        // below gets a second, income page.
        assertEquals(1, ((ViewPager) wallet.findViewById(R.id.viewPager)).getAdapter().getCount());

        loginAs(t);
        wallet = openWallet();
        ViewPager pager = wallet.findViewById(R.id.viewPager);
        waitForLine("the traveller's balance", pager, "0.00 行贝");
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        waitForLine("the income", pager, "20.00 行贝");
        waitForText("the answer's income", wallet.findViewById(R.id.listView), "+20.00");
        assertTrue(AppTestSupport.texts(wallet.findViewById(R.id.listView)).contains("回答"));
        // On the income page the top-right action reads "提现".
        assertEquals("提现", ((TextView) wallet.findViewById(R.id.tv_right)).getText().toString());
    }

    /** Top up 30 with Alipay (the test sets the stand-in's answer to paid): the screen closes with RESULT_OK, the wallet shows the new balance. */
    @Test
    public void paidAlipayTopUpClosesAndTheWalletShowsIt() throws Exception {
        Store.User me = newUser();
        loginAs(me);
        AmountAty wallet = openWallet();
        waitForLine("the balance", wallet.findViewById(R.id.viewPager), "0.00 行贝");
        // The top-right action on the balance page starts the top-up screen for a result, which is
        // what receiveResult answers below.
        wallet.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult toPay = shadowOf(wallet).getNextStartedActivityForResult();
        AmountInAty pay = openTopUp(toPay.intent);
        // Switches to Alipay before committing; without this click the commit goes the WeChat way,
        // as the next test shows.
        pay.findViewById(R.id.ll_ali).performClick();

        // The next Alipay result is set before the commit, which is what makes this payment count
        // as paid.
        PayTask.setNextResult("9000");
        pay.findViewById(R.id.tv_commit).performClick();
        waitForFinish(pay);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Balance goes from 0 to 30 when the pay screen finishes, before the wallet is told
        // anything.
        assertEquals(30, me.balance, 0.001);

        // The wallet only shows the new balance after it gets RESULT_OK back from the top-up
        // screen.
        shadowOf(wallet).receiveResult(toPay.intent, Activity.RESULT_OK, null);
        waitForLine("the new balance", wallet.findViewById(R.id.viewPager), "30.00 行贝");
        waitForText("the top-up record", wallet.findViewById(R.id.listView), "+30.00");
        assertTrue(AppTestSupport.texts(wallet.findViewById(R.id.listView)).contains("充值"));
        assertTrue(AppTestSupport.texts(centreGrid()).contains("30.00 行贝"));   // 个人中心的「账户」
    }

    /** Rule: a top-up left unpaid (WeChat, which never answers here; Alipay, which answers cancelled) keeps the screen and changes nothing. */
    @Test
    public void unpaidTopUpChangesNothing() throws Exception {
        Store.User me = newUser();
        loginAs(me);
        // The controller is built but not set up, so openTopUp sets it up and the test can still
        // pause and resume the same screen.
        ActivityController<AmountInAty> c = Robolectric.buildActivity(AmountInAty.class,
                new Intent(TravellerTest.app(), AmountInAty.class));
        AmountInAty pay = openTopUp(c);

        // The count of sent requests is taken first, so the new request is the one at index sent.
        final int sent = WXAPIFactory.getSentRequests().size();
        pay.findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitFor("the WeChat pay request", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return WXAPIFactory.getSentRequests().size() > sent;
            }
        });
        PayReq req = (PayReq) WXAPIFactory.getSentRequests().get(sent);
        assertEquals("Sign=WXPay", req.packageValue);
        // The request's prepayId is the store's order id, linking the app's request to the order
        // the backend created for 30.
        Store.PayOrder order = order(req.prepayId);
        assertEquals(me.user_id, order.user_id);
        assertEquals(30, order.amount, 0.001);
        c.pause().resume();    // 从微信回来：没有付款结果
        assertFalse(pay.isFinishing());

        // After WeChat gives no result the same screen switches to Alipay; the cancel answer must
        // leave the balance at 0, the order unpaid and no balance record for this user.
        pay.findViewById(R.id.ll_ali).performClick();
        pay.findViewById(R.id.tv_commit).performClick();
        waitForToast("支付已取消，请重新支付");
        assertFalse(pay.isFinishing());
        assertEquals(0, me.balance, 0.001);
        assertFalse(order.paid);
        for (Store.AccountRecord a : store().balanceRecords) {
            assertFalse(a.user_id.equals(me.user_id));
        }
    }

    /** Withdraw part of the income (fee shown from OUT_DESC), then the withdrawal shows in the records. */
    @Test
    public void withdrawIncomeAndSeeItInTheRecords() throws Exception {
        Store.User t = newTraveller("20");
        Store.User asker = newUser();
        synchronized (store()) {
            asker.balance = 20;
        }
        earn(t, asker);
        loginAs(t);
        AmountAty wallet = openWallet();
        ViewPager pager = wallet.findViewById(R.id.viewPager);
        waitForLine("the balance", pager, "0.00 行贝");
        // Page 1 is the income tab; its top-right action then leads to the withdrawal screen.
        pager.setCurrentItem(1);
        waitForLine("the income", pager, "20.00 行贝");
        wallet.findViewById(R.id.tv_right).performClick();
        Intent toOut = shadowOf(wallet).getNextStartedActivity();
        assertEquals(AmountOutAty.class.getName(), toOut.getComponent().getClassName());

        AmountOutAty out = Robolectric.buildActivity(AmountOutAty.class, toOut).setup().get();
        waitForText("the fee", out.findViewById(R.id.tv_scale), "5%");
        assertEquals("20.00 行贝", ((TextView) out.findViewById(R.id.tv_money)).getText().toString());
        ((EditText) out.findViewById(R.id.edt_money)).setText("10");
        // The fee is 5%, so 10 withdrawn gives 10 × 0.95 = 9.5, shown as "￥9.5".
        assertEquals("￥9.5", ((TextView) out.findViewById(R.id.tv_get)).getText().toString());
        out.findViewById(R.id.tv_commit).performClick();
        waitForFinish(out);
        // Income drops from 20 to 10 when the withdrawal is submitted.
        assertEquals(10, t.income, 0.001);

        // A new withdrawal screen is built from the same intent to reach the records, since the
        // first one has finished.
        out = Robolectric.buildActivity(AmountOutAty.class, toOut).setup().get();
        out.findViewById(R.id.tv_right).performClick();
        Intent toRecords = shadowOf(out).getNextStartedActivity();
        assertEquals(AmountOutRecordAty.class.getName(), toRecords.getComponent().getClassName());
        AmountOutRecordAty records = Robolectric.buildActivity(AmountOutRecordAty.class, toRecords).setup().get();
        waitForText("the withdrawal", records.findViewById(R.id.listView), "提现：￥10.00");
        assertTrue(AppTestSupport.texts(records.findViewById(R.id.listView)).contains("审核中"));
    }

    /** Rule: an empty withdrawal, or one above the income, is refused with the toast; the income stays. */
    @Test
    public void emptyOrTooLargeWithdrawalIsRefused() throws Exception {
        Store.User t = newTraveller("20");
        Store.User asker = newUser();
        synchronized (store()) {
            asker.balance = 20;
        }
        earn(t, asker);
        loginAs(t);
        // The screen is opened directly, with the income passed as the "income" extra "20.00".
        AmountOutAty out = Robolectric.buildActivity(AmountOutAty.class,
                new Intent(TravellerTest.app(), AmountOutAty.class).putExtra("income", "20.00")).setup().get();
        waitForText("the fee", out.findViewById(R.id.tv_scale), "5%");
        out.findViewById(R.id.tv_commit).performClick();
        waitForToast("请输入提现金额");
        assertFalse(out.isFinishing());

        // 输入超过收入的数：输入框退回原来的内容
        EditText amount = out.findViewById(R.id.edt_money);
        // 30 is over the shown 20, so the field falls back to its previous content, which is
        // empty.
        amount.setText("30");
        assertEquals("", amount.getText().toString());
        // 只输入一个小数点：不算数，也不崩溃
        amount.setText(".");
        assertEquals(".", amount.getText().toString());
        // 另一台手机上刚提走 10，这台仍显示 20：提交 15 被后台拒绝
        post(Configer.SET_DEPOSIT, t, "amount", "10");
        // 15 is within the shown 20, so the screen sends it; the backend refuses it against the
        // real 10, and the income stays 10.
        amount.setText("15");
        out.findViewById(R.id.tv_commit).performClick();
        waitForToast("提现金额不能超过可提现收入");
        assertFalse(out.isFinishing());
        assertEquals(10, t.income, 0.001);
    }

    // ---- 共用 ----

    /** 个人中心 (没有界面启动它，从注册处打开) 的「账户」 */
    private static AmountAty openWallet() {
        // Grid cell 2 is the 「账户」 entry; clicking it makes the centre start the wallet, whose
        // intent is then built into AmountAty.
        GridView grid = centreGrid();
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent intent = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(AmountAty.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AmountAty.class, intent).setup().get();
    }

    /** 个人中心的九宫格，等 UserCenter 答过 */
    private static GridView centreGrid() {
        // A new personal centre is built on each call, and its grid gets its adapter only after
        // the backend answers.
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        final GridView grid = center.findViewById(R.id.gridView);
        AppTestSupport.waitFor("the personal centre", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return grid.getAdapter() != null;
            }
        });
        return grid;
    }

    private static AmountInAty openTopUp(Intent intent) {
        // Builds the top-up screen from the intent the wallet started, then applies the same
        // amount selection as the controller overload.
        return openTopUp(Robolectric.buildActivity(AmountInAty.class, intent));
    }

    /** 充值页 (余额为 0 的用户)：等金额列表，选 30 元 */
    private static AmountInAty openTopUp(ActivityController<AmountInAty> c) {
        // The 30 option is the grid's second child, and the next line checks that text before
        // clicking it.
        AmountInAty pay = c.setup().get();
        final GridView amounts = pay.findViewById(R.id.gridView);
        waitForText("the amounts", amounts, "30元");
        assertEquals("0.00 行贝", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        View thirty = amounts.getChildAt(1);
        assertTrue(AppTestSupport.texts(thirty).contains("30元"));
        thirty.findViewById(R.id.tv_layout).performClick();
        // Selecting an amount updates the charge line, which shows the amount is now chosen for
        // the commit.
        assertEquals("充值金额：30元", ((TextView) pay.findViewById(R.id.tv_charge)).getText().toString());
        return pay;
    }

    /** asker 向旅行家 t 提问，t 文字回答：提问费由后台记入 t 的收入 */
    private static void earn(Store.User t, Store.User asker) throws Exception {
        // nanoTime makes the question text unique, so the loop below finds this question among
        // earlier ones.
        String content = "稻城亚丁几月去最好" + System.nanoTime();
        post(Configer.TRAVELLER_ADD_QUESTION, asker, "answer_id", t.user_id, "content", content, "voucher_id", "0");
        String id = null;
        // Keeps the id of the last matching question; it stays null if none matched.
        for (Store.Question q : store().questions) {
            id = q.content.equals(content) ? q.id : id;
        }
        post(Configer.ANSWER_REPLY, t, "id", id, "reply", "九月底到十月初");
    }

    private static Store.PayOrder order(String id) {
        // Finds the pay order by id, throwing an AssertionError instead of returning null so a
        // missing order fails the test.
        for (Store.PayOrder o : store().payOrders) {
            if (o.order_id.equals(id)) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** 等到 root 下有一行文字正是 line */
    private static void waitForLine(String what, final View root, final String line) {
        AppTestSupport.waitFor(what, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Adding a newline before the text and requiring one after the line means only a
                // whole line matches, so "5.00 行贝" does not match inside "25.00 行贝".
                return ("\n" + AppTestSupport.texts(root)).contains("\n" + line + "\n");
            }
        });
    }

    /** 这个用户在另一台手机上(自己登录后)向后台发的一个请求；答 status 1 */
    private static void post(String url, Store.User u, String... kv) {
        // Each call logs in again with password "123456", so it runs under a fresh session like a
        // second phone and leaves the app's own session alone.
        JsonObject login = AppTestSupport.call(Configer.Login, "mobile", u.mobile, "pwd", "123456");
        // The key-value strings are passed on as Object[] so they spread as separate arguments
        // after the URL.
        AppTestSupport.postAs(login.getAsJsonObject("data").get("session_id").getAsString(), url, (Object[]) kv);
    }
}
