/*
 * Describes one service type through getters only: its name, section, code, and flags for enabled,
 * delivery and unified management. Values can therefore only be filled by reflection, and callers
 * can only read them.
 */
package com.zenbeno.model;

public class ServiceTypeModel {
	
	private long keyId;
	private String createTime;
	private boolean enabled;
	private String serviceTypeName;
	private long sectionId;
	private String sectionName;
	private boolean delivery;
	private boolean unifiedManagement;
	private String code;
	private int basedSpec;
	private String bindCarInfo;
	
	public long getKeyId() {
		return keyId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public String getServiceTypeName() {
		return serviceTypeName;
	}
	public long getSectionId() {
		return sectionId;
	}
	public String getSectionName() {
		return sectionName;
	}
	public boolean isDelivery() {
		return delivery;
	}
	public boolean isUnifiedManagement() {
		return unifiedManagement;
	}
	public String getCode() {
		return code;
	}
	/**
	 * An int code that, like bindCarInfo, this class stores without interpreting.
	 */
	public int getBasedSpec() {
		return basedSpec;
	}
	public String getBindCarInfo() {
		return bindCarInfo;
	}
}
