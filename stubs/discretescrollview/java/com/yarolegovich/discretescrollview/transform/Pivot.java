// Stand-in for DiscreteScrollView's Pivot: where on an item scaling is anchored.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public final class Pivot {

    private Pivot() {
    }

    public enum X {
        /**
         * Only CENTER exists here; the library also offers LEFT and RIGHT.
         */
        CENTER(0.5f);

        private final float fraction;

        X(float fraction) {
            this.fraction = fraction;
        }

        public void setOn(View view) {
            view.setPivotX(view.getWidth() * fraction);
        }
    }

    public enum Y {
        CENTER(0.5f);

        private final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }

        public void setOn(View view) {
            view.setPivotY(view.getHeight() * fraction);
        }
    }
}
