// Part of the replacement backend: travel insurance (the product, insured persons, policies).
package com.dorraren.server;

import com.dorraren.server.Store.Insurance;
import com.dorraren.server.Store.InsuranceCase;
import com.dorraren.server.Store.InsurancePerson;
import com.dorraren.server.Store.User;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自驾险。产品来自 seed.json；被保人与保单是用户建的。没有支付：下单即记下保单。
 */
final class InsuranceApi extends Api {

    /** 在售的保险 (InsuranceBean)；未登录也可看 */
    static Reply GetInsuranceCase(Req r) {
        if (r.store.insuranceCases.isEmpty()) {
            return fail("暂无可投保的保险");
        }
        InsuranceCase c = r.store.insuranceCases.get(0);
        return ok(obj("case_id", c.case_id, "title", c.title, "content", c.content, "price", c.price,
                "xieyi_url", BackendServer.base() + "InsuranceXieyi?case_id=" + c.case_id));
    }

    /** 保险条款页 (InsuranceBean.xieyi_url) */
    static Reply InsuranceXieyi(Req r) {
        InsuranceCase c = insuranceCase(r.store, r.str("case_id"));
        return page(c == null ? "保险条款" : c.title + "条款", c == null ? "<p>没有这个保险</p>" : c.xieyi);
    }

    /** 添加被保人：姓名，18 位身份证号，手机号可空 */
    static Reply AddUserInsuer(Req r) {
        User me = r.needUser();
        String name = r.str("real_name").trim();
        String card = r.str("id_card").trim();
        String mobile = r.str("mobile").trim();
        if (name.isEmpty()) {
            return fail("请输入填写您的真实姓名");
        }
        if (!card.matches("\\d{17}[\\dXx]")) {
            return fail("请填写有效的身份证号码");
        }
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            return fail("请填写正确的手机号码");
        }
        InsurancePerson p = new InsurancePerson();
        p.person_id = r.store.newId();
        p.user_id = me.user_id;
        p.real_name = name;
        p.id_card = card.toUpperCase();
        p.mobile = mobile;
        r.store.insurancePersons.add(p);
        return ok("添加成功", new JsonObject());
    }

    /** 我的被保人 (SlectPersonBean.data) */
    static Reply GetUserInsuer(Req r) {
        User me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (InsurancePerson p : r.store.insurancePersons) {
            if (p.user_id.equals(me.user_id)) {
                list.add(obj("person_id", p.person_id, "real_name", p.real_name, "mobile", p.mobile));
            }
        }
        return ok(list);
    }

    /** 投保：日期(y-M-d，不早于今天，结束不早于开始)，被保人须是自己添加的；金额 = 单价 × 人数 */
    static Reply AddUserInsurance(Req r) {
        User me = r.needUser();
        InsuranceCase c = insuranceCase(r.store, r.str("case_id"));
        if (c == null) {
            return fail("没有这个保险");
        }
        Date start = date(r.str("start_date"));
        Date end = date(r.str("end_date"));
        if (start == null || end == null) {
            return fail("请选择投保日期");
        }
        if (start.before(date(Store.today()))) {
            return fail("不能选择过去日期");
        }
        if (end.before(start)) {
            return fail("结束日期不能小于开始日期");
        }
        List<String> ids = new ArrayList<>();
        for (String id : r.str("person_ids").split(",")) {
            InsurancePerson p = person(r.store, id.trim());
            if (p == null || !p.user_id.equals(me.user_id)) {
                return fail("请选择投保人");
            }
            ids.add(p.person_id);
        }
        Insurance i = new Insurance();
        i.insurance_id = r.store.newId();
        i.user_id = me.user_id;
        i.case_id = c.case_id;
        i.start_date = r.str("start_date");
        i.end_date = r.str("end_date");
        i.person_ids = ids;
        i.amount = money(Double.parseDouble(c.price) * ids.size());
        i.code = "BX" + Store.today().replace("-", "") + i.insurance_id;
        i.add_time = Store.now();
        r.store.insurances.add(i);
        return ok("投保成功", obj("insurance_id", i.insurance_id, "code", i.code, "amount", i.amount));
    }

    /** 我的保单，新的在前 (MyInsuranceBean.data)：person 为第一个被保人，count 为人数 */
    static Reply GetMyInsurance(Req r) {
        User me = r.needUser();
        List<JsonObject> list = new ArrayList<>();
        for (Insurance i : r.store.insurances) {
            if (i.user_id.equals(me.user_id)) {
                list.add(0, obj("insurance_id", i.insurance_id, "add_time", i.add_time,
                        "count", String.valueOf(i.person_ids.size()), "person", person(r.store, i.person_ids.get(0)).real_name));
            }
        }
        return ok(list);
    }

    /** 保单详情 (MyInsuranceDetailBean)：detail_list 为被保人 */
    static Reply GetInsuranceInfo(Req r) {
        User me = r.needUser();
        Insurance i = null;
        for (Insurance x : r.store.insurances) {
            if (x.insurance_id.equals(r.str("insurance_id")) && x.user_id.equals(me.user_id)) {
                i = x;
            }
        }
        if (i == null) {
            return fail("没有这个保单");
        }
        InsuranceCase c = insuranceCase(r.store, i.case_id);
        List<JsonObject> persons = new ArrayList<>();
        for (String id : i.person_ids) {
            InsurancePerson p = person(r.store, id);
            persons.add(obj("real_name", p.real_name, "id_card", p.id_card));
        }
        return ok(obj("start_date", i.start_date, "end_date", i.end_date, "company", c.company,
                "case_title", c.title, "case_detail", c.content, "amount", i.amount, "code", i.code,
                "tel", c.tel, "detail_list", persons));
    }

    // ---- 共用 ----

    private static InsuranceCase insuranceCase(Store s, String caseId) {
        for (InsuranceCase c : s.insuranceCases) {
            if (c.case_id.equals(caseId)) {
                return c;
            }
        }
        return null;
    }

    private static InsurancePerson person(Store s, String personId) {
        for (InsurancePerson p : s.insurancePersons) {
            if (p.person_id.equals(personId)) {
                return p;
            }
        }
        return null;
    }

    /** 客户端的日期 y-M-d(不补零)；不是日期时为 null */
    private static Date date(String v) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            return f.parse(v.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
