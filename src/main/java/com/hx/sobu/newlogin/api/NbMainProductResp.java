/*
 * Holds the home-page product data: a tag string, top tags, limits for the two tag levels, and
 * first-level entries that each nest second-level entries with subscription counts.
 */
package com.hx.sobu.newlogin.api;

import java.util.List;

import lombok.Data;

/**
 * 首页商品数据模型
 */
@Data
public class NbMainProductResp {

    private String tags;
    private List<String> top_tags;
    private List<DataEntity> data;

    private int one_level_tag_limit;
    private int two_level_tag_limit;

    @Data
    public static class DataEntity {
        private int id;
        private String name;
        private List<NextLevelEntity> next_level;
    }

    @Data
    public static class NextLevelEntity {
        private int id;
        private String name;
        private int subscribe_count;
        /**
         * Lombok makes getSubscribe_count from the field name, so this method adds a camelCase
         * getter that returns the same value.
         */
        public int getSubscribeCount() { return subscribe_count;}
    }
}
