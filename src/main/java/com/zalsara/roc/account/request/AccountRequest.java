/*
 * Wraps the server's account, chat, class and point-shop endpoints behind one method per call.
 * Most methods pass a request path, a request id and alternating key/value arguments to a
 * BaseRequest helper: process, processWithJSON, processWithFormJSON or the blocking
 * processJSONSync. When response.isSuccessful is set, most callbacks read the reply's "data"
 * member and store a string, number, JSONObject or list of beans in response.obj. The two profile
 * loads also write into a SimpleUser, tell UserManager about it and switch CommonApplication's
 * client type, so they change app-wide state. The paged list calls also copy their page number
 * into response.addtional before the request runs.
 */
package com.zalsara.roc.account.request;

import android.os.Handler;
import android.text.TextUtils;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Md5Utils;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.chat.bean.GroupInfo;
import com.prilavio.e.friend.bean.Friend;
import com.prilavio.e.member.appointment.MyAppointment;
import com.prilavio.e.member.bean.PointCovertRecord;
import com.prilavio.e.member.bean.PointCovertShop;
import com.prilavio.e.member.bean.PointShopCategory;
import com.prilavio.e.member.bean.PointSource;
import com.zalsara.roc.account.bean.EasemobUser;
import com.zalsara.roc.account.bean.User;
import com.zalsara.roc.account.bean.UserQrCodeInfo;
import com.zalsara.utils.request.BaseRequest;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Every method here returns void and leaves its result in the Response given to its callback,
 * except getUserProfileAndNotifySync, which calls processJSONSync and returns the user directly.
 */
public class AccountRequest extends BaseRequest {

    /**
     * The Handler goes straight to BaseRequest; this class declares no fields of its own, so one
     * instance can issue any mix of the calls below.
     */
    public AccountRequest(Handler handler) {
        super(handler);
    }


    /**
     * 注册帐号
     *
     * @param user      用户
     * @param requestId 请求id
     */
    public void register(final User user, int requestId) {

        // The callback changes the caller's User object itself, and only after the server reports
        // success. UserManager is notified with an object that already has state 1.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                // On failure the User is left exactly as passed in and no one is notified.
                if (response.isSuccessful) {
                    user.setState(1);
                    //通知用户状态改变
                    UserManager.getInstance().notifyUserChanged(user);
                }
            }
        }, "/user/register", requestId, "username", user.getAccount(), "pwd", Md5Utils.getMD5Str(user.getPassword()));


    }

    /**
     * 获取注册验证码
     *
     * @param phone     手机号
     * @param requestId 请求id
     */
    public void getRegisterVerifyCode(String phone, int requestId) {
        // Delegates to getVerifyCode, so a register code goes to the same path with the same
        // "phone" key as any other code request.
        getVerifyCode(phone,requestId);
    }


    public void getVerifyCode(String phone, int requestId){
        // The callback leaves a String in response.obj, not the reply JSON, so a caller can read
        // the code directly.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    JSONObject jj=data.getJSONObject("data");
                    // TextUtils.isEmpty treats null and "" alike. For example,
                    // {"code":"","phoneCode":"1234"} yields "1234", while {"code":"5678"} yields
                    // "5678". A non-empty "code" always wins over "phoneCode".
                    if(TextUtils.isEmpty(jj.getString("code"))){
                        response.obj = jj.getString("phoneCode");
                    }else {
                        response.obj = jj.getString("code");
                    }
                }
            }
        }, "/phone/getVerificationCode", requestId, "phone", phone);
    }

    /**
     * 微信登录是否已绑定手机号
     * @param openId 微信id
     * @param phone 手机号
     * @param headerImg 头像
     * @param requestId
     */
    public void wxVerify(String openId, String phone, String headerImg, int requestId){
        // Sends the wxid, avatar and phone to check whether that account already has a phone
        // bound. The verdict is whatever the server puts under "data".
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    // Builds a new JSONObject from the text of "data", so the caller gets a
                    // JSONObject rather than the raw reply.
                    response.obj =new JSONObject(data.getString("data"));
                }
            }
        }, "/user/userWX", requestId, "wxid", openId,"headerImg", headerImg,"phone", phone);
    }

    /**
     * Same reply handling as wxVerify. The only added argument is the password, which goes through
     * Md5Utils.getMD5Str under "pwd".
     */
    public void wxRegister(String openId, String phone, String headerImg, String password, int requestId){
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj =new JSONObject(data.getString("data"));
                }
            }
        }, "/user/userWXRegister", requestId,"phone", phone, "wxid", openId,"headerImg", headerImg, "pwd", Md5Utils.getMD5Str(password));
    }


    /**
     * 微信登录
     *
     * @param openId openId
     * @param requestId 请求id
     */
    public void weiXinLogin(String openId, int requestId) {
        // Sends only the wxid. The caller receives the "data" member rebuilt as a JSONObject, as
        // in wxVerify and wxRegister.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj =new JSONObject(data.getString("data"));
                }
            }
        }, "/user/userWXLogin", requestId, "wxid", openId);

    }

    /**
     * 验证验证码
     *
     * @param phone     手机号
     * @param type      类型：0 注册，1 修改密码 2、绑定手机号
     * @param smsCode   验证码
     * @param requestId 请求id
     */
    public void validateVerifyCode(String phone, String smsCode, int type, int requestId) {
        // Uses process rather than processWithJSON and always adds the fixed pair "tag"="yz". The
        // type argument is sent as an int under "type".
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    /** 获取data **/
                    data = data.getJSONObject("data");
                    // The key here is lowercase "phonecode". That differs from "phoneCode" in
                    // getVerifyCode, so the two readers cannot share a key constant.
                    response.obj = data.getString("phonecode");
                }
            }
        }, "/usercontroller/getphonecodeapp.do", requestId, "phone", phone, "type", type, "code", smsCode,"tag","yz");
    }

    /**
     * 获取用户信息
     *
     * @param user      用户
     * @param requestId 请求id
     */
    public IUser getUserProfileAndNotifySync(final IUser user, int requestId) {
        // Blocks the calling thread until the reply arrives. It returns the same IUser passed in,
        // updated in place, or null on an unsuccessful reply or any exception thrown while
        // parsing.
        try {
            Response response = processJSONSync("/user/myInfo", requestId);
            if (response.isSuccessful) {
                // The cast relies on processJSONSync leaving the parsed body in response.obj.
                JSONObject data = (JSONObject) response.obj;
                data = data.getJSONObject("data");

                //更新用户记录信息
                if (user instanceof SimpleUser) {
                    SimpleUser suser = (SimpleUser) user;

                    /** 购买课程数量、测试数量 **/
                    suser.setPurchaseCourseCount(data.getInt("coursePurchase"));
                    suser.setTestCount(data.getInt("testCount"));

                    /** 用户 **/
                    JSONObject jsonObject = data.getJSONObject("user");
                    // An empty "user" object is treated as a signed-out session and calls
                    // onUserExited instead of updateUser. For example, {"user":{}} gives size 0.
                    // classInfo is still applied afterwards.
                    if (jsonObject.size() > 0) {
                        suser.setUid(jsonObject.getString("uId"));
                        suser.setNickName(jsonObject.getString("realName"));
                        suser.setName(jsonObject.getString("uName"));
                        suser.setAvatar(jsonObject.getString("headImgAddress"));
                        // Only type 1 makes a teacher; 0, 2 or any other value means student.
                        // setTeacher must run before the next line reads isTeacher, or the
                        // app-wide client type would lag one load behind.
                        suser.setTeacher(jsonObject.getInt("type") == 1 ? true : false);
                        CommonApplication.getInstance().setClientType(suser.isTeacher() ? CommonApplication.ClientType.Teacher : CommonApplication.ClientType.Student);
                        // The phone is read from the key "iphone". The nickname comes from
                        // "realName", the same key editUserProfile writes.
                        suser.setPhone(jsonObject.getString("iphone"));
                        suser.setSex(jsonObject.getInt("sex"));
                        // Passes user, the same instance mutated through suser, so UserManager
                        // receives the updated fields.
                        UserManager.getInstance().updateUser(user);
                    } else {
                        UserManager.getInstance().onUserExited();
                    }

                    /** 班级 **/
                    jsonObject = data.getJSONObject("classInfo");
                    // If classInfo is absent, the class id and name keep their earlier values.
                    if (jsonObject != null) {
                        String classId = jsonObject.getString("cId");
                        String className = jsonObject.getString("cName");

                        suser.setClassId(classId);
                        suser.setClassName(className);
                    }
                }
                // Reached for any successful reply. A user that is not a SimpleUser comes back
                // unchanged.
                return user;
            }
        } catch (Exception e) {
            // Every exception is swallowed here, so the caller sees only the null return below.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取用户信息
     *
     * @param requestId 请求id
     */
    public void getUserProfileAndNotify(int requestId) {

        // The token is read once at call time and sent as the "token" form field. A token
        // refreshed after this line does not affect this request.
        String tk = TokenManager.getInstance().getTokeValue();
        // Mirrors getUserProfileAndNotifySync field for field, but it updates whatever UserManager
        // holds as the current user when the reply arrives, instead of an object passed in.
        processWithFormJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    data = data.getJSONObject("data");

                    //更新用户记录信息
                    IUser user = UserManager.getInstance().getCurrentUser();
                    if (user instanceof SimpleUser) {
                        SimpleUser suser = (SimpleUser) user;

                        /** 购买课程数量、测试数量 **/
                        suser.setPurchaseCourseCount(data.getInt("coursePurchase"));
                        suser.setTestCount(data.getInt("testCount"));

                        /** 用户 **/
                        JSONObject jsonObject = data.getJSONObject("user");
                        // Same rule as the sync variant: an empty "user" object signs the session
                        // out through onUserExited.
                        if (jsonObject.size() > 0) {
                            suser.setUid(jsonObject.getString("uId"));
                            suser.setNickName(jsonObject.getString("realName"));
                            suser.setName(jsonObject.getString("uName"));
                            suser.setAvatar(jsonObject.getString("headImgAddress"));
                            // Type 1 means teacher, anything else student, and the client type is
                            // set from that flag right after.
                            suser.setTeacher(jsonObject.getInt("type") == 1 ? true : false);
                            CommonApplication.getInstance().setClientType(suser.isTeacher() ? CommonApplication.ClientType.Teacher : CommonApplication.ClientType.Student);
                            suser.setPhone(jsonObject.getString("iphone"));
                            suser.setSex(jsonObject.getInt("sex"));
                            UserManager.getInstance().updateUser(user);
                        } else {
                            UserManager.getInstance().onUserExited();
                        }

                        /** 班级 **/
                        jsonObject = data.getJSONObject("classInfo");
                        // Class fields stay unchanged when classInfo is missing.
                        if (jsonObject != null) {
                            String classId = jsonObject.getString("cId");
                            String className = jsonObject.getString("cName");

                            suser.setClassId(classId);
                            suser.setClassName(className);
                        }
                    }
                    // Set on every successful reply, even when the current user is not a
                    // SimpleUser and was not updated.
                    response.obj = user;
                }
            }
        }, "/user/myInfo", requestId, "token", tk);


    }


    /**
     * 修改用户信息
     *
     * @param name      昵称
     * @param sex       性别
     * @param age       年龄
     * @param requestId 请求id
     */
    public void editUserProfile(final String name, final int sex, final int age, int requestId) {
        // The name is sent as "realName", the key the profile loaders read back into nickName.
        // This callback only logs, so the local user changes only when the profile is loaded
        // again.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    ALog.i("BaseRequest", "Response " + data);
                }
            }
        }, "/user/changeInformation", requestId, "sex", sex, "age", age, "realName", name);
    }

    /**
     * 修改密码
     *
     * @param oldPassword 原始密码
     * @param newPassword 新密码
     * @param requestId   请求id
     */
    public void modifyPassword(String oldPassword, String newPassword, int requestId) {
        // Both the old and the new password go through Md5Utils.getMD5Str, matching how register
        // and wxRegister send "pwd".
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), "/user/changePwd", requestId, "prevPwd", Md5Utils.getMD5Str(oldPassword), "pwd", Md5Utils.getMD5Str(newPassword));
    }

    public void forgotPassword(String username, String password, int requestId) {
       // The key/value pairs are passed as an explicit Object[], which Java's varargs treats the
       // same as listing them inline. The callback puts nothing in response.obj, so callers get
       // only the success state.
       processWithJSON((response, data) -> {
           boolean isSuccessFul = response.isSuccessful;
       }, "/user/forgetPwd", requestId,new Object[]{"userName", username, "pwd", Md5Utils.getMD5Str(password)});

    }

    /**
     * 上传头像到服务器
     *
     * @param avatarFileName 头像地址路径
     * @param requestId      请求id
     */
    public void uploadAvatar(File avatarFileName, int requestId) {
        // Sent through process with the same File under two keys, "multipartFile" and
        // "multipartFilemin". Nothing is parsed from the reply.
        process(new HandlerRequestImpl.EmptyProcessResult(), "/user/changeHeadPortrait", requestId, "multipartFile", avatarFileName, "multipartFilemin", avatarFileName);
    }


    /**
     * 根据E讨论组id 获取讨论组
     *
     * @param egroupId  e讨论组id
     * @param requestId 请求id
     */
    public void getGroupInfoByEGid(String egroupId, int requestId) {
        // The group is looked up by the id passed as "id", and the "data" object is mapped onto a
        // GroupInfo bean.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    data = data.getJSONObject("data");
                    response.obj = data.createObject(GroupInfo.class);
                }
            }
        }, "/dis/getDiscussContent", requestId, "id", egroupId);
    }

    /**
     * 修改讨论组属性
     *
     * @param egroupId  e讨论组id
     * @param groupIcon 讨论组图标
     * @param groupName 讨论组名称
     * @param notice    讨论组公告
     * @param requestId 请求id
     */
    public void modifyGroupProfile(String egroupId, String groupIcon, String groupName, String notice, int requestId) {
        // Always sends all four keys. The empty callback means callers see only the success state.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {

            }
        }, "/chat/updateGroup.action", requestId, "id", egroupId, "groupHead", groupIcon, "name", groupName,"notice", notice);
    }

    /**
     * 修改讨论组公告
     *
     * @param egroupId  e讨论组id
     * @param groupName 讨论组名称
     * @param notice    讨论组公告
     * @param requestId 请求id
     */
    public void modifyGroupNotice(String egroupId, String groupName, String notice, int requestId) {
        // Forwards an empty string as the icon, so the notice and name go out together with
        // "groupHead"="".
        modifyGroupProfile(egroupId, "", groupName, notice, requestId);
    }

    /**
     * 修改讨论组名称
     *
     * @param egroupId  e讨论组id
     * @param groupName 讨论组名称
     * @param requestId 请求id
     */
    public void modifyGroupName(String egroupId, String groupName, int requestId) {
        // Forwards empty strings for both the icon and the notice, keeping the same four-key
        // request shape.
        modifyGroupProfile(egroupId, "", groupName, "", requestId);
    }

    /**
     * 获取好友列表
     *
     * @param keyword   搜索关键字
     * @param requestId 请求id
     */
    public void getFriendList(String keyword, int requestId) {
        // The friends sit one level deeper than "data", under "data.list", and each element
        // becomes a Friend.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    /** 数据部分 **/
                    data = data.getJSONObject("data");
                    response.obj = data.getJSONArray("list").createObjects(Friend.class);
                }
            }
        }, "/chat/friendList.action", requestId, "keyword", keyword);
    }

    /**
     * 根据uid获取个人信息
     *
     * @param requestId 请求id
     */
    public void getUserInfoByUid(String uid, int requestId) {
        // The uid goes out under the key "fid", and the single "data" object is mapped to a user
        // bean.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    data = data.getJSONObject("data");
                    response.obj = data.createObject(EasemobUser.class);
                }
            }
        }, "/chat/getUserInfo.action", requestId, "fid", uid);
    }

    /**
     * 根据电话号码获取该电话号码所关联的帐号信息
     *
     * @param phone     电话号码
     * @param reqiestId 请求id
     */
    public void getUserInfoByPhone(String phone, int reqiestId) {
        // Parses "data" as one object into the same bean type as getUserInfoByUid, not as a list.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    data = data.getJSONObject("data");
                    response.obj = data.createObject(EasemobUser.class);
                }
            }
        }, "/chat/getUserListByPhone.action", reqiestId, "phone", phone);
    }


    /**
     * 绑定手机号
     *
     * @param phone     手机号
     * @param code      验证码
     * @param sessid    sessid
     * @param requestId 请求id
     */
    public void bindPhone(String phone, String code, String sessid, int requestId) {
        // The verification code is sent under the key "password". The callback only logs the
        // reply.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    ALog.i("BaseRequest", "" + data);
                }
            }
        }, "/user/changePhone", requestId, "phone", phone, "password", code);
    }

    /***
     * 获取用户二维码信息
     * @param requestId
     */
    public void getUserQrCodeInfo(int requestId) {
        // No arguments besides the request id. The "data" object becomes a UserQrCodeInfo.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    data = data.getJSONObject("data");
                    response.obj = data.createObject(UserQrCodeInfo.class);
                }
            }
        }, "/usercontroller/getUserQrcode.action", requestId);
    }

    /**
     * 添加好友 不验证直接添加好友
     *
     * @param fid       要添加好友的uid
     * @param requestId 请求id
     */
    public void addFriend(String fid, int requestId) {
        // Success carries no payload; callers learn only whether the friend was added.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {

                }
            }
        }, "/chat/addFriend.action?", requestId, "fid", fid);
    }

    /**
     * 获取所有预约列表
     *
     * @param requestId
     */
    public void getMyAppointmentList(int requestId) {
        // Like the friend list, the items are read from "data.list", here as MyAppointment beans.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    data = data.getJSONObject("data");
                    response.obj = data.getJSONArray("list").createObjects(MyAppointment.class);
                }
            }
        }, "/appController/selectOrderList.action", requestId);
    }


    /**
     * 讨论组举报
     *
     * @param disId    讨论组id
     * @param content  举报内容
     * @param reqestId 请求id
     */

    public void reportGroup(String disId, String content, int reqestId) {

        // EmptyProcessResult means the report returns no data, only success or failure.
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), "dis/disReport", reqestId, "disId", disId, "content", content);

    }


    /**
     * 修改好友备注
     *
     * @param userId    用户id
     * @param remark    备注
     * @param requestId 请求id
     */
    public void modifyFriendRemark(String userId, String remark, int requestId) {
        // The remark is sent under "username" and the friend's id under "fid".
        process(new HandlerRequestImpl.EmptyProcessResult(), "/chat/updateUsername.action", requestId, "username", remark, "fid", userId);
    }

    /***
     * 获取会员积分数量
     * @param requestId
     */
    public void getPointsOfMember(int requestId) {
        // getLong puts a boxed Long in response.obj, so readers must cast to Long, not Integer.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONObject("data").getLong("integralcount");
                }
            }
        }, "/user/getIntegral", requestId);
    }

    /**
     * 获取积分商城种类列表请求
     *
     * @param requestId 请求id
     */
    public void getPointCommodityTypeList(int requestId) {


        // Here "data" is itself the array, unlike the friend and appointment lists, where the
        // array is under "data.list".
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(PointShopCategory.class);
                }
            }
        }, "/commodity/findCommodityTypeList", requestId);
    }

    /**
     * 获取积分商品列表通过类型列表
     *
     * @param typeId    商品类型id
     * @param page      页码
     * @param requestId 请求id
     */
    public void getPointCommodityListByList(String typeId, int page, int requestId) {

        // ProcessResultExtension adds onRequestBefore, which runs before the request with the
        // Response that later reaches onResult.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(PointCovertShop.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                // Copying the page lets the receiver tell which page a list belongs to. For
                // example, page 3 arrives with addtional 3, so results can be appended or replaced
                // by page. Each request asks for 20 items.
                response.addtional = page;
            }
        }, "/commodity/findCommodityList", requestId, "id", typeId, "limit", 20, "page", page);
    }

    /**
     * 兑换积分商品
     *
     * @param commodityId 商品id
     * @param requestId   请求id
     */
    public void convertCommodityByPoints(String commodityId, int requestId) {
        // Sends only the commodity id as "id". Whether the points sufficed shows only in the
        // success state.
        processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), "/commodity/insertCommodityUser", requestId, "id", commodityId);

    }

    /**
     * 获取积分兑换列表请求
     *
     * @param requestId 请求id
     */
    public void getConvertRecordList(int requestId) {
        // Without braces the if covers just the one assignment, so a failed reply leaves
        // response.obj untouched.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful)
                    response.obj = data.getJSONArray("data").createObjects(PointCovertRecord.class);
            }
        }, "/commodity/commodityUserList", requestId);
    }

    /**
     * 申请加入班级
     *
     * @param classCode 班级码
     * @param requestId 请求id
     */
    public void joinClass(String classCode, int requestId) {
        // The class code goes out as "code". The callback sets nothing in response.obj, so callers
        // get only the success state.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                boolean successful = response.isSuccessful;
            }
        }, "class/saveClassUser", requestId, "code", classCode);
    }

    /***
      * 加入讨论组
     */
    public void joinGroup(String disId, int requestId) {
        // The discussion group id is sent under the key "code", the same key joinClass uses. The
        // empty callback returns no data.
        processWithJSON(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response response, JSONObject data) throws Exception {

            }
        }, "dis/jrUserDiscuss", requestId, "code", disId);
    }

    /**
     * 获取积分来源列表
     *
     * @param page      页码
     * @param requestId 请求id
     */
    public void getPointSourceList(int page, int requestId) {
        // Same paging pattern as getPointCommodityListByList: a fixed limit of 20 and the page
        // echoed into addtional.
        processWithJSON(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response response, JSONObject data) throws Exception {
                if (response.isSuccessful) {
                    response.obj = data.getJSONArray("data").createObjects(PointSource.class);
                }
            }

            @Override
            public void onRequestBefore(Response response, OkHttpClient client) {
                // Set before the request is sent, so it is present even when the reply fails and
                // onResult stores nothing.
                response.addtional = page;
            }
        }, "/integral/selectAllPage", requestId, "limit", 20, "page", page);
    }


}
