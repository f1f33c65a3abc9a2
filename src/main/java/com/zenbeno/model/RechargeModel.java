/*
 * Describes one recharge option: an amount, the repair credit given with it, a selection flag and
 * a list of recharge benefits.
 */
package com.zenbeno.model;

import java.util.List;

public class RechargeModel {

    /**
     * An int here, while the other models in this package use long for keyId.
     */
    private int keyId;

    private double money;
    /**
     * 赠送的修理币
     */
    private double repairCredit;

    /**
     * The explicit false matches the default. Because the accessors are named getIsSelect and
     * setIsSelect, bean-style tools see the property as isSelect, not select.
     */
    private boolean isSelect = false;
    
    //充值活动
    private List<Benefit> benefitList;
    

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getRepairCredit() {
        return repairCredit;
    }

    public void setRepairCredit(double repairCredit) {
        this.repairCredit = repairCredit;
    }

	public boolean getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public List<Benefit> getBenefitList() {
		return benefitList;
	}

	public void setBenefitList(List<Benefit> benefitList) {
		this.benefitList = benefitList;
	}
}
