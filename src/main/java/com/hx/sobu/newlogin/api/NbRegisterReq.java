/*
 * Builds the body of a registration request that Gson writes as JSON, with @SerializedName mapping
 * some fields to different wire keys. The private constructor leaves the two static factories as
 * the only way to create an instance, and both copy values out of a RegisterDTO. The buyer factory
 * fills account, location, openid/unionid, business-card image and the one-step-login flag. The
 * seller factory adds contact, company, industry, tag and main-product fields. The nested
 * ProductReq turns a Category into an id plus tag lists, and convertMainProduct serializes a
 * MainProduct's categories as a JSON array of these.
 */
package com.hx.sobu.newlogin.api;

import com.google.gson.annotations.SerializedName;
import com.hx.sobu.newlogin.bean.Category;
import com.hx.sobu.newlogin.bean.ProductTag;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.MainProduct;
import com.talvetec.circle.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class NbRegisterReq {
    public String openid;
    public String unionid;
    /**
     * The mobile number goes out under the key "phone", while the field named phone goes out as
     * "fixed_telephone". Swapping either annotation would send the landline as the login number.
     */
    @SerializedName("phone")
    private String mobile;
    private String code;
    private Integer role;
    private String password;

    private String name;
    @SerializedName("contact_name")
    private String contacter;
    @SerializedName("job")
    private String position;
    private String mail;
    @SerializedName("fixed_telephone")
    private String phone;
    private String company;
    @SerializedName("main_industry")
    private Integer industry;
    @SerializedName("tag_ids")
    private String tag_ids;
    @SerializedName("operation_mode")
    private Integer mode;
    private String province;
    @SerializedName("province_id")
    private Integer provinceId;
    private String city;
    @SerializedName("city_id")
    private Integer cityId;
    @SerializedName("detail_address")
    private String address;
    private Integer turnover;
    @SerializedName("company_size")
    private Integer staff;
    @SerializedName("company_profile")
    private String profile;
    private String oss_business_card_img;

    private String main_product;

    /**
     * As a primitive int this field is always written to the JSON, while the null wrapper fields
     * are left out by Gson's default settings.
     */
    private int one_step_login;

    private NbRegisterReq() {}

    /**
     * The company, contact and product fields stay null, so the buyer body carries only personal
     * and location data. dto.getArea() must be non-null, or the province line throws
     * NullPointerException.
     */
    public static NbRegisterReq createBuyerRegister(RegisterDTO dto) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = dto.getMobile();
        req.code = dto.getCode();
        req.role = dto.getRole();
        req.password = dto.getPassword();
        req.name = dto.getName();
        req.province = dto.getArea().getProvince();
        req.city = dto.getArea().getCity();
        req.cityId = dto.getArea().getCityId();
        req.provinceId = dto.getArea().getProvinceId();
        req.address = dto.getAddress();
        req.setOpenid(dto.getOpenid());
        req.setUnionid(dto.getUnionid());
        req.oss_business_card_img = dto.getOss_business_card_img();

        req.one_step_login = dto.getOne_step_login();
        return req;
    }

    /**
     * Covers every field the buyer factory sets plus the company profile, so a seller body is a
     * superset of a buyer body.
     */
    public static NbRegisterReq createSellerRegister(RegisterDTO dto) {
        NbRegisterReq req = new NbRegisterReq();
        req.mobile = dto.getMobile();
        req.code = dto.getCode();
        req.role = dto.getRole();
        req.password = dto.getPassword();
        req.name = dto.getName();
        req.contacter = dto.getContacter();
        req.position = dto.getPosition();
        req.mail = dto.getMail();
        req.phone = dto.getPhone();
        req.company = dto.getCompany();
        req.industry = dto.getIndustry();
        // The DTO's tags string is copied unchanged and sent as "tag_ids".
        req.tag_ids = dto.getTags();
        req.mode = dto.getMode();
        req.province = dto.getArea().getProvince();
        req.provinceId = dto.getArea().getProvinceId();
        req.city = dto.getArea().getCity();
        req.cityId = dto.getArea().getCityId();
        req.turnover = dto.getTurnover();
        req.address = dto.getAddress();
        req.staff = dto.getStaff();
        req.profile = dto.getProfile();
        req.setOpenid(dto.getOpenid());
        req.setUnionid(dto.getUnionid());
        req.oss_business_card_img = dto.getOss_business_card_img();
        // main_product is taken as the string the DTO already holds and is not rebuilt through
        // convertMainProduct.
        req.setMain_product(dto.getMain_product());

        req.one_step_login = dto.getOne_step_login();
        return req;
    }


    // Serializes the selected categories and their tags to a JSON array.
    private static String convertMainProduct(MainProduct mainProduct) {
        // Keeps the category order. For example, two categories give
        // [{"id":1,"sys_tags":[..],"custom_tags":[..]},{"id":2,...}].
        List<ProductReq> list = new ArrayList<>();
        for (Category category : mainProduct.getCategories()) {
            list.add(new ProductReq(category));
        }
        return GsonUtil.getGson().toJson(list);
    }

    @Data
    public static class ProductReq {
        private Integer id;
        private List<Integer> sys_tags;
        private List<String> custom_tags;

        /**
         * Both getSelectedTags() and getCustomProductTags() must return non-null lists, because
         * the converters iterate them directly.
         */
        public ProductReq(Category category) {
            id = category.getId();
            sys_tags = convertSystemTags(category.getSelectedTags());
            custom_tags = convertCustomTags(category.getCustomProductTags());
        }

        private List<Integer> convertSystemTags(List<ProductTag> tags) {
            List<Integer> result = new ArrayList<>();
            for (ProductTag tag : tags) {
                // Tags without an id are dropped. For example, ids 3, null, 7 become [3, 7].
                if (tag.getId() != null) {
                    result.add(tag.getId());
                }
            }
            return result;
        }

        private List<String> convertCustomTags(List<ProductTag> tags) {
            List<String> result = new ArrayList<>();
            for (ProductTag tag : tags) {
                // Unlike system tags, every custom tag is kept and only its name is sent, with no
                // filtering.
                result.add(tag.getName());
            }

            return result;
        }
    }
}
