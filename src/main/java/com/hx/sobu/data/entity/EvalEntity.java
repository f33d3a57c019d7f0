package com.hx.sobu.data.entity;

/**
 * 评价实体
 */
public class EvalEntity {

	/**
	 * Public fields without defaults: unset ints read as 0 and strings as null.
	 */
	public String order_sub_num; // 订单编号
	public int rating; // 评分
	public String content; // 评分内容
	public int color_diff; // 色差
	public int defect; // 瑕疵
	public int weight; // 米重
	public String photos; // 图片主地址
}
