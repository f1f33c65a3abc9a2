/*
 * Pages through the user's push messages using the base class's refresh and load cycle. The base
 * calls loadData with a page number; the callback replaces mItems on page 1 and appends on later
 * pages. It then reports the outcome through refreshLoadComplete. Tapping a message first marks it
 * read on the server. Only after that succeeds does it update the row and open the screen matching
 * the message's push type.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.MessageListAdapter;
import com.zenbeno.model.OrderDetailModel;
import com.zenbeno.model.PushMessageModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;
import com.zenbeno.network.service.UserService;

import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

public class MessageListActivity extends BaseRefreshLoadActivity<PushMessageModel> implements BaseQuickAdapter.OnItemClickListener{
  @Override
  public int getContentView() {
    return R.layout.activity_message_list;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // Starts the first load as soon as the views exist.
    autoRefresh();
  }

  @Override
  public String getTitleText() {
    return "消息列表";
  }

  @Override
  public BaseQuickAdapter<PushMessageModel, BaseViewHolder> getAdapter() {
    // The adapter shares mItems with the load callbacks, so the changes they make show up after
    // the next notify.
    return new MessageListAdapter(R.layout.item_activity_message_list,mItems,this);
  }

  @Override
  public void loadData(int page) {
    getPushMessageList(page);
  }

  private void getPushMessageList(final int page) {
    UserService.getInstance().getPushMessageList(page, new HycApiCallBack<List<PushMessageModel>>() {
      @Override
      public void onSuccess(ApiResult<List<PushMessageModel>> t) {
        // Page 1 means a refresh, so old rows are dropped before the new ones are added.
        if (page==1){
          mItems.clear();
        }
        mItems.addAll(t.getData());
        refreshLoadComplete(isSuccess(t.getData()));
      }

      @Override
      public void onError(Throwable e) {
        // Both network errors and failed results end the refresh or load, passing false.
        refreshLoadComplete(false);
      }

      @Override
      public void onFailure(ApiResult<List<PushMessageModel>> t) {
        refreshLoadComplete(false);
      }
    });
  }

  @Override
  public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
    // position is final so the callback can reach the same row. Navigation happens only inside
    // onSuccess, so a failed mark-read request leaves the message unread and does not navigate.
    UserService.getInstance().redMessage(mItems.get(position).getKeyId(), new HycApiCallBack<Object>() {
      @Override
      public void onSuccess(ApiResult<Object> t) {
          mItems.get(position).setRead(true);
          adapter.notifyDataSetChanged();
          startToActivity(mItems.get(position).getPushType(),mItems.get(position).getOrderId(), mItems.get(position).getUrl());
      }
    });
  }
  private void startToActivity(int pushType,int orderId,String url){
    // Type 0 opens a service order, 3 a maintenance order, 5 the points tab (index 1) of the
    // account screen, and 6 the message url in a web view. Any other type does nothing.
    switch (pushType){
        case 0 :
          startToServiceActivity(orderId);
          break;
        case  3:
          startToMaintainOrderDetailActivity(orderId);
          break;
        case 5:
          //跳转到积分列表
          Intent intent = new Intent(this,UserDetailsAccountActivity.class);
          intent.putExtra("user_detail_account_fragment",1);
          startActivity(intent);
          break;
        case 6:
          //跳转到链接界面
          Intent intent1 = new Intent(this,WebViewActivity.class);
          intent1.putExtra("link_str",url);
          startActivity(intent1);
        break;

    }
  }

  private void startToServiceActivity(int orderId) {
    // Fetches the order detail first, and passes the order id from that response rather than the
    // one stored on the message.
    AutoService.getInstance().getDetail(orderId, new HycApiCallBack<OrderDetailModel>() {
      @Override
      public void onSuccess(ApiResult<OrderDetailModel> t) {
        Intent intent = new Intent(MessageListActivity.this, ServiceOrderDetailActivity.class);
        intent.putExtra("service_order_id", t.getData().getOrderId());
        startActivity(intent);
      }
    });
  }

  /**
   * 保养聚单
   */
  private void startToMaintainOrderDetailActivity(int orderId){
    Intent intent = new Intent(this,MaintainOrderDetailActivity.class);
    // The order id is widened and stored as a long extra.
    intent.putExtra("maintain_order_id",(long) orderId);
    startActivity(intent);
  }


}
