/*
 * Robolectric tests of buying the road-trip accident insurance and of viewing bought policies,
 * driven through the app's screens against the shared backend. Robolectric only records the
 * screens the app starts. So each test finds the started intent, builds the next activity from it,
 * and hands results back with receiveResult. Order checks read the backend's Store directly: the
 * newest entry in insurances is the order just placed. Dates are picked relative to today in the
 * DatePickerDialog and compared in the app's unpadded y-M-d form.
 */
package com.dorraren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.activity.WebViewActivity;
import com.dorraren.Activity.AddPersonActivity;
import com.dorraren.Activity.InsuranceActivity;
import com.dorraren.Activity.MyInsuranceActivity;
import com.dorraren.Activity.MyInsuranceDetailActivity;
import com.dorraren.Activity.PayActivity;
import com.dorraren.Activity.SlectPersonActivity;
import com.dorraren.Application.Configer;
import com.dorraren.Application.MyApplication;
import com.dorraren.Bean.SlectPersonBean;
import com.dorraren.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static com.dorraren.AppTestSupport.fetch;
import static com.dorraren.AppTestSupport.setText;
import static com.dorraren.AppTestSupport.started;
import static com.dorraren.AppTestSupport.waitForExactText;
import static com.dorraren.AppTestSupport.waitForFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    /** Dates, two insured persons added and ticked, the terms, the total; a refused order keeps the form; the order opens PayActivity. */
    @Test
    public void buyInsuranceForTwoPersons() throws Exception {
        // A fresh user keeps the persons and the policy checked below apart from other tests'
        // data.
        AppTestSupport.loginAsNewUser();
        final InsuranceActivity buy = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        // The title comes with the insurance answer; waiting on it means the terms link and the
        // order below act on a loaded insurance.
        waitForExactText(buy, R.id.tx_title, "自驾游意外险");
        buy.findViewById(R.id.linear_details).performClick();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tx_content).getVisibility());
        buy.findViewById(R.id.xieyi).performClick();
        // The terms link starts WebViewActivity with a url extra; fetching that url proves it
        // serves the terms text.
        assertTrue(fetch(started(WebViewActivity.class).getStringExtra("url")).contains("保险期间"));

        // Start tomorrow, end in three days: the same range is asserted on the stored policy at
        // the end.
        pickDate(buy, R.id.image_time1, 1);
        pickDate(buy, R.id.image_time2, 3);

        buy.findViewById(R.id.text_add).performClick();
        Intent pick = started(SlectPersonActivity.class);
        final SlectPersonActivity persons = Robolectric.buildActivity(SlectPersonActivity.class, pick).setup().get();
        addPerson(persons, "张三", "51010119900101123X");
        addPerson(persons, "李四", "510101199202021234");
        ListView list = persons.findViewById(R.id.listview);
        for (int i = 0; i < 2; i++) {
            // Rows are taken straight from the adapter, so the ticks do not depend on the ListView
            // having laid out its children.
            list.getAdapter().getView(i, null, list).findViewById(R.id.image_check).performClick();
        }
        persons.findViewById(R.id.btn_submit).performClick();
        // Separately built activities are not linked, so the picker's result reaches
        // InsuranceActivity by hand, with the original request intent.
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        assertEquals(2, ((LinearLayout) buy.findViewById(R.id.linear_persons)).getChildCount());
        assertEquals("合计费用 ￥ 30.0", ((TextView) buy.findViewById(R.id.text_price)).getText().toString());

        // 结束早于开始时不下单，表单留着；拒掉的过去日期不算开始日期
        pickDate(buy, R.id.image_time1, 4);
        // A start on day 4 against an end on day 3 must be refused at submit with the toast, and
        // the screen stays open.
        buy.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitForToast("结束日期不能小于开始日期");
        assertFalse(buy.isFinishing());
        // A date in the past is refused when it is picked, with its own toast.
        pickDate(buy, R.id.image_time1, -1);
        assertEquals("不能选择过去日期", ShadowToast.getTextOfLatestToast());
        // The start is still day 4 after the refused pick, so today as the end is refused too and
        // text_time2 keeps day 3.
        pickDate(buy, R.id.image_time2, 0);
        assertEquals(date(3), ((TextView) buy.findViewById(R.id.text_time2)).getText().toString());
        // Setting the start back to tomorrow makes the range valid again before the order is
        // placed.
        pickDate(buy, R.id.image_time1, 1);
        buy.findViewById(R.id.btn_submit).performClick();
        Intent pay = started(PayActivity.class);
        assertNotNull(pay.getSerializableExtra("bean"));
        Robolectric.buildActivity(PayActivity.class, pay).setup();
        Store store = AppTestSupport.backend().store();
        // The newest stored insurance is this order; the sessions map turns the app's session id
        // into the user id the order must belong to.
        Store.Insurance policy = store.insurances.get(store.insurances.size() - 1);
        assertEquals(store.sessions.get(MyApplication.getSession_id(buy)), policy.user_id);
        // The backend stores the amount with two decimals, while the screen showed 30.0.
        assertEquals("30.00", policy.amount);
        assertEquals(2, policy.person_ids.size());
        assertEquals(date(1), policy.start_date);
        assertEquals(date(3), policy.end_date);
    }

    /** Rules: an ID card not 18 characters, dates that end before they start, no insured person chosen. */
    @Test
    public void badCardBadDatesAndNoPersonStopTheOrder() throws Exception {
        AppTestSupport.loginAsNewUser();
        AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class).setup().get();
        setText(add, R.id.edit_name, "王五");
        setText(add, R.id.edit_card, "51010119900101123");
        add.findViewById(R.id.btn_submit).performClick();
        // The toast is read at once, without waiting, so the card length is checked on the tap
        // itself.
        assertEquals("请填写有效的身份证号码", ShadowToast.getTextOfLatestToast());

        InsuranceActivity buy = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        waitForExactText(buy, R.id.tx_title, "自驾游意外险");
        pickDate(buy, R.id.image_time1, 3);
        // Start on day 3, end on day 1: the end pick itself is refused, and text_time2 stays
        // empty.
        pickDate(buy, R.id.image_time2, 1);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) buy.findViewById(R.id.text_time2)).getText().toString());
        // A valid end on day 4 leaves only the missing insured person to stop the order.
        pickDate(buy, R.id.image_time2, 4);
        buy.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择投保人", ShadowToast.getTextOfLatestToast());
    }

    /** Before the insurance has loaded, the terms and a filled-in order do nothing. */
    @Test
    public void termsAndOrderWaitForTheInsurance() throws Exception {
        // One empty bean is enough to fill the person list; no person is saved on the backend.
        ArrayList<SlectPersonBean.DataBean> persons = new ArrayList<>(Arrays.asList(new SlectPersonBean.DataBean()));
        InsuranceActivity buy;
        synchronized (AppTestSupport.store()) {   // 后端拿到 store 才能作答：这期间保险到不了
            buy = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
            // Without the loaded insurance, the terms tap must start nothing.
            buy.findViewById(R.id.xieyi).performClick();
            pickDate(buy, R.id.image_time1, 1);
            pickDate(buy, R.id.image_time2, 3);
            buy.findViewById(R.id.text_add).performClick();
            // The chosen persons are handed in directly, without going through
            // SlectPersonActivity.
            shadowOf(buy).receiveResult(started(SlectPersonActivity.class), Activity.RESULT_OK, new Intent().putExtra("names", persons));
            buy.findViewById(R.id.btn_submit).performClick();
            assertNull(shadowOf(buy).getNextStartedActivity());   // 没有条款页，也没有支付页
        }
        // Once the lock is released the insurance loads, which shows the screen was only waiting.
        waitForExactText(buy, R.id.tx_title, "自驾游意外险");
    }

    /** My policies, then one policy's detail with its insured persons. */
    @Test
    public void myPoliciesAndOnePolicysDetail() throws Exception {
        AppTestSupport.loginAsNewUser();
        String session = MyApplication.getSession_id(RuntimeEnvironment.getApplication());
        // Two insured persons are added through the backend's GET endpoint with URL-encoded names,
        // bypassing the app's screens.
        fetch(Configer.AddUserInsuer + "?session_id=" + session + "&real_name=%E8%B5%B5%E5%85%AD&id_card=510101198803031111");
        fetch(Configer.AddUserInsuer + "?session_id=" + session + "&real_name=%E5%AD%99%E4%B8%83&id_card=510101198804041112");
        Store store = AppTestSupport.backend().store();
        int n = store.insurancePersons.size();
        // The two newest persons in the store are the ones just added; their ids are joined with a
        // comma for person_ids.
        String ids = store.insurancePersons.get(n - 2).person_id + "," + store.insurancePersons.get(n - 1).person_id;
        // The policy runs from day 2 to day 5; its start date is what the detail screen must show.
        fetch(Configer.AddUserInsurance + "?session_id=" + session + "&case_id=1&start_date=" + date(2)
                + "&end_date=" + date(5) + "&person_ids=" + ids);
        Store.Insurance policy = store.insurances.get(store.insurances.size() - 1);

        final MyInsuranceActivity mine = Robolectric.buildActivity(MyInsuranceActivity.class).setup().get();
        final ListView list = mine.findViewById(R.id.listView);
        // The list gets its adapter when the answer arrives; until then row 0 cannot be read.
        AppTestSupport.waitFor("my policies", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null;
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("为赵六等2人购买保险", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
        // The new user has only this one policy, so row 0 is it, and the click must open its
        // detail by insurance_id.
        list.performItemClick(row, 0, 0);
        Intent open = started(MyInsuranceDetailActivity.class);
        assertEquals(policy.insurance_id, open.getStringExtra("insurance_id"));

        MyInsuranceDetailActivity detail = Robolectric.buildActivity(MyInsuranceDetailActivity.class, open).setup().get();
        // The code line fills in when the detail answer arrives, so the other fields are read
        // after it.
        waitForExactText(detail, R.id.text_code, "保险单号：" + policy.code);
        assertEquals("投保金额：30.00元", ((TextView) detail.findViewById(R.id.text_price)).getText().toString());
        assertEquals(date(2), ((TextView) detail.findViewById(R.id.text_time1)).getText().toString());
        ListView insured = detail.findViewById(R.id.listView);
        assertEquals(2, insured.getAdapter().getCount());
        View first = insured.getAdapter().getView(0, null, insured);
        assertEquals("被保人：赵六", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
    }

    // ---- helpers ----

    /** AddPersonActivity from 添加, filled and sent; its RESULT_OK reloads the list. */
    private static void addPerson(final SlectPersonActivity persons, String name, String card) {
        final ListView list = persons.findViewById(R.id.listview);
        // The count taken before the add, 0 while the list has no adapter yet, lets the wait below
        // require exactly one more row.
        final int before = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        persons.findViewById(R.id.text_add).performClick();
        Intent open = started(AddPersonActivity.class);
        final AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class, open).setup().get();
        setText(add, R.id.edit_name, name);
        setText(add, R.id.edit_card, card);
        add.findViewById(R.id.btn_submit).performClick();
        // The result code is read only after the screen has finished, which happens once the
        // backend has accepted the person.
        waitForFinish(add);
        // The result goes back by hand with no data; SlectPersonActivity reloads its list on
        // RESULT_OK.
        shadowOf(persons).receiveResult(open, shadowOf(add).getResultCode(), null);
        AppTestSupport.waitFor("the person list", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getCount() == before + 1;
            }
        });
    }

    /** Taps the date icon and confirms the picker on today + days. */
    private static void pickDate(Activity a, int icon, int days) {
        a.findViewById(icon).performClick();
        // The icon opens a DatePickerDialog, picked up as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Adding days rolls over the ends of months and years, so 1 on a month's last day gives
        // the first of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        picker.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirm button posts, so the toast and the date text are set
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** today + days as the app writes it (y-M-d) */
    private static String date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH counts from 0, hence the +1; there is no zero padding, so month 2 on day
        // 5 ends in -3-5, matching the app's text.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }
}
