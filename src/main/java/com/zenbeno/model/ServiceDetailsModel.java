/*
 * Bundles what one service detail needs: the shop as a StoreModel, the shop's offer of the service
 * as the nested GarageToService, the project as a String-to-String map, the comment list, a shop
 * name and an authentication flag. All of them are set and read through plain accessors that keep
 * the references they are given.
 */
package com.zenbeno.model;

import java.util.List;
import java.util.Map;

/**
 * The detail of a service at a shop: the shop, the service there, the project and its comments.
 */
public class ServiceDetailsModel {

	private StoreModel gsGarage;
	private GarageToService gsGarageToService;
	/**
	 * The project arrives as a map rather than as a typed object, so its keys are whatever the
	 * sender used; the getter returns that same map, or null.
	 */
	private Map<String, String> gsServiceProject;
	private List<Comment> commentList;
	/**
	 * shopName sits beside gsGarage, which has its own garageName; this type doesn't keep the two
	 * in step.
	 */
	private String shopName;
	private boolean authentication;

	public StoreModel getGsGarage() {
		return gsGarage;
	}
	public void setGsGarage(StoreModel gsGarage) {
		this.gsGarage = gsGarage;
	}
	public GarageToService getGsGarageToService() {
		return gsGarageToService;
	}
	public void setGsGarageToService(GarageToService gsGarageToService) {
		this.gsGarageToService = gsGarageToService;
	}
	public Map<String, String> getGsServiceProject() {
		return gsServiceProject;
	}
	public void setGsServiceProject(Map<String, String> gsServiceProject) {
		this.gsServiceProject = gsServiceProject;
	}
	public List<Comment> getCommentList() {
		return commentList;
	}
	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public boolean isAuthentication() {
		return authentication;
	}
	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	/**
	 * A service as a shop offers it.
	 */
	public static class GarageToService {
		private String serviceProjectName;
		private String serviceTypeCode;
		/**
		 * star is a String, so a rating must be parsed before any arithmetic, while commentAmount
		 * is an int that reads 0 when unset.
		 */
		private String star;
		private int commentAmount;

		public String getServiceProjectName() {
			return serviceProjectName;
		}
		public void setServiceProjectName(String serviceProjectName) {
			this.serviceProjectName = serviceProjectName;
		}
		public String getServiceTypeCode() {
			return serviceTypeCode;
		}
		public void setServiceTypeCode(String serviceTypeCode) {
			this.serviceTypeCode = serviceTypeCode;
		}
		public String getStar() {
			return star;
		}
		public void setStar(String star) {
			this.star = star;
		}
		public int getCommentAmount() {
			return commentAmount;
		}
		public void setCommentAmount(int commentAmount) {
			this.commentAmount = commentAmount;
		}
	}
}
