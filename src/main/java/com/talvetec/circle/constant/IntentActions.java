/*
 * Holds string keys and a few integer type codes as public static final constants, with no methods
 * or state. All strings except LOAD_RELAUNCH and GENERAL_INFO begin with the same dotted prefix
 * followed by a tag. Users of these keys compare the full text, so two names with equal text act
 * as one key, as USER_INFO and USER_INFO_DATA do. As compile-time constants, the values are copied
 * into the code that uses them, so changing a value means rebuilding that code.
 */
package com.talvetec.circle.constant;

/**
 * 应用中使用的常量 Key。
 */
public class IntentActions {
    /**
     * The prefix is typed out in each literal rather than taken from
     * AppAuthorities.PACKAGE_PREFIX, so changing that constant leaves these values unchanged.
     */
    public static final String PURCHASE_SUBSCRIBE_TO = "com.hx.sobu.purchase_subscribe_to";
    /**
     * 店铺实力商家
     */
    public static final String STORE_POWER_MERCHANTS = "com.hx.sobu.store_power_merchants";
    /**
     * 引导发送卡片的 提示
     */
    public static final String CHAT_SEND_CARD_TIPS = "com.hx.sobu.chat_sendcard_tips";
    /**
     * 聊天发送商品提示
     */
    public static final String CHAT_SEND_PRODUCT_TIPS = "com.hx.sobu.chat_sendproduct_tips";
    /**
     * 聊天发送采购提示
     */
    public static final String CHAT_SEND_PURCHASE_TIPS = "com.hx.sobu.chat_sendpurchase_tips";
    /**
     * 聊天拨打电话提示
     */
    public static final String CHAT_CALL_TIPS = "com.hx.sobu.chat_call_tips";
    /**
     * 聊天交易提示
     */
    public static final String CHAT_DEAL_TIPS = "com.hx.sobu.chat_deal_tips";
    /**
     *  店铺设置
     */
    public static final String STORE_SETTING = "com.hx.sobu.store_setting";
    /**
     * 我的信息-在线客服
     */
    public static final String MYINFO_ONLINE_SERVICE = "com.hx.sobu.myinfo_onlineservice";
    /**
     * 导航-意见反馈
     */
    public static final String NAV_FEEDBACK = "com.hx.sobu.nav_feedback";
    /**
     * Differs from MYINFO_ONLINE_SERVICE only in the part before the shared onlineservice tag, so
     * the two remain separate keys.
     */
    public static final String NAV_ONLINE_SERVICE = "com.hx.sobu.nav_onlineservice";
    /**
     * The tag joins phone and num with no separator, while my_ keeps one. Only the literal text
     * has to match, not the constant name, and the value is distinct from PHONE's.
     */
    public static final String MY_PHONE_NUM = "com.hx.sobu.my_phonenum";
    /**
     * Shorter than CHAT_CALL_TIPS, whose value adds a chat_ part, so the two never share a key.
     */
    public static final String CALL_TIPS = "com.hx.sobu.call_tips";
    /**
     * 询盘
     */
    public static final String CHAT_MORE_MENU_TIPS_BUY = "com.hx.sobu.chat_moremenu_tips_buy";
    /**
     * 供货
     */
    public static final String CHAT_MORE_MENU_TIPS_SELL = "com.hx.sobu.chat_moremenu_tips_sell";
    /**
     * 快速回执提示
     */
    public static final String QUICK_RECEIPTED_TIPS = "com.hx.sobu.quick_receipted_tips";
    /**
     * From here through PURCHASE_LEAD_TIPS, each value is the prefix followed by the constant's
     * name in lower case.
     */
    public static final String VIP_CENTER_TIPS = "com.hx.sobu.vip_center_tips";
    public static final String STORE_INSTRUCTION_TIPS = "com.hx.sobu.store_instruction_tips";
    public static final String STORE_PROMOTE_TIPS = "com.hx.sobu.store_promote_tips";
    public static final String STORE_LEAD_TIPS = "com.hx.sobu.store_lead_tips";
    /**
     * The _new ending makes this a key separate from STORE_LEAD_TIPS, so a value kept under one is
     * not read under the other.
     */
    public static final String STORE_LEAD_TIPS_NEW = "com.hx.sobu.store_lead_tips_new";
    public static final String HOME_LEAD_TIPS = "com.hx.sobu.home_lead_tips";
    /**
     * Longer than HOME_LEAD_TIPS by the purchase_ part, so the two are separate keys.
     */
    public static final String HOME_PURCHASE_LEAD_TIPS = "com.hx.sobu.home_purchase_lead_tips";
    /**
     * The msg_lead_tips tag is separate from MSG_CIRCLE_TIPS further down.
     */
    public static final String MSG_LEAD_TIPS = "com.hx.sobu.msg_lead_tips";
    /**
     * Separate from HOME_PURCHASE_LEAD_TIPS, which adds home_ before the same words.
     */
    public static final String PURCHASE_LEAD_TIPS = "com.hx.sobu.purchase_lead_tips";
    // 个人认证提示
    public static final String PERSON_CERTIFICATION_TIPS = "com.hx.sobu.person_certification_tips";
    /**
     * 第一次打开app
     */
    public static final String APP_IS_FIRST_LAUNCH = "com.hx.sobu.AppIsFirstLaunch";
    /**
     * 是否有过推荐标志
     */
    public static final String HAS_RECOMMEND = "com.hx.sobu.has_recommend";
    /**
     * 添加好友
     */
    public static final String ADD_FRIENDS = "com.hx.sobu.add_friends";
    /**
     * 扫描名片
     */
    public static final String SCAN_CARD = "com.hx.sobu.scan_card";
    /**
     * 网络请求的 RESPONSE code
     */
    public static final String RESPONSE_CODE = "com.hx.sobu.responsecode";

    /**
     * The tag runs its words together with no underscore, like the RESPONSE_CODE tag just above
     * it.
     */
    public static final String RESPONSE_DATA = "com.hx.sobu.responsedata";

    /**
     * TYPE_0 through TYPE_4 are ints equal to their suffix digit, so the five values are distinct
     * and can be compared or switched on directly.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * 餐厅列表
     */
    public static final String RESTAURANT_GET_LIST = "com.hx.sobu.restaurantgetlist";
    /**
     * 餐厅详情
     */
    public static final String RESTAURANT_GET_DATA = "com.hx.sobu.restaurantgetdata";
    /**
     * 获取餐厅相册列表
     */
    public static final String RESTAURANT_GET_PHOTO_LIST = "com.hx.sobu.restaurantgetphotolist";
    /**
     * 获取相册列表
     */
    public static final String ALBUM_GET_LIST = "com.hx.sobu.albumgetlist";
    /**
     * Shares the albumget start with ALBUM_GET_LIST, so only the final word tells the two values
     * apart.
     */
    public static final String ALBUM_GET_DATA = "com.hx.sobu.albumgetdata";
    /**
     * 配置标签
     */
    public static final String CONFIG_TAG = "com.hx.sobu.configtag";
    /**
     * 快速查找
     */
    public static final String SEARCH_QUICK = "com.hx.sobu.searchquick";
    /**
     * 查找餐厅
     */
    public static final String SEARCH_RESTAURANT = "com.hx.sobu.searchrestaurant";
    /**
     * Follows the same form as SEARCH_QUICK and SEARCH_RESTAURANT: the prefix, then the name in
     * lower case with the underscores dropped.
     */
    public static final String SEARCH_USER = "com.hx.sobu.searchuser";
    /**
     * 验证用户是否存在
     */
    public static final String USER_EXIST = "com.hx.sobu.userexist";
    /**
     * 用户注册
     */
    public static final String USER_REGISTER = "com.hx.sobu.userregister";
    /**
     * 用户登录
     */
    public static final String USER_LOGIN = "com.hx.sobu.userlogin";
    /**
     * 用户登出
     */
    public static final String USER_LOGOUT = "com.hx.sobu.userlogout";
    /**
     * 用户上传
     */
    public static final String USER_UPLOAD = "com.hx.sobu.userupload";
    /**
     * 用户分享
     */
    public static final String USER_SHARE = "com.hx.sobu.usershare";
    /**
     * 用户分享图片
     */
    public static final String USER_SHARE_PHOTO = "com.hx.sobu.usersharephoto";

    /**
     * 店铺认证提示
     */
    public static final String STORE_CERTIFICATION_TIPS = "com.hx.sobu.store_certification_tips";
    /**
     * The value is the prefix plus the name in lower case, with underscores kept, and
     * NEW_PURCHASE_TIPS below follows the same form.
     */
    public static final String MSG_CIRCLE_TIPS = "com.hx.sobu.msg_circle_tips";
    public static final String NEW_PURCHASE_TIPS = "com.hx.sobu.new_purchase_tips";
    /**
     * 首页新提示
     */
    public static final String NEW_HOME_TIPS = "com.hx.sobu.new_home_tips";
    /**
     * 采购首页一键采购
     */
    public static final String PURCHASE_HOME_ONEKEY_PURCHASE = "com.hx.sobu.purchase_home_onekey_purchase";
    /**
     * 采购完成度提示
     */
    public static final String PURCHASE_COMPLETION_TIPS = "com.hx.sobu.purchase_completion_tips";

    /**
     * Separate from CHAT_CALL_TIPS and PHONE_PRIVATE, whose values carry other tags, so each key
     * can be set on its own.
     */
    public static final String CHAT_PHONE_TIPS = "com.hx.sobu.chat_phone_tips";
    /**
     * 一键动销
     */
    public static final String ONE_KEY_MOVES = "com.hx.sobu.one_key_moves";
    /**
     * 唤醒报价
     */
    public static final String OFFER_WAKEUP = "com.hx.sobu.offer_wakeup";
    /**
     * 采购详情一口价
     */
    public static final String PURCHASE_DETAIL_ONE_PRICE = "com.hx.sobu.purchase_detail_one_price";
    /**
     * 采购详情报价
     */
    public static final String PURCHASE_DETAIL_QUOTE = "com.hx.sobu.purchase_detail_quote";

    /**
     * The value is the prefix plus the lower-case name, with underscores kept.
     */
    public static final String SELECT_PRODUCT_CUSTOM = "com.hx.sobu.select_product_custom";
    /**
     * 首页关于我提示
     */
    public static final String HOME_PRO_ABOUT_ME_TIPS = "com.hx.sobu.home_pro_aboutme_tips";
    /**
     * 图片拖动提示
     */
    public static final String IMAGE_DRAG_TIP = "com.hx.sobu.image_drag_tip";
    /**
     * 采购图片拖动提示
     */
    public static final String IMAGE_PURCHASE_DRAG_TIP = "com.hx.sobu.image_purchase_drag_tip";
    /**
     * 已读回执
     */
    public static final String READ_RECEIPT = "com.hx.sobu.read_receipt";
    /**
     * 已读回执步骤
     */
    public static final String READ_RECEIPT_STEP = "com.hx.sobu.read_receipt_step";
    /// 推送通知部分//////////
    /**
     * 推送时间
     */
    public static final String PUSH_DATE_TIME = "com.hx.sobu.pushdatetime";
    /**
     * 推送用户ID
     */
    public static final String PUSH_USER_ID = "com.hx.sobu.pushuserid";
    /**
     * 推送渠道ID
     */
    public static final String PUSH_CHANNEL_ID = "com.hx.sobu.pushchannelid";
    /**
     * 推送发现
     */
    public static final String PUSH_DISCOVER = "com.hx.sobu.pushdiscover";
    /**
     * 推送消息回复
     */
    public static final String PUSH_RESPONSE = "com.hx.sobu.pushresponse";
    /**
     * 推送系统通知
     */
    public static final String PUSH_SYSTEM = "com.hx.sobu.pushsystem";
    /**
     * 推送新的私信
     */
    public static final String PUSH_PM = "com.hx.sobu.pushpm";
    /**
     * 推送新的粉丝
     */
    public static final String PUSH_NEW_FANS = "com.hx.sobu.pushnewfans";
    /**
     * 加密传输
     */
    public static final String SECURE_TRANS = "com.hx.sobu.secure_trans";
    /**
     * 设备的像素密度
     */
    public static final String DEVICE_DENSITY = "com.hx.sobu.DeviceDensity";
    /**
     * 通知删除
     */
    public static final String NOTIFY_DELETE = "com.hx.sobu.notifydelete";
    /**
     * 通知计数
     */
    public static final String NOTIFY_COUNTER = "com.hx.sobu.notifycounter";
    /**
     * 通知计数清零
     */
    public static final String NOTIFY_RESET_COUNTER = "com.hx.sobu.notifyresetcounter";
    /**
     * 查询推送
     */
    public static final String NOTIFY_GET_PUSH = "com.hx.sobu.notifygetpush";
    /**
     * 更改推送设置
     */
    public static final String NOTIFY_SET_PUSH = "com.hx.sobu.notifysetpush";
    /**
     * 通知拉取
     */
    public static final String NOTIFY_PULL = "com.hx.sobu.notifypull";
    /**
     * 闪屏
     */
    public static final String OTHER_SPLASH = "com.hx.sobu.othersplash";
    /**
     * 位置日志
     */
    public static final String OTHER_LOCATION_LOG = "com.hx.sobu.otherlocationlog";
    /**
     * 设备令牌
     */
    public static final String OTHER_DEVICE_TOKEN = "com.hx.sobu.otherdevicetoken";
    /**
     * 发现列表
     */
    public static final String DISCOVER_GET_LIST = "com.hx.sobu.discovergetlist";
    /**
     * 获取微信令牌
     */
    public static final String GET_WECHAT_TOKEN = "com.hx.sobu.getwechattoken";
    /**
     * 获取微信用户ID
     */
    public static final String GET_WECHAT_UID = "com.hx.sobu.getwechatuid";
    /**
     * 获取微信支付令牌
     */
    public static final String GET_WECHAT_PAY_TOKEN = "com.hx.sobu.getwechatpaytoken";
    /**
     * 微信支付
     */
    public static final String WECHAT_PAY = "com.hx.sobu.wechatpay";
    /**
     * 重新启动加载
     */
    public static final String LOAD_RELAUNCH = "load_relaunch";
    /**
     * 用户信息
     */
    public static final String USER_INFO = "com.hx.sobu.userinfo";
    /**
     * 用户设置
     */
    public static final String USER_SET = "com.hx.sobu.userset";
    /**
     * 获取用户收藏列表
     */
    public static final String USER_GET_COLLECT_LIST = "com.hx.sobu.usergetcollectlist";
    /**
     * 绑定微博
     */
    public static final String USER_BIND_WEIBO = "com.hx.sobu.userbindweibo";
    /**
     * 分享列表
     */
    public static final String SHARE_GET_LIST = "com.hx.sobu.sharegetlist";
    /**
     * 分享信息
     */
    public static final String SHARE_GET_DATA = "com.hx.sobu.sharegetdata";
    /**
     * 分享删除
     */
    public static final String SHARE_DELETE = "com.hx.sobu.sharedelete";
    /**
     * 关注
     */
    public static final String FRIEND_FOLLOW = "com.hx.sobu.friendfollow";
    /**
     * 取消关注
     */
    public static final String FRIEND_UNFOLLOW = "com.hx.sobu.friendunfollow";
    /**
     * 已关注列表
     */
    public static final String FRIEND_FOLLOWED = "com.hx.sobu.friendfollowed";
    /**
     * 粉丝
     */
    public static final String FRIEND_FANS = "com.hx.sobu.friendfans";
    /**
     * 推荐好友
     */
    public static final String FRIEND_RECOMMENT = "com.hx.sobu.friendrecomment";
    /**
     * 点赞
     */
    public static final String LIKE_LIKE = "com.hx.sobu.likelike";
    /**
     * 取消点赞
     */
    public static final String LIKE_UNLIKE = "com.hx.sobu.likeunlike";
    /**
     * 收藏
     */
    public static final String COLLECT_COLLECT = "com.hx.sobu.collectcollect";
    /**
     * 取消收藏
     */
    public static final String COLLECT_UNCOLLECT = "com.hx.sobu.collectuncollect";
    /**
     * 评论
     */
    public static final String COMMENT_COMMENT = "com.hx.sobu.commentcomment";
    /**
     * 获取评论列表
     */
    public static final String COMMENT_GET_LIST = "com.hx.sobu.commentgetlist";
    /**
     * 删除评论
     */
    public static final String COMMENT_DELETE = "com.hx.sobu.commentdelete";
    /**
     * 私信
     */
    public static final String PM_SEND = "com.hx.sobu.pmsend";
    /**
     * 获取私信列表
     */
    public static final String PM_GET_LIST = "com.hx.sobu.pmgetlist";
    /**
     * 私信聊天
     */
    public static final String PM_CHAT = "com.hx.sobu.pmchat";
    /**
     * 私信删除
     */
    public static final String PM_DELETE = "com.hx.sobu.pmdelete";
    /**
     * 私信删除聊天
     */
    public static final String PM_DELETE_CHAT = "com.hx.sobu.pmdeletechat";
    /**
     * 通知响应
     */
    public static final String NOTIFY_RESPONSE = "com.hx.sobu.notifyresponse";
    /**
     * 通知系统
     */
    public static final String NOTIFY_SYSTEM = "com.hx.sobu.notifysystem";
    /**
     * 设备高度像素
     */
    public static final String DEVICE_HEIGHT_PIXEL = "com.hx.sobu.DeviceHeightPixel";
    /**
     * 设备宽度像素
     */
    public static final String DEVICE_WIDTH_PIXEL = "com.hx.sobu.DeviceWidthPixel";
    /**
     * 设备版本代码
     */
    public static final String DEVICE_VERSION_CODE = "com.hx.sobu.DeviceVersionCode";
    /**
     * 闪屏列表
     */
    public static final String SPLASH_LIST = "com.hx.sobu.SplashList";
    /**
     * 通用信息
     */
    public static final String GENERAL_INFO = "GeneralInfo";
    /**
     * 令牌
     */
    public static final String TOKEN = "com.hx.sobu.token";
    /**
     * 聊天Token
     */
    public static final String CHAT_TOKEN = "com.hx.sobu.chattoken";
    /**
     * TIM Token
     */
    public static final String TIM_TOKEN = "com.hx.sobu.timtoken";
    /**
     * 设备令牌
     */
    public static final String DEVICE_TOKEN = "com.hx.sobu.devicetoken";
    /**
     * 用户手机号
     */
    public static final String PHONE = "com.hx.sobu.phone";
    /**
     * 用户密码
     */
    public static final String PASSWORD = "com.hx.sobu.password";
    /**
     * 用户信息
     */
    public static final String USER_INFO_DATA = "com.hx.sobu.userinfo";
    /**
     * 用户ID
     */
    public static final String UID = "com.hx.sobu.uid";
    /**
     * 登录使用的类型
     */
    public static final String LOGIN_TYPE = "com.hx.sobu.logintype";
    /**
     * 关键字
     */
    public static final String KEYWORDS = "com.hx.sobu.keywords";
    /**
     * 二维码扫描的入口
     */
    public static final String QRCODE_ENTER = "com.hx.sobu.qrcode_enter";
    /**
     * 私密电话的Tips
     */
    public static final String PHONE_PRIVATE="com.hx.sobu.phone_private";
    /**
     * This block of six follows the lower-case-name form, except NEW_WITH_ME. HOME_TIPS is a key
     * of its own, apart from NEW_HOME_TIPS and HOME_LEAD_TIPS.
     */
    public static final String HOME_TIPS="com.hx.sobu.home_tips";
    public static final String STORE_TIPS="com.hx.sobu.store_tips";
    public static final String CHANGE_CARD="com.hx.sobu.change_card";
    /**
     * The tag joins with and me into withme, so a lookup built from the name with every underscore
     * kept would not match this value.
     */
    public static final String NEW_WITH_ME="com.hx.sobu.new_withme";
    /**
     * CONTACT_TIPS and CONTACT_NEW_FRIEND share the contact_ start but are separate keys.
     */
    public static final String CONTACT_TIPS="com.hx.sobu.contact_tips";
    public static final String CONTACT_NEW_FRIEND="com.hx.sobu.contact_new_friend";


    /**
     * 采购签单
     */
    public static final String PURCHASE_TO_SIGN = "com.hx.sobu.purchase_to_sign";
}
