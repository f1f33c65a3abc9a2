package com.zenbeno.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.R;

/**
 * Binds the AutoServiceFragment views by id, as ButterKnife's annotation processor writes it for the
 * @BindView fields (the processor does not run in this build, so the binding is kept as source).
 */
public class AutoServiceFragment_ViewBinding<T extends AutoServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AutoServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    target.autoServiceTv = Utils.findRequiredViewAsType(source, R.id.auto_service, "field 'autoServiceTv'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerStatus = Utils.findRequiredViewAsType(source, R.id.banner_status, "field 'bannerStatus'", ImageView.class);
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightImg = null;
    target.locationLayout = null;
    target.scanLayout = null;
    target.autoServiceTv = null;
    target.location = null;
    target.banner = null;
    target.bannerStatus = null;
    target.leftImg = null;
    target.refreshLayout = null;
    target.linearLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
