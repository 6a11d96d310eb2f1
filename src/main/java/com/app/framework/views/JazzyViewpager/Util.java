/*
 * Converts a density-independent length to whole pixels with the resources' display metrics; the
 * int cast drops any fraction.
 */
package com.app.framework.views.JazzyViewpager;

import android.content.res.Resources;
import android.util.TypedValue;

public  class Util{
    
    public static int dpToPx(Resources res, int dp){
        
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

}
