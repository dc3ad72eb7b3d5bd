/*
 * Turns a list of MyAppointment into RecyclerView rows. createViewHolder inflates one item layout
 * into a VH, and handleData copies name, requirement, contact and time into that holder's text
 * views. Data storage and item lookup come from RecyclerListAdapter, and the activity supplies the
 * list later through setData.
 */
package com.prilavio.e.member.appointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.tr.xwy.R;

import java.util.List;

public class MyAppointmentListAdapter extends RecyclerListAdapter<MyAppointment> {
    public MyAppointmentListAdapter(List<MyAppointment> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new VH(inflate(parent, R.layout.view_my_appointment_list_item));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder vh) {
        MyAppointment myAppointment = getItem(position);
        // The cast holds because createViewHolder returns a VH for every view type.
        VH holder = (VH) vh;
        holder.tvName.setText(myAppointment.getName());
        holder.tvRemark.setText(myAppointment.getRequirement());
        holder.tvContactPhone.setText(myAppointment.getContact());
        holder.tvAppointmentDate.setText(myAppointment.getTime());

        // Switches the dash-line view to a software layer on each bind.
        holder.vDotLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Fields are package-visible so that MyAppointmentListAdapter$VH_ViewBinding can assign and
     * clear them.
     */
    public static class VH extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_view_my_appointment_list_item_appointment_date)
        TextView tvAppointmentDate;
        @BindView(R.id.tv_view_my_appointment_list_item_name)
        TextView tvName;
        @BindView(R.id.tv_view_my_appointment_list_item_contact_phone)
        TextView tvContactPhone;
        @BindView(R.id.tv_view_my_appointment_list_item_remark)
        TextView tvRemark;
        @BindView(R.id.iv_view_my_appointment_list_item_qr_code)
        ImageView ivQrCode;
        @BindView(R.id.tv_view_my_appointment_list_item_over_date)
        TextView tvOverDate;
        @BindView(R.id.tv_view_my_appointment_list_item_immediately_use)
        TextView tvImmediatelyUse;
        @BindView(R.id.v_view_my_appointment_list_item_dash_line)
        View vDotLine;

        public VH(View itemView) {
            super(itemView);
        }
    }
}
