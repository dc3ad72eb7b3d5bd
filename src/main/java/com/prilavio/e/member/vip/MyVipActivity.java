/*
 * Shows the user's membership tiers as cards in a swipeable CardViewPager. After initViews sets
 * the title and binds views, onViewInitialized sets card spacing and transform, then binds the
 * pager to a CardHandler and the list from buildVipMembers. The handler inflates one card layout
 * per VipMember and fills its background, avatar and two names. buildVipMembers starts from three
 * fixed tiers and keeps only those allowed by the member type of the signed-in SimpleUser held by
 * UserManager.
 */
package com.prilavio.e.member.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crazysunj.cardslideview.CardHandler;
import com.crazysunj.cardslideview.CardViewPager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.imageloader.ImageLoader;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.member.vip.bean.VipMember;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的会员activity
 */
public class MyVipActivity extends TitleActivity {

    /**
     * Filled by ButterKnife.bind in initViews and null before that call, so any code using the
     * pager must run after binding.
     */
    @BindView(R.id.vp_activity_my_vip_cards)
    CardViewPager vpCards;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_vip;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        setTitle(R.string.my_vip_info);
        getTitleContent().setBackgroundColor(getColor(R.color.base_bg, true));
        // Binding fills vpCards, which onViewInitialized reads when configuring the pager.
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        vpCards.setCardMargin(15.0F);
        vpCards.setCardPadding(35.0F);
        vpCards.setCardTransformer(180, 0.1F);
        // The handler builds each card view from one VipMember; the card list passed after it
        // decides how many cards appear.
        vpCards.bind(getSupportFragmentManager(), new CardHandler<VipMember>() {
            @Override
            public View onBind(Context context, VipMember o, int position, int cardwidth) {
                // Inflating with attachToRoot false returns the card's own root view and leaves
                // attaching it to the pager.
                View v = getLayoutInflater().inflate(R.layout.fragment_vip_card, vpCards, false);
                View backgroundView = v.findViewById(R.id.rl_fragment_vip_card_background);
                TextView tvName = (TextView) v.findViewById(R.id.tv_fragment_vip_card_name);
                TextView tvForeignName = (TextView) v.findViewById(R.id.tv_fragment_vip_card_foreign);
                ImageView ivAvatar = (ImageView) v.findViewById(R.id.iv_fragment_vip_card_avatar);

                backgroundView.setBackgroundResource(o.getBackgroundColor());
                ImageLoader.getInstance().display(ivAvatar, o.getAvatar());
                tvName.setText(o.getName());
                tvForeignName.setText(o.getForeignName());
                return v;
            }
        }, buildVipMembers());
    }

    /**
     * Returns a new ArrayList, so the result is a plain list separate from the fixed-size one made
     * by Arrays.asList.
     */
    private List<VipMember> buildVipMembers() {
        List<VipMember> members = Arrays.asList(
                new VipMember(0, "drawable://2131231387", getString(R.string.vip1_name), getString(R.string.vip1_name_foreign), R.drawable.bg_vip_card_vip1),
                new VipMember(1, "drawable://2131231388", getString(R.string.vip2_name), getString(R.string.vip2_name_foreign), R.drawable.bg_vip_card_vip2),
                new VipMember(2, "drawable://2131231389", getString(R.string.vip3_name), getString(R.string.vip3_name_foreign), R.drawable.bg_vip_card_vip3)
        );
        // -1 stands for no signed-in SimpleUser; the value is replaced only when both checks hold.
        int currentVip = -1;
        if (UserManager.getInstance().isSigned() && UserManager.getInstance().getCurrentUser() instanceof SimpleUser) {
            currentVip = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getMemberType();
        }
        List<VipMember> visibleMembers = new ArrayList<VipMember>();
        for (VipMember member : members) {
            // A member shows when currentVip is at least its level minus one: with currentVip -1
            // only level 0 passes (-1 >= -1), with 0 levels 0 and 1 pass, and with 1 or more all
            // three pass.
            if (currentVip >= member.getLevel() - 1) {
                visibleMembers.add(member);
            }
        }
        return visibleMembers;
    }
}
