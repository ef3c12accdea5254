/*
 * Shows a list of GroupFrameBean.DataBean items, one row each, with the ID number and a department
 * label. Each row view is inflated once, and a ViewHolder stored in its tag is reused whenever the
 * list hands back a recycled view.
 */
package lorsalin.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lorsalin.chat.R;
import lorsalin.chat.model.GroupFrameBean;

import java.util.List;

public class GroupFrameAdapter extends MyBaseAdapter<GroupFrameBean.DataBean>{


    public GroupFrameAdapter(Context context, List<GroupFrameBean.DataBean> list) {
        super(context, list);
    }

    public class ViewHolder {
        @BindView(R.id.tv_groupframe_RN)
        TextView tvRN;
        @BindView(R.id.tv_groupframe_duty)
        TextView tvDuty;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Only a null convertView is inflated, without attaching to parent, and its holder is
        // saved as the tag the else branch reads back.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.list_groupframe_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        GroupFrameBean.DataBean dataBean=getItem(position);
        // An ID of 0 shows as an empty line rather than "0"; both branches set text so a recycled
        // row never keeps an earlier item's values.
        if (dataBean.getID()!=0) holder.tvRN.setText(String.valueOf(dataBean.getID()));
        else holder.tvRN.setText("");
        if (!TextUtils.isEmpty(dataBean.getRNAME())) holder.tvDuty.setText("部门："+dataBean.getRNAME());
        else holder.tvDuty.setText("");
        return convertView;
    }
}
