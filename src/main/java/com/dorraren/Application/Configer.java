/*
 * Holds the server endpoints as URL strings. Each is built by appending a fixed path name to a
 * base that is read once from a system property when the class is initialised. Callers use the
 * strings directly. Two entries end in a query key that callers complete, and the coordinate
 * conversion address is produced by a method on each call instead.
 */
package com.dorraren.Application;

/**
 * 服务器地址与接口配置
 * 所有接口地址都由 BASE 拼接而成; BASE 取自系统属性 dorraren.server (以 "/" 结尾), 默认指向本机的服务端.
 */
public class Configer {

    // 服务器地址
    public static final String BASE = System.getProperty("dorraren.server", "http://127.0.0.1:18765/");
    // 图片地址前缀 (服务端返回的图片地址都以它开头)
    public static final String Imageurl = BASE + "images/";

    // 登录、注册、密码
    public static final String Login = BASE + "Login";
    /**
     * Each path is appended to BASE as is, so BASE must end in a slash. A base ending in a slash
     * plus Reg gives that base followed directly by Reg. The spelling and case written here are
     * exactly what the server receives.
     */
    public static final String Reg = BASE + "Reg";
    /**
     * BASE comes from System.getProperty, so none of these strings are compile-time constants.
     * They are computed at class initialisation, in declaration order, and cannot be used as
     * switch case labels.
     */
    public static final String SendCode = BASE + "SendCode";
    /**
     * Changing the system property after this class has loaded has no effect on BASE or on any
     * value derived from it.
     */
    public static final String ResetPwd = BASE + "ResetPwd";
    public static final String ModifyPwd = BASE + "ModifyPwd";
    public static final String Logout = BASE + "Logout";
    public static final String WeiXinBinding = BASE + "WeiXinBinding";

    // 个人中心、用户资料、信息认证
    public static final String UserCenter = BASE + "UserCenter";
    /**
     * Other classes read these fields at run time rather than copying them in at compile time, so
     * an edit here takes effect without recompiling callers.
     */
    public static final String SaveUserInfo = BASE + "SaveUserInfo";
    public static final String GetUsersAudit = BASE + "GetUsersAudit";
    public static final String AddUsersAudit = BASE + "AddUsersAudit";
    public static final String GetOtherUserInfo = BASE + "GetOtherUserInfo";
    public static final String LvXingZheDongTai = BASE + "LvXingZheDongTai";
    public static final String GetHisAlbum = BASE + "GetHisAlbum";

    // 关注、好友、消息、私信
    public static final String FocusUser = BASE + "FocusUser";
    public static final String CancelFocusUser = BASE + "CancelFocusUser";
    public static final String GetUsers = BASE + "GetUsers";
    public static final String GetMessageList = BASE + "GetMessageList";
    public static final String DelMessage = BASE + "DelMessage";
    public static final String AgreeFriends = BASE + "AgreeFriends";
    public static final String RefuseFriends = BASE + "RefuseFriends";
    /**
     * Starts in lower case, unlike its neighbours. The string is sent as written, so its case must
     * match the server route.
     */
    public static final String getSiXinList = BASE + "getSiXinList";
    public static final String GetMyUsersMessage = BASE + "GetMyUsersMessage";
    public static final String SetUsersMessage = BASE + "SetUsersMessage";

    // 首页
    public static final String GetIndex = BASE + "GetIndex";

    // 攻略(目的地)、足迹、想去/去过
    public static final String GetRaidersList = BASE + "GetRaidersList";
    public static final String GetRaidersInfo = BASE + "GetRaidersInfo";
    public static final String GetStays = BASE + "GetStays";
    public static final String AddRaidersPics = BASE + "AddRaidersPics";
    public static final String AddFootmark = BASE + "AddFootmark";
    public static final String DelFootmark = BASE + "DelFootmark";
    public static final String GetHisFootmark = BASE + "GetHisFootmark";
    /**
     * Lower case as well; the request path is exactly follow after BASE.
     */
    public static final String follow = BASE + "follow";

    // 点评、回复
    public static final String GetRaidersCommentList = BASE + "GetRaidersCommentList";
    public static final String AddRaidersComment = BASE + "AddRaidersComment";
    public static final String AddReComment = BASE + "AddReComment";
    public static final String DelComment = BASE + "DelComment";
    /**
     * Begins with a lower-case d, while DelComment above begins in upper case; keep each exactly
     * as written.
     */
    public static final String delReComment = BASE + "delReComment";
    public static final String GetMyComments = BASE + "GetMyComments";

    // 收藏
    public static final String AddCollect = BASE + "AddCollect";
    public static final String DelCollect = BASE + "DelCollect";
    public static final String GetCollectList = BASE + "GetCollectList";

    // 路书
    public static final String GetRoadBookList = BASE + "GetRoadBookList";
    public static final String GetHotRoadBookList = BASE + "GetHotRoadBookList";
    public static final String GetHotAreaList = BASE + "GetHotAreaList";
    public static final String GetHisRoadBook = BASE + "GetHisRoadBook";
    public static final String GetMyRoadBook = BASE + "GetMyRoadBook";
    public static final String GetRoadBookInfo = BASE + "GetRoadBookInfo";
    public static final String AddRoadBook = BASE + "AddRoadBook";
    public static final String EditRoadBook = BASE + "EditRoadBook";
    public static final String DelRoadBook = BASE + "DelRoadBook";
    public static final String AddRoadTrip = BASE + "AddRoadTrip";
    public static final String EditRoadTrip = BASE + "EditRoadTrip";
    public static final String DelRoadTrip = BASE + "DelRoadTrip";
    public static final String PreviewRoadBookInfo = BASE + "PreviewRoadBookInfo";
    public static final String PublishRoadBook = BASE + "PublishRoadBook";
    public static final String Zan = BASE + "Zan";
    public static final String AddBookComment = BASE + "AddBookComment";
    public static final String AddRoad = BASE + "AddRoad";

    // 话题、新闻、加入我们
    public static final String HuaTiList = BASE + "HuaTiList";
    public static final String getTopic = BASE + "getTopic";
    public static final String getComments = BASE + "getComments";
    public static final String addHuaTi = BASE + "addHuaTi";
    public static final String GetNewsList = BASE + "GetNewsList";
    public static final String getNews = BASE + "getNews";
    public static final String join = BASE + "join";

    // 技巧
    public static final String GetSkillCat = BASE + "GetSkillCat";
    public static final String GetSkillList = BASE + "GetSkillList";
    public static final String GetSkillInfo = BASE + "GetSkillInfo";

    // 旅行家、问答
    public static final String TRAVELLER_LIST = BASE + "TRAVELLER_LIST";
    /**
     * The upper-case names are sent as written too, so this path is TRAVELLER_DETAIL in capitals
     * after BASE.
     */
    public static final String TRAVELLER_DETAIL = BASE + "TRAVELLER_DETAIL";
    public static final String TRAVELLER_Detail_ALL = BASE + "TRAVELLER_Detail_ALL";
    public static final String TRAVELLER_ADD_QUESTION = BASE + "TRAVELLER_ADD_QUESTION";
    public static final String TRAVELLER_ADD_ASK = BASE + "TRAVELLER_ADD_ASK";
    public static final String TRAVELLER_Feedback_saveMsg = BASE + "TRAVELLER_Feedback_saveMsg";
    public static final String ANSWER_DETAIL = BASE + "ANSWER_DETAIL";
    public static final String ANSWER_LIKE = BASE + "ANSWER_LIKE";
    public static final String ANSWER_LISTEN = BASE + "ANSWER_LISTEN";
    public static final String ANSWER_BUY = BASE + "ANSWER_BUY";
    public static final String ANSWER_REPLY = BASE + "ANSWER_REPLY";
    public static final String MY_ANSWER_LIST = BASE + "MY_ANSWER_LIST";

    // 里程
    public static final String ShowMileage = BASE + "ShowMileage";
    public static final String GetMileageStart = BASE + "GetMileageStart";
    public static final String AddMileageStart = BASE + "AddMileageStart";
    public static final String DelMileageStart = BASE + "DelMileageStart";
    public static final String AddMileage = BASE + "AddMileage";
    public static final String EditMileage = BASE + "EditMileage";
    public static final String EndMileage = BASE + "EndMileage";
    public static final String DelMileage = BASE + "DelMileage";
    public static final String AddMileageSpot = BASE + "AddMileageSpot";
    public static final String GetMileageSpot = BASE + "GetMileageSpot";
    public static final String addMileageSay = BASE + "addMileageSay";
    public static final String GetHisMileageList = BASE + "GetHisMileageList";

    // 行程
    public static final String XingCheng_my_list = BASE + "XingCheng_my_list";
    public static final String XingCheng_show_trip = BASE + "XingCheng_show_trip";
    public static final String XingCheng_update_trip = BASE + "XingCheng_update_trip";
    public static final String XingCheng_publish_trip = BASE + "XingCheng_publish_trip";
    public static final String XingCheng_add_trip_node = BASE + "XingCheng_add_trip_node";
    public static final String XingCheng_set_trip_node = BASE + "XingCheng_set_trip_node";
    public static final String XingCheng_delete_trip_node = BASE + "XingCheng_delete_trip_node";
    public static final String XingCheng_delete_trip = BASE + "XingCheng_delete_trip";
    // 行程地图页、分享页 (后面直接拼 publish_code)
    public static final String XingCheng_ditu = BASE + "XingCheng_ditu?publish_code=";
    /**
     * Built the same way, for the share page.
     */
    public static final String XingCheng_fenxiang = BASE + "XingCheng_fenxiang?publish_code=";

    // 保险
    public static final String GetInsuranceCase = BASE + "GetInsuranceCase";
    public static final String AddUserInsurance = BASE + "AddUserInsurance";
    public static final String GetMyInsurance = BASE + "GetMyInsurance";
    public static final String GetInsuranceInfo = BASE + "GetInsuranceInfo";
    public static final String GetUserInsuer = BASE + "GetUserInsuer";
    public static final String AddUserInsuer = BASE + "AddUserInsuer";

    // 行贝账户、充值、提现、卡券、奖品、配置
    public static final String BALANCE_LIST = BASE + "BALANCE_LIST";
    public static final String INCOME_LIST = BASE + "INCOME_LIST";
    public static final String DEPOSIT_LIST = BASE + "DEPOSIT_LIST";
    public static final String SET_DEPOSIT = BASE + "SET_DEPOSIT";
    public static final String PAY_DESC = BASE + "PAY_DESC";
    public static final String PAY_PRAMS = BASE + "PAY_PRAMS";
    public static final String OUT_DESC = BASE + "OUT_DESC";
    public static final String VoucherList = BASE + "VoucherList";
    public static final String VoucherOne = BASE + "VoucherOne";
    public static final String GetMyAward = BASE + "GetMyAward";

    // 网页: 系统消息(后面拼 ?session_id=)、我们的故事、联系我们
    public static final String news = BASE + "news";
    /**
     * A page address built from BASE like the endpoints; nothing is appended to it here.
     */
    public static final String story = BASE + "story";
    public static final String Aboutus = BASE + "Aboutus";

    // 天气 (参数 key、lat、lon)
    public static final String WEATHER = BASE + "WEATHER";
    /**
     * A fixed value, not derived from BASE, that goes in the key parameter of WEATHER. Unlike the
     * endpoints, it does not change with the system property.
     */
    public static final String WEATHER_key = "dorraren";

    // 高德坐标转换 (百度坐标转高德坐标): 取自系统属性 dorraren.convert, 默认高德的地址; 每次调用时读取
    public static String convert() {
        // Read on every call, so, unlike BASE, a change to its system property applies to later
        // calls. The returned string is a full address with its own query part and is not appended
        // to BASE.
        return System.getProperty("dorraren.convert", "http://restapi.amap.com/v3/assistant/coordinate/convert?parameters");
    }
}
