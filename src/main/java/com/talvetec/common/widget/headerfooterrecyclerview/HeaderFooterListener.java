/*
 * Callback contract with two events: an index change and a view change.
 */
package com.talvetec.common.widget.headerfooterrecyclerview;

import android.view.View;

public interface HeaderFooterListener {

	void onIndexChanged(int index);

	void onViewChanged(View view);
}
