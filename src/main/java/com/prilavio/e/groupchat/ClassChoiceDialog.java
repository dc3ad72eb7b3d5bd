/*
 * Dialog that loads the class list from the server, shows it as a single-choice list and hands the
 * chosen class to a listener. onViewInitialized sets up the request and an empty adapter, shows a
 * progress circle and sends getClassList tagged with what 16. handleResponseMessage routes the
 * reply into the adapter. Row taps toggle a check keyed by the row position as a string. The
 * confirm tap maps the first checked key back to an item, passes it to the listener and dismisses
 * the dialog.
 */
package com.prilavio.e.groupchat;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.CommonDialogFragment;
import com.prilavio.e.discus.request.DiscusRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

public class ClassChoiceDialog extends CommonDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * ListView,展示班级数据
     */
    @BindView(R.id.lv_dialog_class_choice_classes)
    ListView lvData;

    /**
     * 获取班级列表
     */
    private static final int HANDLER_WHAT_GET_CLASS_LIST = 16;

    /**
     * Created with this dialog's handler, so its replies come back through handleResponseMessage
     * with the what value passed to each call.
     */
    private DiscusRequest    mCourseRequest;
    /**
     * 适配器
     */
    private Adapter mAdapter;

    /**
     * Check state is keyed by the row position turned into a string, for example "0" for the first
     * row. handleData, onItemClick and onConfirmClicked all build keys the same way.
     */
    static class Adapter extends ListAdapter<Class> {

        Adapter(List<Class> data, Context context) {
            // Starts with no data; setData fills it once the class list arrives.
            super(data, context);
            // single-choice mode
            setCheckMode(1);
        }

        @Override
        @NonNull
        public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
            return new VH(getLayoutInflater().inflate(R.layout.view_class_choice_dialog_list_item, parent, false));
        }

        @Override
        public void handleData(int position, @NonNull BaseViewHolder holder) {
            VH vh = (VH) holder;
            // Only the last row hides its divider. With three classes, positions 0 and 1 show it
            // and position 2 does not.
            boolean isLast = position == getCount() - 1;
            if (isLast) {
                vh.vDivider.setVisibility(View.GONE);
            } else {
                vh.vDivider.setVisibility(View.VISIBLE);
            }
            vh.tvClassName.setText(getItem(position).getCName());
            // The checkbox is redrawn from the adapter's check map, not from its own state, so a
            // check change shows only after notifyDataSetChanged.
            vh.cbIsChecked.setChecked(isChecked(String.valueOf(position)));
        }

        static class VH extends BaseViewHolder {
            /**
             * 分割线
             */
            @BindView(R.id.v_view_class_choice_dialog_list_item_divider)
            View vDivider;
            @BindView(R.id.cb_view_class_choice_dialog_list_item_is_checked)
            CheckBox cbIsChecked;
            @BindView(R.id.tv_view_class_choice_dialog_list_item_class_name)
            TextView tvClassName;

            public VH(View itemView) {
                super(itemView);
            }
        }
    }


    private OnClassChoiceListener mOnClassChoiceListener;

    /**
     * The field is not restored when the dialog is recreated, which is why onConfirmClicked can
     * fall back to the host activity.
     */
    public void setOnClassChoiceListener(OnClassChoiceListener onClassChoiceListener) {
        mOnClassChoiceListener = onClassChoiceListener;
    }

    /**
     * The arguments bundle is empty; the dialog takes no parameters.
     */
    public static ClassChoiceDialog newInstance() {
        Bundle               bundle = new Bundle();
        ClassChoiceDialog dialog = new ClassChoiceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_class_choice;
    }

    @Override
    protected void initViews() {
        // Must run before the next line, because lvData is only assigned by the binding.
        ButterKnife.bind(this, mRootView);

        lvData.setOnItemClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        mCourseRequest = new DiscusRequest(getHandler());
        mAdapter = new Adapter(null, getContext());
        lvData.setAdapter(mAdapter);

        // The circle is dismissed in handleResponseMessage whether the request succeeds or fails.
        mActivity.showDelayProgressCircle();
        mCourseRequest.getClassList(HANDLER_WHAT_GET_CLASS_LIST);
    }

    @OnClick(R.id.tv_dialog_class_choice_confirm)
    void onConfirmClicked() {
        if (mOnClassChoiceListener == null && mActivity instanceof OnClassChoiceListener) {
            // A recreated dialog has lost the listener that its host activity set.
            mOnClassChoiceListener = (OnClassChoiceListener) mActivity;
        }
        // Only the first key is used. A key of "2" parses to index 2 and selects the third item of
        // the current data.
        List<String> checkedKeys = mAdapter.getCheckItems();
        if (checkedKeys == null || checkedKeys.isEmpty()) {
            // Nothing is checked, so the listener receives null.
            mOnClassChoiceListener.onChoice(null);
        } else {
            Class clazz = mAdapter.getItem(Integer.parseInt(checkedKeys.get(0)));
            mOnClassChoiceListener.onChoice(clazz);
        }
        dismiss();
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // Any other what value is left to the superclass.
        switch (msg.what) {
            case HANDLER_WHAT_GET_CLASS_LIST:
                mActivity.dismissProgressCircle();
                if (response.isSuccessful) {
                    onClassesObtained(response.response());
                } else {
                    // On failure the list keeps whatever data it had, which is empty on the first
                    // load.
                    mActivity.showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    private void onClassesObtained(List<Class> classList) {
        mAdapter.setData(classList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a checked row unchecks it, so the user can clear the choice and confirm with
        // nothing, which sends null.
        String key = String.valueOf(position);
        mAdapter.check(key, !mAdapter.isChecked(key));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives null when no row was checked at confirm time.
     */
    public interface OnClassChoiceListener {
        void onChoice(Class clazz);
    }
}
