/*
 * Drives the Mine tab from the user manager. Each user change fills the header for a signed-in
 * SimpleUser, or resets it to a login entry, and signing in also asks for the points balance and
 * the shop categories. Both requests go through one AccountRequest and come back to
 * handleResponseMessage, told apart by their what codes. Each view in ENTRIES routes its clicks to
 * onClick, which opens the matching screen. The user listener is added once the views exist and
 * removed when the view is destroyed.
 */
package com.prilavio.e.member;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.PLEFragment;
import com.prilavio.e.cache.CacheManagementActivity;
import com.prilavio.e.friend.AddFriendActivity;
import com.prilavio.e.friend.FriendListActivity;
import com.prilavio.e.member.adapter.MemberPointCategoryListAdapter;
import com.prilavio.e.member.appointment.MyAppointmentListActivity;
import com.prilavio.e.member.bean.PointShopCategory;
import com.prilavio.e.member.collect.CollectListActivity;
import com.prilavio.e.member.recent.test.RecentlyTestActivity;
import com.prilavio.e.member.vip.MyVipActivity;
import com.prilavio.e.setting.SettingActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;

import java.util.List;

/**
 * The Mine tab: the signed-in user (avatar, name, class and points) or a login entry, the points shop's
 * categories, and the way in to the user's own screens and the settings.
 */
public class MineFragment extends PLEFragment implements UserChangedListener, View.OnClickListener {

    /**
     * These what codes tell the two answers apart in handleResponseMessage, so they must differ
     * from each other.
     */
    private static final int HANDLER_WHAT_GET_POINTS = 1;
    private static final int HANDLER_WHAT_GET_SHOP_CATEGORIES = 2;

    /**
     * Every id here gets this fragment as its click listener in initViews. A case added to onClick
     * is reached only if its id is also listed here.
     */
    private static final int[] ENTRIES = {
            R.id.ll_fragment_mine_user, R.id.tv_fragment_mine_setting, R.id.tv_fragment_mine_qr_code,
            R.id.tv_fragment_mine_points, R.id.tv_fragment_mine_vip, R.id.tv_fragment_mine_point_source,
            R.id.tv_fragment_mine_collect, R.id.tv_fragment_mine_appointment,
            R.id.tv_fragment_mine_convert_record, R.id.tv_fragment_mine_recent_test,
            R.id.tv_fragment_mine_cache, R.id.tv_fragment_mine_friends, R.id.tv_fragment_mine_add_friend,
    };

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvClass;
    private TextView tvPoints;
    private MemberPointCategoryListAdapter mShopCategoryAdapter;

    private AccountRequest mAccountRequest;

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        ivAvatar = findViewById(R.id.riv_fragment_mine_avatar);
        tvName = findViewById(R.id.tv_fragment_mine_name);
        tvClass = findViewById(R.id.tv_fragment_mine_class);
        // The points label is also listed in ENTRIES, so tapping the balance opens the points
        // source list.
        tvPoints = findViewById(R.id.tv_fragment_mine_points);
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView rvShop = findViewById(R.id.rv_fragment_mine_point_shop);
        rvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; the categories arrive through handleResponseMessage
        // after sign-in.
        rvShop.setAdapter(mShopCategoryAdapter = new MemberPointCategoryListAdapter(null, getContext()));
        // Tapping a category opens that category's commodity list, keyed by the category id.
        mShopCategoryAdapter.setOnItemClickedListener((position, category) ->
                PointCovertShopListActivity.launchMe(mActivity, category.getId()));
    }

    @Override
    protected void onViewInitialized() {
        // The request is created before the listener is registered, because onUserChanged uses it
        // for a signed-in user.
        mAccountRequest = new AccountRequest(getHandler());
        UserManager.getInstance().addUserChangedListener(this, true);
    }

    /**
     * The balance is asked for each time the tab shows, since points change on other screens, and
     * when the user signs in.
     */
    @Override
    public void onUserHintVisibleChanged(boolean isVisible, boolean isFirstTime) {
        super.onUserHintVisibleChanged(isVisible, isFirstTime);
        // A signed-out user has nothing to load; the header then shows the login entry.
        if (isVisible && UserManager.getInstance().isSigned()) {
            loadPointsAndShop();
        }
    }

    /**
     * Both requests go out together; each answer is handled on its own by its what code, so
     * neither waits for the other.
     */
    private void loadPointsAndShop() {
        mAccountRequest.getPointsOfMember(HANDLER_WHAT_GET_POINTS);
        mAccountRequest.getPointCommodityTypeList(HANDLER_WHAT_GET_SHOP_CATEGORIES);
    }

    @Override
    public void onUserChanged(IUser oldUser, IUser newUser) {
        // The header is filled only when signed in and the user is a SimpleUser; any other user
        // object gets the signed-out view.
        if (UserManager.getInstance().isSigned() && newUser instanceof SimpleUser) {
            SimpleUser user = (SimpleUser) newUser;
            ImageLoader.getInstance().display(ivAvatar, user.getAvatar());
            // The nickname is shown when present; a null or empty nickname falls back to the
            // account name.
            tvName.setText(TextUtils.isEmpty(user.getNickName()) ? user.getName() : user.getNickName());
            // A user with no class name gets the no-class text instead, for example before joining
            // a class.
            tvClass.setText(TextUtils.isEmpty(user.getClassName()) ? getString(R.string.mine_no_class) : user.getClassName());
            tvPoints.setVisibility(View.VISIBLE);
            // Signing in refreshes the balance and the categories at once, without waiting for the
            // tab to be shown again.
            loadPointsAndShop();
        } else {
            ivAvatar.setImageResource(R.drawable.icon_head_load_place_holder);
            tvName.setText(R.string.mine_login_entry);
            tvClass.setText(null);
            // The points label is hidden, not just cleared, so the last user's balance does not
            // show for a signed-out user.
            tvPoints.setVisibility(View.GONE);
            // Clearing the adapter removes the shop categories, which are loaded only for a
            // signed-in user.
            mShopCategoryAdapter.setData(null);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // A failed answer is ignored, and the label keeps its previous text.
        if (msg.what == HANDLER_WHAT_GET_POINTS && response.isSuccessful) {
            // The result is read as a long balance and put into the formatted label.
            long points = response.response();
            tvPoints.setText(getString(R.string.mine_format_points, points));
        } else if (msg.what == HANDLER_WHAT_GET_SHOP_CATEGORIES && response.isSuccessful) {
            // A successful answer replaces the adapter's whole category list.
            List<PointShopCategory> categories = response.response();
            mShopCategoryAdapter.setData(categories);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fragment_mine_user:
                // The header opens profile editing when the user is signed in, and the login
                // screen otherwise.
                if (UserManager.getInstance().isSigned()) {
                    mActivity.launchActivity(ProfileEditActivity.class);
                } else {
                    mActivity.launchLoginActivity();
                }
                break;
            case R.id.tv_fragment_mine_setting:
                // Settings and, further down, cache management use plain launchActivity, so they
                // open even when signed out; the other entries use launchActivityNeedLogin.
                mActivity.launchActivity(SettingActivity.class);
                break;
            case R.id.tv_fragment_mine_qr_code:
                mActivity.launchActivityNeedLogin(QrCodeActivity.class);
                break;
            // The points label and the points-source entry open the same list.
            case R.id.tv_fragment_mine_points:
            case R.id.tv_fragment_mine_point_source:
                mActivity.launchActivityNeedLogin(PointSourceListActivity.class);
                break;
            case R.id.tv_fragment_mine_vip:
                mActivity.launchActivityNeedLogin(MyVipActivity.class);
                break;
            case R.id.tv_fragment_mine_collect:
                mActivity.launchActivityNeedLogin(CollectListActivity.class);
                break;
            case R.id.tv_fragment_mine_appointment:
                mActivity.launchActivityNeedLogin(MyAppointmentListActivity.class);
                break;
            case R.id.tv_fragment_mine_convert_record:
                mActivity.launchActivityNeedLogin(PointCovertRecordListActivity.class);
                break;
            case R.id.tv_fragment_mine_recent_test:
                mActivity.launchActivityNeedLogin(RecentlyTestActivity.class);
                break;
            case R.id.tv_fragment_mine_cache:
                mActivity.launchActivity(CacheManagementActivity.class);
                break;
            case R.id.tv_fragment_mine_friends:
                mActivity.launchActivityNeedLogin(FriendListActivity.class);
                break;
            case R.id.tv_fragment_mine_add_friend:
                mActivity.launchActivityNeedLogin(AddFriendActivity.class);
                break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onViewInitialized, so the manager no longer calls
        // back into views that are gone.
        UserManager.getInstance().removeUserChangedListener(this);
    }
}
