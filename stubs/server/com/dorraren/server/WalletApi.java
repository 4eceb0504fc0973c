// Part of the replacement backend: the wallet: balance, income, top-up, withdrawal, vouchers.
package com.dorraren.server;

import com.dorraren.server.Store.AccountRecord;
import com.dorraren.server.Store.Deposit;
import com.dorraren.server.Store.PayOrder;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包：余额、收入、充值、提现、代金券。
 * 余额与收入的流水是 TravellerApi 记下的那些(Store.balanceRecords / incomeRecords)，这里再记充值与提现。
 * 充值先下单(未付款)；支付平台通知已付款(AlipayNotify)时才记入余额，未付款的订单什么也不改变。
 * 提现从收入中扣除，记一笔提现申请，状态由后台审核。
 */
final class WalletApi extends Api {

    /** 余额(行贝)及其流水；time 为月份 yyyy-MM */
    static Reply BALANCE_LIST(Req r) {
        User me = r.needUser();
        return ok(obj("info", obj("balance", money(me.balance), "income", money(me.income)),
                "list", records(r, r.store.balanceRecords, me)));
    }

    /** 旅行家收入及其流水(回答、偷听、提现)；time 为月份 yyyy-MM */
    static Reply INCOME_LIST(Req r) {
        User me = r.needUser();
        return ok(obj("info", obj("balance", money(me.balance), "income", money(me.income)),
                "list", records(r, r.store.incomeRecords, me)));
    }

    /** 提现记录；time 为月份 yyyy-MM */
    static Reply DEPOSIT_LIST(Req r) {
        User me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (int i = r.store.deposits.size() - 1; i >= 0; i--) {
            Deposit d = r.store.deposits.get(i);
            if (d.user_id.equals(me.user_id) && d.addtime.startsWith(r.str("time"))) {
                list.add(obj("addtime", d.addtime, "amount", money(d.amount), "status", d.status,
                        "status_desc", "审核中"));
            }
        }
        return ok(obj("list", page(list, r.num("page", 1), 10)));
    }

    /** 申请提现：不超过收入，从收入中扣除 */
    static Reply SET_DEPOSIT(Req r) {
        User me = r.needUser();
        double amount = number(r.str("amount"), 0);
        if (amount <= 0) {
            return fail("请输入提现金额");
        }
        if (amount > me.income) {
            return fail("提现金额不能超过可提现收入");
        }
        Deposit d = new Deposit();
        d.user_id = me.user_id;
        d.amount = amount;
        d.addtime = Store.now();
        r.store.deposits.add(d);
        me.income -= amount;
        TravellerApi.record(r.store.incomeRecords, me.user_id, "提现", -amount, "");
        return ok("提现申请已提交", new JsonObject());
    }

    /** 充值说明、余额与可选的充值金额 */
    static Reply PAY_DESC(Req r) {
        User me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (String a : r.store.payAmounts) {
            list.add(obj("amount", a));
        }
        return ok(obj("desc", r.store.payDesc, "balance", money(me.balance), "list", list));
    }

    /**
     * 下一个充值订单(未付款)，答支付参数：pay_type 1 为支付宝的订单串，其他为微信的 PayReq 参数。
     * 这里没有商户账号，订单串与微信参数都不签名。付款结果由支付平台通知 notify_url。
     */
    static Reply PAY_PRAMS(Req r) {
        User me = r.needUser();
        double amount = number(r.str("amount"), 0);
        if (amount <= 0) {
            return fail("请选择充值金额");
        }
        PayOrder o = new PayOrder();
        o.order_id = r.store.newId();
        o.user_id = me.user_id;
        o.pay_type = r.num("pay_type", 2);
        o.amount = amount;
        o.addtime = Store.now();
        r.store.payOrders.add(o);
        if (o.pay_type == 1) {
            // The order string carries only out_trade_no, subject, total_fee and notify_url,
            // without the partner, seller_id, sign and sign_type fields that an Alipay mobile
            // order string normally includes.
            return ok(obj("alipay", "out_trade_no=\"" + o.order_id + "\"&subject=\"行贝充值\"&total_fee=\""
                    + money(amount) + "\"&notify_url=\"" + BackendServer.base() + "AlipayNotify\""));
        }
        // appid and partnerid are sent as empty strings, like paysign. The WeChat SDK's PayReq
        // normally carries the app ID and merchant ID issued by WeChat Pay.
        return ok(obj("wxpay", obj("appid", "", "partnerid", "", "prepayid", o.order_id, "noncestr", r.store.newId(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "paysign", "")));
    }

    /** 支付宝的付款通知(支付平台调用，不是 App)：订单已付款，金额记入余额，只记一次 */
    static Reply AlipayNotify(Req r) {
        PayOrder o = null;
        for (PayOrder x : r.store.payOrders) {
            if (x.order_id.equals(r.str("out_trade_no"))) {
                o = x;
            }
        }
        if (o == null || !r.str("trade_status").equals("TRADE_SUCCESS")) {
            return fail("订单不存在");
        }
        if (!o.paid) {
            o.paid = true;
            r.store.users.get(o.user_id).balance += o.amount;
            TravellerApi.record(r.store.balanceRecords, o.user_id, "充值", o.amount, "");
        }
        return ok(new JsonObject());
    }

    // ---- 共用 ----

    /** 一个用户在 time 月份的流水，新的在前，分页 */
    private static List<JsonObject> records(Req r, List<AccountRecord> records, User me) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            AccountRecord a = records.get(i);
            if (a.user_id.equals(me.user_id) && a.addtime.startsWith(r.str("time"))) {
                list.add(obj("addtime", a.addtime, "type", a.type, "amount", money(a.amount)));
            }
        }
        return page(list, r.num("page", 1), 10);
    }
}
