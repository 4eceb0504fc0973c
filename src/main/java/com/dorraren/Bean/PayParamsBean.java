/*
 * Response carrying payment parameters: a wxpay set of six strings (appid, noncestr, partnerid,
 * paysign, prepayid, timestamp) and the alipay value as one string.
 */
package com.dorraren.Bean;

public class PayParamsBean extends BaseBean{

    public Data data ;

    public class Data{
        public WxParams wxpay ;
        public String alipay ;
    }
    public class WxParams{
        public String appid ;
        public String noncestr;
        public String partnerid;
        public String paysign;
        public String prepayid;
        public String timestamp ;
    }
}
