/*
 * Lets the user pick damaged panels on a left-side drawing of a car and keeps the choice in the
 * parent MaintainReportCaseFragment. Each tappable panel is a RandomImageView whose image switches
 * between a plain and a "_select" drawable. A click flips a local flag, redraws that panel, writes
 * the flag to the parent through its setter, and then asks the parent to estimate the price again.
 * The parent's flags are the shared record: the local flags are reloaded from them when the view
 * is created and whenever the fragment becomes visible again. setSelectFalse lets other code clear
 * one panel. The fragment must be hosted as a child of MaintainReportCaseFragment.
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

public class LeftCarFragment extends Fragment implements View.OnClickListener{

    private RandomImageView roofIv;             //车顶
    private RandomImageView leftRearBumperIv;   //左后保险杠
    private RandomImageView leftFrontBumperIv;  //左前保险杠
    private RandomImageView rightFrontBumperIv; //右前保险杠
    private RandomImageView hoodIv;             //引擎盖
    private RandomImageView leftRearDoorIv;     //左后门
    private RandomImageView leftRearWingIv;     //左后翼子板
    private RandomImageView leftFrontDoorIv;    //左前门
    private RandomImageView leftFrontWingIv;    //左前翼子板
    private RandomImageView leftSkirtIv;        //裙边

    /**
     * Local copies of the parent's selection flags, one per panel. setAllImageViewBackground
     * overwrites them from the parent, so the parent, not these fields, keeps the state across
     * hide and show.
     */
    private boolean isRoofSelect = false;
    private boolean isLeftRearBumperSelect = false;
    private boolean isLeftFrontBumperSelect = false;
    private boolean isRightFrontBumperSelect = false;
    private boolean isHoodSelect = false;
    private boolean isLeftRearDoorSelect = false;
    private boolean isLeftRearWingSelect = false;
    private boolean isLeftFrontDoorSelect = false;
    private boolean isLeftFrontWingSelect = false;
    private boolean isLeftSkirtSelect = false;

    /**
     * Parent fragment that stores the selections and estimates prices. getParentFragment() must
     * return a MaintainReportCaseFragment, or the cast in onCreateView throws.
     */
    private MaintainReportCaseFragment fragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the framework adds the returned view to
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_left_car, container, false);

        // The rear bumper uses the ID rear_bumper, with no side prefix. onClick and setSelectFalse
        // switch on these same IDs, so an ID change in the layout must be made in all three
        // places.
        roofIv = (RandomImageView) view.findViewById(R.id.roof);
        leftRearBumperIv = (RandomImageView) view.findViewById(R.id.rear_bumper);
        leftFrontBumperIv = (RandomImageView) view.findViewById(R.id.left_front_bumper);
        rightFrontBumperIv = (RandomImageView) view.findViewById(R.id.right_front_bumper);
        hoodIv = (RandomImageView) view.findViewById(R.id.hood);
        leftRearDoorIv = (RandomImageView) view.findViewById(R.id.left_rear_door);
        leftRearWingIv = (RandomImageView) view.findViewById(R.id.left_rear_wing);
        leftFrontDoorIv = (RandomImageView) view.findViewById(R.id.left_front_door);
        leftFrontWingIv = (RandomImageView) view.findViewById(R.id.left_front_wing);
        leftSkirtIv = (RandomImageView) view.findViewById(R.id.left_skirt);

        roofIv.setOnClickListener(this);
        leftRearBumperIv.setOnClickListener(this);
        leftFrontBumperIv.setOnClickListener(this);
        rightFrontBumperIv.setOnClickListener(this);
        hoodIv.setOnClickListener(this);
        leftRearDoorIv.setOnClickListener(this);
        leftRearWingIv.setOnClickListener(this);
        leftFrontDoorIv.setOnClickListener(this);
        leftFrontWingIv.setOnClickListener(this);
        leftSkirtIv.setOnClickListener(this);

        // The parent must be known before setAllImageViewBackground runs, because that method
        // reads every flag from it.
        fragment = (MaintainReportCaseFragment)getParentFragment();
        setAllImageViewBackground();

        return view;
    }

    /**
     * The parent's flags can change while this fragment is hidden. Re-reading them when it becomes
     * visible keeps the drawn panels in step with the shared state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            setAllImageViewBackground();
        }
    }

    /**
     * Each branch follows the same order: flip the flag, redraw, then push the value to the
     * parent. This order ensures the parent already holds the new value when estimatePrice runs
     * below.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.roof:  //车顶
                isRoofSelect = !isRoofSelect;
                setRoofIvBackground(isRoofSelect );
                fragment.setRoofSelect(isRoofSelect);
                break;
            // One rear-bumper image stands for both sides, so its flag is written to both the
            // parent's left and right rear-bumper setters.
            case R.id.rear_bumper:  //后保险杠
                isLeftRearBumperSelect = !isLeftRearBumperSelect;
                setLeftRearBumperIvBackground(isLeftRearBumperSelect);
                fragment.setLeftRearBumperSelect(isLeftRearBumperSelect);
                fragment.setRightRearBumperSelect(isLeftRearBumperSelect);
                break;
            // The front bumpers are linked: after the toggle, the right flag copies the left one.
            // Example: both are false and the user taps left front, so left becomes true, right
            // becomes true, and the parent gets true for both. Tapping right front next sets both
            // back to false.
            case R.id.left_front_bumper:  //左前保险杠
                isLeftFrontBumperSelect = !isLeftFrontBumperSelect;
                setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);
                fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);

                isRightFrontBumperSelect = isLeftFrontBumperSelect;
                setRightFrontBumperIvBackground(isRightFrontBumperSelect);
                fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);

                break;
            // Mirror of the left-front case, so whichever front bumper is tapped, both end with
            // the same value.
            case R.id.right_front_bumper:  //右前保险杠
                isRightFrontBumperSelect = !isRightFrontBumperSelect;
                setRightFrontBumperIvBackground(isRightFrontBumperSelect);
                fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);

                isLeftFrontBumperSelect = isRightFrontBumperSelect;
                setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);
                fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);

                break;
            case R.id.hood: //引擎盖
                isHoodSelect = !isHoodSelect;
                setHoodIvBackground(isHoodSelect);
                fragment.setHoodSelect(isHoodSelect);
                break;
            case R.id.left_rear_door:  //左后门
                isLeftRearDoorSelect = !isLeftRearDoorSelect;
                setLeftRearDoorIvBackground(isLeftRearDoorSelect);
                fragment.setLeftRearDoorSelect(isLeftRearDoorSelect);
                break;
            case R.id.left_rear_wing:  //左后翼子板
                isLeftRearWingSelect = !isLeftRearWingSelect;
                setLeftRearWingIvBackground(isLeftRearWingSelect);
                fragment.setLeftRearWingSelect(isLeftRearWingSelect);
                break;
            case R.id.left_front_door:  //左前门
                isLeftFrontDoorSelect = !isLeftFrontDoorSelect;
                setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
                fragment.setLeftFrontDoorSelect(isLeftFrontDoorSelect);
                break;
            case R.id.left_front_wing:  //左前翼子板
                isLeftFrontWingSelect = !isLeftFrontWingSelect;
                setLeftFrontWingIvBackground(isLeftFrontWingSelect);
                fragment.setLeftFrontWingSelect(isLeftFrontWingSelect);
                break;
            case R.id.left_skirt:  //裙边
                isLeftSkirtSelect = !isLeftSkirtSelect;
                setLeftSkirtIvBackground(isLeftSkirtSelect);
                fragment.setLeftSkirtSelect(isLeftSkirtSelect);
                break;
            default:
                break;
        }

        // Runs after every click, including the default branch. "left" tells the parent which side
        // view sent the click, and the view ID tells it which panel changed.
        fragment.estimatePrice("left", view.getId());
    }

    /**
     * Clears one panel instead of toggling it, updating the image and the parent's flag but not
     * calling estimatePrice. It takes the same IDs as onClick. Either front-bumper ID clears both
     * front bumpers, the rear-bumper ID clears both rear sides in the parent, and unknown IDs do
     * nothing.
     */
    public void setSelectFalse(int viewId) {
        switch (viewId) {
            case R.id.roof:  //车顶
                isRoofSelect = false;
                setRoofIvBackground(isRoofSelect);
                fragment.setRoofSelect(isRoofSelect);
                break;
            case R.id.rear_bumper:  //后保险杠
                isLeftRearBumperSelect = false;
                setLeftRearBumperIvBackground(isLeftRearBumperSelect);
                fragment.setLeftRearBumperSelect(isLeftRearBumperSelect);
                fragment.setRightRearBumperSelect(isLeftRearBumperSelect);
                break;
            case R.id.left_front_bumper:  //左前保险杠
                isLeftFrontBumperSelect = false;
                setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);
                fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);

                isRightFrontBumperSelect = false;
                setRightFrontBumperIvBackground(isRightFrontBumperSelect);
                fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);

                break;
            case R.id.right_front_bumper:  //右前保险杠
                isLeftFrontBumperSelect = false;
                setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);
                fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);

                isRightFrontBumperSelect = false;
                setRightFrontBumperIvBackground(isRightFrontBumperSelect);
                fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);

                break;
            case R.id.hood: //引擎盖
                isHoodSelect = false;
                setHoodIvBackground(isHoodSelect);
                fragment.setHoodSelect(isHoodSelect);
                break;
            case R.id.left_rear_door:  //左后门
                isLeftRearDoorSelect = false;
                setLeftRearDoorIvBackground(isLeftRearDoorSelect);
                fragment.setLeftRearDoorSelect(isLeftRearDoorSelect);
                break;
            case R.id.left_rear_wing:  //左后翼子板
                isLeftRearWingSelect = false;
                setLeftRearWingIvBackground(isLeftRearWingSelect);
                fragment.setLeftRearWingSelect(isLeftRearWingSelect);
                break;
            case R.id.left_front_door:  //左前门
                isLeftFrontDoorSelect = false;
                setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
                fragment.setLeftFrontDoorSelect(isLeftFrontDoorSelect);
                break;
            case R.id.left_front_wing:  //左前翼子板
                isLeftFrontWingSelect = false;
                setLeftFrontWingIvBackground(isLeftFrontWingSelect);
                fragment.setLeftFrontWingSelect(isLeftFrontWingSelect);
                break;
            case R.id.left_skirt:  //裙边
                isLeftSkirtSelect = false;
                setLeftSkirtIvBackground(isLeftSkirtSelect);
                fragment.setLeftSkirtSelect(isLeftSkirtSelect);
                break;
            default:
                break;
        }
    }

    /**
     * Each of these panel helpers only swaps the image on one view: the "_select" drawable when
     * isShow is true, the plain one otherwise. None of them touches flags or the parent, and
     * setImageResource changes the image content, not the view background.
     */
    private void setRoofIvBackground(boolean isShow){
        if (isShow) {
            roofIv.setImageResource(R.mipmap.left_car_roof_select);
        }else {
            roofIv.setImageResource(R.mipmap.left_car_roof);
        }
    }

    private void setLeftRearBumperIvBackground(boolean isShow){
        if (isShow) {
            leftRearBumperIv.setImageResource(R.mipmap.rear_bumper_select);
        }else {
            leftRearBumperIv.setImageResource(R.mipmap.rear_bumper);
        }
    }

    private void setLeftFrontBumperIvBackground(boolean isShow){
        if (isShow) {
            leftFrontBumperIv.setImageResource(R.mipmap.left_front_bumper_select);
        }else {
            leftFrontBumperIv.setImageResource(R.mipmap.left_front_bumper);
        }
    }

    /**
     * The right front bumper in this left-side view has its own left_car_ drawables, separate from
     * the left front bumper's.
     */
    private void setRightFrontBumperIvBackground(boolean isShow){
        if (isShow) {
            rightFrontBumperIv.setImageResource(R.mipmap.left_car_right_front_bumper_select);
        }else {
            rightFrontBumperIv.setImageResource(R.mipmap.left_car_right_front_bumper);
        }
    }

    private void setHoodIvBackground(boolean isShow){
        if (isShow) {
            hoodIv.setImageResource(R.mipmap.left_car_hood_select);
        }else {
            hoodIv.setImageResource(R.mipmap.left_car_hood);
        }
    }

    private void setLeftRearDoorIvBackground(boolean isShow){
        if (isShow) {
            leftRearDoorIv.setImageResource(R.mipmap.left_rear_door_select);
        }else {
            leftRearDoorIv.setImageResource(R.mipmap.left_rear_door);
        }
    }

    private void setLeftRearWingIvBackground(boolean isShow){
        if (isShow) {
            leftRearWingIv.setImageResource(R.mipmap.left_car_left_rear_wing_select);
        }else {
            leftRearWingIv.setImageResource(R.mipmap.left_car_left_rear_wing);
        }
    }

    private void setLeftFrontDoorIvBackground(boolean isShow){
        if (isShow) {
            leftFrontDoorIv.setImageResource(R.mipmap.left_front_door_select);
        }else {
            leftFrontDoorIv.setImageResource(R.mipmap.left_front_door);
        }
    }

    private void setLeftFrontWingIvBackground(boolean isShow){
        if (isShow) {
            leftFrontWingIv.setImageResource(R.mipmap.left_car_left_front_wing_select);
        }else {
            leftFrontWingIv.setImageResource(R.mipmap.left_car_left_front_wing);
        }
    }

    private void setLeftSkirtIvBackground(boolean isShow){
        if (isShow) {
            leftSkirtIv.setImageResource(R.mipmap.left_skirt_select);
        }else {
            leftSkirtIv.setImageResource(R.mipmap.left_skirt);
        }
    }

    /**
     * Reloads all ten local flags from the parent and redraws every panel. It is called from
     * onCreateView once the parent is known and from onHiddenChanged. It only reads flags, so it
     * never triggers estimatePrice.
     */
    private void setAllImageViewBackground(){
        isRoofSelect = fragment.isRoofSelect();
        isLeftRearBumperSelect = fragment.isLeftRearBumperSelect();
        isLeftFrontBumperSelect =fragment.isLeftFrontBumperSelect();
        isRightFrontBumperSelect = fragment.isRightFrontBumperSelect();
        isHoodSelect = fragment.isHoodSelect();
        isLeftRearDoorSelect= fragment.isLeftRearDoorSelect();
        isLeftRearWingSelect= fragment.isLeftRearWingSelect();
        isLeftFrontDoorSelect= fragment.isLeftFrontDoorSelect();
        isLeftFrontWingSelect= fragment.isLeftFrontWingSelect();
        isLeftSkirtSelect= fragment.isLeftSkirtSelect();

        // Redrawing starts only after every flag is loaded, so each image matches the parent's
        // current state.
        setRoofIvBackground(isRoofSelect);
        setLeftRearBumperIvBackground(isLeftRearBumperSelect);
        setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);
        setRightFrontBumperIvBackground(isRightFrontBumperSelect);
        setHoodIvBackground(isHoodSelect);
        setLeftRearDoorIvBackground(isLeftRearDoorSelect);
        setLeftRearWingIvBackground(isLeftRearWingSelect);
        setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
        setLeftFrontWingIvBackground(isLeftFrontWingSelect);
        setLeftSkirtIvBackground(isLeftSkirtSelect);
    }

}
