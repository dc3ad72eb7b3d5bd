/*
 * Finds the IndexableLayout by id in the activity's decor view and assigns it to the activity's
 * field. unbind clears that field and throws if it is called a second time.
 */
package com.prilavio.e.friend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tr.xwy.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an IndexableLayout.
    target.ilIndexableLayout = Utils.findRequiredViewAsType(source, R.id.il_activity_friend_list_indexable_layout, "field 'ilIndexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilIndexableLayout = null;
  }
}
