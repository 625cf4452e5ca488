// Stand-in for DiscreteScrollView's item transformer interface.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /**
     * @param item the item view
     * @param position the item's signed distance from the centre in item sizes:
     *                 0 is centred, -1/+1 one page before/after (clamped to [-1, 1])
     */
    void transformItem(View item, float position);
}
