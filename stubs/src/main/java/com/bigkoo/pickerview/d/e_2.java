// Stand-in for Android-PickerView (com.bigkoo.pickerview): OnOptionsSelectListener, told the chosen option indexes.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
