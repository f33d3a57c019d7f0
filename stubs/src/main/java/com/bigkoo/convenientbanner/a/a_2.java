// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): CBViewHolderCreator, makes one page holder per page.
package com.bigkoo.convenientbanner.a;

public interface a_2<Holder> {
    /** createHolder */
    Holder a();
}
