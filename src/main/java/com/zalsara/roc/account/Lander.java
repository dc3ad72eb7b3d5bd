/*
 * Logs a user in against the account service and reads saved users back from the local ORM
 * database. login hashes the password, posts it with the current client type to the login
 * endpoint, and on success fills in the user's role, hx credentials and last-active time, switches
 * the app's client type, then fetches the profile synchronously. getAllUserFromDatabases merges
 * the User and ThirdUser tables, and getLastUser returns whichever table holds the most recently
 * active row.
 */
package com.zalsara.roc.account;

import androidx.annotation.NonNull;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Md5Utils;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.Tuple;
import com.alnelin.jsonparser.model.JSONObject;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.alnelin.loginandresgiter.login.SimpleLander;
import com.zalsara.roc.account.bean.ThirdUser;
import com.zalsara.roc.account.bean.User;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.ArrayList;
import java.util.List;

public class Lander extends SimpleLander {

    private final AccountRequest mAccountRequest = new AccountRequest(null);

    /**
     * Integer.MAX_VALUE acts as the sentinel for no recorded login task, which cancelLogin checks
     * before cancelling.
     */
    private int LOGIN_WHAT = Integer.MAX_VALUE;

    /**
     * The result starts as the unknown-error code with its description, so an exception or a user
     * that fails the instanceof check returns that pair unchanged.
     */
    @Override
    public Tuple<Integer, String> login(@NonNull IUser user) {
        // 基本信息
        int errCode = ROCCodeTable.getInstance().getUnknownErrorCode();
        String errMsg = ROCCodeTable.getInstance().getCodeDescription(errCode);

        // 返回值
        Tuple<Integer, String> loginResult = new Tuple<>(errCode, errMsg);


        try {
            if (user instanceof SimpleUser) {
                String username = ((User) user).getAccount();
                String pwd = Md5Utils.getMD5Str(((User) user).getPassword());

                // 客户端类型，参见CommonApplication.ClientType
                String clientType = CommonApplication.getInstance().getClientType().getClientName();

                Response response = mAccountRequest.processJSONSync("/user/login", 134217727, "username", username, "pwd", pwd, "type", clientType);

                if (response.isSuccessful) {
                    // 成功
                    com.alnelin.jsonparser.model.JSONObject json = new com.alnelin.jsonparser.model.JSONObject(((JSONObject) response.response()).getString("data"));
                    String headImg = json.getString("headImg");
                    String userType = json.getString("type");
                    // The hx password is derived from the hx name, so a server hxname of "42"
                    // gives "xh-42" and "xh-42-pwd".
                    String hxName = "xh-" + json.getString("hxname");
                    String hxPwd = hxName + "-pwd";

                    ((User) user).setTeacher(CommonApplication.ClientType.Teacher.getClientName().equals(userType));
                    ((SimpleUser) user).setHxName(hxName);
                    ((SimpleUser) user).setHxPwd(hxPwd);

                    // 设置客户端类型
                    CommonApplication.getInstance().setClientType(((User) user).isTeacher() ? CommonApplication.ClientType.Teacher : CommonApplication.ClientType.Student);
                    // A code of 0 with a null message marks success for the caller.
                    loginResult.setValue1(0);
                    loginResult.setValue2(null);

                    ((SimpleUser) user).setLastActiveTime(System.currentTimeMillis());

                    // 获取用户相关信息
                    mAccountRequest.getUserProfileAndNotifySync(user, -1);
                } else {
                    // 失败
                    loginResult.setValue1(response.errorCode);
                    try {
                        String msg = new com.alnelin.jsonparser.model.JSONObject(((JSONObject) response.response()).getString("data")).getString("msg");
                        if (msg == null) // 服务器没有返回错误提示消息
                        {
                            // Throwing here sends a missing msg down the same path as a malformed
                            // data field, so both fall back to the code-table description.
                            throw new RuntimeException("Msg not found");
                        }
                        loginResult.setValue2(msg);
                    } catch (Exception e) {
                        // 服务器未返回错误提示消息，需要从错误码对照表中获取
                        loginResult.setValue2(ROCCodeTable.getInstance().getCodeDescription(response));
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only logged and never rethrown, and the caller gets whatever the tuple
            // held when the exception occurred.
            ALog.e("BaseRequest", e);
        }
        return loginResult;
    }

    @Override
    public Tuple<Integer, String> logout(@NonNull IUser user) {
        return super.logout(user);
    }

    @NonNull
    @Override
    public List<? extends IUser> getAllUserFromDatabases() {
        // A null result from either table is skipped, so the method returns an empty list rather
        // than null when nothing is stored.
        synchronized (SimpleLander.class) {
            ArrayList<User> users = getOrm().query(User.class);
            ArrayList<ThirdUser> thirdUsers = getOrm().query(ThirdUser.class);

            List<IUser> o = new ArrayList<>();
            if (users != null) {
                o.addAll(users);

            }
            if (thirdUsers != null) {
                o.addAll(thirdUsers);
            }

            return o;
        }
    }

    @Override
    public IUser getLastUser() {
        synchronized (Lander.class) {
            // Each query sorts by last_active_time descending and limits to one row, so each list
            // holds at most that table's most recent user.
            ArrayList<User> users = getOrm().query(QueryBuilder.create(User.class).appendOrderDescBy("last_active_time").limit(0, 1));
            ArrayList<ThirdUser> thirdUsers = getOrm().query(QueryBuilder.create(ThirdUser.class).appendOrderDescBy("last_active_time").limit(0, 1));
            boolean nul = users == null || users.isEmpty();
            boolean third = thirdUsers == null || thirdUsers.isEmpty();
            if (nul && third) {
                return null;
            }

            // 比较两者最后活跃时间
            if (!nul && !third) {
                ThirdUser u = thirdUsers.get(0);
                User u1 = users.get(0);
                // The comparison is strict, so when both times are equal the User row wins over
                // the ThirdUser row.
                if (u.getLastActiveTime() > u1.getLastActiveTime()) {
                    return u;
                }
                return u1;
            }

            if (!nul) {
                return users.get(0);
            }
            return thirdUsers.get(0);
        }
    }

    @Override
    public void cancelLogin() {
        // Resetting to the sentinel after cancelling makes a second call a no-op instead of
        // cancelling the same task again.
        if (LOGIN_WHAT != Integer.MAX_VALUE) {
            cancelTask(LOGIN_WHAT);
            LOGIN_WHAT = Integer.MAX_VALUE;
        }
    }
}
