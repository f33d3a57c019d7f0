/*
 * Serializable purchase-request record that combines the request itself with the poster's profile,
 * contact details and product attributes. Almost all state is only read; bid, the picture path,
 * status, the offer flag and the contact mode are the only values with setters. The picture,
 * thumbnail, portrait and voice getters resolve relative values against AppConstants.imageBaseUrl
 * and pass absolute http addresses through. getJob and getContactName replace a null value with
 * empty text and store it back.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

import java.io.Serializable;

/**
 * 
 * 求购信息类 包括求购信息、供应信息等
 */

public class PurchaseEntity implements Serializable{
	private static final long serialVersionUID = -736275923696014868L;
	/** userId */
	private int user_id = 0;
	/** bid */
	private int bid = 0;
	/** 状态 */
	private int status = 0;
	/** 赏金 */
	private int reward = 0;
	/** 数量 */
	private int amount = 0;
	/** 更新时间 */
	private int alter_time = 0;
	/** 是否VIP */
	private int vip = 0;
	/** 购买过数 */
	private int buy_count = 0;
	/** ID */
	private int cb_id = 0;
	/** 该用户是否有报价 1:有 0:没有 */
	private int is_offer = 0;
	/** 语音时间 */
	private int voice_time = 0;
	/** 类型 */
	private int type = 0;
	/** 来源 */
	private int from_type = 0;
	/** 用户购买状态 */
	private int buystatus = 0;
	/** 角色 */
	private int role = 0;
	/** 电话是否受保护 */
	private int phone_is_protected = 0;
	/** 认证状态 */
	private int is_audit = 1;
	/** 是否显示联系方式 */
	private int show_contact = 0;
	/** 被浏览的次数 */
	private int see_count = 0;
	/**
	 * 是否为ka该用户    1:是    0:不是
	 */
	private int ka = 0;

	/** 单位 */
	private String unit = "";
	/** 备注 */
	private String remark = "";
	/** 名称 */
	private String name = "";
	/** 用户头像 */
	private String portrait = "";
	/** 省 */
	private String province = "";
	/** 城市 */
	private String city = "";
	/** 声音 */
	private String voice = "";
	/** 电话 */
	private String phone = "";
	/** 图片 */
	private String img = "";
	/** 图片缩略 */
	private String thumb_img = "";
	/** 职业 */
	private String job = "";
	/** 联系人 */
	private String contact_name = "";
	/** 分类 */
	private String category = "";
	/** 名称 */
	private String pro_name = "";
	/** 成分 */
	private String ingredients = "";
	/** 加工 */
	private String process = "";
	/** 用途 */
	private String uses = "";
	/** 查阅次数 */
	private String clicks = "";
	/** 分享地址 */
	private String shareLink = "";

	/**
	 * 图片信息类
	 * */
	public class imageInfo {
		/** 图片 */
		private String img;
		/** 图片缩略 */
		private String thumb_img;

		/**
		 * Non-static inner class, so each imageInfo needs an enclosing PurchaseEntity. Its fields
		 * have no initializer and nothing here assigns them, so these getters return raw values,
		 * null by default, without base-address resolution.
		 */
		public String getThumb() {
			return this.thumb_img;
		}

		public String getImg() {
			return this.img;
		}
	}
	
	public int getUserId()
	{
		return this.user_id;
	}

	/**
	 * Returns bid; setBid is the matching setter.
	 */
	public int getBuyId() {
		return this.bid;
	}

	public int getStatus() {
		return this.status;
	}

	public int getReward() {
		return this.reward;
	}

	public int getAmount() {
		return this.amount;
	}

	public int getAlterTime() {
		return this.alter_time;
	}

	public int getVip() {
		return this.vip;
	}

	public int getBuyCount() {
		return this.buy_count;
	}

	public int getCBid() {
		return this.cb_id;
	}

	public int getIsOffer() {
		return this.is_offer;
	}

	public int getVoiceTime() {
		return this.voice_time;
	}

	public int getType() {
		return this.type;
	}

	public int getFromType() {
		return this.from_type;
	}

	public int getBuyStatus() {
		return this.buystatus;
	}

	public int getRole() {
		return this.role;
	}

	public int getIsAudit() {
		return this.is_audit;
	}

	public int getPhoneIsProtected() {
		return this.phone_is_protected;
	}

	public int getShowContact() {
		return this.show_contact;
	}

	public int getSeeCount() {
		return this.see_count;
	}
	public int getKA() {
		return this.ka;
	}

	public String getUnit() {
		return this.unit;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getPic() {
		// Resolves img, the field that setPic writes; for example "p/1.jpg" becomes
		// AppConstants.imageBaseUrl + "p/1.jpg", and a value of one to four characters is always
		// prefixed.
		if (this.img != null && this.img.length() > 4) {
			if (this.img.substring(0, 4).equals("http")) {
				return this.img;
			}
		} else if (this.img == null || this.img.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.img);
	}

	public String getThumbPic() {
		if (this.thumb_img != null && this.thumb_img.length() > 4) {
			if (this.thumb_img.substring(0, 4)
					.equals("http")) {
				return this.thumb_img;
			}
		} else if (this.thumb_img == null || this.thumb_img.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.thumb_img);
	}

	public String getName() {
		return this.name;
	}

	public String getPortrait() {
		// Same resolution rule as getPic, applied to the poster's portrait path.
		if (this.portrait != null && this.portrait.length() > 4) {
			if (this.portrait.substring(0, 4).equals("http")) {
				return this.portrait;
			}
		} else if (this.portrait == null || this.portrait.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.portrait);
	}

	public String getProvince() {
		return this.province;
	}

	public String getCity() {
		return this.city;
	}

	public String getCategory() {
		return this.category;
	}

	public String getProName() {
		return this.pro_name;
	}

	public String getIngredients() {
		return this.ingredients;
	}

	public String getProcess() {
		return this.process;
	}

	public String getUses() {
		return this.uses;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getJob() {
		// Replaces null with "" and stores it, so later reads of job also see empty text; this
		// getter can change state.
		if (this.job == null)
			this.job = "";
		return this.job;
	}

	public String getContactName() {
		if (this.contact_name == null)
			this.contact_name = "";
		return this.contact_name;
	}

	/**
	 * Returns the count as the stored string, which is empty by default rather than "0".
	 */
	public String getClicks() {
		return this.clicks;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}

	public String getVoice() {
		// Voice files are resolved against the same imageBaseUrl as pictures.
		if (this.voice != null && this.voice.length() > 4) {
			if (this.voice.substring(0, 4).equals("http")) {
				return this.voice;
			}
		} else if (this.voice == null || this.voice.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.voice);
	}

	/**
	 * Writes img, not a field named pic, so getPic and the thumbnail-free picture path reflect
	 * this value on the next call.
	 */
	public void setPic(String pic) {
		this.img = pic;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Only sets is_offer to 1; nothing in this class sets it back to 0.
	 */
	public void setIsOffer() {
		this.is_offer = 1;
	}

	/**
	 * Stores the mode as given; nothing here limits its range.
	 */
	public void setShowContact(int mode) {
		this.show_contact = mode;
	}
}
