/*
 * Shows the right-side car diagram as nine tappable panels and keeps each panel's selected state
 * in step with the parent MaintainReportCaseFragment, which holds the shared flags. onCreateView
 * finds the views, registers this fragment as their click listener, takes the parent, and then
 * copies the parent's flags into local fields and images through setAllImageViewBackground. A tap
 * flips the local flag, swaps the panel image, writes the flag back to the parent and asks the
 * parent to re-estimate the price. The parent can clear a single panel through setSelectFalse. The
 * fragment must be hosted as a child of MaintainReportCaseFragment, or the cast in onCreateView
 * fails.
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

public class RightCarFragment extends Fragment implements View.OnClickListener {
    /**
     * Panel views from fragment_right_car; each setXxxIvBackground method switches one of them
     * between its normal and "_select" image.
     */
    private RandomImageView roofIv;
    private RandomImageView rightRearBumperIv;
    private RandomImageView rightFrontBumperIv;
    private RandomImageView hoodIv;
    private RandomImageView rightRearDoorIv;
    private RandomImageView rightRearWingIv;
    private RandomImageView rightFrontDoorIv;
    private RandomImageView rightFrontWingIv;
    private RandomImageView rightSkirtIv;

    /**
     * Parent fragment that owns the selection flags and the price estimate; every click and clear
     * writes through to it.
     */
    private MaintainReportCaseFragment fragment;

    /**
     * Local copies of the parent's flags; onClick toggles these, so they must match the parent
     * before the first tap, which setAllImageViewBackground ensures.
     */
    private boolean isRoofSelect = false;
    private boolean isRightRearBumperSelect = false;
    private boolean isRightFrontBumperSelect = false;
    private boolean isHoodSelect = false;
    private boolean isRightRearDoorSelect = false;
    private boolean isRightRearWingSelect = false;
    private boolean isRightFrontDoorSelect = false;
    private boolean isRightFrontWingSelect = false;
    private boolean isRightSkirtSelect = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a layout inflater taken from the activity, and the view is
        // not attached to the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_right_car, container, false);
        roofIv = (RandomImageView) view.findViewById(R.id.roof);
        rightRearBumperIv = (RandomImageView) view.findViewById(R.id.rear_bumper);
        rightFrontBumperIv = (RandomImageView) view.findViewById(R.id.front_bumper);
        hoodIv = (RandomImageView) view.findViewById(R.id.hood);
        rightRearDoorIv = (RandomImageView) view.findViewById(R.id.right_rear_door);
        rightRearWingIv = (RandomImageView) view.findViewById(R.id.right_rear_wing);
        rightFrontDoorIv = (RandomImageView) view.findViewById(R.id.right_front_door);
        rightFrontWingIv = (RandomImageView) view.findViewById(R.id.right_front_wing);
        rightSkirtIv = (RandomImageView) view.findViewById(R.id.right_skirt);

        roofIv.setOnClickListener(this);
        rightRearBumperIv.setOnClickListener(this);
        rightFrontBumperIv.setOnClickListener(this);
        hoodIv.setOnClickListener(this);
        rightRearDoorIv.setOnClickListener(this);
        rightRearWingIv.setOnClickListener(this);
        rightFrontDoorIv.setOnClickListener(this);
        rightFrontWingIv.setOnClickListener(this);
        rightSkirtIv.setOnClickListener(this);

        // This must run before setAllImageViewBackground, which reads every flag from this parent
        // reference.
        fragment = (MaintainReportCaseFragment) getParentFragment();
        // Copies the parent's current selection into the fields and images, so a re-created view
        // starts with the panels already marked in the parent.
        setAllImageViewBackground();
        return view;
    }

    /**
     * When the fragment is shown again, the flags are reloaded from the parent, which may have
     * changed while this view was hidden (for example, the bumper flags that are also written
     * under left-side names).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is false right after a hide, so only the show transition triggers the refresh.
        if (isVisible()) {
            setAllImageViewBackground();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case follows the same steps: flip the flag, redraw the panel, then push the new
        // value to the parent. For example, a first tap on the roof sets isRoofSelect to true,
        // shows right_roof_select and calls setRoofSelect(true), and a second tap reverses all
        // three.
        switch (view.getId()) {
            case R.id.roof://车顶
                isRoofSelect = !isRoofSelect;
                setRoofIvBackground(isRoofSelect);
                fragment.setRoofSelect(isRoofSelect);
                break;
            case R.id.hood:
                isHoodSelect = !isHoodSelect;
                setHoodIvBackground(isHoodSelect);
                fragment.setHoodSelect(isHoodSelect);
                break;
            case R.id.right_front_wing:
                isRightFrontWingSelect = !isRightFrontWingSelect;
                setRightFrontWingIvBackground(isRightFrontWingSelect);
                fragment.setRightFrontWingSelect(isRightFrontWingSelect);
                break;
            // The bumpers appear on both sides of the car, so one tap here sets both the right and
            // the left rear bumper flags in the parent to the same value.
            case R.id.rear_bumper:
                isRightRearBumperSelect = !isRightRearBumperSelect;
                setRightRearBumperIvBackground(isRightRearBumperSelect);
                fragment.setRightRearBumperSelect(isRightRearBumperSelect);
                fragment.setLeftRearBumperSelect(isRightRearBumperSelect);
                break;
            // The front bumper is mirrored the same way: the right and left front bumper flags in
            // the parent both take the new value.
            case R.id.front_bumper:
                isRightFrontBumperSelect = !isRightFrontBumperSelect;
                setRightFrontBumperIvBackground(isRightFrontBumperSelect);
                fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);
                fragment.setLeftFrontBumperSelect(isRightFrontBumperSelect);
                break;
            case R.id.right_rear_door:
                isRightRearDoorSelect = !isRightRearDoorSelect;
                setRightRearDoorIvBackground(isRightRearDoorSelect);
                fragment.setRightRearDoorSelect(isRightRearDoorSelect);
                break;
            case R.id.right_rear_wing:
                isRightRearWingSelect = !isRightRearWingSelect;
                setRightRearWingIvBackground(isRightRearWingSelect);
                fragment.setRightRearWingSelect(isRightRearWingSelect);
                break;
            case R.id.right_front_door:
                isRightFrontDoorSelect = !isRightFrontDoorSelect;
                setRightFrontDoorIvBackground(isRightFrontDoorSelect);
                fragment.setRightFrontDoorSelect(isRightFrontDoorSelect);
                break;
            case R.id.right_skirt:
                isRightSkirtSelect = !isRightSkirtSelect;
                setRightSkirtIvBackground(isRightSkirtSelect);
                fragment.setRightSkirtSelect(isRightSkirtSelect);
                break;
        }
        // This runs after the switch for every click, with the side name "right" and the clicked
        // view id, so the parent recomputes the price with the flag it has just received.
        fragment.estimatePrice("right", view.getId());
    }

    /**
     * Lets the parent deselect one panel by view id: the local flag, the image and the parent flag
     * are set to false without toggling. Unlike onClick, it does not call estimatePrice, and an id
     * that matches no case changes nothing.
     */
    public void setSelectFalse(int res) {
        switch (res) {
            case R.id.roof://车顶
                isRoofSelect = false;
                setRoofIvBackground(false);
                fragment.setRoofSelect(false);
                break;
            case R.id.hood:
                isHoodSelect = false;
                setHoodIvBackground(false);
                fragment.setHoodSelect(false);
                break;
            case R.id.right_front_wing:
                isRightFrontWingSelect = false;
                setRightFrontWingIvBackground(false);
                fragment.setRightFrontWingSelect(false);
                break;
            // Clearing the rear bumper clears both the right and the left parent flags, which
            // mirrors the way onClick sets them.
            case R.id.rear_bumper:
                isRightRearBumperSelect = false;
                setRightRearBumperIvBackground(false);
                fragment.setRightRearBumperSelect(false);
                fragment.setLeftRearBumperSelect(false);
                break;
            case R.id.front_bumper:
                isRightFrontBumperSelect = false;
                setRightFrontBumperIvBackground(false);
                fragment.setRightFrontBumperSelect(false);
                fragment.setLeftFrontBumperSelect(false);
                break;
            case R.id.right_rear_door:
                isRightRearDoorSelect = false;
                setRightRearDoorIvBackground(false);
                fragment.setRightRearDoorSelect(false);
                break;
            case R.id.right_rear_wing:
                isRightRearWingSelect = false;
                setRightRearWingIvBackground(false);
                fragment.setRightRearWingSelect(false);
                break;
            case R.id.right_front_door:
                isRightFrontDoorSelect = false;
                setRightFrontDoorIvBackground(false);
                fragment.setRightFrontDoorSelect(false);
                break;
            case R.id.right_skirt:
                isRightSkirtSelect = false;
                setRightSkirtIvBackground(false);
                fragment.setRightSkirtSelect(false);
                break;
        }
    }

    /**
     * Each of these helpers picks the "_select" image when isShow is true and the plain image
     * otherwise. They change only the view and never the flags.
     */
    private void setRoofIvBackground(boolean isShow) {
        if (isShow) {
            roofIv.setImageResource(R.mipmap.right_roof_select);
        } else {
            roofIv.setImageResource(R.mipmap.right_roof);
        }
    }

    private void setRightRearBumperIvBackground(boolean isShow) {
        if (isShow) {
            rightRearBumperIv.setImageResource(R.mipmap.right_rear_bumper_select);
        } else {
            rightRearBumperIv.setImageResource(R.mipmap.right_rear_bumper);
        }
    }

    private void setRightFrontBumperIvBackground(boolean isShow) {
        if (isShow) {
            rightFrontBumperIv.setImageResource(R.mipmap.right_front_bumper_select);
        } else {
            rightFrontBumperIv.setImageResource(R.mipmap.right_front_bumper);
        }
    }

    private void setHoodIvBackground(boolean isShow) {
        if (isShow) {
            hoodIv.setImageResource(R.mipmap.right_hood_select);
        } else {
            hoodIv.setImageResource(R.mipmap.right_hood);
        }
    }

    private void setRightRearDoorIvBackground(boolean isShow) {
        if (isShow) {
            rightRearDoorIv.setImageResource(R.mipmap.right_right_rear_door_select);
        } else {
            rightRearDoorIv.setImageResource(R.mipmap.right_right_rear_door);
        }
    }

    private void setRightRearWingIvBackground(boolean isShow) {
        if (isShow) {
            rightRearWingIv.setImageResource(R.mipmap.right_right_rear_wing_select);
        } else {
            rightRearWingIv.setImageResource(R.mipmap.right_right_rear_wing);
        }
    }

    private void setRightFrontDoorIvBackground(boolean isShow) {
        if (isShow) {
            rightFrontDoorIv.setImageResource(R.mipmap.right_right_front_door_select);
        } else {
            rightFrontDoorIv.setImageResource(R.mipmap.right_right_front_door);
        }
    }

    private void setRightFrontWingIvBackground(boolean isShow) {
        if (isShow) {
            rightFrontWingIv.setImageResource(R.mipmap.right_right_front_wing_select);
        } else {
            rightFrontWingIv.setImageResource(R.mipmap.right_right_front_wing);
        }
    }

    private void setRightSkirtIvBackground(boolean isShow) {
        if (isShow) {
            rightSkirtIv.setImageResource(R.mipmap.right_right_skirt_select);
        } else {
            rightSkirtIv.setImageResource(R.mipmap.right_right_skirt);
        }
    }

    /**
     * Reads all nine flags from the parent first and then redraws every panel from them, so the
     * fields, the images and the parent agree afterward.
     */
    private void setAllImageViewBackground() {
        isRoofSelect = fragment.isRoofSelect();
        isRightFrontBumperSelect = fragment.isRightFrontBumperSelect();
        isHoodSelect = fragment.isHoodSelect();
        isRightRearBumperSelect = fragment.isRightRearBumperSelect();
        isRightRearDoorSelect = fragment.isRightRearDoorSelect();
        isRightRearWingSelect = fragment.isRightRearWingSelect();
        isRightFrontDoorSelect = fragment.isRightFrontDoorSelect();
        isRightFrontWingSelect = fragment.isRightFrontWingSelect();
        isRightSkirtSelect = fragment.isRightSkirtSelect();

        setRoofIvBackground(isRoofSelect);
        setRightFrontBumperIvBackground(isRightFrontBumperSelect);
        setHoodIvBackground(isHoodSelect);
        setRightRearBumperIvBackground(isRightRearBumperSelect);
        setRightRearDoorIvBackground(isRightRearDoorSelect);
        setRightRearWingIvBackground(isRightRearWingSelect);
        setRightFrontDoorIvBackground(isRightFrontDoorSelect);
        setRightFrontWingIvBackground(isRightFrontWingSelect);
        setRightSkirtIvBackground(isRightSkirtSelect);
    }
}
