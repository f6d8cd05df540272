/** Stand-in for uCrop's GridSpacingItemDecoration (com.yalantis.ucrop, not served): hands on to PictureSelector's own grid spacing decoration (span count, spacing px, include edge). */
package com.yalantis.ucrop.decoration;

public class GridSpacingItemDecoration extends com.luck.picture.lib.decoration.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
