/*
 * Attaches a GroupFrameManAdapter.ViewHolder to its row view by looking up the duty and name
 * TextViews by id and setting them on the holder; unbind sets both back to null.
 */
package lorsalin.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lorsalin.chat.R;

public class GroupFrameManAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GroupFrameManAdapter.ViewHolder target;

    @UiThread
    public GroupFrameManAdapter$ViewHolder_ViewBinding(GroupFrameManAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_groupframeMan_duty, "field 'tvDuty'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_groupframeMan_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupFrameManAdapter.ViewHolder target = this.target;
        // The target is nulled before the fields, so a second unbind fails here with an
        // IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDuty = null;
        target.tvName = null;
    }
}
