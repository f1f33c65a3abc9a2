/*
 * Home screen that shows an account summary (balance, repair credit, VIP privileges, coupons,
 * amount spent, ongoing orders), a flipping row of text items and a list of bottom news adverts.
 * All loading goes through pull-to-refresh: onRefresh checks whether the "token" preference is
 * blank, switches the header between its logged-out and balance layouts, and calls either the
 * anonymous or the logged-in index request. That request's success callback fills the views and
 * finishes the refresh. A refresh is started on resume and when the fragment is shown again. Taps
 * go through one double-click-guarded listener that mostly opens a screen only when a token
 * exists.
 */
package com.zenbeno.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.zenbeno.R;
import com.zenbeno.activity.LoginActivity;
import com.zenbeno.activity.UserCouponActivity;
import com.zenbeno.activity.UserDetailsAccountActivity;
import com.zenbeno.activity.VIPActivity;
import com.zenbeno.activity.WebViewActivity;
import com.zenbeno.listener.IndexListener;
import com.zenbeno.model.BottomAdvert;
import com.zenbeno.model.IndexModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.NoDoubleClickListener;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.Properties;

import net.arvin.afbaselibrary.uis.fragments.BaseFragment;

public class IndexFragment extends BaseFragment implements OnRefreshListener {

	/**
	 * Drives every data load, because this fragment is its refresh listener and onRefresh is the
	 * only place the requests start.
	 */
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.maintain_notification)
	TextView maintainNotification;// 维修补贴提示
	@BindView(R.id.recharge)
	Button recharge;// 充值按钮
	@BindView(R.id.no_login_tv)
	TextView noLoginTv;// 未登录 可用余额提示
	@BindView(R.id.can_use_money_tv)
	TextView canUseMoneyTv;// 可用余额
	@BindView(R.id.can_use_money)
	TextView canUseMoney;// 可用余额
	@BindView(R.id.can_use_money_tag)
	TextView moneyTag;// 元

	@BindView(R.id.accident_maintain_quota_layout)
	RelativeLayout accidentMaintainQuotaLayout;// 获取事故维修额
	@BindView(R.id.accident_maintain_quota_money)
	TextView accidentMaintainQuotaMoney;// 可用事故维修额（元）
	@BindView(R.id.maintain_question)
	ImageView maintainQuestion;// 问号

	@BindView(R.id.vip_layout)
	RelativeLayout vipLayout;// VIP任务
	@BindView(R.id.vip_count)
	TextView vipCount;// VIP特权数

	@BindView(R.id.coupon_count_layout)
	RelativeLayout couponCountLayout;
	@BindView(R.id.coupon_count)
	TextView couponCount;// 可用优惠券（张）

	@BindView(R.id.has_consumed_layout)
	RelativeLayout hasConsumedLayout;
	@BindView(R.id.has_consumed)
	TextView hasConsumedMoney;// 已消费（元）
	@BindView(R.id.customer_question)
	ImageView customerQuestion;// 问号

	@BindView(R.id.user_order_layout)
	RelativeLayout userOrderLayout;
	@BindView(R.id.user_order)
	TextView userOrderNum;// 进行中工单

	@BindView(R.id.bottom_advert)
	LinearLayout bottomAdvertLayout;// 底部新闻广告

	@BindView(R.id.view_flipper)
	ViewFlipper viewFlipper;

	/**
	 * Set in onAttach from the host activity and used only when the ongoing-orders row is tapped.
	 */
	private IndexListener mCallBack;

	/**
	 * One listener shared by the nine views wired in initViews. The token is read again on each
	 * click, so logging in or out takes effect without rebinding.
	 */
	private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			switch (v.getId()) {
				case R.id.recharge:
					// With no token this opens login; with a token this branch does nothing.
					if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}
					break;
				case R.id.can_use_money:
					if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						startActivity(new Intent(getActivity(), UserDetailsAccountActivity.class));
					}
					break;
				case R.id.accident_maintain_quota_layout:
					if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						Intent intent = new Intent(getActivity(), UserDetailsAccountActivity.class);
						// Passes 1 under "user_detail_account_fragment"; the amount-spent row
						// passes 2 under the same key, so the account screen receives which entry
						// was tapped.
						intent.putExtra("user_detail_account_fragment", 1);
						startActivity(intent);
					}
					break;
				case R.id.maintain_question:
					// The explanation dialogs are shown whether or not the user is logged in.
					new AlertDialog.Builder(getActivity())
							.setTitle("刮蹭维修补贴详细解释")
							.setMessage("该补贴可用于本账号注册车辆的刮蹭维修")
							.show();
					break;
				case R.id.vip_layout:
					if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						startActivity(new Intent(getActivity(), VIPActivity.class));
					}
					break;
				case R.id.coupon_count_layout:
					if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						startActivity(new Intent(getActivity(), UserCouponActivity.class));
					}
					break;
				case R.id.has_consumed_layout:
					if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						Intent intent = new Intent(getActivity(), UserDetailsAccountActivity.class);
						intent.putExtra("user_detail_account_fragment", 2);
						startActivity(intent);
					}
					break;
				case R.id.customer_question:
					new AlertDialog.Builder(getActivity())
							.setTitle("已消费详细解释")
							.setMessage("已消费指的是通过嗨养车app所消费养车费用的金额")
							.show();
					break;
				case R.id.user_order_layout:
					if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
						// Handed to the host activity through IndexListener instead of starting an
						// activity here.
						mCallBack.toUserFragment();
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement IndexListener, the cast throws, the exception is printed
		// and mCallBack stays null.
		try {
			mCallBack = (IndexListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getContentView() {
		return R.layout.fragment_index;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		//绑定下拉刷新
		refreshLayout.setOnRefreshListener(this);
		//绑定事件
		recharge.setOnClickListener(noDoubleClickListener);
		canUseMoney.setOnClickListener(noDoubleClickListener);
		accidentMaintainQuotaLayout.setOnClickListener(noDoubleClickListener);
		vipLayout.setOnClickListener(noDoubleClickListener);
		couponCountLayout.setOnClickListener(noDoubleClickListener);
		hasConsumedLayout.setOnClickListener(noDoubleClickListener);
		maintainQuestion.setOnClickListener(noDoubleClickListener);
		customerQuestion.setOnClickListener(noDoubleClickListener);
		userOrderLayout.setOnClickListener(noDoubleClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only while visible, so a hidden tab does not fetch data when the activity
		// resumes.
		if (isVisible()) {
			refreshLayout.autoRefresh();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Requires both conditions: a show that happens while paused is left to onResume, so the
		// same refresh is not started twice.
		if (isVisible() && isResumed()) {
			refreshLayout.autoRefresh();
		}
	}

	/**
	 * Public entry that lets other code start the same refresh flow as a pull gesture.
	 */
	public void autoRefresh() {
		refreshLayout.autoRefresh();
	}

	/**
	 * 获取首页数据
	 */
	public void getIndexData() {
		// Only onSuccess is overridden here, and it fills the logged-in views from t.getData().
		UserService.getInstance().index(new HycApiCallBack<IndexModel>() {

			@Override
			public void onSuccess(ApiResult<IndexModel> t) {
				vipCount.setText(String.valueOf(t.getData().getUnActivePrivilegeCount()));
				// The amounts arrive as strings and are parsed to compare with zero. For example,
				// "0.00" is shown as "0", while "12.50" is shown unchanged.
				if (Double.valueOf(t.getData().getMoney()) == 0) {
					canUseMoney.setText("0");
				} else {
					canUseMoney.setText(t.getData().getMoney());
				}
				if (Double.valueOf(t.getData().getRepairCredit()) == 0) {
					accidentMaintainQuotaMoney.setText("0");
				} else {
					accidentMaintainQuotaMoney.setText(t.getData().getRepairCredit());
				}
				if (Double.valueOf(t.getData().getConsumedMoney()) == 0) {
					hasConsumedMoney.setText("0");
				} else {
					hasConsumedMoney.setText(t.getData().getConsumedMoney());
				}

				couponCount.setText(String.valueOf(t.getData().getCouponCount()));
				userOrderNum.setText(String.valueOf(t.getData().getDoingOrdersAmount()));

				// The notice is made visible only for a non-zero count; for example, 2 shows
				// "您有2笔维修补贴即将过期".
				if (t.getData().getGoingDeadlineCreditCount() != 0) {
					maintainNotification.setVisibility(View.VISIBLE);
					maintainNotification.setText("您有" + t.getData().getGoingDeadlineCreditCount() + "笔维修补贴即将过期");
				}

				//设置底部广告
				if (t.getData().getBottomAdvertList() != null && t.getData().getBottomAdvertList().size() != 0) {
					addBottomAdvertView(t.getData().getBottomAdvertList());
				}

				//设置广告行
				if (t.getData().getFloatingBarList() != null && t.getData().getFloatingBarList().size() != 0) {
					// Clearing first keeps repeated refreshes from piling up duplicate flipper
					// items.
					viewFlipper.removeAllViews();
					for (int i = 0; i < t.getData().getFloatingBarList().size(); i++) {
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_fragment_carousel_view, null);
						TextView content = view.findViewById(R.id.tv_carouse_text);
						content.setText(t.getData().getFloatingBarList().get(i).getContent());
						viewFlipper.addView(view);
					}
				}

				// Ends the spinner as soon as the data is shown, ahead of the 10000 ms delayed
				// finish set in onRefresh.
				refreshLayout.finishRefresh();
			}
		});

	}

	/**
	 * 获取首页 没有登陆
	 */
	public void getIndexNotLogin() {
		UserService.getInstance().indexNotLogin(new HycApiCallBack<IndexModel>() {

			@Override
			public void onSuccess(ApiResult<IndexModel> t) {
				// The logged-out screen gets fixed zeros, and the notice is set INVISIBLE so its
				// space is kept. vipCount and canUseMoney are not touched here; onRefresh hides
				// canUseMoney.
				accidentMaintainQuotaMoney.setText("0");
				userOrderNum.setText("0");
				hasConsumedMoney.setText("0");
				couponCount.setText("0");
				maintainNotification.setVisibility(View.INVISIBLE);

				//设置底部广告
				if (t.getData().getBottomAdvertList() != null && t.getData().getBottomAdvertList().size() != 0) {
					addBottomAdvertView(t.getData().getBottomAdvertList());
				}

				//设置广告行
				if (t.getData().getFloatingBarList() != null && t.getData().getFloatingBarList().size() != 0) {
					viewFlipper.removeAllViews();
					for (int i = 0; i < t.getData().getFloatingBarList().size(); i++) {
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_index_fragment_carousel_view, null);
						TextView content = view.findViewById(R.id.tv_carouse_text);
						content.setText(t.getData().getFloatingBarList().get(i).getContent());
						viewFlipper.addView(view);
					}
				}
				refreshLayout.finishRefresh();
			}
		});
	}

	//动态添加底部广告View（从第二条开始）
	private void addBottomAdvertView(final List<BottomAdvert> bottomAdvertList) {
		// Clears the layout, then adds one row per entry starting at index 1, so the first entry
		// is never shown. A list of 3 gives 2 rows, and a list of 1 leaves the layout empty.
		bottomAdvertLayout.removeAllViews();
		if (bottomAdvertList.size() > 1) {
			for (int i = 1; i < bottomAdvertList.size(); i++) {
				View view = View.inflate(getActivity(), R.layout.item_index_bottom_advert_list, null);
				ImageView imgIv = view.findViewById(R.id.img);
				ImageView picIv = view.findViewById(R.id.pic);
				TextView nameTv = view.findViewById(R.id.name);
				TextView subNameTv = view.findViewById(R.id.sub_name);

				// Final so the click listener below can capture this entry.
				final BottomAdvert bottomAdvert = bottomAdvertList.get(i);

				// The type string chooses the row's icon; any other type keeps the layout's
				// default image.
				switch (bottomAdvert.getType()) {
					case "头条资讯":
						imgIv.setImageResource(R.mipmap.index_notification_one_img);
						break;
					case "深度报道":
						imgIv.setImageResource(R.mipmap.index_notification_two_img);
						break;
					case "精彩推荐":
						imgIv.setImageResource(R.mipmap.index_notification_three_img);
						break;
					default:
						break;
				}

				GlideImageLoader.displayImageByString(getActivity(), bottomAdvert.getPictureUrl(), picIv);

				nameTv.setText(bottomAdvert.getName());
				subNameTv.setText(bottomAdvert.getSubName());
				// Only jumpType 0 makes the row clickable. A click records a custom key-value
				// statistics event "首页新闻" with the advert type, then opens WebViewActivity with
				// the advert's link and name.
				if (bottomAdvert.getJumpType() == 0) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//腾讯统计
							Properties prop = new Properties();
							prop.setProperty("messageType", bottomAdvert.getType());
							StatService.trackCustomKVEvent(getActivity(), "首页新闻", prop);

							Intent intent = new Intent(getActivity(), WebViewActivity.class);
							intent.putExtra("link_str", bottomAdvert.getLink());
							intent.putExtra("link_name", bottomAdvert.getName());
							startActivity(intent);
						}
					});
				}
				bottomAdvertLayout.addView(view);
			}
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// A blank token picks the logged-out header and request; otherwise the balance header and
		// the logged-in request are used.
		if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
			canUseMoneyTv.setVisibility(View.INVISIBLE);
			moneyTag.setVisibility(View.GONE);
			recharge.setText("登录");
			noLoginTv.setVisibility(View.VISIBLE);
			canUseMoney.setVisibility(View.GONE);
			getIndexNotLogin();
			// Schedules the refresh to end after 10000 ms if the success callback has not already
			// ended it.
			refreshlayout.finishRefresh(10000);
		} else {
			noLoginTv.setVisibility(View.GONE);
			canUseMoneyTv.setVisibility(View.VISIBLE);
			moneyTag.setVisibility(View.VISIBLE);
			recharge.setText("充值");
			canUseMoney.setVisibility(View.VISIBLE);
			getIndexData();
			refreshlayout.finishRefresh(10000);
		}
	}

}
