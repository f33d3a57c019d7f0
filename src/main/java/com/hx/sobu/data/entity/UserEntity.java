/*
 * Holds one user's profile, shop, credit and messaging state as a serializable value object that
 * is filled field by field through setters and read back through getters. Most accessors pass the
 * stored value straight through, but a few change it on the way: getPortrait and getBackground
 * turn relative image paths into absolute URLs using AppConstants.imageBaseUrl, getBondPayStatus()
 * reports a stored 3 as -1, getContactName replaces a null name with an empty string, and
 * setOfferUnReadCount stores negatives as zero. Defaults come first from field initializers and
 * then from the constructor, which reassigns many of them, so most strings start empty and most
 * numbers start at zero, with a few at -1 or 1.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, and every field is a primitive, a String, a Double or a List of String,
 * so an instance can be written with Java serialization as long as any list passed to the setters
 * is serializable too.
 */
public class UserEntity implements Serializable {

	/**
	 * Java serialization checks this fixed id when reading. Changing it makes previously written
	 * instances fail to load, while adding a field and keeping the id lets old data load with that
	 * field at its default.
	 */
	private static final long serialVersionUID = -4607515663460656324L;
	/**
	 * All of these start at 0 except about_me_push, which starts at 1, so an entity whose setter
	 * was never called returns 1 from getAboutMePush.
	 */
	private int			uid, status, buy_count, product_count, contacts, c_id, type, role,
			order_status, pay_pass, about_me_push = 1, eval_count, phone_is_protected,
			wait_take_count, province_id, city_id, offer_unread_count, cart_num, identity,
			operation_mode, company_size, main_industry, turnover;
	/**
	 * Boxed so it can hold null, but the constructor sets it to 0.0. It becomes null only if
	 * setSafe_price is given null, and a caller that unboxes it would then throw a
	 * NullPointerException.
	 */
	private Double     safe_price;
	/**
	 * Starts at -1, set both here and again in the constructor, so -1 marks a status that was
	 * never set. getCertStatus returns it unchanged.
	 */
	private int cert_status = -1;
	/**
	 * The lists start empty and non-null. The getters return this same list object, not a copy, so
	 * a caller that adds to the result changes this entity. The setters store the caller's list as
	 * given, null included.
	 */
	private List<String> info = new ArrayList<>();

	private List<String> info2 = new ArrayList<>();
	private List<String> top_tags = new ArrayList<>();

	private int            todo_items;

	private long unread_messages;
	/**
	 * Every string here starts as an empty string except shop_score, which starts as "0", so the
	 * getters return non-null text until a setter stores null.
	 */
	private String province = "", city = "", phone = "", main_product = "", address = "", portrait = "",
			name = "", background = "", contact_name = "", cert_name = "", shop_score = "0", QRcode = "",
			shareLink = "", job = "", company = "", mail = "", company_profile = "", fixed_telephone = "",
			fail_cause = "";
	/**
	 * Unlike the strings above, this one has no initializer and the constructor skips it, so
	 * getDetailAddress returns null until setDetailAddress is called.
	 */
	private String detail_address;
	private int		level           = 0;
	// 服务热线
	private String	service_tel     = "400-555-0100";
	private String			certification_status	= "";

	private int		seven_return_goods;
	private int deposit;

	private int		recommend_keyword;
	/**
	 * Has no initializer, but the constructor sets it to an empty string. home_box, unit_type and
	 * first_home_box work the same way.
	 */
	private String			shop_qrcode;

	/**
	 * The only boolean that starts true from its own initializer. The constructor leaves it alone.
	 */
	private boolean			show_to_do		= true;
	private boolean			is_top;
	/**
	 * Declared without an initializer, so Java makes it false, but the constructor then sets it to
	 * true, so a new entity returns true from is_home().
	 */
	private boolean			is_home;
	private int				parent_id;
	private String			unit_type;

	private int				user_verify;
	private int				personal_auth;
	private int				child_id;
	private int				is_tourist;
	private int				wechat_bindStatus;

	private String			home_box;

	private int				today_visit;

	private int				creditStatus;
	private int				creditSwitch;

	private int				is_auto_reply;
	private int				reply_id;
	/**
	 * Nothing gives this a default, so getReplyContent returns null until setReply_content is
	 * called.
	 */
	private String			reply_content;
	/**
	 * Both are held as strings and set to empty strings by the constructor, so they start
	 * non-null.
	 */
	private String creditAvailable;
	private String  creditLoan;
	private int				synchro_status;
	private int				user_level_type;
	private int				num, msg_red_count;
	private boolean				isStayChat;
	private int				otherId, otherRole;
	private int pro_collection_count;
	private String			buyer_trend;
	private float			synchro_complete_ratio;
	private int				isset_pwd;
	private boolean				is_myInfo;
	private int				deposit_type;
	private String			first_home_box;
	/**
	 * Holds the raw status. getBondPayStatus() rewrites a 3 to -1 when reading, while
	 * getBondPayStatus(boolean) returns it unchanged.
	 */
	private int bondPayStatus;

	/**
	 * Boxed like safe_price and set to 0.0 in the constructor, so it is non-null unless
	 * setDeductMargin receives null.
	 */
	private Double          deductMargin;

	private int is_new_suppliers;

	private int is_activited;

	private int allow_publish_product;

	private int can_change_role;

	/**
	 * Field initializers run before this body, so lines that repeat an initializer (cert_status,
	 * level, service_tel, certification_status) have no extra effect. A default has to be changed
	 * in both places to take effect, because the value assigned here wins. Several values that
	 * differ from Java's zero defaults are set only here: is_home true, user_verify -1,
	 * bondPayStatus -1, and empty strings.
	 */
	public UserEntity() {
		safe_price=0D;deductMargin=0D;
		// Starting at -1 means a never-set status and a stored 3 both read as -1 through
		// getBondPayStatus().
		bondPayStatus = -1;
		deposit_type = 0;
		first_home_box = "";
		is_myInfo = false;
		isset_pwd = 0;
		cert_status = -1;
		level = 0;
		service_tel = "400-555-0100";
		certification_status = "";
		recommend_keyword = 0;
		shop_qrcode = "";
		is_top = false;
		is_home = true;
		parent_id = 0;
		unit_type = "";
		user_verify = -1;
		personal_auth = 0;
		child_id = 0;
		is_tourist = 0;
		wechat_bindStatus = 0;
		home_box = "";
		today_visit = 0;
		creditStatus = 0;
		creditSwitch = 0;
		creditAvailable = "";
		creditLoan = "";
		synchro_status = 0;
		user_level_type = 0;
		num = 0;
		msg_red_count = 0;
		isStayChat = false;
		otherId = 0;
		buyer_trend = "";
		synchro_complete_ratio = 0;
	}

	public int getAllow_publish_product() {
		return allow_publish_product;
	}

	public void setAllow_publish_product(int allow_publish_product) {
		this.allow_publish_product = allow_publish_product;
	}

	public int getIs_new_suppliers() {
		return is_new_suppliers;
	}

	public void setIs_new_suppliers(int is_new_suppliers) {
		this.is_new_suppliers = is_new_suppliers;
	}

	public int getIs_activited() {
		return is_activited;
	}

	public void setIs_activited(int is_activited) {
		this.is_activited = is_activited;
	}

	public int getSeven_return_goods() {
		return seven_return_goods;
	}

	public void setSeven_return_goods(int seven_return_goods) {
		this.seven_return_goods = seven_return_goods;
	}

	public int getProCollectionCount() {
		return pro_collection_count;
	}

	public void setProCollectionCount(int proCollectionCount) {
		pro_collection_count = proCollectionCount;
	}

	public List<String> getTopTags() {
		return top_tags;
	}

	public void setTopTags(List<String> top_tags) {
		this.top_tags = top_tags;
	}

	public int getCanChangeRole() {
		return can_change_role;
	}

	public void setCanChangeRole(int canChangeRole) {
		can_change_role = canChangeRole;
	}

	public Double getSafe_price() {
		return safe_price;
	}

	public void setSafe_price(Double safe_price) {
		this.safe_price = safe_price;
	}

	public boolean isShow_to_do() {
		return show_to_do;
	}

	public void setShow_to_do(boolean show_to_do) {
		this.show_to_do = show_to_do;
	}

	/**
	 * Held as a long, while the other counters are int.
	 */
	public long getUnread_messages() {
		return unread_messages;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<String> getInfo() {
		return info;
	}

	public void setInfo(List<String> info) {
		this.info = info;
	}

	public List<String> getInfo2() {
		return info2;
	}

	public void setInfo2(List<String> info2) {
		this.info2 = info2;
	}

	public int getTodo_items() {
		return todo_items;
	}

	public void setTodo_items(int todo_items) {
		this.todo_items = todo_items;
	}

	public void setUnread_messages(long unread_messages) {
		this.unread_messages = unread_messages;
	}

	public int getOtherRole() {
		return otherRole;
	}

	public void setOtherRole(int otherRole) {
		this.otherRole = otherRole;
	}

	public boolean is_home() {
		return is_home;
	}

	public void setIs_home(boolean is_home) {
		this.is_home = is_home;
	}

	public String getHomeBox() {
		return home_box;
	}

	public void setHomeBox(String home_box) {
		this.home_box = home_box;
	}

	public int getWechatBindStatus() {
		return wechat_bindStatus;
	}

	public void setWechatBindStatus(int wechat_bindStatus) {
		this.wechat_bindStatus = wechat_bindStatus;
	}

	public String getCertification_status() {
		return certification_status;
	}
	public void setCertification_status(String certification_status) {
		this.certification_status = certification_status;
	}

	public String getFailCause() {
		return fail_cause;
	}

	public void setFailCause(String fail_cause) {
		this.fail_cause = fail_cause;
	}

	public Double getDeductMargin() {
		return deductMargin;
	}

	public void setDeductMargin(Double margin) {
		this.deductMargin = margin;
	}

	/**
	 * Returns the stored status but reports 3 as -1, the same value a never-set status has. For
	 * example, a stored 3 returns -1 and a stored 2 returns 2. A caller that must tell 3 apart
	 * from -1 has to use the overload below.
	 */
	public int getBondPayStatus() {
		switch (bondPayStatus) {
		case 3:
			return -1;
		}
		return bondPayStatus;
	}

	/**
	 * Returns the stored value without the mapping above, so a stored 3 comes back as 3 whichever
	 * boolean is passed.
	 */
	public int getBondPayStatus(boolean originValue) {
		return bondPayStatus;
	}

	/**
	 * Stores the value as given, including 3, which only getBondPayStatus() hides.
	 */
	public void setBondPayStatus(int status) {
		bondPayStatus = status;
	}

	public String getFirst_home_box() {
		return first_home_box;
	}

	public void setFirst_home_box(String first_home_box) {
		this.first_home_box = first_home_box;
	}

	public int getDeposit_type() {
		return deposit_type;
	}

	public void setDeposit_type(int deposit_type) {
		this.deposit_type = deposit_type;
	}

	public boolean isIs_myInfo() {
		return is_myInfo;
	}

	public void setIs_myInfo(boolean is_myInfo) {
		this.is_myInfo = is_myInfo;
	}

	public int getIsset_pwd() {
		return isset_pwd;
	}

	public void setIsset_pwd(int isset_pwd) {
		this.isset_pwd = isset_pwd;
	}

	public float getSynchro_complete_ratio() {
		return synchro_complete_ratio;
	}

	public void setSynchro_complete_ratio(float synchro_complete_ratio) {
		this.synchro_complete_ratio = synchro_complete_ratio;
	}

	public String getBuyer_trend() {
		return buyer_trend;
	}

	public void setBuyer_trend(String buyer_trend) {
		this.buyer_trend = buyer_trend;
	}

	public int getOtherId() {
		return otherId;
	}

	public void setOtherId(int otherId) {
		this.otherId = otherId;
	}

	public boolean isStayChat() {
		return isStayChat;
	}

	public void setStayChat(boolean isStayChat) {
		this.isStayChat = isStayChat;
	}

	public int getMsg_red_count() {
		return msg_red_count;
	}

	public void setMsg_red_count(int msg_red_count) {
		this.msg_red_count = msg_red_count;
	}

	public int getSynchroStatus() {
		return synchro_status;
	}

	public void setSynchroStatus(int status) {
		synchro_status = status;
	}

	public int getUserLevelType() {
		return user_level_type;
	}

	public void setUserLevelType(int user_level_type) {
		this.user_level_type = user_level_type;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Static, so it returns the class-wide version id without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getCreditAvailable() {return creditAvailable;}

	public void setCreditAvailable(String creditAvailable) {this.creditAvailable=creditAvailable;}

	public String getCreditLoan() {
		return creditLoan;
	}

	public void setCreditLoan(String creditLoan) {
		this.creditLoan=creditLoan;
	}

	public int getCreditSwitch() {
		return creditSwitch;
	}

	public void setCreditSwitch(int creditSwitch) {
		this.creditSwitch = creditSwitch;
	}

	public int getCreditStatus() {
		return creditStatus;
	}

	public void setCreditStatus(int creditStatus) {
		this.creditStatus = creditStatus;
	}

	public String getShop_qrcode() {
		return shop_qrcode;
	}

	public void setShop_qrcode(String shop_qrcode) {
		this.shop_qrcode = shop_qrcode;
	}

	public int getToday_visit() {
		return today_visit;
	}

	public void setToday_visit(int today_visit) {
		this.today_visit = today_visit;
	}

	public void setIs_tourist(int is_tourist) {
		this.is_tourist = is_tourist;
	}

	public int getIs_tourist() {
		return is_tourist;
	}

	public void setPersonal_auth(int personal_auth) {
		this.personal_auth = personal_auth;
	}

	public void setUser_verify(int user_verify) {
		this.user_verify = user_verify;
	}

	public int getRecommend_keyword() {
		return recommend_keyword;
	}

	public void setRecommend_keyword(int recommendKeyword) {
		recommend_keyword = recommendKeyword;
	}

	public String getService_tel() {
		return service_tel;
	}

	public void setService_tel(String service_tel) {
		this.service_tel = service_tel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Reads auth_login, which is declared further down the class. Java allows a method to use a
	 * field declared after it.
	 */
	public int getAuthLogin() {
		return auth_login;
	}

	public void setAuthLogin(int auth_login) {
		this.auth_login = auth_login;
	}

	public int getCertStatus() {
		return cert_status;
	}

	public void setCertStatus(int cert_status) {
		this.cert_status = cert_status;
	}

	public void setCart_num(int cart_num) {
		this.cart_num = cart_num;
	}

	public int getCart_num() {
		return cart_num;
	}

	public String getJob() {
		return job;
	}

	public int getIdentity() {
		return identity;
	}

	public int getOperation_mode() {
		return operation_mode;
	}

	public int getCompany_size() {
		return company_size;
	}

	public int getMain_industry() {
		return main_industry;
	}

	public int getTurnover() {
		return turnover;
	}

	public String getMail() {
		return mail;
	}

	public String getCompany_profile() {
		return company_profile;
	}

	public String getFixed_telephone() {
		return fixed_telephone;
	}

	public String getCompany() {
		return company;
	}

	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setOperation_mode(int operation_mode) {
		this.operation_mode = operation_mode;
	}

	public void setCompany_size(int company_size) {
		this.company_size = company_size;
	}

	public void setTurnover(int turnover) {
		this.turnover = turnover;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setCompany_profile(String company_profile) {
		this.company_profile = company_profile;
	}

	public void setFixed_telephone(String fixed_telephone) {
		this.fixed_telephone = fixed_telephone;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setMain_industry(int main_industry) {
		this.main_industry = main_industry;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setEval_count(int eval_count) {
		this.eval_count = eval_count;
	}

	public String getPhone() {
		return phone;
	}

	public String getMainProduct() {
		return main_product;
	}

	public String getAddress() {
		return address;
	}

	public String getDetailAddress() {
		return detail_address;
	}

	/**
	 * Builds an image URL from the stored path. A value longer than four characters that starts
	 * with the lowercase letters http is returned unchanged, and this also covers https. Any other
	 * non-empty value gets AppConstants.imageBaseUrl put in front, and null or empty gives an
	 * empty string. For example, img/a.png becomes the base URL followed by img/a.png. A value of
	 * four characters or fewer skips the prefix check and is always joined to the base, and the
	 * check is case-sensitive, so a value starting with HTTP is also prefixed.
	 */
	public String getPortrait() {
		if (portrait != null && portrait.length() > 4) {
			if (portrait.substring(0, 4).equals("http")) {
				return portrait;
			} else {
				return AppConstants.imageBaseUrl + portrait;
			}
		} else {
			if (portrait == null || portrait.isEmpty())
				return "";
			return AppConstants.imageBaseUrl + portrait;
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Applies the same rule as getPortrait to the background path: absolute http values pass
	 * through, other non-empty values get AppConstants.imageBaseUrl in front, and null or empty
	 * becomes an empty string. Nothing is cached, so the URL is rebuilt on each call from the
	 * current field and the current base.
	 */
	public String getBackground() {
		if (background != null && background.length() > 4) {
			if (background.substring(0, 4).equals("http")) {
				return background;
			} else {
				return AppConstants.imageBaseUrl + background;
			}
		} else {
			if (background == null || background.isEmpty())
				return "";
			return AppConstants.imageBaseUrl + background;
		}
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getShopScore() {
		return shop_score;
	}

	/**
	 * Unlike getContact_name, which returns the field as stored, this turns a stored null into an
	 * empty string and writes that back into the field. After one call, both getters return an
	 * empty string instead of null.
	 */
	public String getContactName() {
		if (contact_name == null) {
			contact_name = "";
		}
		return contact_name;
	}

	public String getCertName() {
		return cert_name;
	}

	public int getRole() {
		return role;
	}

	public int getUid() {
		return uid;
	}

	public int getStatus() {
		return status;
	}

	public int getBuyCount() {
		return buy_count;
	}

	public int getProductCount() {
		return product_count;
	}

	public int getContacts() {
		return contacts;
	}

	public int getCid() {
		return c_id;
	}

	public int getType() {
		return type;
	}

	public int getProvinceId() {
		return province_id;
	}

	public int getCityId() {
		return city_id;
	}

	public int getOrderStatus() {
		return order_status;
	}

	public int getPayPass() {
		return pay_pass;
	}

	public int getAboutMePush() {
		return about_me_push;
	}

	public int getEvalCount() {
		return eval_count;
	}

	public int getPhoneIsProtected() {
		return phone_is_protected;
	}

	public void setPhoneIsProtected(int phone_is_protected) {
		this.phone_is_protected = phone_is_protected;
	}

	public void setPayPass(int pay_pass) {
		this.pay_pass = pay_pass;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setBuyCount(int buy_count) {
		this.buy_count = buy_count;
	}

	public void setProductCount(int product_count) {
		this.product_count = product_count;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setCityId(int city_id) {
		this.city_id = city_id;
	}

	public void setProvinceId(int province_id) {
		this.province_id = province_id;
	}

	public void setAboutMePush(int about_me_push) {
		this.about_me_push = about_me_push;
	}

	public void setOrderStatus(int order_status) {
		this.order_status = order_status;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * The only setter for main_product, whose value is read back through getMainProduct.
	 */
	public void setMainPorduct(String main_product) {
		this.main_product = main_product;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDetailAddress(String detail_address) {
		this.detail_address = detail_address;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setShopScore(String shop_score) {
		this.shop_score = shop_score;
	}

	/**
	 * QRcode is stored and read separately from shop_qrcode. Setting one does not change the
	 * other.
	 */
	public String getQRcode() {
		return QRcode;
	}

	public void setQRcode(String qrcode) {
		QRcode = qrcode;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public int getWaitTakeCount() {
		return wait_take_count;
	}

	public void setWaitTakeCount(int wait_take_count) {
		this.wait_take_count = wait_take_count;
	}

	public int getOfferUnReadCount() {
		return offer_unread_count;
	}

	/**
	 * Stores negatives as zero, so a count set through this method is never below 0. For example,
	 * -3 is stored as 0, while 0 and 5 are stored as given.
	 */
	public void setOfferUnReadCount(int offer_unread_count) {
		if (offer_unread_count >= 0)
			this.offer_unread_count = offer_unread_count;
		else
			this.offer_unread_count = 0;
	}

	public void setJob(String job) {
		this.job = job;
	}

	/**
	 * Read and written only through getAuthLogin and setAuthLogin. It starts at 0 because neither
	 * an initializer nor the constructor gives it a value.
	 */
	private int auth_login;

	public int getReplyId() {
		return reply_id;
	}

	public String getReplyContent() {
		return reply_content;
	}

	public int getIs_auto_reply() {
		return is_auto_reply;
	}

	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}

	public void setIs_auto_reply(int is_auto_reply) {
		this.is_auto_reply = is_auto_reply;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public int getDeposit() {
		return deposit;
	}

	public void setDeposit(int deposit) {
		this.deposit = deposit;
	}

	public boolean is_top() {
		return is_top;
	}

	public void setIs_top(boolean is_top) {
		this.is_top = is_top;
	}

	public int getParent_id() {
		return parent_id;
	}

	public int getUser_verify() {
		return user_verify;
	}

	public String getUnit_type() {
		return unit_type;
	}

	public void setUnit_type(String unit_type) {
		this.unit_type = unit_type;
	}

	public int getPersonal_auth() {
		return personal_auth;
	}

	public int getChild_id() {
		return child_id;
	}
}
