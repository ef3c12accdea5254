/*
 * Shows a list of GroupFrameManBean.DataBean entries as rows with a job line and a name line. Each
 * row view is inflated once with a ButterKnife-bound ViewHolder kept in its tag, and later calls
 * to getView reuse that holder.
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
import lorsalin.chat.model.groupbean.GroupFrameManBean;

import java.util.List;

public class GroupFrameManAdapter extends MyBaseAdapter<GroupFrameManBean.DataBean> {

    public GroupFrameManAdapter(Context context, List<GroupFrameManBean.DataBean> list) {
        super(context, list);
    }

    public class ViewHolder {
        @BindView(R.id.tv_groupframeMan_duty)
        TextView tvDuty;
        @BindView(R.id.tv_groupframeMan_name)
        TextView tvName;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled convertView already carries its ViewHolder in the tag, so only a null one is
        // inflated from list_groupframeman_item and given a new holder.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.list_groupframeman_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        GroupFrameManBean.DataBean dataBean=getItem(position);
        // Without a JOB the duty line shows a fixed placeholder text instead of being emptied, so
        // an entry with no job still has a visible line.
        if (!TextUtils.isEmpty(dataBean.getJOB())) holder.tvDuty.setText("职务："+dataBean.getJOB());
        else holder.tvDuty.setText("暂无人员");
        // The name line is filled from ROLE, and emptied without one so that a recycled row shows
        // no earlier name.
        if (!TextUtils.isEmpty(dataBean.getROLE())) holder.tvName.setText("姓名："+dataBean.getROLE());
        else holder.tvName.setText("");
        return convertView;
    }
}
