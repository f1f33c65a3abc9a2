/*
 * Holds one filter group for display: a type name, its attribute list and a check state for the
 * group.
 */
package com.zenbeno.model;

import java.util.List;

/**
  * 显示筛选条件model类
 */
public class ServiceFilterModel {
	
	private String typeName;
	private List<FilterAttribute> filterAttributeList;
	
	/**
	 * 属性值的选择状态
	 */
	private boolean isCheck;
	
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public List<FilterAttribute> getFilterAttributeList() {
		return filterAttributeList;
	}
	public void setFilterAttributeList(List<FilterAttribute> filterAttributeList) {
		this.filterAttributeList = filterAttributeList;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}	
}
