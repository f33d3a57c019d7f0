/*
 * Holds a list of WebsiteList entries and gives it value equality and a hash built on top of
 * BaseEntity's own; the setter is produced by Lombok's @Setter.
 */
package com.hx.sobu.data.response.getshopwebsiteurl;

import com.hx.sobu.data.entity.BaseEntity;
import com.hx.sobu.data.response.getpurchasebaseinfo.WebsiteList;

import java.util.List;

import lombok.Setter;

@Setter
public class Result extends BaseEntity {
    private List<WebsiteList> website_url_list;

    @Override
    public String toString() {
        return "Result(website_url_list=" + this.getWebsite_url_list() + ")";
    }

    public List<WebsiteList> getWebsite_url_list() {
        return this.website_url_list;
    }

    protected boolean canEqual(Object o) {
        return o instanceof Result;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        if (o == this) {
            equal = true;
        } else if (!(o instanceof Result)) {
            equal = false;
        } else {
            Result result = (Result) o;
            // Asking the other object's canEqual lets a subclass that narrows canEqual refuse
            // equality, so a.equals(b) and b.equals(a) agree.
            if (!result.canEqual(this)) {
                equal = false;
            } else if (!super.equals(o)) {
                equal = false;
            } else {
                List<WebsiteList> website_url_list = this.getWebsite_url_list();
                List<WebsiteList> otherWebsiteUrlList = result.getWebsite_url_list();
                equal = website_url_list == null ? otherWebsiteUrlList == null : website_url_list.equals(otherWebsiteUrlList);
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // With a super hash of 0 and a null list this gives 59, and the method then returns 43 +
        // 59 * 59 = 3524.
        int hash = super.hashCode() + 59;
        List<WebsiteList> website_url_list = this.getWebsite_url_list();
        return (website_url_list == null ? 43 : website_url_list.hashCode()) + hash * 59;
    }
}
