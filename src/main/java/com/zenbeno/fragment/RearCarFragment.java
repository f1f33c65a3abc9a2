/*
 * Shows the rear view of a car as nine tappable panel images and keeps each panel's selected state
 * in step with the parent MaintainReportCaseFragment. The parent holds the flags that count. On
 * view creation, and whenever the fragment is shown again, setAllImageViewBackground copies them
 * into the local booleans and repaints every image. A tap flips the local flag, swaps the image,
 * writes the flag back to the parent, then calls the parent's estimatePrice. The left and right
 * rear bumpers always change as a pair, and setSelectFalse lets outside code clear a part by its
 * view id.
 */
package com.zenbeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbeno.R;
import com.zenbeno.view.RandomImageView;

/**
 * Registers itself as the click listener of all nine panel views, so onClick dispatches on the
 * view id.
 */
public class RearCarFragment extends Fragment implements View.OnClickListener{
    /**
     * Parent fragment, set in onCreateView. Every toggle is written to it and every refresh reads
     * from it, so it must be set before setAllImageViewBackground or any click.
     */
    private MaintainReportCaseFragment fragment;
    /**
     * Local copies of the parent's selection flags. setAllImageViewBackground overwrites them, so
     * these false defaults only last until the view is created.
     */
    private boolean isRoofSelect = false;//车顶是否被选择
    private boolean isRearCoverSelect = false;//后盖是否被选择
    private boolean isRightRearBumperSelect = false;//右后保险杠是否被选择
    private boolean isLeftRearDoorSelect = false;//左后门是否被选择
    private boolean isLeftSkirtSelect = false;//左后三角围是否被选择
    private boolean isLeftRearBumperSelect = false;//左后保险杠是否被选择
    private boolean isLeftRearWingSelect = false;//左后翼子板是否被选择
    private boolean isLeftFrontDoorSelect = false;//左前门是否被选择
    private boolean isLeftFrontWingSelect = false;//左前翼子板是否被选择
    /**
     * Panel images, looked up from fragment_rear_car in onCreateView. They are null until then, so
     * the image setters and setSelectFalse need the view to exist.
     */
    private RandomImageView roofIv;//车顶
    private RandomImageView rearCoverIv;//后盖
    private RandomImageView rightRearBumperIv;//右后保险杠
    private RandomImageView leftRearDoorIv;//左后门
    private RandomImageView leftSkirtIv;//左后三角围
    private RandomImageView leftRearBumperIv;//左后保险杠
    private RandomImageView leftRearWingIv;//左后翼子板
    private RandomImageView leftFrontDoorIv;//左前门
    private RandomImageView leftFrontWingIv;//左前翼子板

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rear_car,container,false);

        roofIv = view.findViewById(R.id.roof);
        rearCoverIv = view.findViewById(R.id.rear_cover);
        rightRearBumperIv = view.findViewById(R.id.right_rear_bumper);
        leftSkirtIv = view.findViewById(R.id.left_skirt);
        leftRearBumperIv = view.findViewById(R.id.left_rear_bumper);
        leftRearDoorIv = view.findViewById(R.id.left_rear_door);
        leftRearWingIv = view.findViewById(R.id.left_rear_wing);
        leftFrontDoorIv = view.findViewById(R.id.left_front_door);
        leftFrontWingIv = view.findViewById(R.id.left_front_wing);

        roofIv.setOnClickListener(this);
        rearCoverIv.setOnClickListener(this);
        leftSkirtIv.setOnClickListener(this);
        rightRearBumperIv.setOnClickListener(this);
        leftRearBumperIv.setOnClickListener(this);
        leftRearDoorIv.setOnClickListener(this);
        leftRearWingIv.setOnClickListener(this);
        leftFrontDoorIv.setOnClickListener(this);
        leftFrontWingIv.setOnClickListener(this);
        // The parent fragment must be a MaintainReportCaseFragment, otherwise this cast throws
        // ClassCastException. It is assigned before setAllImageViewBackground, which reads from
        // it.
        fragment = (MaintainReportCaseFragment) getParentFragment();
        // Rebuilds the images from the parent's flags, so a recreated view shows the earlier
        // selection instead of all-unselected defaults.
        setAllImageViewBackground();
        return view;
    }

    /**
     * Fired by hide and show transactions. isVisible() is false while hidden, so the repaint runs
     * only on becoming visible and picks up any flag changed on the parent in the meantime.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()){
            setAllImageViewBackground();
        }
    }

    /**
     * Each of the nine listened views lands in one case. The flag flips (x?false:true is the same
     * as !x), the image follows it, and the parent receives the new value.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //车顶位置的View
            case R.id.roof:
                isRoofSelect = isRoofSelect?false:true;
                setRoofIvBackground(isRoofSelect);
                fragment.setRoofSelect(isRoofSelect);
                break;
            //左前翼子板的View
            case R.id.left_front_wing:
                isLeftFrontWingSelect = isLeftFrontWingSelect?false:true;
                setLeftFrontWingIvBackground(isLeftFrontWingSelect);
                fragment.setLeftFrontWingSelect(isLeftFrontWingSelect);
                break;
            //左后门的View
            case R.id.left_rear_door:
                isLeftRearDoorSelect = isLeftRearDoorSelect?false:true;
                setLeftRearDoorIvBackground(isLeftRearDoorSelect);
                fragment.setLeftRearDoorSelect(isLeftRearDoorSelect);
                break;
            //左后翼子板的View
            case R.id.left_rear_wing:
                isLeftRearWingSelect = isLeftRearWingSelect?false:true;
                setLeftRearWingIvBackground(isLeftRearWingSelect);
                fragment.setLeftRearWingSelect(isLeftRearWingSelect);
                break;
            //左前门的View
            case R.id.left_front_door:
                isLeftFrontDoorSelect = isLeftFrontDoorSelect?false:true;
                setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
                fragment.setLeftFrontDoorSelect(isLeftFrontDoorSelect);
                break;
            //左侧门框的View
            case R.id.left_skirt:
                isLeftSkirtSelect = isLeftSkirtSelect?false:true;
                setLeftSkirtIvBackground(isLeftSkirtSelect);
                fragment.setLeftSkirtSelect(isLeftSkirtSelect);
                break;
            //后盖的View
            case R.id.rear_cover:
                isRearCoverSelect = isRearCoverSelect?false:true;
                setRearCoverIvBackground(isRearCoverSelect);
                fragment.setRearCoverSelect(isRearCoverSelect);
                break;
            //右后保险杠的View，左右后保险杠同时选中或取消
            case R.id.right_rear_bumper:
                // Bumpers stay paired: the tapped bumper flips and the other copies it rather than
                // flipping on its own. If the parent had left true and right false, tapping right
                // gives right true and left true, while tapping left instead gives both false.
                isRightRearBumperSelect = isRightRearBumperSelect?false:true;
                setRightRearBumperIvBackground(isRightRearBumperSelect);
                fragment.setRightRearBumperSelect(isRightRearBumperSelect);
                isLeftRearBumperSelect = isRightRearBumperSelect;
                setLeftRearBumperIvBackground(isLeftRearBumperSelect);
                fragment.setLeftRearBumperSelect(isLeftRearBumperSelect);
                break;
            //左后保险杠的View，左右后保险杠同时选中或取消
            case R.id.left_rear_bumper:
                // Mirror of the right-bumper case with the roles swapped, so whichever bumper is
                // tapped decides the pair's new state.
                isLeftRearBumperSelect = isLeftRearBumperSelect?false:true;
                setLeftRearBumperIvBackground(isLeftRearBumperSelect);
                fragment.setLeftRearBumperSelect(isLeftRearBumperSelect);
                isRightRearBumperSelect = isLeftRearBumperSelect;
                setRightRearBumperIvBackground(isRightRearBumperSelect);
                fragment.setRightRearBumperSelect(isRightRearBumperSelect);
                break;
        }
        // Runs for every tap, after the switch has pushed the new flag or flags to the parent,
        // passing "rear" and the tapped view id.
        fragment.estimatePrice("rear",view.getId());
    }

    /**
     * Clears one part by view id, updating the local flag, the image and the parent's flag, but it
     * does not call estimatePrice. An id outside the nine cases changes nothing. The call needs
     * onCreateView to have run, since it uses the image views and the parent reference.
     */
    public void setSelectFalse(int viewId){
        switch (viewId){
            //车顶位置的View
            case R.id.roof:
                isRoofSelect = false;
                setRoofIvBackground(false);
                fragment.setRoofSelect(false);
                break;
            //左前翼子板的View
            case R.id.left_front_wing:
                isLeftFrontWingSelect = false;
                setLeftFrontWingIvBackground(false);
                fragment.setLeftFrontWingSelect(false);
                break;
            //左后门的View
            case R.id.left_rear_door:
                isLeftRearDoorSelect = false;
                setLeftRearDoorIvBackground(false);
                fragment.setLeftRearDoorSelect(false);
                break;
            //左后翼子板的View
            case R.id.left_rear_wing:
                isLeftRearWingSelect = false;
                setLeftRearWingIvBackground(false);
                fragment.setLeftRearWingSelect(false);
                break;
            //左前门的View
            case R.id.left_front_door:
                isLeftFrontDoorSelect = false;
                setLeftFrontDoorIvBackground(false);
                fragment.setLeftFrontDoorSelect(false);
                break;
            //左侧门框的View
            case R.id.left_skirt:
                isLeftSkirtSelect = false;
                setLeftSkirtIvBackground(false);
                fragment.setLeftSkirtSelect(false);
                break;
            //后盖的View
            case R.id.rear_cover:
                isRearCoverSelect = false;
                setRearCoverIvBackground(false);
                fragment.setRearCoverSelect(false);
                break;
            //右后保险杠的View
            case R.id.right_rear_bumper:
                // Either bumper id clears both bumpers, keeping the pair together as onClick does.
                isRightRearBumperSelect = false;
                setRightRearBumperIvBackground(false);
                fragment.setRightRearBumperSelect(false);
                isLeftRearBumperSelect = false;
                setLeftRearBumperIvBackground(false);
                fragment.setLeftRearBumperSelect(false);
                break;
            //左后保险杠的View
            case R.id.left_rear_bumper:
                isRightRearBumperSelect = false;
                setRightRearBumperIvBackground(false);
                fragment.setRightRearBumperSelect(false);
                isLeftRearBumperSelect = false;
                setLeftRearBumperIvBackground(false);
                fragment.setLeftRearBumperSelect(false);
                break;
        }
    }

    /**
     * Each image setter picks the _select mipmap when isShow is true and the plain one otherwise.
     * Only the image changes; the flag and the parent are left alone.
     */
    private void setRoofIvBackground(boolean isShow){
        if (isShow){
            roofIv.setImageResource(R.mipmap.rear_roof_select);
        }else {
            roofIv.setImageResource(R.mipmap.rear_roof);
        }
    }

    private void setRearCoverIvBackground(boolean isShow){
        if (isShow){
            rearCoverIv.setImageResource(R.mipmap.rear_cover_select);
        }else {
            rearCoverIv.setImageResource(R.mipmap.rear_cover);
        }
    }

    /**
     * onClick and setSelectFalse call the two bumper setters together, so both bumper images
     * change in the same step.
     */
    private void setRightRearBumperIvBackground(boolean isShow){
        if (isShow){
            rightRearBumperIv.setImageResource(R.mipmap.rear_right_rear_bumper_select);
        }else {
            rightRearBumperIv.setImageResource(R.mipmap.rear_right_rear_bumper);
        }
    }

    private void setLeftRearDoorIvBackground(boolean isShow){
        if (isShow){
            leftRearDoorIv.setImageResource(R.mipmap.rear_left_rear_door_select);
        }else {
            leftRearDoorIv.setImageResource(R.mipmap.rear_left_rear_door);
        }
    }

    private void setLeftSkirtIvBackground(boolean isShow){
        if (isShow){
            leftSkirtIv.setImageResource(R.mipmap.rear_left_skirt_select);
        }else {
            leftSkirtIv.setImageResource(R.mipmap.rear_left_skirt);
        }
    }

    private void setLeftRearBumperIvBackground(boolean isShow){
        if (isShow){
            leftRearBumperIv.setImageResource(R.mipmap.rear_left_rear_bumper_select);
        }else {
            leftRearBumperIv.setImageResource(R.mipmap.rear_left_rear_bumper);
        }
    }

    private void setLeftRearWingIvBackground(boolean isShow){
        if (isShow){
            leftRearWingIv.setImageResource(R.mipmap.rear_left_rear_wing_select);
        }else {
            leftRearWingIv.setImageResource(R.mipmap.rear_left_rear_wing);
        }
    }

    private void setLeftFrontDoorIvBackground(boolean isShow){
        if (isShow){
            leftFrontDoorIv.setImageResource(R.mipmap.rear_left_front_door_select);
        }else {
            leftFrontDoorIv.setImageResource(R.mipmap.rear_left_front_door);
        }
    }

    private void setLeftFrontWingIvBackground(boolean isShow){
        if (isShow){
            leftFrontWingIv.setImageResource(R.mipmap.rear_left_front_wing_select);
        }else {
            leftFrontWingIv.setImageResource(R.mipmap.rear_left_front_wing);
        }
    }

    /**
     * Pulls all nine flags from the parent first, then repaints each image from them, so the local
     * copies, the images and the parent agree afterwards. The two bumpers are read separately
     * here, so the pair is shown exactly as the parent stores it.
     */
    private void setAllImageViewBackground(){
        isRoofSelect = fragment.isRoofSelect();
        isLeftRearBumperSelect = fragment.isLeftRearBumperSelect();
        isRearCoverSelect = fragment.isRearCoverSelect();
        isRightRearBumperSelect = fragment.isRightRearBumperSelect();
        isLeftRearDoorSelect = fragment.isLeftRearDoorSelect();
        isLeftRearWingSelect = fragment.isLeftRearWingSelect();
        isLeftFrontDoorSelect = fragment.isLeftFrontDoorSelect();
        isLeftFrontWingSelect = fragment.isLeftFrontWingSelect();
        isLeftSkirtSelect = fragment.isLeftSkirtSelect();

        // The repaint uses the flags just copied. Running it before the reads would show the stale
        // local values.
        setRoofIvBackground(isRoofSelect);
        setLeftRearBumperIvBackground(isLeftRearBumperSelect);
        setRearCoverIvBackground(isRearCoverSelect);
        setRightRearBumperIvBackground(isRightRearBumperSelect);
        setLeftRearDoorIvBackground(isLeftRearDoorSelect);
        setLeftRearWingIvBackground(isLeftRearWingSelect);
        setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
        setLeftFrontWingIvBackground(isLeftFrontWingSelect);
        setLeftSkirtIvBackground(isLeftSkirtSelect);
    }
}
