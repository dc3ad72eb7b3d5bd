/*
 * Describes the server this app talks to: the host, the port, the application name and the upload
 * paths, plus the rule for joining a base URL with a relative path. These are returned through
 * BaseURLConst overrides. A long list of public static strings holds relative endpoint paths: API
 * actions, .action/.do/.jsp pages and .html pages. The path constants need no instance, but
 * getDomain, getPort, getApplicationName and concatAction are instance methods. concatAction
 * builds on getBaseURL(), which this class does not override.
 */
package com.zalsara.roc.misc.consts;

import com.alnelin.common.requests.BaseURLConst;

/**
 * Public static path constants can be read without creating this class; the overridden methods
 * need an instance. Most constants start with a slash, and concatAction handles both forms.
 */
public class URLConst extends BaseURLConst {

    /**
     * Returned unchanged by getApplicationName; the constant name is kept as spelled because
     * nothing outside this class refers to it.
     */
    private final static String APP_ANME = "foreignlanguages";
    /**
     * Bare host name with no scheme, port or trailing slash; getDomain returns it as is, and the
     * port is supplied separately by getPort.
     */
    private final static String DOMAIN = "edu-api.example";
    /**
     * Port 80, returned by getPort; kept apart from DOMAIN, so changing one does not affect the
     * other.
     */
    private final static int PORT = 80;

    /**
     * Returns the fixed APP_ANME value; nothing here varies it by build or environment.
     */
    @Override
    public String getApplicationName() {
        return APP_ANME;
    }

    /**
     * 获取服务器的域名
     */
    @Override
    public String getDomain() {
        // Returns only the host; any scheme or port has to be added by whatever assembles the full
        // base URL.
        return DOMAIN;
    }

    /**
     * 拼接URL
     */
    @Override
    public String concatAction(String relativeURL) {
        // The base comes from getBaseURL() on each call rather than being cached, so the result
        // always reflects the current base value. A null relativeURL throws NullPointerException
        // at startsWith.
        String baseURL = getBaseURL();
        // Paths such as LOGIN_URL start with a slash, while REPORT_ACTION, JOIN_GROUP and
        // JOIN_CLASS_BY_INVITE_CODE do not. The two branches give both forms exactly one
        // separator, provided the base has at most one trailing slash.
        if (relativeURL.startsWith("/")) {
            // When both sides carry a slash, one is dropped. For example, base "h/" and
            // "/user/login" give "h/user/login", and base "h" with "/user/login" gives
            // "h/user/login". substring(1, length) is the same as substring(1); only the first
            // character is removed, so any slashes further inside the path stay untouched.
            return baseURL.endsWith("/") ? baseURL + relativeURL.substring(1, relativeURL.length()) : baseURL + relativeURL;
        } else {
            // When the path has no leading slash, a slash is added unless the base already ends
            // with one. For example, base "h" and "dis/disReport" give "h/dis/disReport". An empty
            // relativeURL yields the base with exactly one trailing slash.
            return baseURL.endsWith("/") ? baseURL + relativeURL : baseURL + "/" + relativeURL;
        }
    }

    /**
     * 获取图片上传的相对路径
     */
    @Override
    public String getImageUploadUrl() {
        // Returns a relative path with no host, the same string as UPLOAD_IMGS_ACTION; a full URL
        // still has to be built from it, for example through concatAction.
        return "/uploadcontroller/uploadimg.controller";
    }

    /**
     * 获取音频上传的URL
     */
    @Override
    public String getAudioUploadUrl() {
        // Returns null. A caller must check for null before using the result, because passing it
        // to concatAction would throw NullPointerException at startsWith.
        return null;
    }

    /**
     * Returns the fixed PORT value of 80; it does not depend on DOMAIN or on any runtime setting.
     */
    @Override
    public int getPort() {
        return PORT;
    }

    /**
     * 登录
     */
    public static final String LOGIN_URL = "/user/login";
    /**
     * 微信登陆
     */
    public static final String WX_LOGIN = "/user/userWXLogin";
    /**
     * 微信验证
     */
    public static final String WX_VERIFY = "/user/userWX";
    /**
     * 微信注册
     */
    public static final String WX_REGISTER = "/user/userWXRegister";
    /**
     * 注册新用户的URL
     */
    public static final String REGISTER_NEW_USER_ULR = "/user/register";

    /**
     * 绑定手机号码
     */
    public static final String BIND_PHONE_URL = "/user/changePhone";

    /**
     * 判定验证码是否有效
     */
    public static final String JUDGE_VERIFY_CODE_ULR = "/usercontroller/getphonecodeapp.do";

    /**
     * 获取用户信息的url
     */
    public static final String USER_PROFILE = "/user/myInfo";

    /**
     * 修改头像
     */
    public static final String AVATAR_UPLOAD = "/user/changeHeadPortrait";

    /**
     * 获取积分
     */
    public static final String GET_MEMBER_POINTS = "/user/getIntegral";

    /**
     * 积分来源
     */
    public static final String MEMBER_POINTS_SOURCE_LIST = "/integral/selectAllPage";

    /**
     * 积分兑换商品
     */
    public static final String MEMBER_POINTS_SHOP_LIST = "/commodity/findCommodityList";

    /**
     * 积分兑换商品类别
     */
    public static final String MEMBER_POINTS_CATEGORY_LIST = "/commodity/findCommodityTypeList";

    /**
     * 兑换商品
     */
    public static final String CONVERT_COMMODITY = "/commodity/insertCommodityUser";

    /**
     * 兑换记录
     */
    public static final String CONVERT_RECORD_LIST = "/commodity/commodityUserList";

    /**
     * 获取用户账户信息
     */
    public static final String GET_ECONOMY_INFO = "/usercontroller/getuseraccount.action";

    /**
     * 获取用户二维码
     */
    public static final String GetUserQrCode = "/usercontroller/getUserQrcode.action";

    /**
     * 修改用户信息的URL的 action
     */
    public static final String MODIFY_USER_INFO_ACTION = "/user/changeInformation";

    /**
     * 修改密码的URL的action
     */
    public static final String MODIFY_PASSWORD = "/user/changePwd";

    /**
     * 文件上传路径/接口
     */
    public static final String UPLOAD_IMG = "/upload/upload_imgs";//文件上传的相对URL

    /**
     * 课程列表
     */
    public static final String COURSE_LIST = "/course/getCourseListByType";

    /**
     * Course-type list path; it starts with a slash, so concatAction drops that slash when the
     * base URL already ends with one.
     */
    public static final String COURSE_TYPE_LIST = "/course/getcourseifytype";

    /**
     * 课程推荐列表
     */
    public static final String COURSE_RECOMMEND_LIST = "/course/getCourseListNominate";


    /**
     * 收藏课程
     */
    public static final String COLLECT_COURSE = "/course/courseCollect";

    /**
     * 课程收藏列表
     */
    public static final String COURSE_COLLECT_LIST = "/course/courseCollectList";

    /**
     * 课程目录
     */
    public static final String COURSE_CATALOGUE = "/course/getCourseCatalogByCourseId";

    /**
     * 课程详情
     */
    public static final String COURSE_DETAILS = "/course/getCourseByCourseId";

    /**
     * 视频资源点赞
     */
    public static final String SET_VIDEO_POINTS = "/dis/savePayPraise";

    /**
     * 获取视频资源详情
     */
    public static final String GET_VIDEO_INFO = "/video/selectSpecificById";


    /**
     * 视频资源评论列表
     */
    public static final String GET_VIDEO_COMMENT_LIST = "/video/selectSpecificReplyById";
    /**
     * 课程评论列表
     */
    public static final String GET_COURSE_COMMENT_LIST = "/dis/getDiscuss";

    /**
     * 添加课程评论
     */
    public static final String ADD_COURSE_COMMENT = "/dis/saveDiscuss";

    /**
     * 课程视频评论
     */
    public static final String ADD_COURSE_VIDEO_COMMENT = "/dis/saveDiscussVideo";

    /**
     * 课程订单信息
     */
    public static final String ORDER_COURSE = "/pur/getCoursePurPayInfo";

    /**
     * 故事订单信息
     */
    public static final String ORDER_STORY = "/story/getCoursePurPayInfo";

    /**
     * 课程购买成功列表
     */
    public static final String PURCHASED_COURSE_LIST = "/pur/getCoursePurPaySuccesInfo";

    /**
     * 获取充值的订单信息
     */
    public static final String GET_RECHARGE_INDENT_INFO = "/indentcontroller/recharge.action";

    /**
     * 预支付充值的订单
     */
    public static final String RECHARGE_PREPARE_PAY = "/indentcontroller/prepayrecharge.action";

    /**
     * 图片上传的URL
     */
    public static final String UPLOAD_IMGS_ACTION = "/uploadcontroller/uploadimg.controller";

    /**
     * 请求通知列表
     */
    public static final String NOTIFICATION_LIST = "/systemcontroller/getmessage.action";
    /**
     * 意见反馈
     */
    public static final String FEEDBACK_ACTION = "/infofeed/saveInfoFeed";

    /**
     * 圈子举报
     */
    public static final String REPORT_ACTION = "dis/disReport";
    /**
     * 某一圈子id下面的信息
     */
    public static final String GET_GROUP_INFO_BY_GID_URL = "/dis/getDiscussContent";

    /**
     * 圈子列表
     */
    public static final String GET_GROUP_LIST = "/dis/getDiscussList";

    /**
     * 我的预约列表
     */
    public static final String MY_APPOINTMENT_LIST = "/appController/selectOrderList.action";

    /**
     * 通过用户id获取用户信息
     */
    public static final String GET_USER_INFO_BY_UID_URL = "/chat/getUserInfo.action";

    /**
     * 修改用户备注名
     */
    public static final String MODIFY_USER_REMARK_NAME = "/chat/updateUsername.action";

    /**
     * 获取通过手机号获取用户信息的URL
     */
    public static final String GET_USER_INFO_BY_PHONE_URL = "/chat/getUserListByPhone.action";

    /**
     * 修改群组配置信息
     */
    public static final String MODIFY_GROUP_PROFILE = "/chat/updateGroup.action";

    /**
     * 获取好友列表
     */
    public static final String FriendList = "/chat/friendList.action";

    /**
     * 添加好友
     */
    public static final String AddFriend = "/chat/addFriend.action?";

    /**
     * 获取群组列表
     */
    public static final String GroupList = "/chat/groupList.action";

    /**
     * 购物车页面
     */
    public static final String ShoppingCart = "/pages/toShoppingCart.action";

    /**
     * 购物页面
     */
    public static final String Shop = "/pages/toShop.action";

    /**
     * 购物总订单
     */
    public static final String IndentList = "/pages/toOrder.action";

    /**
     * 商品详情
     */
    public static final String ShopDetails = "/hzzb/files/shop/shopinfo.jsp";

    /**
     * 支付商城商品订单
     */
    public static final String PayShopOrder = "/indentcontroller/payShopOrder.action";

    /**
     * 支付预约申请单
     */
    public static final String PayAppointmentOrder = "/appController/pay.action";

    /**
     * 收藏页面
     */
    public static final String COLLECT = "/pages/toCollect.action";

    /**
     * 故事页面
     */
    public static final String Store = "/pages/toStory.action";

    /**
     * 从收藏列中删除课程
     */
    public static final String REMOVE_FROM_COLLECTED_COURSES = "/user/delCollect";

    /**
     * 版本检测
     */
    public static final String VERSION_CHECK = "/sys/getVersionCode";

    /**
     * 获取公告的列表信息
     */
    public static final String PUBLIC_NOTICE = "/news/getNewsListInfo";

    /**
     * 获取验证码
     */
    public static final String VERIFY_CODE = "/phone/getVerificationCode";

    /**
     * 忘记密码
     */
    public static final String FOR_GOT_PASSWORD_URL = "/user/forgetPwd";

    /**
     * 邀请学生加入学习圈
     */
    public static final String INVITATION_STUDENTS_TO_GROUP = "/dis/invitationUserDiscuss";

    /**
     * 发布动态
     */
    public static final String PUBLISH_DYNAMIC = "/class/releaseDyn";

    /**
     * 禁止学生发布动态
     */
    public static final String FORBIDDEN_STUDENT_PUBLISH_DYNAMIC = "/class/notStudentDyn";

    /**
     * 获取班级列表
     */
    public static final String FIND_CLASS_LIST = "/class/findUserToClass";

    /**
     * 加入学习圈
     */
    public static final String JOIN_GROUP = "dis/jrUserDiscuss";

    /**
     * 创建学习圈
     */
    public static final String CREATE_DISCUS = "/dis/createDiscuss";

    /**
     * 删除群组成员
     */
    public static final String REMOVE_GROUP_MEMBER = "/dis/delUserDiscuss";

    /**
     * 班级列表
     */
    public static final String CLASS_LIST = "/class/classInfoList";

    /**
     * 通过邀请码加入班级
     */
    public static final String JOIN_CLASS_BY_INVITE_CODE = "class/saveClassUser";

    /**
     * 班级动态列表
     */
    public static final String DYNAMIC_LIST = "/class/classInfoById";

    /**
     * 发布动态的图片上传
     */
    public static final String UPLOAD_IMGS_FOR_DYNAMIC = "/class/releaseDynUploadImg";

    /**
     * 删除动态
     */
    public static final String DEL_DYN = "/class/delDyn";

    /**
     * 评论动态
     */
    public static final String ADD_DYNAMIC_COMMENT = "/class/discussionAreaReply";

    /**
     * 动态点赞
     */
    public static final String ADD_PRAISE = "/class/upDyn";

    /**
     * 学生管理列表
     */
    public static final String STUDENT_MANAGE_LIST = "/class/studentManageList";

    /**
     * 删除班级成员
     */
    public static final String DEL_STUDENT_FROM_DISCUS = "/class/studentManageDel";

    /**
     * banner
     */
    public static final String BANNER = "/banner/getBannerInfo";

    /**
     * Bzc
     */
    public static final String BZC_INV = "/inv/bzcInv";

    /**
     * 课程邀请
     */
    public static final String COURSE_INV = "/inv/courseInv";

    /**
     * 我的邀请数据
     */
    public static final String MY_INV = "/inv/myInv";

    /**
     * 记录分享结果
     */
    public static final String ADD_SHARE_RESULT = "/inv//insertShareIntegral";

    /**
     * 故事列表
     */
    public static final String STORE_LIST = "/story/stortList";

    /**
     * 故事详情
     */
    public static final String STORE_DETAILS = "/story/stortByid";

    /**
     * 故事评论
     */
    public static final String STORY_COMMENT = "/story/savepl";

    /**
     * 首页活动信息
     */
    public static final String HOME_ACTIVITY_INFO = "/activity/homeActivityInfo";

    /**
     * Bzc 页面
     */
    public static final String H5_BZC = "/bzword.html";

    /**
     * 关于我们
     */
    public static final String H5_ABOUT_US = "/about.html";

    /**
     * 用户协议
     */
    public static final String USE_AGREEMENT = "/app_agreement.html";

    /**
     * 隐私策略
     */
    public static final String PRIVATE_POLICE = "/app_privacy_policy.html";

    /**
     * 会员积分来源列表
     */
    public static final String H5_MEMBER_POINTS_SOURCE = "/Integral.html";

    /**
     * 公告详情
     */
    public static final String H5_ANNOUNCE_DETAILS = "/ggdetails.html";

    /**
     * 类型活动列表
     */
    public static final String TYPED_ACTIVITY_LIST = "/activity/findActivityListType";

    /**
     * 活动列表
     */
    public static final String H5_ACTIVITY_LIST = "/activity.html";

    /**
     * 活动详情
     */
    public static final String H5_ACTIVITY_DETAILS = "/activitydetail.html";

    /**
     * 我的活动
     */
    public static final String H5_MY_ACTIVITY = "/myactivity.html";

    /**
     * 活动支付信息
     */
    public static final String PAY_FOR_ACTIVITY = "/activity/getActivityPurPayInfo";

    /**
     * 课后任务题目分组列表
     */
    public static final String SUBJECT_GROUP_LIST = "/subject/getTaskToSubjectGroup";

    /**
     * 课后完成情况列表
     */
    public static final String SUBJECT_HOMEWORK_COMPLETE_INFO_LIST = "/subject/subjectTaskInfoUserList";

    /**
     * 教师布置作业的页面
     */
    public static final String H5_PUBLISH_HOMEWORK = "/xh/releasejob.html";

    /**
     * 课后解锁
     */
    public static final String UNLOCK = "/subject/subjectUpdateLock";

    /**
     * 我的考试列表
     */
    public static final String TEST_SUBJECT_LIST = "/subject/getTestToSubjectList";

    /**
     * 签到排行榜
     */
    public static final String BZC_RANKING_LIST = "/sign/getSignRankings";

    /**
     * 课后任务进度列表
     */
    public static final String HOMEWORK_PROGRESS_LIST = "/subject/subjectTaskInfoList";

    /**
     * 课后检测的具体介绍信息
     */
    public static final String TEST_STATISTICS_INFO = "/subject/getSubjectCountInFo";

    /**
     * 课后检测的报表
     */
    public static final String SUBJECT_RANKING_LIST = "/subject/getSubjectCountInFoContent";

    /**
     * 最近的测试
     */
    public static final String RECENTLY_TESTS = "/subject/prevTest";

    /**
     * 错题集列表
     */
    public static final String WRONG_QUESTION_BOX = "/subject/getErrorGroup";

    /**
     * 错题详情
     */
    public static final String WRONG_QUESTION_DETAILS = "/subject/getErrorSubjectByCId";

    /**
     * 班级错题集的详细信息
     */
    public static final String CLASS_WRONG_QUESTION_BOX = "/subject/getErrorGroupByCId";

    /**
     * 课后检测各类课后考试排行榜
     */
    public static final String AFTER_CLASS_TEST_RANK_LIST = "/subject/getSubjectRankListBySourceId";

    /**
     * 书本列表
     */
    public static final String BOOK_LIST = "/books/getBooksUserInfo";

    /**
     * 获取书本内容
     */
    public static final String BOOK_CONTENT = "/books/getBooksCountent";

    /**
     * 书本任务列表
     */
    public static final String BOOK_TASK_LIST = "/books/getBooksAndTaskInfoyById";

    /**
     * 课后单词列表
     */
    public static final String H5_AFTER_SCHOOL_LIST = "/wordList2.html";

    /**
     * 词汇列表
     */
    public static final String H5_WORD_LIST = "/wordList3.html";

    /**
     * 错词盒
     */
    public static final String H5_WRONG_BOX_DETAILS = "/wrongtbox.html";

    /**
     * 获取书本的详细信息
     */
    public static final String BOOK_DETAILS = "/books/getBooksAndTasktype";

    /**
     * 书本读完
     */
    public static final String BOOK_READ_END = "/books/readEnd";

    /**
     * 课后完成页面
     */
    public static final String H5_AFTER_SCHOOL_COMPLETE = "/complete.html";

    /**
     * 搜索视频的URL
     */
    public static final String VIDEO_SEARCH = "/video/selectVideo";

    /**
     * 获取最近搜索视频
     */
    public static final String VIDEO_SEARCH_RECENTLY = "/video/selectMyVideoFind";

    /**
     * 获取热搜词
     */
    public static final String VIDEO_SEARCH_HOTS = "/video/selectHotVideoFind";

    /**
     * 获取学习圈的群组id的视频
     */
    public static final String SEARCH_VIDEOS_BY_GROUP_ID = "/video/selectVideoTypeAndSpecific";


}
