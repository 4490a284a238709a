/*
 * Fills the fragment's list and refresh-layout fields from an inflated view and nulls them on
 * unbind.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOnlineFragment_ViewBinding implements Unbinder {
    private HomeOnlineFragment target;

    public HomeOnlineFragment_ViewBinding(HomeOnlineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the field name, when the id is absent from the
        // layout or the view has another type.
        target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeOnlineFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylist = null;
        target.refreshLayout = null;
    }
}
