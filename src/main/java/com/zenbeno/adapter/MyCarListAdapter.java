/*
 * Binds each of the user's cars: plate number, model, brand picture when a URL exists, and either
 * a default badge or a set-default button. A car with a blank level id is offered one action: bind
 * a model when its series id is 0, or complete its details otherwise. A car that has a level id
 * shows neither action. Every button forwards to an abstract method, so the hosting screen
 * supplies the bind, complete, set-default and edit behaviour.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.model.MyCarDetailModel;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.StringUtils;

import java.util.List;

public abstract class MyCarListAdapter extends BaseQuickAdapter<MyCarDetailModel,BaseViewHolder> {

    /**
     * This context is kept for Glide image loading.
     */
    private Context context;

    public MyCarListAdapter(@LayoutRes int layoutResId, @Nullable List<MyCarDetailModel> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCarDetailModel item) {
        helper.setText(R.id.plat_form_number, item.getPlatformNumber());
        helper.setText(R.id.car_model, item.getCarModel());
        // Blank brand URLs skip the image load.
        if(StringUtils.isNotBlank(item.getBrandImageUrl())) {
            GlideImageLoader.displayImageByString(context, item.getBrandImageUrl(), (ImageView) helper.getView(R.id.car_img));
        }
        // Exactly one of the default badge and the set-default button is visible for each car.
        if(item.isDefaultCar()){
            helper.setVisible(R.id.default_text,true);
            helper.setVisible(R.id.set_default,false);
        }else {
            helper.setVisible(R.id.default_text,false);
            helper.setVisible(R.id.set_default,true);
        }
        // There are three cases. A blank level id with series id 0 shows bind. A blank level id
        // with any other series id shows complete. A non-blank level id hides both. Every branch
        // sets both views, so recycled rows do not carry over the previous car's state.
        if(StringUtils.isBlank(item.getLevelId())){
            //这里判断是否绑定车型
            if(item.getHiSeriesId()==0){

                helper.getView(R.id.bind_now).setVisibility(View.VISIBLE);
                helper.getView(R.id.complete_now).setVisibility(View.GONE);
                helper.getView(R.id.bind_now).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindCarModel(item.getKeyId(),item.getPlatformNumber());
                    }
                });
            }
            else{

                helper.getView(R.id.complete_now).setVisibility(View.VISIBLE);
                helper.getView(R.id.bind_now).setVisibility(View.GONE);
                helper.getView(R.id.complete_now).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        completeNow(item);
                    }
                });
            }
        }
        else {
            helper.getView(R.id.complete_now).setVisibility(View.GONE);
            helper.getView(R.id.bind_now).setVisibility(View.GONE);
        }

        // The set-default and edit listeners are attached on every bind whatever branch ran above,
        // and each one captures this row's item.
        helper.getView(R.id.set_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultCar(item.getKeyId());
            }
        });
        helper.getView(R.id.editor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor(item.getKeyId(),item.getPlatformNumber());
            }
        });
    }

    /**
     * Receives the car's key id and plate number so the screen can start binding a model.
     */
    public abstract void bindCarModel(long KeyId,String PlatformNumber);
    /**
     * 完善详细信息
     */
    public abstract void completeNow(MyCarDetailModel item);

    /**
     * 设置成默认爱车
     */
    public abstract void setDefaultCar(long KeyId);

    /**
     * 编辑车牌
     */
    public abstract void editor(long KeyId,String PlatformNumber);



}
