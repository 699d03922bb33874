/*
 * Defines a flat table of public String constants and nothing else: there are no methods, no
 * mutable state and no order of use. Most values are operation identifiers in lower or mixed case,
 * many ending in a version suffix such as _v31, v34 or v355. Three values are digit strings and
 * five are store query-type words. Chinese header comments group the constants by business area,
 * and callers read them directly as SvcNames.X. Each field is a static final String set from a
 * literal, so each is a compile-time constant that Java copies into every class that uses it.
 */
package com.sysalio.fusion;

/**
 * Only static members are declared, so code reads the fields through the class name and never
 * needs an instance. Changing a value here reaches callers only when they are recompiled, because
 * constant values are inlined where they are used. The fields can serve as switch case labels, but
 * two fields with equal values, such as the pair holding suggestadd, cannot both appear as labels
 * in one switch.
 */
public class SvcNames {
    // 用户/会员
    public static final String USER_GET_TRADERECORDS_INFO = "gettradeinfobyordernumberv31";//交易记录接口
    /**
     * Differs from the field above only in its suffix, v34 instead of v31. Both remain defined, so
     * a caller picks a variant by choosing the constant.
     */
    public static final String USER_GET_TRADERECORDS_INFOS = "gettradeinfobyordernumberv34";//交易记录接口新
    public static final String USER_GET_TRADERECORDS = "getusertraderecordsv355";//交易记录列表v3_5_5
    /**
     * The name says 6_0_1 but the value ends in v61, and code using this field gets the value as
     * written.
     */
    public static final String USER_GET_TRADERECORDS_6_0_1 = "getusertraderecordsv61";//交易记录列表6.0.1
    /**
     * Values drop the separators used in the names: 3_55 becomes v355 here, and 6_0_1 becomes v61
     * on the next line.
     */
    public static final String USER_GET_JUANBAO_3_55 = "getuseraladuivoucherpackagev355";//获取卡券列表接口3.5.5
    public static final String USER_GET_JUANBAO_6_0_1 = "getuseraladuivoucherpackagev61";//获取卡券列表接口6.0.1

    /**
     * Has no trailing comment. Its value differs from the one held by
     * GETREFUNDINFOBYREFUNDORDERNUMBER further down, so the two fields are not interchangeable.
     */
    public static final String USER_GET_VOUCHER_DETAILS = "gettradefefundinfobyrefundordernumber";



    public static final String ADDTOCARDPACKAGE = "joincardpackage";//将卡券保存到钱包

    /**
     * String.equals treats this value and the one held by userCancelTrade further down as
     * different strings, because they differ only in letter case.
     */
    public static final String USER_CANCEL_TRADE = "usercanceltrade"; // 根据订单ID，取消订单
    /**
     * Holds the same value as WSN_USER_FEEDBACK, so a check on the value cannot tell which of the
     * two fields a caller used.
     */
    public static final String USER_SUGGEST_ADD = "suggestadd"; // 	增加用户意见

    public static final String WSN_INSERT_INTO_PRIZE_REDEEM_ENTRY = "insertintoprizeredeementry"; // 将用户实物中奖信息保存

    // 商店查询类型
    public static final String STORE_QUERY_TYPE_CHANNEL = "channel"; // 渠道
    /**
     * The five query-type fields in this group hold plain words rather than operation identifiers,
     * and no other field in the class refers to them.
     */
    public static final String STORE_QUERY_TYPE_SHOP = "shop"; // 店铺名称
    public static final String STORE_QUERY_TYPE_AREA = "area"; // 区域/地域
    public static final String STORE_QUERY_TYPE_CARETYPE = "caretype"; // 卡类
    public static final String STORE_QUERY_TYPE_CITY = "city"; // 城市

    // 基础数据
    public static final String WSN_RETRIEVE_DATA_VERSION = "getbasicversion"; // 获取基础数据版本号
    public static final String WSN_SYNC_ETICKET = "geteticketbasicutility"; // 同步eticket数据
    public static final String WSN_GET_BASIC_PROVINCE = "getbasicprovince"; // 获取省基础数据
    public static final String WSN_GET_BASIC_CITY = "getbasiccity"; // 获取城市基础数据
    /**
     * The name ends in AREA but the value is getbasiclocation, and code using the field gets the
     * value.
     */
    public static final String WSN_GET_BASIC_AREA = "getbasiclocation"; // 获取区域基础数据
    public static final String WSN_GET_CHANNELS = "getchannels"; // 获取渠道数据
    public static final String WSN_GET_AVAILABLE_SHOPS = "getavailableshops"; // 获取可用店铺
    public static final String WSN_GET_BASIC_DATA = "getbasicutility"; // 获取基础业务的基础数据

    // 注册/登录/密码/验证码
    public static final String SYSALIO_USER_FORGETPASSWORD = "100"; // 忘记密码
    /**
     * Like SYSALIO_USER_FORGETPASSWORD, this is a short numeric code held as a String, not an int.
     * Compare it with equals, not against a number.
     */
    public static final String SYSALIO_USER_REGISTE = "101"; // 注册
    /**
     * Together with the two codes above, this is one of only three digit-only values in the class.
     * Every other value contains letters.
     */
    public static final String SYSALIO_USER_LOGIN = "108"; // 登录
    public static final String WSN_SEND_VALIDATE_CODE = "sendvalidatecodealert"; // 获取手机验证码
    /**
     * Starts with an upper-case U, unlike the all-lowercase value of WSN_SEND_VALIDATE_CODE above.
     * Equality on these strings is case-sensitive, so the case must stay exactly as written.
     */
    public static final String WSN_REREQUEST_AUTH_CODE = "UserSendValidateCode"; // 重新获取手机验证码
    public static final String WSN_REREQUEST_EMAIL_AUTH_CODE = "senduservalidatecodeviamail"; // 重新获取邮箱验证码
    public static final String WSN_CHECK_VALIDATE_CODE = "checkvalidatecode"; // 校验手机验证码
    public static final String WSN_CHECK_EMAIL_AUTH_CODE = "checkvalidatemailcode"; // 校验邮箱验证码
    public static final String WSN_SEND_JFACCOUNT_CHECK = "jfaccountcheck"; // 积分账户校验
    public static final String WSN_USER_REGISTE = "createaladingaccount"; // 用户注册
    /**
     * Has the same trailing comment as WSN_USER_REGISTE but holds a different value,
     * checkusershort, so the two fields are separate entries rather than aliases.
     */
    public static final String WSN_USER_QUICK_CORRELATION = "checkusershort"; // 用户注册
    public static final String WSN_SET_LOGIN_PASSWORD = "setloginpasswordv32"; // 设置用户密码
    // 用户登录
    public static final String WSN_SYSALIO_USER_LOGIN = "aladinguserloginv32";
    /**
     * One of several values here that start with a capital letter. A lowercase spelling would be a
     * different string under String.equals.
     */
    public static final String WSN_CHANGE_PASSWORD = "ChangePassword"; // 用户更改密码
    public static final String WSN_SAVE_TO_TOKENID = "savetokenid"; // 保存tokenId
    public static final String WSN_DELETE_TOKENID = "deletetokenid"; // 删除tokenId
    public static final String WSN_GET_WALLET_ITEMS = "getwalletlist"; //获取钱包服务列表
    /**
     * The version appears only in the value, which ends in v51. The name carries none.
     */
    public static final String WSN_USER_INFO = "getloginuserinfobyidv51"; // 获取用户信息
    public static final String USER_SYSALIO_INFO = "getaladingadinfolist"; // 广告信息
    public static final String UNION_PAY_TRANSACTION_SERIAL_NEW = "unionpayorder"; // 账户充值流水号
    public static final String ALIPAY_RECHARGE_CREATE_ORDER = "createrechargealipayorder"; // 创建阿拉丁天账充值的支付宝订单
    public static final String ALIPAY_RECHARGE_UPDATE_ORDER = "updaterechargealipayorder"; // 更新阿拉丁天账充值的支付宝订单
    //账户充值跳过购物车创建订单接口
    public static final String RECHARGE_TOPORDER_CREATEORDER = "createrechargetopuporder";//跳出购物车直接创建


    // 账户充值
    public static final String WSN_USER_CREATE_RECHARGE_ORDER = "aladingtopupcreate"; // 创建充值订单
    /**
     * Pairs with WSN_USER_CREATE_RECHARGE_ORDER above. Both values share the topup stem, one
     * ending in create and this one in update.
     */
    public static final String WSN_USER_ACCOUNT_RECHARGE = "aladingtopupupdate"; // 更新支付充值订单

    //账户充值发送奖励
    public static final String RECHARGE_SEND_UPDATE_TOPUPORDER_OLD = "UpdateRechargeTopupOrder";//旧的充值订单更新接口 临时使用
    public static final String RECHARGE_SEND_USERACCOUNT = "useraccountuse";//发送奖励接口
    public static final String RECHARGE_SEND_CHECKTOPUPONLINE = "ckecktopuponline";//检查该支付订单是否需要发送奖励

    // 收货地址
    public static final String WSN_USER_GET_SHIP_INFO = "getshippinginfobyuserid"; // 根据用户的ID获取收货地址
    public static final String WSN_USER_SAVE_SHIP_ADDRESS = "bindshippinginfo"; // 保存用户收货地址
    public static final String WSN_USER_DELETE_ADDRESS = "shippinginfodelete"; // 删除用户收货地址
    public static final String WSN_USER_UPDATE = "userinfoupdate"; // 更新用户信息
    public static final String WSN_USER_UPDATE_PHOTO = "userimageupdate"; // 更新用户头像
    /**
     * Same string as USER_SUGGEST_ADD near the top, so this is a second name for one value.
     */
    public static final String WSN_USER_FEEDBACK = "suggestadd"; // 意见反馈



    // 首页广告/导航页广告
    public static final String WSN_GET_AD_INFO = "getadinfo"; // 获取广告信息



    // 条形码解析
    public static final String WSN_GET_BARCODE_INFO = "getbarcodeinfo"; // 获取条形码对应业务信息


    // 电子票据
    public static final String GETTICKETVOUCHERLIST = "getticketvoucherlist"; // 获取电子票据列表
    public static final String GETAVAILABLETICKETLIST = "getavailableticketlist"; // 获取可用票据列表
    /**
     * The create, update and pay-type entries of this group share the _v31 suffix, while the two
     * list entries and the item lookup carry no suffix.
     */
    public static final String CREATETICKETORDER = "createticketorder_v31"; // 创建票据订单(演出电子票)
    public static final String UPDATETICKETORDER = "updateticketorder_v31"; // 更新票据订单(演出电子票)
    public static final String UPDATETICKETORDERPAYTYPE = "updateticketorderpaytype_v31"; // 更新票据订单支付方式(演出电子票)
    public static final String GETTICKETITEMLISTBYTICKETGUID = "getticketitemlistbyticketguid"; // 根据票guid获取票的详情


    // 游戏点卡/亚马逊/支付宝等
    public static final String WSN_GET_GAME_CARD_LIST_NEW = "getgamecardlistnew"; // 获取游戏卡列表
    public static final String WSN_GET_GAME_CARD_IVENTORY = "getiventory"; // 获取游戏卡充值数量
    public static final String RECHARGE_CREATORDER_AMAZON = "createrechargeamazonorder_v31"; // 创建亚马逊充值订单
    /**
     * This pair differs from the createalipayorder and updatealipayorder pair further down only by
     * its andgive ending, so the two pairs name different operation strings.
     */
    public static final String RECHARGE_ALIPAY_CREATE_ORDER_AND_GIVE = "createalipayorderandgive"; // 创建支付宝充值订单--会员
    public static final String RECHARGE_ALIPAY_UPDATE_ORDER_AND_GIVE = "updatealipayorderandgive"; // 充值成功--加上会员天数
    /**
     * Belongs with RECHARGE_UPDATE_GAME_ORDER and RECHARGE_UPDATE_GAMECARD_PAYMODE, which hold the
     * update and pay-type values of the same _v31 family.
     */
    public static final String RECHARGE_CREATE_GAME_ORDER = "creategamecardorder_v31"; // 创建游戏充值订单
    public static final String RECHARGE_UPDATE_AMAZONORDER_OK = "updaterechargeamazonorder_v31"; // 更新亚马逊订单充值状态
    public static final String RECHARGE_UPDATE_AMAZONORDER_PAYMODE = "updaterechargeamazonorderpaytype_v31"; // 更改亚马逊订单支付方式
    public static final String RECHARGE_UPDATE_GAME_ORDER = "updategamecardorder_v31"; // 更新游戏充值订单
    public static final String WSN_GET_GAME_PRODUCT_LIST = "getgameproductitemlist"; // 获取游戏卡商品明细列表
    public static final String RECHARGE_UPDATE_GAMECARD_PAYMODE = "updategamecardorderpaytype_v31"; // 更新游戏订单支付方式
    public static final String WSN_GET_GAME_AREA = "getgameaeraservice"; // 获取游戏区服
    public static final String WSN_GET_RECHARGE_AMOUNT = "getrechamount"; //充值金额新版


    public static final String WSN_SEND_PINGAN_CHANGE_ORDER = "pinganwanlitongchangecodeorderalert"; // 平安万里通积分兑换
    public static final String WSN_SEND_RETURN_PINGANAMOUNT = "pinganwanlitongcheckchangecode"; // 平安万里通返回 积分、是否可用
    /**
     * The value is the one on the line above with an alert ending added, so the two constants are
     * distinct strings.
     */
    public static final String WSN_PINGAN_MILES_CHECK_CHANGECODE = "pinganwanlitongcheckchangecodealert"; // 平安万里通验证积分
    public static final String WSN_GET_WULIU_UNREAD_NUMBER = "getaladinguserpersonmessage"; // 查询物流未读数

    /**
     * Mixed case with capitals at word starts, unlike the lowercase values beside it. Keep the
     * case as written.
     */
    public static final String WSN_PINGAN_ACCOUNT_QUERY = "PingAnAccountQuery"; // 查询平安可用积分


    /**
     * The name and the value share no wording. Callers receive getallinpayagency whatever the name
     * suggests.
     */
    public static final String WSN_GET_PLATE_NUMBER = "getallinpayagency"; // 获取车牌号
    public static final String WSN_GET_BINDED_CAR = "getbindcarlist"; // 根据用户id获取绑定的车型
    public static final String WSN_REMOVE_BINDED_CAR = "deletecarlist"; // 删除绑定的车辆
    public static final String WSN_GET_VIOLATION_INFO = "getviolationsinfonew"; // 获取车辆违章信息
    /**
     * The create, result-update and pay-type entries for this order kind all carry the _v31
     * suffix.
     */
    public static final String WSN_CREATE_TRAFFIC_ORDER = "createviolationsorder_v31"; // 创建车辆违章订单
    public static final String WSN_UPDATE_TRAFFIC_ORDER = "updateviolationsorder_v31"; // 返回车辆订单支付结果
    public static final String WSN_UPDATE_TRAFFIC_PAYMODE = "updateviolationsorderpaytype_v31"; // 更改车辆订单支付方式
    // 活动二维码接口
    public static final String WSN_ACTIVATE_QR = "getactivityorderrefreshinterval"; // 动态二维码接口

	public static final String GET_SAOMAFU_ORDER_FOR_PASSWORD = "saomafuorderforpassword"; // 通过用户的登陆密码,来获取哪些用户没有加积分
	public static final String WSN_SZYT_CREATE_ORDER = "createintegralorder"; // 创建深圳燕通积分订单

	public static final String WSN_PERFORM_OPERATIONS = "performoperationsalert"; // 执行万里通积分的 第三次接口



    /**
     * The create and update values of this group end in _v2113, while the pay-type value two lines
     * below ends in _v31, so the suffixes within the group differ.
     */
    public static final String WSN_CREATE_UTILITY_ORDER = "createpaymentorder_v2113"; // 生成水电煤订单
    public static final String WSN_UPDATE_UTILITY_OK_ORDER = "updatepaymentorder_v2113"; // 更新水电煤订单,表示订单完成
    public static final String WSN_UPDATE_UTILITY_ORDER_PAYTYPE = "updatepaymentorderpaytype_v31"; // 更新水电煤订单支付方式
    // 天翼会员积分接口
    public static final String WSN_GET_TELCOM_USER_POINTNEW = "GetChinaTelcomUserPointNew"; // 获取天翼用户积分
    /**
     * Values in this group mix capitalised and lowercase starts. Comparison is case-sensitive, so
     * each must be kept exactly as spelled.
     */
    public static final String WSN_TELECOM_CHECK_CHANGECODE = "ChinaTelecomCheckChangeCode"; // 天翼验证积分
    public static final String WSN_TELECOM_JFDYQEXECUTENEW = "chinatelecomjfdyqexecutenewalert"; // 兑换
    public static final String WSN_TELECOM_GET_CHECKCODE = "Chinatelecomgetcheckcodealert"; // 获取验证码
    public static final String WSN_TELECOM_CHECK_VALIDATION_CODE = "ChinaTelecomCheckMyCode"; // 校验验证码
    public static final String WSN_TELECOM_CHANGECODE_ORDER = "chinatelecomchangecodeorderalert"; // 执行会员分兑入流水

    /**
     * The value getjhmaddress shares no wording with the name IMGADRESS, and code using the field
     * gets the value.
     */
    public static final String IMGADRESS = "getjhmaddress"; // iPad 获取图片信息

    public static final String ALADUI_GET_USERAVAIL_SUBBIZ_VOUCHER = "getavailablevoucherbysubbussinessidforuser"; // 根据子业务id和用户id获取可用的子业务券

    /**
     * Has the same trailing comment as the field two lines above but a different value, so the two
     * are not interchangeable.
     */
    public static final String ALADUI_GET_SUBBIZ_FEE = "getuseraladuivoucherbysubbussinessid"; // 根据子业务id和用户id获取可用的子业务券


    // 兑换码
    public static final String REDEMPTIONCODECHECK = "redemptioncodecheck_v31";//兑换码检测
    /**
     * Shares the _v31 suffix with the check entry on the line above.
     */
    public static final String CREATEREDEMPTIONCODEORDER = "createredemptioncodeorder_v31";//兑换码订单建立

    public static final String RECHARGE_ALIPAY_CREATE_ORDER = "createalipayorder"; // 创建支付宝充值订单
    /**
     * Together with RECHARGE_ALIPAY_CREATE_ORDER, this forms an unversioned create and update
     * pair.
     */
    public static final String RECHARGE_ALIPAY_UPDATE_ORDER = "updatealipayorder"; // 更新支付宝订单,支付成功
    //预查验是否可以充值手机号
    public static final String RECHARGE_ALIPAY_CHECK_ENABLE = "ckeckalipayenable";

    public static final String CANCELSHAREDCARDVOUCHER = "cancelsharecardvoucher";

    //格式化获取国家码
    public static final String GETCOUNTRY="getallmobilecountrycode";

    //国外使用ip获取国家码
    public static final String GETCOUNTRYIP="getcountrycodebyip";

   //将卡券分享给好友
    public static final String GETSHAREDCARDURL = "createsharecardorder";

    //将卡券分享给好友
    public static final String GETSHAREDVOUCHERURL = "createsharevoucherorder";

    //获取全国兑换商家列表
    public static final String GETPAYMERCHANTLIST = "getaladuivoucherpackagepaymerchant";

    //根据商家Id获得用户卡券详情
    public static final String CARDPACKCODE = "getusercardpackagedetailv34";

    //删除用户卡券
    public static final String DELVOUCHERANDCARD="deleteusercardandvoucher";
    //获取用户赠送的卡券记录
    public static final String GETUSERGIVERRECORDS="getusergiverecordsv347";
    //获取用户收到的卡券记录
    public static final String GETUSERRECEIVERRECORDS="getuserreceiverecordsv347";
    //根据订单获取赠送的卡券信息
    public static final String GETCARDVOUCHERDETAILS="getcardvoucerbygivetransactionrecordid";
    //根据单号Guid获取电子券信息
    public static final String GETUSERPRESENTATIONVOUCHERS="getusergiveupaladuivoucher";
    //发送赠送卡券的接口
    public static final String CARDVOUCHERCONTINUEGIVE="cardvouchercontinuegive";
    //根据商家ID获取权益券详情
    public static final String GETVOUCHERPACKAGEDETAIL = "getuseraladuivoucherpackagedetail";
    //获取我的阿拉分交易记录
    public static final String GETALADUITRANSACTIONLISTV32 = "getaladuitransactionlistv51";
    /**
     * The constant named V32 just above holds a value ending in v51. Here the name and the value
     * both end in 61.
     */
    public static final String GETALADUITRANSACTIONLISTV_61 = "getaladuitransactionlistv61";
    //根据交易流水Guid获取交易记录详情
    public static final String GETALADUITRANSACTIONDETAIL = "getaladuitransactiondetailv34";
    //根据商家ID得到用户权益券详情， 不包含已过期和已作废的权益券
    public static final String GETVOUCHERPACKAGEDETAILV32 = "getuseraladuivoucherpackagedetailv51";
    //根据退款订单号获取退款信息列表接口
    public static final String GETREFUNDINFOBYREFUNDORDERNUMBER = "getrefundinfobyrefundordernumber";
    //获取用户拥有的卡券包
    public static final String GETUSERALADUICARDOACKAGEDETAIL = "getuseraladuicardpackagedetailv34";

    /**
     * The list value ends in v355 while the detail value above ends in v34, so each entry carries
     * its own version.
     */
    public static final String GETUSERALADUICARDPACKAGELIST = "getuseraladuicardpackagelistv355";


    public static final String WSN_GET_ASSSISTANTS_LIST = "QueryMyWalletLifeAssistant"; // 查询生活助手列表
    public static final String WSN_USER_QUICK_FINISH_PASSWORD = "usershortcutreign"; // 通过验证码，完成设置用户密码，建立用户
    /**
     * From here on several fields have lowercase names spelled the same as their values, unlike
     * the upper-case names above.
     */
    public static final String dingdonguserauth = "dingdonguserauth";   //校验钉咚接口
    public static final String createdingdongorder = "createdingdongorder";
    /**
     * Unlike its two neighbours, the name mixes case and does not equal the value
     * updatedingdongorder.
     */
    public static final String GIFT_UPDATE_GIFT_PAY_RESULT_dingdong = "updatedingdongorder";


    //传入用户ID,选择要激活的渠道ID
    public static final String authorization = "getuserisaddauthorization";

    /**
     * The name is identical to the value, as with the field on the next line.
     */
    public static final String sptccheckmobilewithcardno = "sptccheckmobilewithcardno";
    public static final String sptcsendphoneauthcode = "sptcsendphoneauthcode";
    //检查是否已注册
    public static final String checksptcisregistered = "checksptcisregistered";

    public static final String getcommonauthorization="getcommonauthorization";

    //查询号码是否已经权益授权
    public static final String userauthorize = "userauthorize";


    //用户费率采样主动提交
    public static final String userrate = "userrate";

    //用户是否需要费率采样
    public static final String getuserisneedrate = "getuserisneedrate";

    //获取用户免费权益券信息
    public static final String getuserfreeratelist = "getuserfreeratelist";

    //获取免费费率券详情
    public static final String getfreeratevoucherdetail="getfreeratevoucherdetail";

    /**
     * The name openMember does not equal its value, unlike most lowercase-named fields around it.
     */
    public static final String  openMember="openfreeratevouchermember";


    public static final String getcommonbussinessstatus="getcommonbussinessstatus";

    //小程序计步上传;
    public static final String uploadhealthysteps="uploadhealthysteps";
    //获取用户当前步数信息
    public static final String getusercurrentsportsinfo="getusercurrentsportsinfo";
    //根据日期获取某一天步数信息
    public static final String getuserhistorysportsinfobyday="getuserhistorysportsinfobyday";
    //获取用户今日步数信息
    public static final String getusertodayhealthysteps="getusertodayhealthysteps";

    public static final String createhealthycoinorder = "createhealthycoinorder";

    public static final String gethealthycoinexchangerecord="gethealthycoinexchangerecord";
    //创建扫码付订单
    public static final String createsaomafuorder="createsaomafuorder";
    /**
     * With createsaomafuorder above, these form a create, pay-type update and update trio with no
     * version suffix.
     */
    public static final String updatesaomafuorderpaytype="updatesaomafuorderpaytype";
    public static final String updatesaomafuorder="updatesaomafuorder";





    public static final String getdingdonguserisauth = "getdingdonguserisauth";

    //发送第三方取消交易
    public static final String userCancelTrade="userCancelTrade";

    //更新钉咚订单支付方式
    public static final String updatedingdongorderpaytype="updatedingdongorderpaytype";


    /**
     * Starts with a capital C, like the other mixed-case values in the class. Case matters under
     * String.equals.
     */
    public static final String WSN_CHANGE_MEMBER_POINT = "ChangeMemberPoint"; // 会员积分兑换

    // APP推荐接口
    public static final String WSN_APP_UPDATE_CHECK = "appupdatecheck"; // 检测更新

    // APP读取礼券、礼品接口
    public static final String WSN_GET_GIFT = "receiveallgifts";// 获取新礼物
    /**
     * The trailing 2 belongs to the value, and the name has no matching suffix.
     */
    public static final String WSN_GET_GIFT_UNREAD_NUMBER = "getallunreadgiftcount2"; // 获取未读礼物数量

    public static final String WALLET_RECEIVE_GIFT = "receivegive";//接受用户赠送的卡券接口


    // Send 赠送接口
    public static final String GIFT_GET_BALANCE = "getusercardaccount"; // 获取余额
    public static final String GIFT_GET_CONTACT_LIST = "getcontactlist"; // 获取联系人列表
    public static final String GIFT_UPDATE_CONTACT_LIST = "updatecontactlist"; // 联系人列表传值
    public static final String GIFT_CREAT_CONTACT_LIST = "createcontactlist"; // 插入联系人列表传值
    public static final String GIFT_CONTACT_LIST_DELETE = "contactlistdelete"; // 删除联系人列表
    public static final String GIFT_USE_AT_ONCE = "quickusegift"; // 立即使用
    public static final String GIFT_USE_VOUCHER = "exchangegiftvoucher"; // 使用卷赠
    public static final String GIFT_PRESENTED_LIST = "getsendoutgift"; // 已赠送礼券
    public static final String GIFT_RECEIVED_LIST = "getreceivedgiftlist"; // 获取已接收的礼券清单
    public static final String GIFT_FORWARD = "forwardgiftnew"; // 转赠礼券
    /**
     * Holds readgift, while READGIFT_TICKET on the next line adds a _ticket ending, so the two are
     * separate values.
     */
    public static final String GIFT_READ = "readgift"; // 读取礼券
    public static final String READGIFT_TICKET = "readgift_ticket"; // 读取票据礼券

    public static final String FINANCIAL_SEND_APPLY_CARD = "otherorderadd";//其他申请提交卡劵
    public static final String CREATE_GIFT_ORDER = "creategiftorder";
    /**
     * Starts with an upper-case U, so String.equals never matches it with the lowercase
     * updategiftorder_v31 or updategiftorder_v33 values.
     */
    public static final String UPDATE_GIFT_ORDER = "Updategiftorder";
    /**
     * creategiftorder, this _v337 value and creategiftorder_v33 below are three distinct strings,
     * and all three stay defined side by side.
     */
    public static final String creategiftorder_V337 = "creategiftorder_v337";
    // 更改订单支付状态
    public static final String GIFT_UPDATE_GIFT_PAY_RESULT_V2113 = "updategiftorder_v31"; // 更新赠送支付结果
    /**
     * The name ends in V2113 but the value ends in _v31, as does the result entry on the line
     * above.
     */
    public static final String GIFT_UPDATE_GIFT_PAY_MODE_V2113 = "updategiftorderpaytype_v31"; // 赠送支付方式

    /**
     * Forms a complete _v33 set of create, result-update and pay-type values, separate from the
     * _v31 entries above.
     */
    public static final String GIFT_CREATE_ORDER_V33 = "creategiftorder_v33";
    public static final String GIFT_UPDATE_GIFT_PAY_RESULT_V33 = "updategiftorder_v33";
    public static final String GIFT_UPDATE_GIFT_PAY_MODE_V33 = "updategiftorderpaytype_v33";

    /**
     * The name says CARD_TYPE while the value is getgiftcardlist, and code using the field gets
     * the value.
     */
    public static final String WSN_GET_GIFT_CARD_TYPE = "getgiftcardlist"; // 获取礼券卡的种类
    public static final String WSN_GET_GIFT_CARD_DENOMINATION = "GetCardDenomination"; // 获取电子卡面值
    public static final String WSN_GET_TGC = "getgiftcategorylist"; // 获取礼品分类列表
    public static final String WSN_GET_TGCRELA = "getgiftcategoryrelationlist"; // 获取礼品分类关系列表

    // 第三方
    public static final String WSN_GET_MEMBER_SESSIONID = "GetMemberSessionId"; // 获取会员号accountId
    /**
     * Most values in this group begin with a capital letter, while getsmartclubpointbyuserid on
     * the next line is all lowercase. Keep each spelling as written.
     */
    public static final String WSN_GET_SMARTCLUB_USERID_BY_MOBILE = "GetSmartClubUserIdByMobile"; // 获取会员号
    public static final String WSN_GET_SMARTCLUB_POINT_BY_USERID = "getsmartclubpointbyuserid"; // 根据会员号获取积分
    public static final String WSN_SMART_CLUB_GET_CHECK_CODE = "SmartClubGetCheckCode"; // 获取验证码
    public static final String WSN_SMART_CLUB_CHECK_MYCODE = "SmartClubCheckMyCode"; // 校验验证码
    public static final String WSN_JIXIANGTONG_GET_CHECK_CODE = "JixiangtongGetCheckCode"; // 获取验证码
    public static final String WSN_JIXIANGTONG_CHECKCODE = "JixiangtongCheckMyCode"; // 校验验证码
    public static final String WSN_SPD_BANK_EXCHANGE = "pufajfaccountuse"; // 浦发积分兑换
    /**
     * The entries from here to the end of the group share the mixture prefix and are all
     * lowercase.
     */
    public static final String WSN_SEND_GET_SYSALIO_PHONECODE = "mixturegetcheckcode"; // 获取手机验证码
    public static final String WSN_SEND_SYSALIO_CHECK_PHONE_CODE = "mixturecheckmycode"; // 校验手机验证码
    public static final String WSN_SEND_SYSALIO_ACTIVATION_IS_USE = "mixtureaccountcheck"; // 检查账户是否可用
    public static final String WSN_SEND_SYSALIO_CHECKBYCODE = "mixtureaccountcheckbycode"; // 根据验证码检查账户
    public static final String WSN_SEND_SYSALIO_ACTIVATION_EXCHANGE = "mixtureaccountuse"; // 账户兑换

    // 深圳通
    public static final String WSN_GET_TERMINAL_SESSION_ID = "GetTerminalSessionId"; // 获取深圳通sessionId
    public static final String WSN_CHECK_MOBILE_BY_JHMDHNEW = "CheckMobileByJhmdhNew"; // 校验手机号

    // 会员分类
    public static final String WSN_GET_CARD_LIST = "GetCardList"; // 获取用户信用卡列表

    /**
     * These three share one trailing comment but hold create, update and pay-type values, all
     * ending in _v31. The create value differs from RECHARGE_TOPORDER_CREATEORDER only by that
     * suffix, and the pay-type value lacks the topup wording.
     */
    public static final String WSN_PHONE_RECHARGE_CREATE_ORDER = "createrechargetopuporder_v31"; // 手机充值
    public static final String WSN_PHONE_RECHARGE_UPDATE_ORDER = "updaterechargetopuporder_v31"; // 手机充值
    public static final String WSN_PHONE_RECHARGE_UPDATE_ORDER_PAYMODE = "updaterechargepaytype_v31"; // 手机充值

    // ALADING平台需要
    public static final String SENDCHECKCODE = "jfsendvalidatecodefortemplatenav"; //新获取手机验证码接口
    /**
     * Holds the same string as SENDCHECKCODE on the line above, so either field yields identical
     * text.
     */
    public static final String WSN_TEMPLATE_2_GET_VALIDATE_CODE = "jfsendvalidatecodefortemplatenav"; //模板获取手机验证码接口
    public static final String WSN_TEMPLATE_CREDITCARD_CARDINFO_CHECK = "jfaccountcheckforbanktemplatenav"; //校验信用卡信息
    /**
     * Bank variants end in forbanktemplatenav and the plain ones in fortemplatenav. Each create
     * entry shares its ending with the account-check entry of the same kind.
     */
    public static final String WSN_TEMPLATE_CREDITCARD_POINTERORDER_CREATE = "createintegralorderforbanktemplatenav"; //创建信用卡积分订单
    public static final String WSN_TEMPLATE_2_ACCOUNT_CHECK = "jfaccountcheckfortemplatenav"; //积分账户校验
    public static final String WSN_TEMPLATE_2_CREATE_ORDER = "createintegralorderfortemplatenav"; //创建积分订单

}
