package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 方法描述：创建订单请求参数
 */
public class OrderParams extends BaseRequest {
	private static final long serialVersionUID = 2047287489051542901L;

	public int type;// f:1商城（根据这个参数的值结合f_id确定是从那一个列表下单的） 2供给列表
	public int seller_id;// 商家id
	public int province_id;// 省id
	public int city_id;// 市id

	public double price;// 需要支付的总价
	public int f_id;// 产品ID

	public int order_type;// 订单类型 下单方式 1：产品购买 2：购物车下单 3：零售下单 4：拆单下单 5:找货

	public int amount;// 购买数量
	public int order_source;//订单来源 2APP 0 PC
	public int order_from;// 找货订单 1是找货订单 0 不是

	public int rule_id;// t是1有这个参数，rule_id代表选择的规则id，没有优惠券可以不加此参数
	public int coupon_id;// 优惠券ID

	public String order_num;// "order_num":"20151221151730921350"
	
	public int ship_type;//1:平台出运费险，2:平台不出运费险
	/**
	 * shipment is a boxed Double, and only the (Context, int, int) constructor gives it a value.
	 */
	public Double shipment;//运费

	public String province;
	public String city;
	public String detail_address;// 详细地址
	public String consignee;// 收货人
	public String contact_phone;// 联系电话
	public String buyer_message;// 买家留言

	public String oss_img_list;

	/**
	 * Built around an existing order_num. order_from starts at 1 here, while ship_type stays 0 and
	 * shipment and oss_img_list stay null.
	 */
	public OrderParams(Context context, String order_num) {
		super(context);
		this.type = 0;// f:1商城 2供给列表
		this.seller_id = 0;// 商家id
		this.province_id = 0;// 省id
		this.city_id = 0;// 市id

		this.price = 0;// 需要支付的总价
		this.f_id = 0;// 供给列表 f_id
		this.order_type = 0;// 订单类型 1：产品购买 2：购物车下单
		this.amount = 0;
		this.rule_id = 0;

		this.order_from = 1;
		this.coupon_id = 0;

		this.province = "";
		this.city = "";
		this.detail_address = "";
		this.consignee = "";
		this.contact_phone = "";
		this.buyer_message = "";
		this.order_num = order_num;
		this.order_source = 0;
	}

	/**
	 * For a new order: order_num starts empty, order_from 0, ship_type 1 and shipment 0.0, so
	 * shipment is not null after this constructor.
	 */
	public OrderParams(Context context, int type, int seller_id) {
		super(context);
		this.type = type;
		this.seller_id = seller_id;
		this.province_id = 0;// 省id
		this.city_id = 0;// 市id
		this.price = 0;// 需要支付的总价
		this.f_id = 0;// 供给列表 f_id
		this.order_type = 0;// 订单类型 1：产品购买 2：购物车下单
		this.amount = 0;
		this.rule_id = 0;
		this.order_from = 0;
		this.coupon_id = 0;
		this.province = "";
		this.city = "";
		this.detail_address = "";
		this.consignee = "";
		this.contact_phone = "";
		this.buyer_message = "";
		this.order_num = "";
		this.order_source = 0;
		this.ship_type = 1;
		this.shipment = 0d;
	}
}
