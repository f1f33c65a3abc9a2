/*
 * Shows the car from its left-front angle as nine tappable part images, and keeps each part's
 * selected flag in step with the parent MaintainReportCaseFragment, which holds the shared
 * selection. onCreateView binds the images, makes this class their click listener, takes the
 * parent and copies its flags into the local ones through setAllImageViewBackground.
 * onHiddenChanged repeats that copy when the fragment is shown again. A tap flips the local flag,
 * swaps the image between its plain and _select mipmap, writes the flag back to the parent and
 * asks the parent for a new price estimate. setSelectFalse clears one part on request without
 * asking for a new estimate.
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

public class LeftFrontCarFragment extends Fragment implements View.OnClickListener {
    /**
     * Views for the nine body parts drawn in this angle; each view is paired with the matching
     * is...Select flag declared below.
     */
    private RandomImageView roofIv;
    private RandomImageView leftRearBumperIv;
    private RandomImageView leftFrontBumperIv;
    private RandomImageView hoodIv;

    private RandomImageView leftSkirtIv;
    private RandomImageView leftRearDoorIv;
    private RandomImageView leftRearWingIv;

    private RandomImageView leftFrontDoorIv;
    private RandomImageView leftFrontWingIv;

    /**
     * Local copies of the selection, reloaded from the parent's getters whenever all images are
     * refreshed; onClick writes every change back to the parent so a reload does not undo it.
     */
    private boolean isRoofSelect = false;
    private boolean isLeftRearBumperSelect = false;
    private boolean isLeftFrontBumperSelect = false;
    private boolean isHoodSelect = false;

    private boolean isLeftSkirtSelect = false;
    private boolean isLeftRearDoorSelect = false;
    private boolean isLeftRearWingSelect = false;

    private boolean isLeftFrontDoorSelect = false;
    private boolean isLeftFrontWingSelect = false;
    /**
     * Parent that owns the shared selection and the price estimate; it is cast from
     * getParentFragment, so this fragment must be hosted as a child of a
     * MaintainReportCaseFragment or the cast throws ClassCastException.
     */
    private MaintainReportCaseFragment fragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_left_front_car, container, false);
        roofIv = (RandomImageView) view.findViewById(R.id.roof);
        // The bumper views use the ids rear_bumper and front_bumper, without a left_ prefix;
        // onClick and setSelectFalse switch on these same ids.
        leftRearBumperIv = (RandomImageView) view.findViewById(R.id.rear_bumper);
        leftFrontBumperIv = (RandomImageView) view.findViewById(R.id.front_bumper);
        hoodIv = (RandomImageView) view.findViewById(R.id.hood);
        leftSkirtIv = (RandomImageView) view.findViewById(R.id.left_skirt);
        leftRearDoorIv = (RandomImageView) view.findViewById(R.id.left_rear_door);
        leftRearWingIv = (RandomImageView) view.findViewById(R.id.left_rear_wing);
        leftFrontDoorIv = (RandomImageView) view.findViewById(R.id.left_front_door);
        leftFrontWingIv = (RandomImageView) view.findViewById(R.id.left_front_wing);

        // One listener serves all nine images; onClick tells them apart by view id.
        roofIv.setOnClickListener(this);
        leftRearBumperIv.setOnClickListener(this);
        leftFrontBumperIv.setOnClickListener(this);
        hoodIv.setOnClickListener(this);
        leftSkirtIv.setOnClickListener(this);
        leftRearDoorIv.setOnClickListener(this);
        leftRearWingIv.setOnClickListener(this);
        leftFrontDoorIv.setOnClickListener(this);
        leftFrontWingIv.setOnClickListener(this);

        // Must be set before setAllImageViewBackground, which reads every flag from this parent.
        fragment = (MaintainReportCaseFragment) getParentFragment();


        // Draws the first images from the parent's state rather than from the field defaults, so a
        // part selected earlier is highlighted again when the view is recreated.
        setAllImageViewBackground();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws only when the fragment has become visible, because the parent's flags may have
        // changed while this fragment was hidden.
        if (isVisible()) {
            setAllImageViewBackground();
        }
    }

    @Override
    public void onClick(View view) {
        // Each case flips one flag, redraws that one image and pushes the new value to the parent.
        switch (view.getId()) {
            case R.id.roof:
                // Same as negation: false becomes true and true becomes false, so each tap toggles
                // the part.
                isRoofSelect = !isRoofSelect ? true : false;
                setRoofIvBackground(isRoofSelect);
                fragment.setRoofSelect(isRoofSelect);
                break;
            case R.id.rear_bumper:
                isLeftRearBumperSelect = !isLeftRearBumperSelect ? true : false;
                setLeftRearBumperIvBackground(isLeftRearBumperSelect);
                // The rear bumper seen from this angle stands for both sides: the same value goes
                // to the parent's left and right rear bumper flags, so one tap that selects it
                // sets two parent entries.
                fragment.setLeftRearBumperSelect(isLeftRearBumperSelect);
                fragment.setRightRearBumperSelect(isLeftRearBumperSelect);
                break;
            case R.id.front_bumper:
                isLeftFrontBumperSelect = !isLeftFrontBumperSelect ? true : false;
                setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);

                // The front bumper likewise sets the parent's left and right front bumper entries
                // together.
                fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);
                fragment.setRightFrontBumperSelect(isLeftFrontBumperSelect);
                break;
            case R.id.hood:
                isHoodSelect = !isHoodSelect ? true : false;
                setHoodIvBackground(isHoodSelect);
                fragment.setHoodSelect(isHoodSelect);
                break;
            case R.id.left_skirt:
                isLeftSkirtSelect = !isLeftSkirtSelect ? true : false;
                setLeftSkirtIvBackground(isLeftSkirtSelect);
                fragment.setLeftSkirtSelect(isLeftSkirtSelect);
                break;
            case R.id.left_rear_door:
                isLeftRearDoorSelect = !isLeftRearDoorSelect ? true : false;
                setLeftRearDoorIvBackground(isLeftRearDoorSelect);
                fragment.setLeftRearDoorSelect(isLeftRearDoorSelect);
                break;
            case R.id.left_rear_wing:
                isLeftRearWingSelect = !isLeftRearWingSelect ? true : false;
                setLeftRearSwingIvBackground(isLeftRearWingSelect);
                fragment.setLeftRearWingSelect(isLeftRearWingSelect);
                break;
            case R.id.left_front_door:
                isLeftFrontDoorSelect = !isLeftFrontDoorSelect ? true : false;
                setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
                fragment.setLeftFrontDoorSelect(isLeftFrontDoorSelect);
                break;
            case R.id.left_front_wing:
                isLeftFrontWingSelect = !isLeftFrontWingSelect ? true : false;
                setLeftFrontSwingIvBackground(isLeftFrontWingSelect);
                fragment.setLeftFrontWingSelect(isLeftFrontWingSelect);
                break;
            default:
                break;
        }
        // Runs after every click, including the default branch, passing the angle tag left_front
        // and the clicked id so the parent can recompute the estimate from the updated flags.
        fragment.estimatePrice("left_front", view.getId());
    }

    /**
     * Clears one part by view id, resetting the local flag, the image and the parent flag, with
     * bumpers clearing both left and right entries as in onClick; unlike onClick it never calls
     * estimatePrice, and an id not listed changes nothing.
     */
    public void setSelectFalse(int id) {
        switch (id) {
            case R.id.roof:
                isRoofSelect = false;
                setRoofIvBackground(false);
                fragment.setRoofSelect(false);
                break;
            case R.id.rear_bumper:
                isLeftRearBumperSelect = false;
                setLeftRearBumperIvBackground(false);
                fragment.setLeftRearBumperSelect(false);
                fragment.setRightRearBumperSelect(false);
                break;
            case R.id.front_bumper:
                isLeftFrontBumperSelect = false;
                setLeftFrontBumperIvBackground(false);
                fragment.setLeftFrontBumperSelect(false);
                fragment.setRightFrontBumperSelect(false);
                break;
            case R.id.hood:
                isHoodSelect = false;
                setHoodIvBackground(false);
                fragment.setHoodSelect(false);
                break;
            case R.id.left_skirt:
                isLeftSkirtSelect = false;
                setLeftSkirtIvBackground(false);
                fragment.setLeftSkirtSelect(false);
                break;
            case R.id.left_rear_door:
                isLeftRearDoorSelect = false;
                setLeftRearDoorIvBackground(false);
                fragment.setLeftRearDoorSelect(false);
                break;
            case R.id.left_rear_wing:
                isLeftRearWingSelect = false;
                setLeftRearSwingIvBackground(false);
                fragment.setLeftRearWingSelect(false);
                break;
            case R.id.left_front_door:
                isLeftFrontDoorSelect = false;
                setLeftFrontDoorIvBackground(false);
                fragment.setLeftFrontDoorSelect(false);
                break;
            case R.id.left_front_wing:
                isLeftFrontWingSelect = false;
                setLeftFrontSwingIvBackground(false);
                fragment.setLeftFrontWingSelect(false);
                break;
            default:
                break;
        }
    }

    /**
     * Each helper below chooses between a part's plain mipmap and its _select variant; isShow true
     * shows the highlighted image.
     */
    private void setRoofIvBackground(boolean isShow) {
        if (isShow) {
            roofIv.setImageResource(R.mipmap.left_front_roof_select);
        } else {
            roofIv.setImageResource(R.mipmap.left_front_roof);
        }
    }

    private void setLeftRearBumperIvBackground(boolean isShow) {
        if (isShow) {
            leftRearBumperIv.setImageResource(R.mipmap.left_front_rear_bumper_select);
        } else {
            leftRearBumperIv.setImageResource(R.mipmap.left_front_rear_bumper);
        }
    }

    private void setLeftFrontBumperIvBackground(boolean isShow) {
        if (isShow) {
            leftFrontBumperIv.setImageResource(R.mipmap.left_front_front_bumper_select);
        } else {
            leftFrontBumperIv.setImageResource(R.mipmap.left_front_front_bumper);
        }
    }

    private void setHoodIvBackground(boolean isShow) {
        if (isShow) {
            hoodIv.setImageResource(R.mipmap.left_front_hood_select);
        } else {
            hoodIv.setImageResource(R.mipmap.left_front_hood);
        }
    }

    private void setLeftSkirtIvBackground(boolean isShow) {
        if (isShow) {
            leftSkirtIv.setImageResource(R.mipmap.left_front_left_skirt_select);
        } else {
            leftSkirtIv.setImageResource(R.mipmap.left_front_left_skirt);
        }
    }

    private void setLeftRearDoorIvBackground(boolean isShow) {
        if (isShow) {
            leftRearDoorIv.setImageResource(R.mipmap.left_front_left_rear_door_select);
        } else {
            leftRearDoorIv.setImageResource(R.mipmap.left_front_left_rear_door);
        }
    }

    private void setLeftRearSwingIvBackground(boolean isShow) {
        if (isShow) {
            leftRearWingIv.setImageResource(R.mipmap.left_front_left_rear_swing_select);
        } else {
            leftRearWingIv.setImageResource(R.mipmap.left_front_left_rear_swing);
        }
    }

    private void setLeftFrontDoorIvBackground(boolean isShow) {
        if (isShow) {
            leftFrontDoorIv.setImageResource(R.mipmap.left_front_left_front_door_select);
        } else {
            leftFrontDoorIv.setImageResource(R.mipmap.left_front_left_front_door);
        }
    }

    private void setLeftFrontSwingIvBackground(boolean isShow) {
        if (isShow) {
            leftFrontWingIv.setImageResource(R.mipmap.left_front_left_front_swing_select);
        } else {
            leftFrontWingIv.setImageResource(R.mipmap.left_front_left_front_swing);
        }
    }

    /**
     * Copies the parent's nine flags into the local fields first, then redraws every image from
     * them, so afterwards the view, the local state and the parent agree. Only the left bumper
     * getters are read; the right bumper flags that onClick also writes are not consulted here.
     */
    private void setAllImageViewBackground() {
        isRoofSelect = fragment.isRoofSelect();
        isLeftRearBumperSelect = fragment.isLeftRearBumperSelect();
        isLeftFrontBumperSelect = fragment.isLeftFrontBumperSelect();
        isHoodSelect = fragment.isHoodSelect();

        isLeftRearDoorSelect = fragment.isLeftRearDoorSelect();
        isLeftRearWingSelect = fragment.isLeftRearWingSelect();


        isLeftFrontDoorSelect = fragment.isLeftFrontDoorSelect();
        isLeftFrontWingSelect = fragment.isLeftFrontWingSelect();

        isLeftSkirtSelect = fragment.isLeftSkirtSelect();


        setRoofIvBackground(isRoofSelect);
        setLeftRearBumperIvBackground(isLeftRearBumperSelect);
        setLeftFrontBumperIvBackground(isLeftFrontBumperSelect);
        setHoodIvBackground(isHoodSelect);
        setLeftRearDoorIvBackground(isLeftRearDoorSelect);
        setLeftRearSwingIvBackground(isLeftRearWingSelect);
        setLeftFrontDoorIvBackground(isLeftFrontDoorSelect);
        setLeftFrontSwingIvBackground(isLeftFrontWingSelect);
        setLeftSkirtIvBackground(isLeftSkirtSelect);
    }
}
