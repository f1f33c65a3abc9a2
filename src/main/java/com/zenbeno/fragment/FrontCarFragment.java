/*
 * Shows six clickable front-body panels of a car, each drawn with either a plain image or a
 * "_select" image, and mirrors every selection into the parent fragment, which holds the state
 * that counts. The parent must be a MaintainReportCaseFragment, and the local flags are reloaded
 * from it when the view is created and each time this fragment is shown again. A click flips one
 * flag, redraws that panel, pushes the new value to the parent and then asks the parent to
 * estimate a price with "front" and the clicked view id. setSelectFalse lets the parent clear a
 * panel without starting an estimate. The two bumper halves are coupled, so selecting or clearing
 * either one does the same to both.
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

public class FrontCarFragment extends Fragment implements View.OnClickListener {

	/**
	 * Bound in onCreateView and null until then, so onClick, setSelectFalse and the background
	 * setters only work after the view exists.
	 */
	private RandomImageView leftFrontBumperIv, rightFrontBumperIv, hoodIv, roofIv,
			rightFrontWingIv, leftFrontWingIv;

	// 标记是否选中
	private boolean isHoodSelect = false;
	/**
	 * These flags are a local copy of the parent's selections; setAllImageViewBackground
	 * overwrites them, so onClick always toggles from the parent's latest value.
	 */
	private boolean isRoofSelect = false;
	private boolean isRightFrontBumperSelect = false;
	private boolean isRightFrontWingSelect = false;
	private boolean isLeftFrontBumperSelect = false;
	private boolean isLeftFrontWingSelect = false;

	// 回传管理类
	private MaintainReportCaseFragment fragment;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_front_car, container, false);
		leftFrontBumperIv = view.findViewById(R.id.left_bumper);
		rightFrontBumperIv = view.findViewById(R.id.right_bumper);
		hoodIv = view.findViewById(R.id.hood);
		roofIv = view.findViewById(R.id.roof);
		rightFrontWingIv = view.findViewById(R.id.right_front_wing);
		leftFrontWingIv = view.findViewById(R.id.left_front_wing);
		// 绑定事件
		leftFrontBumperIv.setOnClickListener(this);
		rightFrontBumperIv.setOnClickListener(this);
		hoodIv.setOnClickListener(this);
		roofIv.setOnClickListener(this);
		rightFrontWingIv.setOnClickListener(this);
		leftFrontWingIv.setOnClickListener(this);
		// Must be assigned before setAllImageViewBackground below, which reads every flag from it;
		// a parent of any other type makes this cast throw.
		fragment = (MaintainReportCaseFragment) getParentFragment();
		// Redraws every panel from the parent's state, so a recreated view shows the selections
		// made earlier.
		setAllImageViewBackground();
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// onHiddenChanged fires on both hide and show, and isVisible is only true after a show, so
		// the redraw picks up anything the parent changed while this fragment was hidden.
		if (isVisible()) {
			setAllImageViewBackground();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// 点击左前杠
			case R.id.left_bumper:
				// Bumpers toggle as a pair: with both false, tapping the left one flips it to true
				// and copies that to the right, so both end true; tapping either one again sets
				// both false.
				isLeftFrontBumperSelect = !isLeftFrontBumperSelect;
				setLeftBumperIvBackground(isLeftFrontBumperSelect);
				fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);
				isRightFrontBumperSelect = isLeftFrontBumperSelect;
				setRightBumperIvBackground(isRightFrontBumperSelect);
				fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);
				break;
			// 点击右前杠
			case R.id.right_bumper:
				isRightFrontBumperSelect = !isRightFrontBumperSelect;
				setRightBumperIvBackground(isRightFrontBumperSelect);
				fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);
				isLeftFrontBumperSelect = isRightFrontBumperSelect;
				setLeftBumperIvBackground(isLeftFrontBumperSelect);
				fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);
				break;
			// 点击车顶
			case R.id.roof:
				isRoofSelect = !isRoofSelect;
				setRoofIvBackground(isRoofSelect);
				fragment.setRoofSelect(isRoofSelect);
				break;
			// 点击引擎盖
			case R.id.hood:
				isHoodSelect = !isHoodSelect;
				setHoodIvBackground(isHoodSelect);
				fragment.setHoodSelect(isHoodSelect);
				break;
			// 点击右前翼子板
			case R.id.right_front_wing:
				isRightFrontWingSelect = !isRightFrontWingSelect;
				setRightFrontWingIvBackground(isRightFrontWingSelect);
				fragment.setRightFrontWingSelect(isRightFrontWingSelect);
				break;
			// 点击左前翼子板
			case R.id.left_front_wing:
				isLeftFrontWingSelect = !isLeftFrontWingSelect;
				setLeftFrontWingIvBackground(isLeftFrontWingSelect);
				fragment.setLeftFrontWingSelect(isLeftFrontWingSelect);
				break;
			default:
				break;
		}
		// Runs after every click, including ids the switch does not handle, so the parent always
		// learns which panel of the front view was tapped.
		fragment.estimatePrice("front", view.getId());
	}

	// 根据传递值设置选中状态
	public void setSelectFalse(int viewId) {
		// Only ever clears a flag, and unlike onClick it never calls estimatePrice; an unknown id
		// changes nothing. Either bumper id clears both halves.
		switch (viewId) {
			// 点击左前杠
			case R.id.left_bumper:
				isLeftFrontBumperSelect = false;
				setLeftBumperIvBackground(isLeftFrontBumperSelect);
				fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);
				isRightFrontBumperSelect = false;
				setRightBumperIvBackground(isRightFrontBumperSelect);
				fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);
				break;
			// 点击右前杠
			case R.id.right_bumper:
				isLeftFrontBumperSelect = false;
				setLeftBumperIvBackground(isLeftFrontBumperSelect);
				fragment.setLeftFrontBumperSelect(isLeftFrontBumperSelect);
				isRightFrontBumperSelect = false;
				setRightBumperIvBackground(isRightFrontBumperSelect);
				fragment.setRightFrontBumperSelect(isRightFrontBumperSelect);
				break;
			// 点击车顶
			case R.id.roof:
				isRoofSelect = false;
				setRoofIvBackground(isRoofSelect);
				fragment.setRoofSelect(isRoofSelect);
				break;
			// 点击引擎盖
			case R.id.hood:
				isHoodSelect = false;
				setHoodIvBackground(isHoodSelect);
				fragment.setHoodSelect(isHoodSelect);
				break;
			// 点击右前翼子板
			case R.id.right_front_wing:
				isRightFrontWingSelect = false;
				setRightFrontWingIvBackground(isRightFrontWingSelect);
				fragment.setRightFrontWingSelect(isRightFrontWingSelect);
				break;
			// 点击左前翼子板
			case R.id.left_front_wing:
				isLeftFrontWingSelect = false;
				setLeftFrontWingIvBackground(isLeftFrontWingSelect);
				fragment.setLeftFrontWingSelect(isLeftFrontWingSelect);
				break;
			default:
				break;
		}
	}

	// 左前杠
	private void setLeftBumperIvBackground(boolean isShow) {
		// Each background setter swaps only the image resource, choosing the "_select" mipmap when
		// true and the plain one otherwise.
		if (isShow) {
			leftFrontBumperIv.setImageResource(R.mipmap.left_bumper_select);
		} else {
			leftFrontBumperIv.setImageResource(R.mipmap.left_bumper);
		}
	}

	// 右前杠
	private void setRightBumperIvBackground(boolean isShow) {
		if (isShow) {
			rightFrontBumperIv.setImageResource(R.mipmap.right_bumper_select);
		} else {
			rightFrontBumperIv.setImageResource(R.mipmap.right_bumper);
		}
	}

	// 引擎盖
	private void setHoodIvBackground(boolean isShow) {
		if (isShow) {
			hoodIv.setImageResource(R.mipmap.hood_select);
		} else {
			hoodIv.setImageResource(R.mipmap.hood);
		}
	}

	// 车顶
	private void setRoofIvBackground(boolean isShow) {
		if (isShow) {
			roofIv.setImageResource(R.mipmap.roof_select);
		} else {
			roofIv.setImageResource(R.mipmap.roof);
		}
	}

	// 右前翼子板
	private void setRightFrontWingIvBackground(boolean isShow) {
		if (isShow) {
			rightFrontWingIv.setImageResource(R.mipmap.right_front_wing_select);
		} else {
			rightFrontWingIv.setImageResource(R.mipmap.right_front_wing);
		}
	}

	// 左前翼子板
	private void setLeftFrontWingIvBackground(boolean isShow) {
		if (isShow) {
			leftFrontWingIv.setImageResource(R.mipmap.left_front_wing_select);
		} else {
			leftFrontWingIv.setImageResource(R.mipmap.left_front_wing);
		}
	}


	// 设置所有ImageView背景
	private void setAllImageViewBackground() {
		// 从父类对象中获取选中值
		isHoodSelect = fragment.isHoodSelect();
		// The parent is read first and the images are drawn afterwards, so the view always matches
		// the parent rather than any stale local flag.
		isRoofSelect = fragment.isRoofSelect();
		isRightFrontBumperSelect = fragment.isRightFrontBumperSelect();
		isRightFrontWingSelect = fragment.isRightFrontWingSelect();
		isLeftFrontBumperSelect = fragment.isLeftFrontBumperSelect();
		isLeftFrontWingSelect = fragment.isLeftFrontWingSelect();

		// 设置背景
		setLeftBumperIvBackground(isLeftFrontBumperSelect);
		setRightBumperIvBackground(isRightFrontBumperSelect);
		setHoodIvBackground(isHoodSelect);
		setRoofIvBackground(isRoofSelect);
		setRightFrontWingIvBackground(isRightFrontWingSelect);
		setLeftFrontWingIvBackground(isLeftFrontWingSelect);
	}
}
