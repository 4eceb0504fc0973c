/*
 * Wraps the voucher list; data is public and also has accessors, so it can be read or replaced
 * either way.
 */
package com.dorraren.Bean;

import java.util.List;

/**
 * Voucher list (the whole VoucherList response).
 */
public class VoucherListBean extends BaseBean {
    public List<VoucherBean> data;

    public List<VoucherBean> getData() {
        return data;
    }

    public void setData(List<VoucherBean> data) {
        this.data = data;
    }
}
