/*
 * Holds integer status, message text and a list of StrategyBean.DataBean entries.
 */
package com.dorraren.GsonHeader;

import com.dorraren.Bean.StrategyBean;

import java.util.List;

public class StrategyHeader {

    public int status;
    public String message;
    public List<StrategyBean.DataBean> data;
}
