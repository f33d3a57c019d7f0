package com.talvetec.common.widget;

/**
 * Gaps between the product cells of a grid.
 */
public class GridProductSpacesItemDecoration extends GridSpacesItemDecoration {

    public GridProductSpacesItemDecoration(int space) {
        super(space);
    }
}
