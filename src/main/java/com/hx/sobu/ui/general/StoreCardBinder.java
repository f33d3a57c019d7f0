/*
 * Fills the price and icon views of store, supply and listing cards from plain numeric codes. Each
 * bind method sets the image and visibility of the views it receives: price text, level badge,
 * grade icon, authentication icon and type icon. The variants differ in which views they touch, in
 * their fallback for unlisted codes and in their icon set. Most grade icons go through
 * bindSupplyGradeIcon, which picks one of two tables by type and clamps high grades. Views are
 * only written, never read, so anything a method leaves unset keeps whatever an earlier bind gave
 * it.
 */
package com.hx.sobu.ui.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;

public class StoreCardBinder {

    /**
     * Full store card binder. Unknown purchase or ML sub-types fall back to the generic purchase
     * or ML icon rather than hiding the type icon.
     */
    public static void bindStoreCard(Double price, int level, int grade, int authType, int purchaseType, int mlType, int type,
                                     TextView priceView, ImageView levelIcon, ImageView gradeIcon, ImageView authIcon, ImageView typeIcon) {
        // Price
        if (price != null && price > 0) {
            // Prices below 1 keep their decimals through Double's string form: 0.5 shows "0.5" and
            // 0.0001 shows "1.0E-4". From 1 upward the fraction is dropped. Null, zero and
            // negative prices hide the view.
            if (price < 1) {
                priceView.setText(price + "");
            } else {
                // intValue truncates toward zero and does not round: 12.9 shows "12" and 1.99
                // shows "1".
                priceView.setText(price.intValue() + "");
            }
            priceView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a missing price takes no space in the layout.
            priceView.setVisibility(View.GONE);
        }

        // level badge
        if (level == 1) {
            // Only levels 1, 2 and 10 have a badge. Any other level, including 0 and negatives,
            // hides the view.
            levelIcon.setImageResource(R.drawable.high_quality_merchants);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.power_merchants_img);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 10) {
            levelIcon.setImageResource(R.drawable.super_vip);
            levelIcon.setVisibility(View.VISIBLE);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        // Grade icon
        bindSupplyGradeIcon(type, grade, gradeIcon);
        gradeIcon.setVisibility(View.VISIBLE);

        // Auth icon
        switch (authType) {
            // Auth type 1 chooses the person icon and 2 the company icon. Any other value hides
            // the view, clearing an icon an earlier bind may have shown.
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authperson);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authcompy);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }

        // Type icon
        switch (type) {
            // Type 1 maps purchaseType 1 to 5 to their own icons and any other value to the
            // generic purchase icon. Type 2 does the same with mlType. Any other type, such as 5,
            // leaves typeIcon's image and visibility untouched.
            case 1:
                if (purchaseType == 1) {
                    // The purchaseType and mlType mappings are repeated in each card binder and in
                    // bindBusinessTypeIcon and bindMlTypeIcon, so a new sub-type has to be added
                    // to each copy to show consistently.
                    typeIcon.setImageResource(R.drawable.design_studio_img);
                } else if (purchaseType == 2) {
                    typeIcon.setImageResource(R.drawable.garment_factory_img);
                } else if (purchaseType == 3) {
                    typeIcon.setImageResource(R.drawable.electricity_img);
                } else if (purchaseType == 4) {
                    typeIcon.setImageResource(R.drawable.foreign_trade_img);
                } else if (purchaseType == 5) {
                    typeIcon.setImageResource(R.drawable.purchase_other_img);
                } else {
                    typeIcon.setImageResource(R.drawable.common_ico_purchase);
                }
                typeIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (mlType == 1) {
                    typeIcon.setImageResource(R.drawable.s_produce);
                } else if (mlType == 2) {
                    typeIcon.setImageResource(R.drawable.s_first);
                } else if (mlType == 3) {
                    typeIcon.setImageResource(R.drawable.s_second);
                } else if (mlType == 4) {
                    typeIcon.setImageResource(R.drawable.s_intl);
                } else if (mlType == 5) {
                    typeIcon.setImageResource(R.drawable.s_other);
                } else {
                    typeIcon.setImageResource(R.drawable.common_ico_ml);
                }
                typeIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Like bindStoreCard, but an unlisted purchaseType or mlType hides the type icon instead of
     * showing the generic one. The grade icon's visibility is left to bindSupplyGradeIcon.
     */
    public static void bindStoreCardCompact(Double price, int level, int grade, int authType, int purchaseType, int mlType, int type,
                                             TextView priceView, ImageView levelIcon, ImageView gradeIcon, ImageView authIcon, ImageView typeIcon) {
        // Price
        if (price != null && price > 0) {
            // Price and level rules are the same as in bindStoreCard.
            if (price < 1) {
                priceView.setText(price + "");
            } else {
                priceView.setText(price.intValue() + "");
            }
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        // level badge
        if (level == 1) {
            levelIcon.setImageResource(R.drawable.high_quality_merchants);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.power_merchants_img);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 10) {
            levelIcon.setImageResource(R.drawable.super_vip);
            levelIcon.setVisibility(View.VISIBLE);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        // Grade icon
        bindSupplyGradeIcon(type, grade, gradeIcon);

        // Auth icon
        switch (authType) {
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authperson);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authcompy);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }

        // Type icon
        switch (type) {
            case 1:
                // Visibility is set first and then undone in the fallback branch. For example,
                // type 1 with purchaseType 0 ends GONE, while purchaseType 3 ends visible with the
                // electricity icon.
                typeIcon.setVisibility(View.VISIBLE);
                if (purchaseType == 1) {
                    typeIcon.setImageResource(R.drawable.design_studio_img);
                } else if (purchaseType == 2) {
                    typeIcon.setImageResource(R.drawable.garment_factory_img);
                } else if (purchaseType == 3) {
                    typeIcon.setImageResource(R.drawable.electricity_img);
                } else if (purchaseType == 4) {
                    typeIcon.setImageResource(R.drawable.foreign_trade_img);
                } else if (purchaseType == 5) {
                    typeIcon.setImageResource(R.drawable.purchase_other_img);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                typeIcon.setVisibility(View.VISIBLE);
                if (mlType == 1) {
                    typeIcon.setImageResource(R.drawable.s_produce);
                } else if (mlType == 2) {
                    typeIcon.setImageResource(R.drawable.s_first);
                } else if (mlType == 3) {
                    typeIcon.setImageResource(R.drawable.s_second);
                } else if (mlType == 4) {
                    typeIcon.setImageResource(R.drawable.s_intl);
                } else if (mlType == 5) {
                    typeIcon.setImageResource(R.drawable.s_other);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Same rules as bindStoreCardCompact, except that the auth icons come from the store_ set
     * instead of the common_ one.
     */
    public static void bindStoreCardAlt(Double price, int level, int grade, int authType, int purchaseType, int mlType, int type,
                                         TextView priceView, ImageView levelIcon, ImageView gradeIcon, ImageView authIcon, ImageView typeIcon) {
        // Price
        if (price != null && price > 0) {
            if (price < 1) {
                priceView.setText(price + "");
            } else {
                priceView.setText(price.intValue() + "");
            }
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        // level badge
        if (level == 1) {
            levelIcon.setImageResource(R.drawable.high_quality_merchants);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.power_merchants_img);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 10) {
            levelIcon.setImageResource(R.drawable.super_vip);
            levelIcon.setVisibility(View.VISIBLE);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        // Grade icon
        bindSupplyGradeIcon(type, grade, gradeIcon);

        // Auth icon
        switch (authType) {
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                // These are the store_ variants of the person and company icons. An unlisted auth
                // type still hides the view.
                authIcon.setImageResource(R.drawable.store_icon_authperson);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.store_icon_authcompy);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }

        // Type icon
        switch (type) {
            case 1:
                typeIcon.setVisibility(View.VISIBLE);
                if (purchaseType == 1) {
                    typeIcon.setImageResource(R.drawable.design_studio_img);
                } else if (purchaseType == 2) {
                    typeIcon.setImageResource(R.drawable.garment_factory_img);
                } else if (purchaseType == 3) {
                    typeIcon.setImageResource(R.drawable.electricity_img);
                } else if (purchaseType == 4) {
                    typeIcon.setImageResource(R.drawable.foreign_trade_img);
                } else if (purchaseType == 5) {
                    typeIcon.setImageResource(R.drawable.purchase_other_img);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                typeIcon.setVisibility(View.VISIBLE);
                if (mlType == 1) {
                    typeIcon.setImageResource(R.drawable.s_produce);
                } else if (mlType == 2) {
                    typeIcon.setImageResource(R.drawable.s_first);
                } else if (mlType == 3) {
                    typeIcon.setImageResource(R.drawable.s_second);
                } else if (mlType == 4) {
                    typeIcon.setImageResource(R.drawable.s_intl);
                } else if (mlType == 5) {
                    typeIcon.setImageResource(R.drawable.s_other);
                } else {
                    typeIcon.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Supply card variant with no type icon. The grade is mapped directly here instead of through
     * bindSupplyGradeIcon, so types are not considered.
     */
    public static void bindSupplyCard(Double price, int level, int grade, int authType,
                                      TextView priceView, ImageView levelIcon, ImageView gradeIcon, ImageView authIcon) {
        // Price
        if (price != null && price > 0) {
            if (price < 1) {
                priceView.setText(price + "");
            } else {
                priceView.setText(price.intValue() + "");
            }
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        // level badge
        if (level == 1) {
            levelIcon.setImageResource(R.drawable.high_quality_merchants);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.power_merchants_img);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 10) {
            levelIcon.setImageResource(R.drawable.super_vip);
            levelIcon.setVisibility(View.VISIBLE);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        // Grade icon
        switch (grade) {
            // Grades 0 to 4 pick a supply icon. Any other grade, including negatives and 5 or
            // above, keeps the previous image but is still made visible below.
            case 0:
                gradeIcon.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                gradeIcon.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                gradeIcon.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                gradeIcon.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                gradeIcon.setImageResource(R.drawable.supply_diamond);
                break;
        }
        gradeIcon.setVisibility(View.VISIBLE);

        // Auth icon
        switch (authType) {
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authperson);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authcompy);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the grade, auth and type icons without price or level. The type icon rules match
     * bindStoreCard, including the generic fallbacks.
     */
    public static void bindAuthAndTypeIcons(int grade, int authType, int purchaseType, int mlType, int type,
                                             ImageView gradeIcon, ImageView authIcon, ImageView typeIcon) {
        // Grade icon
        bindSupplyGradeIcon(type, grade, gradeIcon);

        // Auth icon
        switch (authType) {
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authperson);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authcompy);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }

        // Type icon
        switch (type) {
            case 1: // purchase
                if (purchaseType == 1) typeIcon.setImageResource(R.drawable.design_studio_img);
                else if (purchaseType == 2) typeIcon.setImageResource(R.drawable.garment_factory_img);
                else if (purchaseType == 3) typeIcon.setImageResource(R.drawable.electricity_img);
                else if (purchaseType == 4) typeIcon.setImageResource(R.drawable.foreign_trade_img);
                else if (purchaseType == 5) typeIcon.setImageResource(R.drawable.purchase_other_img);
                else typeIcon.setImageResource(R.drawable.common_ico_purchase);
                typeIcon.setVisibility(View.VISIBLE);
                break;
            case 2: // ML
                if (mlType == 1) typeIcon.setImageResource(R.drawable.s_produce);
                else if (mlType == 2) typeIcon.setImageResource(R.drawable.s_first);
                else if (mlType == 3) typeIcon.setImageResource(R.drawable.s_second);
                else if (mlType == 4) typeIcon.setImageResource(R.drawable.s_intl);
                else if (mlType == 5) typeIcon.setImageResource(R.drawable.s_other);
                else typeIcon.setImageResource(R.drawable.common_ico_ml);
                typeIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows only the generic purchase or ML icon for type 1 or 2 and ignores sub-types. Other
     * types leave typeIcon as it was.
     */
    public static void bindStoreCardWithType(Double price, int level, int grade, int authType, int type,
                                              TextView priceView, ImageView levelIcon, ImageView gradeIcon, ImageView authIcon, ImageView typeIcon) {
        // Price
        if (price != null && price > 0) {
            if (price < 1) {
                priceView.setText(price + "");
            } else {
                priceView.setText(price.intValue() + "");
            }
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }

        // level badge
        if (level == 1) {
            levelIcon.setImageResource(R.drawable.high_quality_merchants);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.power_merchants_img);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 10) {
            levelIcon.setImageResource(R.drawable.super_vip);
            levelIcon.setVisibility(View.VISIBLE);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        // Grade icon
        bindSupplyGradeIcon(type, grade, gradeIcon);

        // Auth icon
        switch (authType) {
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authperson);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_authcompy);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }

        // Type icon
        switch (type) {
            case 1:
                typeIcon.setImageResource(R.drawable.common_ico_purchase);
                typeIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                typeIcon.setImageResource(R.drawable.common_ico_ml);
                typeIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Types 1 and 5 use the eight-entry ic_v table, and all other types use the five-entry supply
     * table. A grade past the end clamps to the last entry. For example, type 1 with grade 9 gives
     * ic_v7, type 2 with grade 9 gives supply_diamond, and type 2 with grade 2 gives
     * supply_silver.
     */
    public static void bindSupplyGradeIcon(int type, int grade, ImageView gradeIcon) {
        try {
            if (type == 1 || type == 5) {
                Integer[] Vimg = {
                    R.drawable.ic_v0, R.drawable.ic_v1, R.drawable.ic_v2, R.drawable.ic_v3,
                    R.drawable.ic_v4, R.drawable.ic_v5, R.drawable.ic_v6, R.drawable.ic_v7};
                // The icon is made visible before the lookup, so if a negative grade throws, it
                // stays visible with its previous image.
                gradeIcon.setVisibility(View.VISIBLE);
                gradeIcon.setImageResource((grade > Vimg.length - 1) ? Vimg[7] : Vimg[grade]);
            } else {
                Integer[] img = {
                    R.drawable.supply_general, R.drawable.supply_copper,
                    R.drawable.supply_silver, R.drawable.supply_gold, R.drawable.supply_diamond};
                gradeIcon.setVisibility(View.VISIBLE);
                gradeIcon.setImageResource((grade > img.length - 1) ? img[4] : img[grade]);
            }
        } catch (Exception e) {
            // Failures are only printed. Callers get no signal and go on binding their remaining
            // views.
            e.printStackTrace();
        }
    }

    /**
     * Same purchaseType mapping as the card binders, with the generic purchase icon as fallback.
     */
    public static void bindBusinessTypeIcon(int purchaseType, ImageView typeIcon) {
        if (purchaseType == 1) {
            typeIcon.setImageResource(R.drawable.design_studio_img);
        } else if (purchaseType == 2) {
            typeIcon.setImageResource(R.drawable.garment_factory_img);
        } else if (purchaseType == 3) {
            typeIcon.setImageResource(R.drawable.electricity_img);
        } else if (purchaseType == 4) {
            typeIcon.setImageResource(R.drawable.foreign_trade_img);
        } else if (purchaseType == 5) {
            typeIcon.setImageResource(R.drawable.purchase_other_img);
        } else {
            typeIcon.setImageResource(R.drawable.common_ico_purchase);
        }
        // Visible in every branch, unlike the compact binders, which hide the icon for unlisted
        // sub-types.
        typeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Same mlType mapping as bindStoreCard, falling back to the generic ML icon. The icon always
     * ends visible.
     */
    public static void bindMlTypeIcon(int mlType, ImageView typeIcon) {
        if (mlType == 1) {
            typeIcon.setImageResource(R.drawable.s_produce);
        } else if (mlType == 2) {
            typeIcon.setImageResource(R.drawable.s_first);
        } else if (mlType == 3) {
            typeIcon.setImageResource(R.drawable.s_second);
        } else if (mlType == 4) {
            typeIcon.setImageResource(R.drawable.s_intl);
        } else if (mlType == 5) {
            typeIcon.setImageResource(R.drawable.s_other);
        } else {
            typeIcon.setImageResource(R.drawable.common_ico_ml);
        }
        typeIcon.setVisibility(View.VISIBLE);
    }
}
