/*
 * Holds an item's details as plain fields with getters and setters that match the key sample above
 * the fields. The field set is the same as ComplimentDetailBean's, but image entries use this
 * class's own nested ItemImageListBean, so the two lists are not interchangeable.
 */
package com.gt.planet.bean;

import java.util.List;

public class ItemDetailBean {

	/**
	 * itemAppointmentTime : 3
	 * itemIsAppointment : 0
	 * itemIsHolidayAvailable : 0
	 * itemIsWeekendAvailable : 0
	 * itemName : 美发
	 * itemUnavailableBeginTime : null
	 * itemUnavailableEndTime :
	 * itemUseBeginTime : 08:00:00
	 * itemUseBeginTime2 : null
	 * itemUseEndTime : 17:00:00
	 * itemUseEndTime2 : null
	 * validBeginTime : 2018-07-24
	 * validDay : 4
	 * validEndTime :
	 * validType : 3
	 */

	private int itemAppointmentTime;
	/**
	 * Not listed in the sample, so it may stay null.
	 */
	private String itemIllustration;
	/**
	 * The appointment and availability flags are ints, 0 when unset and also 0 in the sample.
	 */
	private int itemIsAppointment;
	private int itemIsHolidayAvailable;
	private int itemIsWeekendAvailable;
	private String itemName;
	/**
	 * In the sample this begin time is null while the end time is an empty string, so callers must
	 * handle both forms.
	 */
	private String itemUnavailableBeginTime;
	private String itemUnavailableEndTime;
	/**
	 * Use times in the sample are hour:minute:second text, such as 08:00:00, kept unparsed.
	 */
	private String itemUseBeginTime;
	/**
	 * The second begin and end pair is null in the sample.
	 */
	private String itemUseBeginTime2;
	private String itemUseEndTime;
	private String itemUseEndTime2;
	private String validBeginTime;
	/**
	 * An int count, 0 when absent; no link to the begin date is enforced here.
	 */
	private int validDay;
	private String validEndTime;
	/**
	 * A numeric code stored as given, with no range check.
	 */
	private int validType;
	/**
	 * Stays null until set, so check it before iterating.
	 */
	private List<ItemImageListBean> itemImageList;

	public int getItemAppointmentTime() {
		return itemAppointmentTime;
	}

	public void setItemAppointmentTime(int itemAppointmentTime) {
		this.itemAppointmentTime = itemAppointmentTime;
	}

	public String getItemIllustration() {
		return itemIllustration;
	}

	public void setItemIllustration(String itemIllustration) {
		this.itemIllustration = itemIllustration;
	}

	public int getItemIsAppointment() {
		return itemIsAppointment;
	}

	public void setItemIsAppointment(int itemIsAppointment) {
		this.itemIsAppointment = itemIsAppointment;
	}

	public int getItemIsHolidayAvailable() {
		return itemIsHolidayAvailable;
	}

	public void setItemIsHolidayAvailable(int itemIsHolidayAvailable) {
		this.itemIsHolidayAvailable = itemIsHolidayAvailable;
	}

	public int getItemIsWeekendAvailable() {
		return itemIsWeekendAvailable;
	}

	public void setItemIsWeekendAvailable(int itemIsWeekendAvailable) {
		this.itemIsWeekendAvailable = itemIsWeekendAvailable;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemUnavailableBeginTime() {
		return itemUnavailableBeginTime;
	}

	public void setItemUnavailableBeginTime(String itemUnavailableBeginTime) {
		this.itemUnavailableBeginTime = itemUnavailableBeginTime;
	}

	public String getItemUnavailableEndTime() {
		return itemUnavailableEndTime;
	}

	public void setItemUnavailableEndTime(String itemUnavailableEndTime) {
		this.itemUnavailableEndTime = itemUnavailableEndTime;
	}

	public String getItemUseBeginTime() {
		return itemUseBeginTime;
	}

	public void setItemUseBeginTime(String itemUseBeginTime) {
		this.itemUseBeginTime = itemUseBeginTime;
	}

	public String getItemUseBeginTime2() {
		return itemUseBeginTime2;
	}

	public void setItemUseBeginTime2(String itemUseBeginTime2) {
		this.itemUseBeginTime2 = itemUseBeginTime2;
	}

	public String getItemUseEndTime() {
		return itemUseEndTime;
	}

	public void setItemUseEndTime(String itemUseEndTime) {
		this.itemUseEndTime = itemUseEndTime;
	}

	public String getItemUseEndTime2() {
		return itemUseEndTime2;
	}

	public void setItemUseEndTime2(String itemUseEndTime2) {
		this.itemUseEndTime2 = itemUseEndTime2;
	}

	public String getValidBeginTime() {
		return validBeginTime;
	}

	public void setValidBeginTime(String validBeginTime) {
		this.validBeginTime = validBeginTime;
	}

	public int getValidDay() {
		return validDay;
	}

	public void setValidDay(int validDay) {
		this.validDay = validDay;
	}

	public String getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(String validEndTime) {
		this.validEndTime = validEndTime;
	}

	public int getValidType() {
		return validType;
	}

	public void setValidType(int validType) {
		this.validType = validType;
	}

	public List<ItemImageListBean> getItemImageList() {
		// Hands out the stored list itself, not a copy.
		return itemImageList;
	}

	public void setItemImageList(List<ItemImageListBean> itemImageList) {
		this.itemImageList = itemImageList;
	}

	/**
	 * Holds one image string per entry, null until set.
	 */
	public static class ItemImageListBean {

		private String image;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}
	}
}
