/*
 * Carries a phone string and a list of integer ids as one serializable value. The setter keeps the
 * list it is given rather than a copy, so the caller and the bean share that list.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class SaveNoticeMessageBean implements Serializable{

	/**电话*/
	private String phone;
	/**星愿礼单活动祝福留言表id集合*/
	private List<Integer> redPacketIdList;

	public void setRedPacketIdList(List<Integer> redPacketIdList) {
		this.redPacketIdList = redPacketIdList;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<Integer> getRedPacketIdList() {
		return redPacketIdList;
	}

	public String getPhone() {
		return phone;
	}
}
