/*
 * Connects a GroupFrameAdapter.ViewHolder to its row: the constructor finds both TextViews by id
 * in the source view and sets them on the holder, and unbind clears them again.
 */
package lorsalin.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lorsalin.chat.R;

public class GroupFrameAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupFrameAdapter.ViewHolder target;

    @UiThread
    public GroupFrameAdapter$ViewHolder_ViewBinding(GroupFrameAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the row layout lacks this id or the view is not a TextView, and the
        // quoted field name goes into that error.
        target.tvRN = Utils.findRequiredViewAsType(source, R.id.tv_groupframe_RN, "field 'tvRN'", TextView.class);
        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_groupframe_duty, "field 'tvDuty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupFrameAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any later unbind throw at the check above.
        this.target = null;

        target.tvRN = null;
        target.tvDuty = null;
    }
}
