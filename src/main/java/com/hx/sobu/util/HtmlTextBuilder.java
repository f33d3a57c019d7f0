/*
 * Builds styled Spanned labels by joining short HTML strings with font color tags and parsing them
 * with Html.fromHtml.
 */
package com.hx.sobu.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlTextBuilder {

    /**
     * The count and the trailing action text each sit in their own colored font span.
     */
    public static Spanned buildBlockedTagsText(int count) {
        return Html.fromHtml("您已屏蔽了<font color='#ff6500'>" + count + "</font>个标签，" +
                "<font color='#ff6500'>点击管理</font>屏蔽列表 ");
    }

    public static Spanned buildQuotaLeftText(int count) {
        return Html.fromHtml("今天还可报价<font color='#ff6500'>" + count + "次</font>");
    }

    /**
     * Only depositType == 1 selects the first merchant level text; every other value, including 0,
     * gets the second.
     */
    public static Spanned buildMemberLevelText(int depositType) {
        return Html.fromHtml(depositType == 1 ?
                "您是优质商家<font color='#ff6500'> 报价不限次数</font> " :
                "您是实力商家<font color='#ff6500'> 报价不限次数</font> ");
    }


    public static Spanned buildContactConsentText() {
        return Html.fromHtml("<font color='#cdcdcd'>仅保证金用户可见,</font>" +
                "<font color='#2fa1dd'>申请查看</font>");
    }

    /**
     * The price is inserted exactly as given, after a yen sign, with no number formatting.
     */
    public static Spanned buildPriceText(String price) {
        return Html.fromHtml("<font color='#ff6500'>" + '￥' + price + "</font>");
    }

    /**
     * Only num is colored, and size is appended after the closing tag as plain text.
     */
    public static Spanned buildOwnedCountText(int num, String size) {
        return Html.fromHtml("您有<font color='#000000'>" + num + "</font>张" + size);
    }

    public static Spanned buildCustomerWarningText() {
        return Html.fromHtml("请勿通过<font color='#ff0000'>微信、QQ</font>等外部聊天工具沟通，" +
                "更不要直接脱离织云平台" + "<font color='#ff0000'>直接转账</font>！以避免在交易中被骗导致钱款损失,平台也难以保障到您。");
    }

    /**
     * Delegates to buildMemberLevelText, so the same depositType == 1 rule applies.
     */
    public static Spanned buildDepositTypeText(int depositType) {
        return buildMemberLevelText(depositType);
    }

    /**
     * Delegates to buildQuotaLeftText, so the count gets the same suffix inside the colored span.
     */
    public static Spanned buildOfferSizeText(int count) {
        return buildQuotaLeftText(count);
    }

}
